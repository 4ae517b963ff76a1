package com.welrivex.yourparkingspace.data.tooltips.models

import unnamed.Color

/**
 * Every field has a default, so RemotePromotion() can be built with no arguments.
 */
data class RemotePromotion(
    val title: String = "",
    val message: String = "",
    val linkText: String? = null,
    val textColor: Color = Color.a(),
    val headerTextColor: Color = Color.a(),
    val backgroundColor: Color = Color.i(),
    val cancelButtonColor: Color = Color.a(),
    val linkTextColor: Color = Color.i(),
    val linkBackgroundColor: Color = Color.a(),
)
