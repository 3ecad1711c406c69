package com.obvalin.model.multilingual

import com.google.gson.annotations.SerializedName

class Language {
    var name: String? = null
    @SerializedName("local_name")
    var localName: String? = null
    var code: String? = null
}
