/*
 * Onboarding screen that checks whether the device's location settings can meet a location
 * request, then walks the user through turning on location and granting fine-location permission
 * before moving on to WhereParkingActivity. checkLocation runs on create and again after the user
 * returns from system settings. Its async result sets either locationError or locationEnabled, and
 * requestLocation reads these when the enable button is tapped. Results come back through
 * onActivityResult and onRequestPermissionsResult, and every way forward, including skip, goes
 * through openNext.
 */
package com.welrivex.yourparkingspace.onboarding.location;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.common.BaseTrackingActivity;
import com.welrivex.yourparkingspace.onboarding.whereparking.WhereParkingActivity;

import timber.log.Timber;

public class OnboardingLocationActivity extends BaseTrackingActivity {
    /**
     * Request code for the settings-resolution dialog, which onActivityResult tells apart from
     * REQUEST_OPEN_SETTINGS.
     */
    private static final int REQUEST_CHECK_SETTINGS = 432;
    private static final int REQUEST_OPEN_SETTINGS = 431;
    private SharedPreferences preferences;
    /**
     * Set only when the settings check fails with RESOLUTION_REQUIRED. While it is non-null, the
     * enable button shows the resolution dialog before trying anything else.
     */
    private ResolvableApiException locationError;
    /**
     * True once location settings pass but fine-location permission is still missing, so the next
     * tap asks for permission rather than opening system settings.
     */
    private boolean locationEnabled = false;

    @BindView(R.id.onboarding_enable_btn)
    Button onboardingEnableBtn;
    @BindView(R.id.onboarding_skip_btn)
    TextView onboardingSkipBtn;
    @BindView(R.id.onboarding_title)
    TextView onboardingTitle;
    @BindView(R.id.onboarding_text)
    TextView onboardingText;

    @OnClick(R.id.onboarding_enable_btn)
    public void onOnboardingEnableBtnClicked() {
        requestLocation();
    }

    @OnClick(R.id.onboarding_skip_btn)
    public void onOnboardingSkipBtnClicked() {
        openNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_location);

        ButterKnife.bind(this);

        // Preferences must be loaded before checkLocation runs, because its callback can call
        // openNext, which writes to them.
        preferences = ((YpsApp) getApplication())
                .getAppComponent()
                .getSharedPreferences();

        onboardingTitle.setText(R.string.onboarding_location_title);
        onboardingText.setText(R.string.onboarding_location_text);

        checkLocation();

        sendNormalAppStartEvent();
    }

    private void sendNormalAppStartEvent() {
        analyticsManager.logAppOpenEvent();
    }

    /**
     * Check Location perms, enabled etc
     */
    private void checkLocation() {
        LocationRequest mLocationRequest = LocationRequest.create();
        // Asks for updates every 20 s, at most every 10 s, and only after moving 50 m. The
        // settings check only tests whether the device can serve this request.
        mLocationRequest.setSmallestDisplacement(50)
                .setInterval(20000)
                .setFastestInterval(10000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // Runs asynchronously. If settings pass and permission is already granted, the screen
        // moves on with no tap.
        task.addOnCompleteListener(task1 -> {
            try {
                LocationSettingsResponse response = task1.getResult(ApiException.class);
                if (checkLocationPermission()) {
                    openNext();
                } else {
                    locationEnabled = true;
                }
            } catch (ApiException exception) {
                // Only RESOLUTION_REQUIRED errors are kept. Other status codes are just logged and
                // leave both fields unchanged, so a tap then opens system location settings.
                if(exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        locationError = (ResolvableApiException) exception;
                    } catch (ClassCastException e) {
                        Timber.e(e);
                    }
                }
                Timber.e(exception);
            }
        });
    }

    private void requestLocation() {
        if (locationError != null) {
            // On success, the return skips the fallbacks. If the intent cannot be sent, control
            // falls through to the permission or settings path.
            try {
                locationError.startResolutionForResult(OnboardingLocationActivity.this, REQUEST_CHECK_SETTINGS);
                return;
            } catch (IntentSender.SendIntentException e) {
                Timber.e(e);
            }
        }
        if (locationEnabled) {
            requestLocationPermission();
        } else {
            // The result of this screen is not inspected; REQUEST_OPEN_SETTINGS just re-runs
            // checkLocation on return.
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_OPEN_SETTINGS);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            // A cancelled resolution dialog leaves the user on this screen with no state changed.
            if (resultCode == RESULT_OK) {
                if (!checkLocationPermission()) {
                    requestLocationPermission();
                } else {
                    openNext();
                }
            }
        } else if (requestCode == REQUEST_OPEN_SETTINGS) {
            // Runs whatever the resultCode. If location is now on and permission is held, the new
            // check moves on by itself.
            checkLocation();
        }
    }

    /**
     * Location Permission Check
     *
     * @return true if permission granted
     */
    private boolean checkLocationPermission() {
        // Only fine location is checked, so a grant of coarse location alone counts as not
        // granted.
        return ActivityCompat.checkSelfPermission(OnboardingLocationActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request location permission from the user
     */
    private void requestLocationPermission() {
        //Request Location Permission
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                OnboardingLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Shown when the system says to show a rationale. Its positive button sends the same
            // request, with code 31, as the else branch.
            new AlertDialog.Builder(OnboardingLocationActivity.this)
                    .setMessage(R.string.error_location_permission_denied)
                    .setPositiveButton(R.string.permission_request_rationale_positive, (dialog, which) ->
                            ActivityCompat.requestPermissions(OnboardingLocationActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 31))
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(OnboardingLocationActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 31);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 31 matches the request code passed in requestLocationPermission.
        if (requestCode == 31) {
            // Both branches call openNext, so onboarding goes on whether permission was granted or
            // denied. The length check guards the index reads when the result arrays are empty.
            if ((permissions.length > 0) && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openNext();
            } else {
                openNext();
            }
        }
    }

    private void openNext() {
        // Stores true under key "r2" before leaving; apply writes it asynchronously.
        preferences.edit().putBoolean("r2", true).apply();
        startActivity(new Intent(OnboardingLocationActivity.this, WhereParkingActivity.class));
        // Finishing removes this screen from the back stack, so Back from WhereParkingActivity
        // does not return here.
        finish();
    }

    @Override
    public String screenName() {
        return "Onboarding Location";
    }
}
