/*
 * Shows CustomerDTO records through an ArrayAdapter with name, code, a market summary and a
 * circular Picasso image, hiding each text field that has nothing to show. It holds two lists:
 * allCustomers, the full set passed to the constructor, and customers, the currently shown list,
 * which CustomerFilter replaces. The filter scores each customer against the space-separated query
 * terms with ValueAccumulator, keeps nonzero scores, sorts them and extracts the customers in that
 * order; an empty query restores the full list. getCount and getItem read the current list rather
 * than the ArrayAdapter's own storage.
 */
package app.chemist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.menu.ValueAccumulator;
import app.model.ProductScore;
import app.util.CircleTransform;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerListAdapter extends ArrayAdapter<CustomerDTO> {

    private LayoutInflater inflater;
    /**
     * The rows currently shown; replaced by each published filter result.
     */
    private List<CustomerDTO> customers;
    private Context context;

    // Reference to the filter
    private CustomerFilter filter;
    // List of all customers
    private List<CustomerDTO> allCustomers;

    public CustomerListAdapter(Context context, List<CustomerDTO> customers) {
        super(context, R.layout.listitem_customer, customers);
        this.context = context;
        this.customers = customers;
        // Both fields start as the same list object.
        this.allCustomers = this.customers;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // check if customers are null
        if (this.customers == null) {
            this.customers = new ArrayList<>();
            this.allCustomers = this.customers;
        }

    }

    /**
     * Formats customer market lists
     *
     * @param context context used for resources
     * @param list    Customer markets
     * @return formatted market list
     */
    private String formatMarkets(Context context, List<MarketDTO> list) {
        StringBuilder builder = new StringBuilder();
        MarketDTO market;
        String levelName;
        if (CommonUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i = i + 1) {
                market = list.get(i);
                if (market == null) {
                    continue;
                }
                if (market.getMarketLevel() != null) {
                    levelName = UiUtils.dummyIfEmpty(context, market.getMarketLevel().getName());
                } else {
                    levelName = context.getResources().getString(R.string.dummy_string);
                }
                String marketText = String.format("%s: %s", levelName,
                        UiUtils.dummyIfEmpty(context, market.getName()));
                // The separator is added only before a second entry, so skipped null markets leave
                // no stray commas.
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(marketText);
            }
        }
        return builder.toString();
    }

    /**
     * Reads the filtered list, so positions match what getCount reports.
     */
    @Override
    public CustomerDTO getItem(int position) {
        return this.customers.get(position);
    }

    @Override
    public int getCount() {
        return this.customers.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomerFilter();
        }
        return filter;
    }

    /**
     * The id is the position, so ids change whenever filtering reorders rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerViewHolder holder;
        // Standard view-holder reuse: inflate and cache the views once, then fetch them from the
        // tag on recycled rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_customer, null);
            holder = new CustomerViewHolder();
            holder.image = convertView.findViewById(R.id.iv_customer);
            holder.nameText = convertView.findViewById(R.id.tv_customer_name);
            holder.codeText = convertView.findViewById(R.id.tv_customer_code);
            holder.marketText = convertView.findViewById(R.id.tv_market);
            convertView.setTag(holder);
        } else {
            holder = (CustomerViewHolder) convertView.getTag();
        }
        CustomerDTO customer = getItem(position);

        // Each field is hidden again because a recycled row keeps the previous customer's
        // visibility and image.
        holder.nameText.setVisibility(View.GONE);
        holder.codeText.setVisibility(View.GONE);
        holder.marketText.setVisibility(View.GONE);
        holder.image.setImageResource(R.drawable.ic_customer);

        if (customer != null) {
            if (CommonUtils.isNotBlank(customer.getCustomerName())) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(String.format("%s", customer.getCustomerName()));
            }
            if (CommonUtils.isNotBlank(customer.getCustomerCode())) {
                holder.codeText.setVisibility(View.VISIBLE);
                // The code is inserted into the customer_code_tv format string.
                holder.codeText.setText(String.format(convertView.getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
            }

            // format market
            String marketText = formatMarkets(context, customer.getMarketList());
            // The market line appears only if at least one market produced text.
            if (CommonUtils.isNotBlank(marketText)) {
                holder.marketText.setVisibility(View.VISIBLE);
                holder.marketText.setText(marketText);
            }

            // load image view
            Picasso.get().load(CommonUtils.getImageUrl(customer.getImage()))
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_customer))
                    .error(context.getResources().getDrawable(R.drawable.ic_customer))
                    .transform(new CircleTransform())
                    .into(holder.image);
        }
        return convertView;
    }

    class CustomerViewHolder {
        ImageView image;
        TextView nameText;
        TextView codeText;
        TextView marketText;
    }

    public class CustomerFilter extends Filter {

        /**
         * Only name and code are scored; for a null customer no values are added before the total
         * is read.
         */
        private double scoreCustomer(CustomerDTO customer, String[] terms) {
            ValueAccumulator accumulator = new ValueAccumulator(terms);
            if (customer != null) {
                accumulator.addValues(customer.getCustomerName(), customer.getCustomerCode());
            }
            return accumulator.getTotal();
        }

        @Override
        protected FilterResults performFiltering(CharSequence query) {
            // prepare results
            List<CustomerDTO> filteredItems;
            FilterResults results = new FilterResults();
            // check query not empty
            if (query == null || query.length() == 0) {
                // An empty query publishes allCustomers itself, not a copy.
                filteredItems = allCustomers;
                results.values = filteredItems;
                results.count = filteredItems.size();
                return results;
            }
            // filtering
            List<ProductScore<CustomerDTO>> scoreItems = new ArrayList<>();
            // Splitting on a single space: "ali 12" gives ["ali", "12"], and "ali  12" gives
            // ["ali", "", "12"].
            String[] terms = query.toString().split(" ");
            double score;
            for (CustomerDTO customer : allCustomers) {
                score = scoreCustomer(customer, terms);
                // Customers scoring exactly 0.0 are left out.
                if (CommonUtils.isNotEqual(score, 0.0)) {
                    scoreItems
                            .add(new ProductScore(customer, score));
                }
            }
            // sorting
            Collections.sort(scoreItems);
            // calculate results
            filteredItems = ValueAccumulator.extractValues(scoreItems);
            results.values = filteredItems;
            results.count = filteredItems.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null result becomes an empty list so getCount stays valid.
            customers = (List<CustomerDTO>) results.values;
            if (customers == null) {
                customers = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
