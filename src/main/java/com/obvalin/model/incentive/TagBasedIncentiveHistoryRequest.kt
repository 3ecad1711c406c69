package com.obvalin.model.incentive

/**
 * JSON body of the tag-based incentive history request.
 */
class TagBasedIncentiveHistoryRequest(
    val start_date: String,
    val end_date: String,
    val access_token: String,
    val fleet_id: String
)
