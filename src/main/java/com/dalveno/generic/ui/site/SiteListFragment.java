/*
 * Lists sites in a RecyclerView and lets the user search, filter and open the add screen. Sites
 * come from SiteListViewModel.loadSites, given the ReservationModel held by the activity-scoped
 * SiteSelectionViewModel. On first creation that selection is set to the approved status before
 * the first load. The shared view model's refresh and save flags each trigger a reload with the
 * current selection and are reset to false afterwards. Search text filters the adapter in place,
 * and the add item is hidden without the CREATE_SITE permission.
 */
package com.dalveno.generic.ui.site;

import app.entity.SiteEntity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.SiteListFragmentBinding;

import java.util.List;

import app.menu.PermissionUtil;

import app.site.SiteFilterDialogFragment;
import app.site.SiteListAdapter;
import app.site.SiteListViewModel;
import app.site.SiteSelectionViewModel;

import app.filter.ReservationModel;

import enums.ApprovalStatus;
import app.enums.Permission;

public class SiteListFragment extends Fragment {
  private Context context;
  // data binding
  private SiteListFragmentBinding binding;
  private SiteListViewModel siteListViewModel;
  private SiteSelectionViewModel sharedViewModel;
  private SiteListAdapter adapter;
  /**
   * Kept on the fragment instance, so when only the view is recreated the approved-status default
   * and the initial load are not repeated.
   */
  private boolean loaded = false;

  // ***************************************************************************
  // user defined functions
  // ***************************************************************************

  /** Selects the approved status filter if not loaded previously */
  private void loadApprovedSites() {
    // Only on first setup, so a selection made through the filter dialog is not overwritten on
    // return.
    if (!loaded) {
      final String name = ApprovalStatus.APPROVED.getName();
      final ReservationModel model = new ReservationModel();
      model.setName(name);
      // Stored in the activity-scoped view model, where the initial load in onActivityCreated
      // reads it.
      sharedViewModel.setSelectedSite(model);
    }
  }

  // ***************************************************************************
  // event listeners
  // ***************************************************************************
  /**
   * Occurs when a reload command received
   *
   * @param reload true if a reload was requested
   */
  private void onReloadRequested(Boolean reload) {
    // Reloads with the current shared selection; posting false afterwards means the next emission
    // does nothing, so each save request reloads once.
    if (reload) {
      final ReservationModel selection = sharedViewModel.getSelectedSite();
      siteListViewModel.loadSites(selection);
      sharedViewModel.postSave(false);
    }
  }

  /**
   * Occurs when a sync command received
   *
   * @param sync true if a sync was requested
   */
  private void onSyncRequested(Boolean sync) {
    // Same as a reload but driven by the refresh flag; resetting it to false stops a repeat load.
    if (sync) {
      final ReservationModel selection = sharedViewModel.getSelectedSite();
      siteListViewModel.loadSites(selection);
      sharedViewModel.postRefresh(false);
    }
  }

  /** opens add site fragment */
  private void navigateToAddSite() {
    // Opens the add site destination through the navigation graph; it is reached only from the add
    // menu item.
    NavController navController = Navigation.findNavController(binding.getRoot());
    navController.navigate(R.id.dest_site_add);
  }

  // ***************************************************************************
  // bind, initializers, setters
  // ***************************************************************************

