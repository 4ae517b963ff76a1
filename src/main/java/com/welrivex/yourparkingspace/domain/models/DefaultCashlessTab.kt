/*
 * Three choices for the default cashless tab: Now, PreBook and Exit.
 */
package com.welrivex.yourparkingspace.domain.models

enum class DefaultCashlessTab {
    Now,
    PreBook,
    Exit
}
