package com.obvalin.model

import com.obvalin.appdata.Constants

class FileData(val type: Constants.FileType, val name: String, val content: String)
