/*
 * Shows survey respondents in a RecyclerView and filters them by a text query. setRespondents
 * replaces the full list and shows all of it, while RespondentFilter searches that full list and
 * publishes its matches as the displayed list. Only the displayed list drives the item count and
 * binding. Tapping an item navigates to the survey details destination with the respondent in its
 * arguments.
 */
package app.survey;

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

import app.ui.binding.SurveyAnswerListItemBinding;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class SurveyRespondentAdapter extends RecyclerView.Adapter<SurveyRespondentAdapter.RespondentViewHolder>
        implements Filterable {

    /**
     * Displayed rows, either the full list or the latest filter result; it is never null after
     * updateDisplayed.
     */
    private List<SurveyRespondentDTO> respondents = new ArrayList<>();
    /**
     * Full unfiltered list that the filter always searches. After setRespondents, the displayed
     * list may be this same object.
     */
    private List<SurveyRespondentDTO> allRespondents = new ArrayList<>();
    private Context context;
    private RespondentFilter filter;

    public SurveyRespondentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RespondentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SurveyAnswerListItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.survey_answer_list_item, parent, false);
        // Create view holder
        return new RespondentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RespondentViewHolder holder, int position) {
        // The respondent is read once here and captured by the click listener, so each bind
        // replaces the listener with one for the current row.
        final SurveyRespondentDTO respondent = respondents.get(position);
        // bind the data with view holder
        holder.binding.setRespondent(respondent);
        // Applies the binding now instead of on the next frame, so a recycled holder does not
        // briefly show the previous respondent.
        holder.binding.executePendingBindings();
        // set item click listener
        holder.itemView.setOnClickListener(v -> openRespondentDetails(respondent, v));
    }

    @Override
    public int getItemCount() {
        return respondents.size();
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so all getFilter calls share one RespondentFilter.
        if (filter == null) {
            filter = new RespondentFilter();
        }
        return filter;
    }

    public class RespondentFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this method on a worker thread and publishResults on the UI thread, so
            // only publishResults touches the displayed list.
            FilterResults results = new FilterResults();
            final List<SurveyRespondentDTO> list;
            String query;
            // A null or empty query returns the full list itself, not a copy. Any other query
            // builds a new list of matches, kept in the full list's order.
            if (constraint == null || constraint.length() == 0) {
                list = allRespondents;
                results.values = list;
                results.count = list.size();
            } else {
                list = new ArrayList<>();
                query = constraint.toString();
                for (SurveyRespondentDTO item : allRespondents) {
                    if (matchesQuery(item, query)) {
                        list.add(item);
                    }
                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast holds because performFiltering only ever stores respondent lists
            // in values.
            List<SurveyRespondentDTO> list = (List<SurveyRespondentDTO>) results.values;
            updateDisplayed(list);
        }

        private boolean matchesQuery(SurveyRespondentDTO item, String query) {
            // Checks fields in turn and stops at the first hit: the survey, chemist, site and
            // doctor names, the creator's name and code, then the creation value both raw and as
            // formatted by DateUtils. A field whose owner is null is skipped, and a null item
            // never matches.
            if (item == null) return false;
            if (item.getSurvey() != null && CommonUtils.contains(item.getSurvey().getName(), query)) {
                return true;
            }
            if (item.getChemist() != null && CommonUtils.contains(item.getChemist().getName(), query)) {
                return true;
            }
            if (item.getSite() != null && CommonUtils.contains(item.getSite().getName(), query)) {
                return true;
            }
            if (item.getDoctor() != null && CommonUtils.contains(item.getDoctor().getName(), query)) {
                return true;
            }
            if (item.getCreatedBy() != null) {
                if (CommonUtils.contains(item.getCreatedBy().getName(), query)) {
                    return true;
                }
                if (CommonUtils.contains(item.getCreatedBy().getCode(), query)) {
                    return true;
                }
            }
            // search for date
            return CommonUtils.contains(item.getCreatedAt(), query) ||
                    CommonUtils.contains(DateUtils.formatDate(item.getCreatedAt()), query);
        }
    }


    public void setRespondents(List<SurveyRespondentDTO> respondents) {
        this.allRespondents = respondents;
        // A null list is stored as an empty one, so the filter always has a list to search.
        if (this.allRespondents == null) {
            this.allRespondents = new ArrayList<>();
        }
        // Passes the argument, not allRespondents, so a null argument makes updateDisplayed create
        // its own empty list.
        updateDisplayed(respondents);
    }

    private void updateDisplayed(List<SurveyRespondentDTO> respondents) {
        this.respondents = respondents;
        if (this.respondents == null) {
            this.respondents = new ArrayList<>();
        }
        // Redraws every row, because no item-level change is computed.
        notifyDataSetChanged();
    }

    private void openRespondentDetails(SurveyRespondentDTO respondent, View view) {
        // Navigation needs an activity to find the nav host, so with any other context a tap does
        // nothing.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            // The details destination gets TYPE 2 and the respondent under the survey key.
            bundle.putInt("TYPE", 2);
            bundle.putSerializable("survey", respondent);
            Navigation
                    .findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_survey_details, bundle);
        }
    }

    public static class RespondentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can set data through the binding without looking up views.
         */
        SurveyAnswerListItemBinding binding;

        public RespondentViewHolder(@NonNull SurveyAnswerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
