/*
 * Binds nine views of the R.layout.past_bookings_date_view_item tree to typed final fields and
 * keeps the root ConstraintLayout for getRoot. Every instance is created through bind, which is
 * called directly or from either inflate overload. bind looks the ids up in declaration order and
 * fails on the first absent one, so a returned instance has no null fields.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class PastBookingsDateViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that lays out the views it references in a row or in wrapped
   * lines; exposing it lets callers change that arrangement at run time.
   */
  @NonNull
  public final Flow dateTimeFlow;

  /**
   * Typed only as View, so any view class carrying this id in the layout binds here; the same
   * holds for startDateSeparator.
   */
  @NonNull
  public final View endDateSeparator;

  @NonNull
  public final TextView endDateView;

  @NonNull
  public final TextView endTimeView;

  @NonNull
  public final LinearLayout endViews;

  @NonNull
  public final View startDateSeparator;

  @NonNull
  public final TextView startDateView;

  @NonNull
  public final TextView startTimeView;

  @NonNull
  public final TextView timeSeparator;

  private PastBookingsDateViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow dateTimeFlow, @NonNull View endDateSeparator, @NonNull TextView endDateView,
      @NonNull TextView endTimeView, @NonNull LinearLayout endViews,
      @NonNull View startDateSeparator, @NonNull TextView startDateView,
      @NonNull TextView startTimeView, @NonNull TextView timeSeparator) {
    this.rootView = rootView;
    this.dateTimeFlow = dateTimeFlow;
    this.endDateSeparator = endDateSeparator;
    this.endDateView = endDateView;
    this.endTimeView = endTimeView;
    this.endViews = endViews;
    this.startDateSeparator = startDateSeparator;
    this.startDateView = startDateView;
    this.startTimeView = startTimeView;
    this.timeSeparator = timeSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastBookingsDateViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastBookingsDateViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; parent only supplies LayoutParams, and
    // the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.past_bookings_date_view_item, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastBookingsDateViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks past the constructor call to the throw, where id still holds the
    // missing view's id. If both dateTimeFlow and endDateView are absent, only dateTimeFlow is
    // reported, because it is checked first.
    missingId: {
      id = R.id.dateTimeFlow;
      Flow dateTimeFlow = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeFlow == null) {
        break missingId;
      }

      id = R.id.endDateSeparator;
      View endDateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (endDateSeparator == null) {
        break missingId;
      }

      id = R.id.endDateView;
      TextView endDateView = ViewBindings.findChildViewById(rootView, id);
      if (endDateView == null) {
        break missingId;
      }

      id = R.id.endTimeView;
      TextView endTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeView == null) {
        break missingId;
      }

      id = R.id.endViews;
      LinearLayout endViews = ViewBindings.findChildViewById(rootView, id);
      if (endViews == null) {
        break missingId;
      }

      id = R.id.startDateSeparator;
      View startDateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (startDateSeparator == null) {
        break missingId;
      }

      id = R.id.startDateView;
      TextView startDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.startTimeView;
      TextView startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.timeSeparator;
      TextView timeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator == null) {
        break missingId;
      }

      // The cast matches the root field's type; a root of any other class gives
      // ClassCastException.
      return new PastBookingsDateViewItemBinding((ConstraintLayout) rootView, dateTimeFlow,
          endDateSeparator, endDateView, endTimeView, endViews, startDateSeparator, startDateView,
          startTimeView, timeSeparator);
    }
    // Resolves the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
