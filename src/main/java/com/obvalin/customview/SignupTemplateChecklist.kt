/*
 * Builds a collapsible checklist block for one custom field: a header with the label and an arrow,
 * and a RecyclerView of checklist items. render registers this object as the field's listener and
 * parses the item list from the field's JSON. It writes the list straight back into fleet_data as
 * JSON and hands both the list and the field to SignupTemplateChecklistAdapter. Tapping the header
 * slides the list in or out and turns the arrow half a turn. The slide-up listener hides the list
 * once it ends, and the rotate listener fixes the arrow's final angle, so visibility and arrow
 * direction stay in step.
 */
package com.obvalin.customview

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvalin.R
import com.obvalin.activities.VerificationActivity
import com.obvalin.adapter.SignupTemplateChecklistAdapter
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.model.CustomField
import com.obvalin.model.CustomFieldCheckListItem
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

/**this class handles View for Checklist View*/
class SignupTemplateChecklist(private val activity: VerificationActivity) : OnClickListener, CustomField.Listener {
    private val view: View
    private val rlCheckList: RelativeLayout
    private val ivCheckList: ImageView
    private val tvCustomFieldLabel: TextView
    private val rvCheckList: RecyclerView
    /**
     * Loaded once in setAnimations and reused on every tap, so their listeners run on each toggle.
     */
    private var animationUp: Animation? = null
    private var animationDown: Animation? = null
    private var rotateAnimation: RotateAnimation? = null
    private var customField: CustomField? = null
    private var checkListItems: ArrayList<CustomFieldCheckListItem>? = null

    init {
        view = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_signup_template_checklist, null)
        rlCheckList = view.findViewById(R.id.rlCheckList)
        ivCheckList = view.findViewById(R.id.ivChecklist)
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel)
        rvCheckList = view.findViewById(R.id.rvCheckList)
        setAnimations()
        Utils.setOnClickListener(this, rlCheckList)
    }

    private fun setAnimations() {
        animationUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up)
        animationDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down)
        animationUp!!.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // The slide-up only moves the list, so it is set to GONE once the animation ends;
            // otherwise it would stay VISIBLE and the next tap would slide it up again.
            override fun onAnimationEnd(animation: Animation) {
                rvCheckList.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Turns the arrow 180 degrees about its own centre over 250 ms.
        rotateAnimation = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation!!.duration = 250
        rotateAnimation!!.interpolator = LinearInterpolator()
        rotateAnimation!!.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // The animated turn is not kept after it ends, so the rotation property is flipped
            // between 0 and 180 to leave the arrow pointing the new way; the next tap turns it
            // from that angle.
            override fun onAnimationEnd(animation: Animation) {
                if (ivCheckList.rotation == 180f) {
                    ivCheckList.rotation = 0f
                } else {
                    ivCheckList.rotation = 180f
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    override fun render(instance: CustomField): View {
        this.customField = instance
        // Registers this object with the field as its CustomField.Listener.
        instance.setListener(this)
        val builder = SpannableStringBuilder()
        builder.append(instance.getLabelName(activity))
        if (this.customField!!.isMandatory) {
            val start = builder.length
            builder.append("*")
            val end = builder.length
            builder.setSpan(ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvCustomFieldLabel.text = builder
        rvCheckList.layoutManager = LinearLayoutManager(activity)
        setAdapter()
        return view
    }

    override fun getItemView(): View {
        return view
    }

    /**
     * This view reports no action event and ignores reflect calls.
     */
    override fun getStatus(): Constants.ActionEvent? {
        return null
    }

    override fun reflect(customField: CustomField) {}

    /**
     * Returns this wrapper object, while getItemView returns the inflated view.
     */
    override fun getView(): Any {
        return this
    }

    private fun setAdapter() {
        try {
            checkListItems = getChecklist(customField)
            if (checkListItems != null) {
                // Saving before building the adapter fills fleet_data with the parsed list even if
                // the user changes nothing, so the next render reads from fleet_data instead of
                // data.
                performSaveAction()
                val adapter = SignupTemplateChecklistAdapter(activity, checkListItems!!, customField!!)
                rvCheckList.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from parsing or from building the adapter ends here as a snackbar with
            // the parse_problem text, and the RecyclerView gets no adapter.
            Utils.snackBar(activity, Restring.getString(activity, R.string.parse_problem), rlCheckList, 0)
        }
    }

    /**
     * Serializes the whole item list back to JSON with the list type and stores it in fleet_data.
     */
    private fun performSaveAction() {
        val gson = Gson()
        val string = gson.toJson(checkListItems, object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type)
        customField!!.fleet_data = string
    }

    /**
     * Parses data when fleet_data is null or empty and fleet_data otherwise; e.g. fleet_data ""
     * with data holding a JSON array parses that array. A null customField throws at the data log
     * line, and invalid JSON makes Gson throw; setAdapter catches both.
     */
    @Throws(Exception::class)
    private fun getChecklist(customField: CustomField?): ArrayList<CustomFieldCheckListItem> {
        val gson = Gson()
        Log.e(ContentValues.TAG, "CustomField: $customField")
        Log.e(ContentValues.TAG, "CustomField Data: ${customField!!.data}")

        // saved fleet data takes precedence over the template data
        val checkListItems = if (customField.fleet_data == null) {
            gson.fromJson<ArrayList<CustomFieldCheckListItem>>(customField.data, object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type)
        } else if (customField.fleet_data.equals("", ignoreCase = true)) {
            gson.fromJson<ArrayList<CustomFieldCheckListItem>>(customField.data, object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type)
        } else {
            gson.fromJson<ArrayList<CustomFieldCheckListItem>>(customField.fleet_data, object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type)
        }
        return checkListItems
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rlCheckList -> {
                // Returns early when Utils.isClickable() is false, so neither the list nor the
                // arrow animates.
                if (!Utils.isClickable()) return
                // A visible list is slid up and hidden when that animation ends; a hidden one is
                // made VISIBLE first so the slide-down can be seen.
                if (rvCheckList.isShown) {
                    rvCheckList.startAnimation(animationUp)
                } else {
                    rvCheckList.visibility = View.VISIBLE
                    rvCheckList.startAnimation(animationDown)
                }
                // The arrow turns on every accepted tap, whichever way the list moves.
                ivCheckList.startAnimation(rotateAnimation)
            }
        }
    }
}
