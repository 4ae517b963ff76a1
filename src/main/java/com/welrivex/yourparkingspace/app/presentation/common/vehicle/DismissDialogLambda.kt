/*
 * Hides the dialog when invoked by calling setShowDialog with false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

internal class DismissDialogLambda(private val setShowDialog: (Boolean) -> Unit): () -> Unit {
  override fun invoke() {
    setShowDialog(false)
  }
}
