package com.obvalin.retrofit2;

/** The answer of POST /scan_tasks (validateTask); nothing calls that endpoint yet. */
public class ValidateTaskResponse extends CommonResponse {
}
