/*
 * Binds the option_view_item layout. inflate builds the tree from the layout resource, and bind
 * collects seven required children into one holder, among them the project's VehiclePlateView.
 * Callers reach the children through public final fields and the ConstraintLayout root through
 * getRoot. The one-argument inflate is the detached case of the three-argument one. Every path
 * ends in bind, the only caller of the private constructor.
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
import com.welrivex.yourparkingspace.app.presentation.common.views.VehiclePlateView;

public final class OptionViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView paymentLogo;

  @NonNull
  public final TextView referralIcon;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView vehicleDefaultLabel;

  @NonNull
  public final VehiclePlateView vehicleRegView;

  private OptionViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView paymentLogo, @NonNull TextView referralIcon, @NonNull ImageView selectedIcon,
      @NonNull TextView titleTv, @NonNull TextView vehicleDefaultLabel,
      @NonNull VehiclePlateView vehicleRegView) {
    this.rootView = rootView;
    this.divider = divider;
    this.paymentLogo = paymentLogo;
    this.referralIcon = referralIcon;
    this.selectedIcon = selectedIcon;
    this.titleTv = titleTv;
    this.vehicleDefaultLabel = vehicleDefaultLabel;
    this.vehicleRegView = vehicleRegView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the returned root is detached and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while keeping attach false lets parent generate the root's layout parameters
    // yet leaves the root detached. If attachToParent is true, parent must be non-null, or addView
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.option_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in a fixed order: divider, paymentLogo, referralIcon, selectedIcon,
    // titleTv, vehicleDefaultLabel, vehicleRegView. The first one missing ends the block. A layout
    // lacking both titleTv and divider therefore reports divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.paymentLogo;
      ImageView paymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentLogo == null) {
        break missingId;
      }

      id = R.id.referralIcon;
      TextView referralIcon = ViewBindings.findChildViewById(rootView, id);
      if (referralIcon == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vehicleDefaultLabel;
      TextView vehicleDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDefaultLabel == null) {
        break missingId;
      }

      id = R.id.vehicleRegView;
      // The lookup is generic, so its result is assigned straight to VehiclePlateView. A view of
      // another type under this id throws ClassCastException here.
      VehiclePlateView vehicleRegView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegView == null) {
        break missingId;
      }

      // Each lookup above breaks out on null, so every field is non-null here. The root cast
      // requires a ConstraintLayout at the top of the inflated tree.
      return new OptionViewItemBinding((ConstraintLayout) rootView, divider, paymentLogo,
          referralIcon, selectedIcon, titleTv, vehicleDefaultLabel, vehicleRegView);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
