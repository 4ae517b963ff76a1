/*
 * Handles the add-vehicle action for AddVehicleView and listens on an EventBus for results. In
 * create mode addVehicle shows loading and sends a request. A VehicleAddedEvent then stores the id
 * and asks for the vehicle's data, and the following VehicleDataEvent closes the view with that
 * id, so those events must arrive in that order. Otherwise the registration is posted as a sticky
 * AdditionalRegEvent and the view closes at once. The constructor registers on the bus, and
 * onDestroy must undo it.
 */
package com.welrivex.yourparkingspace.account.vehicles.addvehicles;

import com.welrivex.yourparkingspace.UserDataManager;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.eventbus.VehicleAddedEvent;
import com.welrivex.yourparkingspace.eventbus.VehicleDataEvent;
import com.welrivex.yourparkingspace.eventbus.VehicleErrorEvent;
import com.welrivex.yourparkingspace.eventbus.VehiclesEvent;
import com.welrivex.yourparkingspace.eventbus.internal.AdditionalRegEvent;
import com.welrivex.yourparkingspace.models.requests.AddVehicleRequest;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddVehiclePresenter {

    public static final String SAVE_VEHICLE = "saveVehicle";
    private WeakReference<AddVehicleView> view;
    private EventBus eventBus;
    private UserDataManager dataManager;
    /**
     * Stays -1 until a VehicleAddedEvent arrives; the non-create path passes its own -1.
     */
    private long vehicleId = -1;
    private final boolean create;

    @Inject
    public AddVehiclePresenter(
            AddVehicleView view,
            EventBus eventBus,
            UserDataManager dataManager,
            boolean create
    ) {
        this.view = new WeakReference<>(view);
        this.eventBus = eventBus;
        this.dataManager = dataManager;
        this.create = create;

        eventBus.register(this);
    }

    /**
     * Returns null once onDestroy has cleared the reference or the view has been garbage
     * collected.
     */
    private AddVehicleView view() {
        if (view != null) {
            return view.get();
        }
        System.out.println("View unavailable");
        return null;
    }

    public void addVehicle(String registration, boolean defaultVehicle) {
        if (create) {
            AddVehicleRequest request = new AddVehicleRequest(registration, defaultVehicle);
            view().showLoading();
            dataManager.addVehicle(request);
        }
        else {
            eventBus.postSticky(new AdditionalRegEvent(registration));
            view().close(-1, registration);
        }
    }

    @Subscribe
    public void onVehicleError(VehicleErrorEvent vehicleErrorEvent) {
        view().hideLoading();
        view().showError(vehicleErrorEvent.getError());
    }

    @Subscribe
    public void onVehicleAdded(VehicleAddedEvent vehicleAddedEvent) {
        this.vehicleId = vehicleAddedEvent.getVehicle().getId();
        dataManager.getVehicleData(vehicleAddedEvent.getVehicle().getRegistration());
    }

    @Subscribe
    public void onVehicleData(VehicleDataEvent vehicleDataEvent) {
        view().hideLoading();
        // Removing the sticky VehiclesEvent means subscribers that register later no longer
        // receive the vehicle list posted before this addition.
        eventBus.removeStickyEvent(VehiclesEvent.class);
        view().close(this.vehicleId, null);
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        view().hideLoading();
        view().showError(errorEvent);
    }

    public void onDestroy() {
        this.view = null;
        eventBus.unregister(this);
    }

}
