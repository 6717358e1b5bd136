/*
 * Lists products with a checkbox, showing for each whether it is selected, its unit price and its
 * available quantity, and routes every check, uncheck or entered amount to DepotQuantityListener
 * instead of changing the selection itself. The selection list belongs to the caller and is only
 * read here on each bind. Quantities come from setAvailableStock into a map keyed by product id;
 * that call also raises hasStockData, which every row receives. A search Filter narrows the base
 * list filteredProducts into the shown list items.
 */
package app.stock2;

import app.entity.Product;
import app.model2.PricingInfo;
import app.ui.binding.CheckableItemBaseBinding;
import app.util.CommonUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.dms.ValneBexListByMarketDto;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValneBexAdapter extends RecyclerView.Adapter<ValneBexAdapter.DepotViewHolder> implements Filterable {

    /**
     * Rows currently shown, the latest search result over filteredProducts; setItems keeps it
     * non-null.
     */
    private List<Product> items;
    /**
     * Caller's selection list, kept by reference and only read here.
     */
    private List<PricingInfo> selectedItems;
    private Context context;
    private DepotQuantityListener listener;
    /**
     * Product id to available quantity; a later entry for the same id overwrites an earlier one.
     */
    private Map<Long, Double> availableQuantities = new HashMap<>();
    private ValneBexFilter filter;
    private List<Product> filteredProducts;
    /**
     * Starts false and becomes true on the first setAvailableStock call, even an empty one;
     * nothing here sets it back to false.
     */
    private boolean hasStockData;

    public ValneBexAdapter(Context context, DepotQuantityListener listener, List<Product> productList, List<PricingInfo> selectedProducts) {
        this.context = context;
        this.listener = listener;
        setItems(productList);
        filteredProducts = productList;
        selectedItems = selectedProducts;
        if (filteredProducts == null) {
            filteredProducts = new ArrayList<>();
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
    }

    /**
     * Only whole numbers parse; empty input, decimals, text with spaces or values beyond int range
     * yield 0.
     */
    private int parseQuantity(String value) {
        if (value != null && value.trim().length() > 0) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * isPressed keeps checkbox changes made during binding from being reported. Checking opens the
     * quantity dialog and reports only on OK; unchecking reports at once with a null quantity.
     */
    private void onCheckedChanged(Product item, CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            if (isChecked) {
                showQuantityDialog(item);
            } else {
                if (listener != null) {
                    listener.onQuantityChanged(item, isChecked, null);
                }
            }
            notifyDataSetChanged();
        }
    }

    private void onItemClicked(Product item, View view) {
        showQuantityDialog(item);
    }

    /**
     * Reports the parsed amount as a checked change; without a listener nothing is reported or
     * rebound.
     */
    private void onQuantityEntered(Product item, EditText quantity, DialogInterface dialog, int which) {
        if (listener != null) {
            Editable writtenQuantity = quantity.getText();
            int quantityValue = parseQuantity(writtenQuantity.toString());
            listener.onQuantityChanged(item, true, (double) quantityValue);
            notifyDataSetChanged();
        }
    }

    /**
     * Focus flags are cleared and the keyboard forced visible so the numeric field takes input at
     * once; Cancel dismisses without reporting.
     */
    private void showQuantityDialog(Product item) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(R.string.common_quantity);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        final EditText quantityEditText = new EditText(context);
        quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(quantityEditText);
        alertDialog.setView(layout);
        alertDialog.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onQuantityEntered(item, quantityEditText, dialog, which));
        alertDialog.setNegativeButton(R.string.action_dialog_cancel, null);
        Dialog dialog = alertDialog.create();
        Window window = dialog.getWindow();
        if (window != null) {
            quantityEditText.requestFocus();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }

    private void setItems(List<Product> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Merges each entry's available quantity into the map, skipping entries that lack a product, a
     * product id or a quantity, then marks stock data as present.
     */
    public void setAvailableStock(List<ValneBexListByMarketDto> sampleStocks) {
        if (CommonUtils.isNotEmpty(sampleStocks)) {
            for (ValneBexListByMarketDto veldeTroItem : sampleStocks) {
                if (veldeTroItem == null) {
                    continue;
                }
                ValneBexListByMarketDto.ProductDto product = veldeTroItem.getProduct();
                Double quantity = veldeTroItem.getAvailableQuantity();
                if (product == null || product.getId() == null || quantity == null) {
                    continue;
                }
                availableQuantities.put(product.getId(), quantity);
            }
        }
        hasStockData = true;
        notifyDataSetChanged();
    }

    /**
     * One Filter is created lazily and reused, so a new query replaces earlier requests still
     * waiting to run.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ValneBexFilter();
        }
        return filter;
    }

    public class ValneBexFilter extends Filter {

        /**
         * Matches on the name first, then the code, through CommonUtils.contains; a null item
         * never matches.
         */
        private boolean matchesQuery(Product item, String query) {
            if (item == null) {
                return false;
            }
            if (CommonUtils.contains(item.getName(), query)) {
                return true;
            }
            if (CommonUtils.contains(item.getCode(), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                result.values = filteredProducts;
                result.count = filteredProducts.size();
            } else {
                List<Product> filteredList = new ArrayList<>();
                String query = constraint.toString();
                for (Product item : filteredProducts) {
                    if (matchesQuery(item, query)) {
                        filteredList.add(item);
                    }
                }
                result.values = filteredList;
                result.count = filteredList.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setItems((List<Product>) results.values);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DepotViewHolder holder, int position) {
        final Product item = items.get(position);
        holder.binding.setProduct(item);
        holder.binding.setHasStockData(hasStockData);
        boolean selected = false;
        Double unitPrice = null;
        if (CommonUtils.isNotEmpty(selectedItems)) {
            for (PricingInfo selectedItem : selectedItems) {
                if (selectedItem == null || !CommonUtils.isTrue(selectedItem.getApproved())) {
                    continue;
                }
                Product selectedItemProduct = selectedItem.getMarket();
                if (selectedItemProduct == null || item == null) {
                    continue;
                }
                if (CommonUtils.isEqual(item.getId(), selectedItemProduct.getId())) {
                    selected = true;
                    unitPrice = selectedItem.getUnitPrice();
                    break;
                }
            }
        }
        Double availableQuantity = null;
        if (item != null) {
            availableQuantity = availableQuantities.get(item.getId());
        }
        holder.binding.setSelected(selected);
        holder.binding.setUnitPrice(unitPrice);
        holder.binding.setAvailableQuantity(availableQuantity);
        holder.binding.executePendingBindings();

        // Attached after the binding runs, so the checkbox update above still reaches a recycled
        // view's previous listener, which the isPressed check keeps from reporting.
        holder.binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(item, buttonView, isChecked));
        holder.itemView.setOnClickListener(view -> onItemClicked(item, view));
    }

    @NonNull
    @Override
    public DepotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CheckableItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_product_dialog_list_item, parent, false);
        return new DepotViewHolder(binding);
    }

    public static class DepotViewHolder extends RecyclerView.ViewHolder {
        CheckableItemBaseBinding binding;

        public DepotViewHolder(CheckableItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface DepotQuantityListener {
        void onQuantityChanged(Product item, Boolean isSelected, Double quantity);
    }

    /**
     * Empties the quantities by swapping in a new map but leaves hasStockData as it was.
     */
    public void clearAvailableStock() {
        availableQuantities = new HashMap<>();
        notifyDataSetChanged();
    }

}
