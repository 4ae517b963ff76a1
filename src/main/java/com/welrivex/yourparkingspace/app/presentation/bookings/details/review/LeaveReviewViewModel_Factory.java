/*
 * Supplies LeaveReviewViewModel from a single provider of CreateSpaceReview. get() fetches that
 * dependency and passes it to newInstance, so each call yields a new view model.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.review;

import com.welrivex.yourparkingspace.domain.usecase.CreateSpaceReview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaveReviewViewModel_Factory implements Factory<LeaveReviewViewModel> {
  private final Provider<CreateSpaceReview> createSpaceReviewProvider;

  public LeaveReviewViewModel_Factory(Provider<CreateSpaceReview> createSpaceReviewProvider) {
    this.createSpaceReviewProvider = createSpaceReviewProvider;
  }

  @Override
  public LeaveReviewViewModel get() {
    return newInstance(createSpaceReviewProvider.get());
  }

  public static LeaveReviewViewModel_Factory create(
      Provider<CreateSpaceReview> createSpaceReviewProvider) {
    return new LeaveReviewViewModel_Factory(createSpaceReviewProvider);
  }

  /**
   * Builds the view model from an already resolved CreateSpaceReview; get() and direct callers
   * both go through here.
   */
  public static LeaveReviewViewModel newInstance(CreateSpaceReview createSpaceReview) {
    return new LeaveReviewViewModel(createSpaceReview);
  }
}
