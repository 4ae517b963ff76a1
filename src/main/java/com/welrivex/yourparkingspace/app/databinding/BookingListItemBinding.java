/*
 * Binds one booking_list_item row and exposes seventeen members: text views, spacers, dividers, a
 * card, a barrier, a row container and a nested binding for the included past_bookings_date_time
 * layout. inflate creates the row unattached by default and passes it to bind. bind looks up each
 * child in the alphabetical-by-field order shown and throws NullPointerException on the first one
 * missing, so a returned binding never has a null member. The root is cast to ConstraintLayout and
 * returned by getRoot.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class BookingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView arrowView;

  /**
   * A ConstraintLayout Barrier helper. It is found by id like any other child, so the layout has
   * to declare one with this id.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bookingIdView;

  @NonNull
  public final ImageView bookingImageView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView endTimeView;

  @NonNull
  public final View fullDivider;

  /**
   * A nested binding built from the included layout. Its inner views are reached through this
   * object, not through findViewById on the row.
   */
  @NonNull
  public final PastBookingsDateViewItemBinding pastBookingsDateTime;

  @NonNull
  public final TextView spaceTitleView;

  @NonNull
  public final LinearLayout startEndTime;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeView;

  @NonNull
  public final TextView timeCounter;

  @NonNull
  public final Space topSpace;

  private BookingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView arrowView, @NonNull Barrier barrier,
      @NonNull TextView bookingIdView, @NonNull ImageView bookingImageView,
      @NonNull Space bottomSpace, @NonNull CardView cardView, @NonNull View divider,
      @NonNull TextView endTimeView, @NonNull View fullDivider,
      @NonNull PastBookingsDateViewItemBinding pastBookingsDateTime,
      @NonNull TextView spaceTitleView, @NonNull LinearLayout startEndTime,
      @NonNull TextView startTime, @NonNull TextView startTimeView, @NonNull TextView timeCounter,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.arrowView = arrowView;
    this.barrier = barrier;
    this.bookingIdView = bookingIdView;
    this.bookingImageView = bookingImageView;
    this.bottomSpace = bottomSpace;
    this.cardView = cardView;
    this.divider = divider;
    this.endTimeView = endTimeView;
    this.fullDivider = fullDivider;
    this.pastBookingsDateTime = pastBookingsDateTime;
    this.spaceTitleView = spaceTitleView;
    this.startEndTime = startEndTime;
    this.startTime = startTime;
    this.startTimeView = startTimeView;
    this.timeCounter = timeCounter;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the row gets layout parameters from parent without being added to
    // it. When true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.booking_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingListItemBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress. For example, if everything up to cardView is found
    // but divider is missing, the break leaves id at R.id.divider and the message names it.
    int id;
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      // The resource ids use snake case here and at past_bookings_date_time, while the fields use
      // camel case. The id here has to match the layout, not the field.
      id = R.id.arrow_view;
      TextView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bookingIdView;
      TextView bookingIdView = ViewBindings.findChildViewById(rootView, id);
      if (bookingIdView == null) {
        break missingId;
      }

      id = R.id.bookingImageView;
      ImageView bookingImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookingImageView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endTimeView;
      TextView endTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeView == null) {
        break missingId;
      }

      id = R.id.fullDivider;
      View fullDivider = ViewBindings.findChildViewById(rootView, id);
      if (fullDivider == null) {
        break missingId;
      }

      // The included view is found under its include id, then handed to
      // PastBookingsDateViewItemBinding.bind. Only the binding object it returns is kept.
      id = R.id.past_bookings_date_time;
      View pastBookingsDateTime = ViewBindings.findChildViewById(rootView, id);
      if (pastBookingsDateTime == null) {
        break missingId;
      }
      // Called before the remaining lookups, so anything this nested bind throws surfaces before
      // spaceTitleView and the later views are checked.
      PastBookingsDateViewItemBinding binding_pastBookingsDateTime = PastBookingsDateViewItemBinding.bind(pastBookingsDateTime);

      id = R.id.spaceTitleView;
      TextView spaceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleView == null) {
        break missingId;
      }

      id = R.id.startEndTime;
      LinearLayout startEndTime = ViewBindings.findChildViewById(rootView, id);
      if (startEndTime == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startTimeView;
      TextView startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.timeCounter;
      TextView timeCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only when no break fired. The root cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new BookingListItemBinding((ConstraintLayout) rootView, amountTextView, arrowView,
          barrier, bookingIdView, bookingImageView, bottomSpace, cardView, divider, endTimeView,
          fullDivider, binding_pastBookingsDateTime, spaceTitleView, startEndTime, startTime,
          startTimeView, timeCounter, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
