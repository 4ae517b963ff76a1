/*
 * Lets the user pick a vehicle from a list and returns the picked list position to the caller
 * under SELECTED_VEHICLE. The injected presenter is built with this activity as its VehiclesView,
 * so its results arrive through showList, showEmpty and showVehicles. Adding a vehicle opens
 * SignupActivity for a result. The returned id is stored in this activity's own intent and the
 * presenter is restarted, so the reloaded list can select the new vehicle by id. Views must be
 * bound before the presenter starts, because its callbacks write to them.
 */
package com.welrivex.yourparkingspace.payment.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrivex.yourparkingspace.ItemClickListener;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.account.vehicles.VehiclesModule;
import com.welrivex.yourparkingspace.account.vehicles.VehiclesPresenter;
import com.welrivex.yourparkingspace.account.vehicles.VehiclesView;
import com.welrivex.yourparkingspace.common.BaseTrackingActivity;
import com.welrivex.yourparkingspace.models.Vehicle;
import com.welrivex.yourparkingspace.modules.UserDataModule;
import com.welrivex.yourparkingspace.signup.SignupActivity;
import com.welrivex.yourparkingspace.signup.SignupStep;

import java.util.ArrayList;

import javax.inject.Inject;

public class SelectVehicleActivity extends BaseTrackingActivity implements VehiclesView {


    public static final String SELECTED_VEHICLE = "selectedVehicle";
    public static final String CURRENT_VEHICLE = "currentVehicle";
    public static final String CURRENT_VEHICLE_ID = "currentVehicleId";
    public static final String EXISTING_BOOKING = "existingBooking";
    public static final String SHOW_TBC = "showTbc";
    public static final int ADD_VEHICLE = 289;
    @BindView(R.id.rview)
    RecyclerView rview;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_add_new)
    TextView emptyAddNew;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private VehicleSelectAdapter adapter;
    /**
     * Adapter position of the selected row, where -1 means nothing is selected. It starts from the
     * CURRENT_VEHICLE extra and can be replaced by a match on id in showVehicles.
     */
    private int currentSelection = -1;

    @Inject
    VehiclesPresenter presenter;
    private boolean showTbc;


    @OnClick(R.id.empty_add_new)
    public void onViewClicked() {
        addVehicle();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_empty);

        currentSelection = getIntent().getIntExtra(CURRENT_VEHICLE, -1);
        // When the caller omits SHOW_TBC, it defaults to true and is passed on to the adapter and
        // to the add-vehicle screen.
        showTbc = getIntent().getBooleanExtra(SHOW_TBC, true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ButterKnife.bind(this);


        emptyText.setText(R.string.vehicles_empty);
        rview.setLayoutManager(new LinearLayoutManager(this));


        // Injection runs after binding, so presenter stays null until here.
        DaggerSelectVehicleComponent.builder()
                .appComponent(((YpsApp) getApplicationContext()).getAppComponent())
                .userDataModule(new UserDataModule())
                .vehiclesModule(new VehiclesModule(this)).build()
                .inject(this);
        // Runs after injection, since presenter is only assigned by inject.
        presenter.start();


    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_close, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_close) {

            // The close item goes through onBackPressed, so it returns the same result as the back
            // key.
            onBackPressed();


            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private void addVehicle() {
        // Show add vehicle fragment
        Intent i = new Intent(this, SignupActivity.class);
        // The step is sent as an enum ordinal, so reordering SignupStep changes the value
        // SignupActivity receives.
        i.putExtra("fragmentType", SignupStep.Vehicle.ordinal());
        Bundle args = new Bundle();
        // Tells the add-vehicle screen to create the vehicle only when a user is logged in.
        args.putBoolean("performCreate", presenter.isLoggedIn());
        args.putBoolean("showTbc", showTbc);
        i.putExtra("fragmentArgument", args);
        startActivityForResult(i, ADD_VEHICLE);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_VEHICLE && data != null) {


            long id = data.getLongExtra("vehicleId", -1);
            // Written back into this activity's intent because showVehicles reads
            // CURRENT_VEHICLE_ID from getIntent() when the restarted presenter delivers the list.
            // A missing extra gives -1, which leaves the selection unchanged.
            getIntent().putExtra(CURRENT_VEHICLE_ID, id);

            if (adapter != null) {
                // Updates the current adapter straight away. The restart below then replaces the
                // adapter with a new one.
                adapter.setSelectedId(id);

            }
            presenter.start();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showList() {
        emptyLayout.setVisibility(View.GONE);
        rview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        rview.setVisibility(View.GONE);

    }

    @Override
    public void showVehicles(ArrayList<Vehicle> vehicles) {

        long id = getIntent().getLongExtra(CURRENT_VEHICLE_ID, -1);
        boolean existingBooking = getIntent().getBooleanExtra(EXISTING_BOOKING, false);

        // Resolves the selection by id first. For example, id 42 held by vehicles.get(1) sets
        // currentSelection to 1. If no vehicle matches, the previous selection stays.
        if (id != -1) {
            for (int i = 0; i < vehicles.size(); i++) {
                if (id == vehicles.get(i).getId()) {
                    currentSelection = i;
                    break;

                }
            }
        } else if (existingBooking) {
            // With no id but an existing booking, the selection is one past the last vehicle. For
            // example, 3 vehicles give position 3.
            currentSelection = vehicles.size();
        }

        adapter = new VehicleSelectAdapter(vehicles, currentSelection, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // view type 2 is the add-vehicle row
                if (adapter.getItemViewType(position) == 2) {
                    addVehicle();
                } else {
                    Intent i = new Intent();
                    // Returns the adapter position, not the vehicle id, so the caller must map it
                    // against its own list.
                    i.putExtra(SELECTED_VEHICLE, position);
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        }, showTbc);

        rview.setAdapter(adapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that comes before injection, and against a repeat call.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

    }


    @Override
    public void onBackPressed() {
        // Once a list has been shown, back returns the adapter's current selection as OK. Before
        // that, it cancels.
        if (adapter != null) {
            Intent i = new Intent();
            i.putExtra(SELECTED_VEHICLE, adapter.getSelectedItem());
            setResult(RESULT_OK, i);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    public String screenName() {
        return "Select Vehicle";
    }
}
