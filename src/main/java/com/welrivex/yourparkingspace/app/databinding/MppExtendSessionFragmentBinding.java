/*
 * Binds the mpp_extend_session_fragment layout, which holds only a toolbar and a ComposeView. Any
 * further content on screen has to be composable content set on composeView, since the layout
 * binds no other views. bind only checks that both views exist and throws naming the first missing
 * one.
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

public final class MppExtendSessionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bridges to Jetpack Compose: an ordinary View in this hierarchy that renders whatever
   * composable content is set on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialToolbar toolbar;

  private MppExtendSessionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MppExtendSessionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MppExtendSessionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mpp_extend_session_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MppExtendSessionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // composeView is checked before toolbar, so if both are absent the error names composeView.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);
      if (composeView == null) {
        id = R.id.composeView;
        break missingId;
      }

      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new MppExtendSessionFragmentBinding((ConstraintLayout) rootView, composeView, toolbar);
    }
    // getResourceName makes the message readable, e.g. ending in id/toolbar when the toolbar is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
