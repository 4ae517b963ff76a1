/*
 * Binds the anpr_fragment layout, exposing its toolbar, button, header views, text views and two
 * custom views as public final fields. inflate builds the tree and hands it to bind, and bind may
 * also be called directly on an existing tree. bind looks up twelve children in a fixed order and
 * stops at the first one it cannot find, so a returned binding always has every field set. The
 * root must be a ConstraintLayout, because bind casts it before building the object.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.app.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnView;
import com.welrivex.yourparkingspace.app.presentation.common.views.SelectedVehicleView;

public final class AnprFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar anprToolbar;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Typed as the app's own EnterVrnView, so the view found under enterVrnView must be of that
   * class.
   */
  @NonNull
  public final EnterVrnView enterVrnView;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final Space imageSpacer;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final SelectedVehicleView selectedVehicleView;

  @NonNull
  public final ImageView siteIdImage;

  @NonNull
  public final TextView siteIdNumber;

  @NonNull
  public final TextView spaceTitle;

  @NonNull
  public final TextView vehicleLabel;

  private AnprFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar anprToolbar, @NonNull MaterialButton continueButton,
      @NonNull EnterVrnView enterVrnView, @NonNull View headerBackground,
      @NonNull View headerDivider, @NonNull Space imageSpacer, @NonNull TextView reviewCount,
      @NonNull SelectedVehicleView selectedVehicleView, @NonNull ImageView siteIdImage,
      @NonNull TextView siteIdNumber, @NonNull TextView spaceTitle, @NonNull TextView vehicleLabel) {
    this.rootView = rootView;
    this.anprToolbar = anprToolbar;
    this.continueButton = continueButton;
    this.enterVrnView = enterVrnView;
    this.headerBackground = headerBackground;
    this.headerDivider = headerDivider;
    this.imageSpacer = imageSpacer;
    this.reviewCount = reviewCount;
    this.selectedVehicleView = selectedVehicleView;
    this.siteIdImage = siteIdImage;
    this.siteIdNumber = siteIdNumber;
    this.spaceTitle = spaceTitle;
    this.vehicleLabel = vehicleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnprFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnprFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but without attaching. The optional addView
    // then attaches the root once. If attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.anpr_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnprFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in the order below, and id keeps the current one. When a view is missing, the
    // code breaks out of the labelled block with id still set to that view, and the error is built
    // from it after the block.
    int id;
    missingId: {
      id = R.id.anprToolbar;
      MaterialToolbar anprToolbar = ViewBindings.findChildViewById(rootView, id);
      if (anprToolbar == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.enterVrnView;
      // findChildViewById is generic, so the cast to EnterVrnView happens at this assignment. If a
      // view with this id exists but is of another class, the result is a ClassCastException, not
      // the missing-view error.
      EnterVrnView enterVrnView = ViewBindings.findChildViewById(rootView, id);
      if (enterVrnView == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.imageSpacer;
      Space imageSpacer = ViewBindings.findChildViewById(rootView, id);
      if (imageSpacer == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.selectedVehicleView;
      // Same implicit cast as above, here to SelectedVehicleView.
      SelectedVehicleView selectedVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (selectedVehicleView == null) {
        break missingId;
      }

      id = R.id.siteIdImage;
      ImageView siteIdImage = ViewBindings.findChildViewById(rootView, id);
      if (siteIdImage == null) {
        break missingId;
      }

      id = R.id.siteIdNumber;
      TextView siteIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (siteIdNumber == null) {
        break missingId;
      }

      id = R.id.spaceTitle;
      TextView spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.vehicleLabel;
      TextView vehicleLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. Casting the root means a layout whose root
      // is not a ConstraintLayout fails here with ClassCastException.
      return new AnprFragmentBinding((ConstraintLayout) rootView, anprToolbar, continueButton,
          enterVrnView, headerBackground, headerDivider, imageSpacer, reviewCount,
          selectedVehicleView, siteIdImage, siteIdNumber, spaceTitle, vehicleLabel);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the layout's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
