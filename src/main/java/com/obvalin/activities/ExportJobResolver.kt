/*
 * On a successful job export, shows a downloading snackbar and starts a download service. The
 * service gets the response data directly as the link, with the activity's directory path and the
 * current job id. Failure does nothing.
 */
package com.obvalin.activities

import com.obvalin.R
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.services.DownloadService
import com.obvalin.utility.Utils

class ExportJobResolver(private val activity: TaskDetailsActivity) : ResponseResolver<CommonResponse>(activity, true, true) {
    override fun success(commonResponse: CommonResponse) {

        try {
            Utils.snackBar(activity, activity.getString(R.string.file_downloading), 1)
            activity.startService(DownloadService.getDownloadService(activity, commonResponse.getData(), activity.directoryPath, activity.currentTask!!.getJob_id()))
        } catch (e: Exception) {
            // Any exception from the snackbar or the service start, including a null currentTask,
            // sends the same data to the URL redirect.
            Utils.redirectUserToUrl(activity, commonResponse.getData())
            e.printStackTrace()
        }
    }

    public override fun failure(error: APIError<*>) {
    }
}
