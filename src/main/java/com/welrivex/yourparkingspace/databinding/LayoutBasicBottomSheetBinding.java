/*
 * Gives typed access to the layout_basic_bottom_sheet layout: a ConstraintLayout root with a
 * cancel image, a drag view, an icon and two text views. The inflate overloads inflate the layout
 * detached, optionally add it to a parent and then call bind. bind looks up the five children in a
 * fixed order and throws on the first absent one, so every field of a returned binding is
 * non-null.
 */
package com.welrivex.yourparkingspace.databinding;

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

import com.welrivex.yourparkingspace.R;

public final class LayoutBasicBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final View drag;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private LayoutBasicBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull View drag, @NonNull ImageView iconView,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.drag = drag;
    this.iconView = iconView;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasicBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasicBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, so bind searches the right
    // view and its ConstraintLayout cast holds; parent only contributes layout params.
    View root = inflater.inflate(R.layout.layout_basic_bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasicBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break from any of the five checks
    // reports that exact view. For example, if iconView is missing, cancel and drag have been
    // found but the message names iconView.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.drag;
      // This view is typed as a plain View, so any view type with this id satisfies the lookup.
      View drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null views; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutBasicBottomSheetBinding((ConstraintLayout) rootView, cancel, drag, iconView,
          subTitleTv, titleTv);
    }
    // The resource name makes the failure message name the missing view rather than show its
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
