/*
 * Shows a list of invoices in a list view, one row per invoice, and supports text search over
 * them. The adapter keeps two lists. allItems holds every invoice given to the constructor, and
 * items holds the ones currently shown. getView builds each row from items, using a cached holder
 * of text views. The nested filter searches allItems and, on the UI thread, puts the result into
 * items before asking the list to redraw. Customer invoices get an extra customer line and a
 * wrapped distributor label, and distributor invoices do not.
 */
package ui.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.CurrencyFormatter;
import app.util.UiUtils;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for invoices
 */
public class InvoiceListAdapter extends ArrayAdapter<OrderBaseDTO> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows currently shown. getItem, getCount and getView read this list, and publishResults
     * replaces it after each search.
     */
    private List<? extends OrderBaseDTO> items;
    /**
     * Full list as given to the constructor. Each search starts from it, so an empty search brings
     * every row back.
     */
    private List<? extends OrderBaseDTO> allItems;
    private InvoiceFilter filter;

    public InvoiceListAdapter(Context context, List<? extends OrderBaseDTO> data) {
        // Rows come from the overridden getCount and getItem over items, not from the superclass's
        // own list.
        super(context, R.layout.listitem_invoice);
        this.context = context;
        this.items = data;
        this.allItems = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one empty list shared by both fields, so getCount returns 0 and a
        // search finds nothing instead of failing.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    @Override
    public OrderBaseDTO getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new InvoiceFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position in the current, possibly filtered, list, so the same
        // invoice can get a different id after a search.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        // Only a newly inflated row looks up its six text views. A recycled row takes the holder
        // stored in its tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.listitem_invoice, null);
            holder = new ViewHolder();
            holder.customerText = view.findViewById(R.id.tv_customer);
            holder.distributorText = view.findViewById(R.id.tv_distributor);
            holder.createdByText = view.findViewById(R.id.tv_created_by);
            holder.dateText = view.findViewById(R.id.tv_date);
            holder.statusText = view.findViewById(R.id.tv_status);
            holder.totalText = view.findViewById(R.id.tv_total);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OrderBaseDTO item = getItem(position);
        if (item != null) {
            // The dummy string is kept when the invoice has no distributor or the distributor has
            // no name.
            String distLabel = context.getResources().getString(R.string.dummy_string);
            if (item.getDistributor() != null) {
                if (item.getDistributor().getName() != null) {
                    distLabel = item.getDistributor().getName();
                }
            }
            // Customer invoices show the customer name and put the distributor name into the
            // order_distributor_name format. Other invoices hide the customer line entirely.
            boolean secondary = item instanceof CustomerInvoiceDTO;
            if (secondary) {
                CustomerInvoiceDTO customerItem = (CustomerInvoiceDTO) item;
                holder.customerText.setVisibility(View.VISIBLE);
                holder.customerText.setText(customerItem.getCustomer() != null
                        ? String.format("%s", customerItem.getCustomer().getCustomerName()) : "");
                distLabel = String.format(context.getResources().getString(R.string.order_distributor_name), distLabel);
            } else {
                holder.customerText.setVisibility(View.GONE);
            }
            holder.distributorText.setText(String.format("%s", distLabel));
            // Each optional field is cleared before it is set, because a recycled row would
            // otherwise keep the previous invoice's text when this invoice lacks the value.
            holder.createdByText.setText("");
            if (item.getCreatedBy() != null) {
                if (item.getCreatedBy().getName() != null) {
                    holder.createdByText.setText(String.format(context.getResources().getString(R.string.order_created_by),
                            item.getCreatedBy().getName()));
                }
            }
            holder.dateText.setText("");
            if (item.getCreatedAt() != null) {
                holder.dateText.setText(String.format(context.getResources().getString(R.string.order_created_at),
                        item.getCreatedAt().toString()));
            }
            // Only distributor and customer invoices carry a status. Any other subtype shows the
            // dummy string inside the status format.
            String statusStr = context.getResources().getString(R.string.dummy_string);
            if (item instanceof DistributorInvoiceDTO) {
                DistributorInvoiceDTO primaryInvoice = (DistributorInvoiceDTO) item;
                statusStr = primaryInvoice.getStatus();
            } else if (secondary) {
                CustomerInvoiceDTO secondaryInvoice = (CustomerInvoiceDTO) item;
                statusStr = secondaryInvoice.getStatus();
            }
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(UiUtils.formatResourceWithString(context, R.string.common_status_tv, statusStr));
            holder.totalText.setText("");
            if (item.getTotalAmount() != null) {
                holder.totalText.setText(String.format("%s", CurrencyFormatter.format(item.getTotalAmount())));
            }
        }
        return view;
    }

    class ViewHolder {
        TextView distributorText;
        TextView customerText;
        TextView createdByText;
        TextView statusText;
        TextView dateText;
        TextView totalText;
    }

    /**
     * Matches invoices against search text in performFiltering, which the framework runs off the
     * UI thread, then swaps the shown list in publishResults on the UI thread.
     */
    public class InvoiceFilter extends Filter {

        /**
         * Returns true at the first field that contains the text, testing in order: distributor
         * name, customer name for customer invoices, formatted total, then creation time. A null
         * invoice never matches.
         */
        private boolean matches(OrderBaseDTO target, String text) {
            if (target == null) {
                return false;
            }
            // filter distributor name
            if (target.getDistributor() != null) {
                String name = target.getDistributor().getName();
                if (CommonUtils.contains(name, text)) return true;
            }
            // filter customer name
            if (target instanceof CustomerInvoiceDTO) {
                CustomerInvoiceDTO secTarget = (CustomerInvoiceDTO) target;
                if (secTarget.getCustomer() != null) {
                    String name = secTarget.getCustomer().getCustomerName();
                    if (CommonUtils.contains(name, text)) return true;
                }
            }
            // filter invoice amount
            if (CommonUtils.contains(CurrencyFormatter.format(target.getTotalAmount()), text)) return true;
            if (CommonUtils.contains(target.getCreatedAt(), text)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            int list_size = 0;
            FilterResults results = new FilterResults();
            // With no search text the full list is published as it is, rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                list_size = allItems.size();
            } else {
                String text = constraint.toString();
                List<OrderBaseDTO> filteredItems = new ArrayList<>();
                for (int i = 0; i < allItems.size(); i++) {
                    OrderBaseDTO itemI = allItems.get(i);
                    if (matches(itemI, text)) {
                        filteredItems.add(itemI);
                    }
                }
                results.values = filteredItems;
                list_size = filteredItems.size();
            }
            results.count = list_size;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, so replacing items here cannot race with getView. A null
            // result becomes an empty list, so getCount never reads null.
            items = (List<? extends OrderBaseDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
