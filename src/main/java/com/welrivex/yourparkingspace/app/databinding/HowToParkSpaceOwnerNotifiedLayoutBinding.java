/*
 * Holds typed references to the views of the how_to_park_space_owner_notified_layout layout, which
 * HowToParkFragmentBinding binds as its spaceOwnerNotified section. bind checks seven child ids in
 * a fixed order and either returns a binding holding all of them or throws naming the first one
 * absent. The inflate overloads only inflate the layout and delegate to bind.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class HowToParkSpaceOwnerNotifiedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView description;

  /**
   * A Guideline is a ConstraintLayout helper that is never drawn, yet bind still requires it like
   * any other child.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemPosition;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so callers get no subtype-specific methods without a cast.
   */
  @NonNull
  public final View view;

  private HowToParkSpaceOwnerNotifiedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView description,
      @NonNull Guideline guideline2, @NonNull ImageView icon, @NonNull TextView itemPosition,
      @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.guideline2 = guideline2;
    this.icon = icon;
    this.itemPosition = itemPosition;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToParkSpaceOwnerNotifiedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToParkSpaceOwnerNotifiedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.how_to_park_space_owner_notified_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToParkSpaceOwnerNotifiedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so the throw after the block reports the first missing
      // view; e.g. if only title is absent, the first five lookups succeed and the message names
      // id/title.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemPosition;
      TextView itemPosition = ViewBindings.findChildViewById(rootView, id);
      if (itemPosition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the constraintLayout field is
      // a separate child, not the root.
      return new HowToParkSpaceOwnerNotifiedLayoutBinding((ConstraintLayout) rootView, constraintLayout, description, guideline2, icon, itemPosition, title, view);
    }
    // getResourceName converts the numeric id into package:id/entry form so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
