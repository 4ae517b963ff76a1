/*
 * Holds a space search result that implements SearchResult, with defaults of GBP currency, a
 * NO_QUOTE price, an Int.MAX_VALUE mile distance and a QUOTE_SET quote status.
 */
package com.welrivex.yourparkingspace.domain.models

data class MppSearchResult(
    override val spaceId: String,
    override val title: String,
    override val thumbnailIconUrl: String?,
    override val siteId: Long,
    override val geoData: List<GeoPoint>,
    override val currency: Currency = Currency("GBP", "en_gb"),
    override val price: Double = SearchResult.NO_QUOTE,
    override val distance: Distance = Distance(Int.MAX_VALUE.toDouble(), "${Integer.MAX_VALUE} mi"),
    override var quoteStatus: QuoteStatus = QuoteStatus.QUOTE_SET
) : SearchResult
