/*
 * Turns each MapMarker into a Google Maps marker icon, and draws every item on its own because
 * library clustering is switched off. Parking markers get bitmaps from IconGenerator instances
 * built once in init. A marker that holds several spaces uses ParkClusterIconGenerator to show a
 * count plus a price or sold-out label. Each text helper sets the text appearance on a shared
 * generator before it returns the string, so the text must be produced before makeIcon is called
 * on that generator. priceFormat and the generators are mutable state reused for every marker, so
 * each marker's currency and style are set just before it is drawn.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.data.models.MapMarker
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.domain.models.QuoteStatus
import com.welrivex.yourparkingspace.domain.models.SearchResult
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.ui.component.ChargeMarker
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

class MapClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MapMarker>
) : DefaultClusterRenderer<MapMarker>(context, map, clusterManager) {
    /**
     * Formats with UK conventions, and the currency is swapped for each marker before formatting,
     * so a pound value of 12.5 prints as £12.50.
     */
    private val priceFormat by lazy { NumberFormat.getCurrencyInstance(Locale.UK) }
    /**
     * The pattern uses the default locale, and its leading and trailing spaces become part of the
     * marker text.
     */
    private val dateFormat = SimpleDateFormat(" d/MM/yy ")

    private val parkIconGenerator: IconGenerator
    private val parkIdIconGenerator: IconGenerator
    private val parkClusterIconGenerator: ParkClusterIconGenerator
    private val chargeIconGenerator: IconGenerator

    init {
        // Standard price marker: the inflated text layout sits on the space_marker drawable, and
        // the generator's own background is cleared so only that drawable shows.
        parkIconGenerator = IconGenerator(context).apply {
            val view = LayoutInflater.from(context).inflate(R.layout.map_marker_text, null, false) as FrameLayout
            view.setBackgroundResource(R.drawable.space_marker)
            setContentView(view)
            setBackground(null)
            setTextAppearance(R.style.MapMarkerText)
        }
        // Same layout on a white drawable, used for markers that show a site ID instead of a
        // price.
        parkIdIconGenerator = IconGenerator(context).apply {
            val view = LayoutInflater.from(context).inflate(R.layout.map_marker_text, null, false) as FrameLayout
            view.setBackgroundResource(R.drawable.space_marker_white)
            setContentView(view)
            setBackground(null)
            setTextAppearance(R.style.IdMapMarkerText)
        }
        parkClusterIconGenerator = ParkClusterIconGenerator(context)
        chargeIconGenerator = IconGenerator(context).apply {
            setContentView(ChargeMarker(context))
            setBackground(null)
        }

        // Because shouldRenderAsCluster returns false, the library never draws its own cluster
        // bubbles; grouping of several spaces comes from ClusteredParkTabMarker instead.
        minClusterSize = 1
    }

    override fun shouldRenderAsCluster(cluster: Cluster<MapMarker>) = false

    /**
     * Search-location markers use a fixed drawable centred on the point, with a z-index of 1 so
     * they sit above all parking markers.
     */
    override fun onBeforeClusterItemRendered(item: MapMarker, markerOptions: MarkerOptions) {
        if (item is MapMarker.SearchLocationMapMarker) {
            // Any value other than true falls back to the plain search icon.
            val id = when (item.forChargeTab){
                true -> R.drawable.search_location_marker_charge
                else -> R.drawable.search_location_marker
            }
            markerOptions
                .icon(BitmapDescriptorFactory.fromResource(id))
                .anchor(0.5f, 0.5f)
                .zIndex(1f)
        } else {
            val bitmap = generateMapMarkerIconBitmap(item)
            // Quote-required markers draw at 0.8, above the 0.7 used by the rest, so they stay on
            // top where markers overlap.
            val pos = when (item.quoteStatus) {
                QuoteStatus.QUOTE_REQUIRED -> 0.8f
                else -> 0.7f
            }
            // An anchor of 0.8 puts the point 80% of the way down the bitmap on the map
            // coordinate, centred horizontally.
            markerOptions
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 0.8f)
                .zIndex(pos)
        }
    }

    /**
     * Search-location markers never reach this method. A park-tab marker with exactly one space
     * gets a single-space icon, one with more spaces gets a cluster icon, and any other subtype
     * throws.
     */
    private fun generateMapMarkerIconBitmap(mapMarker: MapMarker): Bitmap {
        return when (mapMarker) {
            is MapMarker.ClusteredParkTabMarker -> if (mapMarker.spaces.count() == 1) {
                generateSingleSpaceBitmap(mapMarker.spaces.first(), mapMarker.type, mapMarker.value)
            } else {
                generateMultiSpaceBitmap(mapMarker)
            }
            is MapMarker.ChargeTabMarker -> chargeIconGenerator.makeIcon()
            else -> throw Exception("Unknown MapMarker for type ${mapMarker.type}")
        }
    }

    private fun generateSingleSpaceBitmap(
        space: SearchResult,
        markerType: MarkerType,
        value: Double?
    ): Bitmap {
        // ID-type markers use the white generator, and every other type uses the standard one.
        val iconGenerator = when (markerType) {
            MarkerType.LOCATION_ID_SPACE,
            MarkerType.MPP_ZONE_ID_SPACE -> parkIdIconGenerator
            else -> parkIconGenerator
        }
        // The quote-required and unavailable branches set no text appearance here, so the
        // generator keeps whatever appearance its last use left.
        val text = when (space.quoteStatus) {
            QuoteStatus.QUOTE_REQUIRED -> ""
            QuoteStatus.QUOTE_UNAVAILABLE -> context.getString(R.string.parking_sold_out)
            else -> generateSingleSpaceMarkerText(space, markerType, value)
        }
        return iconGenerator.makeIcon(text)
    }

    private fun generateMultiSpaceBitmap(mapMarker: MapMarker.ClusteredParkTabMarker): Bitmap {
        val spaces = mapMarker.spaces
        // Cheapest price among the spaces, skipping the -1.0 price value and quote-required
        // spaces; prices 8.0, -1.0 and 5.5 give 5.5, and the result is null if nothing is left.
        val marker = spaces
            .filter { it.price != -1.0 }
            .filter { it.quoteStatus != QuoteStatus.QUOTE_REQUIRED }
            .minByOrNull { it.price }

        return spaces.count().let { count ->
            val value = (marker?.price)
            // Always computed, as it also sets the cluster text appearance
            val priceText = generateMultiSpacePriceText(mapMarker, value)
            // Sold-out takes precedence over quote-required, which takes precedence over the
            // price. all() is true on an empty list, so a group with no SpaceSearchResult gets the
            // sold-out label.
            when {
                spaces
                    .filterIsInstance<SpaceSearchResult>()
                    .all { it.quoteStatus == QuoteStatus.QUOTE_UNAVAILABLE } ->
                    parkClusterIconGenerator.makeIcon(count, context.getString(R.string.parking_sold_out))

                spaces
                    .filterIsInstance<SpaceSearchResult>()
                    .any { it.quoteStatus == QuoteStatus.QUOTE_REQUIRED } ->
                    parkClusterIconGenerator.makeIcon(count, "")

                else -> parkClusterIconGenerator.makeIcon(count, priceText)
            }
        }
    }

    /**
     * Sets the matching style on the generator the label will be drawn with, then returns the
     * label. ID types show siteId, or an empty string when siteId is null.
     */
    private fun generateSingleSpaceMarkerText(
        space: SearchResult,
        markerType: MarkerType,
        value: Double?
    ): String {
        return when (markerType) {
                MarkerType.LOCATION_ID_SPACE,
                MarkerType.MPP_ZONE_ID_SPACE -> {
                    parkIdIconGenerator.setTextAppearance(R.style.IdMapMarkerText)
                    space.siteId?.toString() ?: ""
                }
            MarkerType.SOLD_OUT_PARKING_SPACE -> {
                parkIconGenerator.setTextAppearance(R.style.SoldOutMapMarkerText)
                context.getString(R.string.parking_sold_out)
            }
            MarkerType.BOOKABLE_LATER_PARKING_SPACE -> {
                parkIconGenerator.setTextAppearance(R.style.MapMarkerText)
                // A space that is not a SpaceSearchResult, or has no availableFrom, gets an empty
                // label.
                val date =
                    (space as? SpaceSearchResult)?.availableFrom?.let {
                        dateFormat.format(it)
                    }
                date ?: ""
            }
            else -> {
                parkIconGenerator.setTextAppearance(R.style.MapMarkerText)
                if (value == null) {
                    ""
                } else {
                    // The currency comes from the space's own locale, while the symbols and
                    // grouping stay UK.
                    priceFormat.currency =
                        NumberFormat.getCurrencyInstance(space.currency.toJavaLocale()).currency
                    priceFormat.format(value)
                }
            }
        }
    }

    /**
     * Builds the price label for a grouped marker: the sold-out type replaces the price, and a
     * null price gives an empty label.
     */
    private fun generateMultiSpacePriceText(
        mapMarker: MapMarker.ClusteredParkTabMarker,
        price: Double?
    ): String {
        return when (mapMarker.type) {
            MarkerType.SOLD_OUT_PARKING_SPACE -> {
                parkClusterIconGenerator.setTextAppearance(R.style.SoldOutMapMarkerText)
                context.getString(R.string.parking_sold_out)
            }
            else -> {
                parkClusterIconGenerator.setTextAppearance(R.style.MapMarkerText)
                if (price == null) {
                    ""
                } else {
                    // The first space's currency is used for the whole group, so the cheapest
                    // price is shown in that currency.
                    priceFormat.currency =
                        NumberFormat.getCurrencyInstance(mapMarker.spaces.first().currency.toJavaLocale()).currency
                    priceFormat.format(price)
                }
            }
        }
    }

    /**
     * These empty overrides replace the base renderer's update handling, so these callbacks change
     * nothing on markers already on the map.
     */
    override fun onClusterItemUpdated(item: MapMarker, marker: Marker) {
        // no op
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MapMarker>, markerOptions: MarkerOptions) {
        // no op
    }

    override fun onClusterUpdated(cluster: Cluster<MapMarker>, marker: Marker) {
        // no op
    }
}