  /** sets up the recycler view */
  private void setupRecyclerView() {
    // A vertical list with dividers along the same orientation.
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
    mLayoutManager.setOrientation(RecyclerView.VERTICAL);
    // divider
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, mLayoutManager.getOrientation());
    // set recycler view
    binding.rvSites.setLayoutManager(mLayoutManager);
    binding.rvSites.addItemDecoration(dividerItemDecoration);
    // Created before observeData runs, so the first emission from getSites finds the adapter.
    adapter = new SiteListAdapter(context);
    binding.rvSites.setAdapter(adapter);
  }
  /** initializes data of recycler view */
  private void initList() {
    setupRecyclerView();
  }

  /** opens the filter dialog */
  private void showFilterDialog() {
    // The dialog is shown on the child fragment manager under the tag "filter".
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    SiteFilterDialogFragment fragment = SiteFilterDialogFragment.newInstance();
    fragment.show(ft, "filter");
  }

  // ***************************************************************************
  // observers
  // ***************************************************************************

  /** observe data */
  private void observeData() {
    // The refresh flag goes to onSyncRequested and the save flag to onReloadRequested.
    observeSites(siteListViewModel.getSites());
    observeFilterRequests(sharedViewModel.getRefreshFlag());
    observeReloadRequests(sharedViewModel.getSaveFlag());
  }

  /**
   * Observe reload requests
   *
   * @param reloadTagLiveData live data of boolean flag
   */
  private void observeReloadRequests(LiveData<Boolean> reloadTagLiveData) {
    // Tied to the view lifecycle, so the observer is re-added with each new view.
    reloadTagLiveData.observe(getViewLifecycleOwner(), reload -> onReloadRequested(reload));
  }

  /**
   * Observe sync requests
   *
   * @param syncTagLiveData live data of boolean flag
   */
  private void observeFilterRequests(LiveData<Boolean> syncTagLiveData) {
    // Despite its name, this watches the refresh flag and reloads through onSyncRequested.
    syncTagLiveData.observe(getViewLifecycleOwner(), reload -> onSyncRequested(reload));
  }

  /**
   * observes the latest sites
   *
   * @param sites live data
   */
  private void observeSites(LiveData<List<SiteEntity>> sites) {
    // Every new list replaces the adapter's sites.
    sites.observe(getViewLifecycleOwner(), siteList -> updateSites(siteList));
  }

  /**
   * Updates the adapter with latest data
   *
   * @param siteList list of sites
   */
  private void updateSites(List<SiteEntity> siteList) {
    // The adapter is created in setupRecyclerView; before that, emissions are ignored.
    if (adapter != null) {
      adapter.setSites(siteList);
    }
  }

  // ***************************************************************************
  // life cycle overrides
  // ***************************************************************************

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // inflate view
    binding =
        DataBindingUtil.inflate(inflater, R.layout.site_list_fragment, container, false);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // options menu
    setHasOptionsMenu(true);
    // setHasOptionsMenu above makes the host call onCreateOptionsMenu and onPrepareOptionsMenu for
    // this fragment.
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // The shared view model must exist before loadApprovedSites writes the default selection and
    // the first load reads it.
    super.onActivityCreated(savedInstanceState);
    // get view model objects
    siteListViewModel = new ViewModelProvider(this).get(SiteListViewModel.class);
    // get shared objects
    sharedViewModel =
        new ViewModelProvider(requireActivity()).get(SiteSelectionViewModel.class);
    // bind data
    binding.setViewModel(siteListViewModel);
    // Initialize data
    loadApprovedSites();
    // The adapter must exist before observeData registers the site observer.
    initList();
    // Observe
    observeData();
    // refresh data
    if (!loaded) {
      // The first load uses the approved-status selection set above, or a selection another screen
      // already stored.
      final ReservationModel selectedSite = sharedViewModel.getSelectedSite();
      siteListViewModel.loadSites(selectedSite);
    }
    // Set after the first pass, so later view recreations skip both the default selection and the
    // initial load.
    loaded = true;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // The menu is inflated before looking up the search item's action view.
    menuInflater.inflate(R.menu.site_list_menu, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
    // filter the list with the search view's text
    SearchView searchView =
            (SearchView) menu.findItem(R.id.action_search).getActionView();
    // Each text change filters the adapter; returning false leaves the SearchView's default
    // handling in place.
    searchView.setOnQueryTextListener(
            new SearchView.OnQueryTextListener() {
              @Override
              public boolean onQueryTextChange(String query) {
                if (SiteListFragment.this.adapter != null) {
                  SiteListFragment.this.adapter.getFilter().filter(query);
                }
                return false;
              }

              @Override
              public boolean onQueryTextSubmit(String query) {
                return false;
              }
            });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem option) {
    boolean value = false;
    // Returns true only for the add and filter items; any other item returns false.
    switch (option.getItemId()) {
      case R.id.action_add:
        value = true;
        navigateToAddSite();
        break;
      case R.id.action_filter:
        value = true;
        showFilterDialog();
        break;
    }
    return value;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Without the CREATE_SITE permission the add item is hidden, so navigateToAddSite cannot be
    // reached from the menu.
    if (!PermissionUtil.hasPermission(context, Permission.CREATE_SITE)) {
      MenuItem item = menu.findItem(R.id.action_add);
      if (item != null) {
        item.setVisible(false);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // show bottom bar
    HomeActivity activity = ((HomeActivity) requireActivity());
    // Shows the bottom bar again, since the add screen hides it.
    activity.showBottomBar();
  }
}
