/*
 * Connects PromoCodeFragment's view fields and click handlers to the views of an inflated layout
 * with ButterKnife, and undoes this again. The constructor looks up each view by id and stores it
 * on the fragment. It also keeps the two clickable views so unbind can remove their listeners and
 * clear every field.
 */
package com.welrivex.yourparkingspace.promocodes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrivex.yourparkingspace.R;

public class PromoCodeFragment_ViewBinding implements Unbinder {
  private PromoCodeFragment target;

  private View emptyAddNewView;

  private View voucherNotificationCloseView;

  public PromoCodeFragment_ViewBinding(final PromoCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout changes fail here instead of leaving a null field.
    target.vouchersInfo = Utils.findRequiredViewAsType(source, R.id.vouchers_info, "field 'vouchersInfo'", TextView.class);
    target.rview = Utils.findRequiredViewAsType(source, R.id.rview, "field 'rview'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_add_new, "field 'emptyAddNew' and method 'onViewClicked'");
    target.emptyAddNew = Utils.castView(view, R.id.empty_add_new, "field 'emptyAddNew'", TextView.class);
    emptyAddNewView = view;
    // The debouncing listener drops clicks that come in rapid succession, so a double tap starts
    // only one add flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.voucherNotification = Utils.findRequiredView(source, R.id.voucher_notification, "field 'voucherNotification'");
    view = Utils.findRequiredView(source, R.id.voucher_notification_close, "method 'removeNotification'");
    voucherNotificationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeNotification();
      }
    });
  }

  @Override
  public void unbind() {
    PromoCodeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vouchersInfo = null;
    target.rview = null;
    target.emptyText = null;
    target.emptyAddNew = null;
    target.emptyLayout = null;
    target.voucherNotification = null;

    // The listeners are removed so the views no longer hold references to the fragment through
    // their click callbacks.
    emptyAddNewView.setOnClickListener(null);
    emptyAddNewView = null;
    voucherNotificationCloseView.setOnClickListener(null);
    voucherNotificationCloseView = null;
  }
}
