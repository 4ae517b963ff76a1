/*
 * Gives combineInternal a null-filled array with one slot per source flow to hold its latest
 * value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import kotlinx.coroutines.flow.Flow

class ConfirmPayViewModelCombinedFlow2ArrayFactory(
  private val flows: Array<Flow<Boolean>>,
) : () -> Array<Boolean?> {
  override fun invoke(): Array<Boolean?> = arrayOfNulls<Boolean>(flows.size)
}
