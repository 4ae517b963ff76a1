/*
 * Binds the multi_day_session_item layout, a ConstraintLayout root holding thirteen required child
 * views, to typed fields. inflate builds the view tree and hands its root to bind, which looks up
 * each child by id in a fixed order; only when all are found is the private constructor called, so
 * every public field is non-null after construction. The first missing view aborts binding with a
 * NullPointerException naming that view's resource id.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView;
import com.welrivex.yourparkingspace.app.presentation.common.views.SkeletonLoadingView;

public final class MultiDaySessionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalSessionLabel;

  /**
   * Barrier and Group are ConstraintLayout helpers rather than drawn views, yet bind still
   * requires them like every other field.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View bottomSectionDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final HourlySelectorView hourlySelector;

  @NonNull
  public final View outline;

  /**
   * Setting visibility on this Group applies it to each view the layout lists in it.
   */
  @NonNull
  public final Group priceGroup;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceTotal;

  @NonNull
  public final SkeletonLoadingView priceTotalLoading;

  @NonNull
  public final TextView removeButton;

  private MultiDaySessionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalSessionLabel, @NonNull Barrier bottomBarrier,
      @NonNull View bottomSectionDivider, @NonNull View divider, @NonNull TextView durationTv,
      @NonNull TextView errorMessage, @NonNull HourlySelectorView hourlySelector,
      @NonNull View outline, @NonNull Group priceGroup, @NonNull TextView priceLabel,
      @NonNull TextView priceTotal, @NonNull SkeletonLoadingView priceTotalLoading,
      @NonNull TextView removeButton) {
    this.rootView = rootView;
    this.additionalSessionLabel = additionalSessionLabel;
    this.bottomBarrier = bottomBarrier;
    this.bottomSectionDivider = bottomSectionDivider;
    this.divider = divider;
    this.durationTv = durationTv;
    this.errorMessage = errorMessage;
    this.hourlySelector = hourlySelector;
    this.outline = outline;
    this.priceGroup = priceGroup;
    this.priceLabel = priceLabel;
    this.priceTotal = priceTotal;
    this.priceTotalLoading = priceTotalLoading;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiDaySessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiDaySessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false resolves the root's layout params from parent;
    // attaching happens separately below, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.multi_day_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiDaySessionItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor, so falling out of it
    // always means a view is missing. Example: if durationTv is absent, the first four lookups
    // succeed, id is set to R.id.durationTv, the lookup returns null and the error names that id;
    // later views are never checked.
    missingId: {
      id = R.id.additionalSessionLabel;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches; a match of another type throws ClassCastException at this assignment
      // instead of breaking out.
      TextView additionalSessionLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalSessionLabel == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomSectionDivider;
      View bottomSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.hourlySelector;
      HourlySelectorView hourlySelector = ViewBindings.findChildViewById(rootView, id);
      if (hourlySelector == null) {
        break missingId;
      }

      id = R.id.outline;
      View outline = ViewBindings.findChildViewById(rootView, id);
      if (outline == null) {
        break missingId;
      }

      id = R.id.priceGroup;
      Group priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceTotal;
      TextView priceTotal = ViewBindings.findChildViewById(rootView, id);
      if (priceTotal == null) {
        break missingId;
      }

      id = R.id.priceTotalLoading;
      SkeletonLoadingView priceTotalLoading = ViewBindings.findChildViewById(rootView, id);
      if (priceTotalLoading == null) {
        break missingId;
      }

      id = R.id.removeButton;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a
      // different root type.
      return new MultiDaySessionItemBinding((ConstraintLayout) rootView, additionalSessionLabel,
          bottomBarrier, bottomSectionDivider, divider, durationTv, errorMessage, hourlySelector,
          outline, priceGroup, priceLabel, priceTotal, priceTotalLoading, removeButton);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message;
    // it throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
