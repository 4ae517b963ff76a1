package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.common.data.model.ApiProductLink
import com.welrivex.yourparkingspace.data.models.ApiLanguageCodedString
import com.welrivex.yourparkingspace.data.models.ApiStyle
import com.welrivex.yourparkingspace.data.space.api.models.ApiImageUrls
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiProduct(
    val id: String,
    val key: String,
    val name: ApiLanguageCodedString,
    val description: ApiLanguageCodedString,
    @Json(name = "parking_type")
    val parkingType: List<String>,
    val variants: List<ApiProductVariant>,
    val images: ApiImageUrls?,
    @Json(name = "additional_information")
    val additionalInfo: ApiProductAdditionalInfo?,
    @Json(name = "max_selectable_variants")
    val maxSelectableVariants: Int?,
    val style: ApiStyle?,
    val configurable: Boolean,
    val links: List<ApiProductLink>?
) {
    fun toDomain(): Product {
        // Parking types follow the order of ProductParkingType.values(), not the API list order. A
        // raw string that matches no enum value is dropped, and a duplicated string still yields
        // one entry. A null links list becomes an empty list, while missing images, additionalInfo
        // and style stay null.
        return Product(
            id = id,
            key = key,
            name = name.string,
            description = description.string,
            parkingType = ProductParkingType.values().filter { parkingType.contains(it.value) },
            imageUrls = images?.toDomain(),
            variants = variants
                .map { it.toDomain(productId = id, productName = name.string, configurable = configurable) },
            additionalInfo = additionalInfo?.toDomain(),
            maxSelectableVariants = maxSelectableVariants,
            style = style?.toDomain(),
            configurable = configurable,
            links = links?.map { it.toProductLink() } ?: emptyList()
        )
    }
}
