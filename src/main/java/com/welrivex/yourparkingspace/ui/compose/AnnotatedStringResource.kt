package com.welrivex.yourparkingspace.ui.compose

import android.text.Spanned
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import unnamed.spannedToAnnotatedString

/**
 * A string resource with its styling (bold, italic, underline, colour) kept as an AnnotatedString.
 */
@Composable
fun annotatedStringResource(@StringRes id: Int): AnnotatedString {
    val text = LocalContext.current.resources.getText(id)
    return if (text is Spanned) text.spannedToAnnotatedString() else AnnotatedString(text.toString())
}
