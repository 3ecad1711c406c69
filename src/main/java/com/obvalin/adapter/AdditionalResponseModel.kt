package com.obvalin.adapter

/**
 * Additional details as key/value rows; type 1 marks a task status value, type 2 an amount.
 */
class AdditionalResponseModel {
    class Datum(val key: String?, val type: Int?, val value: String?)
}
