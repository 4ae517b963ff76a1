/*
 * Creates a null-filled array sized to the flow count, so each source flow gets one slot for its
 * latest value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import kotlinx.coroutines.flow.Flow

class ConfirmPayViewModelCombinedFlowArrayFactory(
  private val flows: Array<Flow<Boolean>>,
) : () -> Array<Boolean?> {
  override fun invoke(): Array<Boolean?> = arrayOfNulls<Boolean>(flows.size)
}
