package com.obvalin.activities

import android.view.View
import android.widget.LinearLayout
import com.obvalin.listener.CalenderListener
import com.obvalin.structure.BaseActivity

class AgentWalletActivity : BaseActivity(), View.OnClickListener, CalenderListener{
    /**
     * There are seven bars, indexed 0 to 6. Each index has a layout, a bar view and a time bar
     * view.
     */
    private lateinit var llBar6: LinearLayout
    private lateinit var llBar5: LinearLayout
    private lateinit var llBar4: LinearLayout
    private lateinit var llBar3: LinearLayout
    private lateinit var llBar2: LinearLayout
    private lateinit var llBar1: LinearLayout
    private lateinit var llBar0: LinearLayout
    private lateinit var vBar6: View
    private lateinit var vBar5: View
    private lateinit var vBar4: View
    private lateinit var vBar3: View
    private lateinit var vBar2: View
    private lateinit var vBar1: View
    private lateinit var vBar0: View
    private lateinit var vTimeBar6: View
    private lateinit var vTimeBar5: View
    private lateinit var vTimeBar4: View
    private lateinit var vTimeBar3: View
    private lateinit var vTimeBar2: View
    private lateinit var vTimeBar1: View
    private lateinit var vTimeBar0: View

    /**
     * tagging bar views with 0 and bar layouts with their index
     */
    private fun setViewTags() {
        // Every bar view starts with tag 0, unlike the layouts.
        vBar0.tag = 0
        vBar1.tag = 0
        vBar2.tag = 0
        vBar3.tag = 0
        vBar3.tag = 0
        vBar4.tag = 0
        vBar5.tag = 0
        vBar6.tag = 0
        vBar2.tag = 0
        // Each bar layout carries its position 0 to 6 as its tag, so the bar index can be read
        // back from the view itself.
        llBar0.tag = 0
        llBar1.tag = 1
        llBar2.tag = 2
        llBar3.tag = 3
        llBar4.tag = 4
        llBar5.tag = 5
        llBar6.tag = 6
    }

    /**
     * setting height of bars
     */
    private fun clearHeight() {
        vBar0.layoutParams.height = 0
        vBar1.layoutParams.height = 0
        vBar2.layoutParams.height = 0
        vBar3.layoutParams.height = 0
        vBar4.layoutParams.height = 0
        vBar5.layoutParams.height = 0
        vBar6.layoutParams.height = 0
        // Reassigning the same params object goes through setLayoutParams, which requests a new
        // layout. Changing the height field alone would leave the bar at its old measured size.
        vBar0.layoutParams = vBar0.layoutParams
        vBar1.layoutParams = vBar1.layoutParams
        vBar2.layoutParams = vBar2.layoutParams
        vBar3.layoutParams = vBar3.layoutParams
        vBar4.layoutParams = vBar4.layoutParams
        vBar5.layoutParams = vBar5.layoutParams
        vBar6.layoutParams = vBar6.layoutParams

        vTimeBar0.layoutParams.height = 0
        vTimeBar1.layoutParams.height = 0
        vTimeBar2.layoutParams.height = 0
        vTimeBar3.layoutParams.height = 0
        vTimeBar4.layoutParams.height = 0
        vTimeBar5.layoutParams.height = 0
        vTimeBar6.layoutParams.height = 0
        // The same reassignment is needed for the time bars, or their zero heights are not
        // applied.
        vTimeBar0.layoutParams = vTimeBar0.layoutParams
        vTimeBar1.layoutParams = vTimeBar1.layoutParams
        vTimeBar2.layoutParams = vTimeBar2.layoutParams
        vTimeBar3.layoutParams = vTimeBar3.layoutParams
        vTimeBar4.layoutParams = vTimeBar4.layoutParams
        vTimeBar5.layoutParams = vTimeBar5.layoutParams
        vTimeBar6.layoutParams = vTimeBar6.layoutParams
    }
}
