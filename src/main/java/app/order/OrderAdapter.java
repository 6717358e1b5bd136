/*
 * Shows a list of orders, one row per order, with the distributor, the customer for secondary
 * orders, the creator, the creation time, the approval status and the formatted total, and lets
 * the list be narrowed by text. The adapter holds two references to the orders: allItems is the
 * full set and items is what is on screen. OrderFilter scans allItems on a worker thread, and
 * publishResults swaps in the matching subset as items. getCount, getItem and getView then read
 * that subset. An empty constraint puts the full list back.
 */
package app.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.CurrencyFormatter;

import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.SecondaryOrderDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list view adapter
 */
@Deprecated
public class OrderAdapter extends ArrayAdapter<OrderBaseDTO> {

    private LayoutInflater inflater;
    private OrderFilter filter;
    /**
     * The list currently shown. publishResults replaces it, and getCount and getItem read it.
     */
    private List<? extends OrderBaseDTO> items;
    /**
     * The full list that every filtering pass scans; at construction it is the same reference as
     * items.
     */
    private List<? extends OrderBaseDTO> allItems;
    private Context context;
    /**
     * When true, getView hides the status view for every row.
     */
    private boolean hideStatus = false;

    public OrderAdapter(Context c, List<? extends OrderBaseDTO> orders) {
        // No list is passed to the superclass, so ArrayAdapter's own storage stays empty and
        // counts and lookups go only through the overridden getCount and getItem.
        super(c, R.layout.listitem_order);
        this.context = c;
        this.items = orders;
        this.allItems = orders;
        // The literal is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // A null list becomes one shared empty list, so getCount returns 0 and filtering loops
        // over nothing instead of failing.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    @Override
    public OrderBaseDTO getItem(int position) {
        return items.get(position);
    }

    public void setHideStatus(boolean hideStatus) {
        this.hideStatus = hideStatus;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Created once on first request and then reused, so every caller gets the same filter
        // instance.
        if (filter == null) {
            filter = new OrderFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids change whenever filtering changes the list.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first inflation the six TextViews are looked up once and kept in the tag. Recycled
        // rows take them back from the tag, which avoids repeated findViewById calls.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.listitem_order, null);
            holder = new ViewHolder();
            holder.customerView = (TextView) contentView.findViewById(R.id.tv_customer);
            holder.distributorView = (TextView) contentView.findViewById(R.id.tv_distributor);
            holder.createdByView = (TextView) contentView.findViewById(R.id.tv_created_by);
            holder.dateView = (TextView) contentView.findViewById(R.id.tv_date);
            holder.statusView = (TextView) contentView.findViewById(R.id.tv_status);
            holder.totalView = (TextView) contentView.findViewById(R.id.tv_total);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        OrderBaseDTO model = getItem(position);
        if (model != null) {
            // Placeholder text, kept unless the order has a distributor with a non-null name.
            String distributorName = context.getResources().getString(R.string.dummy_string);
            if (model.getDistributor() != null && model.getDistributor().getName() != null) {
                distributorName = model.getDistributor().getName();
            }
            // Rows are recycled, so both branches set the customer view's text and visibility.
            // Otherwise a row reused from a secondary order would keep showing the old customer.
            // Only secondary orders wrap the distributor name in the order_distributor_name
            // format.
            if (model instanceof SecondaryOrderDTO) {
                SecondaryOrderDTO o = (SecondaryOrderDTO) model;
                holder.customerView.setVisibility(View.VISIBLE);
                if (o.getCustomer() != null && o.getCustomer().getCustomerName() != null) {
                    holder.customerView.setText(String.format("%s", o.getCustomer().getCustomerName()));
                } else {
                    holder.customerView.setText("");
                }
                distributorName = String.format(context.getResources().getString(R.string.order_distributor_name), distributorName);
            } else {
                holder.customerView.setText("");
                holder.customerView.setVisibility(View.GONE);
            }
            holder.distributorView.setText(String.format("%s", distributorName));
            if (model.getCreatedBy() != null && model.getCreatedBy().getName() != null) {
                holder.createdByView.setText(String.format(context.getResources().getString(R.string.order_created_by), model.getCreatedBy().getName()));
            } else {
                holder.createdByView.setText("");
            }
            if (model.getCreatedAt() != null) {
                holder.dateView.setText(String.format(context.getResources().getString(R.string.order_created_at), model.getCreatedAt()));
            } else {
                holder.dateView.setText("");
            }
            // The status has three states: a null approval shows pending, true shows approved and
            // false shows rejected. The view is hidden entirely when hideStatus is set.
            if (hideStatus) {
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.statusView.setVisibility(View.VISIBLE);
                if (model.getIsApproved() == null) {
                    holder.statusView.setText(String.format("%s", context.getResources().getString(R.string.order_status_pending)));
                } else {
                    if (model.getIsApproved()) {
                        holder.statusView.setText(String.format("%s", context.getResources().getString(R.string.order_status_approved)));
                    } else {
                        holder.statusView.setText(String.format("%s", context.getResources().getString(R.string.order_status_rejected)));
                    }
                }
            }
            // The total is shown through CurrencyFormatter, and a null total leaves the field
            // blank so no value from a recycled row remains.
            if (model.getTotalAmount() != null) {
                holder.totalView.setText(String.format("%s", CurrencyFormatter.format(model.getTotalAmount())));
            } else {
                holder.totalView.setText("");
            }
        }
        return contentView;
    }

    /*
	 * Order list filter
	 */
    public class OrderFilter extends Filter {

        /**
         * This method is executed in a worker thread, filter the list in background.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<OrderBaseDTO> filterList = null;
            // A null or empty constraint returns the allItems reference itself, not a copy, so
            // items and allItems again share one list.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                filterList = new ArrayList<>();
                // Runs on the filter's worker thread and only reads allItems; matchesFilter
                // decides each order.
                for (OrderBaseDTO o : allItems) {
                    if (matchesFilter(o, constraint.toString())) {
                        filterList.add(o);
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            }
            return results;
        }

        /**
         * Executed in UI thread : update the Adapter with the list of items that match the filter.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // update the Adapter
            items = (List<OrderBaseDTO>) results.values;
            // Guards against null results so getCount and getItem keep working on an empty list.
            if (items == null) {
                items = new ArrayList<>();
            }
            // invalidate the list
            notifyDataSetChanged();
        }

        /**
         * Checks fields in order and stops at the first hit: distributor name, then customer name
         * (only for secondary orders and only if the distributor did not match), then the
         * formatted total, then the creation time. A null order never matches.
         */
        private boolean matchesFilter(OrderBaseDTO o, String constraint) {
            if (o == null) {
                return false;
            }
            if (o.getDistributor() != null && CommonUtils.contains(o.getDistributor().getName(), constraint)) {
                return true;
            } else if (o instanceof SecondaryOrderDTO) {
                SecondaryOrderDTO so = (SecondaryOrderDTO) o;
                if (so.getCustomer() != null && CommonUtils.contains(so.getCustomer().getCustomerName(), constraint)) {
                    return true;
                }
            }
            // The constraint is compared with the total as CurrencyFormatter renders it, which is
            // the same text getView shows, not with the raw number.
            if (CommonUtils.contains(CurrencyFormatter.format(o.getTotalAmount()), constraint)) {
                return true;
            }
            if (CommonUtils.contains(o.getCreatedAt(), constraint)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Caches a row's six views; one instance is stored in each inflated row's tag.
     */
    class ViewHolder {

        TextView customerView;
        TextView distributorView;
        TextView createdByView;
        TextView dateView;
        TextView statusView;
        TextView totalView;
    }
}
