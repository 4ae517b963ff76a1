/*
 * Gives typed access to the booking-item layout's views, such as the app bar, image slider, title
 * block and extend-success banner, through eighteen final fields set once in the constructor. The
 * static inflate overloads inflate R.layout.activity_booking_item and build the binding in one
 * step, while bind wraps a view already inflated from that layout. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.welrivex.yourparkingspace.R;

public abstract class ActivityBookingItemBinding extends ViewDataBinding {
  public final AppBarLayout appbar;

  public final LinearLayout bookingExtendSuccess;

  public final ImageView bookingExtendSuccessClose;

  public final IconTextView bookingExtendSuccessText;

  public final FrameLayout bookingImagesContainer;

  public final SliderLayout bookingItemImages;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ConstraintLayout header;

  public final NestedScrollView nestedScroll;

  public final ImageView pLogo;

  public final TextView parkingCancelledTitle;

  public final TextView parkingId;

  public final TextView parkingIdLabel;

  public final IconTextView parkingSubtitle;

  public final ConstraintLayout parkingTitleContainer;

  public final ImageView spaceClose;

  public final TextView spaceReviewsCount;

  public final TextView spaceTitle;

  /**
   * Protected, so only a subclass can call it. The view arguments arrive in the same order as the
   * fields, so a swapped pair of the same type would still compile but point fields at the wrong
   * views. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityBookingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, LinearLayout bookingExtendSuccess, ImageView bookingExtendSuccessClose,
      IconTextView bookingExtendSuccessText, FrameLayout bookingImagesContainer,
      SliderLayout bookingItemImages, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout header, NestedScrollView nestedScroll, ImageView pLogo,
      TextView parkingCancelledTitle, TextView parkingId, TextView parkingIdLabel,
      IconTextView parkingSubtitle, ConstraintLayout parkingTitleContainer, ImageView spaceClose,
      TextView spaceReviewsCount, TextView spaceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bookingExtendSuccess = bookingExtendSuccess;
    this.bookingExtendSuccessClose = bookingExtendSuccessClose;
    this.bookingExtendSuccessText = bookingExtendSuccessText;
    this.bookingImagesContainer = bookingImagesContainer;
    this.bookingItemImages = bookingItemImages;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.nestedScroll = nestedScroll;
    this.pLogo = pLogo;
    this.parkingCancelledTitle = parkingCancelledTitle;
    this.parkingId = parkingId;
    this.parkingIdLabel = parkingIdLabel;
    this.parkingSubtitle = parkingSubtitle;
    this.parkingTitleContainer = parkingTitleContainer;
    this.spaceClose = spaceClose;
    this.spaceReviewsCount = spaceReviewsCount;
    this.spaceTitle = spaceTitle;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters, following LayoutInflater's rules.
   */
  public static ActivityBookingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // All four inflate overloads end in inflateInternal with R.layout.activity_booking_item; the
    // component argument is handed through unchanged.
    return ViewDataBinding.<ActivityBookingItemBinding>inflateInternal(inflater, R.layout.activity_booking_item, root, attachToRoot, component);
  }

  /**
   * Shorthand for inflating with no parent, so the result is not attached to any view group.
   */
  public static ActivityBookingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookingItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with false gives a detached view tree whose top-level layout attributes have no
    // parent to apply to.
    return ViewDataBinding.<ActivityBookingItemBinding>inflateInternal(inflater, R.layout.activity_booking_item, null, false, component);
  }

  public static ActivityBookingItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookingItemBinding bind(View view, Object component) {
    // The cast relies on view having been inflated from activity_booking_item, because
    // ViewDataBinding's bind looks up the binding by that layout id.
    return (ActivityBookingItemBinding)bind(component, view, R.layout.activity_booking_item);
  }
}
