/*
 * Builds and drives one signup form field that holds a list of uploaded files, with an optional
 * expiry date for the DocumentWithExpiry type. render reads the field's stored JSON list of server
 * URLs into ImageListItem entries and binds them to a horizontal RecyclerView through
 * SignupTemplateDocumentAdapter, which shares imagesList by reference. Tapping the add area
 * records the field on VerificationActivity, checks permissions and opens either the expiry
 * chooser dialog or the system content picker. A chosen file enters through
 * uploadCustomFieldDocAndImage or compressAndSaveImageBitmap, which add an UPLOADING item,
 * re-serialize the list into the field and hand the upload to AppManager. deleteImage,
 * updateCustomField and checkExpiryVisibility keep the field's data, the expiry row and the add
 * button in step with imagesList.
 */
package com.obvalin.customview

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvalin.R
import com.obvalin.activities.VerificationActivity
import com.obvalin.adapter.SignupTemplateDocumentAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.fragment.picker.DatePickerFragment
import com.obvalin.model.CustomField
import com.obvalin.model.ImageListItem
import com.obvalin.plugin.MaterialEditText
import com.obvalin.utility.DateUtils
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Utils
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the CustomField's listener, so the field calls render, reflect and getStatus on it, and
 * as the date listener that receives the chosen expiry date.
 */
