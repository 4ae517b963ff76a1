/*
 * Drives the parking search screen: it runs Places autocomplete as the user types, turns a chosen
 * place or parking space into the current map location, and fills the nearby, recent, rated and
 * space-id lists from sticky EventBus events. The constructor registers on the bus and onDestroy
 * unregisters and drops the view, so event handlers run only between those two calls. Each search
 * request is built by performSearch from times the view supplies through a callback, then handed
 * to a data manager. One session token is shared by the autocomplete and place-fetch requests, and
 * the empty flag lets a cleared query suppress autocomplete results that arrive late.
 */
package com.welrivex.yourparkingspace.search.searchlist;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.welrivex.yourparkingspace.ClientDataManager;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.RequestManager;
import com.welrivex.yourparkingspace.UserDataManager;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.eventbus.LatestSpacesEvent;
import com.welrivex.yourparkingspace.eventbus.NearbySpacesEvent;
import com.welrivex.yourparkingspace.eventbus.ParkingSpaceEvent;
import com.welrivex.yourparkingspace.eventbus.RatingSearchEvent;
import com.welrivex.yourparkingspace.eventbus.SpaceIdEvent;
import com.welrivex.yourparkingspace.eventbus.SpaceIdSearchEvent;
import com.welrivex.yourparkingspace.eventbus.internal.MapZoomEvent;
import com.welrivex.yourparkingspace.eventbus.internal.SelectMenuEvent;
import com.welrivex.yourparkingspace.locationupdates.LocationManager;
import com.welrivex.yourparkingspace.main.MainActivity;
import com.welrivex.yourparkingspace.models.ParkingSpace;
import com.welrivex.yourparkingspace.search.SearchConstructor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class SearchPresenter {

    protected EventBus eventBus;
    protected RequestManager requestManager;
    /**
     * Held weakly so the presenter does not keep the view alive; onDestroy replaces the reference
     * itself with null.
     */
    protected WeakReference<SearchView> view;
    public static final int TYPE_PLACE = 0;
    private static final int TYPE_SPACE =1;

    private PlacesClient placesClient;
    private UserDataManager dataManager;
    private LocationManager locationManager;
    private ClientDataManager clientDataManager;
    /**
     * Passed to both autocomplete and fetchPlace requests, so predictions and the chosen place's
     * fetch belong to one Places session.
     */
    private AutocompleteSessionToken token;
    /**
     * True after the query was cleared; an autocomplete response that arrives later still hides
     * the loading state but its predictions are not shown. Example: type "ab", clear the box, then
     * the "ab" response lands and is dropped.
     */
    private boolean empty = false;


    /**
     * The view reference is stored before register because greenrobot delivers already-posted
     * sticky events during register, and those handlers call view().
     */
    @Inject
    public SearchPresenter(SearchView view, EventBus eventBus, PlacesClient placesClient, LocationManager locationManager, UserDataManager dataManager, RequestManager requestManager, ClientDataManager clientDataManager, AutocompleteSessionToken token){
        this.view = new WeakReference<>(view);
        this.eventBus = eventBus;
        this.placesClient = placesClient;
        this.dataManager = dataManager;
        this.requestManager = requestManager;
        this.clientDataManager = clientDataManager;
        this.locationManager = locationManager;
        this.token = token;
        eventBus.register(this);
    }

    public void showLocation() {
        view().showLocation(locationManager.getName());
    }

    public void start(){
        getNearbySpaces();
    }

    /**
     * Returns null after onDestroy has cleared the reference or once the view has been collected;
     * the Places listeners test for null before touching it.
     */
    private SearchView view() {
        if (this.view != null) {
            return view.get();
        } else {
            System.out.println("View unavailable");
            return null;
        }
    }


    /**
     * The search only starts once the view hands back the chosen times through the callback.
     */
    private void getBookings(){
        view().retrieveSearchTimes((start, end, daily) -> {
                SearchConstructor ctor = performSearch(start, end, daily);
                dataManager.getLatestSpaces(ctor.build());
        });
    }

    /**
     * Same flow as getBookings, but the request is also tagged with the "current_location"
     * location and sent to clientDataManager.nearbySearch.
     */
    private void getNearbySpaces(){
        view().retrieveSearchTimes((start, end, daily) -> {
                SearchConstructor ctor = performSearch(start, end, daily);
                ctor.location("current_location");
                clientDataManager.nearbySearch(ctor.build());
        });
    }

    /**
     * With daily true both start and end go in as dates with the "short" rental; with daily false
     * only the start date is sent, end is ignored, and rental is "long". Page is always 1.
     */
    private SearchConstructor performSearch(Calendar start, Calendar end, boolean daily) {
        SearchConstructor ctor = new SearchConstructor(3);
        ctor.radius(2);

        if (daily) {
            ctor.dates(start.getTime(), end.getTime());
            ctor.rental("short");
        } else {
            ctor.startDate(start.getTime());
            ctor.rental("long");
        }
        ctor.page(1);
        ctor.latLng(locationManager.getLocation(1));
        return ctor;
    }

    /**
     * Drops any sticky ParkingSpaceEvent, then fetches only the place fields the success listener
     * reads.
     */
    public void setLocationByPlaceId(String id){
        eventBus.removeStickyEvent(ParkingSpaceEvent.class);
        int lastLocationMode = locationManager.getUpdateType();
        // The previous update type is kept so the failure listener can put it back; on success the
        // mode stays at 2, which setLocation also passes.
        locationManager.setUpdateType(2);
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.LAT_LNG, Place.Field.VIEWPORT, Place.Field.NAME);
        FetchPlaceRequest request = FetchPlaceRequest.builder(id, placeFields)
                .setSessionToken(token)
                .build();
        placesClient.fetchPlace(request)
                .addOnSuccessListener((response) -> {
                    Place place = response.getPlace();
                    LatLng latlng = place.getLatLng();
                    // Zoom type 0 carries the place's viewport, so the map fits the place's bounds
                    // rather than a single point.
                    setMapZoom(0, place.getViewport(), place.getLatLng());
                    locationManager.setLocation(latlng, place.getName().toString(), 2);
                    if (view() != null) {
                        view().close();
                    }
                })
                .addOnFailureListener((e) -> {
                    locationManager.setUpdateType(lastLocationMode);
                    eventBus.post(new ErrorEvent(R.string.error_places_resolve_failure));
                });
    }

    /**
     * Does nothing when the space has no location. Otherwise the menu selection and the
     * SpaceIdEvent are posted sticky, so subscribers that register later still receive them.
     */
    public void setLocationBySpace(ParkingSpace space, boolean sms){
        if (space.getLocation() != null) {
            eventBus.removeStickyEvent(ParkingSpaceEvent.class);
            eventBus.postSticky(new SelectMenuEvent(MainActivity.MenuItems.FIND_PARKING.ordinal()));
            eventBus.postSticky(new SpaceIdEvent(space, false, sms));
            LatLng latlng = new LatLng(space.getLocation().getLat(), space.getLocation().getLng());
            setMapZoom(1, null, latlng);
            // A space without an address gives setLocation a null name.
            String address = (space.getAddress() != null ) ? space.getAddress().getAddress() : null;
            locationManager.setLocation(latlng, address, 2);
            view().close();
        }
    }

    public void getSpacesForId(final String id){
        clientDataManager.idSearch(id);
    }

    /**
     * Posted sticky so a map that subscribes after this call still picks up the latest zoom
     * request.
     */
    private void setMapZoom(int type, LatLngBounds bounds, LatLng location){
        eventBus.postSticky(new MapZoomEvent(type, bounds, location));
    }

    public void getPlaces(String query) {
        // A non-empty query fetches predictions limited to country "uk"; an empty one flags the
        // query as cleared and switches the screen back to the app's own results.
        if (!query.isEmpty()) {
            empty = false;
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setCountry("uk")
                    .setSessionToken(token)
                    .setQuery(query)
                    .build();
            placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener((response) -> {
                        if (view() == null) {
                            return;
                        }
                        // Predictions are copied into an ArrayList because showPlaceResults takes
                        // that type.
                        ArrayList<AutocompletePrediction> places = new ArrayList<>(response.getAutocompletePredictions());
                        view().showAttribution();
                        view().hideLoading();
                        if(!empty){
                            view().showPlaceResults(places);
                        }
                    })
                    .addOnFailureListener((e) -> {
                        Timber.e(e);
                        if (view() != null) {
                            view().hideLoading();
                        }
                        eventBus.post(new ErrorEvent(R.string.error_places_resolve_failure));
                    });
        } else {
            empty = true;
            view().hideAttribution();
            view().hideLoading();
            view().showYpsResults();
        }
    }


    /**
     * After this, view() returns null and no further bus events reach this presenter.
     */
    public void onDestroy(){
        view = null;
        eventBus.unregister(this);
    }

    /**
     * Only the first three spaces are shown. Example: 5 nearby spaces give max 3; 2 spaces give 2;
     * 0 spaces pass an empty list to the view.
     */
    @Subscribe(sticky = true)
    public void onNearbySpaces(NearbySpacesEvent event){
        ArrayList<ParkingSpace> spaces = new ArrayList<>();
        int max = (event.getNearbySpaces().size() < 3) ? event.getNearbySpaces().size() : 3;
        for (int i = 0; i < max; i++) {
            spaces.add(event.getNearbySpaces().get(i));
        }

        view().showNearby(spaces);
        view().hideAttribution();
    }

    /**
     * Same first-three trim as onNearbySpaces, applied to the latest spaces.
     */
    @Subscribe(sticky = true)
    public void onRecentSpaces(LatestSpacesEvent event){
        ArrayList<ParkingSpace> spaces = new ArrayList<>();
        int max = (event.getLatestSpaces().size() < 3) ? event.getLatestSpaces().size() : 3;
        for (int i = 0; i < max; i++) {
            spaces.add(event.getLatestSpaces().get(i));
        }

        view().showRecent(spaces);
        view().hideAttribution();
    }

    /**
     * Same first-three trim, applied to the rating search results.
     */
    @Subscribe(sticky = true)
    public void onRatedSpaces(RatingSearchEvent event){
        ArrayList<ParkingSpace> spaces = new ArrayList<>();
        int max = (event.getSpaces().size() < 3) ? event.getSpaces().size() : 3;
        for (int i = 0; i < max; i++) {
            spaces.add(event.getSpaces().get(i));
        }

        view().showRating(spaces);
        view().hideAttribution();
    }

    /**
     * Unlike the other handlers the space-id results are passed on without trimming.
     */
    @Subscribe(sticky = true)
    public void onSpaceIdResults(SpaceIdSearchEvent event){
        view().showSpaceId(event.getSpaces());
        view().hideAttribution();
    }

}
