/*
 * Dialog that lets the user pick AccompanyEntry items from a searchable list and returns the
 * selection to an OnSelectedCallback. newInstance packs the items, the prior selection and a mode
 * flag into the fragment arguments. onActivityCreated unpacks them, copies the selection list and
 * hands that same copy to MultiSelectAdapter, so the check boxes follow every edit
 * selectionListener makes. Entries with a record id are flagged deleted rather than removed, so
 * they remain in the returned list. With the flag set, each tap trims the list to one live entry
 * and confirms at once; in either mode OK confirms and Cancel just closes.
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

import app.ui.binding.MultiSelectDialogBinding;

import app.util.CommonUtils;

import app.model.AccompanyEntry;
import model.SelectionBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiSelectDialog extends DialogFragment {
    private MultiSelectDialogBinding binding;
    private OnSelectedCallback listener;
    /**
     * Applies each check or uncheck from the adapter to selectedItems, keeping entries that carry
     * a record id and marking them deleted instead of dropping them.
     */
    private MultiSelectAdapter.SelectionListener selectionListener = new MultiSelectAdapter.SelectionListener() {
        // Methods
        private int indexOfSelected(AccompanyEntry selected) {
            // Matches by id and skips null slots; returns -1 when the entry or the list is absent
            // or no id matches.
            if (selected != null && selectedItems != null) {
                for (int i = 0; i < selectedItems.size(); i++) {
                    AccompanyEntry item = selectedItems.get(i);
                    if (item != null && CommonUtils.isEqual(selected.getId(), item.getId())) {
                        return i;
                    }
                }
            }
            return -1;
        }

        // Methods
        @Override
        public void onSelectionChanged(AccompanyEntry selected, Boolean checked) {
            // Get Selection List
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            int selectedIndex = indexOfSelected(selected);
            // Re-checking an entry already in the list reuses that instance and clears its deleted
            // flag, so a saved entry is restored rather than duplicated.
            if (checked) {
                if (selectedIndex == -1) {
                    selectedItems.add(selected);
                } else {
                    AccompanyEntry tempSelected = selectedItems.get(selectedIndex);
                    if (tempSelected == null) {
                        selectedItems.set(selectedIndex, selected);
                    } else {
                        selected = tempSelected;
                    }
                    selected.setDeleted(null);
                }

            } else {
                if (selectedIndex != -1) {
                    selected = selectedItems.get(selectedIndex);
                    // Unsaved entries, those with no record id, are removed outright; saved ones
                    // stay in the list marked deleted.
                    if (selected == null || selected.getRecordId() == null) {
                        selectedItems.remove(selectedIndex);
                    } else {
                        selected.setDeleted(Boolean.TRUE);
                    }
                }
            }
            if (multiSelect) {
                // Keep only the latest selection and close the dialog
                if (CommonUtils.isNotEmpty(selectedItems)) {
                    // The entry to keep is the matched index or, for a newly appended entry, the
                    // last slot.
                    int index = selectedIndex;
                    if (selectedIndex == -1) {
                        index = selectedItems.size() - 1;
                    }
                    // Walking backwards keeps the indices of entries not yet visited valid when
                    // one is removed. Example: [A with record id, B without], checking new C gives
                    // [A, B, C]; the walk skips index 2, removes B and flags A, leaving [A
                    // deleted, C].
                    for (int i = selectedItems.size() - 1; i >= 0; i--) {
                        if (i != index) {
                            AccompanyEntry item = selectedItems.get(i);
                            if (item != null && item.getRecordId() != null) {
                                item.setDeleted(Boolean.TRUE);
                            } else {
                                selectedItems.remove(i);
                            }
                        }
                    }
                }
                // Confirming here means every tap in this mode closes the dialog.
                confirmSelection();
            }
        }
    };
    // Fields
    private List<AccompanyEntry> items;
    private List<AccompanyEntry> selectedItems;
    private int requestCode;
    private boolean multiSelect;
    private MultiSelectAdapter adapter;

    // Constructors
    public MultiSelectDialog() {
    }

    // Methods
    private void confirmSelection() {
        if (listener != null) {
            // Passes the dialog's own copy of the selection, including entries marked deleted,
            // with requestCode unchanged.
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
    public static MultiSelectDialog newInstance(List<AccompanyEntry> items, List<AccompanyEntry> selectedItems) {
        // Defaults the mode flag to false, so confirmation waits for the OK button.
        return newInstance(items, selectedItems, false);
    }

    public static MultiSelectDialog newInstance(List<AccompanyEntry> items, List<AccompanyEntry> selectedItems, boolean multiSelection) {
        MultiSelectDialog fragment = new MultiSelectDialog();
        Bundle arguments = new Bundle();
        SelectionBundle bundle = new SelectionBundle();
        bundle.setItems(items);
        bundle.setSelectedItems(selectedItems);
        bundle.setMultiSelect(multiSelection);
        // The key must match the one read back in onActivityCreated.
        arguments.putSerializable("FRAGMENT_DATA_HOLDER", bundle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MultiSelectViewModel mViewModel = new ViewModelProvider(this).get(MultiSelectViewModel.class);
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
                // Returning false leaves the SearchView's default handling in place.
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
                    // Copied so that adding and removing entries does not change the structure of
                    // the caller's list.
                    this.selectedItems = new ArrayList<>(selectedItemList1);
                }
                // Get Multi Select Flag
                this.multiSelect = selectedItemList.isMultiSelect();
            }
        }
        // Missing arguments leave empty lists, so the adapter and the listener never see null
        // lists.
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
        adapter = new MultiSelectAdapter(context, selectionListener, items, selectedItems);
        // The mode flag also becomes the rows' selectable binding variable.
        adapter.setSelectable(multiSelect);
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
        binding = DataBindingUtil.inflate(inflater, R.layout.common_dialog_fragment, container, false);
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

    /**
     * The listener is not part of the arguments, so a recreated dialog has none until this is
     * called again.
     */
    public void setListener(OnSelectedCallback listener) {
        this.listener = listener;
    }

    // Inner Classes
    public interface OnSelectedCallback {
        void onSelected(List<AccompanyEntry> items, int requestCode);
    }
}
