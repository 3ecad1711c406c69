/*
 * Shows the documents attached to one custom field as a horizontal strip of thumbnails with names.
 * Tapping a thumbnail opens the document, and the delete button asks for confirmation first. Each
 * item's label and type come either from a caption string of the form path&&label&&mimeType or,
 * when there is no caption, from the extension of its URL. The constructor takes the current task
 * and the Activity from the CustomViewListener. Editability comes from task.isEditable together
 * with a flag that is set when that listener is an EditTaskActivity. Deletion goes back through
 * the listener: setCustomFieldPosition first, then deleteCustomFieldDocument with the item
 * position.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.activities.EditTaskActivity
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.dialog.OptionsDialog
import com.obvalin.listener.CustomViewListener
import com.obvalin.model.CustomField
import com.obvalin.model.ImageListItem
import com.obvalin.model.Task
import com.obvalin.utility.Log
import com.obvalin.utility.PicassoUtils
import com.obvalin.utility.Utils

import java.io.File
import java.net.URL

class CustomFieldDocumentAdapter(private val customViewListener: CustomViewListener, private val mDocumentsList: ArrayList<ImageListItem>, private val customField: CustomField) : RecyclerView.Adapter<CustomFieldDocumentAdapter.ViewHolder>() {
    private val TAG = CustomFieldDocumentAdapter::class.java.name
    /**
     * Filled in init from the listener's current task; binding dereferences it with !!, so a null
     * task fails at the first bind.
     */
    private val task: Task?
    private val activity = customViewListener as Activity
    /**
     * Becomes true in init only when the listener is an EditTaskActivity, and is passed to
     * isEditable to decide whether deleting is allowed.
     */
    private var isEditTask = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_scroll_document_item, parent, false)
        return ViewHolder(item)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mDocumentsList[viewHolder.adapterPosition]
        val imageUrl = item.imageUrl
        // Items still uploading show the progress overlay, which also keeps the name from being
        // set further down.
        viewHolder.rlProgressBar.visibility = if (item.event === Constants.ActionEvent.UPLOADING) View.VISIBLE else View.GONE
        var fieldLabel = ""
        var mimeType: String? = ""
        // Caption is "path&&label&&mimeType"
        val captionText = item.captionText
        // Captions are split on "&&" and must hold at least three parts, or the index lookups
        // throw; "a/b/report.pdf&&Invoice&&application/pdf" gives the label "Invoice" and the type
        // "application/pdf".
        if (captionText != null && captionText.isNotEmpty()) {
            fieldLabel = captionText.split("&&").toTypedArray()[1]
            mimeType = captionText.split("&&").toTypedArray()[2]
        } else if (item.imageUrl != null) {
            val downLoadUrl = item.imageUrl
            if (downLoadUrl != null && downLoadUrl.isNotEmpty()) {
                // Without a caption, the mime type is guessed from the URL's extension; an
                // extension that MimeTypeMap does not know leaves it null.
                val fileExtension = Utils.fileExt(downLoadUrl)
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            }

        }
        Log.e(TAG, fieldLabel)
        if (viewHolder.rlProgressBar.visibility != View.VISIBLE) {
            // The caption label wins; otherwise the text after the last slash of the URL is shown,
            // so "a/b/report.pdf" shows "report.pdf".
            if (fieldLabel.isNotEmpty()) {
                viewHolder.tvName.text = fieldLabel
            } else if (item.imageUrl != null) {
                val downLoadUrl = item.imageUrl
                if (downLoadUrl!!.isNotEmpty() && downLoadUrl.contains("/")) {
                    val url = downLoadUrl.lastIndexOf("/")
                    if (url > -1) {
                        viewHolder.tvName.text = downLoadUrl.substring(url + 1)
                    }
                }
            }
        }

        // Reset first, so a recycled holder does not keep the previous item's thumbnail while a
        // new image loads.
        viewHolder.imgSnapshot.setImageResource(R.mipmap.image_placeholder)
        // JPEG and PNG types load the actual image, rounded, from imageUrl. Known PDF, office,
        // text and CSV types get a fixed icon, and anything else or null keeps the placeholder.
        if (mimeType != null) {
            when (mimeType) {
                "image/pjpeg", "image/png", "image/jpeg" -> PicassoUtils.loadRoundedImage(imageUrl!!, viewHolder.imgSnapshot)
                "application/pdf" -> viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_pdf)
                "application/msword" -> viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_doc)
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_docx)
                "application/vnd.ms-excel" -> viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_xls)
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_xlsx)
                "application/vnd.ms-powerpoint" -> viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_ppt)
                "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_pptx)
                "text/plain" -> viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_txt)
                "text/csv", "text/comma-separated-values" -> viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_csv)
                else -> viewHolder.imgSnapshot.setImageResource(R.mipmap.image_placeholder)
            }
        } else {
            viewHolder.imgSnapshot.setImageResource(R.mipmap.image_placeholder)
        }
        // The listener reads the list at the position captured at bind time, not adapterPosition,
        // so it relies on the list not shifting until the row is bound again.
        viewHolder.imgSnapshot.setOnClickListener {
            try {
                // The path part of the caption takes precedence over imageUrl, and the resulting
                // path is first checked as a local file.
                var path: String? = mDocumentsList[position].captionText
                if (path != null) {
                    path = path.split("&&").toTypedArray()[0]
                } else {
                    path = mDocumentsList[position].imageUrl
                }
                val file = File(path!!)
                if (file.exists()) {
                    val mimmeTypeMap = MimeTypeMap.getSingleton()
                    val intent = Intent(Intent.ACTION_VIEW)
                    val ext = Utils.fileExt(path)
                    val type = mimmeTypeMap.getMimeTypeFromExtension(ext)
                    try {
                        // A local file is exposed through the FileProvider authority as a content
                        // URI with read permission granted and a type taken from its extension, so
                        // the viewing app can open it.
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.setDataAndType(
                            FileProvider.getUriForFile(
                                activity,
                                "com.darub.agent.provider",
                                file
                            ), type
                        )
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, "No application to view this type of file.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // When no such file exists, imageUrl is treated as a remote address. URL and
                    // toURI reject malformed input, which lands in the outer catch and shows the
                    // generic toast.
                    val uri = Uri.parse(URL(mDocumentsList[position].imageUrl).toURI().toString())
                    val pdfIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
                    activity.startActivity(pdfIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, "Unable to open this document.", Toast.LENGTH_SHORT).show()
            }
        }
        // The delete button gets a listener only when the field is editable; otherwise it is
        // hidden, so a listener left on a recycled holder cannot be tapped.
        if (task!!.isEditable(customField, isEditTask)) {
            viewHolder.llDeleteImage.setOnClickListener { checkDeleteStatus(position) }
        }
        viewHolder.llDeleteImage.visibility = if (task.isEditable(customField, isEditTask)) View.VISIBLE else View.GONE

    }

    override fun getItemCount(): Int {
        return mDocumentsList.size
    }

    inner class ViewHolder(snapshotView: View) : RecyclerView.ViewHolder(snapshotView) {
        val imgSnapshot: ImageView
        val rlProgressBar: RelativeLayout
        val llDeleteImage: LinearLayout
        val tvName: TextView

        init {
            imgSnapshot = snapshotView.findViewById(R.id.imgSnapshot)
            rlProgressBar = snapshotView.findViewById(R.id.rlProgress)
            llDeleteImage = snapshotView.findViewById(R.id.llDeleteImage)
            tvName = snapshotView.findViewById(R.id.tvName)
        }
    }

    /**
     * Blocks deletion while the item's event is not idle and shows a wait snackbar instead; idle
     * items get a confirmation dialog. The event must be non-null.
     */
    private fun checkDeleteStatus(position: Int) {
        val item = mDocumentsList[position]
        if (!item.event!!.isIdle) {
            item.event!!.getMessage(activity).replace("...", "")
            val message = Restring.getString(activity, R.string.please_wait_while_uploading_document_text)
            Utils.snackBar(activity, message, activity.window.decorView, 2)
            return
        }
        item.event
        val dialog = OptionsDialog.Builder(activity)
                .message(R.string.delete_this_document_text)
                .listener(object : OptionsDialog.Listener {
                    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                        // The field is registered before the delete so the listener knows which
                        // custom field the position belongs to; the negative action does nothing.
                        customViewListener.setCustomFieldPosition(customField)
                        customViewListener.deleteCustomFieldDocument(position)
                        Log.e(TAG, "Position :: $position")
                    }

                    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {}
                }).build()
        dialog.show()
    }

    /**
     * Runs after the property initializers, so activity has already been cast by now, and a
     * listener that is not an Activity fails at construction.
     */
    init {
        this.task = customViewListener.currentTask
        if (customViewListener is EditTaskActivity) {
            isEditTask = true
        }
    }
}
