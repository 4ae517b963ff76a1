/*
 * Draws parking-space, airport-parking and charge-point markers on a Google Map through the
 * maps-utils clustering library, turning price labels into pin bitmaps. The constructor prepares
 * one IconGenerator for each look: plain, selected, cluster, airport, selected airport and charge
 * point. The cluster manager then calls the onBefore...Rendered hooks, which pick a generator by
 * marker type and by whether the marker's id equals the selected field. A group becomes one
 * cluster pin only when its items share a position and none is a charge point, and that pin shows
 * the lowest known price. setSelected only stores an id, and refreshMarkerIcon redraws a marker
 * that is already shown so it uses the current selection.
 */
package com.welrivex.yourparkingspace.search.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.welrivex.yourparkingspace.R;

import java.text.NumberFormat;
import java.util.Locale;

class ParkingSpaceRenderer extends DefaultClusterRenderer<SpaceMarker> {

    private final IconGenerator iconGenerator;
    private final IconGenerator selectedIconGenerator;
    private final IconGenerator clusterIconGenerator;
    private final IconGenerator airportIconGenerator;
    private final IconGenerator airportSelectedIconGenerator;
    private final IconGenerator chargePointIconGenerator;
    private final String spacesFormat;
    /**
     * Id of the selected marker, where -1 means nothing is selected. Renders compare each marker
     * id against it, so a change shows only on markers drawn or refreshed afterwards.
     */
    private long selected = -1;
    private Typeface boldFont;

    /**
     * Creates a new cluster renderer.
     *  @param context The context used to inflate marker layouts and load resources.
     * @param map The map to render clusters on.
     * @param clusterManager The cluster manager that clusters are being added to.
     */
    public ParkingSpaceRenderer(Context context, GoogleMap map, ClusterManager<SpaceMarker> clusterManager) {
        super(context, map, clusterManager);

        boldFont = ResourcesCompat.getFont(context, R.font.mont_bold);

        iconGenerator = new IconGenerator(context.getApplicationContext());
        selectedIconGenerator = new IconGenerator(context.getApplicationContext());
        clusterIconGenerator = new IconGenerator(context.getApplicationContext());

        // SINGLE
        FrameLayout singleLayout = (FrameLayout) LayoutInflater
                .from(context)
                .inflate(R.layout.marker_text, null, false);

        singleLayout.setBackgroundResource(R.drawable.pin_unselected_single);
        iconGenerator.setContentView(singleLayout);
        // Clearing the generator background leaves the inflated layout's own pin drawable as the
        // whole bitmap, instead of the generator's default bubble.
        iconGenerator.setBackground(null);
        iconGenerator.setTextAppearance(context, R.style.TextAppearance_Yps_MapMarker);

        //selected
        FrameLayout singleSelectedLayout = (FrameLayout) LayoutInflater
                .from(context)
                .inflate(R.layout.marker_text, null, false);

        singleSelectedLayout.setBackgroundResource(R.drawable.pin_selected_single);
        selectedIconGenerator.setContentView(singleSelectedLayout);
        selectedIconGenerator.setBackground(null);
        selectedIconGenerator.setTextAppearance(context, R.style.TextAppearance_Yps_MapMarker_Selected);

        // CLUSTERS
        FrameLayout clusterLayout = (FrameLayout) LayoutInflater.from(context)
                .inflate(R.layout.cluster_marker_text, null, false);

        clusterLayout.setBackgroundResource(R.drawable.pin_unselected_multiple);
        clusterIconGenerator.setContentView(clusterLayout);
        clusterIconGenerator.setBackground(null);
        clusterIconGenerator.setTextAppearance(context, R.style.TextAppearance_Yps_MapMarker);

        // Charge Point
        chargePointIconGenerator = new IconGenerator(context.getApplicationContext());
        // No content view is set here, so makeIcon() with no text yields just the charge-point pin
        // drawable.
        chargePointIconGenerator.setBackground(context.getDrawable(R.drawable.charge_point_pin));

        // AIRPORT PARKING
        FrameLayout airportIcon = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.marker_airport, null);
        ((ImageView) airportIcon.findViewById(R.id.flight_icon))
                .setImageDrawable(context.getDrawable(R.drawable.ic_flight_18dp));
        airportIconGenerator = new IconGenerator(context.getApplicationContext());
        airportIconGenerator.setContentView(airportIcon);
        airportIconGenerator.setBackground(null);
        airportIconGenerator.setTextAppearance(context, R.style.TextAppearance_Yps_MapMarker);

