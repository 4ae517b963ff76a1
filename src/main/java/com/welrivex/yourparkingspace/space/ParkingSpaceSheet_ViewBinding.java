/*
 * Connects a ParkingSpaceSheet to its inflated layout: the constructor looks up each view by id,
 * stores it in the matching sheet field, and attaches debounced click listeners on four views that
 * call onReviewClick, onClick, expandSheet and onClose. The clickable views are also kept here so
 * that unbind can detach their listeners after nulling the sheet's fields. A binding can be
 * unbound once; a second call throws.
 */
package com.welrivex.yourparkingspace.space;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.space.spacelocationdata.LocationDataView;

public class ParkingSpaceSheet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ParkingSpaceSheet target;

  /**
   * Clickable views kept only so that unbind can remove their click listeners.
   */
  private View view7f0a0498;

  private View view7f0a049f;

  private View view7f0a03ab;

  private View view7f0a0482;

  @UiThread
  public ParkingSpaceSheet_ViewBinding(final ParkingSpaceSheet target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type.
    target.spaceTitle = Utils.findRequiredViewAsType(source, R.id.space_title, "field 'spaceTitle'", TextView.class);
    View view;
    // The review count view is both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.space_reviews_count, "field 'spaceReviewsCount' and method 'onReviewClick'");
    target.spaceReviewsCount = Utils.castView(view, R.id.space_reviews_count, "field 'spaceReviewsCount'", TextView.class);
    view7f0a0498 = view;
    // The listener forwards the click to the sheet and ignores the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReviewClick();
      }
    });
    target.spaceWalkingDistance = Utils.findRequiredViewAsType(source, R.id.space_walking_distance, "field 'spaceWalkingDistance'", TextView.class);
    target.spaceDescription = Utils.findRequiredViewAsType(source, R.id.space_description, "field 'spaceDescription'", TextView.class);
    // The book button's taps go to onClick, which adds its own 1000 ms throttle on top of this
    // listener.
    view = Utils.findRequiredView(source, R.id.space_view_btn, "field 'bookSpaceBtn' and method 'onClick'");
    target.bookSpaceBtn = Utils.castView(view, R.id.space_view_btn, "field 'bookSpaceBtn'", Button.class);
    view7f0a049f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.quoteError = Utils.findRequiredViewAsType(source, R.id.space_unavailable, "field 'quoteError'", TextView.class);
    target.locationDataView = Utils.findRequiredViewAsType(source, R.id.location_data, "field 'locationDataView'", LocationDataView.class);
    target.airportSpaceLogo = Utils.findRequiredViewAsType(source, R.id.airport_logo, "field 'airportSpaceLogo'", ImageView.class);
    target.benefitsView = Utils.findRequiredViewAsType(source, R.id.benefitsView, "field 'benefitsView'", ConstraintLayout.class);
    target.benefit1 = Utils.findRequiredViewAsType(source, R.id.benefit1, "field 'benefit1'", TextView.class);
    target.benefit2 = Utils.findRequiredViewAsType(source, R.id.benefit2, "field 'benefit2'", TextView.class);
    target.benefit3 = Utils.findRequiredViewAsType(source, R.id.benefit3, "field 'benefit3'", TextView.class);
    target.benefit4 = Utils.findRequiredViewAsType(source, R.id.benefit4, "field 'benefit4'", TextView.class);
    // Tapping the peek area asks the sheet to expand.
    view = Utils.findRequiredView(source, R.id.peekLayout, "field 'peekLayout' and method 'expandSheet'");
    target.peekLayout = Utils.castView(view, R.id.peekLayout, "field 'peekLayout'", ConstraintLayout.class);
    view7f0a03ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandSheet();
      }
    });
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", LinearLayout.class);
    // The close control is bound only for its click; the sheet keeps no field for it.
    view = Utils.findRequiredView(source, R.id.space_close, "method 'onClose'");
    view7f0a0482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingSpaceSheet target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the sheet release its views; code that touches them after this gets
    // null.
    target.spaceTitle = null;
    target.spaceReviewsCount = null;
    target.spaceWalkingDistance = null;
    target.spaceDescription = null;
    target.bookSpaceBtn = null;
    target.scrollView = null;
    target.quoteError = null;
    target.locationDataView = null;
    target.airportSpaceLogo = null;
    target.benefitsView = null;
    target.benefit1 = null;
    target.benefit2 = null;
    target.benefit3 = null;
    target.benefit4 = null;
    target.peekLayout = null;
    target.scrollLayout = null;

    // Detaches each click listener so the views no longer hold the now-unbound sheet.
    view7f0a0498.setOnClickListener(null);
    view7f0a0498 = null;
    view7f0a049f.setOnClickListener(null);
    view7f0a049f = null;
    view7f0a03ab.setOnClickListener(null);
    view7f0a03ab = null;
    view7f0a0482.setOnClickListener(null);
    view7f0a0482 = null;
  }
}
