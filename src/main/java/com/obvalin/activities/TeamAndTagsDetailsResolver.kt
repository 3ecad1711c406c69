package com.obvalin.activities

import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class TeamAndTagsDetailsResolver(
    private val activity: ProfileActivity
) :
    ResponseResolver<CommonResponse>(activity, true, true) {
    /**
     * This method is invoked when the server returns success.
     * This will get data of Team List.
     *
     * @param commonResponse data object
     */
    override fun success(commonResponse: CommonResponse?) {
        // The whole response is parsed as one UniversalPojo and handed to setTeams. An error
        // response leaves the activity's teams as they were.
        val responseModel = commonResponse?.toResponseModel(
            UniversalPojo::class.java
        )!!
        activity.setTeams(responseModel)
    }

    /**
     * This method is invoked when the server returns an error.
     *
     * @param error object of type APIError.
     */
    override fun failure(error: APIError<*>) {
    }
}
