/*
 * Each type pairs a capitalised value with a lowercase altValue; EMAIL's altValue is
 * "yourparkingspace".
 */
package com.welrivex.yourparkingspace.common.analytics.models

enum class LoginType(val value: String, val altValue: String) {
    GOOGLE("Google", "google"),
    FACEBOOK("Facebook", "facebook"),
    EMAIL("Email", "yourparkingspace"),
    ANONYMOUS("Anonymous", "anonymous")
}
