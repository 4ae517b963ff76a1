/*
 * Holds one UserProfile in a mutable field, null until assigned.
 */
package com.welrivex.yourparkingspace.common.local

import com.welrivex.yourparkingspace.common.analytics.models.UserProfile

class MemoryCache {
    var user: UserProfile? = null
}
