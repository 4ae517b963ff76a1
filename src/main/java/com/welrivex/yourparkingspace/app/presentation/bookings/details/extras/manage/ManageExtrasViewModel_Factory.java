package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage;

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.RequestPostRideUberCallback;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ManageExtrasViewModel from five providers, none of which is read before get() is
 * called.
 */
@DaggerGenerated
public final class ManageExtrasViewModel_Factory implements Factory<ManageExtrasViewModel> {
  private final Provider<CancelBookingProduct> cancelBookingProductProvider;

  private final Provider<GetBookingProducts> getBookingProductsProvider;

  private final Provider<SearchForProducts> searchForProductsProvider;

  private final Provider<RequestPostRideUberCallback> requestPostRideUberCallbackProvider;

  private final Provider<GetUser> getUserProvider;

  public ManageExtrasViewModel_Factory(
      Provider<CancelBookingProduct> cancelBookingProductProvider,
      Provider<GetBookingProducts> getBookingProductsProvider,
      Provider<SearchForProducts> searchForProductsProvider,
      Provider<RequestPostRideUberCallback> requestPostRideUberCallbackProvider,
      Provider<GetUser> getUserProvider) {
    this.cancelBookingProductProvider = cancelBookingProductProvider;
    this.getBookingProductsProvider = getBookingProductsProvider;
    this.searchForProductsProvider = searchForProductsProvider;
    this.requestPostRideUberCallbackProvider = requestPostRideUberCallbackProvider;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public ManageExtrasViewModel get() {
    // Each call reads all five providers once more and returns a separate view model instance, so
    // anything wanting one shared view model has to keep it itself.
    return newInstance(cancelBookingProductProvider.get(), getBookingProductsProvider.get(), searchForProductsProvider.get(), requestPostRideUberCallbackProvider.get(), getUserProvider.get());
  }

  /**
   * Same as the constructor; parameters are in the order get() passes them on.
   */
  public static ManageExtrasViewModel_Factory create(
      Provider<CancelBookingProduct> cancelBookingProductProvider,
      Provider<GetBookingProducts> getBookingProductsProvider,
      Provider<SearchForProducts> searchForProductsProvider,
      Provider<RequestPostRideUberCallback> requestPostRideUberCallbackProvider,
      Provider<GetUser> getUserProvider) {
    return new ManageExtrasViewModel_Factory(cancelBookingProductProvider, getBookingProductsProvider, searchForProductsProvider, requestPostRideUberCallbackProvider, getUserProvider);
  }

  public static ManageExtrasViewModel newInstance(CancelBookingProduct cancelBookingProduct,
      GetBookingProducts getBookingProducts, SearchForProducts searchForProducts,
      RequestPostRideUberCallback requestPostRideUberCallback, GetUser getUser) {
    // Parameter order follows the ManageExtrasViewModel constructor; a dependency added there
    // needs a new field and a matching position in the constructor, create, get and this call.
    return new ManageExtrasViewModel(cancelBookingProduct, getBookingProducts, searchForProducts, requestPostRideUberCallback, getUser);
  }
}
