package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A fast track security product offered at an airport, as quoted by the products API.
 */
@Parcelize
data class FastTrackQuote(
    val productCode: String,
    val name: String,
    val description: String,
    val logo: String?,
    val additionalInfo: String,
    val importantInfo: String?,
    val airport: Airport,
    val terminal: String?,
    val quote: Quote
) : Parcelable
