package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure;

import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetUberRideQuotes;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ConfigureUberRideViewModel from the GetUberRideQuotes use case.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigureUberRideViewModel_Factory implements Factory<ConfigureUberRideViewModel> {
  private final Provider<GetUberRideQuotes> getUberRideQuotesProvider;

  public ConfigureUberRideViewModel_Factory(Provider<GetUberRideQuotes> getUberRideQuotesProvider) {
    this.getUberRideQuotesProvider = getUberRideQuotesProvider;
  }

  @Override
  public ConfigureUberRideViewModel get() {
    // The use case is resolved per call, and every get() yields a new view model.
    return newInstance(getUberRideQuotesProvider.get());
  }

  public static ConfigureUberRideViewModel_Factory create(
      Provider<GetUberRideQuotes> getUberRideQuotesProvider) {
    return new ConfigureUberRideViewModel_Factory(getUberRideQuotesProvider);
  }

  // Builds the view model from a ready use case, bypassing the provider.
  public static ConfigureUberRideViewModel newInstance(GetUberRideQuotes getUberRideQuotes) {
    return new ConfigureUberRideViewModel(getUberRideQuotes);
  }
}
