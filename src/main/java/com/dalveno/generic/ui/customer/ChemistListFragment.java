/*
 * Shows a searchable list of chemists, with a filter dialog, navigation to the add screen and a
 * full cache refresh. The list comes from ChemistListViewModel.loadByStatus, using the filter held
 * in the activity-scoped ChemistFilterStateViewModel. The filter dialog raises the apply and reset
 * flags there; this fragment reacts to each flag by reloading and then clears it. The add button
 * clears four cached chemist tables on an io thread, then starts ChemistListLoader on the main
 * thread. Loader pages arrive in onResult and are written through ChemistCacheRepository.
 */
package com.dalveno.generic.ui.customer;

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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.entity.Customer;

import app.filter.GuestListModel;
import app.menu.PermissionUtil;

import app.ui.binding.ChemistListFragmentBinding;

import app.chemist.ChemistListAdapter;
import app.chemist.ChemistListViewModel;

import app.util.CommonUtils;

import chemist.ChemistListLoader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.repository.ChemistCacheRepository;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import enums.ApprovalStatus;
import app.enums.Permission;

import io.reactivex.Observable;

import app.chemist2.ChemistFilterDialog;
import app.chemist2.ChemistFilterStateViewModel;
import app.chemist2.ChemistListDialogFragment;

public class ChemistListFragment extends Fragment implements TaskListener {

    private ChemistListViewModel viewModel;

    // SHARED VIEW MODELS
    private ChemistFilterStateViewModel sharedViewModel;
    /**
     * Set in onAttach and used for the loader, the adapter, permission checks and view model
     * loads.
     */
    private Context context;
    private ChemistListAdapter adapter;
    private ChemistListFragmentBinding binding;
    /**
     * The field survives view recreation while the fragment instance is kept. The default approval
     * filter and the initial load therefore happen once per instance, not on every
     * onActivityCreated.
     */
    private boolean loaded = false;
    /**
     * Created in loadData. The main-thread refresh is posted only after this assignment, so
     * refreshList never sees it null on that path.
     */
    private ChemistListLoader loader;
    private AppDatabase database;
    private int type = 0;
    /**
     * Handed to the adapter in onCreateView, so it only takes effect when set before the view is
     * created.
     */
    private ChemistListDialogFragment.ChemistSelectListener listener;

    public ChemistListFragment() {
        // Required empty public constructor
    }

    /**
     * Resets the loader before executing it, so each run starts from its initial page settings.
     */
    private void refreshList() {
        loader.reset();
        loader.execute();
    }

