/*
 * Builds a ProductsApiImpl from a single Retrofit instance. The provider is read each time get
 * runs.
 */
package com.welrivex.yourparkingspace.data.space.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductsApiImpl_Factory implements Factory<ProductsApiImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public ProductsApiImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductsApiImpl get() {
    return newInstance(retrofitProvider.get());
  }

  public static ProductsApiImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ProductsApiImpl_Factory(retrofitProvider);
  }

  // newInstance passes the given Retrofit straight to the constructor.
  public static ProductsApiImpl newInstance(Retrofit retrofit) {
    return new ProductsApiImpl(retrofit);
  }
}
