/*
 * Gives typed access to the charge-point sheet layout's views, such as the header, connector list,
 * directions and open-app buttons, and distance and network texts, and holds one bindable
 * ChargePointSheet variable. Views are fixed in the constructor. The sheet value goes in through
 * the abstract setSheet and is read back with getSheet. The inflate and bind overloads create the
 * binding from R.layout.fragment_charge_point_sheet, and the ones without a component argument use
 * DataBindingUtil's default component.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.spaceev.ChargePointSheet;
import com.welrivex.yourparkingspace.views.IconMaterialButton;

public abstract class FragmentChargePointSheetBinding extends ViewDataBinding {
  public final ImageView chargePointClose;

  public final TextView chargePointText;

  public final View chargePointTextBg;

  public final TextView chargePointTitle;

  public final RecyclerView connectors;

  public final NestedScrollView contentSv;

  public final MaterialButton directionsButton;

  public final TextView distance;

  public final ImageView evIcon;

  public final TextView evLogo;

  public final TextView networkName;

  public final IconMaterialButton openAppButton;

  public final ConstraintLayout sheetHeader;

  public final TextView title;

  public final ImageView warningIcon;

  @Bindable
  protected ChargePointSheet mSheet;

  /**
   * Views are taken in field order, and the fields are final, so a binding never switches to other
   * views after construction.
   */
  protected FragmentChargePointSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chargePointClose, TextView chargePointText,
      View chargePointTextBg, TextView chargePointTitle, RecyclerView connectors,
      NestedScrollView contentSv, MaterialButton directionsButton, TextView distance,
      ImageView evIcon, TextView evLogo, TextView networkName, IconMaterialButton openAppButton,
      ConstraintLayout sheetHeader, TextView title, ImageView warningIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargePointClose = chargePointClose;
    this.chargePointText = chargePointText;
    this.chargePointTextBg = chargePointTextBg;
    this.chargePointTitle = chargePointTitle;
    this.connectors = connectors;
    this.contentSv = contentSv;
    this.directionsButton = directionsButton;
    this.distance = distance;
    this.evIcon = evIcon;
    this.evLogo = evLogo;
    this.networkName = networkName;
    this.openAppButton = openAppButton;
    this.sheetHeader = sheetHeader;
    this.title = title;
    this.warningIcon = warningIcon;
  }

  /**
   * Declared abstract, so what setting a sheet does, including any view update, lives in the class
   * that extends this one.
   */
  public abstract void setSheet(ChargePointSheet sheet);

  public ChargePointSheet getSheet() {
    return mSheet;
  }

  public static FragmentChargePointSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChargePointSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentChargePointSheetBinding>inflateInternal(inflater, R.layout.fragment_charge_point_sheet, root, attachToRoot, component);
  }

  public static FragmentChargePointSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChargePointSheetBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false leaves the new view tree unattached; the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<FragmentChargePointSheetBinding>inflateInternal(inflater, R.layout.fragment_charge_point_sheet, null, false, component);
  }

  public static FragmentChargePointSheetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChargePointSheetBinding bind(View view, Object component) {
    // Only valid for a view inflated from fragment_charge_point_sheet, since the looked-up binding
    // is cast to this type.
    return (FragmentChargePointSheetBinding)bind(component, view, R.layout.fragment_charge_point_sheet);
  }
}
