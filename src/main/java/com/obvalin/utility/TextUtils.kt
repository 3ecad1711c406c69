/*
 * Null-safe emptiness checks for text views, edit texts and strings, compiled into a JVM class
 * named TextUtils; isNotEmpty also treats the literal text "null" as empty.
 */
@file:JvmName("TextUtils")
@file:JvmMultifileClass

package com.obvalin.utility

import android.widget.EditText
import android.widget.TextView

fun isEmpty(textView: TextView?): Boolean {
    return textView == null || textView.text.toString().isEmpty()
}
fun isEmpty(editText: EditText?): Boolean {
    return editText == null || editText.text.toString().isEmpty()
}

fun isNotEmpty(mString: String?): Boolean {
   return mString != null && mString.isNotEmpty() && mString != "null"
}
