/*
 * Builds GetMppTariffImpl objects for Dagger from a provider of SpaceApi. get asks the stored
 * provider for a SpaceApi on each call and passes it to newInstance, so each get constructs a new
 * GetMppTariffImpl. create only wraps a provider, while newInstance builds straight from a
 * SpaceApi the caller already holds.
 */
package com.welrivex.yourparkingspace.data.space.usecase.mpp;

import com.welrivex.yourparkingspace.data.space.api.SpaceApi;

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
public final class GetMppTariffImpl_Factory implements Factory<GetMppTariffImpl> {
  private final Provider<SpaceApi> spaceApiProvider;

  public GetMppTariffImpl_Factory(Provider<SpaceApi> spaceApiProvider) {
    this.spaceApiProvider = spaceApiProvider;
  }

  @Override
  public GetMppTariffImpl get() {
    // The provider is queried again on every call, so whether the SpaceApi is shared depends on
    // how that provider was bound.
    return newInstance(spaceApiProvider.get());
  }

  public static GetMppTariffImpl_Factory create(Provider<SpaceApi> spaceApiProvider) {
    return new GetMppTariffImpl_Factory(spaceApiProvider);
  }

  public static GetMppTariffImpl newInstance(SpaceApi spaceApi) {
    return new GetMppTariffImpl(spaceApi);
  }
}
