/*
 * Connects a ResetPasswordFragment to its inflated layout, and unbind reverses it. The constructor
 * finds the email field, its layout and the continue button in the source view, stores them on the
 * fragment and routes button clicks to onViewClicked. The lookups are required, so a missing or
 * wrongly typed view fails at bind time rather than surfacing later as a null field.
 */
package com.welrivex.yourparkingspace.passwordreset;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.welrivex.yourparkingspace.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  /**
   * Keeps the continue button so that unbind can detach its listener after the fragment's field
   * has been cleared.
   */
  private View view7f0a0246;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.login_email_address, "field 'emailAddress'", TextInputEditText.class);
    target.emailAddressLayout = Utils.findRequiredViewAsType(source, R.id.forgotten_password_email_address_layout, "field 'emailAddressLayout'", TextInputLayout.class);
    // Found as a plain View first, so that one reference is cast for the field and also kept for
    // the listener.
    view = Utils.findRequiredView(source, R.id.forgotten_password_continue, "field 'forgottenPasswordContinue' and method 'onViewClicked'");
    target.forgottenPasswordContinue = Utils.castView(view, R.id.forgotten_password_continue, "field 'forgottenPasswordContinue'", IconTextView.class);
    view7f0a0246 = view;
    // The debouncing listener drops clicks that follow too soon after one it has handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAddress = null;
    target.emailAddressLayout = null;
    target.forgottenPasswordContinue = null;

    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
  }
}
