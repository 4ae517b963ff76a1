/*
 * Holds the text and colours for a promotion; by default the text is empty, there is no link, and
 * black text sits on a white background.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

import androidx.compose.ui.graphics.Color

data class RemotePromotion(
    val title: String = "",
    val message: String = "",
    val linkText: String? = null,
    val textColor: Color = Color.Black,
    val headerTextColor: Color = Color.Black,
    val backgroundColor: Color = Color.White,
    val cancelButtonColor: Color = Color.Black,
    val linkTextColor: Color = Color.White,
    val linkBackgroundColor: Color = Color.Black,
)
