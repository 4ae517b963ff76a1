/*
 * View binding for the select_option_item layout, whose root is a ConstraintLayout holding a
 * background view, two ImageViews, three TextViews and a VehiclePlateView. inflate builds the
 * layout and passes its root to bind. bind looks up every child by id and only then calls the
 * private constructor, so a binding never holds a missing view. If any lookup fails, bind throws
 * with the resource name of the first id it did not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welrivex.yourparkingspace.app.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.VehiclePlateView;

/**
 * Binds select_option_item.
 */
public final class SelectOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View optionBackground;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView paymentLogo;

  @NonNull
  public final TextView referralIcon;

  @NonNull
  public final VehiclePlateView vehicleRegView;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextView vehicleDefaultLabel;

  private SelectOptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull View optionBackground,
      @NonNull ImageView selectedIcon, @NonNull ImageView paymentLogo, @NonNull TextView referralIcon,
      @NonNull VehiclePlateView vehicleRegView, @NonNull TextView optionText,
      @NonNull TextView vehicleDefaultLabel) {
    this.rootView = rootView;
    this.optionBackground = optionBackground;
    this.selectedIcon = selectedIcon;
    this.paymentLogo = paymentLogo;
    this.referralIcon = referralIcon;
    this.vehicleRegView = vehicleRegView;
    this.optionText = optionText;
    this.vehicleDefaultLabel = vehicleDefaultLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the parent can supply layout params while
    // adding the view stays under attachToParent's control. A true attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.select_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the first view that was
    // not found. The order of the lookups decides which id is reported when several views are
    // missing.
    missingId: {
      id = R.id.optionBackground;
      View optionBackground = ViewBindings.findChildViewById(rootView, id);
      if (optionBackground == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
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

      id = R.id.vehicleRegView;
      VehiclePlateView vehicleRegView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegView == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.vehicleDefaultLabel;
      TextView vehicleDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDefaultLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new SelectOptionItemBinding((ConstraintLayout) rootView, optionBackground, selectedIcon,
          paymentLogo, referralIcon, vehicleRegView, optionText, vehicleDefaultLabel);
    }
    // getResourceName gives the full package:type/name form, so a missing optionText is reported
    // by a name ending in id/optionText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
