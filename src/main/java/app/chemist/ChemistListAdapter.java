/*
 * Shows a filterable list of Customer records in a RecyclerView, binding each row through data
 * binding and loading a circular image with Picasso. setAllChemists stores the full list, shows it
 * and reapplies the last search query. ChemistFilter matches the query against name, code, market
 * name and address, and hands the matches to showChemists, which swaps the displayed list and
 * redraws. A tap does something only when the context is an Activity: in view mode 4 it reports
 * the customer to the select listener, in view mode 1 it opens order management (a separate
 * destination in DMS mode), and otherwise it opens chemist details.
 */
package app.chemist;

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

import app.chemist2.ChemistListDialogFragment;
import app.entity.Customer;
import app.ui.binding.ChemistListItemBinding;
import app.util.CircleTransform;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ChemistListAdapter extends RecyclerView.Adapter<ChemistListAdapter.ChemistViewHolder> implements Filterable {
    /**
     * Needed for navigation and for resource lookup; clicks are ignored unless this is an
     * Activity.
     */
    private Context context;
    private boolean dmsMode;
    /**
     * The rows currently bound. showChemists replaces it with filter results and never leaves it
     * null.
     */
    private List<Customer> displayedChemists = new ArrayList<>();
    /**
     * The unfiltered list that the filter searches. An empty query publishes this same object, so
     * both fields can then hold one list.
     */
    private List<Customer> allChemists = new ArrayList<>();
    /**
     * Created lazily by getFilter; setAllChemists reapplies the query only once a filter exists.
     */
    private ChemistFilter filter;
    private ChemistListDialogFragment.ChemistSelectListener clickListener;
    /**
     * 1 opens order management, 4 returns the selection to clickListener, and any other value
     * opens chemist details.
     */
    private int viewMode = 0;

    public ChemistListAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Runs the tap action for one row; hideDetails is fixed when the row is bound, not when it is
     * tapped.
     */
    private void onItemClicked(boolean hideDetails, Customer chemist, View view) {
        if (this.context instanceof Activity) {
            if (hideDetails) {
                if (clickListener != null) {
                    clickListener.onSelect(chemist);
                }
            } else {
                // open order management or chemist details
                Bundle bundle = new Bundle();
                // Every navigation target receives the customer id under CHEMIST_ID.
                bundle.putLong("CHEMIST_ID", chemist.getId());
                if (viewMode == 1) {
                    bundle.putInt("TYPE", 4);
                    int destId = R.id.dest_order_manage;
                    if (dmsMode) {
                        destId = R.id.dest_dms_order_manage;
                    }
                    // The controller is looked up through the nav host view in the Activity's
                    // layout, so the Activity must contain my_nav_host_fragment.
                    Navigation.findNavController(((Activity) this.context).findViewById(R.id.my_nav_host_fragment))
                            .navigate(destId, bundle);
                } else {
                    Navigation.findNavController(((Activity) this.context).findViewById(R.id.my_nav_host_fragment))
                            .navigate(R.id.dest_chemist_details, bundle);
                }
            }
        }
    }

    /**
     * Only the last position gets the margin_bottom_above_floating_add_button spacing; with 10
     * rows, position 9 gets it and positions 0 to 8 get 0.
     */
    private void updateBottomMargin(int position, ChemistViewHolder holder) {
        // extra bottom margin on the last item
        boolean last = ((displayedChemists.size() - 1) == position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.itemContainer.getLayoutParams();
        if (last) {
            params.bottomMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            // The margin must be cleared because a recycled holder that was last may now show an
            // earlier row.
            params.bottomMargin = 0;
        }
        holder.binding.itemContainer.setLayoutParams(params);
    }

    private void showChemists(List<Customer> chemistList) {
        // Keeps a reference to the given list, not a copy.
        displayedChemists = chemistList;
        if (displayedChemists == null) {
            displayedChemists = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ChemistViewHolder holder, int position) {
        // The margin is set before the null check, so null entries get it too.
        updateBottomMargin(position, holder);

        Customer chemist = displayedChemists.get(position);
        holder.binding.setChemist(chemist);
        holder.binding.executePendingBindings();
        // A null entry cancels any pending Picasso request, so an earlier load on this recycled
        // view cannot replace the placeholder. It also drops the click handler.
        if (chemist == null) {
            Picasso.get().cancelRequest(holder.binding.image);
            holder.binding.image.setImageResource(R.drawable.ic_chemist);
            holder.itemView.setOnClickListener(null);
            return;
        }

        // Read at bind time, so a later setViewMode call only affects rows bound afterwards.
        boolean hideDetails = (this.viewMode == 4);
        Picasso.get().load(CommonUtils.getImageUrl(chemist.getImage()))
                .placeholder(R.drawable.ic_chemist).error(R.drawable.ic_chemist)
                .transform(new CircleTransform())
                .into(holder.binding.image);
        // configure onItemSelection handler
        holder.itemView.setOnClickListener(view -> onItemClicked(hideDetails, chemist, view));
    }

    @Override
    public ChemistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ChemistListItemBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.chemist_list_item, parent, false);
        return new ChemistViewHolder(binding);
    }

    /**
     * A null list is stored as an empty list. Filtering is asynchronous, so the unfiltered list
     * shows briefly before the filter publishes again.
     */
    public void setAllChemists(List<Customer> chemists) {
        this.allChemists = chemists;
        if (this.allChemists == null) {
            this.allChemists = new ArrayList<>();
        }
        showChemists(chemists);
        // Reapplies the current search to the new data. lastQuery is null until the first publish,
        // and a null query yields the full list.
        if (filter != null) filter.filter(filter.lastQuery);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ChemistFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayedChemists.size();
    }

    public void setDmsMode(boolean dmsMode) {
        this.dmsMode = dmsMode;
    }

    public void setClickListener(ChemistListDialogFragment.ChemistSelectListener listener) {
        this.clickListener = listener;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public class ChemistFilter extends Filter {
        /**
         * Set on the UI thread in publishResults, so it holds the query of the last published
         * result.
         */
        private CharSequence lastQuery;

        /**
         * A customer matches if any of its four fields contains the query. Null entries never
         * match, so they are dropped from filtered results but kept when the query is empty.
         */
        private boolean matchesChemist(Customer c, String query) {
            if (c == null) {
                return false;
            }
            if (CommonUtils.contains(c.getName(), query)) {
                return true;
            }
            if (CommonUtils.contains(c.getCode(), query)) {
                return true;
            }
            if (CommonUtils.contains(c.getMarketName(), query)) {
                return true;
            }
            return CommonUtils.contains(c.getAddress(), query);
        }

        @Override
        protected FilterResults performFiltering(CharSequence query) {
            // prepare results
            FilterResults results = new FilterResults();
            // check query not empty
            if (query == null || query.length() == 0) {
                // An empty or null query returns allChemists itself, not a copy.
                results.values = allChemists;
                results.count = allChemists.size();
                return results;
            }
            // filtering
            List<Customer> filteredItems = new ArrayList<>();
            String queryText = query.toString();
            // Runs off the UI thread while reading allChemists.
            for (Customer chemist : allChemists) {
                if (matchesChemist(chemist, queryText)) {
                    filteredItems.add(chemist);
                }
            }
            results.values = filteredItems;
            results.count = filteredItems.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Records the query so that setAllChemists can reapply it.
            lastQuery = constraint;
            showChemists((List<Customer>) results.values);
        }
    }

    public static class ChemistViewHolder extends RecyclerView.ViewHolder {
        ChemistListItemBinding binding;

        public ChemistViewHolder(ChemistListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
