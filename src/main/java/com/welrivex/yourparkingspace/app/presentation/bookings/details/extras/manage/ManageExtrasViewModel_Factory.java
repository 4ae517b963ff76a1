/*
 * Builds ManageExtrasViewModel from seven dependencies, including a CoroutineDispatcher that the
 * view model receives as its main dispatcher. The constructor and create store the providers;
 * get() resolves them and hands the values to newInstance, which alone invokes the view model
 * constructor. Which use case instances or dispatcher arrive depends entirely on what is bound to
 * each provider.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage;

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.RequestPostRideUberCallback;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.usecase.FetchAvailableProductsForStandardSpace;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ManageExtrasViewModel from seven providers, none of which is read before get() is
 * called.
 */
@DaggerGenerated
public final class ManageExtrasViewModel_Factory implements Factory<ManageExtrasViewModel> {
  /**
   * Its value becomes the view model's first constructor argument, named
   * fetchAvailableProductsUseCase in newInstance.
   */
  private final Provider<FetchAvailableProductsForStandardSpace> fetchAvailableProductsUseCaseProvider;

  private final Provider<CancelBookingProduct> cancelBookingProductProvider;

  private final Provider<GetBookingProducts> getBookingProductsProvider;

  private final Provider<RequestPostRideUberCallback> requestPostRideUberCallbackProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Comes from a provider like the use cases, so a different CoroutineDispatcher can be bound, for
   * example in tests, without changes here; get() reads it last.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Stores the providers without calling them or checking for null; a null provider only shows up
   * as a NullPointerException when get() dereferences it.
   */
  public ManageExtrasViewModel_Factory(
      Provider<FetchAvailableProductsForStandardSpace> fetchAvailableProductsUseCaseProvider,
      Provider<CancelBookingProduct> cancelBookingProductProvider,
      Provider<GetBookingProducts> getBookingProductsProvider,
      Provider<RequestPostRideUberCallback> requestPostRideUberCallbackProvider,
      Provider<GetUser> getUserProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.fetchAvailableProductsUseCaseProvider = fetchAvailableProductsUseCaseProvider;
    this.cancelBookingProductProvider = cancelBookingProductProvider;
    this.getBookingProductsProvider = getBookingProductsProvider;
    this.requestPostRideUberCallbackProvider = requestPostRideUberCallbackProvider;
    this.getUserProvider = getUserProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ManageExtrasViewModel get() {
    // Each call reads all seven providers once more and returns a separate view model instance,
    // so anything wanting one shared view model has to keep it itself.
    return newInstance(fetchAvailableProductsUseCaseProvider.get(), cancelBookingProductProvider.get(), getBookingProductsProvider.get(), requestPostRideUberCallbackProvider.get(), getUserProvider.get(), analyticsManagerProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static ManageExtrasViewModel_Factory create(
      Provider<FetchAvailableProductsForStandardSpace> fetchAvailableProductsUseCaseProvider,
      Provider<CancelBookingProduct> cancelBookingProductProvider,
      Provider<GetBookingProducts> getBookingProductsProvider,
      Provider<RequestPostRideUberCallback> requestPostRideUberCallbackProvider,
      Provider<GetUser> getUserProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ManageExtrasViewModel_Factory(fetchAvailableProductsUseCaseProvider, cancelBookingProductProvider, getBookingProductsProvider, requestPostRideUberCallbackProvider, getUserProvider, analyticsManagerProvider, mainDispatcherProvider);
  }

  /**
   * Passes the arguments straight through in the same order. Any change to the view model's
   * constructor parameters has to be mirrored here, in get() and in the provider fields.
   */
  public static ManageExtrasViewModel newInstance(
      FetchAvailableProductsForStandardSpace fetchAvailableProductsUseCase,
      CancelBookingProduct cancelBookingProduct, GetBookingProducts getBookingProducts,
      RequestPostRideUberCallback requestPostRideUberCallback, GetUser getUser,
      AnalyticsManager analyticsManager, CoroutineDispatcher mainDispatcher) {
    return new ManageExtrasViewModel(fetchAvailableProductsUseCase, cancelBookingProduct, getBookingProducts, requestPostRideUberCallback, getUser, analyticsManager, mainDispatcher);
  }
}
