/*
 * Builds sample PurchasedProductVariantFull objects in two forms. The generic builders leave
 * productData null and links empty, and change only key and name per index.
 * MockUberPurchasedVariant instead fixes every field and attaches the ride details produced by
 * MockUberData as productData. Because MockUberData creates a new Date on each call, pickUpTime is
 * the moment of that call, so two Uber variants built at different times do not compare equal.
 */
package com.welrivex.yourparkingspace.mockData

import com.welrivex.yourparkingspace.common.domain.Driver
import com.welrivex.yourparkingspace.common.domain.DriverVehicle
import com.welrivex.yourparkingspace.common.domain.Location
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.common.domain.UberType
import java.util.Date

/**
 * id and purchasedProductId are fixed. productData stays null here, while
 * MockUberPurchasedVariant supplies Uber data.
 */
fun MockPurchasedProductVariantFull(
    productId: String = "parent_product_id",
    key: String = "purchased_product_variant_key",
    name: String = "Purchased Product Variant Name",
    price: Double = 0.2,
    usedAt: Date? = null,
    refundedAt: Date? = null,
) = PurchasedProductVariantFull(
    id = 1,
    productId = productId,
    variantKey = key,
    purchasedProductId = "purchased_product_id",
    name = name,
    price = price,
    usedAt = usedAt,
    refundRequestedAt = null,
    refundedAt = refundedAt,
    productData = null,
    links = emptyList()
)

/**
 * Numbered from 1. A quantity below 1 gives an empty list.
 */
fun MockPurchasedProductVariantsFull(
    quantity: Int,
) = (1..quantity).map {
    MockPurchasedProductVariantFull(
        key = "purchased_product_variant_key_$it",
        name = "Purchased Product Variant Name $it",
    )
}

/**
 * No parameters: every field is fixed, and the price of 7.37 matches the fareAmount set in
 * MockUberData.
 */
fun MockUberPurchasedVariant(): PurchasedProductVariantFull {
    val uberData = MockUberData()

    return PurchasedProductVariantFull(
        id = 1,
        productId = "mock_purchased_product_id",
        variantKey = "park-and-go-uber",
        purchasedProductId = "purchased_product_id",
        name = "Uber Park & Go",
        price = 7.37,
        usedAt = null,
        refundRequestedAt = null,
        refundedAt = null,
        productData = uberData,
        links = emptyList()
    )
}

/**
 * Both pick-up and drop-off sit at latitude and longitude 0.0, so only their address strings tell
 * them apart. The fare id, ride id and product id are empty strings and riderTrackingUrl is null.
 * The status is DRIVER_ASSIGNED, with a driver and vehicle filled in to match.
 */
fun MockUberData() =
    PurchasedProductData.PurchasedUberProductData(
        pickUp = Location(
            lat = 0.0,
            lng = 0.0,
            address = "Sutton Station,\nSM1 2BL"
        ),
        dropOff = Location(
            lat = 0.0,
            lng = 0.0,
            address = "Wallington Station,\nSM5 2BL"
        ),
        pickUpTime = Date(),
        fareId = "",
        firstName = "Jane",
        lastName = "Doe",
        phoneNumber = "07111222333",
        product = UberType(
            id = "",
            name = "Uber XL",
            capacity = 6,
            imageUrl = ""
        ),
        driver = Driver(
            name = "John Doe",
            imageUrl = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSX4S7t2AZFdbS10UqkJCR6T9z0gnrI7Cm9CaWCg18&s",
            vehicle = DriverVehicle(
                vrm = "EK05EAT",
                colour = "Silver",
                make = "Mercedes",
                model = "V200"
            ),
            phoneNumber = "07111222334"
        ),
        fareAmount = 7.37,
        status = PurchasedProductData.PurchasedUberProductData.RideStatus.DRIVER_ASSIGNED,
        rideId = "",
        riderTrackingUrl = null
    )
