/*
 * Wraps the booking guarantee screen layout so callers get its root LinearLayout and five child
 * views as typed fields instead of looking each one up. Either inflate overload produces the view
 * tree and hands it to bind. bind finds every child by id, throws if any is absent, and only then
 * builds the object through the private constructor. Fields are final and set once, so a binding
 * refers to the views of a single inflation.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;
import com.welrivex.yourparkingspace.ui.component.BookingGuaranteeItem;

public final class FragmentBookingGuaranteeBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the passed root to that type, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookingGuaranteeItem bestTariffItem;

  @NonNull
  public final BookingGuaranteeItem bookingGuaranteeItem;

  @NonNull
  public final MaterialToolbar bookingGuaranteeToolBar;

  @NonNull
  public final TextView spaceSecondTitleView;

  @NonNull
  public final TextView spaceTitleView;

  private FragmentBookingGuaranteeBinding(@NonNull LinearLayout rootView,
      @NonNull BookingGuaranteeItem bestTariffItem,
      @NonNull BookingGuaranteeItem bookingGuaranteeItem,
      @NonNull MaterialToolbar bookingGuaranteeToolBar, @NonNull TextView spaceSecondTitleView,
      @NonNull TextView spaceTitleView) {
    this.rootView = rootView;
    this.bestTariffItem = bestTariffItem;
    this.bookingGuaranteeItem = bookingGuaranteeItem;
    this.bookingGuaranteeToolBar = bookingGuaranteeToolBar;
    this.spaceSecondTitleView = spaceSecondTitleView;
    this.spaceTitleView = spaceTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than parent. parent is
    // still passed so the root's layout params come from it. It must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_booking_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingGuaranteeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so the first null lookup breaks out with id still
    // naming that view. For example, if best_tariff_item is found but bookingGuaranteeItem is not,
    // the error names bookingGuaranteeItem and the remaining three ids are never checked.
    missingId: {
      id = R.id.best_tariff_item;
      BookingGuaranteeItem bestTariffItem = ViewBindings.findChildViewById(rootView, id);
      if (bestTariffItem == null) {
        break missingId;
      }

      id = R.id.bookingGuaranteeItem;
      BookingGuaranteeItem bookingGuaranteeItem = ViewBindings.findChildViewById(rootView, id);
      if (bookingGuaranteeItem == null) {
        break missingId;
      }

      id = R.id.booking_guarantee_tool_bar;
      MaterialToolbar bookingGuaranteeToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bookingGuaranteeToolBar == null) {
        break missingId;
      }

      id = R.id.spaceSecondTitleView;
      TextView spaceSecondTitleView = ViewBindings.findChildViewById(rootView, id);
      if (spaceSecondTitleView == null) {
        break missingId;
      }

      id = R.id.spaceTitleView;
      TextView spaceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleView == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed, and the root must be a LinearLayout or this
      // cast fails.
      return new FragmentBookingGuaranteeBinding((LinearLayout) rootView, bestTariffItem,
          bookingGuaranteeItem, bookingGuaranteeToolBar, spaceSecondTitleView, spaceTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
