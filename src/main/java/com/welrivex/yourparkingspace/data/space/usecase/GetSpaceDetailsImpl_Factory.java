/*
 * Builds a GetSpaceDetailsImpl around a SpaceApi, not BookSpacesApi. The SpaceApi is taken from
 * its provider inside get on each call.
 */
package com.welrivex.yourparkingspace.data.space.usecase;

import com.welrivex.yourparkingspace.data.space.api.SpaceApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetSpaceDetailsImpl_Factory implements Factory<GetSpaceDetailsImpl> {
  private final Provider<SpaceApi> spaceApiProvider;

  public GetSpaceDetailsImpl_Factory(Provider<SpaceApi> spaceApiProvider) {
    this.spaceApiProvider = spaceApiProvider;
  }

  @Override
  public GetSpaceDetailsImpl get() {
    return newInstance(spaceApiProvider.get());
  }

  public static GetSpaceDetailsImpl_Factory create(Provider<SpaceApi> spaceApiProvider) {
    return new GetSpaceDetailsImpl_Factory(spaceApiProvider);
  }

  // newInstance lets a caller supply the SpaceApi directly.
  public static GetSpaceDetailsImpl newInstance(SpaceApi spaceApi) {
    return new GetSpaceDetailsImpl(spaceApi);
  }
}
