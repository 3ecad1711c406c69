/*
 * Holds a job's latitude and longitude as strings, and is Java-serializable.
 */
package com.obvalin.model

import java.io.Serializable

data class JobLocation(
    val job_latitude: String,
    val job_longitude: String
) : Serializable
