/*
 * Supplies a StripeImageLoader for dependency injection by taking a Context from the held provider
 * and passing it to FlowControllerModule's provideStripeImageLoader. The instance get path and the
 * static create and provide helpers share one rule: the module's result must not be null, which
 * Preconditions.checkNotNullFromProvides enforces.
 */
package com.stripe.android.paymentsheet.injection;

import android.content.Context;

import com.stripe.android.uicore.image.StripeImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;
import com.stripe.android.paymentsheet.flowcontroller.FlowControllerModule;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class FlowControllerModule_ProvideStripeImageLoaderFactory implements Factory<StripeImageLoader> {
  private final Provider<Context> contextProvider;

  public FlowControllerModule_ProvideStripeImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StripeImageLoader get() {
    // This factory keeps no loader of its own, so each get call goes back to the Context provider
    // and through the module again.
    return provideStripeImageLoader(contextProvider.get());
  }

  public static FlowControllerModule_ProvideStripeImageLoaderFactory create(
      Provider<Context> contextProvider) {
    return new FlowControllerModule_ProvideStripeImageLoaderFactory(contextProvider);
  }

  public static StripeImageLoader provideStripeImageLoader(Context context) {
    return Preconditions.checkNotNullFromProvides(FlowControllerModule.INSTANCE.provideStripeImageLoader(context));
  }
}
