/*
 * Merges several Boolean flows into one that, after every source has emitted once, re-emits
 * whether any latest value is true; the suppression lets it call the library-internal
 * combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welrivex.yourparkingspace.app.presentation.common.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class ConfirmPayViewModelCombinedFlow(
  private val flows: Array<Flow<Boolean>>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    collector.combineInternal(
      flows,
      ConfirmPayViewModelCombinedFlowArrayFactory(flows),
      ConfirmPayViewModelCombinedFlowTransform(),
    )
  }
}
