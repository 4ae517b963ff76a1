/*
 * Discount kinds; Voucher.labelText only adds a percent suffix for PERCENT.
 */
package com.welrivex.yourparkingspace.domain.models

enum class VoucherType {
    PERCENT,
    STATIC
}
