/*
 * Ties each parking type to the lowercase, hyphenated string held in its value property.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

enum class ProductParkingType(val value: String) {
    PreBookSingle("pre-book-single"),
    PreBookRecurring("pre-book-recurring"),
    ParkNow("park-now"),
    OnExit("on-exit"),
    AutoPay("auto-pay"),
    MPP("mpp")
}
