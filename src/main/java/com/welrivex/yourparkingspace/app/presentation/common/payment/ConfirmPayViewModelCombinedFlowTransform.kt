package com.welrivex.yourparkingspace.app.presentation.common.payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reduces the latest values of all combined flows to one boolean by logical OR.
 */
class ConfirmPayViewModelCombinedFlowTransform : suspend FlowCollector<Boolean>.(Array<Boolean>) -> Unit {
  // Emits true as soon as any of the combined latest values is true
  override suspend fun invoke(p1: FlowCollector<Boolean>, p2: Array<Boolean>) {
    p1.emit(p2.any { it })
  }
}
