/*
 * Shows a form for entering a vehicle registration, passes it to AddVehiclePresenter, and returns
 * the outcome to the host activity as a result Intent. onCreate reads the arguments and builds the
 * Dagger component, so the presenter already has the create flag before any view exists.
 * onCreateView binds the views through ButterKnife, whose click listeners call the three click
 * handlers. The presenter calls back through the AddVehicleView methods to show or hide loading,
 * show errors or close the screen. The presenter is released in onDestroy and the view bindings in
 * onDestroyView.
 */
package com.welrivex.yourparkingspace.account.vehicles.addvehicles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrivex.yourparkingspace.LoadingDialog;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.common.BaseFragment;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.modules.UserDataModule;

import javax.inject.Inject;

public class AddVehicleFragment extends BaseFragment implements AddVehicleView {

    /**
     * NO_VEHICLE and VEHICLE_REGISTRATION are keys in the result Intent, while PERFORM_CREATE,
     * VEHICLES_COUNT and SHOW_TBC are argument keys read in onCreate.
     */
    public static final String NO_VEHICLE = "noVehicle";
    public static final String VEHICLE_REGISTRATION = "vehicleRegistration";
    public static final String PERFORM_CREATE = "performCreate";
    public static final String VEHICLES_COUNT = "vehiclesCount";
    public static final String SHOW_TBC = "showTbc";

    // Views and click handlers are bound in AddVehicleFragment_ViewBinding
    TextInputEditText addVehicleField;

    TextInputLayout addVehicleLayout;

    TextView back;

    TextView vehicleNone;

    @Inject
    AddVehiclePresenter presenter;

    /**
     * These defaults apply when no arguments are given. count matters only as zero or non-zero,
     * create chooses between creating the vehicle and returning the registration, and showTbc
     * toggles the vehicleNone link.
     */
    private int count = 0;
    private Unbinder unbinder;
    private boolean create = true;
    private boolean showTbc = true;

    /**
     * Returns RESULT_OK with NO_VEHICLE set to true, then uses the activity's back handling rather
     * than finish().
     */
    public void onVehicleNoneClicked() {
        Intent intent = new Intent();
        intent.putExtra(NO_VEHICLE, true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

    public void onAddVehicleContinueClicked() {
        String reg = addVehicleField.getText().toString();
        // An empty field does nothing. The vehicle is requested as the default only when count is
        // 0; for example, VEHICLES_COUNT 2 passes false.
        if (!reg.isEmpty()) {
            presenter.addVehicle(
                reg,
                count == 0
            );
        }
    }

    public void onAddVehicleBackClicked() {
        getActivity().onBackPressed();
    }

    // Rejects the whole input if it contains anything other than letters or digits
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }

            return null;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_vehicle, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (showTbc) {
            vehicleNone.setVisibility(View.VISIBLE);
        }
        else {
            vehicleNone.setVisibility(View.GONE);
        }
        back.setPaintFlags(back.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The field's existing filters are kept in order and this one is appended last. For
        // example, with one filter already set, the array has length 2, with the copied filter at
        // index 0 and this one at index 1.
        InputFilter[] filters = new InputFilter[addVehicleField.getFilters().length + 1];
        for (int i = 0; i < filters.length; i++) {
            if (i < filters.length - 1) {
                filters[i] = addVehicleField.getFilters()[i];
            } else {
                filters[i] = filter;
            }
        }
        addVehicleField.setFilters(filters);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set only by injection in onCreate. Its onDestroy unregisters it from the
        // event bus and drops its view reference.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read before the component is built, because AddVehicleModule receives
        // the create flag.
        if (getArguments() != null) {
            this.create = getArguments().getBoolean(PERFORM_CREATE, true);
            this.showTbc = getArguments().getBoolean(SHOW_TBC, true);
            this.count = getArguments().getInt(VEHICLES_COUNT, 0);
        }
        DaggerAddVehicleComponent.builder()
            .appComponent(((YpsApp)getActivity().getApplication()).getAppComponent())
            .addVehicleModule(new AddVehicleModule(this, create))
            .userDataModule(new UserDataModule())
            .build().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        // Looking the dialog up by tag first stops repeated calls from showing a second dialog.
        LoadingDialog loadingDialog = (LoadingDialog) getChildFragmentManager().findFragmentByTag("loadingDialog");
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(getString(R.string.vehicle_create_loading));
        }

        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getChildFragmentManager(), "loadingDialog");
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog loadingDialog = (LoadingDialog) getChildFragmentManager().findFragmentByTag("loadingDialog");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void close(long vehicleId, String registration) {
        // In create mode the new vehicle id is returned. Otherwise the registration is returned
        // only when it is non-empty; when it is null or empty, the activity finishes without a
        // result set here.
        if (create) {
            Intent intent = new Intent();
            intent.putExtra("vehicleId", vehicleId);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        else if (registration != null && !registration.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra(VEHICLE_REGISTRATION, registration);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }

        getActivity().finish();
    }

    @Override
    public void showError(String error) {
        Snackbar.make(addVehicleField, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(final ErrorEvent errorEvent) {
        showError(errorEvent.getError(getContext()));
    }

    @Override
    public String screenName() {
        return "Add Vehicle";
    }
}
