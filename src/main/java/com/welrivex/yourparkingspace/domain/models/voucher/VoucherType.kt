/*
 * Two voucher kinds; PERCENT alone yields percentage discount text in Voucher.
 */
package com.welrivex.yourparkingspace.domain.models.voucher

enum class VoucherType {
    PERCENT,
    STATIC
}