    /**
     * Shown through the child fragment manager; its choices come back through the shared filter
     * view model, not through a return value.
     */
    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ChemistFilterDialog newFragment = ChemistFilterDialog.newInstance();
        newFragment.show(ft, "filter");
    }

    private void observeViewModel() {
        observeChemists(viewModel.getChemists());
        observeSecondFlag(sharedViewModel.getApplyRequested());
        observeFirstFlag(sharedViewModel.getResetRequested());
    }

    private void observeChemists(LiveData<List<Customer>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::submitList);
    }

    private void observeFirstFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onFirstFlagChanged);
    }

    private void observeSecondFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSecondFlagChanged);
    }

    /**
     * The Disposable from subscribe is discarded, hence the suppression. The loader is set up
     * before the background clear is scheduled, because clearTables ends by posting refreshList,
     * which uses it.
     */
    @SuppressLint("CheckResult")
    private void loadData() {
        loader = new ChemistListLoader(context, this);
        loader.setPage(-1);
        loader.setPageSize(100);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(this::clearTables);
    }

    private void reload() {
        loadData();
    }

    /**
     * Stores the argument in the view model's page and leaves the type field untouched; a missing
     * key gives page 0.
     */
    private void readTypeArgument() {
        Bundle args = getArguments();
        if (args != null) {
            int type = args.getInt("TYPE", 0);
            viewModel.setPage(type);
        }
    }

    /**
     * Only on the first creation of this instance does it overwrite the activity-shared filter.
     * Page 3 selects WAITING_FOR_APPROVAL; any other page, for example 0, selects APPROVED.
     */
    private void applyApprovalFilter() {
        if (!loaded) {
            String approvalStatus = ApprovalStatus.APPROVED.getName();
            if (viewModel.getPage() == 3) {
                approvalStatus = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            }
            GuestListModel filter = new GuestListModel();
            filter.setName(approvalStatus);
            sharedViewModel.setFilter(filter);
        }

    }

    private void bindClickListeners() {
        binding.addButton.setOnClickListener(this::onAddClick);
    }

    private void initDatabase() {
        // Requires the application to be a DalveNoApplication; this runs before anything uses the
        // database field.
        database = ((DalveNoApplication) requireActivity().getApplication()).getDatabase();
    }

    // Runs off the main thread; the list is reloaded on the main thread once the cached chemist data is cleared.
    private void clearTables(AppDatabase database) {
        database.chemistDao().deleteAll();
        database.chemistAddressDao().deleteAll();
        database.chemistMarketDao().deleteAll();
        database.chemistProductLineDao().deleteAll();
        new Handler(Looper.getMainLooper()).post(this::refreshList);
    }

    /**
     * The add button clears the cached data and reloads from the loader. Opening the add screen
     * goes through the action_add menu item instead.
     */
    private void onAddClick(View view) {
        reload();
    }

    /**
     * Null lists are ignored, and so is any list that arrives before onCreateView has created the
     * adapter.
     */
    private void submitList(List<Customer> list) {
        if (list != null) {
            if (adapter != null) {
                adapter.setAllChemists(list);
            }
        }
    }

    /**
     * Reset requests reload with the current shared filter. Clearing the flag afterwards stops a
     * replayed true value from reloading again when observers reattach.
     */
    private void onFirstFlagChanged(Boolean aBoolean) {
        if (aBoolean) {
            viewModel.loadByStatus(context, sharedViewModel.getFilter());
            sharedViewModel.setResetRequested(false);
        }
    }

    /**
     * Same handling as a reset request, but for apply requests from the filter dialog.
     */
    private void onSecondFlagChanged(Boolean aBoolean) {
        if (aBoolean) {
            viewModel.loadByStatus(context, sharedViewModel.getFilter());
            sharedViewModel.setApplyRequested(false);
        }
    }

    private void navigateToAdd() {
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chemist_manage);
    }

    /**
     * The view mode is stored under "TYPE". It becomes both the view model's page in
     * readTypeArgument and the adapter's view mode in onCreateView.
     */
    public static ChemistListFragment newInstance(int viewMode) {
        ChemistListFragment fragment = new ChemistListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", viewMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(ChemistListDialogFragment.ChemistSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(@Nullable TaskResult response) {
        if (response == null) {
            return;
        }
        // Only responses tagged with the loader's request tag are handled. An EmptyResult, a wrong
        // data type or a repository failure is caught and printed, and the user sees no message.
        final Integer currentTag = response.getTag();
        if (CommonUtils.isEqual(currentTag, ChemistListLoader.requestTag)) {
            try {
                Object result = response.getData();
                if (result instanceof EmptyResult) throw new Exception();
                ChemistListResponseData data = (ChemistListResponseData) result;
                if (data != null) {
                    List<ChemistDTO> content = data.getContent();
                    ChemistCacheRepository repository = ChemistCacheRepository.getInstance(database);
                    // Each page received replaces the cached chemists with that page's content.
                    repository.replaceAll(content);
                    if (CommonUtils.isTrue(data.getLast())) {
                        refreshList();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Public hook for outside callers to apply a search term; before the view exists there is no
     * adapter, and the call does nothing.
     */
    public void filterList(String filterWord) {
        if (adapter != null) {
            adapter.getFilter().filter(filterWord);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: readTypeArgument sets the page that applyApprovalFilter reads, and the
        // database is fetched before anything uses it. Loaded is set only after the first load, so
        // later view recreations skip both the filter default and the load.
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ChemistListViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ChemistFilterStateViewModel.class);
        readTypeArgument();
        applyApprovalFilter();
        initDatabase();
        bindClickListeners();
        observeViewModel();
        if (!loaded) viewModel.loadByStatus(context, sharedViewModel.getFilter());
        loaded = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.chemist_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Filters the adapter on every keystroke; returning false leaves default handling to the
        // SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.chemist_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // Without arguments, the view mode defaults to 0 and DMS mode to false. newInstance never
        // sets "IS_DMS_ORDER", so it is true only when a caller supplies it in the arguments.
        int viewMode = 0;
        boolean isDMSOrder = false;
        Bundle args = getArguments();
        if (args != null) {
            viewMode = args.getInt("TYPE", 0);
            isDMSOrder = args.getBoolean("IS_DMS_ORDER", false);
        }
        adapter = new ChemistListAdapter(context);
        // The listener is read at this point, so a later setListener call does not reach this
        // adapter.
        adapter.setClickListener(listener);
        adapter.setViewMode(viewMode);
        adapter.setDmsMode(isDMSOrder);
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Unhandled items return false without calling super.
        switch (item.getItemId()) {
            case R.id.action_add:
                navigateToAdd();
                return true;
            case R.id.action_filter:
                showFilterDialog();
                return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Hides the add action when the user lacks CREATE_CHEMIST or when type equals 1.
        if (!PermissionUtil.hasPermission(context, Permission.CREATE_CHEMIST) || type == 1) {
            MenuItem item = menu.findItem(R.id.action_add);
            if (item != null) item.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 4 leaves the bottom bar as it is; every other page shows it on resume. The host
        // must be a HomeActivity for the cast to succeed.
        int page = viewModel.getPage();
        if (page != 4) {
            HomeActivity homeActivity = (HomeActivity) requireActivity();
            homeActivity.showBottomBar();
        }
    }
}
