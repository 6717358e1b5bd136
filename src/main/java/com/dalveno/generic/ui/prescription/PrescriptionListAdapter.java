/*
 * Shows a list of prescription DTOs in a RecyclerView, filters it by text, opens a details screen
 * on tap and asks for more data as the user scrolls. setAllItems stores the full list and shows
 * it. The inner filter searches that full list on a worker thread and passes the matches back to
 * showDisplayedItems. onBindViewHolder reads the displayed list, adds a bottom margin to the row
 * that setTotalCount marks as last, and calls the pagination listener near the end of the loaded
 * data. setLoadMoreListener has to be called before rows are bound, because binding calls the
 * listener without checking it.
 */
package com.dalveno.generic.ui.prescription;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.prescription.PaginationListener;
import app.ui.binding.PrescriptionListItemBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link PrescriptionDTO}.
 */
public class PrescriptionListAdapter extends RecyclerView.Adapter<PrescriptionListAdapter.PrescriptionViewHolder> implements Filterable {

    /**
     * Rows the RecyclerView renders. After setAllItems gets a non-null list, this and allItems are
     * the same list object until a filter publishes a new list.
     */
    private List<PrescriptionDTO> displayedItems = new ArrayList<>();
    /**
     * Full unfiltered list. The filter searches it, and its size sets the load-more threshold.
     */
    private List<PrescriptionDTO> allItems = new ArrayList<>();
    private PrescriptionFilter filter;
    private Context context;
    private PaginationListener loadMoreListener;
    /**
     * Set from outside the adapter and used only to decide which position gets the extra bottom
     * margin.
     */
    private int totalCount;

    PrescriptionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passes the tapped position and the serialized DTO to the details destination, using the nav
     * controller found from the host view. Nothing happens if the context is not an Activity.
     */
    private void onItemClick(int position, PrescriptionDTO prescription, View view) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION_KEY", position);
            bundle.putSerializable("PRESCRIPTION_KEY", prescription);
            View root = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
            Navigation.findNavController(root).navigate(R.id.dest_prescription_details, bundle);
        }
    }

    /**
     * A null list becomes empty so getItemCount and get(position) never see null.
     * notifyDataSetChanged then rebinds every visible row.
     */
    private void showDisplayedItems(List<PrescriptionDTO> list) {
        this.displayedItems = list;
        if (this.displayedItems == null) this.displayedItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PrescriptionViewHolder holder, int position) {
        final PrescriptionDTO current = displayedItems.get(position);
        holder.binding.setPrescription(current);
        holder.binding.executePendingBindings();
        // code to add extra margin at last list item
        boolean isLast = (totalCount - 1 == position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
        if (isLast) {
            params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            // Holders are recycled, so the margin has to be cleared here, or a row reusing the
            // last row's holder would keep the gap.
            params.bottomMargin = 0;
        }
        holder.binding.container.setLayoutParams(params);
        // end of margin code
        holder.itemView.setOnClickListener(view -> onItemClick(position, current, view));
        // With 50 loaded items, binding position 40 requests more. With fewer than 10 items the
        // target is negative and no request is made. Binding that position again, for example
        // after notifyDataSetChanged, calls the listener again.
        if (position == allItems.size() - 10) {
            loadMoreListener.onLoadMore(true);
        }
    }

    @Override
    public PrescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        PrescriptionListItemBinding prescriptionListItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.prescription_list_item, parent, false);
        return new PrescriptionViewHolder(prescriptionListItemBinding);
    }

    /**
     * Only allItems gets the null guard here. The displayed list gets its own guard inside
     * showDisplayedItems.
     */
    public void setAllItems(List<PrescriptionDTO> list) {
        this.allItems = list;
        if (this.allItems == null) this.allItems = new ArrayList<>();
        showDisplayedItems(list);
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused afterwards, so every filter request goes through one
        // instance.
        if (filter == null) {
            filter = new PrescriptionFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public void setLoadMoreListener(PaginationListener paginationListener) {
        this.loadMoreListener = paginationListener;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public class PrescriptionFilter extends Filter {

        /**
         * Tries the capture time, user name, user code, doctor name and institute name in that
         * order and returns on the first hit. Null user, doctor or institute objects are skipped,
         * and a null DTO never matches.
         */
        private boolean matchesFilter(PrescriptionDTO prescriptionDTO, String lowerCasePattern) {
            if (prescriptionDTO == null) return false;
            if (CommonUtils.contains(prescriptionDTO.getCapturedAt(), lowerCasePattern)) return true;
            if (prescriptionDTO.getUser() != null) {
                if (CommonUtils.contains(prescriptionDTO.getUser().getName(), lowerCasePattern))
                    return true;
                if (CommonUtils.contains(prescriptionDTO.getUser().getCode(), lowerCasePattern))
                    return true;
            }
            if (prescriptionDTO.getDoctor() != null) {
                if (CommonUtils.contains(prescriptionDTO.getDoctor().getName(), lowerCasePattern))
                    return true;
            }
            if (prescriptionDTO.getInstitute() != null) {
                if (CommonUtils.contains(prescriptionDTO.getInstitute().getName(), lowerCasePattern))
                    return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            int count;
            // An empty or null constraint publishes allItems itself rather than a copy, which
            // restores the full list.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = allItems;
                count = allItems.size();
            } else {
                List<PrescriptionDTO> matchedValues = new ArrayList<>();
                // The constraint is passed to CommonUtils.contains as typed.
                String lowerCasePattern = constraint.toString();

                // Runs on the Filter's background thread and walks allItems as it stands when
                // filtering starts.
                for (PrescriptionDTO current : allItems) {
                    if (matchesFilter(current, lowerCasePattern)) {
                        matchedValues.add(current);
                    } // end IF
                } // end For
                filterResults.values = matchedValues;
                count = matchedValues.size();
            } // end
            filterResults.count = count;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread with the list built in performFiltering. The cast is
            // unchecked.
            List<PrescriptionDTO> matchValues = (List<PrescriptionDTO>) results.values;
            showDisplayedItems(matchValues);
        }
    }

    public static class PrescriptionViewHolder extends RecyclerView.ViewHolder {
        PrescriptionListItemBinding binding;

        /**
         * Keeps the binding so onBindViewHolder can set the item and reach the container and its
         * views.
         */
        public PrescriptionViewHolder(PrescriptionListItemBinding prescriptionListItemBinding) {
            super(prescriptionListItemBinding.getRoot());
            this.binding = prescriptionListItemBinding;
        }
    }
}
