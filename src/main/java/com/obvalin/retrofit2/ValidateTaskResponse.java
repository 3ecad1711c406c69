package com.obvalin.retrofit2;

/** The answer of POST /scan_tasks with validate_task 1 (validateTask): its message tells what the scan found. */
public class ValidateTaskResponse extends CommonResponse {
}
