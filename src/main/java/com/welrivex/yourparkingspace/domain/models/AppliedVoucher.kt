/*
 * Plain, non-parcelable record of a voucher: numeric id, code, name and label.
 */
package com.welrivex.yourparkingspace.domain.models

class AppliedVoucher(
    val id: Int,
    val code: String,
    val name: String,
    val label: String
)
