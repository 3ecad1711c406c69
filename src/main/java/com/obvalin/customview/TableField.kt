/*
 * Builds one cell of a table-style custom field form from a column definition (Head) and a cell
 * value (Body), and returns the inflated view from render. render first picks an editor: a Spinner
 * for editable dropdowns, otherwise the EditText. It then adjusts the cell by type for number,
 * phone, location and image. Edits flow back into the shared Body: the spinner listener and the
 * TextWatcher callbacks write updatedValue and val, and the image delete button clears val. Taps
 * on the cell start the address picker, navigation, the dialer or the image picker and viewer
 * through TableItemsActivity. render must run before any click or text callback, because those
 * dereference body and bodyHead with !!.
 */
package com.obvalin.customview

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.internal.LinkedTreeMap
import com.obvalin.R
import com.obvalin.activities.TableItemsActivity
import com.obvalin.activities.addNewTask.GetAddress
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.dialog.AddImagesDialog
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.ImageText
import com.obvalin.model.Task
import com.obvalin.model.subtask.Body
import com.obvalin.model.subtask.Head
import com.obvalin.model.subtask.Location
import com.obvalin.plugin.MaterialEditText
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

import java.util.Arrays

/**
 * One instance backs one cell. It acts as its own click listener and text watcher, so every
 * callback reads and writes the Body passed to render.
 */
