package com.obvalin.utility

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object DocumentUtils {

    /**
     * A file path for the picked document: the path of a file URI, or a copy in the cache folder
     * of a content URI's data, under its display name. Null when it can't be read.
     */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return try {
            var name = uri.lastPathSegment ?: "document"
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
            }
            val file = File(context.cacheDir, File(name).name)
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            Log.e("DocumentUtils", "getFilePath: " + e.message)
            null
        }
    }
}
