/*
 * Converts between app, map and API value types: prices between pounds and pence, map coordinates
 * to API locations, and Compose colors to YpsColor.
 */
package com.welrivex.yourparkingspace.utils

import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.BuildConfig
import com.welrivex.yourparkingspace.common.data.model.ApiLocation
import com.welrivex.yourparkingspace.domain.models.YpsColor
import kotlin.math.roundToInt

fun String.addAccountToUrl(onlyForProd: Boolean = true): String =
    if (BuildConfig.FLAVOR == "prod" || !onlyForProd)
        replace("www.", "account.")
    else
        this

/**
 * Rounds to the nearest penny, so 4.999 becomes 500.
 */
fun Double.toPence(): Int =
    (this * 100).roundToInt()

fun Color.toYpsColor() = YpsColor(red, green, blue, alpha)

fun LatLng.toApiLocation(): ApiLocation = ApiLocation(latitude, longitude)
fun Int.toPounds() = this.toDouble() / 100
