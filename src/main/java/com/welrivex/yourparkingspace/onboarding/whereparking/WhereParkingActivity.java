/*
 * Landing screen with a search entry, a skip action that needs location permissions, an EV banner
 * and a side drawer menu. Navigation decisions go to an injected WhereParkingPresenter, which
 * calls back through WhereParkingView. onCreate binds views, injects the presenter and builds the
 * drawer. It then either opens a review for a booking id in the intent or asks the presenter for
 * active bookings. onResume starts the presenter and saves the install referrer if none is stored
 * yet. Drawer entries live in allMenuItems, and feature-switch events can hide or show them.
 */
package com.welrivex.yourparkingspace.onboarding.whereparking;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.welrivex.yourparkingspace.AppFeature;
import com.welrivex.yourparkingspace.LoadingDialog;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.bookingitem.BookingItemActivity;
import com.welrivex.yourparkingspace.common.BaseTrackingActivity;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.eventbus.FeatureSwitchEvent;
import com.welrivex.yourparkingspace.eventbus.internal.OpenMainEvent;
import com.welrivex.yourparkingspace.main.MainActivity;
import com.welrivex.yourparkingspace.main.MenuAdapter;
import com.welrivex.yourparkingspace.main.ProfileView;
import com.welrivex.yourparkingspace.models.DrawerItem;
import com.welrivex.yourparkingspace.models.DrawerItemState;
import com.welrivex.yourparkingspace.modules.AuthModule;
import com.welrivex.yourparkingspace.notifications.ReviewActivity;
import com.welrivex.yourparkingspace.onboarding.whereparking.search.OnboardingSearchActivity;
import com.welrivex.yourparkingspace.qr.QrDisplayDialogFragment;
import com.welrivex.yourparkingspace.signup.SignupActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class WhereParkingActivity extends BaseTrackingActivity implements WhereParkingView {

    private SharedPreferences prefs;
    /**
     * Every drawer entry with its state, hidden ones included. The adapter only ever gets the
     * titles from getVisibleDrawerItems.
     */
    private ArrayList<DrawerItem> allMenuItems;
    @Inject
    WhereParkingPresenter presenter;
    private MenuAdapter menuAdapter;
    /**
     * Time of the last skip click whose permission check passed, or -1 before any. It is used to
     * ignore repeats within one second.
     */
    private long prevClick = -1;
    /**
     * Set by showEvModal and cleared on permission denial. openNext forwards it to MainActivity.
     */
    private boolean showEvModal = false;

    public static String INSTALL_REFERRER= "install_referrer";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawerToolbar)
    Toolbar drawerToolbar;
    @BindView(R.id.ev_banner)
    Toolbar evBanner;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.leftDrawer)
    View leftDrawer;
    @BindView(R.id.menuList)
    RecyclerView menuList;
    @BindView(R.id.profile_view)
    ProfileView profileView;
    @BindView(R.id.onboarding_search_skip_btn)
    TextView onboardingSearchSkipBtn;

    @OnClick(R.id.ev_banner)
    public void evBannerClicked() {
        showEvModal();
    }

    @OnClick(R.id.onboarding_search_text)
    public void onOnboardingSearchTextClicked() {
        startActivity(new Intent(this, OnboardingSearchActivity.class));
    }

    @OnClick(R.id.onboarding_search_skip_btn)
    public void onOnboardingSearchSkipBtnClicked() {
        // True on the first click or once more than 1000 ms have passed. For example, with
        // prevClick at 5000, a click at 5800 gives 800 and is ignored, while one at 6100 gives
        // 1100 and proceeds. prevClick only moves after all permissions are granted, so a denied
        // attempt never blocks the next tap.
        boolean preventDoubleClick = prevClick == -1 || (System.currentTimeMillis() - prevClick) > 1000;
        if (preventDoubleClick) {
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // Coarse and fine must both be granted; a partial grant takes the else
                            // branch.
                            if (report.areAllPermissionsGranted()) {
                                prevClick = System.currentTimeMillis();
                                presenter.selectItem(MainActivity.MenuItems.FIND_PARKING.ordinal());
                            } else {
                                // Clearing the flag stops a later openNext from carrying an EV
                                // request left over from a denied attempt.
                                showEvModal = false;
                                Snackbar.make(
                                    onboardingSearchSkipBtn,
                                        "YourParkingSpace needs your current location to find parking spaces close to you.",
                                        Snackbar.LENGTH_LONG
                                ).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues the system request at once, without showing a custom
                            // rationale.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_where_parking);
        // Views must be bound before the listeners below are attached to them.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        drawerToolbar.setNavigationOnClickListener(v -> drawerLayout.closeDrawers());
        onboardingSearchSkipBtn.setPaintFlags(onboardingSearchSkipBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        profileView.setSignInListener(view -> checkLogin());
        profileView.setProfileListener(view -> presenter.selectItem(MainActivity.MenuItems.MY_ACCOUNT.ordinal()));

        // Injection must come before setupLeftMenu and the intent handling, since both call the
        // presenter.
        DaggerWhereParkingComponent.builder()
                .appComponent(((YpsApp) getApplicationContext()).getAppComponent())
                .authModule(new AuthModule())
                .whereParkingModule(new WhereParkingModule(this))
                .build()
                .inject(this);
        setupLeftMenu();

        if (getIntent() != null) {
            final String bookingId = getIntent().getStringExtra("bookingId");
            // A non-empty booking id opens ReviewActivity instead of loading bookings. Posting to
            // profileView queues the launch to run after onCreate returns.
            if (bookingId != null && !bookingId.isEmpty()) {
                profileView.post(() -> {
                    Intent intent = new Intent(this, ReviewActivity.class);
                    intent.putExtra("bookingId", bookingId);
                    startActivity(intent);
                });
            } else {
                if (presenter.isUserLoggedIn()) {
                    presenter.getBookings("active");
                } else {
                    // The app-open event is logged only for signed-out users with no booking id.
                    sendNormalAppStartEvent();
                }
            }
        }

        // The banner's menu_next action takes the same EV path as a tap on the banner.
        MenuItem menuItem = evBanner.getMenu().findItem(R.id.menu_next);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(item -> {
                showEvModal();
                return true;
            });
        }
    }

    private void sendNormalAppStartEvent() {
        analyticsManager.logAppOpenEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.start();
        }

        // prefs is set here, before saveInstallReferrer, whose callback writes to it.
        prefs = ((YpsApp) getApplication())
                .getAppComponent()
                .getSharedPreferences();

        // The key is only written after a successful referrer read, so a failed or unsupported
        // lookup is tried again on the next resume.
        if (!prefs.contains(INSTALL_REFERRER)) {
            saveInstallReferrer();
        }
    }

    private void saveInstallReferrer() {
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            // Read and stored inside the listener callback. endConnection follows
                            // in each of the three handled response codes.
                            String referrerUrl = referrerClient.getInstallReferrer().getInstallReferrer();
                            prefs.edit()
                                    .putString(INSTALL_REFERRER, referrerUrl)
                                    .apply();
                            Timber.d("Referrer: %s", referrerUrl);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        referrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        referrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        referrerClient.endConnection();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Logs the click, sets the EV flag, then runs the same permission-guarded path as the skip
     * button. The flag only reaches MainActivity if that path ends in openNext with an event.
     */
    private void showEvModal() {
        analyticsManager.logEvBannerClicked();
        showEvModal = true;
        onOnboardingSearchSkipBtnClicked();
    }

    @Override
    public void openQrDialog() {
        QrDisplayDialogFragment
                .Companion.newInstance(getString(R.string.qr_code_btn_alt), this::openBooking)
                .show(getSupportFragmentManager(), "qr_display");
    }

    /**
     * Returns Unit.INSTANCE so the method reference fits the Kotlin function type the QR dialog
     * takes.
     */
    public Unit openBooking() {
        startActivity(new Intent(this, BookingItemActivity.class));
        return Unit.INSTANCE;
    }

    private void setupLeftMenu() {
        allMenuItems = setDrawerItemInitialState();
        ArrayList<String> visibleDrawerItems = getVisibleDrawerItems();
        menuAdapter = new MenuAdapter(visibleDrawerItems,
                (title, position) -> {
                    // Clicks are matched by displayed title. Analytics for rent-your-car and
                    // list-your-space fire before the presenter gets the position within the
                    // visible list.
                    if (title.equals(getString(R.string.drawer_item_rent_your_car))) {
                        presenter.logAffiliateOfferViewed();
                        analyticsManager.logRentOutYourCarEvent(false);
                    }

                    if (title.equals(getString(R.string.drawer_item_list_your_space))) {
                        analyticsManager.logListYourSpaceClick();
                    }

                    presenter.selectItem(position);
                });
        menuList.setAdapter(menuAdapter);

        // Setup Profile view
        if (presenter.isUserLoggedIn() && presenter.getSelf() != null) {
            profileView.setUser(presenter.getSelf());
        } else {
            profileView.setSignedOut();
        }
    }

    @NonNull
    ArrayList<String> getVisibleDrawerItems() {
        ArrayList<String> menuItems = new ArrayList<>();
        for (DrawerItem item : allMenuItems) {
            // Keeps the order of allMenuItems and drops only HIDE entries.
            if (item.getState() != DrawerItemState.HIDE) {
                menuItems.add(item.getTitle());
            }
        }
        return menuItems;
    }

    @NonNull
    ArrayList<DrawerItem> setDrawerItemInitialState() {
        ArrayList<DrawerItem> drawerItems = new ArrayList<>();

        String[] navMenuTitles = getResources().getStringArray(R.array.menu_titles);

        for (String navMenuTitle : navMenuTitles) {
            DrawerItemState initialState;
            // Rent-your-car starts hidden and only appears once onFeatureEnabled reports its
            // feature switched on.
            if (navMenuTitle.equals(getString(R.string.drawer_item_rent_your_car))) {
                initialState = DrawerItemState.HIDE;
            } else {
                initialState = DrawerItemState.SHOW;
            }

            drawerItems.add(new DrawerItem(navMenuTitle, initialState));
        }

        return drawerItems;
    }

    private boolean checkLogin() {
        // Always returns false. The sign-in result comes back in onActivityResult under code 351.
        startActivityForResult(new Intent(this, SignupActivity.class), 351);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for 351, including a cancel, opens MainActivity and clears the task.
        if (requestCode == 351) {
            startActivity(new Intent(this, MainActivity.class));
            finishAffinity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            // The presenter is nulled here, which is why onResume and onPause check it for null.
            presenter = null;
        }
    }

    @Override
    public void onFeatureEnabled(FeatureSwitchEvent event) {
        String feature = event.getFeature();
        boolean isEnabled = event.isEnabled();

        // Events for other feature names are ignored.
        if (feature.equals(AppFeature.FEATURE_RENT_OUT_YOUR_CAR.getFeatureName())) {
            updateMenuOption(getString(R.string.drawer_item_rent_your_car), isEnabled ? DrawerItemState.SHOW : DrawerItemState.HIDE);
        }
    }

    private void updateMenuOption(@NonNull String itemName, @NonNull DrawerItemState newDrawerItemState) {
        for (int i = 0; i < allMenuItems.size(); i++) {
            DrawerItem item = allMenuItems.get(i);

            // Only the first entry with that title is updated. If none matches, the list and
            // adapter stay unchanged.
            if (item.getTitle().equals(itemName)) {
                item.setState(newDrawerItemState);
                menuAdapter.updateList(getVisibleDrawerItems());
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        String tag = "loadingDialog";
        LoadingDialog dialog = (LoadingDialog) getSupportFragmentManager()
                .findFragmentByTag(tag);
        // Reuses a dialog already in the fragment manager under this tag and shows it only if it
        // isn't added, so repeated calls don't stack dialogs.
        if (dialog == null) {
            dialog = LoadingDialog.newInstance(getString(R.string.loading));
        }

        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void hideLoading() {
        String tag = "loadingDialog";
        LoadingDialog dialog = (LoadingDialog) getSupportFragmentManager()
                .findFragmentByTag(tag);

        // Does nothing when no dialog is present.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void openNext(@Nullable OpenMainEvent event) {
        presenter.notifyRefreshMenu();
        final Intent intent = new Intent(this, MainActivity.class);
        // Position and the EV flag are only passed with an event. A null event opens MainActivity
        // with neither extra.
        if (event != null) {
            intent.putExtra("position", event.getPosition());
            intent.putExtra("show_ev_modal", showEvModal);
        }
        startActivity(intent);
        // finishAffinity clears this task's activities, so Back does not return to onboarding.
        finishAffinity();
    }

    @Override
    public void showError(ErrorEvent errorEvent) {
        // Anchored to the skip button view.
        Snackbar.make(onboardingSearchSkipBtn, errorEvent.getError(this), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public String screenName() {
        return "Landing";
    }
}
