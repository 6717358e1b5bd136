/*
 * Shows a searchable doctor list whose behaviour depends on an integer mode read from the "TYPE"
 * argument. onCreateView reads the mode and builds the adapter. onActivityCreated then gets a
 * fragment-scoped list view model and an activity-scoped filter-state view model, seeds a default
 * status filter once, and observes LiveData that pushes doctor rows into the adapter. The refresh
 * button clears the local doctor, brand, category and chamber tables on an io thread, then resets
 * and runs a paged loader on the main thread. The loader is given this fragment as its
 * TaskListener, and onResult writes each page into the doctor cache. Search text from the menu, or
 * from a host dialog through applyQuery, filters the adapter.
 */
package com.dalveno.generic.ui.doctor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.DoctorListFragmentBinding;
import enums.ApprovalStatus;
import app.enums.Permission;
import app.doctor.PagedDoctorLoader;
import app.doctor.filter.DoctorFilterDialog;
import app.doctor.filter.DoctorListViewModel;
import app.doctor.filter.FilterStateViewModel;
import entity.ActivityEntity;
import app.filter.ProfileModel;
import app.menu.PermissionUtil;
import app.model.DetailBundle;
import app.repository.DoctorCache;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import settings.SettingsViewModel;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class DoctorListFragment extends Fragment implements TaskListener {

    private DoctorListFragmentBinding binding;
    private Context context;
    private DoctorAdapter adapter;
    /**
     * Mode from the "TYPE" argument, 0 when absent. It is compared with 1, 4, 5, 6 and 7 to choose
     * the status filter, which buttons and menu items show, and whether the bottom bar appears.
     */
    private int type = 0;
    private PagedDoctorLoader dataLoader;
    private DoctorListViewModel viewModel;
    private FilterStateViewModel sharedViewModel;
    private AppDatabase database;
    private FirebaseAnalytics analytics;
    /**
     * Set to true at the end of onActivityCreated. A later call on the same instance, such as
     * after the view is recreated, skips seeding the status filter and the first applyFilter.
     */
    private boolean activityCreated = false;
    /**
     * Handed to the adapter only in onCreateView, so setOnSelectListener has to be called before
     * the view is created to take effect.
     */
    private DoctorPickerDialogFragment.DoctorSelectListener listener;

    public DoctorListFragment() {
    }

    /**
     * Stores the mode under "TYPE" so it survives the framework recreating the fragment;
     * onCreateView reads it back.
     */
    public static DoctorListFragment newInstance(int type) {
        DoctorListFragment fragment = new DoctorListFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void hideAddButton() {
        // Only mode 5 hides the refresh button. INVISIBLE keeps the button's layout space.
        if (this.type == 5) {
            binding.refreshButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the paged loader and runs it again. Called on the main thread after the local tables
     * are cleared, and from onResult when a page reports it is the last one.
     */
    private void finishLoading() {
        dataLoader.reset();
        dataLoader.execute();
    }

    private void showFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DoctorFilterDialog dialog = DoctorFilterDialog.newInstance();
        dialog.show(transaction, "filter");
    }

    /**
     * Each observer is bound to the view lifecycle, so this must run after onCreateView, and
     * updates stop while the view is destroyed.
     */
    private void observeData() {
        observeDoctors(viewModel.getDoctors());
        observeReloadFlag(sharedViewModel.getResetVisible());
        observeRefreshFlag(sharedViewModel.getFilterVisible());
        observeFilterList(viewModel.getSubSegments());
    }

    private void observeDoctors(LiveData<List<DetailBundle>> doctorList) {
        doctorList.observe(getViewLifecycleOwner(), this::updateAdapter);
    }

    private void observeRefreshFlag(LiveData<Boolean> isVisible) {
        isVisible.observe(getViewLifecycleOwner(), this::handleRefresh);
    }

    private void observeReloadFlag(LiveData<Boolean> isVisible) {
        isVisible.observe(getViewLifecycleOwner(), this::handleReload);
    }

    private void observeFilterList(LiveData<List<ActivityEntity>> filterList) {
        filterList.observe(getViewLifecycleOwner(), this::onFilterChanged);
    }

    /**
     * Builds a new loader on each call, replacing any earlier one, and sets page -1 and page size
     * 100 before it runs.
     */
    @SuppressLint("CheckResult")
    private void loadDoctors() {
        dataLoader = new PagedDoctorLoader(context, this);
        dataLoader.setPage(-1);
        dataLoader.setPageSize(100);
        // The deletes run on a background thread, as Room requires. The first page is
        // requested only after the deletes finish.
        Observable
                .just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(this::clearLocalData);
    }

    private void reloadDoctors() {
        loadDoctors();
    }

    /**
     * Runs only on the first onActivityCreated of this instance. Mode 4 seeds the shared filter
     * with the waiting-for-approval status name, and every other mode uses the approved name.
     * Because the filter view model is activity-scoped, other fragments in the same activity see
     * this value.
     */
    private void applyStatusFilter() {
        if (!activityCreated) {
            String statusName = ApprovalStatus.APPROVED.getName();
            if (type == 4) {
                statusName = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            }
            ProfileModel model = new ProfileModel();
            model.setName(statusName);
            sharedViewModel.setFilter(model);
        }
    }

    private void setupListeners() {
        binding.refreshButton.setOnClickListener(this::onRefreshClick);
    }

    /**
     * Needs viewModel to be set already, so it must come after the ViewModelProvider call in
     * onActivityCreated.
     */
    private void initDatabase() {
        database = ((DalveNoApplication) requireActivity().getApplication()).getDatabase();
        viewModel.onTabChanged(type);
    }

    /**
     * Runs on an io thread. The Handler posts finishLoading to the main thread, so the loader
     * starts there only after all four tables are empty.
     */
    private void clearLocalData(AppDatabase database) {
        database.doctorDao().deleteAll();
        database.doctorBrandDao().deleteAll();
        database.doctorCategoryDao().deleteAllCategories();
        database.chamberDao().deleteAll();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(this::finishLoading);
    }

    private void onRefreshClick(View view) {
        reloadDoctors();
    }

    /**
     * Skips null lists and any update that arrives before the adapter exists.
     */
    private void updateAdapter(List<DetailBundle> doctorList) {
        if (doctorList == null || adapter == null) {
            return;
        }
        adapter.setDoctors(doctorList);
    }

    /**
     * Treats the flag as a one-shot signal. When it is true, the current shared filter is applied,
     * then the flag is set back to false so the same signal is not handled twice; the resulting
     * false update is ignored. handleReload does the same for the reset flag.
     */
    private void handleRefresh(Boolean isVisible) {
        if (isVisible) {
            viewModel.applyFilter(context, sharedViewModel.getFilter());
            sharedViewModel.setFilterVisible(false);
        }
    }

    private void handleReload(Boolean isVisible) {
        if (isVisible) {
            viewModel.applyFilter(context, sharedViewModel.getFilter());
            sharedViewModel.setResetVisible(false);
        }
    }

    /**
     * The list's content is ignored. In mode 5 any change triggers loadSubSegments.
     */
    private void onFilterChanged(List<ActivityEntity> filterList) {
        if (type == 5) {
            viewModel.loadSubSegments();
        }
    }

    private void navigateToAddDoctor() {
        Navigation.findNavController(requireActivity().findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_doctor_manage);
    }

    /**
     * Use this method to provide a {@link DoctorPickerDialogFragment.DoctorSelectListener}, to receive the selected doctor
     *
     * @param listener reference to {@link DoctorPickerDialogFragment.DoctorSelectListener}
     */
    public void setOnSelectListener(DoctorPickerDialogFragment.DoctorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Handles only results tagged with PagedDoctorLoader.requestTag. An EmptyResult is turned into
     * an exception so it reaches the same catch as a failed cast, where it is only printed. A page
     * with data is synced into the doctor cache, and when its last flag is true finishLoading is
     * called.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) {
            return;
        }
        if (CommonUtils.isEqual(result.getTag(), PagedDoctorLoader.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                DoctorListResponseData data = (DoctorListResponseData) result.getData();
                if (data != null) {
                    List<DoctorDTO> doctorList = data.getContent();
                    DoctorCache.getInstance(database).syncDoctors(doctorList);
                    if (CommonUtils.isTrue(data.getLast())) {
                        finishLoading();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets a hosting dialog forward search text. Ignored until the adapter exists.
     */
    void applyQuery(String query) {
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DoctorListViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        SettingsViewModel settingsViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        applyStatusFilter();
        initDatabase();
        setupListeners();
        observeData();
        if (!activityCreated && type != 5) {
            viewModel.applyFilter(context, sharedViewModel.getFilter());
        }
        hideAddButton();
        activityCreated = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.doctor_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Each text change filters the adapter directly. Returning false leaves the SearchView's
        // default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Reset to 0 first so a missing argument gives mode 0. The mode must be read before the
        // adapter is built, because setMode depends on it.
        type = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("TYPE", 0);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new DoctorAdapter(context);
        adapter.setMode(type);
        adapter.setDoctorClickListener(listener);
        binding.recyclerView.setAdapter(adapter);
        analytics = FirebaseAnalytics.getInstance(context);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                navigateToAddDoctor();
                return true;
            case R.id.action_filter:
                showFilterDialog();
                return true;
        }
        return false;
    }

    /**
     * Add is hidden without CREATE_DOCTOR permission and in modes 5, 6 and 7. Filter is hidden in
     * mode 5. This method only hides items; it never makes one visible.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        if (!PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR)) {
            MenuItem item = menu.findItem(R.id.action_add);
            if (item != null) item.setVisible(false);
        }
        if (type == 5) {
            MenuItem item = menu.findItem(R.id.action_filter);
            if (item != null) item.setVisible(false);
        }
        if (type == 5 || type == 6 || type == 7) {
            MenuItem item = menu.findItem(R.id.action_add);
            if (item != null) item.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mode 1 is the mode the picker dialog uses, and it leaves the bottom bar alone. Every
        // other mode treats the host as a HomeActivity and shows its bottom bar.
        if (type != 1) {
            ((HomeActivity) requireActivity()).showBottomBar();
        }
        // Logs a screen-view event on each resume, with the class name as the screen class.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "DoctorListFragment");
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
