/*
 * Gives typed access to the views of booking_confirmation_fragment, whose root must be a
 * LinearLayout holding a ComposeView, a MaterialToolbar and a FrameLayout. Both inflate overloads
 * go through the three-argument one. That overload inflates without attaching, adds the root to
 * the parent if asked, and passes the root to bind. bind finds each child by id, casts the root,
 * and throws a NullPointerException naming the first missing id.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.R;

/**
 * A view binding for {@code booking_confirmation_fragment.xml}.
 *
 * <p>Applications should not instantiate this view binding class directly, key methods include:
 *
 * <ul>
 *   <li>{@link #inflate(LayoutInflater)}
 *   <li>{@link #bind(View)}
 *   <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * </ul>
 */
@SuppressWarnings("unused")
public final class BookingConfirmationFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy. The binding only
   * exposes it; content is set by the code that uses the binding.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialToolbar confirmationToolbar;

  @NonNull
  public final FrameLayout webLoyaltyContainer;

  private BookingConfirmationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull MaterialToolbar confirmationToolbar,
      @NonNull FrameLayout webLoyaltyContainer) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.confirmationToolbar = confirmationToolbar;
    this.webLoyaltyContainer = webLoyaltyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and remains detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, with attachToRoot false. Attaching happens below,
    // so bind receives the inflated LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.booking_confirmation_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingConfirmationFragmentBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so the failure path below can report which lookup
    // returned null.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, so with both composeView and webLoyaltyContainer
      // missing, the error names composeView.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.confirmationToolbar;
      MaterialToolbar confirmationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (confirmationToolbar == null) {
        break missingId;
      }

      id = R.id.webLoyaltyContainer;
      FrameLayout webLoyaltyContainer = ViewBindings.findChildViewById(rootView, id);
      if (webLoyaltyContainer == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Any other root fails with a
      // ClassCastException, and only after all three children were found.
      return new BookingConfirmationFragmentBinding((LinearLayout) rootView, composeView,
          confirmationToolbar, webLoyaltyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
