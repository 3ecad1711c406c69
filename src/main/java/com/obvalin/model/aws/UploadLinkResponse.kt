package com.obvalin.model.aws

import com.obvalin.retrofit2.model.BaseResponse

/**
 * A presigned upload: the file is PUT to upload_url and is then served at file_url.
 */
class UploadLinkResponse(val data: Data? = null) : BaseResponse() {
    class Data(val upload_url: String? = null, val file_url: String? = null)
}
