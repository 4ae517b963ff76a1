/*
 * Shows or hides the soft keyboard for a view. Showing first requests focus, then calls the input
 * method manager at once if the window has focus, or else defers the call until the window first
 * gains focus, through a one-shot listener.
 */
package com.welrivex.yourparkingspace.ui.extension

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

fun View.showKeyboard() {
    requestFocus()

    if (hasWindowFocus()) {
        this.showKeyboardViaInputMethodManager()
    } else {
        // Wait until the window gets focus before showing the keyboard.
        viewTreeObserver.addOnWindowFocusChangeListener(
            object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        this@showKeyboard.showKeyboardViaInputMethodManager()
                        // Removing the listener keeps later focus changes from reopening the
                        // keyboard.
                        viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            }
        )
    }
}

private fun View.showKeyboardViaInputMethodManager() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    // Focus is cleared only after the keyboard has been hidden.
    clearFocus()
}
