/*
 * Dagger factory that gets a ReviewView from its ReviewModule each time get is called and rejects
 * a null result.
 */
package com.welrivex.yourparkingspace.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewModule_ProvidesReviewViewFactory implements Factory<ReviewView> {
  private final ReviewModule module;

  public ReviewModule_ProvidesReviewViewFactory(ReviewModule module) {
    this.module = module;
  }

  @Override
  public ReviewView get() {
    return providesReviewView(module);
  }

  public static ReviewModule_ProvidesReviewViewFactory create(ReviewModule module) {
    return new ReviewModule_ProvidesReviewViewFactory(module);
  }

  public static ReviewView providesReviewView(ReviewModule instance) {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module's method
    // returns null.
    return Preconditions.checkNotNull(instance.providesReviewView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
