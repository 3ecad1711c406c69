package com.obvalin.model

/**
 * App update prompt sent with the login data. is_force "1" forces the update.
 */
class Popup {
    var title: String? = null
    var text: String? = null
    var app_url: String? = null
    var is_force: String? = null
}
