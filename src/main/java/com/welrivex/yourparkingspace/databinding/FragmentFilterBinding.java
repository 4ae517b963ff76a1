/*
 * Exposes the filter sheet's views and one bindable FilterFragment variable named filter. The
 * views include the connector list, the evOnlySwitch toggle, the find-parking button, titles,
 * footnote and divider. setFilter is abstract and getFilter returns the stored field. The static
 * inflate and bind overloads build the binding from R.layout.fragment_filter, and they fall back
 * to DataBindingUtil's default component when none is passed.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.search.ev.FilterFragment;

public abstract class FragmentFilterBinding extends ViewDataBinding {
  public final RecyclerView connectorRv;

  public final TextView evFilterChargerSubtitle;

  public final TextView evFilterChargerTitle;

  public final TextView evFootnote;

  public final SwitchCompat evOnlySwitch;

  public final View filterDivider;

  public final MaterialButton findParkingButton;

  public final View sheetNotch;

  /**
   * The fragment itself is the binding variable, so layout expressions can refer to it. The field
   * stays null until a subclass's setFilter assigns it.
   */
  @Bindable
  protected FilterFragment mFilter;

  /**
   * sheetNotch and filterDivider are typed as plain View, so only View methods are available on
   * them.
   */
  protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView connectorRv, TextView evFilterChargerSubtitle, TextView evFilterChargerTitle,
      TextView evFootnote, SwitchCompat evOnlySwitch, View filterDivider,
      MaterialButton findParkingButton, View sheetNotch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectorRv = connectorRv;
    this.evFilterChargerSubtitle = evFilterChargerSubtitle;
    this.evFilterChargerTitle = evFilterChargerTitle;
    this.evFootnote = evFootnote;
    this.evOnlySwitch = evOnlySwitch;
    this.filterDivider = filterDivider;
    this.findParkingButton = findParkingButton;
    this.sheetNotch = sheetNotch;
  }

  public abstract void setFilter(FilterFragment filter);

  public FilterFragment getFilter() {
    return mFilter;
  }

  public static FragmentFilterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is whatever was last set application-wide,
    // possibly none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
  }

  public static FragmentFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, component);
  }

  public static FragmentFilterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterBinding bind(View view, Object component) {
    // The cast assumes view was inflated from fragment_filter.
    return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
  }
}
