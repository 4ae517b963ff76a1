/*
 * Emits true if any entry is true; null entries count as false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitAnyTrue(bs: Array<out Boolean?>) = emit(bs.any { it == true })
