/*
 * Room type converters that store the booking model's nested objects in single text columns and
 * read them back. Most pairs write the object as JSON with Gson and read it back against the
 * matching class, and null stays null in both directions. A LatLng is instead kept as plain
 * "latitude, longitude" text. A list of purchased product variants becomes one string of JSON
 * objects joined by "##". Room picks a converter by its parameter and return types, so the writing
 * and reading side of each type must keep the same format or rows already stored stop reading
 * back.
 */
package com.welrivex.yourparkingspace.data.database

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.PurchasedProductVariant
import com.welrivex.yourparkingspace.domain.models.booking.Access
import com.welrivex.yourparkingspace.domain.models.booking.Actions
import com.welrivex.yourparkingspace.domain.models.booking.Address
import com.welrivex.yourparkingspace.domain.models.booking.Advert
import com.welrivex.yourparkingspace.domain.models.booking.Duration
import com.welrivex.yourparkingspace.domain.models.booking.Landlord
import com.welrivex.yourparkingspace.domain.models.booking.QrCode
import com.welrivex.yourparkingspace.domain.models.booking.Space
import com.welrivex.yourparkingspace.domain.models.booking.WhatThreeWords

import java.util.Date

/**
 * Every conversion builds a fresh default Gson instance, so no state is shared between calls and
 * no custom type adapters apply.
 */
class Converters {
    @TypeConverter
    fun currencyToString(currency: Currency?): String? = currency?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToCurrency(jsonString: String?): Currency? =
        jsonString?.let { Gson().fromJson(jsonString, Currency::class.java) }

    @TypeConverter
    fun dateToString(date: Date?): String? = date?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToDate(jsonString: String?): Date? =
        jsonString?.let { Gson().fromJson(jsonString, Date::class.java) }

    @TypeConverter
    fun durationToString(duration: Duration?): String? = duration?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToDuration(jsonString: String?): Duration? =
        jsonString?.let { Gson().fromJson(jsonString, Duration::class.java) }

    @TypeConverter
    fun accessToString(access: Access?): String? = access?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToAccess(jsonString: String?): Access? =
        jsonString?.let { Gson().fromJson(jsonString, Access::class.java) }

    @TypeConverter
    fun qrCodeToString(qrCode: QrCode?): String? = qrCode?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToQrCode(jsonString: String?): QrCode? =
        jsonString?.let { Gson().fromJson(jsonString, QrCode::class.java) }

    @TypeConverter
    fun advertToString(advert: Advert?): String? = advert?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToAdvert(jsonString: String?): Advert? =
        jsonString?.let { Gson().fromJson(jsonString, Advert::class.java) }

    @TypeConverter
    fun vehicleToString(vehicle: Vehicle?): String? = vehicle?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToVehicle(jsonString: String?): Vehicle? =
        jsonString?.let { Gson().fromJson(jsonString, Vehicle::class.java) }

    @TypeConverter
    fun spaceToString(space: Space?): String? = space?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToSpace(jsonString: String?): Space? =
        jsonString?.let { Gson().fromJson(jsonString, Space::class.java) }

    @TypeConverter
    fun latLngToString(latLng: LatLng?): String? = latLng?.let{ "${it.latitude}, ${it.longitude}" }

    @TypeConverter
    fun stringToLatLng(latLngString: String?): LatLng? =
        latLngString?.let {
            // Splitting "51.5, -0.12" on the comma gives "51.5" and " -0.12", and the second piece
            // keeps the leading space written by latLngToString. Text with no comma leaves one
            // piece, and parts[1] then throws IndexOutOfBoundsException.
            val parts = latLngString.split(",")
            LatLng(parts[0].toDouble(), parts[1].toDouble())
        }

    @TypeConverter
    fun landlordToString(landlord: Landlord?): String? = landlord?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToLandlord(jsonString: String?): Landlord? =
        jsonString?.let { Gson().fromJson(jsonString, Landlord::class.java) }

    @TypeConverter
    fun addressToString(address: Address?): String? = address?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToAddress(jsonString: String?): Address? =
        jsonString?.let { Gson().fromJson(jsonString, Address::class.java) }

    @TypeConverter
    fun whatThreeWordsToString(whatThreeWords: WhatThreeWords?): String? =
        whatThreeWords?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToWhatThreeWords(jsonString: String?): WhatThreeWords? =
        jsonString?.let { Gson().fromJson(jsonString, WhatThreeWords::class.java) }

    @TypeConverter
    fun actionsToString(actions: Actions?): String? = actions?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToActions(jsonString: String?): Actions? =
        jsonString?.let { Gson().fromJson(jsonString, Actions::class.java) }

    // Each variant is stored as its own JSON object, separated by "##"
    @TypeConverter
    fun purchasedProductVariantListToString(purchasedProductVariantList: List<PurchasedProductVariant>): String {
        // An empty list joins to an empty string, and a single variant gives its JSON with no
        // separator. Two variants give "{...}##{...}".
        return purchasedProductVariantList.joinToString(separator = "##") {
            Gson().toJson(it)
        }
    }

    @TypeConverter
    fun stringToPurchasedProductVariantList(jsonString: String): List<PurchasedProductVariant> {
        // Blank text is checked first because splitting "" yields one empty piece rather than
        // none, which would be handed to Gson instead of giving back an empty list. For
        // "{...}##{...}" the split gives two pieces, each parsed as one variant.
        return if (jsonString.isBlank()) emptyList() else jsonString.split("##").map {
            Gson().fromJson(
                it,
                PurchasedProductVariant::class.java
            )
        }
    }
}
