/*
 * Backs a searchable list of AccompanyEntry rows with check boxes. It decides each box's state
 * from a selection list it shares with its owner and reports taps to a SelectionListener. The
 * adapter never changes the selection itself: the listener updates the shared list, and a row tap
 * then rebinds every row so the boxes follow. The filter narrows the visible list by name against
 * the full list kept in allItems, and clearing the query restores it.
 */
package ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.MultiSelectListItemBinding;

import app.util.CommonUtils;

import app.model.AccompanyEntry;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.MultiSelectViewHolder> implements Filterable {
    MultiSelectAdapter(Context context, SelectionListener listener, List<AccompanyEntry> items, List<AccompanyEntry> selectedItems) {
        this.listener = listener;
        // items is the visible list and allItems the unfiltered source; when the argument is null,
        // each becomes its own empty list.
        setItems(items);
        this.allItems = items;
        // Kept by reference, so changes the listener makes to this list show at the next rebind.
        this.selectedItems = selectedItems;
        if (allItems == null) allItems = new ArrayList<>();
        if (this.selectedItems == null) this.selectedItems = new ArrayList<>();
    }

    // Fields
    private List<AccompanyEntry> items;
    private List<AccompanyEntry> allItems;
    private List<AccompanyEntry> selectedItems;

    private boolean selectable = false;

    private SelectionListener listener;
    private MultiSelectItemFilter filter;

    // Event Methods
    private void onItemChecked(AccompanyEntry item, CompoundButton view, boolean isChecked) {
        // isPressed is true only for a touch, so setChecked calls during binding, which run
        // whatever listener a reused box still holds, are not reported as changes.
        if (view.isPressed() && listener != null) {
            listener.onSelectionChanged(item, isChecked);
        }
    }

    private void onItemClicked(AccompanyEntry item, MultiSelectViewHolder holder, View view) {
        if (listener != null) {
            // Sends the opposite of the box's current state, then rebinds all rows so each box
            // reflects whatever the listener did to the shared list.
            listener.onSelectionChanged(item, !holder.binding.checkBox.isChecked());
            notifyDataSetChanged();
        }
    }

    // Methods
    private void setItems(List<AccompanyEntry> items) {
        this.items = items;
        // A null filter result becomes an empty list so getItemCount never fails.
        if (this.items == null) this.items = new ArrayList<>();
        // Reload Dialog
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MultiSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiSelectListItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.common_dialog_list_item, parent, false);
        return new MultiSelectViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiSelectViewHolder holder, int position) {
        final AccompanyEntry item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.setSelectable(selectable);
        holder.binding.executePendingBindings();
        // Is Item Selected
        boolean foundInList = false;
        for (AccompanyEntry entry : selectedItems) {
            if (entry != null && CommonUtils.isFalse(entry.getDeleted()) && CommonUtils.isEqual(entry.getId(), item.getId())) {
                foundInList = true;
                break;
            }
        }
        holder.binding.checkBox.setChecked(foundInList);

        // Add Events
        holder.binding.checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked)
                -> MultiSelectAdapter.this.onItemChecked(item, buttonView, isChecked));
        // The box and the whole row both end in the same listener call.
        holder.itemView.setOnClickListener((View view) ->
                MultiSelectAdapter.this.onItemClicked(item, holder, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Bound into each row's layout as its selectable variable; takes effect at the next bind.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused, so every query goes through the same filter instance.
        if (filter == null) {
            filter = new MultiSelectItemFilter();
        }
        return filter;
    }

    // Inner Classes
    public interface SelectionListener {
        void onSelectionChanged(AccompanyEntry item, Boolean isSelected);
    }

    public static class MultiSelectViewHolder extends RecyclerView.ViewHolder {
        // Fields
        MultiSelectListItemBinding binding;

        // Constructors
        public MultiSelectViewHolder(MultiSelectListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class MultiSelectItemFilter extends Filter {
        // Method
        private boolean matches(AccompanyEntry item, String constraint) {
            if (item == null) return false;
            return CommonUtils.contains(item.getName(), constraint);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // A null or empty query shows the whole original list again.
            if (constraint == null || constraint.length() == 0) {
                result.values = allItems;
                result.count = allItems.size();
            } else {
                final List<AccompanyEntry> listData = new ArrayList<>();
                final String value = constraint.toString();
                // Each query scans allItems, not the current visible list, so both narrowing and
                // widening a query work.
                for (AccompanyEntry item : allItems) {
                    if (matches(item, value)) {
                        listData.add(item);
                    }
                }
                result.values = listData;
                result.count = listData.size();
            }

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the visible list with the result, which also triggers a full rebind.
            setItems((List<AccompanyEntry>) results.values);
        }
    }
}
