package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.data.models.ApiData
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.Reservation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiReserveResponse (
    @Json(name = "reservation_id")
    val reservationId: Long? = null,
    val price: String? = null,
    @Json(name = "price_before_discount")
    val priceBeforeDiscount: Double? = null,
    @Json(name = "quote_id")
    val quoteId: Long? = null,
    val serviceFee: String? = null,
    val currency: ApiCurrency? = null,
    val billers: ApiData<List<ApiBiller>>?=null
) {
    companion object {
        fun toDomain(response: ApiReserveResponse): Reservation?{
            if(response.reservationId==null||response.price==null||
                response.priceBeforeDiscount==null||response.quoteId==null||
                response.currency==null||response.billers==null){
                return null
            }
            // Any biller that cannot be mapped invalidates the whole reservation
            if(response.billers.data.map{ApiBiller.toDomain(it)!=null}
                    .any{!it}){
                return null
            }
            // An absent service fee becomes "0.0". A currency missing its value or locale falls
            // back to GBP or en_GB separately, so a currency with value EUR and no locale yields
            // EUR with en_GB.
            return Reservation(
                reservationId = response.reservationId,
                price = response.price,
                priceBeforeDiscount = response.priceBeforeDiscount,
                quoteId = response.quoteId,
                serviceFee = response.serviceFee?:"0.0",
                currency = Currency(
                    value = response.currency.value?: "GBP",
                    locale =  response.currency.locale?: "en_GB"
                ),
                billers = response.billers.data.filter{ApiBiller.toDomain(it)!=null}.map{ApiBiller.toDomain(it)!!}
            )
        }
    }
}
