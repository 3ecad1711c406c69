/*
 * Builds and drives one document-upload row in a Stripe KYC form: render wires the layout inflated
 * at construction, fills a spinner with every StripeDocumentType and returns the view for the host
 * to add. Tapping add checks permissions, then openDocumentDialog offers camera, gallery or a file
 * picker depending on the chosen type, handing the work to ImageUtils or to the activity's result
 * flow. When the host has a file it calls uploadCustomFieldDocument, which swaps the add button
 * for a preview. Type changes and deletions clear the document through
 * OnStripeListener.updateDocument with an empty path. render must run before the other methods,
 * since it sets the document list and ImageUtils they dereference.
 */
package com.obvalin.customview

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import com.obvalin.R
import com.obvalin.activities.StripeActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants.StripeDocumentType
import com.obvalin.appdata.Constants.StripeField
import com.obvalin.appdata.Restring
import com.obvalin.listener.OnStripeListener
import com.obvalin.model.kycdetails.StripeCustomField
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.PicassoUtils

/**
 * Holds view state between render and later callbacks; one instance serves one row, primary or
 * additional depending on the flag passed to render.
 */
class StripeCustomFieldDocument(private val activity: Activity) :
    StripeCustomField.StripeCustomFieldListener {
    /**
     * Throws ClassCastException at construction if the hosting activity does not implement
     * OnStripeListener.
     */
    private val listener: OnStripeListener = (activity as OnStripeListener)
    /**
     * Inflated once at construction with no parent, so the root's XML layout params are not
     * applied; render hands this same view back each time it is called.
     */
    private val view: View =
        LayoutInflater.from(activity).inflate(R.layout.layout_stripe_doument, null)
    private val imgSnapshot: ImageView = view.findViewById(R.id.imgSnapshot)
    private val rlProgress: RelativeLayout = view.findViewById(R.id.rlProgress)
    private val rlDocumentParent: RelativeLayout = view.findViewById(R.id.rlDocumentParent)
    private val rlAddDocument: RelativeLayout = view.findViewById(R.id.rlAddDocument)
    private val tvRequired: TextView = view.findViewById(R.id.tvRequired)
    private val tvCustomFieldLabel: TextView = view.findViewById(R.id.tvCustomFieldLabel)
    private val rlDocumentSelector: RelativeLayout = view.findViewById(R.id.rlDocumentSelector)
    private val spnDocument: Spinner = view.findViewById(R.id.spnDocument)
    private val tvDocumentValue: TextView = view.findViewById(R.id.tvDocumentValue)
    private val llDeleteImage: LinearLayout = view.findViewById(R.id.llDeleteImage)
    private var imageUtils: ImageUtils? = null
    /**
     * Null until render runs; its order matches the spinner adapter, so a spinner position indexes
     * straight into it.
     */
    private var stripeDocumentList: ArrayList<StripeDocumentType>? = null
    /**
     * True for the additional-document row: it fixes the label, locks the selector and is passed
     * with each updateDocument and isAdditionalDocSelected call.
     */
    private var isAdditionalDoc = false
    /**
     * Picks the permissions the current type needs: PCI_DOCUMENT only uses the file picker, so it
     * asks for storage access, and on API 33 and above it asks for nothing and returns true. Other
     * types also need the camera, and from API 33 only the camera is requested. Returns what
     * askUserToGrantPermission reports; the add click opens the dialog only when that is true.
     */
    private fun checkPermission(): Boolean {
        val permissions: Array<String>
        permissions =
            if (stripeDocumentList!![spnDocument.selectedItemPosition] == StripeDocumentType.PCI_DOCUMENT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return true
                }
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            } else {
                arrayOf(Manifest.permission.CAMERA)
            }
        return AppManager.getInstance().askUserToGrantPermission(activity, permissions, null, Codes.Permission.STRIPE_PERMISSION, true)
    }

    fun render(imageUtils: ImageUtils?, stripeCustomField: StripeCustomField, isRequired: Boolean, isAdditionalDoc: Boolean): View {
        this.imageUtils = imageUtils
        this.isAdditionalDoc = isAdditionalDoc
        tvRequired.visibility = if (isRequired) View.VISIBLE else View.GONE
        tvCustomFieldLabel.text = Restring.getString(activity, R.string.document_type)
        rlAddDocument.setOnClickListener(View.OnClickListener {
            if (checkPermission()) {
                openDocumentDialog()
            }
        })
        llDeleteImage.setOnClickListener(View.OnClickListener { /* clear the selected document only when hosted by StripeActivity */
            if (activity is StripeActivity) {
                rlAddDocument.visibility = View.VISIBLE
                rlDocumentParent.visibility = View.GONE
                tvRequired.visibility = if (isRequired) View.VISIBLE else View.GONE
                // An empty path tells the listener the document is cleared; the required marker
                // comes back only if the field is required.
                listener.updateDocument("", isAdditionalDoc)
            }
        })
        stripeCustomField.setListener(this)
        // The additional row hides the dropdown arrow and shows a fixed label; its selector gets
        // no click listener below, so the type cannot be changed from the UI.
        if (isAdditionalDoc) {
            view.findViewById<View>(R.id.rlDropDown).visibility = View.GONE
            rlDocumentSelector.isClickable = false
            rlDocumentSelector.isFocusable = false
            tvDocumentValue.setText(R.string.additional_document)
        }
        val stripeDocumentTypes = StripeDocumentType.values()
        val list = ArrayList<String?>()
        for (stripeDocumentType in stripeDocumentTypes) {
            list.add(activity.getString(stripeDocumentType.label))
        }
        // Built from the same values() array as the labels, so adapter position i and list index i
        // name the same type.
        stripeDocumentList = ArrayList(listOf(*stripeDocumentTypes))
        val adapter = ArrayAdapter(activity, R.layout.layout_kyc_spinner_item, list)
        spnDocument.adapter = adapter
        // Starts on index 3, the fourth constant in the enum's declaration order.
        spnDocument.setSelection(3)
        spnDocument.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (!isAdditionalDoc) {
                    tvDocumentValue.text = list[position]
                }
                // Reports the chosen type's id under the DOCUMENT field, then resets the row: the
                // preview is hidden and the document cleared with an empty path, so changing type
                // always discards a previously picked file.
                listener.onCustomFieldUpdated(StripeField.DOCUMENT.id, stripeDocumentList!![spnDocument.selectedItemPosition].id)
                rlAddDocument.visibility = View.VISIBLE
                rlDocumentParent.visibility = View.GONE
                tvRequired.visibility = if (isRequired) View.VISIBLE else View.GONE
                listener.updateDocument("", isAdditionalDoc)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        if (!isAdditionalDoc) {
            rlDocumentSelector.setOnClickListener { spnDocument.performClick() }
        }
        return view
    }

    fun openDocumentDialog() {
        val builder = AlertDialog.Builder(
            activity
        )
        builder.setTitle(activity.getString(R.string.choose_a_type))
        // Reads the type from the spinner at the moment of the tap; the click handler below
        // captures this value, so a later spinner change does not alter what the open dialog does.
        val stripeDocumentType = stripeDocumentList!![spnDocument.selectedItemPosition]
        val items: Array<String?>?
        when (stripeDocumentType) {
            StripeDocumentType.BUSINESS_LOGO, StripeDocumentType.IDENTITY_DOCUMENT, StripeDocumentType.CUSTOMER_SIGNATURE -> items = arrayOf<String?>(
                Restring.getString(activity, R.string.pick_from_camera),
                Restring.getString(activity, R.string.pick_from_gallary)
            )
            StripeDocumentType.DISPUTE_EVIDENCE, StripeDocumentType.TAX_DOCUMENT_USER_UPLOAD -> items = arrayOf<String?>(
                Restring.getString(activity, R.string.select_a_file),
                Restring.getString(activity, R.string.pick_from_camera),
                Restring.getString(activity, R.string.pick_from_gallary)
            )
            // PCI_DOCUMENT skips the dialog and goes straight to the file picker.
            StripeDocumentType.PCI_DOCUMENT -> {
                addDocument()
                return
            }
        }
        // which is the index into items: for the image types 0 is camera and 1 is gallery; for the
        // three-option types 0 is the file picker, 1 camera and 2 gallery. isAdditionalDocSelected
        // is called first, before any picker launches.
        builder.setItems(items) { dialog, which ->
            listener.isAdditionalDocSelected(isAdditionalDoc)
            when (stripeDocumentType) {
                StripeDocumentType.BUSINESS_LOGO, StripeDocumentType.IDENTITY_DOCUMENT, StripeDocumentType.CUSTOMER_SIGNATURE -> if (which == 0) {
                    // imageUtils comes from render and may be null there; the !! throws if render
                    // was given null.
                    imageUtils!!.startCamera()
                } else {
                    imageUtils!!.openGallery()
                }
                StripeDocumentType.DISPUTE_EVIDENCE, StripeDocumentType.TAX_DOCUMENT_USER_UPLOAD -> when (which) {
                    0 -> {
                        addDocument()
                    }

                    1 -> {
                        imageUtils!!.startCamera()
                    }

                    2 -> {
                        imageUtils!!.openGallery()
                    }
                }
                else -> {}
            }
        }
        builder.show()
    }

    private fun addDocument() {
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.setType("*/*")
        chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        // The result arrives in the activity's onActivityResult under
        // OPEN_DOCUMENT_PICKER, not here.
        activity.startActivityForResult(chooseFile, Codes.Request.OPEN_DOCUMENT_PICKER)
    }

    /**
     * Returns this object, not the inflated layout; the View comes from render.
     */
    override fun getView(): Any = this

    /**
     * Called once a file is chosen: shows the preview block and hides the add button and required
     * marker. documentPath is passed to Picasso only for image types; other types show a fixed
     * icon.
     */
    fun uploadCustomFieldDocument(documentPath: String, mimeType: String?) {
        rlDocumentParent.visibility = View.VISIBLE
        tvRequired.visibility = View.GONE
        rlAddDocument.visibility = View.GONE
        /* notify the listener only when hosted by StripeActivity */if (activity is StripeActivity) {
            listener.updateDocument(documentPath, isAdditionalDoc)
        }
        rlProgress.visibility = View.GONE
        // Clears any earlier image so an icon set as background is not covered by a previous
        // preview.
        imgSnapshot.setImageDrawable(null)
        // With a null mimeType the preview stays empty. Example: application/pdf selects
        // ic_doc_pdf, while an unlisted type such as video/mp4 falls to the placeholder.
        if (mimeType != null) {
            when (mimeType) {
                "image/jpeg", "image/png", "image/pjpeg" -> {
                    PicassoUtils.loadRoundedImage(documentPath, imgSnapshot)
                }
                "application/msword" -> {
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_doc)
                }
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_docx)
                }
                "image/gif" -> {
                    imgSnapshot.setBackgroundResource(R.drawable.ic_gif)
                }
                "text/comma-separated-values", "text/csv" -> {
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_csv)
                }
                "application/pdf" -> {
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_pdf)
                }
                "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_pptx)
                }
                "application/vnd.ms-excel" -> {
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_xls)
                }
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_xlsx)
                }
                "text/plain" -> {
                    imgSnapshot.setBackgroundResource(R.drawable.ic_doc_txt)
                }
                else -> {
                    imgSnapshot.setBackgroundResource(R.mipmap.image_placeholder)
                }
            }
        }
    }
}
