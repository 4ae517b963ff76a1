/*
 * Exposes the intro sheet's title, text, image, find button and sheetNotch views, plus a bindable
 * IntroFragment variable named handler. getHandler returns the protected mHandler field, and
 * setHandler, left abstract here, is the declared way to set it. The inflate and bind overloads
 * build the binding from R.layout.fragment_intro.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.search.ev.IntroFragment;

public abstract class FragmentIntroBinding extends ViewDataBinding {
  public final TextView evIntroText;

  public final TextView evIntroTitle;

  public final ImageView evPower;

  public final MaterialButton findEvButton;

  public final View sheetNotch;

  /**
   * Holding the fragment as the variable lets layout expressions refer to it; it stays null until
   * setHandler runs.
   */
  @Bindable
  protected IntroFragment mHandler;

  protected FragmentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView evIntroText, TextView evIntroTitle, ImageView evPower, MaterialButton findEvButton,
      View sheetNotch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evIntroText = evIntroText;
    this.evIntroTitle = evIntroTitle;
    this.evPower = evPower;
    this.findEvButton = findEvButton;
    this.sheetNotch = sheetNotch;
  }

  public abstract void setHandler(IntroFragment handler);

  public IntroFragment getHandler() {
    return mHandler;
  }

  /**
   * Forwards to the four-argument overload with DataBindingUtil's default component, which may be
   * null if none was ever set.
   */
  public static FragmentIntroBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntroBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned binding's root stays detached until the caller adds
   * it.
   */
  public static FragmentIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntroBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, null, false, component);
  }

  public static FragmentIntroBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntroBinding bind(View view, Object component) {
    // The cast assumes view was inflated from fragment_intro.
    return (FragmentIntroBinding)bind(component, view, R.layout.fragment_intro);
  }
}
