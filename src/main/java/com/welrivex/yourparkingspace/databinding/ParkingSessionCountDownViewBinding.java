/*
 * Binds the parking_session_count_down_view layout to a container that already holds its children.
 * inflate adds the layout's views straight into parent and then binds parent itself, so getRoot
 * returns the caller's container rather than a new view. bind looks up eight required children and
 * fails on the first one missing. The root is typed View, so bind makes no cast and accepts any
 * view under which these ids can be found.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;

public final class ParkingSessionCountDownViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomViewBackground;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView timeCounter;

  @NonNull
  public final TextView timeRemainingLabel;

  @NonNull
  public final ImageView timeSeparator;

  private ParkingSessionCountDownViewBinding(@NonNull View rootView,
      @NonNull View bottomViewBackground, @NonNull View divider, @NonNull TextView endTv,
      @NonNull ImageView logo, @NonNull TextView startTv, @NonNull TextView timeCounter,
      @NonNull TextView timeRemainingLabel, @NonNull ImageView timeSeparator) {
    this.rootView = rootView;
    this.bottomViewBackground = bottomViewBackground;
    this.divider = divider;
    this.endTv = endTv;
    this.logo = logo;
    this.startTv = startTv;
    this.timeCounter = timeCounter;
    this.timeRemainingLabel = timeRemainingLabel;
    this.timeSeparator = timeSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingSessionCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails fast with the argument's name
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent. That is why there is no
    // attach flag, and why bind receives parent instead of a new root.
    inflater.inflate(R.layout.parking_session_count_down_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ParkingSessionCountDownViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: bottomViewBackground, divider, endTv, logo, startTv, timeCounter,
    // timeRemainingLabel, timeSeparator. id changes before each lookup, so a break leaves it
    // naming the missing view. For example, it names logo when the first three views exist and
    // logo does not.
    missingId: {
      id = R.id.bottomViewBackground;
      View bottomViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewBackground == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endTv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.startTv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.timeCounter;
      TextView timeCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }

      id = R.id.timeRemainingLabel;
      TextView timeRemainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingLabel == null) {
        break missingId;
      }

      id = R.id.timeSeparator;
      // This is the last lookup. Passing it means all eight ids resolved under rootView.
      ImageView timeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator == null) {
        break missingId;
      }

      // rootView is stored as passed. A binding made through inflate therefore holds the caller's
      // parent as its root.
      return new ParkingSessionCountDownViewBinding(rootView, bottomViewBackground, divider, endTv,
          logo, startTv, timeCounter, timeRemainingLabel, timeSeparator);
    }
    // The failed id is turned into a readable resource name so the exception message points to the
    // view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
