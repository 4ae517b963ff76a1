/*
 * Dagger factory that builds GetUberRideQuotesImpl on a ProductsApi. get() asks the provider for
 * the API at call time and passes it to newInstance.
 */
package com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts;

import com.welrivex.yourparkingspace.data.space.api.ProductsApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUberRideQuotesImpl_Factory implements Factory<GetUberRideQuotesImpl> {
  // Read on every get() rather than at construction, so the factory can exist before the API can
  // be supplied.
  private final Provider<ProductsApi> productsApiProvider;

  public GetUberRideQuotesImpl_Factory(Provider<ProductsApi> productsApiProvider) {
    this.productsApiProvider = productsApiProvider;
  }

  @Override
  public GetUberRideQuotesImpl get() {
    return newInstance(productsApiProvider.get());
  }

  public static GetUberRideQuotesImpl_Factory create(Provider<ProductsApi> productsApiProvider) {
    return new GetUberRideQuotesImpl_Factory(productsApiProvider);
  }

  // Builds straight from an API already in hand, with no provider involved.
  public static GetUberRideQuotesImpl newInstance(ProductsApi productsApi) {
    return new GetUberRideQuotesImpl(productsApi);
  }
}
