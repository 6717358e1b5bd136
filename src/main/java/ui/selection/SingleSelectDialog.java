/*
 * Dialog that shows a searchable AccompanyEntry list in which one entry can be picked, and returns
 * the pick to an OnSelectedCallback when OK is pressed. newInstance packs the items, the prior
 * selection and a flag into the arguments. onActivityCreated unpacks them and builds a
 * SingleSelectAdapter whose listener replaces selectedItems with a list holding just the picked
 * entry. Until a pick happens, confirming returns a copy of the preselected list; Cancel reports
 * nothing.
 */
package ui.selection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.SingleSelectDialogBinding;

import app.model.AccompanyEntry;
import model.SelectionBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SingleSelectDialog extends DialogFragment {
    private SingleSelectDialogBinding binding;
    private OnSelectedCallback listener;
    private SingleSelectAdapter.SingleSelectionListener selectionListener = new SingleSelectAdapter.SingleSelectionListener() {
        // Methods

        @Override
        public void onItemSelected(AccompanyEntry item) {
            // A new list each time, so the adapter's preselected list, which started as the same
            // object, is no longer changed.
            selectedItems = new ArrayList<>();
            selectedItems.add(item);
        }
    };
    // Fields
    private List<AccompanyEntry> items;
    private List<AccompanyEntry> selectedItems;
    private int requestCode;
    /**
     * Read from the bundle's multi-select flag and passed to the adapter as the rows' selectable
     * binding variable.
     */
    private boolean selectable;
    private SingleSelectAdapter adapter;

    // Constructors
    public SingleSelectDialog() {
    }

    // Event Methods
    private void confirmSelection() {
        if (listener != null) {
            // Sends selectedItems and requestCode unchanged; with no pick this is the copied prior
            // selection, possibly empty.
            this.listener.onSelected(selectedItems, requestCode);
        }
        dismiss();
    }

    private void cancel(View view) {
        // Closes without calling the listener, so nothing is reported back.
        dismiss();
    }

    /**
     * Set in onAttach, which runs before onActivityCreated, where the layout manager and divider
     * use it.
     */
    private Context context;

    // Event Methods

    private void onConfirmClicked(View view) {
        confirmSelection();
    }

    // Static Methods
    public static SingleSelectDialog newInstance(List<AccompanyEntry> items, List<AccompanyEntry> selectedItems, boolean selectable) {
        SingleSelectDialog fragment = new SingleSelectDialog();
        Bundle arguments = new Bundle();
        SelectionBundle bundle = new SelectionBundle();
        bundle.setItems(items);
        bundle.setSelectedItems(selectedItems);
        // The flag travels in SelectionBundle's multi-select slot and is read back from there.
        bundle.setMultiSelect(selectable);
        arguments.putSerializable("FRAGMENT_DATA_HOLDER", bundle);
        // The key must match the one read back in onActivityCreated.
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The listener is not part of the arguments, so a recreated dialog has none until this is
     * called again.
     */
    public void setListener(OnSelectedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SingleSelectViewModel mViewModel = new ViewModelProvider(this).get(SingleSelectViewModel.class);
        // Add SearchView Listener
        binding.searchView.onActionViewExpanded();
        // Expanded and then unfocused, so the query field shows open without holding focus when
        // the dialog appears.
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null) {
                    // Android's Filter runs the matching off the main thread and publishes the
                    // result back through the adapter.
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });

        // Get Fragment Arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Get Bundle
            Serializable s = bundle.getSerializable("FRAGMENT_DATA_HOLDER");
            if (s != null) {
                SelectionBundle selectedItemList = (SelectionBundle) s;
                // Get List
                this.items = selectedItemList.getItems();
                // Get Selection List
                List<AccompanyEntry> selectedItemList1 = selectedItemList.getSelectedItems();
                if (selectedItemList1 != null) {
                    // Copied so that the caller's list is not the one returned or replaced.
                    this.selectedItems = new ArrayList<>(selectedItemList1);
                }
                // Get Multi Select Flag
                this.selectable = selectedItemList.isMultiSelect();
            }
        }
        // Missing arguments leave empty lists, so the adapter never sees null lists.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        // Use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        RecyclerView recyclerView = binding.recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        // Row changes do not resize the list view, so RecyclerView can skip a full relayout.
        recyclerView.setHasFixedSize(true);

        // Use a linear layout manager
        recyclerView.setLayoutManager(linearLayoutManager);

        // Add Divider
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Specify an adapter
        adapter = new SingleSelectAdapter(context, selectionListener, items, selectedItems);
        // Takes effect as the adapter binds each row.
        adapter.setSelectable(selectable);
        recyclerView.setAdapter(adapter);

        // Add Button Listener
        binding.cancelButton.setOnClickListener(this::cancel);
        binding.okButton.setOnClickListener(this::onConfirmClicked);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.common_single_select_dialog_fragment, container, false);
        // Lets the inflated layout observe lifecycle-aware data while this fragment is alive.
        binding.setLifecycleOwner(this);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The title bar is removed here, before the content is set, which requestFeature
            // requires.
            if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return binding.getRoot();
    }

    // Inner Classes
    public interface OnSelectedCallback {
        void onSelected(List<AccompanyEntry> items, int requestCode);
    }
}
