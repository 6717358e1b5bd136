/*
 * Lists institutes in a vertical RecyclerView with dividers and lets the user narrow the list from
 * a search action in the toolbar. The list comes from InstituteListViewModel as LiveData and is
 * pushed whole into InstituteListAdapter on each change, while search text goes to the adapter's
 * filter on every keystroke. The adapter is created in onActivityCreated, so both the observer and
 * the search listener depend on setupRecyclerView having run first.
 */
package com.dalveno.generic.ui.institute;

import model.DepartmentFilter;

import android.content.Context;
import android.os.Bundle;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.institute.InstituteListAdapter;
import app.institute.InstituteListViewModel;
import app.ui.binding.InstituteListFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

public class InstituteListFragment extends Fragment {

  private InstituteListFragmentBinding binding;
  private InstituteListViewModel viewModel;
  private Context context;
  private InstituteListAdapter adapter;

  public InstituteListFragment() {
    // Required empty public constructor
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.institute_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    // Needed so that onCreateOptionsMenu is called and the search item appears.
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  private void updateItems(List<DepartmentFilter> items) {
    // Guards against data arriving before the adapter exists; in that case the list is dropped,
    // not kept for later.
    if (adapter != null) adapter.setAllItems(items);
  }

  private void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
        context, layoutManager.getOrientation());
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    adapter = new InstituteListAdapter(context);
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * Observes institute list
   */
  private void observeInstitutes() {
    observeInstituteList(viewModel.getInstitutes());
  }

  /**
   * Observes institute list
   */
  private void observeInstituteList(LiveData<List<DepartmentFilter>> liveData) {
    // Observing with the view lifecycle owner removes the observer when the view is destroyed, so
    // a recreated view does not get updates twice.
    liveData.observe(getViewLifecycleOwner(), this::updateItems);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(
        InstituteListViewModel.class);
    // The adapter is set up before observing, because updateItems does nothing while adapter is
    // null.
    setupRecyclerView();
    observeInstitutes();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.institute_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    // Get the search menu item
    MenuItem searchItem = menu.findItem(R.id.action_search);

    // Get the SearchView from the menu item
    SearchView searchView = (SearchView) searchItem.getActionView();

    // Set a listener to handle the query text
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String newText) {
        // Update the RecyclerView's filter
        adapter.getFilter().filter(newText);
        return false;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, since the list is already filtered as the user types.
        return false;
      }
    });
  }

}
