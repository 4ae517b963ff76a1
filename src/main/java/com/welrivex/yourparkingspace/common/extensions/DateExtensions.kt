package com.welrivex.yourparkingspace.common.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.addMillis
import unnamed.isSameDay
import unnamed.isSameDayTomorrow
import unnamed.roundDownToStep
import unnamed.roundUpToStep

/**
 * The first time on a step of stepSizeMins minutes that is after date, e.g. 10:07 or 10:00 with 15 gives 10:15.
 */
fun nextStep(date: Date, stepSizeMins: Int): Date = date.roundUpToStep(stepSizeMins)

@JvmName("nextStepFrom")
fun Date.nextStep(stepSizeMins: Int): Date = nextStep(this, stepSizeMins)

/**
 * The last time on a step of stepSizeMins minutes that is not after date, e.g. 10:07 with 15 gives 10:00.
 */
fun previousStep(date: Date, stepSizeMins: Int): Date = date.roundDownToStep(stepSizeMins)

/** date plus millis milliseconds. */
fun add(date: Date, millis: Int): Date = date.addMillis(millis)

/** True when timeInMillis falls on the calendar's day. */
fun isToday(calendar: Calendar, timeInMillis: Long): Boolean = calendar.isSameDay(timeInMillis)

@JvmName("isTodayFrom")
fun Calendar.isToday(timeInMillis: Long): Boolean = isToday(this, timeInMillis)

/** True when timeInMillis falls on the day after the calendar's day; the calendar is left as it was. */
fun isTomorrow(calendar: Calendar, timeInMillis: Long): Boolean =
    (calendar.clone() as Calendar).isSameDayTomorrow(timeInMillis)

@JvmName("isTomorrowFrom")
fun Calendar.isTomorrow(timeInMillis: Long): Boolean = isTomorrow(this, timeInMillis)

/** The API's date-time form, in the device's time zone with its offset (as SearchApiImpl sends it). */
fun Date?.toApiString(): String = this?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US).format(it) }.orEmpty()
