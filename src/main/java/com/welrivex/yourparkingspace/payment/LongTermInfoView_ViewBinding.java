/*
 * Binds a LongTermInfoView to the views inside it. The one-argument constructor uses the view
 * itself as the search root. Each field is looked up by id and type, and four of the views also
 * get debounced click listeners that call onStartPressed or onClick. unbind nulls every field and
 * detaches those four listeners, and it may run only once.
 */
package com.welrivex.yourparkingspace.payment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrivex.yourparkingspace.R;

public class LongTermInfoView_ViewBinding implements Unbinder {
  private LongTermInfoView target;

  /**
   * Holds the start view so that unbind can clear its listener.
   */
  private View view7f0a02cf;

  /**
   * The three help views, kept so that unbind can clear the listeners that route to onClick.
   */
  private View view7f0a0319;

  private View view7f0a0317;

  private View view7f0a0318;

  /**
   * For when the view is both the object to fill and the tree to search.
   */
  public LongTermInfoView_ViewBinding(LongTermInfoView target) {
    this(target, target);
  }

  public LongTermInfoView_ViewBinding(final LongTermInfoView target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception that includes this description string.
    view = Utils.findRequiredView(source, R.id.long_start, "field 'longStart' and method 'onStartPressed'");
    target.longStart = Utils.castView(view, R.id.long_start, "field 'longStart'", TextView.class);
    view7f0a02cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that its id reaches the time listener.
        target.onStartPressed(p0);
      }
    });
    target.monthlyCost = Utils.findRequiredViewAsType(source, R.id.long_monthly_cost, "field 'monthlyCost'", TextView.class);
    target.totalDiscounted = Utils.findRequiredViewAsType(source, R.id.long_monthly_cost_discounted, "field 'totalDiscounted'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.long_total_cost, "field 'total'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.long_error, "field 'error'", TextView.class);
    target.totalTitle = Utils.findRequiredViewAsType(source, R.id.long_total_cost_title, "field 'totalTitle'", TextView.class);
    // All three help views call the same onClick, which forwards to the frequency info listener if
    // one is set.
    view = Utils.findRequiredView(source, R.id.monthly_first_payment_help, "field 'firstPaymentHelp' and method 'onClick'");
    target.firstPaymentHelp = Utils.castView(view, R.id.monthly_first_payment_help, "field 'firstPaymentHelp'", TextView.class);
    view7f0a0319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthly_cancel_help, "field 'cancelHelp' and method 'onClick'");
    target.cancelHelp = Utils.castView(view, R.id.monthly_cancel_help, "field 'cancelHelp'", TextView.class);
    view7f0a0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthly_deposit_help, "field 'depositHelp' and method 'onClick'");
    target.depositHelp = Utils.castView(view, R.id.monthly_deposit_help, "field 'depositHelp'", TextView.class);
    view7f0a0318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields have no listeners; a view of the wrong class fails here with an
    // exception naming the field.
    target.firstPaymentTitle = Utils.findRequiredViewAsType(source, R.id.monthly_first_payment_title, "field 'firstPaymentTitle'", TextView.class);
    target.firstPayment = Utils.findRequiredViewAsType(source, R.id.monthly_first_payment_text, "field 'firstPayment'", TextView.class);
    target.seasonDurationTitle = Utils.findRequiredViewAsType(source, R.id.season_duration_title, "field 'seasonDurationTitle'", TextView.class);
    target.seasonDurationField = Utils.findRequiredViewAsType(source, R.id.season_duration_field, "field 'seasonDurationField'", Spinner.class);
    target.frequencyField = Utils.findRequiredViewAsType(source, R.id.long_frequency, "field 'frequencyField'", TextView.class);
    target.seasonTicketViews = Utils.findRequiredViewAsType(source, R.id.season_ticket_views, "field 'seasonTicketViews'", Group.class);
    target.costTitle = Utils.findRequiredViewAsType(source, R.id.long_monthly_cost_title, "field 'costTitle'", TextView.class);
    target.perMonthCost = Utils.findRequiredViewAsType(source, R.id.season_cost_per_month, "field 'perMonthCost'", TextView.class);
  }

  @Override
  public void unbind() {
    LongTermInfoView target = this.target;
    // target is cleared before the fields, so a repeat call throws instead of touching an already
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.longStart = null;
    target.monthlyCost = null;
    target.totalDiscounted = null;
    target.total = null;
    target.error = null;
    target.totalTitle = null;
    target.firstPaymentHelp = null;
    target.cancelHelp = null;
    target.depositHelp = null;
    target.firstPaymentTitle = null;
    target.firstPayment = null;
    target.seasonDurationTitle = null;
    target.seasonDurationField = null;
    target.frequencyField = null;
    target.seasonTicketViews = null;
    target.costTitle = null;
    target.perMonthCost = null;

    // The listeners are removed separately because this binding, not the target, holds these view
    // references.
    view7f0a02cf.setOnClickListener(null);
    view7f0a02cf = null;
    view7f0a0319.setOnClickListener(null);
    view7f0a0319 = null;
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
  }
}
