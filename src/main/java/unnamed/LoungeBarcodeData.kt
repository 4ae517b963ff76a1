package unnamed

import java.util.Date

/**
 * What a lounge's entry barcode card shows: arrival time, lounge, airport, the barcode image and
 * how many guests it admits.
 */
data class LoungeBarcodeData(
    val arrival: Date,
    val loungeName: String,
    val airport: String,
    val barcodeUrl: String,
    val guests: Int
)
