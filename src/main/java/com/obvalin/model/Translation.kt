package com.obvalin.model

/**
 * Translated app strings keyed by string resource entry name.
 */
class Translation {
    var messages: HashMap<String, String>? = null
}
