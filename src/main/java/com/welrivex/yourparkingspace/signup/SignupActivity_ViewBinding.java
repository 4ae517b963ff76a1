/*
 * Binds SignupActivity's close icon and container to its fields through Butter Knife and sends
 * close-icon clicks to onViewClicked; unbind clears those fields and the listener, and may run
 * only once.
 */
package com.welrivex.yourparkingspace.signup;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.welrivex.yourparkingspace.R;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  private View signupCloseView;

  public SignupActivity_ViewBinding(SignupActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no signup_close view.
    view = Utils.findRequiredView(source, R.id.signup_close, "field 'signupClose' and method 'onViewClicked'");
    target.signupClose = Utils.castView(view, R.id.signup_close, "field 'signupClose'", IconTextView.class);
    signupCloseView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.signupContainer = Utils.findRequiredViewAsType(source, R.id.signup_container, "field 'signupContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signupClose = null;
    target.signupContainer = null;

    // The listener is removed through the saved view because the target's field has just been
    // nulled.
    signupCloseView.setOnClickListener(null);
    signupCloseView = null;
  }
}
