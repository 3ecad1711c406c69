/*
 * On a successful barcode export, shows a downloading snackbar. When the response holds a PDF
 * link, it starts a download service that saves the file under the activity's directory path for
 * the current job. If anything in that throws, the PDF link, if present, is opened through
 * Utils.redirectUserToUrl instead. Failure does nothing.
 */
package com.obvalin.activities

import com.obvalin.R
import com.obvalin.retrofit2.ExportPdfModel
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.services.DownloadService
import com.obvalin.utility.Utils

class ExportBarCodeJobResolver(private val activity: TaskDetailsActivity) : ResponseResolver<ExportPdfModel>(activity, true, true) {
    override fun success(commonResponse: ExportPdfModel) {

        try {
            Utils.snackBar(activity, activity.getString(R.string.file_downloading), 1)
            if (commonResponse.getData() != null && commonResponse.getData().pdf != null) {
                // currentTask must be non-null, and a null task falls through to the catch branch.
                activity.startService(DownloadService.getDownloadService(activity, commonResponse.getData().pdf, activity.directoryPath, activity.currentTask!!.getJob_id()))
            }
        } catch (e: Exception) {
            if (commonResponse.data != null && commonResponse.data.pdf != null) {
                Utils.redirectUserToUrl(activity, commonResponse.data.pdf)
            }
            e.printStackTrace()
        }
    }

    public override fun failure(error: APIError<*>) {
    }
}
