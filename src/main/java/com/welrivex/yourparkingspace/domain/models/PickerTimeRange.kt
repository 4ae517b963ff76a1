/*
 * Pairs a min and a max Long bound, with no check between them.
 */
package com.welrivex.yourparkingspace.domain.models

class PickerTimeRange (val min: Long, val max: Long)
