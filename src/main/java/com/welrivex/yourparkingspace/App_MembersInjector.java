/*
 * Supplies the Mixpanel analytics client to an App instance through Dagger. injectMembers takes
 * one MixpanelAPI from the stored provider on each call and passes it to injectMixpanelApi, which
 * assigns it directly to the App's mixpanelApi field.
 */
package com.welrivex.yourparkingspace;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<MixpanelAPI> mixpanelApiProvider;

  public App_MembersInjector(Provider<MixpanelAPI> mixpanelApiProvider) {
    this.mixpanelApiProvider = mixpanelApiProvider;
  }

  public static MembersInjector<App> create(Provider<MixpanelAPI> mixpanelApiProvider) {
    return new App_MembersInjector(mixpanelApiProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // The provider is asked again on every call, so whether the same client is reused depends on
    // how that provider is scoped.
    injectMixpanelApi(instance, mixpanelApiProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.App.mixpanelApi")
  public static void injectMixpanelApi(App instance, MixpanelAPI mixpanelApi) {
    // The direct assignment only compiles because mixpanelApi is not private in App.
    instance.mixpanelApi = mixpanelApi;
  }
}
