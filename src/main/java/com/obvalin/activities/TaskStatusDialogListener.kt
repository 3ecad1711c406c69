/*
 * Answers the task status options dialog: positive reloads the task by the stored job id, and
 * negative hides loading and resets the sliders.
 */
package com.obvalin.activities

import android.os.Bundle
import com.obvalin.dialog.OptionsDialog

class TaskStatusDialogListener(private val activity: TaskDetailsActivity, private val jobId: String) : OptionsDialog.Listener {
    override fun performPositiveAction(purpose: Int, bundle: Bundle?) {
        activity.getTaskById(jobId)
    }

    override fun performNegativeAction(purpose: Int, bundle: Bundle?) {
        activity.showLoading(false)
        activity.resetSliders()
    }
}
