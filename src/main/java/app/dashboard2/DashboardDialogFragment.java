/*
 * Hosts the dashboard's quick-action menu in a bottom sheet. onCreateView inflates the data-bound
 * layout, and onAttach keeps the host context. onActivityCreated runs after both; it gets the
 * fragment-scoped view model, wires the close button and fills the list. The sheet dismisses
 * itself when the fragment pauses, and the adapter dismisses it before any navigation.
 */
package app.dashboard2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.ListBaseBinding;

public class DashboardDialogFragment extends BottomSheetDialogFragment {
    private DashboardDialogViewModel viewModel;
    private Context context;
    private ListBaseBinding binding;

    private void onCloseClicked(View view){
        dismiss();
    }

    public static DashboardDialogFragment newInstance() {
        return new DashboardDialogFragment();
    }

    /**
     * Must run after viewModel and binding are set, since it reads both. The GridLayoutManager
     * with one span gives a single vertical column.
     */
    private void setupRecycler(){
        RecyclerView recyclerView = binding.recyclerView;
        LinearLayoutManager layoutManager = new GridLayoutManager(context,1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new DashboardDialogAdapter(context, viewModel.getItems(), requireActivity(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the menu list is built on first request and kept for as long
        // as this fragment's view model lives.
        viewModel = new ViewModelProvider(this).get(DashboardDialogViewModel.class);
        binding.header.closeButton.setOnClickListener(this::onCloseClicked);
        setupRecycler();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_fragment_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Dismissing here closes the sheet whenever the fragment pauses, such as when another activity
     * comes to the front.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }
}
