package com.obvalin.utility

import java.io.File

class FileUtils private constructor() {

    fun deleteFile(file: File) = file.exists() && file.delete()

    companion object {
        private val instance = FileUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
