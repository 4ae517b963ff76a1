/*
 * Room type converters that turn model objects into stored strings and back. Most types go through
 * Gson as JSON. Lists are stored as per-item JSON joined by RIDES_SEPARATOR, and LatLng is stored
 * as plain "lat, lng" text. Each writer must stay paired with its parser, because the parser
 * splits or decodes exactly the format the writer produced.
 */
package unnamed

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welrivex.yourparkingspace.data.database.models.ExpressUserRide
import com.welrivex.yourparkingspace.data.database.models.RecentSearchMppSpace
import com.welrivex.yourparkingspace.data.database.models.RecentSearchPlace
import com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType
import com.welrivex.yourparkingspace.data.database.models.RecentSearchSiteSpace
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.PurchasedProductVariant
import com.welrivex.yourparkingspace.domain.models.booking.Access
import com.welrivex.yourparkingspace.domain.models.booking.Actions
import com.welrivex.yourparkingspace.domain.models.booking.Advert
import com.welrivex.yourparkingspace.domain.models.booking.Duration
import com.welrivex.yourparkingspace.domain.models.booking.Space
import java.util.Date

class JsonConverter {
    /**
     * Shared Gson with DateAdapter registered, so Date values inside these models are written and
     * read through that adapter. The recent-search converters do not use it and build a plain Gson
     * instead.
     */
    val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateAdapter()).create()

    @TypeConverter
    fun toJsonSpace(space: Space?): String? {
        return if (space == null) null else gson.toJson(space)
    }

    @TypeConverter
    fun parseSpace(jsonString: String?): Space? {
        return if (jsonString == null) null else gson.fromJson<Space>(jsonString, Space::class.java)
    }

    @TypeConverter
    fun toJsonSiteSpace(space: RecentSearchSiteSpace?): String? {
        // A fresh default Gson has no DateAdapter, so any Date inside recent-search types uses
        // Gson's built-in date format rather than the adapter's.
        return if (space == null) null else Gson().toJson(space)
    }

    @TypeConverter
    fun parseRecentSearchSiteSpace(jsonString: String?): RecentSearchSiteSpace? {
        return if (jsonString == null) null else Gson().fromJson(jsonString, RecentSearchSiteSpace::class.java)
    }

    /**
     * Unlike its nullable parser, this writer takes a non-null value, so the column is written
     * only from a present rental type.
     */
    @TypeConverter
    fun toJsonRentalType(type: RecentSearchRentalType): String {
        return Gson().toJson(type)
    }

    @TypeConverter
    fun parseRecentSearchRentalType(jsonString: String?): RecentSearchRentalType? {
        return if (jsonString == null) null else Gson().fromJson(jsonString, RecentSearchRentalType::class.java)
    }

    @TypeConverter
    fun toJsonSearchPlace(place: RecentSearchPlace): String {
        return Gson().toJson(place)
    }

    @TypeConverter
    fun parseSearchPlace(jsonString: String?): RecentSearchPlace? {
        return if (jsonString == null) null else Gson().fromJson(jsonString, RecentSearchPlace::class.java)
    }

    @TypeConverter
    fun toJsonMppSpace(space: RecentSearchMppSpace?): String? {
        return if (space == null) null else Gson().toJson(space)
    }

    @TypeConverter
    fun parseMppSpace(jsonString: String?): RecentSearchMppSpace? {
        return if (jsonString == null) null else Gson().fromJson(jsonString, RecentSearchMppSpace::class.java)
    }

    @TypeConverter
    fun toJsonActions(actions: Actions?): String? {
        return if (actions == null) null else gson.toJson(actions)
    }

    @TypeConverter
    fun parseActions(jsonString: String?): Actions? {
        return if (jsonString == null) null else gson.fromJson<Actions>(jsonString, Actions::class.java)
    }

    @TypeConverter
    fun toJsonDuration(duration: Duration?): String? {
        return if (duration == null) null else gson.toJson(duration)
    }

    @TypeConverter
    fun parseDuration(jsonString: String?): Duration? {
        return if (jsonString == null) null else gson.fromJson<Duration>(jsonString, Duration::class.java)
    }

    @TypeConverter
    fun toJsonAccess(access: Access?): String? {
        return if (access == null) null else gson.toJson(access)
    }

    @TypeConverter
    fun parseAccess(jsonString: String?): Access? {
        return if (jsonString == null) null else gson.fromJson<Access>(jsonString, Access::class.java)
    }

    @TypeConverter
    fun toJsonAdvert(advert: Advert?): String? {
        return if (advert == null) null else gson.toJson(advert)
    }

    @TypeConverter
    fun parseAdvert(jsonString: String?): Advert? {
        return if (jsonString == null) null else gson.fromJson<Advert>(jsonString, Advert::class.java)
    }

    @TypeConverter
    fun toJsonCurrency(currency: Currency?): String? {
        return if (currency == null) null else gson.toJson(currency)
    }

    @TypeConverter
    fun parseCurrency(jsonString: String?): Currency? {
        return if (jsonString == null) null else gson.fromJson<Currency>(jsonString, Currency::class.java)
    }

    @TypeConverter
    fun toJsonDate(date: Date?): String? {
        // Even a bare Date goes through gson, so the stored text is whatever DateAdapter emits,
        // wrapped as JSON.
        return if (date == null) null else gson.toJson(date)
    }

    @TypeConverter
    fun parseDate(jsonString: String?): Date? {
        return if (jsonString == null) null else gson.fromJson<Date>(jsonString, Date::class.java)
    }

    @TypeConverter
    fun toJsonVehicle(vehicle: Vehicle?): String? {
        return if (vehicle == null) null else gson.toJson(vehicle)
    }

    @TypeConverter
    fun parseVehicle(jsonString: String?): Vehicle? {
        return if (jsonString == null) null else gson.fromJson(jsonString, Vehicle::class.java)
    }

    @TypeConverter
    fun toJsonRides(rides: List<ExpressUserRide>): String {
        // Each ride is encoded on its own and the results are joined, e.g. two rides give
        // {...}##{...}. An empty list gives an empty string.
        return rides.joinToString(RIDES_SEPARATOR) { gson.toJson(it) }
    }

    @TypeConverter
    fun parseRides(jsonString: String): List<ExpressUserRide> {
        // Blank text is the empty-list form written by toJsonRides. Splitting an empty string
        // would otherwise yield one empty piece to decode.
        if (jsonString.isBlank()) return listOf()
        val rides: MutableList<ExpressUserRide> = mutableListOf()
        // Each piece between separators is one ride's JSON, decoded in order, so the list keeps
        // its stored order.
        for (rideJsonString in jsonString.split(RIDES_SEPARATOR)) {
            val ride = gson.fromJson<ExpressUserRide>(rideJsonString, ExpressUserRide::class.java)
            rides.add(ride)
        }
        return rides
    }

    @TypeConverter
    fun latLngToString(latLng: LatLng?): String? {
        if (latLng == null) {
            return null
        }

        // Latitude 51.5 and longitude -0.12 become "51.5, -0.12".
        return latLng.latitude.toString() + ", " + latLng.longitude.toString()
    }

    @TypeConverter
    fun parseLatLng(latLngString: String?): LatLng? {
        if (latLngString == null) {
            return null
        }

        latLngString.split(",").let {
            return LatLng(it[0].toDouble(), it[1].toDouble())
        }
    }

    @TypeConverter
    fun toJsonPurchasedProductVariants(purchasedProductVariantList: List<PurchasedProductVariant>): String {
        // Reuses RIDES_SEPARATOR, so this column has the same per-item JSON format as the rides
        // list.
        return purchasedProductVariantList.joinToString(RIDES_SEPARATOR) { gson.toJson(it) }
    }

    @TypeConverter
    fun parsePurchasedProductVariants(jsonString: String): List<PurchasedProductVariant> {
        // An empty string, as produced from an empty list, maps back to an empty list, mirroring
        // parseRides.
        if (jsonString.isBlank())
            return listOf()
        return jsonString.split(RIDES_SEPARATOR).map {
            gson.fromJson(it, PurchasedProductVariant::class.java)
        }
    }

    companion object {
        /**
         * Separator between per-item JSON strings in list columns. Changing it would make lists
         * already stored split differently.
         */
        const val RIDES_SEPARATOR = "##"
    }
}
