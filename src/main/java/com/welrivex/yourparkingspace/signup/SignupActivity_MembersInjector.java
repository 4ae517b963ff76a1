/*
 * Fills SignupActivity's injected fields from six Dagger providers. The constructor or the static
 * create factory stores the providers, and injectMembers then calls get() on each one per
 * injection and assigns the result. The analytics manager goes through the base activity's
 * injector, since that field belongs to the parent class, while the remaining five fields are set
 * by this class's static per-field methods. Those methods assign fields directly, so the target
 * fields must be visible within the package.
 */
package com.welrivex.yourparkingspace.signup;

import com.welrivex.yourparkingspace.AuthManager;
import com.welrivex.yourparkingspace.RequestManager;
import com.welrivex.yourparkingspace.UserManager;
import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseTrackingActivity_MembersInjector;
import com.welrivex.yourparkingspace.locationupdates.LocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<RequestManager> requestManagerProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<EventBus> eventBusProvider;

    /**
     * Only stores the providers; no instance is obtained until injectMembers runs.
     */
    public SignupActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<RequestManager> requestManagerProvider, Provider<AuthManager> authManagerProvider, Provider<LocationManager> locationManagerProvider, Provider<UserManager> userManagerProvider, Provider<EventBus> eventBusProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.userManagerProvider = userManagerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<SignupActivity> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<RequestManager> requestManagerProvider, Provider<AuthManager> authManagerProvider, Provider<LocationManager> locationManagerProvider, Provider<UserManager> userManagerProvider, Provider<EventBus> eventBusProvider) {
        return new SignupActivity_MembersInjector(analyticsManagerProvider, requestManagerProvider, authManagerProvider, locationManagerProvider, userManagerProvider, eventBusProvider);
    }

    /**
     * The inherited analytics field is filled first, then the activity's own fields in declaration
     * order. Whether each get() returns a shared or a fresh object depends on the scope of that
     * provider's binding.
     */
    @Override
    public void injectMembers( SignupActivity instance) {
        BaseTrackingActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        injectRequestManager(instance, requestManagerProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectLocationManager(instance, locationManagerProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectEventBus(instance, eventBusProvider.get());
    }

    /**
     * Static so the field can be set without an injector instance; it overwrites whatever value
     * the field already holds.
     */
    public static void injectRequestManager( SignupActivity instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectAuthManager( SignupActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectLocationManager( SignupActivity instance, LocationManager locationManager) {
        instance.locationManager = locationManager;
    }

    public static void injectUserManager( SignupActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectEventBus( SignupActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
