/*
 * Shows markets in a RecyclerView through data-bound list items and narrows them with a text
 * filter. setMarkets stores the full list and displays it. MarketFilter builds a matching subset
 * from that full list on the Filter worker thread, and publishResults replaces only the displayed
 * list. Both updates end in notifyDataSetChanged, so every visible row is rebound. The last
 * displayed row gets an extra bottom margin so it can scroll clear of a floating add button.
 */
package app.market2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import model.Market;
import app.ui.binding.LeafMarketListItemBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.MarketViewHolder> implements Filterable {
    /**
     * Rows currently shown; after setMarkets it is the same list object as allMarkets, and after
     * filtering with text it is a new subset list.
     */
    private List<Market> displayedMarkets;
    /**
     * all markets
     */
    private List<Market> allMarkets;
    private MarketFilter filter;
    private Context context;

    public MarketListAdapter (Context context) {
        super();
        displayedMarkets = new ArrayList<>();
        allMarkets = new ArrayList<>();
        this.context = context;
    }

    /**
     * Recomputed on every bind because recycled holders keep the margin of the row they last
     * showed, and resetting to 0 undoes it. For example, with 5 markets only position 4 gets the
     * dimension margin.
     */
    private void updateBottomMargin(int position, MarketViewHolder holder) {
        boolean isLastItem = position == displayedMarkets.size() - 1;
        ViewGroup.MarginLayoutParams params =
                (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
        if(isLastItem) {
            params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            params.bottomMargin = 0;
        }
        holder.binding.container.setLayoutParams(params);
    }

    /**
     * Null is replaced by an empty list, so getItemCount and onBindViewHolder never see null.
     */
    private void setDisplayedMarkets(List<Market> markets) {
        this.displayedMarkets = markets;
        if (markets == null) {
            displayedMarkets = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, int position) {
        updateBottomMargin(position, holder);
        Market market = displayedMarkets.get(position);
        holder.binding.setMarket(market);
        holder.binding.executePendingBindings();
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches row views itself.
        LeafMarketListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.leaf_market_list_item, parent, false);
        MarketViewHolder holder = new MarketViewHolder(binding);
        return holder;
    }

    /**
     * A null list becomes empty here, and setDisplayedMarkets makes the same substitution on its
     * own, so both lists are non-null afterwards.
     */
    public void setMarkets(List<Market> markets) {
        this.allMarkets = markets;
        if (markets == null) {
            this.allMarkets = new ArrayList<>();
        }
        setDisplayedMarkets(markets);
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so repeated filter calls share one Filter instance.
        if (filter == null) {
            filter = new MarketFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayedMarkets.size();
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder {
        LeafMarketListItemBinding binding;
        public MarketViewHolder(LeafMarketListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * filter for markets
     */
    public class MarketFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            int count = 0;
            Object values = null;
            // An empty or null constraint returns allMarkets itself rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                count = allMarkets.size();
                values = allMarkets;
            } else {
                List<Market> selectedMarkets = new ArrayList<>();
                // Matching is delegated per field to CommonUtils.contains, so case handling
                // depends on that method.
                String filter = constraint.toString();
                for (Market market : allMarkets) {
                    if (matches(market, filter)) {
                        selectedMarkets.add(market);
                    }
                }
                count = selectedMarkets.size();
                values = selectedMarkets;
            }
            filterResults.values = values;
            filterResults.count = count;
            return filterResults;
        }

        /**
         * checks whether market matches filter condition
         * @param market market
         * @param filter filter
         * @return true if filter matched
         */
        private boolean matches(Market market, String filter) {
            // Name is tried first, then code, then description; the first field containing the
            // text decides, and null markets never match.
            if (market == null) {
                return false;
            }
            if (CommonUtils.contains(market.getName(), filter)) {
                return true;
            }
            if (CommonUtils.contains(market.getCode(), filter)) {
                return true;
            }
            if (CommonUtils.contains(market.getDescription(), filter)) {
                return true;
            }
            return false;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast holds because performFiltering always stores a List<Market>,
            // either allMarkets or the new subset.
            List<Market> markets = (List<Market>) results.values;
            setDisplayedMarkets(markets);
        }
    }
}
