/*
 * Binds the clustered location bottom sheet layout: a ConstraintLayout root with a cancel
 * ImageView, a ComposeView and a plain View named drag. inflate creates the view, optionally adds
 * it to a parent, and passes it to bind, which looks up cancel, composeView and drag in that
 * order. The first view not found stops the lookup and is named in the thrown
 * NullPointerException; otherwise all three are stored with the root.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class ClusteredLocationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ComposeView composeView;

  /**
   * Held only as a View, so this field offers nothing beyond base View behavior.
   */
  @NonNull
  public final View drag;

  private ClusteredLocationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull ComposeView composeView, @NonNull View drag) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.composeView = composeView;
    this.drag = drag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClusteredLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClusteredLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns this layout's root; when attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.clustered_location_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClusteredLocationBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.drag;
      View drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; any other root type fails this cast.
      return new ClusteredLocationBottomSheetBinding((ConstraintLayout) rootView, cancel,
          composeView, drag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
