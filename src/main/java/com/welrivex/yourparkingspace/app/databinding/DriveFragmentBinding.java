/*
 * Binds the drive screen layout, a ConstraintLayout with a ComposeView and a MaterialToolbar, to
 * typed fields. Callers inflate the layout, optionally attaching it to a parent, or call bind on a
 * root that is already inflated. bind finds composeView first and driveToolbar second, and throws
 * naming the first one missing rather than returning a partly filled object.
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

public final class DriveFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialToolbar driveToolbar;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private DriveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull MaterialToolbar driveToolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.driveToolbar = driveToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so that this call returns the layout root; a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.drive_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.driveToolbar;
      MaterialToolbar driveToolbar = ViewBindings.findChildViewById(rootView, id);
      if (driveToolbar == null) {
        break missingId;
      }

      // Both views were found at this point; the root must be a ConstraintLayout or this cast
      // throws.
      return new DriveFragmentBinding((ConstraintLayout) rootView, composeView, driveToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
