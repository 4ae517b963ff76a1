package unnamed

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
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.data.models.MapMarker
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.domain.models.QuoteStatus
import com.welrivex.yourparkingspace.domain.models.SearchResult
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.ui.component.ChargeMarker
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Custom renderer class for rendering Google Maps [Marker]s
 */
class MapMarkerRenderer constructor(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MapMarker>,
) : DefaultClusterRenderer<MapMarker>(context, map, clusterManager) {
    /**
     * [NumberFormat] lazy instance for Currency formatting, used in Marker pricing.
     */
    private val currencyFormat by lazy {
        // The number layout stays UK while the currency symbol is replaced per space before each
        // format call, so this one instance is reused and changed across markers.
        NumberFormat.getCurrencyInstance(Locale.UK)
    }

    /**
     * [SimpleDateFormat] instance used for formatting future [SpaceSearchResult.availableFrom] dates.
     */
    private val dateFormat = SimpleDateFormat(" d/MM/yy ")

    /**
     * Base instance of [IconGenerator] for generating marker design from Android View.
     * Used as default Style for space Markers.
     */
    private val defaultIconFactory = IconGenerator(context).apply {
        // The layout is inflated without a parent and handed to the generator as its whole
        // content.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_space_marker, null, false)
        (layout as FrameLayout).apply {
            // Set layout background Drawable.
            setBackgroundResource(R.drawable.bg_space_marker)
            // Here `this` is the inflated FrameLayout, not the IconGenerator, so the layout with
            // its background becomes the icon content.
            setContentView(this)
        }
        // Clearing the generator's own background leaves only the layout's drawable, with no
        // default bubble drawn around it.
        setBackground(null)
        // Set font style.
        setTextAppearance(R.style.SpaceMarkerText)
    }

    /**
     * Base instance of [IconGenerator] for generating marker design from Android View.
     * Used as custom Style for location id and zone id space Markers.
     */
    private val locationIconFactory = IconGenerator(context).apply {
        val layout = LayoutInflater.from(context).inflate(R.layout.view_space_marker, null, false)
        (layout as FrameLayout).apply {
            // Set layout background Drawable.
            setBackgroundResource(R.drawable.bg_location_marker)
            setContentView(this)
        }
        setBackground(null)
        setTextAppearance(R.style.LocationMarkerText)
    }

    /**
     * This is a single shared instance: formatClusterPriceText restyles it before every cluster
     * icon is made.
     */
    private val clusterIconFactory = ClusterIconFactory(context)

    private val chargeIconFactory = IconGenerator(context).apply {
        setContentView(ChargeMarker(context))
        setBackground(null)
    }

    init {
        // shouldRenderAsCluster always returns false, so every item goes through
        // beforeItemRendered and the cluster hooks below do nothing.
        minClusterSize = 1
    }

    /**
     * Check whether this class should render the given [Cluster] as a cluster or as individual markers.
     *
     * @param cluster the Cluster that will be rendered
     * @return true if the Cluster should be rendered as a cluster; always false here
     */
    override fun shouldRenderAsCluster(cluster: Cluster<MapMarker>) = false

    /**
     * Create the BitMap for the custom Marker depending on its kind.
     *
     * @param marker MapMarker that will be rendered.
     * @return the BitMap for the Marker
     */
    fun getMarkerBitmap(marker: MapMarker) = when (marker) {
        is MapMarker.ClusteredParkTabMarker -> {
            when {
                // A group holding one space is drawn as a plain space marker, never as a count of
                // one. An empty list goes to createClusterBitmap.
                marker.spaces.size == 1 -> createSpaceBitmap(marker.spaces.first(), marker.type, marker.value)
                else -> createClusterBitmap(marker)
            }
        }
        is MapMarker.ChargeTabMarker -> {
            // All charge markers share the same icon, with no per-item text.
            chargeIconFactory.makeIcon()
        }
        else -> throw Exception("Unknown MapMarker for type ${marker.type}")
    }


    private fun createClusterBitmap(marker: MapMarker.ClusteredParkTabMarker): Bitmap {
        // Prices of -1.0 and quote-required spaces are ignored. For example, prices -1.0, 4.5 and
        // 3.0, with 3.0 quote-required, give 4.5. The result is null when nothing is left,
        // including for an empty list.
        val minPrice =
            marker.spaces.filter { it.price != -1.0 && it.quoteStatus != QuoteStatus.QUOTE_REQUIRED }.minByOrNull { it.price }?.price
        val clusterItemCount = marker.spaces.size
        // This call sets the style on clusterIconFactory, so it has to run before makeIcon below.
        val priceText = formatClusterPriceText(marker, minPrice)
        // Only SpaceSearchResult entries count here. A cluster with no such entries, or only
        // unavailable ones, shows the default text.
        val clusterHasQuotableBookings = marker.spaces.filterIsInstance<SpaceSearchResult>().any { it.quoteStatus == QuoteStatus.QUOTE_REQUIRED }
        val clusterHasBookings = marker.spaces.filterIsInstance<SpaceSearchResult>().any { it.quoteStatus != QuoteStatus.QUOTE_UNAVAILABLE }
        return if (clusterHasBookings) {
            // One quote-required space is enough to hide the cluster price completely.
            clusterIconFactory.makeIcon(clusterItemCount, if (clusterHasQuotableBookings) "" else priceText)
        } else {
            clusterIconFactory.makeIcon(clusterItemCount, context.getString(R.string.space_marker_price_text_default))
        }
    }

    private fun formatClusterPriceText(marker: MapMarker.ClusteredParkTabMarker, minPrice: Double?): String {
        return when (marker.type) {
            MarkerType.SOLD_OUT_PARKING_SPACE -> {
                clusterIconFactory.setStyle(R.style.SoldOutMarkerText)
                context.getString(R.string.space_marker_price_text_default)
            }
            else -> {
                clusterIconFactory.setStyle(R.style.SpaceMarkerText)
                minPrice?.let {
                    // The whole cluster uses the first space's currency. This point is reached
                    // only when minPrice is non-null, so the list is not empty.
                    currencyFormat.currency = NumberFormat.getCurrencyInstance(marker.spaces.first().currency.locale).currency
                    currencyFormat.format(minPrice)
                }
            }
        } ?: ""
    }

    /**
     * Create a Space Marker design Bitmap.
     *
     * @param space a space to apply styles to.
     * @param markerType a type of space Marker to apply styles to.
     * @return BitMap to give [Marker] via [beforeItemRendered]
     */
    private fun createSpaceBitmap(space: SearchResult, markerType: MarkerType, value: Double?): Bitmap {
        // Location-id and zone-id markers use the location style. Every other type uses the
        // default space style.
        val iconFactory = when (markerType) {
            // Check if it's an id style space marker
            MarkerType.LOCATION_ID_SPACE,
            MarkerType.MPP_ZONE_ID_SPACE,
            -> locationIconFactory
            else -> defaultIconFactory
        }

        // Quote status is checked before marker type, so a quote-required space shows empty text
        // whatever its type.
        val text = when (space.quoteStatus) {
            QuoteStatus.QUOTE_REQUIRED -> ""
            QuoteStatus.QUOTE_UNAVAILABLE -> context.getString(R.string.space_marker_price_text_default)
            else -> formatSpaceText(space, markerType, value)
        }
        // formatSpaceText sets the text appearance, so it has to run before makeIcon.
        return iconFactory.makeIcon(text)
    }

    private fun formatSpaceText(space: SearchResult, markerType: MarkerType, value: Double?): String {
        return when (markerType) {
            MarkerType.LOCATION_ID_SPACE,
            MarkerType.MPP_ZONE_ID_SPACE,
            -> {
                locationIconFactory.setTextAppearance(R.style.LocationMarkerText)
                // A null siteId gives an empty label.
                space.siteId?.toString() ?: ""
            }
            MarkerType.SOLD_OUT_PARKING_SPACE -> {
                defaultIconFactory.setTextAppearance(R.style.SoldOutMarkerText)
                context.getString(R.string.space_marker_price_text_default)
            }
            // A result that is not a SpaceSearchResult, or has no availableFrom, ends up as "".
            MarkerType.BOOKABLE_LATER_PARKING_SPACE -> {
                defaultIconFactory.setTextAppearance(R.style.SpaceMarkerText)
                (space as? SpaceSearchResult)?.availableFrom?.let { dateFormat.format(it) }
            }
            else -> {
                defaultIconFactory.setTextAppearance(R.style.SpaceMarkerText)

                // A null value gives "". For example, 3.5 in pounds shows as "£3.50".
                value?.let {
                    currencyFormat.currency = NumberFormat.getCurrencyInstance(space.currency.locale).currency
                    currencyFormat.format(value)
                }
            }
        } ?: ""
    }

    /**
     * Custom Marker startup and UI changes.
     */
    override fun beforeItemRendered(item: MapMarker, markerOptions: MarkerOptions) {
        // Search-location pins use a fixed drawable centred on the point at full opacity. Every
        // other item goes through getMarkerBitmap, which throws for any unsupported subtype.
        if (item is MapMarker.SearchLocationMapMarker) {
            markerOptions
                .icon(
                    BitmapDescriptorFactory.fromResource(
                        when (item.forChargeTab) {
                            true -> R.drawable.ic_search_location_charge
                            false -> R.drawable.ic_search_location_park
                        },
                    ),
                )
                .anchor(0.5f, 0.5f)
                .alpha(1f)
        } else {
            // An anchor of 0.8 puts the map point near the bottom of the bitmap. Quote-required
            // markers are drawn at 0.8 alpha and all others at 0.7.
            val bitmap = getMarkerBitmap(item)
            markerOptions
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 0.8f)
                .alpha(
                    if (item.quoteStatus == QuoteStatus.QUOTE_REQUIRED) 0.8f else 0.7f,
                )
        }
    }

    /**
     * These hooks are no-ops because nothing is rendered as a cluster and items need no work after
     * rendering.
     */
    override fun onItemRendered(item: MapMarker, marker: Marker) = Unit

    override fun beforeClusterRendered(cluster: Cluster<MapMarker>, markerOptions: MarkerOptions) = Unit

    override fun onClusterRendered(cluster: Cluster<MapMarker>, marker: Marker) = Unit
}
