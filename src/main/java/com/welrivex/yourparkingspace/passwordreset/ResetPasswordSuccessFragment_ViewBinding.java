/*
 * Wires the success screen's single button to ResetPasswordSuccessFragment.onViewClicked, and
 * unbind undoes it. No view is stored on the fragment; the button is held only by this binding, so
 * unbind just detaches its listener.
 */
package com.welrivex.yourparkingspace.passwordreset;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrivex.yourparkingspace.R;

public class ResetPasswordSuccessFragment_ViewBinding implements Unbinder {
  private ResetPasswordSuccessFragment target;

  private View view7f0a03fe;

  public ResetPasswordSuccessFragment_ViewBinding(final ResetPasswordSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reset_password_success_btn, "method 'onViewClicked'");
    view7f0a03fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordSuccessFragment target = this.target;
    // Clearing target before anything else makes any later unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a03fe.setOnClickListener(null);
    view7f0a03fe = null;
  }
}
