/*
 * Immutable value describing one lounge barcode with its arrival and passenger details.
 */
package unnamed

import java.util.Date

data class HeBarcodeData(
    val arrivalDate: Date,
    val loungeName: String,
    val airport: String,
    val barcodeUrl: String,
    val passengerCount: Int,
)
