/*
 * Dagger factory for SearchForProductsImpl. Each get() takes a ProductsApi from its provider and
 * builds a new instance through newInstance, keeping none between calls.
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
public final class SearchForProductsImpl_Factory implements Factory<SearchForProductsImpl> {
  // Not resolved until get(), so each instance gets whatever ProductsApi the provider hands out at
  // that moment.
  private final Provider<ProductsApi> productsApiProvider;

  public SearchForProductsImpl_Factory(Provider<ProductsApi> productsApiProvider) {
    this.productsApiProvider = productsApiProvider;
  }

  @Override
  public SearchForProductsImpl get() {
    return newInstance(productsApiProvider.get());
  }

  // Same as the constructor, as a static call.
  public static SearchForProductsImpl_Factory create(Provider<ProductsApi> productsApiProvider) {
    return new SearchForProductsImpl_Factory(productsApiProvider);
  }

  public static SearchForProductsImpl newInstance(ProductsApi productsApi) {
    return new SearchForProductsImpl(productsApi);
  }
}
