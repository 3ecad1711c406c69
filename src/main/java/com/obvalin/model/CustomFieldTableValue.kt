package com.obvalin.model

/**
 * A table location cell's value. lat and lng come as numbers or as text.
 */
class CustomFieldTableValue(val add: String?, val lat: Any?, val lng: Any?)
