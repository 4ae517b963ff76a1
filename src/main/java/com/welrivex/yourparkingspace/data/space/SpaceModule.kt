/*
 * Tells Hilt which concrete class to inject for each space, booking, product and MPP interface
 * used across the app. Every function is an abstract @Binds method, so Dagger generates no body
 * for it. Dagger takes the parameter type as the implementation and the return type as the
 * interface, and the function and parameter names play no part. The module is installed in
 * SingletonComponent, so the bindings are visible app-wide, but none carries a scope annotation
 * here, so any sharing of instances depends on how each implementation class is annotated.
 */
package com.welrivex.yourparkingspace.data.space

import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApiImpl
import com.welrivex.yourparkingspace.data.space.api.ProductsApi
import com.welrivex.yourparkingspace.data.space.api.ProductsApiImpl
import com.welrivex.yourparkingspace.data.space.api.SpaceApi
import com.welrivex.yourparkingspace.data.space.api.SpaceApiImpl
import com.welrivex.yourparkingspace.data.space.usecase.CreateSpaceReviewImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetAnprSessionImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetBookingDetailsImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetEditBookingQuoteImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetLongTermQuoteImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetMppExtensionQuoteImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetMppQuoteImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetMppSpaceDetailsImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetMultiQuoteImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetQuoteUseCaseImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetReferralQuoteImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetShortTermQuoteImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetSpaceAccessInfoImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetSpaceDetailsImpl
import com.welrivex.yourparkingspace.data.space.usecase.GetSpaceReviewsImpl
import com.welrivex.yourparkingspace.data.space.usecase.PurchaseMppSpaceImpl
import com.welrivex.yourparkingspace.data.space.usecase.PurchaseSpacesImpl
import com.welrivex.yourparkingspace.data.space.usecase.ReserveSpaceImpl
import com.welrivex.yourparkingspace.data.space.usecase.UpdateBookingImpl
import com.welrivex.yourparkingspace.data.space.usecase.UpdateMppPurchaseImpl
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.GetPostBookingProductQuotesImpl
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.GetUberRideQuotesImpl
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.IsUberSupportedAreaImpl
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.PurchaseBookingExtrasImpl
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.SearchForProductsImpl
import com.welrivex.yourparkingspace.data.space.usecase.mpp.GetMppTariffImpl
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteUseCase
import com.welrivex.yourparkingspace.domain.usecase.CreateSpaceReview
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMppExtensionQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMppQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews
import com.welrivex.yourparkingspace.domain.usecase.PurchaseBookingExtras
import com.welrivex.yourparkingspace.domain.usecase.PurchaseMppSpace
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import com.welrivex.yourparkingspace.domain.usecase.ReserveSpace
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import com.welrivex.yourparkingspace.domain.usecase.UpdateMppPurchase
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetUberRideQuotes
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.IsUberSupportedArea
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SpaceModule {

    /**
     * The API interfaces are bound here like the use cases, so use-case implementations can ask
     * for SpaceApi, ProductsApi or BookSpacesApi without knowing their concrete classes.
     */
    @Binds
    abstract fun bindsSpaceApi(spaceApiImpl: SpaceApiImpl): SpaceApi

    @Binds
    abstract fun bindsGetSpaceDetails(getSpaceDetails: GetSpaceDetailsImpl): GetSpaceDetails

    @Binds
    abstract fun bindsGetSpaceAccessInfo(getSpaceAccessInfo: GetSpaceAccessInfoImpl): GetSpaceAccessInfo

    @Binds
    abstract fun bindsGetSpaceReviews(getSpaceReviews: GetSpaceReviewsImpl): GetSpaceReviews

    @Binds
    abstract fun bindsProductsApi(productsApiImpl: ProductsApiImpl): ProductsApi

    @Binds
    abstract fun bindsSearchForProducts(impl: SearchForProductsImpl) : SearchForProducts

    @Binds
    abstract fun bindsCreateSpaceReview(impl: CreateSpaceReviewImpl): CreateSpaceReview

    /**
     * IsUberSupportedArea and GetUberRideQuotes come from the ancillaryProducts packages on both
     * sides; the binding works on types, so package placement does not matter to Dagger.
     */
    @Binds
    abstract fun bindsIsUberSupportedArea(impl: IsUberSupportedAreaImpl): IsUberSupportedArea

    @Binds
    abstract fun bindsGetUberRideQuotes(impl: GetUberRideQuotesImpl): GetUberRideQuotes

    /**
     * GetQuoteUseCase is imported from domain.account.usecase, unlike the other use cases, and the
     * function name bindsGetQuote does not need to match the type name.
     */
    @Binds
    abstract fun bindsGetQuote(impl: GetQuoteUseCaseImpl): GetQuoteUseCase

    @Binds
    abstract fun bindsGetMultiQuote(impl: GetMultiQuoteImpl): GetMultiQuote

    @Binds
    abstract fun bindsGetPostBookingProductQuotes(impl: GetPostBookingProductQuotesImpl): GetPostBookingProductQuotes

    /**
     * PurchaseBookingExtras is imported from domain.usecase while its implementation sits in the
     * ancillaryProducts data package; a binding only requires the implementation to be a subtype
     * of the interface.
     */
    @Binds
    abstract fun bindsPurchaseBookingExtras(impl: PurchaseBookingExtrasImpl): PurchaseBookingExtras

    /**
     * The bind and binds prefixes are mixed across this module; Dagger ignores function names, so
     * renaming one is harmless as long as the signature stays the same.
     */
    @Binds
    abstract fun bindUpdateBooking(impl: UpdateBookingImpl): UpdateBooking

    @Binds
    abstract fun bindPurchaseSpaces(impl: PurchaseSpacesImpl): PurchaseSpaces

    @Binds
    abstract fun bindsGetEditBookingQuote(impl: GetEditBookingQuoteImpl): GetEditBookingQuote

    @Binds
    abstract fun bindsGetAnprSession(impl: GetAnprSessionImpl): GetAnprSession

    /**
     * Binds the singular ReserveSpaceImpl to ReserveSpace even though the function and parameter
     * names use the plural; only the types decide the binding.
     */
    @Binds
    abstract fun bindsReserveSpaces(reserveSpacesImpl: ReserveSpaceImpl): ReserveSpace

    @Binds
    abstract fun bindsGetLongTermQuote(impl: GetLongTermQuoteImpl): GetLongTermQuote

    @Binds
    abstract fun bindsGetShortTermQuote(impl: GetShortTermQuoteImpl): GetShortTermQuote

    @Binds
    abstract fun bindsGetReferralQuote(impl: GetReferralQuoteImpl): GetReferralQuote

    /**
     * Anything that injects BookSpacesApi receives a BookSpacesApiImpl instance.
     */
    @Binds
    abstract fun bindsBookSpacesApi(bookSpacesApiImpl: BookSpacesApiImpl): BookSpacesApi

    @Binds
    abstract fun bindsGetBookingDetails(impl: GetBookingDetailsImpl): GetBookingDetails


    /**
     * The remaining bindings cover the MPP use cases: quote, extension quote, purchase update,
     * purchase, space details and tariff, each with its own implementation class.
     */
    @Binds
    abstract fun bindsGetMppQuote(impl: GetMppQuoteImpl): GetMppQuote

    @Binds
    abstract fun bindsGetMppExtensionQuote(impl: GetMppExtensionQuoteImpl): GetMppExtensionQuote

    @Binds
    abstract fun bindUpdateMppPurchase(impl: UpdateMppPurchaseImpl): UpdateMppPurchase

    @Binds
    abstract fun bindPurchaseMppSpace(impl: PurchaseMppSpaceImpl): PurchaseMppSpace

    /**
     * The parameter name getMppLocationDetails differs from the bound type GetMppSpaceDetailsImpl;
     * Dagger uses only the type.
     */
    @Binds
    abstract fun bindsGetMppSpaceDetails(getMppLocationDetails: GetMppSpaceDetailsImpl): GetMppSpaceDetails

    @Binds
    abstract fun bindsGetMppTariff(useCase: GetMppTariffImpl): GetMppTariff
}
