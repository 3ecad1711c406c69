/*
 * Puts a TouchableWrapper around the map fragment's own view and returns the wrapper as the
 * fragment's root, so listeners can see touches on the map.
 */
package com.obvalin.mapfiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.SupportMapFragment

class TouchableMapFragment : SupportMapFragment() {
    private var mOriginalContentView: View? = null
    private var mTouchView: TouchableWrapper? = null

    // Returns the map's own view rather than the touch wrapper around it
    override fun getView(): View? {
        return mOriginalContentView
    }

    /**
     * This only works after onCreateView has run; before that mTouchView is null and the !!
     * throws.
     */
    fun setTouchListener(listener: TouchableWrapper.OnTouchListener?) {
        mTouchView!!.setTouchListener(listener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mOriginalContentView = super.onCreateView(inflater, parent, savedInstanceState)
        // A new wrapper is created on every onCreateView, so any listener set earlier has to be
        // set again on the new wrapper.
        mTouchView = TouchableWrapper(activity)
        mTouchView!!.addView(mOriginalContentView)
        return mTouchView
    }
}
