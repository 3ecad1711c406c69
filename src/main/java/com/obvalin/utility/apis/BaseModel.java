package com.obvalin.utility.apis;

import com.obvalin.retrofit2.CommonResponse;

/**
 * A reply of the maps host: status, message and data, like the backend's.
 */
public class BaseModel extends CommonResponse {
}