public class TableField(private val context: TableItemsActivity) : CustomField.Listener,
    View.OnClickListener, TextWatcher {

    private val TAG = javaClass.simpleName
    private val view: View
    private val activity: TableItemsActivity
    private val tvTableLabel: TextView
    private val llCustomTableField: LinearLayout
    private val llTableValue: LinearLayout
    private val etTableValue: EditText
    private val imgTableFieldType: ImageView
    private val rlTableFieldParent: RelativeLayout
    private var event: Constants.ActionEvent? = null
    private var materialEditText: MaterialEditText? = null
    private var lastData: String? = null
    private var task: Task? = null
    /**
     * True when the form is editing a task and false when only viewing it; the location and phone
     * branches behave differently in each case.
     */
    private var isEditTask = false
    /**
     * Last known position, read once at construction and sent to GetAddress as the starting
     * coordinates; it stays null if none was available.
     */
    private var latlng: LatLng? = null
    private var body: Body? = null
    private var bodyHead: Head? = null
    private val vEditableLine: View
    /**
     * Fallback source for a location address when the stored location value does not parse as a
     * Location.
     */
    private var linkedTreeMap: LinkedTreeMap<String, String>? = null
    private val imageViewTable: ImageView
    private val constraintImageView: ConstraintLayout
    private val imageViewDelete: ImageView
    /**
     * True while a stored image URL is shown. It decides whether tapping the image opens the
     * viewer or the picker.
     */
    private var isImageUploaded: Boolean = false
    /**
     * Created the first time selectImage runs and reused after that.
     */
    private var imageUtils: ImageUtils? = null
    private val imageProgressBar: ProgressBar

    init {
        this.activity = context
        // Inflated with a null parent, so the layout params of the XML root are not applied; the
        // caller supplies params when it adds the view.
        view = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_table_field, null)
        tvTableLabel = view.findViewById(R.id.tvTableLabel)
        llCustomTableField = view.findViewById(R.id.llCustomTableField)
        llTableValue = view.findViewById(R.id.llTableValue)
        etTableValue = view.findViewById(R.id.tvTableValue)
        imgTableFieldType = view.findViewById(R.id.imgTableFieldType)
        rlTableFieldParent = view.findViewById(R.id.rlTableFieldParent)
        vEditableLine = view.findViewById(R.id.vEditableLine)
        // The row container stays unclickable unless render attaches this as its listener in edit
        // mode.
        llCustomTableField.isClickable = false
        rlTableFieldParent.setOnClickListener(this)
        this.latlng = LocationUtils.getLastLatLng(context)

        imageViewTable = view.findViewById(R.id.image_view)
        constraintImageView = view.findViewById(R.id.constraint_image)
        imageViewDelete = view.findViewById(R.id.image_view_delete)
        imageProgressBar = view.findViewById(R.id.image_progress_bar)

    }

    /**
     * Fills the cell from fieldBody and bodyHead and stores both for the callbacks. It returns the
     * same view instance that was inflated in init.
     */
    fun render(fieldBody: Body, bodyHead: Head, isEditTask: Boolean,
               linkedTreeMap: LinkedTreeMap<String, String>?
    ): View {
        this.body = fieldBody
        this.bodyHead = bodyHead
        this.isEditTask = isEditTask
        this.linkedTreeMap = linkedTreeMap
        // Mandatory columns get a red asterisk through an HTML font tag after the display name.
        tvTableLabel.text = if (bodyHead.isMandatory)
            Utils.fromHtml(bodyHead.displayName + " <font color=\"red\">*</font>")
        else
            Utils.fromHtml(bodyHead.displayName)
        // Row taps start disabled; only the phone (view mode) and location branches below enable
        // them.
        rlTableFieldParent.isEnabled = false
        // A cell is editable only when both the value and its column allow it.
        val isEditable = fieldBody.isEditable && bodyHead.isEditable
        when {
            // Only an editable dropdown becomes a Spinner. A read-only dropdown falls to the text
            // branch and shows its stored value as plain text.
            Utils.assign(bodyHead.type).equals("dropdown", true) && isEditable -> {
                val spinner = Spinner(activity)
                spinner.background.setColorFilter(context.resources.getColor(R.color.text_color),
                    PorterDuff.Mode.SRC_ATOP)
                spinner.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                // With a null or empty option list nothing is added, and the EditText keeps its
                // default, empty state.
                if (bodyHead.dropdown != null && !bodyHead.dropdown!!.isEmpty()) {
                    // Slot 0 holds the "select" prompt, so option i sits at position i+1. For
                    // example, options [A, B] become [Select, A, B].
                    val dropdown = arrayOfNulls<String>(bodyHead.dropdown!!.size + 1)
                    dropdown[0] = Restring.getString(activity, R.string.select_text)
                    for (i in bodyHead.dropdown!!.indices) {
                        dropdown[i + 1] = bodyHead.dropdown!![i]
                    }
                    val adapter = ArrayAdapter(context, R.layout.layout_kyc_spinner_item, dropdown)
                    spinner.adapter = adapter
                    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View,
                                                    position: Int, id: Long) {
                            // Choosing the prompt clears both the live and the saved value.
                            if (position == 0) {
                                body!!.updatedValue = ""
                                body!!.`val` = ""
                            } else {
                                // Shifts back past the prompt, so position 2 in [Select, A, B]
                                // maps to option index 1, which is B.
                                val selectedItem = bodyHead.dropdown!![position - 1]
                                body!!.updatedValue = selectedItem
                                body!!.`val` = selectedItem
                                val selectedView = spinner.selectedView
                                (selectedView as TextView).setTextColor(context.resources.getColor(R.color.text_color))
                            }

                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                    // Preselects the stored value. A value that is not in the list gives -1 and
                    // leaves the spinner on the prompt.
                    val spinnerPosition = Arrays.asList(*dropdown).indexOf(body!!.getVal(bodyHead.type))
                    if (spinnerPosition != -1) {
                        spinner.setSelection(spinnerPosition)
                    }
                    llTableValue.addView(spinner)
                    // The spinner takes the place of the text box and its underline.
                    etTableValue.visibility = View.GONE
                    vEditableLine.visibility = View.GONE
                }
            }
            else -> {
                etTableValue.isEnabled = isEditable
                // In edit mode the row container takes taps, which onClick uses for location
                // cells.
                if (isEditTask && fieldBody.isEditable) {
                    llCustomTableField.setOnClickListener(this)
                }
                etTableValue.setText(body!!.getVal(bodyHead.type))
                if (isEditable) {
                    // Only editable cells write typed text back into the Body.
                    etTableValue.addTextChangedListener(this)
                }
                if (bodyHead.isEditable) {
                    // The hint is built from the type, so a "number" column shows add_text, then
                    // "number", then here_text.
                    etTableValue.hint = getHint(bodyHead.type)
                }
            }
        }
        // A second pass on the normalised type, separate from the editor choice above. Dropdown
        // and text cells land in else and hide the icon.
        when (Utils.assign(bodyHead.type)) {
            "number" -> {
                // Allows decimal numbers. Turning single-line off lets long values wrap.
                etTableValue.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                etTableValue.isSingleLine = false
            }
            "phone" -> {
                etTableValue.inputType = InputType.TYPE_CLASS_PHONE
                imgTableFieldType.visibility = View.VISIBLE
                imgTableFieldType.setBackgroundResource(R.drawable.call)
                // In edit mode the number can be changed and is watched for changes. In view mode
                // the row is enabled so that a tap opens the dialer.
                if (isEditTask) {
                    if (fieldBody.isEditable) {
                        etTableValue.isEnabled = true
                    }
                    etTableValue.addTextChangedListener(this)
                    rlTableFieldParent.isEnabled = false
                } else {
                    rlTableFieldParent.isEnabled = true
                }
            }
            "location" -> {
                imgTableFieldType.visibility = View.VISIBLE
                imgTableFieldType.setBackgroundResource(R.drawable.directions)
                // The stored value is a JSON Location whose add field is the displayed address; an
                // empty value leaves the text untouched.
                if (body!!.getVal("location").isNotEmpty()) {
                    try {
                        val gson = Gson()
                        if (isEditTask) {
                            if (fieldBody.isEditable) {
                                // The address can't be typed in edit mode; tapping the row opens
                                // GetAddress instead.
                                etTableValue.isFocusable = false
                                etTableValue.isClickable = false
                                rlTableFieldParent.isEnabled = true
                                rlTableFieldParent.isClickable = true
                            }
                            try {
                                etTableValue.setText(
                                    gson.fromJson(body!!.getVal("location"),
                                        Location::class.java).add)
                            } catch (e: Exception) {
                                // Fallback when the value is not Location JSON: an empty "add"
                                // shows body.loc, a missing "add" shows nothing, and anything else
                                // is shown as it is. If linkedTreeMap is null, the !! throws and
                                // the outer catch blanks the field.
                                if (linkedTreeMap!!["add"].equals("", true)) {
                                    etTableValue.setText(body!!.loc)
                                } else if (linkedTreeMap!!["add"] == null) {
                                    etTableValue.setText("")
                                } else {
                                    etTableValue.setText(linkedTreeMap!!["add"])
                                }
                            }
                        } else {
                            etTableValue.setText(
                                gson.fromJson(body!!.getVal("location"),
                                    Location::class.java).add)
                            // In view mode the row is enabled so that a tap starts navigation to
                            // the location.
                            rlTableFieldParent.isEnabled = true
                        }
                    } catch (e: Exception) {
                        // Any parse failure leaves the address blank rather than showing raw JSON.
                        etTableValue.setText("")
                        e.printStackTrace()
                    }

                }

            }
            "image" -> {
                // Receives the image URL when the stored value parses as an ImageText.
                var text: String? = ""
                if (body?.`val` != null && body?.`val`.toString().isNotEmpty()) {
                    // Serialises the stored value, whatever its runtime type, to a JSON string so
                    // it can be parsed as an ImageText.
                    var jsonImage = Gson().toJson(body?.`val`)
                    // A single-element list such as [{"text":"u"}] loses its brackets and becomes
                    // {"text":"u"}, which parses as one ImageText. Only that outer pair is dropped.
                    if (body?.`val`.toString().contains("[")) {
                        val parsed = JsonParser().parse(jsonImage)
                        if (parsed.isJsonArray && parsed.asJsonArray.size() == 1) {
                            jsonImage = Gson().toJson(parsed.asJsonArray[0])
                        }
                    }
                    try {
                        if (jsonImage.isNotEmpty()) {
                            // A JSON string without braces is skipped. An array of several objects
                            // contains braces, but it fails to parse as one ImageText and is only
                            // logged by the catch below.
                            if (jsonImage.contains("{")) {
                                val gson = Gson()
                                text = gson.fromJson(jsonImage, ImageText::class.java).text
                                etTableValue.visibility = View.GONE
                                constraintImageView.visibility = View.VISIBLE
                                // Marks the cell as holding an image, so that tapping it opens the
                                // viewer.
                                isImageUploaded = true
                                Glide.with(context)
                                    .asBitmap()
                                    .load(text)
                                    .apply(RequestOptions()
                                        .centerCrop()
                                        .fitCenter()
                                        .placeholder(R.mipmap.image_placeholder))
                                    .into(imageViewTable)

                                //delete button
                                if (bodyHead.isEditable) {
                                    // Delete is offered only when both the column and the value
                                    // are editable.
                                    if (fieldBody.isEditable) {
                                        imageViewDelete.visibility = View.VISIBLE
                                    } else {
                                        imageViewDelete.visibility = View.GONE
                                    }

                                } else {
                                    imageViewDelete.visibility = View.GONE
                                }

                                // The listener captures this cell and the URL. After a delete
                                // clears isImageUploaded, the same listener opens the picker
                                // instead of the viewer.
                                val field = this
                                val url = text
                                imageViewTable.setOnClickListener {
                                    // Taps are ignored while the progress bar is showing.
                                    if (field.imageProgressBar.visibility != View.VISIBLE) {
                                        if (field.isImageUploaded) {
                                            val urlList = java.util.ArrayList<String?>()
                                            urlList.add(url)
                                            field.viewImages(urlList)
                                        } else {
                                            // Tells the activity which Body should receive the
                                            // picked image before the picker opens.
                                            field.context.selectedBody(field.body!!)
                                            field.selectImage()
                                        }
                                    }
                                }

                                // Only the local state is reset. Clearing val to empty makes a
                                // later render take the placeholder branch.
                                imageViewDelete.setOnClickListener {
                                    imageViewDelete.visibility = View.GONE
                                    isImageUploaded = false
                                    body?.`val` = ""
                                    imageViewTable.setImageDrawable(
                                        context.getDrawable(R.drawable.add_images))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TableField::class.simpleName, "Exception: ${e.message}")
                    }
                } else {
                    // no image yet: show the placeholder that opens the image picker
                    if (bodyHead.isEditable) {
                        // If either flag is false, a cell with no image keeps the empty EditText
                        // and gets no picker.
                        if (fieldBody.isEditable) {

                            etTableValue.visibility = View.GONE
                            constraintImageView.visibility = View.VISIBLE
                            imageViewDelete.visibility = View.GONE
                            isImageUploaded = false
                            body?.`val` = ""
                            imageViewTable.setImageDrawable(context.getDrawable(R.drawable.add_images))
                            val field = this
                            // This URL is always empty, and isImageUploaded is false at this
                            // point, so the listener goes to the picker.
                            val url = text
                            imageViewTable.setOnClickListener {
                                if (field.imageProgressBar.visibility != View.VISIBLE) {
                                    if (field.isImageUploaded) {
                                        val urlList = java.util.ArrayList<String?>()
                                        urlList.add(url)
                                        field.viewImages(urlList)
                                    } else {
                                        field.context.selectedBody(field.body!!)
                                        field.selectImage()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // INVISIBLE keeps the icon's space in the layout, so rows stay aligned.
                imgTableFieldType.visibility = View.INVISIBLE
            }
        }
        return view
    }


    /**
     * Copies the URLs into a new list and opens AddImagesDialog on the first image.
     */
    private fun viewImages(imageList: ArrayList<String?>) {
        val list = ArrayList<String?>()
        for (s in imageList) {
            list.add(s)
        }
        AddImagesDialog.Builder(activity)
            .images(list as ArrayList<String>)
            .title("Images")
            .position(0)
            .build()
            .show()
    }

    /**
     * Handles taps on the row container and the outer row. For other types both views fall through
     * with no action.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.llCustomTableField, R.id.rlTableFieldParent -> {
                // Matches on the raw type string and not on the Utils.assign form used in render.
                when (bodyHead!!.type) {
                    "location" -> {
                        if (isEditTask) {
                            val map = AppManager.getInstance().fleetInfo.map
                            // A missing map key only shows a snackbar; GetAddress is still opened.
                            if (map == null || Utils.isEmpty(map.googleKey)) {
                                Utils.snackBar(context as Activity?, Restring.getString(context, R.string.google_map_key_is_empty));
                            }
                            val bundle = Bundle()
                            // Coordinates are sent only when a last location was found at
                            // construction.
                            if (latlng != null) {
                                bundle.putDouble("obvalin_latitude", latlng!!.latitude)
                                bundle.putDouble("obvalin_longitude", latlng!!.longitude)
                            }
                            // The current address text is passed on so the picker can start from
                            // it.
                            bundle.putString("address", Utils.get(etTableValue as EditText?))
                            bundle.putBoolean("isFromHistory", true)
                            bundle.putInt("position", body!!.position)
                            bundle.putBoolean("is_edit_task", isEditTask)
                            // The request code must match the activity's result handling.
                            // "position" identifies which body receives the chosen address.
                            Transition.transitForResult(context, GetAddress::class.java,
                                Codes.Request.OPEN_GET_ADDRESS_ACTIVITY, bundle)
                        } else {
                            // In view mode the stored Location is parsed and its coordinates are
                            // handed to a navigation app. A parse failure or a null latLng is
                            // printed and ignored.
                            try {
                                AppManager.getInstance().logFirebaseEvent("custom_field_table_navigation")
                                val gson = Gson()
                                val location = gson.fromJson(body!!.getVal("location"), Location::class.java)
                                Utils.openNavigationApp(this.activity as Activity?, location.latLng!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    "phone" -> {
                        // Dialing happens only in view mode; in edit mode the phone cell is a text
                        // input.
                        if (!isEditTask) {
                            AppManager.getInstance().logFirebaseEvent("custom_field_table_call")
                            Utils.openCallDialer(this.activity as Context?, body!!.getVal(""))
                        }
                    }

                }
            }
        }
    }

    private fun enableControls(isEnabled: Boolean) {
        etTableValue.isEnabled = isEnabled
    }

    override fun getStatus(): Constants.ActionEvent? {
        return event
    }

    override fun getItemView(): View {
        return view
    }

    /**
     * Keeps updatedValue equal to the live text on every change.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        body!!.updatedValue = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Copies the whole box into val after each edit, so val and updatedValue end up holding
        // the same text.
        body!!.`val` = etTableValue.text.toString()
    }

    /**
     * Returns this field object; getItemView is the method that returns the inflated view.
     */
    override fun getView(): Any {
        return this

    }

    override fun reflect(customField: CustomField) {
    }

    /**
     * Returns null; cells are built through the render overload that takes a Body and a Head.
     */
    override fun render(instance: CustomField): View? {
        return null

    }

    /**
     * Editable dropdowns reach the EditText only when their options are null or empty; those cells
     * get select_a_value, and every other type gets the "add … here" text.
     */
    private fun getHint(type: String): String? {
        return if (type.equals("dropdown", true)) Restring.getString(activity, R.string.select_a_value) else Restring.getString(activity, R.string.add_text) + " " + type + " " + Restring.getString(activity, R.string.here_text)
    }

    /**
     * Opens the picker with the camera and gallery request codes for adding images, with 0 as the
     * third argument.
     */
    private fun selectImage() {
        if (imageUtils == null) {
            imageUtils = ImageUtils(context)
        }
        // Picked-image results arrive in the activity under the add-image camera and gallery codes.
        imageUtils?.pickImage(Codes.Request.OPEN_CAMERA_ADD_IMAGE, Codes.Request.OPEN_GALLERY_ADD_IMAGE, 0)
    }

}
