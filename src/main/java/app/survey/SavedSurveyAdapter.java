/*
 * Shows saved survey entries in a RecyclerView and lets the user narrow them with a text search.
 * Two lists are kept: allSurveys holds every entry from the last setSurveys call, and surveys
 * holds the subset currently drawn, which getItemCount and onBindViewHolder read. The inner filter
 * scans allSurveys and hands its result to setVisibleSurveys, which swaps the visible list and
 * redraws every row. Tapping a row puts the entry in a Bundle and navigates the activity's nav
 * host to the survey details destination.
 */
package app.survey;

import app.entity.CacheEntry;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SavedSurveyItemBinding;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class SavedSurveyAdapter extends RecyclerView.Adapter<SavedSurveyAdapter.SavedSurveyViewHolder> implements Filterable {
    /**
     * Used for resources and navigation; navigation happens only when this is an Activity.
     */
    private Context context;
    private List<CacheEntry> surveys;
    /**
     * The source the filter searches; it is never null, because a null list passed to setSurveys
     * becomes an empty one.
     */
    private List<CacheEntry> allSurveys;
    /**
     * Created on the first getFilter call and then reused, so repeated searches share one Filter
     * instance.
     */
    private SavedSurveyFilter surveyFilter;

    public SavedSurveyAdapter(Context context) {
        this.surveys = new ArrayList<>();
        this.allSurveys = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public SavedSurveyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SavedSurveyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.saved_survey_list_item, parent, false);
        return new SavedSurveyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.surveys.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSurveys(List<CacheEntry> surveys) {
        // Both fields hold the same list object until a filter publishes a new one. Any search
        // text in effect is not reapplied here, so the full list is shown until the filter runs
        // again.
        this.allSurveys = surveys;
        if (this.allSurveys == null) this.allSurveys = new ArrayList<>();
        setVisibleSurveys(surveys);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setVisibleSurveys(List<CacheEntry> surveys) {
        this.surveys = surveys;
        if (this.surveys == null) this.surveys = new ArrayList<>();
        // Every row is redrawn, because a filtered result can differ from the previous one at any
        // position.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (surveyFilter == null) {
            surveyFilter = new SavedSurveyFilter();
        }
        return surveyFilter;
    }

    // The last item gets extra bottom margin so the floating add button does not cover it
    private void updateItemMargin(int position, SavedSurveyViewHolder holder) {
        // Example: with 5 visible surveys, only position 4 gets the margin. The else branch
        // matters because holders are recycled, and a holder that was last before would otherwise
        // keep its extra margin.
        boolean isLastItem = (this.surveys.size() - 1) == position;
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.binding.itemContainer.getLayoutParams();
        if (isLastItem) {
            itemLayoutParams.bottomMargin =
                    context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            itemLayoutParams.bottomMargin = 0;
        }
        holder.binding.itemContainer.setLayoutParams(itemLayoutParams);
    }

    private void openSurveyDetails(CacheEntry entry, View v) {
        // Finding the nav host view needs an Activity; with any other Context the tap does
        // nothing.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            // The TYPE value 3 and the "saved_survey" key differ from SurveyAdapter, which sends 1
            // and "survey" to the same destination.
            bundle.putInt("TYPE", 3);
            bundle.putSerializable("saved_survey", entry);
            androidx.navigation.Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_survey_details, bundle);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SavedSurveyViewHolder holder, int position) {
        // Runs on every bind, so the margin follows the item's current position and not the one
        // the holder had when it was last used.
        updateItemMargin(position, holder);
        CacheEntry entry = this.surveys.get(position);
        holder.binding.setItem(entry);
        holder.binding.executePendingBindings();
        // The listener captures this entry, and rebinding the holder replaces it, so a tap opens
        // the entry currently shown.
        holder.itemView.setOnClickListener(v -> {
            openSurveyDetails(entry, v);
        });
    }

    public static class SavedSurveyViewHolder extends RecyclerView.ViewHolder {
        SavedSurveyItemBinding binding;

        public SavedSurveyViewHolder(@NonNull SavedSurveyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class SavedSurveyFilter extends Filter {
        /**
         * A survey matches when its name, respondent name, product name, distributor name or
         * formatted survey date contains the search text. The fields are tested in that order and
         * the check stops at the first hit; a null entry never matches.
         */
        private boolean matchesSurvey(CacheEntry entry, String searchText) {
            if (entry == null) return false;
            if (CommonUtils.contains(entry.getName(), searchText)) return true;
            if (CommonUtils.contains(entry.getRespondentName(), searchText)) return true;
            if (CommonUtils.contains(entry.getProductName(), searchText)) return true;
            if (CommonUtils.contains(entry.getDistributorName(), searchText)) return true;
            if (CommonUtils.contains(DateUtils.formatDate(entry.getSurveyDate()), searchText)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Null or empty text returns the full list object itself, so clearing the search
            // brings back every entry.
            if (constraint == null || constraint.length() == 0) {
                filterResults.count = allSurveys.size();
                filterResults.values = allSurveys;
                return filterResults;
            } else {
                List<CacheEntry> filteredSurveys = new ArrayList<>();
                String searchText = constraint.toString();
                // Matches keep their original order; if nothing matches, the visible list is empty
                // rather than falling back to the full list.
                for (CacheEntry entry : allSurveys) {
                    if (matchesSurvey(entry, searchText)) {
                        filteredSurveys.add(entry);
                    }
                }
                filterResults.count = filteredSurveys.size();
                filterResults.values = filteredSurveys;
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null values field becomes an empty list inside setVisibleSurveys.
            setVisibleSurveys((List<CacheEntry>) results.values);
        }
    }
}
