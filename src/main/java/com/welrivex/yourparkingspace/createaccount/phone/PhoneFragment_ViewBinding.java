/*
 * Connects a PhoneFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view under source, assigns four of them to the fragment's fields, and routes clicks on
 * the back, continue and explain views to the matching fragment methods. The three clicked views
 * are also kept here so unbind can detach their listeners and clear the fragment's fields. unbind
 * may run only once per instance.
 */
package com.welrivex.yourparkingspace.createaccount.phone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.welrivex.yourparkingspace.R;

public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  private View view7f0a03b2;

  private View view7f0a03b3;

  private View view7f0a03b4;

  public PhoneFragment_ViewBinding(final PhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field or method in that error message.
    target.phoneField = Utils.findRequiredViewAsType(source, R.id.phone_field, "field 'phoneField'", TextInputEditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_back, "field 'phoneBack' and method 'onPhoneBackClicked'");
    target.phoneBack = Utils.castView(view, R.id.phone_back, "field 'phoneBack'", TextView.class);
    view7f0a03b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_continue, "field 'phoneContinue' and method 'onPhoneContinueClicked'");
    target.phoneContinue = Utils.castView(view, R.id.phone_continue, "field 'phoneContinue'", IconTextView.class);
    view7f0a03b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneContinueClicked();
      }
    });
    // The explain view is looked up only to attach its listener; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.phone_explain, "method 'onPhoneExplainClicked'");
    view7f0a03b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneExplainClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneFragment target = this.target;
    // Clearing target first means a second call stops here, before the view fields, already
    // nulled, are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneField = null;
    target.phoneLayout = null;
    target.phoneBack = null;
    target.phoneContinue = null;

    view7f0a03b2.setOnClickListener(null);
    view7f0a03b2 = null;
    view7f0a03b3.setOnClickListener(null);
    view7f0a03b3 = null;
    view7f0a03b4.setOnClickListener(null);
    view7f0a03b4 = null;
  }
}
