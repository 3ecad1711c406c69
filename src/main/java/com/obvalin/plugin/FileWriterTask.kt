package com.obvalin.plugin

import android.os.AsyncTask
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.model.FileData
import java.io.File
import java.io.FileWriter

/**
 * Runs on a background thread. The result is true only when the content was appended, false on any
 * exception, and null when no data is passed.
 */
internal class FileWriterTask : AsyncTask<FileData, Boolean, Boolean>() {
    override fun doInBackground(vararg params: FileData?): Boolean? {
        params[0]?.let {
            return writeFile(it)
        }
        return null
    }

    private fun writeFile(fileData: FileData): Boolean {
        val fileType = fileData.type
        var result = false
        try {
            // A null type throws here and is caught, so the task returns false.
            val directory = getDirectory(fileType!!)
            val fileName = fileData.name + fileType.extension
            val file = File(directory, "$fileName")
            if (!file.exists()) {
                if (!file.createNewFile())
                    return false
            }
            val fileWriter = FileWriter(file, true)
            // Append mode keeps earlier entries, and the leading newline separates each write from
            // the one before.
            fileWriter.append("\n").append(fileData.content)
            fileWriter.flush()
            fileWriter.close()
            result = true
        } catch (e: Exception) {
        }
        return result;
    }

    private fun getDirectory(fileType: Constants.FileType): File? {
        return try {
            val internalDirectory = AppManager.getObvalinDataDir().toString() + File.separator + "Darub Agent" + File.separator + fileType.directory
            File(internalDirectory).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