class SignupTemplateDocumentView(context: Context) : CustomField.Listener,
    DatePickerDialog.OnDateSetListener {

    /**
     * Set only when the constructor's context is a VerificationActivity; every later use
     * dereferences it with !!, so any other context makes construction throw at inflation.
     */
    internal var activity: VerificationActivity? = null
    private val TAG = "SignupTemplateDocumentView"

    //region view
    private val view: View
    private val tvCustomFieldLabel: TextView
    private val rlAddImages: RelativeLayout
    internal val llImages: LinearLayout
    private val rvAddedImages: RecyclerView
    private val llExpiryDate: LinearLayout
    private val etExpiryDate: MaterialEditText
    private val vDocumentSeparator: View
    //endregion

    //region variables
    private val mLocale: Locale
    /**
     * The last picked expiry date, zero until onDateSet runs; month is zero-based as DatePicker
     * reports it, and openDatePicker reuses all three to preselect.
     */
    private var day: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    //endregion

    internal var customField: CustomField? = null
    internal var signupTemplateDocumentAdapter: SignupTemplateDocumentAdapter? = null
    /**
     * The adapter holds this same list, so every add or remove must be followed by a notify call
     * or a new adapter.
     */
    internal var imagesList: ArrayList<ImageListItem> = ArrayList()
    private var retryUploadDoc: Int = 0
    var imageUtils: ImageUtils


    init {
        if (context is VerificationActivity) {
            this.activity = context
        }

        // Inflated without a parent; whoever calls render or getItemView attaches the returned
        // view.
        view = (activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_signup_template_document, null)
        tvCustomFieldLabel = this.view.findViewById(R.id.tvCustomFieldLabel) as TextView
        rlAddImages = this.view.findViewById(R.id.rlAddImages) as RelativeLayout
        llImages = this.view.findViewById(R.id.llImages) as LinearLayout
        rvAddedImages = this.view.findViewById(R.id.rvImages) as RecyclerView
        llExpiryDate = view.findViewById(R.id.llExpiryDate)
        etExpiryDate = view.findViewById(R.id.etExpiryDate)
        vDocumentSeparator = view.findViewById(R.id.vDocumentSeparator)
        mLocale = Dependencies.getLocale(activity!!)
        rvAddedImages.layoutManager =
            LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false)

        imageUtils = ImageUtils(this.activity)

        // One listener serves all three views passed at the end and dispatches by view id.
        Utils.setOnClickListener({ view ->
            when (view.id) {
                R.id.rlAddImages -> {
                    Utils.hideSoftKeyboard(this.activity, this.tvCustomFieldLabel)
                    this.retryUploadDoc = 0
                    // Records this field on the activity before any picker opens.
                    this.activity!!.setCustomFieldPosition(this.customField!!)
                    // If a permission check returns false nothing opens here; the user has to tap
                    // again once permission is granted.
                    if (isDocTypeExpiry()) {
                        if (checkPermissionWithCamera()) {
                            this.imageUtils.showDocumentTypeExpiryChooserDialog(Codes.Request.OPEN_DOCUMENT_CAMERA_PICKER)
                        }
                    } else {
                        if (checkPermission()) {

                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            // Any MIME type, a single file; the result comes back under the
                            // document picker code, while the expiry chooser uses its own code.
                            intent.type = "*/*"
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                            this.activity!!.startActivityForResult(intent, Codes.Request.OPEN_DOCUMENT_PICKER)
                        }
                    }
                }

                R.id.etExpiryDate, R.id.llExpiryDate -> {
                    openDatePicker()
                }
            }
        }, rlAddImages, llExpiryDate, etExpiryDate)
    }


    /**
     * Passes the current time as the minimum date, so the picker starts at today.
     */
    private fun openDatePicker() {
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.setListener(this)
        datePickerFragment.setMinDate(System.currentTimeMillis())

        // The previous choice is preselected only when year and day are above zero and month is not negative.
        if (year > 0 && month >= 0) {
            if (day > 0) {
                datePickerFragment.setDay(day)
                datePickerFragment.setMonth(month)
                datePickerFragment.setYear(year)
            }
        }
        datePickerFragment.show(activity!!.supportFragmentManager, TAG)
    }

    /**
     * On Android 13 and later it returns true without asking; below that it asks for storage read
     * and write.
     */
    private fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true
        }
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return AppManager.getInstance().askUserToGrantPermission(
            activity, permissions, null, 9
        )
    }

    private fun checkPermissionWithCamera(): Boolean {

        // On Android 13 and later only the camera permission is requested; below that only the
        // storage permissions are.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        return AppManager.getInstance().askUserToGrantPermission(
            activity, permissions, null, 9
        )
    }

    /**
     * Stores the field and registers this object as its listener before building the label and the
     * image list. The source is fleet_data when it is non-null, non-empty and not "[]" in any
     * letter case; otherwise data is used, and a null data then throws.
     */
    override fun render(instance: CustomField): View {
        this.customField = instance
        instance.setListener(this)
        var fleetDataToBeUse: String =
            if (this.customField!!.fleet_data != null && this.customField!!.fleet_data!!.isNotEmpty() && !this.customField!!.fleet_data!!.equals(
                    "[]",
                    true
                )
            ) this.customField!!.fleet_data!! else this.customField!!.data!!

        val builder = SpannableStringBuilder()

        builder.append(instance.getLabelName(activity))

        // The asterisk is appended after the label and only that one character is colored red.
        if (customField!!.isMandatory) {
            val start = builder.length
            builder.append("*")
            val end = builder.length

            builder.setSpan(
                ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        this.tvCustomFieldLabel.text = builder

        var fleetDataList: ArrayList<String>? = null
        // A JSON string array such as ["u1","u2"] gives two entries; an empty source makes Gson
        // return null, which leaves the list empty.
        try {
            fleetDataList = Gson().fromJson(
                fleetDataToBeUse, object : TypeToken<ArrayList<String>>() {}.type
            )
        } catch (e: Exception) {
            // Not valid JSON: treat it as a bracketed comma list or a single value
            fleetDataToBeUse = Utils.assign(fleetDataToBeUse)
            // For text starting with '[' every bracket is removed and the rest split on commas, so
            // "[x,y" gives "x" and "y"; any other text becomes a single entry.
            if (!Utils.isEmpty(fleetDataToBeUse) && fleetDataToBeUse[0] == '[') {
                val aux = fleetDataToBeUse.replace("[\\[\\]]".toRegex(), "");
                val delims = ",";

                val tokens = aux.split(delims.toRegex());
                fleetDataList = ArrayList<String>(tokens)
            } else {
                val s = ArrayList<String>()
                s.add(fleetDataToBeUse)
                fleetDataList = s
            }

        }

        Log.e(TAG, "fleet_data: " + fleetDataToBeUse)

        // The list is rebuilt on every render; each entry uses the stored string as both its image
        // URL and its serverUrl and starts in the LOADING state.
        this.imagesList.clear()
        if (fleetDataList != null) {
            for (data in fleetDataList) {
                val item = ImageListItem(data)
                item.serverUrl = data
                item.event = Constants.ActionEvent.LOADING
                this.imagesList.add(item)
            }
        }
        // With no entries no adapter is bound here; uploadCustomFieldDocAndImage creates one on
        // the first upload.
        if (this.imagesList.size > 0) {
            llImages.visibility = View.VISIBLE
            signupTemplateDocumentAdapter =
                SignupTemplateDocumentAdapter(this.activity!!, this.imagesList, this.customField)
            rvAddedImages.adapter = signupTemplateDocumentAdapter
        }
        this.checkForImageUpload()

        // Runs after checkForImageUpload, so read-only always hides the add area even below six
        // items; the editable branch leaves its visibility as checkForImageUpload set it.
        if (instance.isReadOnly) {
            this.rlAddImages.visibility = View.GONE
            vDocumentSeparator.visibility = View.VISIBLE
            etExpiryDate.isEnabled = false
            llExpiryDate.isEnabled = false
        } else {
            etExpiryDate.isEnabled = true
            llExpiryDate.isEnabled = true
        }

        checkExpiryVisibility()
        return this.view
    }

    override fun getItemView(): View {
        return this.view
    }

    //region upload functions
    fun uploadCustomFieldDocAndImage(image: String, isDocument: Boolean) {
        // When the list is empty the old adapter is dropped so a fresh one is bound below, as
        // after deleting every item.
        val item = ImageListItem(image)
        item.event = Constants.ActionEvent.UPLOADING
        if (this.imagesList.size == 0) {
            this.signupTemplateDocumentAdapter = null
        }
        this.imagesList.add(item)
        llImages.visibility = View.VISIBLE
        val filePathString = item.imageUrl

        val f = File(filePathString!!)

        // With an adapter already bound, the new last row is announced and scrolled into view and
        // the six-item limit is rechecked.
        if (this.signupTemplateDocumentAdapter != null) {
            this.signupTemplateDocumentAdapter!!.notifyItemInserted(this.imagesList.size - 1)
            this.rvAddedImages.smoothScrollToPosition(this.imagesList.size - 1)
            this.checkForImageUpload()

        } else {
            this.signupTemplateDocumentAdapter =
                SignupTemplateDocumentAdapter(this.activity!!, this.imagesList, this.customField)
            rvAddedImages.adapter = signupTemplateDocumentAdapter
        }

        // The field's data is rewritten from the list, new item included, before the upload call
        // is made.
        updateCustomField()

        // Documents go under "task_docs" and images under "task_images"; the listener receives
        // both the item and this view.
        AppManager.getInstance().uploadFile(
            this.activity, image, if (isDocument) "task_docs" else "task_images",
            awsUploadListener(item, this)
        )
    }

    internal fun checkForImageUpload() {
        // Hides the add area once six or more files are listed.
        this.rlAddImages.visibility = if (this.imagesList.size >= 6) View.GONE else View.VISIBLE
    }
    //endregion

    override fun getStatus(): Constants.ActionEvent {
        // Returns NONE for an empty list. Otherwise it returns the event of the first item whose
        // event reports isProcessing, and SUCCESSFULLY_UPLOADED when none does; an item with a
        // null event throws at the !! check.
        if (this.imagesList.isEmpty()) {
            return Constants.ActionEvent.NONE
        }
        var event: Constants.ActionEvent? = null
        for (item in imagesList) {
            event = item.event
            if (event!!.isProcessing) {
                break
            }
        }
        if (event == null || !event.isProcessing) {
            return Constants.ActionEvent.SUCCESSFULLY_UPLOADED
        }
        return event
    }

    /**
     * Only swaps the field reference; nothing on screen is redrawn.
     */
    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    /**
     * The position must be a valid index and an adapter must be bound. Removing the last item
     * clears fleet_data, data and the expiry date and hides the image row; otherwise the remaining
     * list is re-serialized.
     */
    fun deleteImage(position: Int) {
        this.imagesList.removeAt(position)
        this.signupTemplateDocumentAdapter!!.notifyDataSetChanged()
        this.checkForImageUpload()
        if (this.imagesList.size <= 0) {
            this.llImages.visibility = View.GONE
            customField!!.fleet_data = ""
            customField!!.data = ""
            etExpiryDate.setText("")
            customField!!.expiry_date = ""
            checkExpiryVisibility()
        } else {
            updateCustomField()
        }
    }

    /**
     * Writes the same JSON array of serverUrl values into both fleet_data and data; two items with
     * u1 and u2 give ["u1","u2"], and an item without a serverUrl is written as null.
     */
    internal fun updateCustomField() {
        val stringList = ArrayList<String?>()
        for (item in imagesList) {
            stringList.add(item.serverUrl)
        }
        val fleetDataString = Gson().toJson(stringList, object : TypeToken<ArrayList<String?>>() {}.type)
        customField!!.fleet_data = fleetDataString
        customField!!.data = fleetDataString
        checkExpiryVisibility()
    }

    /**
     * The expiry row can only appear for DocumentWithExpiry fields that have at least one item. It
     * is shown when the date text is filled or the field is editable, so a read-only field with no
     * date hides it. The separator is hidden whenever such a field has items and shown in every
     * other case.
     */
    private fun checkExpiryVisibility() {
        if (customField!!.data_type.equals("DocumentWithExpiry", true)) {
            if (Utils.hasData(imagesList)) {
                if (!Utils.isEmpty(customField!!.expiry_date)) {
                    etExpiryDate.setText(customField!!.expiry_date)
                }
                llExpiryDate.visibility = if (!Utils.isEmpty(etExpiryDate)) {
                    View.VISIBLE
                } else {
                    if (customField!!.isReadOnly) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                vDocumentSeparator.visibility = View.GONE
            } else {
                llExpiryDate.visibility = View.GONE
                vDocumentSeparator.visibility = View.VISIBLE
            }
        } else {
            llExpiryDate.visibility = View.GONE
            vDocumentSeparator.visibility = View.VISIBLE
        }
    }

    /**
     * Returns this object, not the Android view; getItemView returns the inflated layout.
     */
    override fun getView(): Any? {
        return this
    }

    /**
     * Keeps the picked date for preselection, then writes it to the text box and to expiry_date in
     * yyyy/MM/dd form; month 0 appears as 01 because Calendar months are zero-based.
     */
    private fun setDateVariables(
        year: Int, monthOfYear: Int, dayOfMonth: Int
    ) {
        this.year = year
        this.month = monthOfYear
        this.day = dayOfMonth

        val calendar = Calendar.getInstance()

        Log.i("Year", "==" + year + "===" + calendar.get(Calendar.YEAR))
        Log.i("month", "==" + monthOfYear + "===" + calendar.get(Calendar.MONTH))
        Log.i("day", "==" + dayOfMonth + "===" + calendar.get(Calendar.DATE))

        // Only the date fields of the current time are replaced; the time of day stays as it was.
        calendar.set(year, monthOfYear, dayOfMonth)

        val calendarValue = calendar.time
        val selectedDateString =
            DateUtils.getInstance().getFormattedDate(calendarValue, "yyyy/MM/dd")
        etExpiryDate.setText(selectedDateString)
        customField!!.expiry_date = selectedDateString
    }

    /**
     * Called by DatePickerFragment through the listener set in openDatePicker.
     */
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        setDateVariables(year, month, day)
    }

    /**
     * Case-insensitive, the same type check that checkExpiryVisibility makes.
     */
    fun isDocTypeExpiry(): Boolean {
        return customField!!.data_type.equals("DocumentWithExpiry", true)
    }


    /**
     * A null path from compressImage shows a snackbar and uploads nothing; a path is uploaded as
     * an image, so it goes under "task_images".
     */
    fun compressAndSaveImageBitmap() {
        val imagePath = imageUtils.compressImage()
        Log.e(TAG, "Image Path: " + imagePath)
        if (imagePath == null) {
            Utils.snackBar(
                this.activity,
                Restring.getString(this.activity, R.string.could_not_read_from_source_text), 0
            )
        } else {
            uploadCustomFieldDocAndImage(imagePath, false)
        }
    }

    companion object {
        //permission keys
        const val PERM_CAMERA = 201
        const val PERM_READ_FILE = 202
        const val PERM_OPEN_GALLERY = 203

        const val PERM_SAVE_BITMAP = 204
    }
}
