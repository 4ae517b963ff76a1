/*
 * Exposes one vehicle-selection row's vehicleIcon, vehicleReg and title texts and its select
 * button, plus a bindable Vehicle variable. The row's Vehicle goes in through the abstract
 * setVehicle and comes back from getVehicle. The inflate and bind overloads build the binding from
 * R.layout.item_booking_vehicle_select, and the shorter ones use DataBindingUtil's default
 * component.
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
import com.welrivex.yourparkingspace.models.Vehicle;

public abstract class ItemBookingVehicleSelectBinding extends ViewDataBinding {
  public final ImageView vehicleIcon;

  public final TextView vehicleReg;

  public final MaterialButton vehicleSelect;

  public final TextView vehicleTitle;

  /**
   * Read by getVehicle but never written in this class; it stays null until a subclass's
   * setVehicle stores one.
   */
  @Bindable
  protected Vehicle mVehicle;

  /**
   * Views arrive in field order and are final afterwards.
   */
  protected ItemBookingVehicleSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView vehicleIcon, TextView vehicleReg,
      MaterialButton vehicleSelect, TextView vehicleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vehicleIcon = vehicleIcon;
    this.vehicleReg = vehicleReg;
    this.vehicleSelect = vehicleSelect;
    this.vehicleTitle = vehicleTitle;
  }

  public abstract void setVehicle(Vehicle vehicle);

  public Vehicle getVehicle() {
    return mVehicle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the view
   * itself.
   */
  public static ItemBookingVehicleSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookingVehicleSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemBookingVehicleSelectBinding>inflateInternal(inflater, R.layout.item_booking_vehicle_select, root, attachToRoot, component);
  }

  public static ItemBookingVehicleSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookingVehicleSelectBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root leaves the inflated row detached from any parent.
    return ViewDataBinding.<ItemBookingVehicleSelectBinding>inflateInternal(inflater, R.layout.item_booking_vehicle_select, null, false, component);
  }

  public static ItemBookingVehicleSelectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookingVehicleSelectBinding bind(View view,
      Object component) {
    // The cast assumes view was inflated from item_booking_vehicle_select.
    return (ItemBookingVehicleSelectBinding)bind(component, view, R.layout.item_booking_vehicle_select);
  }
}
