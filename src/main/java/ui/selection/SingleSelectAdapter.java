/*
 * Backs a searchable list of AccompanyEntry rows with one selection button each; checking a row
 * makes it the only selected one and reports it to a SingleSelectionListener. Selection is kept as
 * a set of ids seeded from the preselected entries, so it survives filtering, and a rebind after
 * each pick clears every other button. The filter narrows the visible list by name against
 * allItems and restores the full list for an empty query.
 */
package ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.SingleSelectListItemBinding;

import app.util.CommonUtils;

import app.model.AccompanyEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.SingleSelectViewHolder> implements Filterable {
    SingleSelectAdapter(Context context, SingleSelectionListener listener, List<AccompanyEntry> items, List<AccompanyEntry> preselected) {
        this.listener = listener;
        setItems(items);
        this.allItems = items;
        this.preselected = preselected;
        if (allItems == null) allItems = new ArrayList<>();
        if (this.preselected == null) this.preselected = new ArrayList<>();
        for (AccompanyEntry entry : this.preselected) {
            // Only ids are kept; several preselected entries all show checked until the first pick
            // replaces them.
            if (entry != null) selectedIds.add(entry.getId());
        }
    }

    SingleSelectionListener listener;
    // Fields
    private List<AccompanyEntry> items;
    private List<AccompanyEntry> allItems;
    private List<AccompanyEntry> preselected;
    /**
     * Matched against each row's id when binding.
     */
    private Set<Long> selectedIds = new HashSet<>();
    private boolean selectable = false;
    private SingleSelectItemFilter filter;

    // Methods
    private void setItems(List<AccompanyEntry> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        // Reload Dialog
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SingleSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleSelectListItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.common_single_select_dialog_list_item, parent, false);
        return new SingleSelectViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleSelectViewHolder holder, int position) {
        AccompanyEntry item = items.get(position);
        // This holder is kept out of the recycled pool, so it is not reused for another position.
        holder.setIsRecyclable(false);
        holder.binding.setItem(item);
        holder.binding.setSelectable(selectable);
        holder.binding.executePendingBindings();
        // The state is set before this bind's listener is attached, so this call does not count as
        // a pick.
        holder.binding.selectButton.setChecked(selectedIds.contains(item.getId()));
        holder.binding.selectButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking is ignored; the only way to clear a row is to pick another.
                if (isChecked) {
                    selectItem(position);
                    if (listener != null) {
                        // Reads the visible list at the time of the tap, using the position
                        // captured at bind time.
                        listener.onItemSelected(items.get(position));
                    }
                }
            }
        });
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
        if (filter == null) {
            filter = new SingleSelectItemFilter();
        }
        return filter;
    }

    /**
     * Replaces the whole set with the one id, then rebinds so the other buttons uncheck. Example:
     * with preselected ids {3, 7}, tapping the row with id 9 leaves {9}.
     */
    public void selectItem(int index) {
        selectedIds = new HashSet<>();
        selectedIds.add(items.get(index).getId());
        notifyDataSetChanged();
    }

    // Inner Classes
    public interface SingleSelectionListener {
        void onItemSelected(AccompanyEntry item);
    }

    public class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        // Fields
        SingleSelectListItemBinding binding;

        // Constructors
        public SingleSelectViewHolder(SingleSelectListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class SingleSelectItemFilter extends Filter {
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
            // Replaces the visible list; selectedIds is untouched, so a picked row stays checked
            // when it reappears.
            setItems((List<AccompanyEntry>) results.values);
        }
    }
}
