/*
 * ButterKnife binding for PaymentSuccessDialog, given the root view that the dialog inflated. The
 * constructor assigns each annotated view to its field and wires two clickable views to their
 * handlers. unbind reverses this, and calling it twice fails.
 */
package com.welrivex.yourparkingspace.payment.success;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrivex.yourparkingspace.R;

public class PaymentSuccessDialog_ViewBinding implements Unbinder {
  private PaymentSuccessDialog target;

  private View paymentSuccessBtnView;

  private View paymentSuccessCloseView;

  @UiThread
  public PaymentSuccessDialog_ViewBinding(final PaymentSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the inflated layout lacks the id or has a different view
    // type, so the layout and these fields must change together.
    target.paymentSuccessAmount = Utils.findRequiredViewAsType(source, R.id.payment_success_amount, "field 'paymentSuccessAmount'", TextView.class);
    target.paymentSuccessTitle = Utils.findRequiredViewAsType(source, R.id.payment_success_title, "field 'paymentSuccessTitle'", TextView.class);
    target.paymentSuccessText = Utils.findRequiredViewAsType(source, R.id.payment_success_text, "field 'paymentSuccessText'", TextView.class);
    target.paymentSuccessStartField = Utils.findRequiredViewAsType(source, R.id.payment_success_start_field, "field 'paymentSuccessStartField'", TextView.class);
    target.paymentSuccessStart = Utils.findRequiredViewAsType(source, R.id.payment_success_start, "field 'paymentSuccessStart'", LinearLayout.class);
    target.paymentSuccessEndField = Utils.findRequiredViewAsType(source, R.id.payment_success_end_field, "field 'paymentSuccessEndField'", TextView.class);
    target.paymentSuccessEnd = Utils.findRequiredViewAsType(source, R.id.payment_success_end, "field 'paymentSuccessEnd'", LinearLayout.class);
    // This view is bound both as a field and as the source of onViewClicked, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.payment_success_btn, "field 'paymentSuccessBtn' and method 'onViewClicked'");
    target.paymentSuccessBtn = Utils.castView(view, R.id.payment_success_btn, "field 'paymentSuccessBtn'", Button.class);
    // The view is also kept here because target.paymentSuccessBtn is nulled in unbind before the
    // listener is removed.
    paymentSuccessBtnView = view;
    // The debouncing listener drops rapid repeat taps, so dismiss is not triggered twice by one
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The close view has no field on the dialog. It is held only so its listener can be detached
    // later.
    view = Utils.findRequiredView(source, R.id.payment_success_close, "method 'onCloseClicked'");
    paymentSuccessCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessDialog target = this.target;
    // The target is cleared right after this check, so a second unbind throws instead of running
    // on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentSuccessAmount = null;
    target.paymentSuccessTitle = null;
    target.paymentSuccessText = null;
    target.paymentSuccessStartField = null;
    target.paymentSuccessStart = null;
    target.paymentSuccessEndField = null;
    target.paymentSuccessEnd = null;
    target.paymentSuccessBtn = null;

    // Listeners are detached through the stored views, because the dialog's fields are already
    // null at this point.
    paymentSuccessBtnView.setOnClickListener(null);
    paymentSuccessBtnView = null;
    paymentSuccessCloseView.setOnClickListener(null);
    paymentSuccessCloseView = null;
  }
}
