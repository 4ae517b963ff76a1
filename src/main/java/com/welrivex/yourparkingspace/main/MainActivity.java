/*
 * Hosts the app's navigation drawer and swaps one screen at a time into the container, and runs
 * the device-location flow that feeds position fixes to the presenter. A drawer tap goes through
 * selectItem, which maps the position to a MenuItems constant, reuses or creates the fragment
 * tagged with that constant's name, and sends logged-out users to sign-up for account-only
 * screens, rolling the selection back. Location runs in a fixed order: subscribe, then
 * updateLocation (permission), then checkLocationSettingsAndRequestLocation (settings), then
 * getLocation (last fix), then startLocationRequests (periodic fixes). The fields pos,
 * requestingUpdates and instanceStateOk carry state between these steps and the activity
 * lifecycle. onActivityResult routes the sign-up, settings, phone-edit and payment results back
 * into the presenter and the menu.
 */
package com.welrivex.yourparkingspace.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.material.snackbar.Snackbar;
import com.welrivex.yourparkingspace.AppFeature;
import com.welrivex.yourparkingspace.OnBackPressedListener;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.account.AccountFragment;
import com.welrivex.yourparkingspace.account.self.edit.SelfEditActivity;
import com.welrivex.yourparkingspace.bookinglist.BookingListFragment;
import com.welrivex.yourparkingspace.common.BaseTrackingActivity;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.eventbus.FeatureSwitchEvent;
import com.welrivex.yourparkingspace.eventbus.InfoEventType;
import com.welrivex.yourparkingspace.eventbus.InfoSheetEvent;
import com.welrivex.yourparkingspace.help.HelpFragment;
import com.welrivex.yourparkingspace.main.help.InfoFragment;
import com.welrivex.yourparkingspace.models.DrawerItem;
import com.welrivex.yourparkingspace.models.DrawerItemState;
import com.welrivex.yourparkingspace.promocodes.PromoCodeFragment;
import com.welrivex.yourparkingspace.rentoutyourcar.RentOutYourCarFragment;
import com.welrivex.yourparkingspace.search.SearchFragment;
import com.welrivex.yourparkingspace.search.WeakLocationListener;
import com.welrivex.yourparkingspace.search.map.MapFragment;
import com.welrivex.yourparkingspace.signup.SignupActivity;
import com.welrivex.yourparkingspace.spaceowners.SpaceOwnersFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivity extends BaseTrackingActivity implements
        ConnectionCallbacks,
        OnConnectionFailedListener,
        MainView, MapFragment.LocationUpdateSubscriber {

    /**
     * Intent extra read in onCreate only on a fresh start; its value is passed once to the search
     * screen's arguments and then cleared.
     */
    public static final String SHOW_EV_MODAL = "show_ev_modal";
    /**
     * Request codes that tell results apart in onRequestPermissionsResult and onActivityResult;
     * each must differ from the others and from the payment code handled there, or a result would
     * reach the wrong branch.
     */
    public static final int PERMISSION_REQUEST_CODE_LOCATION = 31;
    private static final int REQUEST_CHECK_SETTINGS = 54;
    public static final int LOGIN_REQUEST = 351;
    public static final int EDIT_MOBILE = 3532;

    /**
     * selectItem turns a position into a constant with values()[position] and uses name() as the
     * fragment tag, so the order of these constants decides which screen each position opens.
     */
    public enum MenuItems {
        FIND_PARKING,
        MY_BOOKINGS,
        MY_ACCOUNT,
        SPACE_OWNERS,
        HELP,
        PROMO_CODES,
        LIST_SPACE,
        RENT_OUT_YOUR_CAR
    }

    /**
     * Guards subscribe so the permission and settings flow starts only once at a time; every
     * failure path and unsubscribe reset it to false so a later subscribe can retry.
     */
    private boolean requestingUpdates = false;

    /**
     * Each fix goes to the presenter while presenter.shouldUpdateLocation() is true, and null
     * fixes are skipped; the first fix that arrives after it turns false stops the updates.
     */
    private final WeakLocationListener locationListener = new WeakLocationListener(new LocationListener() {
        @Override
        public void onLocationChanged(Location location){
            if(presenter.shouldUpdateLocation()) {
                if (location != null) {
                    presenter.setLocation(location, null);
                }
            } else {
                unsubscribe();
            }
        }
    });

    /**
     * Built once in onCreate, connected in onStart and disconnected in onStop; the location calls
     * check isConnected because they can run while it is disconnected.
     */
    private GoogleApiClient googleApiClient;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.container) FragmentContainerView container;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_logo) ImageView toolbarLogo;
    @BindView(R.id.drawer_toolbar) Toolbar drawerToolbar;
    @BindView(R.id.menu_list) RecyclerView menuList;
    @BindView(R.id.profile_view) ProfileView profileView;

    @Inject MainPresenter presenter;

    /**
     * Titles of the items whose state is not HIDE, in drawer order; rebuilt from allMenuItems
     * whenever an item's state changes.
     */
    private ArrayList<String> menuItems;
    private ArrayList<DrawerItem> allMenuItems;
    private MenuAdapter menuAdapter;
    /**
     * Currently selected drawer position; selectItem restores its previous value when a selection
     * is refused.
     */
    private int pos;

    public static final String POSITION = "position";
    private static final String TITLE = "title";
    private static final String FRAGMENT_INFO  = "fragment_info";
    private OnBackPressedListener backPressedListener;

    /**
     * True after onResume or onRestoreInstanceState and false from onSaveInstanceState on;
     * selectMenu does nothing while it is false, because committing a fragment transaction after
     * the state has been saved throws IllegalStateException.
     */
    private boolean instanceStateOk = false;

    private boolean showEvModal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        drawerToolbar.setNavigationOnClickListener(v -> drawerLayout.closeDrawers());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Injection must finish before setupLeftMenu below, which calls the presenter.
        DaggerMainComponent.builder()
                .appComponent(((YpsApp) getApplication()).getAppComponent())
                .mainModule(new MainModule(this))
                .build()
                .inject(this);

        if(googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        profileView.setSignInListener(view -> {
            checkLogin();
            initRegistrationEvent("Menu - Sign In");
        });
        profileView.setUpdatePhoneListener(view -> {
            Intent intent = new Intent(MainActivity.this, SelfEditActivity.class);
            intent.putExtra("fieldTarget", R.id.user_mobile);
            startActivityForResult(intent, EDIT_MOBILE);
        });
        profileView.setProfileListener(view -> selectMenu(MenuItems.MY_ACCOUNT.ordinal()));

        // On a restore the extra is ignored, so recreating the activity does not show the modal
        // again.
        if(savedInstanceState == null) {
            showEvModal = getIntent().getBooleanExtra(SHOW_EV_MODAL, false);
        }

        setupLeftMenu(savedInstanceState);
    }

    @Override
    public void refreshMenu(){
        menuAdapter.updateList(getVisibleDrawerItems());

        menuAdapter.setSelected(pos);

        if(presenter.isLoggedIn() && presenter.getSelf() != null) {
            profileView.setUser(presenter.getSelf());
        } else {
            profileView.setSignedOut();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        instanceStateOk = true;
    }

    /**
     * Builds the drawer from the title array, applies feature switches, restores pos and the
     * title, and opens a screen only on a fresh start.
     */
    private void setupLeftMenu(Bundle savedInstanceState){
        allMenuItems = initialiseDrawerItems();
        menuItems = getVisibleDrawerItems();
        menuAdapter = new MenuAdapter(menuItems, (title, position) -> {
            // The adapter reports the tapped title, so analytics for these two items is chosen by
            // comparing against the displayed strings.
            if (title.equals(getString(R.string.drawer_item_rent_your_car))) {
                presenter.logAffiliateOfferViewed();
                analyticsManager.logRentOutYourCarEvent(false);
            }
            if (title.equals(getString(R.string.drawer_item_list_your_space))) {
                analyticsManager.logListYourSpaceClick();
            }
            selectItem(position);
        });
        menuList.setAdapter(menuAdapter);
        menuList.setLayoutManager(new LinearLayoutManager(this));

        // Runs after the adapter exists because updateMenuOption pushes the new visible list into
        // it.
        checkFeaturesEnabled();

        if(savedInstanceState == null) {
            pos = getIntent().getIntExtra(POSITION, 0);
        } else {
            pos = savedInstanceState.getInt(POSITION, 0);
        }

        refreshMenu();

        // On a restore the fragment manager re-adds the previous fragment itself, so selecting
        // again would replace it needlessly.
        if(savedInstanceState == null) selectItem(pos);

        if(savedInstanceState != null) {
            setTitle(savedInstanceState.getCharSequence(TITLE, null));
        }
    }

    /**
     * Shows the rent-out-your-car item only when the presenter reports its feature as enabled; it
     * starts hidden in initialiseDrawerItems.
     */
    private void checkFeaturesEnabled() {
        boolean enableRentOutYourCar = presenter.isFeatureEnabled(AppFeature.FEATURE_RENT_OUT_YOUR_CAR);
        updateMenuOption(getString(R.string.drawer_item_rent_your_car), (enableRentOutYourCar) ?
                DrawerItemState.SHOW : DrawerItemState.HIDE);
    }

    /**
     * Changes the state of the first item whose title matches and refreshes the visible list; if
     * no title matches, nothing changes.
     */
    private void updateMenuOption(String title, DrawerItemState drawerItemState) {
        for (int i = 0; i < allMenuItems.size(); i++) {
            DrawerItem item = allMenuItems.get(i);
            if (item.getTitle().equals(title)) {
                item.setState(drawerItemState);
                menuItems = getVisibleDrawerItems();
                menuAdapter.updateList(menuItems);
                break;
            }
        }
    }

    @VisibleForTesting
    ArrayList<String> getVisibleDrawerItems() {
        ArrayList<String> filtered = new ArrayList<>();
        for(DrawerItem item : allMenuItems) {
            if(item.getState() != DrawerItemState.HIDE) filtered.add(item.getTitle());
        }
        return filtered;
    }

    @VisibleForTesting
    ArrayList<DrawerItem> initialiseDrawerItems() {
        ArrayList<DrawerItem> item = new ArrayList<>();
        for(String title : getResources().getStringArray(R.array.menu_titles)){
            //rent out your car initialised to hide
            DrawerItemState drawerItemState = (title.equals(getString(R.string.drawer_item_rent_your_car)))
                    ? DrawerItemState.HIDE : DrawerItemState.SHOW;
            item.add(new DrawerItem(title, drawerItemState));
        }
        return item;
    }

    @Override
    public void onFeatureEnabled(FeatureSwitchEvent event) {
        String feature = event.getFeature();
        boolean enabled = event.isEnabled();
        if (feature.equals(AppFeature.FEATURE_RENT_OUT_YOUR_CAR.getFeatureName())) {
            updateMenuOption(getString(R.string.drawer_item_rent_your_car), (enabled) ? DrawerItemState.SHOW : DrawerItemState.HIDE);
        }
    }

    @Override
    public void handleInfoSheetEvents(InfoSheetEvent sheetEvent) {
        // Only the service-fee info type opens a sheet; other types are ignored.
        if (sheetEvent.getType() == InfoEventType.SERVICE_FEE_INFO) {
            new InfoFragment().show(getSupportFragmentManager(), FRAGMENT_INFO);
        }
    }

    /**
     * Opens the screen for a drawer position, rolling pos and the adapter highlight back to the
     * previous value when no screen is opened.
     */
    private void selectItem(int position){
        // Keeps the previous selection under the same name so the refusal branches below can
        // restore it.
        int pos = this.pos;
        this.pos = position;

        Fragment fragment = null;

        String title = null;

        // Throws ArrayIndexOutOfBoundsException for a position outside the constant count.
        MenuItems itemType = MenuItems.values()[position];
        String fragmentTag = itemType.name();

        // The toolbar title comes from the visible list at the same index; HELP and
        // RENT_OUT_YOUR_CAR override it below.
        title = menuItems.get(position);

        // An existing fragment with this tag is reused, so the switch only runs the first time a
        // screen is opened.
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if(fragment == null) {
            switch(itemType) {
                case FIND_PARKING:
                    fragment = new SearchFragment();
                    if (getIntent() != null) {
                        boolean openSpaceId = getIntent().getBooleanExtra("openSpaceId", false);
                        Bundle args = new Bundle();
                        args.putBoolean("openSpaceId", openSpaceId);
                        args.putBoolean(SHOW_EV_MODAL, showEvModal);
                        // Cleared after the first use so a later new search fragment does not show
                        // the modal again.
                        showEvModal = false;
                        fragment.setArguments(args);
                    }
                    break;
                case SPACE_OWNERS:
                    fragment = new SpaceOwnersFragment();
                    break;
                case MY_BOOKINGS:
                    // For a logged-out user the fragment stays null here; the login check after
                    // the switch handles that case.
                    if(presenter.isLoggedIn()) {
                        fragment = new BookingListFragment();
                        presenter.clearBookings();
                    }
                    break;
                case MY_ACCOUNT:
                    if(presenter.isLoggedIn()) {
                        fragment = new AccountFragment();
                    }
                    break;
                case HELP:
                    fragment = new HelpFragment();
                    title = getString(R.string.drawer_item_help);
                    break;
                case PROMO_CODES:
                    if(presenter.isLoggedIn()) {
                        fragment = new PromoCodeFragment();
                    }
                    break;
                case RENT_OUT_YOUR_CAR:
                    fragment = new RentOutYourCarFragment();
                    // A null title makes setTitle hide the text and show the toolbar logo.
                    title = null;
                    break;
                case LIST_SPACE:
                    // Opens a web page instead of a screen; the fragment stays null, so the
                    // selection falls back to the previous item afterwards.
                    Intent listYourSpace = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-site.example/listings/new"));
                    // resolveActivity returns null when no installed app can handle the view
                    // intent, and then nothing is started.
                    if (listYourSpace.resolveActivity(getPackageManager()) != null) {
                        startActivity(listYourSpace);
                    }
                    break;
                default:
                    fragment = new Fragment(); // Blank
                    break;
            }
        }

        // This check runs even when a fragment was found by tag, so a logged-out user gets sign-up
        // instead of a cached account screen, and the highlight returns to the previous item.
        if(!presenter.isLoggedIn() && (itemType.equals(MenuItems.MY_BOOKINGS) || itemType.equals(MenuItems.MY_ACCOUNT) || itemType.equals(MenuItems.PROMO_CODES))) {
            checkLogin();
            initRegistrationEvent("Menu - " + itemType.toString());
            this.pos = pos;
            menuAdapter.setSelected(pos);
        } else {
            if(fragment != null) {
                // Replacing by tag is what lets findFragmentByTag find this fragment on a later
                // selection.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, fragmentTag).commit();
                drawerLayout.closeDrawers();
                setTitle(title);
            } else {
                this.pos = pos;
                menuAdapter.setSelected(pos);
            }
        }
    }

    private void initRegistrationEvent(String entryPoint) {
        analyticsManager.initNewAccountRegistrationEvent(entryPoint);
    }

    @Override
    public void refreshSelect(){
        // Posted to the drawer's message queue so the selection runs after the current call
        // finishes; the null check covers a post that runs after onDestroy has cleared the
        // presenter.
        drawerLayout.post(() -> {
            if(presenter != null) selectItem(pos);
        });
    }

    /**
     * Returns false after starting sign-up for a logged-out user; the outcome comes back in
     * onActivityResult under LOGIN_REQUEST.
     */
    private boolean checkLogin(){
        if(!presenter.isLoggedIn()) {
            Intent intent = new Intent(this, SignupActivity.class);
            startActivityForResult(intent, LOGIN_REQUEST);
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(CharSequence title){
        getSupportActionBar().setTitle(title);

        if(title != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            toolbarLogo.setVisibility(View.GONE);
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarLogo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        // Cleared before super so that selectMenu calls arriving after this point are ignored.
        instanceStateOk = false;
        super.onSaveInstanceState(outState);
        // Saves the adapter's selection instead of pos; setupLeftMenu reads it back under the same
        // key.
        outState.putInt(POSITION, menuAdapter.getSelected());
        outState.putCharSequence(TITLE, getSupportActionBar().getTitle());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        instanceStateOk = true;
    }

    @VisibleForTesting
    public void getLocation(){
        if (presenter != null) {
            requestingUpdates = true;
            Location location = null;
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            } else {
                requestingUpdates = false;
                return;
            }
            if (location != null) {
                presenter.setLocation(location, null);
            }
            startLocationRequests();
        }
    }

    /**
     * Asks the settings API whether high-accuracy updates every 10 s (fastest 5 s) are possible,
     * then continues asynchronously. Success goes on to getLocation, a fixable setting shows the
     * system dialog whose answer comes back under REQUEST_CHECK_SETTINGS, and an unfixable one
     * clears the flag and shows an error. Any other status code leaves the flag set.
     */
    public void checkLocationSettingsAndRequestLocation() {
        requestingUpdates = true;

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                        builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                locationSettingsResult.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        getLocation();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing dialog.
                        try {
                            // Show dialog by calling startResolutionForResult()
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            requestingUpdates = false;
                            presenter.showError(new ErrorEvent(R.string.error_location_failed));
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        requestingUpdates = false;
                        presenter.showError(new ErrorEvent(R.string.error_location_failed));
                }
            }
        });
    }

    @Override
    public void onConnected(Bundle bundle){
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.tag("location").d("connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.tag("location").d("connection failed");
        analyticsManager.logCustomEvent("Google Api Client", "Connection failure");
    }

    @Override
    protected void onStart(){
        super.onStart();
        if(googleApiClient != null) googleApiClient.connect();

    }

    @Override
    protected void onStop(){
        super.onStop();
        if(googleApiClient != null) googleApiClient.disconnect();

    }

    @Override
    public void updateLocation(){
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            checkLocationSettingsAndRequestLocation();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * When the system suggests showing a rationale, an error message is shown and no permission
     * dialog is requested.
     */
    private void requestLocationPermission(){

        if(ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)){

            requestingUpdates = false;
            presenter.showError(new ErrorEvent(R.string.error_location_permission_request));

        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_CODE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (permissions.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   checkLocationSettingsAndRequestLocation();
                } else {
                    requestingUpdates = false;
                    // permission denied, boo!
                    presenter.showError(new ErrorEvent(R.string.error_location_settings_denied));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        switch(requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        requestingUpdates = false;
                        // The user was asked to change settings, but chose not to
                        presenter.showError(new ErrorEvent(R.string.error_location_settings_denied));
                        break;
                    case Activity.RESULT_OK:
                        getLocation();
                        // All required changes were successfully made
                        break;
                    default: {
                        requestingUpdates = false;
                        presenter.showError(new ErrorEvent(R.string.error_location_failed));
                        break;
                    }
                }
                break;
            case LOGIN_REQUEST:
                // After a failed or cancelled sign-up, a true result from checkRefresh resets the
                // selection to the first position before the menu is rebuilt.
                if(resultCode == RESULT_OK){
                    presenter.checkRefresh();
                } else {
                    if(presenter.checkRefresh()){
                        pos = 0;
                    }
                }
                refreshMenu();
                break;
            // Google Pay payment data request
            case 394:
                switch (resultCode) {
                    // Both an error and a cancellation report the payment as cancelled to the
                    // presenter; only RESULT_OK reads payment data from the intent.
                    case AutoResolveHelper.RESULT_ERROR:
                        presenter.onAndroidPayCanceled();
                        AutoResolveHelper.getStatusFromIntent(data);
                        break;
                    case Activity.RESULT_CANCELED:
                        presenter.onAndroidPayCanceled();
                        break;
                    case Activity.RESULT_OK:
                        final PaymentData paymentData = PaymentData.getFromIntent(data);
                        presenter.onAndroidPaySuccess(paymentData);
                        break;
                }
                break;
            case EDIT_MOBILE:
                refreshMenu();
                break;
            default:
                // Also passing the result to super lets the base activity deliver it to fragments
                // that started the request.
                presenter.sendActivityResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        unsubscribe();
    }

    @Override
    public void subscribe(){
        if(!requestingUpdates) {
            requestingUpdates = true;
            updateLocation();
        }
    }

    @Override
    public void showError(ErrorEvent error){
        Snackbar.make(toolbar, error.getError(this), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(int res){
        Snackbar.make(toolbar, res, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void selectMenu(int pos) {
        if (instanceStateOk) {
            menuAdapter.setSelected(pos);
            selectItem(pos);
        }
    }

    /**
     * Requests fixes every 20 s (fastest 10 s), delivered only after a move of at least 50 m;
     * nothing is requested while the client is disconnected.
     */
    private void startLocationRequests(){
        if(googleApiClient != null && googleApiClient.isConnected()) {
            requestingUpdates = true;

            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setSmallestDisplacement(50);
            mLocationRequest.setInterval(20 * 1000);
            mLocationRequest.setFastestInterval(10 * 1000);

            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                    mLocationRequest, locationListener);
        }
    }

    @Override
    public void unsubscribe(){
        requestingUpdates = false;
        if(googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
        }
    }

    @Override
    public void logPreferencesConversionError() {
        analyticsManager.logPreferencesConversionError();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public String screenName() {
        return "Main Container";
    }

    public OnBackPressedListener getBackPressedListener() {
        return backPressedListener;
    }

    public void setBackPressedListener(OnBackPressedListener onBackPressedListener){
        backPressedListener = onBackPressedListener;
    }

    @Override
    public void onBackPressed(){
        if(backPressedListener != null){
            if(!backPressedListener.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
