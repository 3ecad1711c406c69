package com.obvalin.customview

import android.view.View
import com.obvalin.appdata.Constants
import com.obvalin.listener.AWSUploadListener
import com.obvalin.model.ImageListItem
import com.obvalin.utility.Utils

/**
 * The upload of one file of a sign-up document field: on success the item keeps its URL and the
 * field's data is rewritten; on an error the item is dropped and the agent is told.
 */
internal class awsUploadListener(private val item: ImageListItem, private val view: SignupTemplateDocumentView) : AWSUploadListener {

    override fun onUploaded(url: String) {
        item.serverUrl = url
        item.event = Constants.ActionEvent.SUCCESSFULLY_UPLOADED
        view.signupTemplateDocumentAdapter?.notifyDataSetChanged()
        view.updateCustomField()
    }

    override fun onError(error: String) {
        view.imagesList.remove(item)
        view.signupTemplateDocumentAdapter?.notifyDataSetChanged()
        view.checkForImageUpload()
        if (view.imagesList.isEmpty()) view.llImages.visibility = View.GONE
        view.updateCustomField()
        Utils.snackBar(view.activity, error)
    }
}
