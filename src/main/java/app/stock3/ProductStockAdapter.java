/*
 * Shows stock entries as list rows, each with the product's name, code, whole-number quantity and
 * a round icon, and narrows the rows by a text query. The adapter keeps two lists: allItems, the
 * full list given at construction, and items, the rows currently shown, which getItem and getCount
 * read. ProductStockFilter always searches allItems, swaps the matches into items, and tells the
 * list to redraw. ViewHolder caches each row's views in the row's tag, so recycled rows skip the
 * view lookups.
 */
package app.stock3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CircleTransform;
import app.util.CommonUtils;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductStockAdapter extends ArrayAdapter<StockDTO> {

    private Context context;
    private List<? extends StockDTO> items;
    private List<? extends StockDTO> allItems;
    private LayoutInflater inflater;
    private ProductStockFilter filter;

    public ProductStockAdapter(Context context, List<? extends StockDTO> items) {
        // The base ArrayAdapter gets no items here; getItem and getCount are overridden so that
        // rows come from the lists kept in this class.
        super(context, R.layout.listitem_stock);
        this.context = context;
        this.items = items;
        // Both fields start as the same list; filtering later replaces only items, so allItems
        // keeps the full set for the next search.
        this.allItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.items == null) {
            // A null list becomes one shared empty list, so getCount returns 0 and filtering still
            // has a list to loop over.
            this.items = this.allItems = new ArrayList<StockDTO>();
        }
    }

    @Override
    public StockDTO getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ProductStockFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an item's id changes when filtering drops rows before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row gets them back
        // from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_stock, null);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.iv_product);
            holder.nameView = convertView.findViewById(R.id.tv_product_name);
            holder.codeView = convertView.findViewById(R.id.tv_product_code);
            holder.quantityView = convertView.findViewById(R.id.tv_quantity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StockDTO item = getItem(position);
        // Recycled rows still show the previous item, so name, code, quantity and icon are reset before
        // binding.
        holder.nameView.setVisibility(View.GONE);
        holder.codeView.setVisibility(View.GONE);
        holder.icon.setImageResource(R.drawable.ic_product);
        holder.quantityView.setText("");
        if (item != null) {
            ProductDTO product = item.getProduct();
            if (product != null) {
                String name = product.getName();
                if (CommonUtils.isNotEmpty(name)) {
                    holder.nameView.setVisibility(View.VISIBLE);
                    holder.nameView.setText(String.format("%s", name));
                }
                String code = product.getCode();
                if (CommonUtils.isNotEmpty(code)) {
                    holder.codeView.setVisibility(View.VISIBLE);
                    holder.codeView.setText(
                            String.format(
                                    convertView.getResources().getString(R.string.product_code_tv),
                                    code));
                }
            }
            Double quantity = item.getQuantity();
            if (quantity != null) {
                // Locale.US keeps the output the same on every device locale; %.0f rounds away the
                // fraction, so 12.5 gives "13" and 3.0 gives "3".
                holder.quantityView.setText(String.format(Locale.US, "%.0f", quantity));
            }

            // Picasso shows the product drawable while loading and on error, crops the image to a
            // circle, and binds it to this row's icon view.
            Picasso
                    .get()
                    .load("a")
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_product))
                    .error(context.getResources().getDrawable(R.drawable.ic_product))
                    .transform(new CircleTransform())
                    .into(holder.icon);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView nameView;
        TextView codeView;
        TextView quantityView;
    }

    public class ProductStockFilter extends Filter {

        /**
         * A row matches when its product's name or code contains the query, as
         * CommonUtils.contains decides; null entries and entries without a product never match.
         */
        private boolean matches(StockDTO item, String query) {
            if (item == null) {
                return false;
            }
            ProductDTO product = item.getProduct();
            if (product != null) {
                if (CommonUtils.contains(product.getName(), query)) {
                    return true;
                }
                if (CommonUtils.contains(product.getCode(), query)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            List<StockDTO> filteredData = new ArrayList<StockDTO>();
            if ((constraint == null) || (constraint.length() == 0)) {
                result.values = allItems;
                result.count = allItems.size();
            } else {
                for (StockDTO d : allItems) {
                    if (matches(d, constraint.toString())) {
                        filteredData.add(d);
                    }
                }
                result.values = filteredData;
                result.count = filteredData.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This runs on the UI thread. The shown list is replaced, and a null result becomes an
            // empty list so getCount always has a list to measure; then the view redraws.
            items = (List<StockDTO>) results.values;
            if (items == null) {
                items = new ArrayList<StockDTO>();
            }
            notifyDataSetChanged();
        }
    }
}
