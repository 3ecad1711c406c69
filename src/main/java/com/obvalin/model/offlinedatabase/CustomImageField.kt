package com.obvalin.model.offlinedatabase

import com.obvalin.retrofit2.CommonParamJson

/**
 * Gathers the offline images of one image custom field so that their URLs, captions and app ids
 * go out in one update on top of the field's base params.
 */
class CustomImageField(val paramsBuilder: CommonParamJson.Builder) {
    val images = ArrayList<String>()
    val captions = ArrayList<String?>()
    val appIds = ArrayList<String?>()

    fun add(url: String, caption: String?, insertId: String?) {
        images.add(url)
        captions.add(caption)
        appIds.add(insertId)
    }

    class SavedImageField(val imagePath: String?, val caption: String?, val insertId: String?, val serverInsertId: String?)
}
