/*
 * Declares two internal enum constants, Tabs and Indicator.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.cancellation

internal enum class Slots { Tabs, Indicator }
