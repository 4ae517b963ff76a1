/*
 * Shared string keys kept in one place, so code that sends vehicle-related requests and results
 * and code that reads them use identical values.
 */
package com.welrivex.yourparkingspace.domain.common

object Vehicles {
    const val ADD_VEHICLE_REQUEST_KEY = "add_vehicle_request_key"
    const val ADD_VEHICLE_RESULT = "add_vehicle_result"
    const val UPDATE_VEHICLE_REQUEST_KEY = "update_vehicle_request_key"
    const val REFRESH_VEHICLE_LIST = "refresh_vehicle_list"
    const val UPDATED_VEHICLE_INFO = "updated_vehicle_info"
    const val SELECTED_VEHICLE_ID = "selected_vehicle_id"
    const val SHOULD_REFRESH = "should_refresh"
}
