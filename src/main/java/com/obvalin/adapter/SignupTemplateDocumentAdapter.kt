/*
 * Shows the documents attached to one custom field as a row of tiles. Each tile has a thumbnail or
 * file-type icon, a file name, an upload spinner and a delete button. onBindViewHolder picks the
 * icon from the URL's extension. It sets up a tap that opens the file through a FileProvider
 * content URI or as a web URL, and sends delete taps to checkDeleteStatus. A deletion only goes
 * ahead after a confirmation dialog and is handed to VerificationActivity with the field
 * registered first, while refreshAdapterDataSet replaces the list's contents and redraws every
 * row.
 */
package com.obvalin.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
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
import com.obvalin.activities.VerificationActivity
import com.obvalin.appdata.Constants
import com.obvalin.dialog.AddImagesDialog
import com.obvalin.dialog.OptionsDialog
import com.obvalin.model.CustomField
import com.obvalin.model.ImageListItem
import com.obvalin.utility.Log
import com.obvalin.utility.PicassoUtils
import com.obvalin.utility.Utils

import java.io.File
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL

/**
 * Holds the activity, the list it renders and the optional custom field whose read-only flag hides
 * the delete buttons; a null field leaves delete visible.
 */
@Suppress("MemberVisibilityCanBePrivate")
class SignupTemplateDocumentAdapter(
    private val activity: VerificationActivity,
    private val imagesList: ArrayList<ImageListItem>,
    private val customField: CustomField?) : RecyclerView.Adapter<SignupTemplateDocumentAdapter.ViewHolder>() {

    private val TAG = SignupTemplateDocumentAdapter::class.java.name

    init {
        val display = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(display)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_scroll_document_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val item = imagesList[viewHolder.adapterPosition]
        // url is whatever Utils.assign returns for the item's imageUrl and serverUrl, and every
        // later step (icon, name, tap target) works from this one string.
        val url = Utils.assign(item.imageUrl, item.serverUrl)
        // The spinner shows only while the item's event is the UPLOADING constant itself, checked
        // by identity; any other event hides it.
        viewHolder.rlProgressBar.visibility = if (item.event === Constants.ActionEvent.UPLOADING) View.VISIBLE else View.GONE

        // Resetting to the placeholder first means a recycled row never keeps the previous item's
        // picture while the new one loads.
        viewHolder.imgSnapshot.setImageResource(R.mipmap.image_placeholder)
        // Matching is by suffix and case-sensitive: "scan.JPG" falls through to the placeholder,
        // and "notes.docx" does not match ".doc" because it ends in "docx", so it reaches the
        // ".docx" branch.
        when {
            url.endsWith(".jpeg") || url.endsWith(".jpg") || url.endsWith(".png") -> {
                PicassoUtils.loadRoundedImage(url, viewHolder.imgSnapshot)
            }
            url.endsWith(".pdf") -> {
                viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_pdf)
            }
            url.endsWith(".csv") -> {
                viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_csv)
            }
            url.endsWith(".doc") -> {
                viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_doc)
            }
            url.endsWith(".docx") -> {
                viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_docx)
            }
            url.endsWith(".ppt") -> {
                viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_ppt)
            }
            url.endsWith(".pptx") -> {
                viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_pptx)
            }
            url.endsWith(".xls") -> {
                viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_xls)
            }
            url.endsWith(".xlsx") -> {
                viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_xlsx)
            }
            url.endsWith(".txt") -> {
                viewHolder.imgSnapshot.setImageResource(R.drawable.ic_doc_txt)
            }
            else -> viewHolder.imgSnapshot.setImageResource(R.mipmap.image_placeholder)
        }

        viewHolder.tvName.text = ""
        // The name is the text after the last slash, so "uploads/id_card.pdf" gives "id_card.pdf";
        // an empty URL or one with no slash leaves the name blank.
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            val documentName = url.substring(url.lastIndexOf("/") + 1)
            Log.e(TAG, documentName)
            viewHolder.tvName.text = documentName
        }

        // Handle click on image view to open document
        viewHolder.imgSnapshot.setOnClickListener {
            try {
                // An existing local path is opened through a content URI, and anything else is
                // treated as a remote URL.
                val file = File(url)
                if (file.exists()) {
                    val mimeTypeMap = MimeTypeMap.getSingleton()
                    val intent = Intent(Intent.ACTION_VIEW)
                    val f = File(url)
                    val extension = Utils.fileExt(url)
                    // The MIME type is looked up from the extension; an unknown extension gives
                    // null, and the intent is still sent with no type.
                    val type = mimeTypeMap.getMimeTypeFromExtension(extension)
                    try {
                        // The read grant lets the receiving app open the content URI handed to it.
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.setDataAndType(FileProvider.getUriForFile(activity, "com.darub.agent.provider", f), type)
                        activity.startActivity(intent)
                    } catch (ane: ActivityNotFoundException) {
                        Toast.makeText(activity,
                            "No application to view this type of file.",
                            Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A string that is neither an existing file nor a valid URL throws
                    // MalformedURLException here, which is caught below and only printed, so the
                    // tap has no visible effect.
                    val uri = Uri.parse(URL(url).toURI().toString())
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
                    activity.startActivity(intent)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (ane: ActivityNotFoundException) {
                Toast.makeText(activity,
                    "No application to view this type of file.",
                    Toast.LENGTH_SHORT).show()
            }
        }

        // Read-only fields hide the delete button, and editable or missing fields show it.
        if (customField != null && customField.isReadOnly) {
            viewHolder.llDeleteImage.visibility = View.GONE
        } else {
            viewHolder.llDeleteImage.visibility = View.VISIBLE
        }

        // The listener uses the position captured when this row was bound.
        viewHolder.llDeleteImage.setOnClickListener { checkDeleteStatus(position) }

    }

    override fun getItemCount(): Int {
        return imagesList.size
    }

    private fun viewImages(position: Int) {
        val images = ArrayList<String>()
        for (imageListItem in imagesList) {
            images.add(imageListItem.imageUrl)
        }
        AddImagesDialog.Builder(activity).images(images).title("Images").position(position).build().show()
    }

    /**
     * Refuses to delete while the item's event is not idle. For example, a message of
     * "Uploading..." becomes "Please wait: Uploading is in progress...". Otherwise it asks for
     * confirmation before deleting.
     */
    private fun checkDeleteStatus(position: Int) {
        val item = imagesList[position]
        if (!item.event.isIdle) {
            Utils.snackBar(activity, "Please wait: " + item.event.getMessage(activity).replace("...", "") + " is in progress...", 2)
            return
        }
        val event = item.event
        when (event) {
            else -> {
            }
        }
        OptionsDialog.Builder(activity)
            .message(R.string.delete_this_document_text).listener(object : OptionsDialog.Listener {
                override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                    // The field is registered on the activity before the delete call, since
                    // deleteCustomFieldDocument receives only the position.
                    activity.setCustomFieldPosition(customField!!)
                    activity.deleteCustomFieldDocument(position)
                }

                override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                    //do nothing
                }
            }).build().show()
    }

    /**
     * Changes the list passed to the constructor in place, so a caller holding that list sees the
     * new contents, then redraws every row.
     */
    fun refreshAdapterDataSet(imagesList: ArrayList<ImageListItem>) {
        this.imagesList.clear()
        this.imagesList.addAll(imagesList)
        notifyDataSetChanged()
    }

    /**
     * Looks up the tile's child views once per inflated row, so each bind reuses them instead of
     * searching the layout again.
     */
    inner class ViewHolder(private val snapshotView: View) : RecyclerView.ViewHolder(snapshotView) {
        val imgSnapshot: ImageView = snapshotView.findViewById(R.id.imgSnapshot)
        val rlProgressBar: RelativeLayout = snapshotView.findViewById(R.id.rlProgress)
        val llDeleteImage: LinearLayout = snapshotView.findViewById(R.id.llDeleteImage)
        val tvName: TextView = snapshotView.findViewById(R.id.tvName)
    }
}
