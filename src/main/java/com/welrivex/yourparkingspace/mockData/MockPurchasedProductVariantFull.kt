package com.welrivex.yourparkingspace.mockData

import com.welrivex.yourparkingspace.common.domain.Driver
import com.welrivex.yourparkingspace.common.domain.DriverVehicle
import com.welrivex.yourparkingspace.common.domain.Location
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.common.domain.UberType
import java.util.Date

/**
 * purchaseTransactionId and purchasedProductId are fixed. data stays null here, while
 * MockUberPurchasedVariant supplies Uber data.
 */
fun MockPurchasedProductVariantFull(
    productId: String = "parent_product_id",
    key: String = "purchased_product_variant_key",
    name: String = "Purchased Product Variant Name",
    price: Double = 0.2,
    paidAt: Date = Date(),
    usedAt: Date? = null,
    refundedAt: Date? = null,
) = PurchasedProductVariantFull(
    purchaseTransactionId = 1,
    parkingProductId = productId,
    productVariantKey = key,
    purchasedProductId = "purchased_product_id",
    productVariantName = name,
    price = price,
    paidAt = paidAt,
    usedAt = usedAt,
    refundedAt = refundedAt,
    data = null,
    notifications = emptyList()
)

/**
 * Numbered from 1, and each call takes its own paidAt from the current time. A quantity below 1
 * gives an empty list.
 */
fun MockPurchasedProductVariantsFull(
    quantity: Int,
) = (1..quantity).map {
    MockPurchasedProductVariantFull(
        key = "purchased_product_variant_key_$it",
        name = "Purchased Product Variant Name $it",
    )
}

fun MockUberPurchasedVariant(): PurchasedProductVariantFull {
    // paidAt and the Uber data's requestedAt are each read from the clock, so they can differ
    // slightly.
    val paidAt = Date()
    val uberData = MockUberData()

    // The price matches the price inside the Uber data, so both read 7.37.
    return PurchasedProductVariantFull(
        purchaseTransactionId = 1,
        parkingProductId = "mock_purchased_product_id",
        productVariantKey = "park-and-go-uber",
        purchasedProductId = "purchased_product_id",
        productVariantName = "Uber Park & Go",
        price = 7.37,
        paidAt = paidAt,
        usedAt = null,
        refundedAt = null,
        data = uberData,
        notifications = emptyList()
    )
}

/**
 * All coordinates are zero, so only the formatted addresses give a usable location. The status is
 * DRIVER_ASSIGNED with a driver filled in, and the reference ids are left empty.
 */
fun MockUberData() =
    PurchasedProductData.PurchasedUberProductData(
        pickUp = Location(
            lat = 0.0,
            lng = 0.0,
            formattedAddress = "Sutton Station,\nSM1 2BL"
        ),
        destination = Location(
            lat = 0.0,
            lng = 0.0,
            formattedAddress = "Wallington Station,\nSM5 2BL"
        ),
        requestedAt = Date(),
        bookingRef = "",
        firebaseRef = "",
        quoteRef = "",
        fromPhone = "07111222333",
        uberType = UberType(
            estimatedTimeOfArrivalInMins = 6,
            name = "Uber XL",
            requestId = "",
            serviceId = ""
        ),
        driver = Driver(
            name = "John Doe",
            pictureUrl = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSX4S7t2AZFdbS10UqkJCR6T9z0gnrI7Cm9CaWCg18&s",
            vehicle = DriverVehicle(
                registration = "EK05EAT",
                color = "Silver",
                make = "Mercedes",
                model = "V200"
            ),
            phoneNumber = "07111222334"
        ),
        price = 7.37,
        status = PurchasedProductData.PurchasedUberProductData.RideStatus.DRIVER_ASSIGNED,
        rideProviderRef = ""
    )
