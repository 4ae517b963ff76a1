/*
 * Wires ExtensionInfoView's annotated fields to the views found by id under a source view, and
 * routes taps on the start and end times to its onClick; unbind undoes all of it. The required
 * lookups fail with an exception naming the field when an id is absent from the layout.
 */
package com.welrivex.yourparkingspace.bookingitem.extend.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrivex.yourparkingspace.R;

public class ExtensionInfoView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private ExtensionInfoView target;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    private View arrivalClickView;
    private View departureClickView;

    /**
     * Uses the target itself as the root for every lookup.
     */
    public ExtensionInfoView_ViewBinding(ExtensionInfoView target) {
        this(target, target);
    }

    public ExtensionInfoView_ViewBinding(final ExtensionInfoView target, View source) {
        this.target = target;

        View view;
        target.shortDepartureTitle = Utils.findRequiredViewAsType(source, R.id.booking_item_short_departure_title, "field 'shortDepartureTitle'", TextView.class);
        // One lookup serves both the field and the click listener, so the view is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.booking_item_short_departure, "field 'shortDeparture' and method 'onClick'");
        target.shortDeparture = Utils.castView(view, R.id.booking_item_short_departure, "field 'shortDeparture'", TextView.class);
        departureClickView = view;
        // The debouncing listener drops repeat taps that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shortDuration = Utils.findRequiredViewAsType(source, R.id.booking_item_short_duration, "field 'shortDuration'", TextView.class);
        target.shortTotal = Utils.findRequiredViewAsType(source, R.id.booking_item_short_total, "field 'shortTotal'", TextView.class);
        target.shortTotalTitle = Utils.findRequiredViewAsType(source, R.id.booking_item_short_total_title, "field 'shortTotalTitle'", TextView.class);
        target.totalDiscounted = Utils.findRequiredViewAsType(source, R.id.booking_item_total_discounted, "field 'totalDiscounted'", TextView.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.booking_error, "field 'error'", TextView.class);
        target.shortArrivalTitle = Utils.findRequiredViewAsType(source, R.id.booking_item_short_arrival_title, "field 'shortArrivalTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.booking_item_short_arrival, "field 'shortArrival' and method 'onClick'");
        target.shortArrival = Utils.castView(view, R.id.booking_item_short_arrival, "field 'shortArrival'", TextView.class);
        arrivalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.existingTitle = Utils.findRequiredViewAsType(source, R.id.existing_total_title, "field 'existingTitle'", TextView.class);
        target.existingTotal = Utils.findRequiredViewAsType(source, R.id.existing_total, "field 'existingTotal'", TextView.class);
        target.updatedTitle = Utils.findRequiredViewAsType(source, R.id.updated_total_title, "field 'updatedTitle'", TextView.class);
        target.updatedTotal = Utils.findRequiredViewAsType(source, R.id.updated_total, "field 'updatedTotal'", TextView.class);
    }

    /**
     * A second call throws because target is already null. Fields are set to null and listeners
     * removed so the views stop referring to the target after unbinding.
     */
    @Override
    public void unbind() {
        ExtensionInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shortDepartureTitle = null;
        target.shortDeparture = null;
        target.shortDuration = null;
        target.shortTotal = null;
        target.shortTotalTitle = null;
        target.totalDiscounted = null;
        target.error = null;
        target.shortArrivalTitle = null;
        target.shortArrival = null;
        target.existingTitle = null;
        target.existingTotal = null;
        target.updatedTitle = null;
        target.updatedTotal = null;

        departureClickView.setOnClickListener(null);
        departureClickView = null;
        arrivalClickView.setOnClickListener(null);
        arrivalClickView = null;
    }
}
