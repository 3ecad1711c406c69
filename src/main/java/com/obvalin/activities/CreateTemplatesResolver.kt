/*
 * Passes the task templates response to CreateTaskActivity.initializeTemplates as a String array,
 * or as null.
 */
package com.obvalin.activities

import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

/**
 * <h1>CreateTemplatesResolver</h1>
 * CreateTemplatesResolver is used to resolve the task templates response.
 * @see ResponseResolver
 */

class CreateTemplatesResolver(private val owner: CreateTaskActivity) : ResponseResolver<CommonResponse>(owner, false, false) {

    override fun success(commonResponse: CommonResponse?) {
        // A null response yields null through the safe call, the same value that failure passes,
        // so initializeTemplates receives null for both a missing body and a failed call.
        val templates = commonResponse?.toResponseModel(Array<String>::class.java)
        owner.initializeTemplates(templates)
    }

    override fun failure(error: APIError<*>?) {

        owner.initializeTemplates(null)
    }
}
