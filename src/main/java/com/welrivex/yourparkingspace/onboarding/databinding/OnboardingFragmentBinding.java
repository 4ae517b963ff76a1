/*
 * View binding for onboarding_fragment. inflate builds the layout and passes its root to bind,
 * which looks up the image, two texts and two buttons by id and fails fast, naming the first one
 * absent. The binding keeps the found views so callers skip repeated lookups.
 */
package com.welrivex.yourparkingspace.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.onboarding.R;

/**
 * Binding of the onboarding step layout: image, title, description and the allow and skip buttons.
 */
public final class OnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton allowButton;

  @NonNull
  public final MaterialButton skipButton;

  /**
   * Private, so instances come only from bind, after it has checked that every view is present.
   */
  private OnboardingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull MaterialButton allowButton, @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.allowButton = allowButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params, then adds the root by
    // hand when asked. With attachToParent true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before the search, so on a break id names the view that was missing.
    // Lookups run image, titleText, descriptionText, allowButton, skipButton, and the first absent
    // one is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.allowButton;
      MaterialButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, and any other root type fails this cast with a
      // ClassCastException.
      return new OnboardingFragmentBinding((ConstraintLayout) rootView, image, titleText, descriptionText, allowButton, skipButton);
    }
    // Example: a layout without skipButton reaches here with id = R.id.skipButton, and
    // getResourceName gives its full package:id/skipButton name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
