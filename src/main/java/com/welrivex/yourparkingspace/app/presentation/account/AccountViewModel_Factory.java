/*
 * Builds AccountViewModel instances from three providers: a logout use case, app state and a
 * feature-enabled lookup. get resolves each provider and passes the results to newInstance, which
 * only calls the constructor. Nothing is cached, so each get call yields a new view model.
 */
package com.welrivex.yourparkingspace.app.presentation.account;

import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout;
import com.welrivex.yourparkingspace.domain.usecase.GetFeatureEnabled;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<Logout> logoutProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<GetFeatureEnabled> getFeatureEnabledProvider;

  public AccountViewModel_Factory(Provider<Logout> logoutProvider,
      Provider<AppState> appStateProvider, Provider<GetFeatureEnabled> getFeatureEnabledProvider) {
    this.logoutProvider = logoutProvider;
    this.appStateProvider = appStateProvider;
    this.getFeatureEnabledProvider = getFeatureEnabledProvider;
  }

  @Override
  public AccountViewModel get() {
    // Providers are resolved in the order logout, app state, feature lookup. If one of them
    // throws, the providers after it are not asked.
    return newInstance(logoutProvider.get(), appStateProvider.get(), getFeatureEnabledProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<Logout> logoutProvider,
      Provider<AppState> appStateProvider, Provider<GetFeatureEnabled> getFeatureEnabledProvider) {
    return new AccountViewModel_Factory(logoutProvider, appStateProvider, getFeatureEnabledProvider);
  }

  // The argument order must match the AccountViewModel constructor. It also lets callers that
  // already hold the three values build a view model without providers.
  public static AccountViewModel newInstance(Logout logout, AppState appState,
      GetFeatureEnabled getFeatureEnabled) {
    return new AccountViewModel(logout, appState, getFeatureEnabled);
  }
}
