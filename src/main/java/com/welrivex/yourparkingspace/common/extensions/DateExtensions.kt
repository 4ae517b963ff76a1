package com.welrivex.yourparkingspace.common.extensions

import java.util.Date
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
