/*
 * Two named keys, Tabs and Indicator, with no fields or behaviour of their own.
 */
package com.welrivex.yourparkingspace.ui.compose

enum class Slots {
    Tabs,
    Indicator,
}
