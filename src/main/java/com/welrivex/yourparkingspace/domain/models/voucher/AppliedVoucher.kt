package com.welrivex.yourparkingspace.domain.models.voucher

import unnamed.toPercentageText

/**
 * The name doubles as the discount source: "15%" yields percentage text, while "15" yields empty.
 */
class AppliedVoucher(
    val id: Int,
    val code: String,
    val name: String,
    val label: String
){
    // Only a numeric name that contains a "%" sign yields discount text
    val percentageDiscountText get() = name.replace("%", "").toDoubleOrNull()?.takeIf { name.contains("%") }?.toPercentageText() ?: ""
}
