/*
 * Produces a new SpaceReviewsViewModel on each get(), built through newInstance from one value
 * pulled from the GetSpaceReviews provider. create is a static alias for the constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews;

import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpaceReviewsViewModel_Factory implements Factory<SpaceReviewsViewModel> {
  // Holding the provider rather than a GetSpaceReviews value defers resolution until get() runs,
  // once per view model.
  private final Provider<GetSpaceReviews> getSpaceReviewsProvider;

  public SpaceReviewsViewModel_Factory(Provider<GetSpaceReviews> getSpaceReviewsProvider) {
    this.getSpaceReviewsProvider = getSpaceReviewsProvider;
  }

  @Override
  public SpaceReviewsViewModel get() {
    return newInstance(getSpaceReviewsProvider.get());
  }

  public static SpaceReviewsViewModel_Factory create(
      Provider<GetSpaceReviews> getSpaceReviewsProvider) {
    return new SpaceReviewsViewModel_Factory(getSpaceReviewsProvider);
  }

  public static SpaceReviewsViewModel newInstance(GetSpaceReviews getSpaceReviews) {
    return new SpaceReviewsViewModel(getSpaceReviews);
  }
}
