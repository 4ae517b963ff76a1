/*
 * Enumerates three post-pay modes, two ANPR variants and one non-ANPR.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

enum class PostPayType {
    AnprSession,
    AnprHonesty,
    NonAnpr
}
