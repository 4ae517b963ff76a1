/*
 * Binds R.layout.space_reviews_fragment to a ComposeView and a MaterialToolbar on a
 * ConstraintLayout root. Instances are built only through bind, which each inflate overload calls
 * once the tree exists. bind looks up composeView and then spaceReviewsToolbar, and throws
 * NullPointerException naming the first one that is absent.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;

public final class SpaceReviewsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialToolbar spaceReviewsToolbar;

  /**
   * Private: bind is the only caller, and it has already checked both views for null.
   */
  private SpaceReviewsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull MaterialToolbar spaceReviewsToolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.spaceReviewsToolbar = spaceReviewsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the optional parent only informs LayoutParams, and addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.space_reviews_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceReviewsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of the block to the throw, with id set to the missing id.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.spaceReviewsToolbar;
      MaterialToolbar spaceReviewsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (spaceReviewsToolbar == null) {
        break missingId;
      }

      return new SpaceReviewsFragmentBinding((ConstraintLayout) rootView, composeView,
          spaceReviewsToolbar);
    }
    // Looks up the resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
