/*
 * Shows visits in a RecyclerView and narrows them by search text. allVisits holds the full list
 * given to setAllVisits, and visits holds the rows on screen. VisitFilter builds a subset of
 * allVisits on a worker thread, and publishResults swaps that subset into visits on the UI thread.
 * Tapping a row navigates to the visit details destination with the VisitDTO stored in the bundle
 * under "visit".
 */
package app.visit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.VisitListItemBinding;

import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class VisitListAdapter extends RecyclerView.Adapter<VisitListAdapter.VisitViewHolder>
implements Filterable {

    private Context context;
    private List<VisitDTO> visits = new ArrayList<>();
    private List<VisitDTO> allVisits = new ArrayList<>();
    private VisitFilter filter;

    public VisitListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Works only when the adapter's context is an Activity; otherwise a tap does nothing. The
     * NavController is found through the activity's nav host view.
     */
    private void openVisitDetails(VisitDTO visit, View view) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("visit", visit);
            Navigation.findNavController(
                    ((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_visit_details, bundle);
        }
    }

    private void setVisits(List<VisitDTO> visits) {
        this.visits = visits;
        // Null becomes an empty list, so getItemCount and onBindViewHolder can rely on a non-null
        // list.
        if (this.visits == null) this.visits = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VisitViewHolder holder, int position) {
        VisitDTO visit = visits.get(position);
        holder.binding.setVisit(visit);
        // Applies the binding now, so a recycled row shows the new visit before it is drawn rather
        // than a frame later.
        holder.binding.executePendingBindings();
        // The listener captures this position's visit and is replaced each time the holder is
        // bound again.
        holder.itemView.setOnClickListener((View view) -> openVisitDetails(visit, view));
    }

    @NonNull
    @Override
    public VisitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VisitListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.visit_list_item, parent, false);
        return new VisitViewHolder(binding);
    }

    /**
     * Also resets the shown rows to the full list, so any earlier filter result is dropped until
     * the filter runs again.
     */
    public void setAllVisits(List<VisitDTO> allVisits) {
        this.allVisits = allVisits;
        if (this.allVisits == null) this.allVisits = new ArrayList<>();
        this.setVisits(allVisits);
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every later call.
        if (filter == null) filter = new VisitFilter();
        return filter;
    }

    @Override
    public int getItemCount() {
        return this.visits.size();
    }

    public class VisitFilter extends Filter {

        /**
         * Returns true at the first match, checking the visit type name, chemist name, user name,
         * user code, the raw createdAt value and that value formatted by DateUtils. For example,
         * typing a user code finds every visit recorded by that user even when no name contains
         * the text. A null visit never matches.
         */
        private boolean matchesVisit(VisitDTO visit, String text) {
            if (visit == null) return false;
            if (visit.getVisitType() != null) {
                if (CommonUtils.contains(visit.getVisitType().getName(), text))
                    return true;
            }
            if (visit.getChemist() != null) {
                if (CommonUtils.contains(visit.getChemist().getName(), text))
                    return true;
            }
            if (visit.getUser() != null) {
                if (CommonUtils.contains(visit.getUser().getName(), text)) return true;
                if (CommonUtils.contains(visit.getUser().getCode(), text)) return true;
            }
            if (CommonUtils.contains(visit.getCreatedAt(), text)) return true;
            if (CommonUtils.contains(DateUtils.formatDate(visit.getCreatedAt()),
                    text)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            List<VisitDTO> filteredResults;
            // Empty or null text returns the allVisits list itself rather than a copy, so visits
            // and allVisits then share one list object.
            if (charSequence == null || charSequence.length() == 0) {
                filteredResults = allVisits;
                results.values = filteredResults;
                results.count = allVisits.size();
            } else {
                filteredResults = new ArrayList<VisitDTO>();
                String text = charSequence.toString();
                for (VisitDTO visit : allVisits) {
                    if (matchesVisit(visit, text)) filteredResults.add(visit);
                }
                results.values = filteredResults;
                results.count = filteredResults.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // The cast holds because performFiltering always stores a List of VisitDTO in values.
            setVisits((List<VisitDTO>) results.values);
        }
    }

    public static class VisitViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can set the visit on the inflated row layout.
         */
        VisitListItemBinding binding;

        public VisitViewHolder(@NonNull VisitListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
