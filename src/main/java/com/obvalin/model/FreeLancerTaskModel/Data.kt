package com.obvalin.model.FreeLancerTaskModel

import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("freelancer_tasks")
    var freelancerTasks: ArrayList<FreelancerTask> = ArrayList()
}
