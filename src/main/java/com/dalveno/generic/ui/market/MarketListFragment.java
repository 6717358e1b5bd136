/*
 * Lists markets from the local database. MarketLoaderViewModel holds the list that the adapter
 * observes. The activity-scoped MarketDetailViewModel holds the chosen DivisionFilter and a
 * loading flag, both shared with MarketFilterDialogFragment. The dialog raises the flag after a
 * choice; onLoadingChanged lowers it and reloads with the stored filter. The filter menu item
 * opens the dialog, and the add button's visibility is set once per view from
 * isMarketCreationEnabled.
 */
package com.dalveno.generic.ui.market;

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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.seliconPlus.dblPharma.R;

import app.filter.DivisionFilter;
import app.market2.MarketDetailViewModel;
import app.market2.MarketListAdapter;
import app.market2.MarketLoaderViewModel;
import app.ui.binding.MarketListFragmentBinding;
import app.util.CommonUtils;

/**
 * The markets of the local database under the market chosen in {@link MarketFilterDialogFragment}
 * (dest_market_list); with no choice, the top-level markets. Its add button, shown to users who
 * may create markets, opens the market form (dest_market_manage).
 */
public class MarketListFragment extends Fragment {

    private MarketListFragmentBinding binding;
    private MarketLoaderViewModel viewModel;
    /**
     * Scoped to the activity, so the chosen filter outlives this fragment's view and is shared
     * with the dialog.
     */
    private MarketDetailViewModel filterViewModel;
    private MarketListAdapter adapter;
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the filter item.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.market_list_fragment, container, false);
        // A new adapter is made for each view, using the context saved in onAttach, which runs
        // before onCreateView.
        adapter = new MarketListAdapter(context);
        binding.marketList.setLayoutManager(new LinearLayoutManager(context));
        binding.marketList.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MarketLoaderViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(MarketDetailViewModel.class);
        // The observer is registered before refreshMarkets, so the loaded list reaches the
        // adapter.
        viewModel.getMarketList().observe(getViewLifecycleOwner(), adapter::setMarkets);
        filterViewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        DivisionFilter filter = filterViewModel.getItem();
        // When no filter is stored, an empty DivisionFilter is used for this load only; it is not
        // written back to the shared view model.
        viewModel.refreshMarkets(context, filter != null ? filter : new DivisionFilter());
        binding.addButton.setVisibility(viewModel.isMarketCreationEnabled() ? View.VISIBLE : View.GONE);
        binding.addButton.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.dest_market_manage));
    }

    /** The filter dialog sets loading after applying; the list then reloads for its market. */
    private void onLoadingChanged(Boolean loading) {
        if (CommonUtils.isTrue(loading)) {
            // The flag is lowered before reloading. LiveData hands its latest value to each new
            // observer, so a flag left true would reload again when a recreated view subscribes.
            // The false value comes back through this observer and is ignored.
            filterViewModel.setLoading(false);
            viewModel.refreshMarkets(context, filterViewModel.getItem());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            MarketFilterDialogFragment.newInstance().show(getChildFragmentManager(), "market_filter");
            return true;
        }
        // Other items go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
