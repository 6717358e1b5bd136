/*
 * Lists products with a checkbox and shows, for each, whether it is selected, its unit price and
 * an available quantity. Selection is read from a list owned by the caller; the adapter never
 * edits it, and instead sends every check, uncheck or entered amount to ProductQuantityListener
 * and rebinds to show the result. Quantities come from a map keyed by product id that setVeldeTro
 * and setStock merge into and clearAvailableStock empties. A search Filter narrows the base list
 * filteredProducts into the shown list items, and setFilteredItems swaps the base list.
 */
package app.stock2;

import app.entity.Product;
import app.model2.PricingInfo;
import app.ui.binding.AbstractCodeItemBinding;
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

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductStockAdapter extends RecyclerView.Adapter<ProductStockAdapter.ProductViewHolder> implements Filterable {

    /**
     * Rows currently shown, the latest search result over filteredProducts; setItems keeps it
     * non-null.
     */
    private List<Product> items;
    /**
     * Caller's selection list, kept by reference and only read here, so changes the listener makes
     * show on the next bind.
     */
    private List<PricingInfo> selectedItems;
    private Context context;
    private ProductQuantityListener listener;
    /**
     * Product id to available quantity; a later entry for the same id overwrites an earlier one.
     */
    private Map<Long, Double> availableQuantities = new HashMap<>();
    private ProductStockFilter filter;
    /**
     * Base list that searches run against; it starts as the constructor's items and
     * setFilteredItems replaces it.
     */
    private List<Product> filteredProducts;

    public ProductStockAdapter(Context context, ProductQuantityListener listener, List<Product> items, List<PricingInfo> selectedItems) {
        this.context = context;
        this.listener = listener;
        setItems(items);
        filteredProducts = items;
        this.selectedItems = selectedItems;
        if (this.filteredProducts == null) {
            this.filteredProducts = new ArrayList<>();
        }
        if (this.selectedItems == null) {
            this.selectedItems = new ArrayList<>();
        }
    }

    /**
     * Only whole numbers parse: "12" gives 12, while empty input, "1.5", text with spaces or a
     * value beyond int range all yield 0.
     */
    private int parseQuantity(String quantity) {
        if ((quantity != null) && (quantity.trim().length() > 0)) {
            try {
                return Integer.parseInt(quantity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * isPressed limits this to user taps, so checkbox changes made while a row is bound are not
     * reported. Checking only opens the quantity dialog, and nothing is reported until OK; the
     * immediate rebind resets the checkbox to what selectedItems shows.
     */
    private void onCheckedChanged(Product product, CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            if (isChecked) {
                showQuantityDialog(product);
            } else {
                if (listener != null) {
                    listener.onQuantityChanged(product, isChecked, null);
                }
            }
            notifyDataSetChanged();
        }
    }

    private void onItemClicked(Product product, View view) {
        showQuantityDialog(product);
    }

    /**
     * Reports the parsed amount as a checked change; with no listener the entry is dropped and no
     * rebind happens.
     */
    private void onQuantityEntered(Product product, EditText quantityEditText, DialogInterface dialog, int which) {
        if (listener != null) {
            Editable value = quantityEditText.getText();
            int quantity = parseQuantity(value.toString());
            listener.onQuantityChanged(product, true, (double) quantity);
            notifyDataSetChanged();
        }
    }

    /**
     * The focus flags are cleared and the keyboard forced visible so the numeric field can take
     * input as soon as the dialog opens; Cancel just dismisses without reporting.
     */
    private void showQuantityDialog(Product product) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.common_quantity);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        final EditText quantityEditText = new EditText(context);
        quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(quantityEditText);
        dialog.setView(layout);
        dialog.setPositiveButton(R.string.action_dialog_ok, (dialog1, which) -> onQuantityEntered(product, quantityEditText, dialog1, which));
        dialog.setNegativeButton(R.string.action_dialog_cancel, null);
        Dialog alert = dialog.create();
        Window window = alert.getWindow();
        if (window != null) {
            quantityEditText.requestFocus();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        alert.show();
    }

    private void setItems(List<Product> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Merges into the existing map rather than replacing it; entries lacking a product, a product
     * id or a quantity are skipped, and the rows rebind even when the list is empty.
     */
    public void setVeldeTro(List<VeldeTroDTO> sampleStocks) {
        if (CommonUtils.isNotEmpty(sampleStocks)) {
            for (VeldeTroDTO veldeTroItem : sampleStocks) {
                if (veldeTroItem == null) {
                    continue;
                }
                BaseEntityDTO product = veldeTroItem.getProduct();
                Double quantity = veldeTroItem.getQuantity();
                if (product == null || product.getId() == null || quantity == null) {
                    continue;
                }
                availableQuantities.put(product.getId(), quantity);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same merge for regular stock, into the same map as setVeldeTro.
     */
    public void setStock(List<StockDTO> stocks) {
        if (CommonUtils.isNotEmpty(stocks)) {
            for (StockDTO stockItem : stocks) {
                if (stockItem == null) {
                    continue;
                }
                BaseEntityDTO product = stockItem.getProduct();
                Double quantity = stockItem.getQuantity();
                if (product == null || product.getId() == null || quantity == null) {
                    continue;
                }
                availableQuantities.put(product.getId(), quantity);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One Filter is created lazily and reused, so a new query through it replaces earlier requests
     * still waiting to run.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ProductStockFilter();
        }
        return filter;
    }

    public class ProductStockFilter extends Filter {

        /**
         * A product matches when CommonUtils.contains finds the query in its name or, failing
         * that, its code; a null product never matches.
         */
        private boolean matchesQuery(Product product, String query) {
            if (product == null) {
                return false;
            }
            if (CommonUtils.contains(product.getName(), query)) {
                return true;
            }
            if (CommonUtils.contains(product.getCode(), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence search) {
            FilterResults results = new FilterResults();
            if ((search != null) && (search.length() != 0)) {
                List<Product> filteredItems = new ArrayList<>();
                String query = search.toString();
                for (Product product : filteredProducts) {
                    if (matchesQuery(product, query)) {
                        filteredItems.add(product);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            } else {
                results.values = filteredProducts;
                results.count = filteredProducts.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence search, FilterResults filterResults) {
            setItems((List<Product>) filterResults.values);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        final Product singleProduct = items.get(position);
        holder.binding.setProduct(singleProduct);
        boolean selected = false;
        Double unitPrice = null;
        if (CommonUtils.isNotEmpty(selectedItems)) {
            for (PricingInfo selectedItem : selectedItems) {
                if (selectedItem == null) {
                    continue;
                }
                if (!CommonUtils.isTrue(selectedItem.getApproved())) {
                    continue;
                }
                Product selectedItemProduct = selectedItem.getMarket();
                if (selectedItemProduct == null) {
                    continue;
                }
                if (singleProduct == null) {
                    continue;
                }
                if (CommonUtils.isEqual(singleProduct.getId(), selectedItemProduct.getId())) {
                    selected = true;
                    unitPrice = selectedItem.getUnitPrice();
                    break;
                }
            }
        }
        Double availableQuantity = null;
        if (singleProduct != null) {
            availableQuantity = availableQuantities.get(singleProduct.getId());
        }
        holder.binding.setSelected(selected);
        holder.binding.setUnitPrice(unitPrice);
        holder.binding.setAvailableQuantity(availableQuantity);
        holder.binding.executePendingBindings();

        // Listeners are attached after the binding runs; a recycled view still has its previous
        // listener while the checkbox is set, and the isPressed check in onCheckedChanged keeps
        // that from being reported.
        holder.binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(singleProduct, buttonView, isChecked));
        holder.itemView.setOnClickListener(view -> onItemClicked(singleProduct, view));
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AbstractCodeItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.order_product_dialog_list_item, parent, false);
        return new ProductViewHolder(binding);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        AbstractCodeItemBinding binding;

        public ProductViewHolder(AbstractCodeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public interface ProductQuantityListener {
        void onQuantityChanged(Product item, Boolean isSelected, Double quantity);
    }

    /**
     * Swaps in a new empty map rather than clearing the old one.
     */
    public void clearAvailableStock() {
        availableQuantities = new HashMap<>();
        notifyDataSetChanged();
    }

    /**
     * Replaces the base list and shows it whole, so any search text already entered is not applied
     * again until the query changes.
     */
    public void setFilteredItems(List<Product> filteredProducts) {
        this.filteredProducts = filteredProducts;
        if (this.filteredProducts == null) {
            this.filteredProducts = new ArrayList<>();
        }
        setItems(filteredProducts);
    }
}
