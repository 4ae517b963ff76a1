/*
 * Dagger factory for FastTrackQuotesViewModel: create wraps the two providers, and each get asks
 * both for a value and hands them to newInstance in constructor order.
 */
package unnamed;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetFastTrackQuotes;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds FastTrackQuotesViewModel from its providers (the order of its constructor).
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FastTrackQuotesViewModel_Factory implements Factory<FastTrackQuotesViewModel> {
  private final Provider<GetFastTrackQuotes> quotesUseCaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FastTrackQuotesViewModel_Factory(Provider<GetFastTrackQuotes> quotesUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.quotesUseCaseProvider = quotesUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FastTrackQuotesViewModel get() {
    // A new view model is built on every call. Whether the use case and analytics manager are
    // shared between calls depends on the scopes of their bindings, not on this factory.
    return newInstance(quotesUseCaseProvider.get(), analyticsManagerProvider.get());
  }

  public static FastTrackQuotesViewModel_Factory create(Provider<GetFastTrackQuotes> quotesUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FastTrackQuotesViewModel_Factory(quotesUseCaseProvider, analyticsManagerProvider);
  }

  // Builds the view model from ready instances without providers; the argument order must match
  // the constructor's.
  public static FastTrackQuotesViewModel newInstance(GetFastTrackQuotes quotesUseCase,
      AnalyticsManager analyticsManager) {
    return new FastTrackQuotesViewModel(quotesUseCase, analyticsManager);
  }
}