        // AIRPORT PARKING - SELECTED
        FrameLayout airportSelectedIcon = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.marker_airport, null);
        ((ImageView) airportSelectedIcon.findViewById(R.id.flight_icon))
                .setImageDrawable(context.getDrawable(R.drawable.ic_flight_18dp_white));
        airportSelectedIcon.setBackgroundResource(R.drawable.pin_selected_single);
        airportSelectedIconGenerator = new IconGenerator(context.getApplicationContext());
        airportSelectedIconGenerator.setContentView(airportSelectedIcon);
        airportSelectedIconGenerator.setBackground(null);
        airportSelectedIconGenerator.setTextAppearance(context, R.style.TextAppearance_Yps_MapMarker_Selected);

        // Format string that receives the formatted lowest price of a cluster in
        // onBeforeClusterRendered.
        spacesFormat = context.getString(R.string.multiple_spaces_format);

        // make clusters a bit more eager
        setMinClusterSize(1);
    }

    /**
     * Coordinates match within 1e-7 degrees. For example, 51.5 and 51.50000005 differ by 5e-8 and
     * count as equal, but 51.5 and 51.5000002 do not.
     */
    private static boolean isEqual(double a, double b){
        return Math.abs(a - b) < 0.0000001;
    }

    private static boolean isEqualPosition(LatLng one, LatLng two) {
        return isEqual(one.latitude, two.latitude) &&
                isEqual(one.longitude, two.longitude);
    }

    @Override
    protected void onBeforeClusterItemRendered(SpaceMarker marker, MarkerOptions markerOptions) {
        Bitmap icon = null;
        // A null value is shown as "-". Locale.UK fixes the currency format whatever the device
        // locale, so 4.5 becomes "£4.50".
        Double price = marker.getValue();
        String text = price != null ?
                NumberFormat.getCurrencyInstance(Locale.UK).format(price) : "-";

        if (marker.getType() == MarkerType.PARKING_SPACE) {
            icon = (marker.getId() == selected) ? selectedIconGenerator.makeIcon(text) : iconGenerator.makeIcon(text);
            // zIndex 1 draws parking pins above charge-point pins, which keep the default zIndex
            // of 0.
            markerOptions.zIndex(1);
        } else if (marker.getType() == MarkerType.AIRPORT_PARKING_SPACE) {
            // Airport pins carry no price text and only change look with the selection.
            icon = (marker.getId() == selected) ? airportSelectedIconGenerator.makeIcon() : airportIconGenerator.makeIcon();
            markerOptions.zIndex(1);
        } else if (marker.getType() == MarkerType.CHARGE_POINT) {
            icon = chargePointIconGenerator.makeIcon();
        }

        // The anchor puts the horizontal centre, 80% of the way down the bitmap, on the
        // coordinate, so the pin's point rests on the location.
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(icon))
                .anchor(.5f, .8f);
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<SpaceMarker> cluster, MarkerOptions markerOptions) {

        // -1 means no price has been seen yet. Items valued 6.0, null and 4.5 trace as -1, then
        // 6.0 (first non-null), then 4.5 (lower).
        double price = -1d;

        for (SpaceMarker spaceMarker : cluster.getItems()) {
            Double low = spaceMarker.getValue();
            if (
                    low != null &&
                            (price == -1 || low < price)
            ) {
                price = low;
            }
            int selection;
            if (spaceMarker.getId() == selected) {
                selection = 0;
            } else if (spaceMarker.getId() < selected) {
                selection = -1;
            } else {
                selection = 1;
            }
        }

        // When every item's value is null the price stays -1, so the cluster shows "-".
        String text = price != -1 ?
                NumberFormat.getCurrencyInstance(Locale.UK).format(price) : "-";

        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(clusterIconGenerator.makeIcon(String.format(spacesFormat, text))))
                .anchor(.5f, .8f);

        // Clusters without charge points are lifted above charge-point pins, the same as single
        // parking pins.
        if (areAllSpaces(cluster)) markerOptions.zIndex(1);
    }

    /**
     * Redraws the bitmap of a marker already on the map, for example after setSelected changes. It
     * does nothing when the item has no visible marker or its value is null.
     */
    public void refreshMarkerIcon(SpaceMarker spaceMarker) {
        Marker marker = getMarker(spaceMarker);
        Double value = spaceMarker.getValue();
        if (marker != null && value != null) {
            Bitmap icon = null;
            String dispValue = NumberFormat.getCurrencyInstance(Locale.UK).format(value);

            if (spaceMarker.getType() == MarkerType.PARKING_SPACE) {
                icon = (spaceMarker.getId() == selected) ? selectedIconGenerator.makeIcon(dispValue) : iconGenerator.makeIcon(dispValue);
            } else if (spaceMarker.getType() == MarkerType.AIRPORT_PARKING_SPACE) {
                icon = (spaceMarker.getId() == selected) ? airportSelectedIconGenerator.makeIcon(dispValue) : airportIconGenerator.makeIcon(dispValue);
            }

            marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
        }
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<SpaceMarker> cluster) {
        // An item group is drawn as a cluster pin only if the base check passes, all items share
        // one position and none is a charge point. Otherwise the items are drawn separately.
        return super.shouldRenderAsCluster(cluster) &&
                isOneLocation(cluster) &&
                areAllSpaces(cluster);
    }

    /**
     * Stops at the first charge point found. An empty cluster yields true.
     */
    private Boolean areAllSpaces(Cluster<SpaceMarker> cluster) {
        for (SpaceMarker marker : cluster.getItems()) {
            if (marker.getType() == MarkerType.CHARGE_POINT) return false;
        }
        return true;
    }

    /**
     * Each position is compared with the previous item's position within the isEqual tolerance,
     * and the first mismatch returns false.
     */
    public boolean isOneLocation(Cluster<SpaceMarker> cluster) {
        LatLng current = null;
        for (SpaceMarker marker : cluster.getItems()) {
            if (current == null || isEqualPosition(marker.getPosition(), current)) {
                current = marker.getPosition();
            } else {
                return false;
            }
        }
        // an empty cluster has no location
        return current != null;
    }

    public long getSelected() {
        return selected;
    }

    /**
     * Only stores the id and redraws nothing. Call refreshMarkerIcon for the old and new selection
     * to update the pins.
     */
    public void setSelected(long selected) {
        this.selected = selected;
    }

}
