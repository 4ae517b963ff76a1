package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The API's date formats: local date-times without a zone for the main API, and with the zone
 * offset (e.g. 2024-05-01T10:00:00+01:00) for the MPP service.
 */
object DateFormatProvider {
    val mainSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
    val alternateSDF = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.UK)
    val apiDateFormat = mainSdf
}
