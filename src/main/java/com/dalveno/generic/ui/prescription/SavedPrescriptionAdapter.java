/*
 * Shows locally saved prescription entities in a grid, filters them by text and opens a manage
 * screen on tap. setAllItems stores the full list and shows it. The inner filter searches that
 * list on a worker thread and passes the matches back to showDisplayedItems. onBindViewHolder
 * binds each entity, loads its image from a local file with Picasso and installs the click
 * handler.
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

import entity.Prescription;
import app.ui.binding.SavedPrescriptionGridListItemBinding;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Prescription}.
 */
public class SavedPrescriptionAdapter extends RecyclerView.Adapter<SavedPrescriptionAdapter.SavedPrescriptionViewHolder> implements Filterable {

    /**
     * Rows the grid renders. It shares the same object as allItems after setAllItems until a
     * filter publishes a new list.
     */
    private List<Prescription> displayedItems = new ArrayList<>();
    /**
     * Full list that the filter searches. An empty or blank search shows this list as it is.
     */
    private List<Prescription> allItems = new ArrayList<>();
    private SavedPrescriptionFilter filter;
    private Context context;

    SavedPrescriptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sends TYPE 3 and the serialized entity to the manage destination, without a position.
     * Nothing happens if the context is not an Activity.
     */
    private void onItemClick(Prescription prescription, View view) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            bundle.putSerializable("PRESCRIPTION_KEY", prescription);
            View root = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
            Navigation.findNavController(root).navigate(R.id.dest_prescription_manage, bundle);
        }
    }

    /**
     * A null list becomes empty so getItemCount never sees null. Every visible row is then
     * rebound.
     */
    private void showDisplayedItems(List<Prescription> list) {
        this.displayedItems = list;
        if (this.displayedItems == null) this.displayedItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SavedPrescriptionViewHolder holder, int position) {
        final Prescription current = displayedItems.get(position);
        holder.binding.setPrescription(current);
        holder.binding.executePendingBindings();
        // Prefers the local image path, then the image path. Both are opened as files, with a
        // placeholder while loading and an error icon if loading fails.
        if (current.getLocalImagePath() != null && !current.getLocalImagePath().isEmpty()) {
            Picasso.get().load(new File(current.getLocalImagePath())).placeholder(R.drawable.baseline_image_24).error(R.drawable.baseline_sync_problem_24).into(holder.binding.imageView);
        } else if (current.getImagePath() != null && !current.getImagePath().isEmpty()) {
            Picasso.get().load(new File(current.getImagePath())).placeholder(R.drawable.baseline_image_24).error(R.drawable.baseline_sync_problem_24).into(holder.binding.imageView);
        } else {
            // Holders are recycled, so the placeholder is set explicitly to replace any image left
            // from an earlier row.
            holder.binding.imageView.setImageResource(R.drawable.baseline_image_24);
        }
        holder.itemView.setOnClickListener(view -> onItemClick(current, view));
    }

    @Override
    public SavedPrescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SavedPrescriptionGridListItemBinding savedPrescriptionListItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.saved_prescription_grid_list_item, parent, false);
        return new SavedPrescriptionViewHolder(savedPrescriptionListItemBinding);
    }

    /**
     * Only allItems gets the null guard here. showDisplayedItems guards the displayed list.
     */
    public void setAllItems(List<Prescription> list) {
        this.allItems = list;
        if (this.allItems == null) this.allItems = new ArrayList<>();
        showDisplayedItems(list);
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused by every later search.
        if (filter == null) {
            filter = new SavedPrescriptionFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public class SavedPrescriptionFilter extends Filter {

        /**
         * Matches on the formatted capture date, then the name, then the code, and returns on the
         * first hit. A null entity never matches.
         */
        private boolean matchesFilter(Prescription prescription, String lowerCasePattern) {
            if (prescription == null) return false;
            if (CommonUtils.contains(DateUtils.formatDate(prescription.getCapturedAt()), lowerCasePattern))
                return true;
            if (CommonUtils.contains(prescription.getName(), lowerCasePattern)) return true;
            if (CommonUtils.contains(prescription.getCode(), lowerCasePattern)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            int count;
            // A null or empty constraint returns the allItems object itself, which restores the
            // full grid.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = allItems;
                count = allItems.size();
            } else {
                List<Prescription> matchedValues = new ArrayList<>();
                // The constraint is passed to CommonUtils.contains as typed.
                String lowerCasePattern = constraint.toString();

                // Runs on the Filter's background thread and scans allItems as it stands when
                // filtering starts.
                for (Prescription current : allItems) {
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
            // Runs on the UI thread. The unchecked cast takes the list built in performFiltering.
            List<Prescription> matchValues = (List<Prescription>) results.values;
            showDisplayedItems(matchValues);
        }
    }

    public static class SavedPrescriptionViewHolder extends RecyclerView.ViewHolder {
        SavedPrescriptionGridListItemBinding binding;

        /**
         * Keeps the binding so onBindViewHolder can set the entity and reach the image view.
         */
        public SavedPrescriptionViewHolder(SavedPrescriptionGridListItemBinding savedPrescriptionListItemBinding) {
            super(savedPrescriptionListItemBinding.getRoot());
            this.binding = savedPrescriptionListItemBinding;
        }
    }
}
