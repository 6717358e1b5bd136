/*
 * Lists weekend requests in a RecyclerView, with text search, a details screen on tap and extra
 * bottom space under the last row. setAllRequests keeps the master list and displays it.
 * WeekendRequestFilter searches that list and publishes the matching subset through setRequests.
 * setRequests replaces the displayed list and refreshes every row, which also re-runs
 * applyBottomMargin so the margin moves to whichever row is now last.
 */
package app.viewmodel;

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

import app.ui.binding.WeekendRequestListItemBinding;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class WeekendRequestAdapter
    extends RecyclerView.Adapter<WeekendRequestAdapter.WeekendRequestViewHolder>
    implements Filterable {

    /**
     * Rows currently displayed. Never null, because setRequests swaps null for an empty list.
     */
    private List<WeekendRequestDTO> requests = new ArrayList<>();
    /**
     * Unfiltered source for searches. An empty query puts this very list back on display.
     */
    private List<WeekendRequestDTO> allRequests = new ArrayList<>();
    private Context context;
    private WeekendRequestFilter filter;

    public WeekendRequestAdapter(Context context) {
        this.context = context;
    }

    /**
     * Navigates only when the context is an Activity, since the nav host view is found through it.
     * The request travels under the key "WEEKEND_REQUEST_DETAILS", which the details destination
     * must use to read it.
     */
    private void openRequestDetails(final WeekendRequestDTO request, View v) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("WEEKEND_REQUEST_DETAILS", request);
            Navigation.findNavController(
                ((Activity) context).findViewById(R.id.my_nav_host_fragment)
            ).navigate(R.id.dest_weekend_details, bundle);
        }
    }

    private void applyBottomMargin(
        int position,
        WeekendRequestAdapter.WeekendRequestViewHolder holder
    ) {
        // Compares against the displayed list, so after filtering the last matching row gets the
        // margin. With 5 rows, only position 4 counts as last.
        boolean last = (requests.size() - 1 == position);
        // The cast requires the container's layout params to be RecyclerView.LayoutParams, as they
        // are for a row's root view.
        RecyclerView.LayoutParams layoutParams =
            (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
        if (last) {
            layoutParams.bottomMargin =
                context
                    .getResources()
                    .getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            // The reset is needed because holders are recycled. Otherwise a holder that once
            // showed the last row would keep the large margin in the middle of the list.
            layoutParams.bottomMargin = 0;
        }
        // Assigning the params back makes the view lay out again with the changed margin.
        holder.binding.container.setLayoutParams(layoutParams);
    }

    private void setRequests(List<WeekendRequestDTO> requests) {
        this.requests = requests;
        if (this.requests == null) this.requests = new ArrayList<>();
        // Rebinding every row also reapplies the margins when the last position changes.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(
        WeekendRequestAdapter.WeekendRequestViewHolder holder,
        int position
    ) {
        applyBottomMargin(position, holder);

        final WeekendRequestDTO request = requests.get(position);
        holder.binding.setRequest(request);
        // Binds now, so a recycled row does not show the previous request for a frame.
        holder.binding.executePendingBindings();
        // Reset on each bind so the click opens the request the row now shows.
        holder.itemView.setOnClickListener(v -> openRequestDetails(request, v));
    }

    @Override
    public WeekendRequestAdapter.WeekendRequestViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        WeekendRequestListItemBinding binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.weekend_request_list_item,
            parent,
            false
        );
        return new WeekendRequestAdapter.WeekendRequestViewHolder(binding);
    }

    public void setAllRequests(List<WeekendRequestDTO> allRequests) {
        this.allRequests = allRequests;
        if (this.allRequests == null) this.allRequests = new ArrayList<>();
        // Hands over the raw argument. setRequests repeats the null-to-empty conversion for the
        // displayed list.
        setRequests(allRequests);
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused afterwards.
        if (filter == null) filter = new WeekendRequestAdapter.WeekendRequestFilter();
        return filter;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    public static class WeekendRequestViewHolder extends RecyclerView.ViewHolder {

        WeekendRequestListItemBinding binding;

        public WeekendRequestViewHolder(WeekendRequestListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class WeekendRequestFilter extends Filter {

        /**
         * A request matches on its user's name or code (checked only when there is a user), or on
         * its effective-from date. The date is parsed and reformatted through DateUtils first, so
         * the search compares against the formatted text, not the stored string.
         */
        private boolean matches(WeekendRequestDTO request, String searchText) {
            if (request == null) return false;
            if (request.getUser() != null) {
                if (CommonUtils.contains(request.getUser().getName(), searchText)) {
                    return true;
                }
                if (CommonUtils.contains(request.getUser().getCode(), searchText)) {
                    return true;
                }
            }
            if (
                CommonUtils.contains(
                    DateUtils.formatDate(DateUtils.parseDate(request.getEffectiveFrom())),
                    searchText
                )
            ) {
                return true;
            }

            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // If there's nothing to filter on, return the original data for your list
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allRequests;
                results.count = allRequests.size();
            } else {
                List<WeekendRequestDTO> filteredList = new ArrayList<>();
                String searchText = charSequence.toString();
                for (WeekendRequestDTO notice : allRequests) {
                    if (matches(notice, searchText)) {
                        filteredList.add(notice);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(
            CharSequence charSequence,
            FilterResults filterResults
        ) {
            // Runs on the UI thread. values always holds a List here.
            setRequests((List<WeekendRequestDTO>) filterResults.values);
        }
    }
}
