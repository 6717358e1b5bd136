/*
 * Shows survey definitions in a RecyclerView with a search filter on the survey name. allSurveys
 * keeps every item from the last setSurveys call, while surveys is the visible subset that
 * getItemCount and onBindViewHolder read. The filter rebuilds that subset from allSurveys and
 * swaps it in through setVisibleSurveys. Tapping a row navigates the activity's nav host to the
 * survey details destination, with the tapped survey in the arguments.
 */
package app.survey;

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

import app.ui.binding.SurveyItemBinding;

import app.util.CommonUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to display surveys
 */
public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder> implements Filterable {
    /**
     * Used for inflation-free work only: navigation needs it to be an Activity.
     */
    private Context context;
    private List<SurveyDTO> surveys;
    private List<SurveyDTO> allSurveys;
    /**
     * Created on the first getFilter call and then reused.
     */
    private SurveyFilter surveyFilter;

    public SurveyAdapter(Context context) {
        this.surveys = new ArrayList<>();
        this.allSurveys = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public SurveyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SurveyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.survey_list_item, parent, false);
        return new SurveyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.surveys.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSurveys(List<SurveyDTO> surveys) {
        // Both fields hold the same list object until a filter result replaces the visible one. A
        // null list becomes empty, and any active search is not reapplied.
        this.allSurveys = surveys;
        if (this.allSurveys == null) this.allSurveys = new ArrayList<>();
        setVisibleSurveys(surveys);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setVisibleSurveys(List<SurveyDTO> surveys) {
        this.surveys = surveys;
        if (this.surveys == null) this.surveys = new ArrayList<>();
        // Every row is redrawn because the new list can differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (surveyFilter == null) {
            surveyFilter = new SurveyFilter();
        }
        return surveyFilter;
    }

    private void openSurveyDetails(SurveyDTO dto, View v) {
        // Finding the nav host view needs an Activity; with any other Context the tap is ignored.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            // TYPE 1 and the "survey" key differ from the saved-survey list, which sends 3 and
            // "saved_survey" to the same destination.
            bundle.putInt("TYPE", 1);
            bundle.putSerializable("survey", dto);
            androidx.navigation.Navigation.findNavController(((Activity)context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_survey_details, bundle);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyViewHolder holder, int position) {
        SurveyDTO dto = this.surveys.get(position);
        holder.binding.setSurvey(dto);
        holder.binding.executePendingBindings();
        // The listener captures this survey, and rebinding replaces it, so a tap opens the row's
        // current item.
        holder.itemView.setOnClickListener(v -> {
            openSurveyDetails(dto, v);

        });
    }

    public static class SurveyViewHolder extends RecyclerView.ViewHolder {
        SurveyItemBinding binding;

        public SurveyViewHolder(@NonNull SurveyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class SurveyFilter extends Filter {
        /**
         * Only the name is compared, through CommonUtils.contains; a null survey never matches.
         */
        private boolean matchesSurvey(SurveyDTO dto, String searchText) {
            if (dto == null) return false;
            if (CommonUtils.contains(dto.getName(), searchText)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Null or empty text returns allSurveys itself, restoring every item.
            if (constraint == null || constraint.length() == 0) {
                filterResults.count = allSurveys.size();
                filterResults.values = allSurveys;
                return filterResults;
            } else {
                List<SurveyDTO> filteredSurveys = new ArrayList<>();
                String searchText = constraint.toString();
                // Matches keep their original order; no matches gives an empty visible list, not
                // the full one.
                for (SurveyDTO dto : allSurveys) {
                    if (matchesSurvey(dto, searchText)) {
                        filteredSurveys.add(dto);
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
            setVisibleSurveys((List<SurveyDTO>) results.values);
        }
    }
}
