/*
 * Connects a SpaceIdDialog to its inflated layout: the constructor looks up each view by id under
 * source, casts it into the dialog's fields and attaches click listeners that forward to the
 * dialog's handler methods. It keeps the clicked views so their listeners can be detached later.
 * unbind reverses all of it, nulling every field and listener, and may run only once per binding.
 * A missing id or wrong view type makes the constructor throw, so the layout and the dialog's
 * fields must stay in step.
 */
package com.welrivex.yourparkingspace.spaceid;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.space.spacelocationdata.LocationDataView;

public class SpaceIdDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and then serves as the already-unbound marker.
   */
  private SpaceIdDialog target;

  /**
   * Views holding listeners are kept as plain View so unbind can remove the listeners, including
   * where no typed field is set.
   */
  private View spaceIdStartFieldClickable;

  private View spaceIdEndFieldClickable;

  private View continueButtonClickable;

  private View spaceIdButtonClickable;

  private View nowFieldClickable;

  private View spaceReviewsCountClickable;

  private View peekLayoutClickable;

  /**
   * Has no matching dialog field; this reference is the only one the binding keeps for the close
   * view.
   */
  private View spaceCloseClickable;

  public SpaceIdDialog_ViewBinding(final SpaceIdDialog target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // Throws if the id is absent under source or the view is not a Spinner; the quoted text names
    // the field in the error.
    target.durationSpinner = Utils.findRequiredViewAsType(source, R.id.duration_spinner, "field 'durationSpinner'", Spinner.class);
    target.spaceIdLayoutNow = Utils.findRequiredViewAsType(source, R.id.space_id_layout_now, "field 'spaceIdLayoutNow'", LinearLayout.class);
    // Lookup and cast are split so the same View is both typed into the field and given the
    // listener; the message names both the field and the handler for errors.
    view = Utils.findRequiredView(source, R.id.space_id_start_field, "field 'spaceIdStartField' and method 'onSpaceIdStartFieldClicked'");
    target.spaceIdStartField = Utils.castView(view, R.id.space_id_start_field, "field 'spaceIdStartField'", TextView.class);
    spaceIdStartFieldClickable = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs the handler
    // once. The anonymous class captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on; several handlers below take no argument.
        target.onSpaceIdStartFieldClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.space_id_end_field, "field 'spaceIdEndField' and method 'onSpaceIdEndFieldClicked'");
    target.spaceIdEndField = Utils.castView(view, R.id.space_id_end_field, "field 'spaceIdEndField'", TextView.class);
    spaceIdEndFieldClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpaceIdEndFieldClicked(p0);
      }
    });
    target.spaceIdLayoutLater = Utils.findRequiredViewAsType(source, R.id.space_id_layout_later, "field 'spaceIdLayoutLater'", LinearLayout.class);
    target.vrnEntry = Utils.findRequiredViewAsType(source, R.id.vrn_entry, "field 'vrnEntry'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.spaceIdTimeNow = Utils.findRequiredViewAsType(source, R.id.space_id_time_now, "field 'spaceIdTimeNow'", RadioButton.class);
    target.spaceIdTimeLater = Utils.findRequiredViewAsType(source, R.id.space_id_time_later, "field 'spaceIdTimeLater'", RadioButton.class);
    target.spaceIdTime = Utils.findRequiredViewAsType(source, R.id.space_id_time, "field 'spaceIdTime'", RadioGroup.class);
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.spaceIdContainer = Utils.findRequiredView(source, R.id.space_id_container, "field 'spaceIdContainer'");
    target.spaceIdLengthCount = Utils.findRequiredViewAsType(source, R.id.space_id_length_count, "field 'spaceIdLengthCount'", TextView.class);
    target.vehicleReg = Utils.findRequiredViewAsType(source, R.id.vehicle_reg_et, "field 'vehicleReg'", EditText.class);
    // The continueBtn field and the onVrnContinueClicked handler are both tied to the
    // continue_button view, and the handler is called with no argument.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueBtn' and method 'onVrnContinueClicked'");
    target.continueBtn = Utils.castView(view, R.id.continue_button, "field 'continueBtn'", MaterialButton.class);
    continueButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVrnContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.space_id_btn, "field 'spaceIdBtn' and method 'onViewClicked'");
    target.spaceIdBtn = Utils.castView(view, R.id.space_id_btn, "field 'spaceIdBtn'", MaterialButton.class);
    spaceIdButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frame'", LinearLayout.class);
    target.spaceDescription = Utils.findRequiredViewAsType(source, R.id.space_description, "field 'spaceDescription'", TextView.class);
    target.nowTitle = Utils.findRequiredViewAsType(source, R.id.now_finish_specific_title, "field 'nowTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.now_specific_end_field, "field 'nowField' and method 'onEndClicked'");
    target.nowField = Utils.castView(view, R.id.now_specific_end_field, "field 'nowField'", TextView.class);
    nowFieldClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClicked(p0);
      }
    });
    target.spaceUnavailable = Utils.findRequiredViewAsType(source, R.id.space_id_unavailable, "field 'spaceUnavailable'", TextView.class);
    // A custom view type; the cast fails if the layout puts a different class at this id.
    target.locationDataView = Utils.findRequiredViewAsType(source, R.id.location_data, "field 'locationDataView'", LocationDataView.class);
    target.spaceTitle = Utils.findRequiredViewAsType(source, R.id.space_title, "field 'spaceTitle'", TextView.class);
    target.spaceIdView = Utils.findRequiredViewAsType(source, R.id.space_id, "field 'spaceIdView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.space_reviews_count, "field 'spaceReviewsCount' and method 'onReviewClick'");
    target.spaceReviewsCount = Utils.castView(view, R.id.space_reviews_count, "field 'spaceReviewsCount'", TextView.class);
    spaceReviewsCountClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.peekLayout, "field 'peekLayout' and method 'expandSheet'");
    target.peekLayout = Utils.castView(view, R.id.peekLayout, "field 'peekLayout'", ConstraintLayout.class);
    peekLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandSheet();
      }
    });
    target.descriptionTitle = Utils.findRequiredViewAsType(source, R.id.space_description_title, "field 'descriptionTitle'", TextView.class);
    target.bookingNotice = Utils.findRequiredViewAsType(source, R.id.booking_notice, "field 'bookingNotice'", ConstraintLayout.class);
    // Only a listener is bound here; the dialog gets no field for this view.
    view = Utils.findRequiredView(source, R.id.space_close, "method 'onClose'");
    spaceCloseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads into a local so the field can be cleared before the rest of the teardown.
    SpaceIdDialog target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dialog from holding views after its layout is gone; any later
    // use of these fields in the dialog sees null.
    target.durationSpinner = null;
    target.spaceIdLayoutNow = null;
    target.spaceIdStartField = null;
    target.spaceIdEndField = null;
    target.spaceIdLayoutLater = null;
    target.vrnEntry = null;
    target.scrollview = null;
    target.spaceIdTimeNow = null;
    target.spaceIdTimeLater = null;
    target.spaceIdTime = null;
    target.spaceIdContainer = null;
    target.spaceIdLengthCount = null;
    target.vehicleReg = null;
    target.continueBtn = null;
    target.spaceIdBtn = null;
    target.frame = null;
    target.spaceDescription = null;
    target.nowTitle = null;
    target.nowField = null;
    target.spaceUnavailable = null;
    target.locationDataView = null;
    target.spaceTitle = null;
    target.spaceIdView = null;
    target.spaceReviewsCount = null;
    target.peekLayout = null;
    target.descriptionTitle = null;
    target.bookingNotice = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // dialog and the view would otherwise keep it reachable.
    spaceIdStartFieldClickable.setOnClickListener(null);
    spaceIdStartFieldClickable = null;
    spaceIdEndFieldClickable.setOnClickListener(null);
    spaceIdEndFieldClickable = null;
    continueButtonClickable.setOnClickListener(null);
    continueButtonClickable = null;
    spaceIdButtonClickable.setOnClickListener(null);
    spaceIdButtonClickable = null;
    nowFieldClickable.setOnClickListener(null);
    nowFieldClickable = null;
    spaceReviewsCountClickable.setOnClickListener(null);
    spaceReviewsCountClickable = null;
    peekLayoutClickable.setOnClickListener(null);
    peekLayoutClickable = null;
    // The close view comes last; it had a listener but no field, so it appears only in this block.
    spaceCloseClickable.setOnClickListener(null);
    spaceCloseClickable = null;
  }
}
