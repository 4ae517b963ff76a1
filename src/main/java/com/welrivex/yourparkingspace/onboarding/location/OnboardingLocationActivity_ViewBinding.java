/*
 * Binds OnboardingLocationActivity's fields to views in its layout and routes clicks on the enable
 * and skip buttons to its handler methods. unbind undoes both. The two clickable views are kept in
 * fields so their listeners can be removed later.
 */
package com.welrivex.yourparkingspace.onboarding.location;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrivex.yourparkingspace.R;

public class OnboardingLocationActivity_ViewBinding implements Unbinder {
  private OnboardingLocationActivity target;

  private View view7f0a0353;

  private View view7f0a035a;

  @UiThread
  public OnboardingLocationActivity_ViewBinding(OnboardingLocationActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingLocationActivity_ViewBinding(final OnboardingLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.onboarding_enable_btn, "field 'onboardingEnableBtn' and method 'onOnboardingEnableBtnClicked'");
    target.onboardingEnableBtn = Utils.castView(view, R.id.onboarding_enable_btn, "field 'onboardingEnableBtn'", Button.class);
    view7f0a0353 = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnboardingEnableBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_skip_btn, "field 'onboardingSkipBtn' and method 'onOnboardingSkipBtnClicked'");
    target.onboardingSkipBtn = Utils.castView(view, R.id.onboarding_skip_btn, "field 'onboardingSkipBtn'", TextView.class);
    view7f0a035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnboardingSkipBtnClicked();
      }
    });
    target.onboardingTitle = Utils.findRequiredViewAsType(source, R.id.onboarding_title, "field 'onboardingTitle'", TextView.class);
    target.onboardingText = Utils.findRequiredViewAsType(source, R.id.onboarding_text, "field 'onboardingText'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingLocationActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboardingEnableBtn = null;
    target.onboardingSkipBtn = null;
    target.onboardingTitle = null;
    target.onboardingText = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f0a0353.setOnClickListener(null);
    view7f0a0353 = null;
    view7f0a035a.setOnClickListener(null);
    view7f0a035a = null;
  }
}
