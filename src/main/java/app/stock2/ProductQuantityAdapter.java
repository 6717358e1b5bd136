/*
 * Lists products in a RecyclerView, showing each one's known stock and any approved selection, and
 * collects order quantities through a numeric input dialog. Stock is kept per product id in a map;
 * setSampleQuantities and setStockQuantities fill it, and clearQuantities empties it. Checking a
 * box or tapping a row opens the dialog. On OK the parsed number goes to the
 * OnQuantityChangedListener with a true flag, while unchecking a box sends false with a null
 * quantity. Rows read their selection from the selectedItems list passed in, which the adapter
 * never changes itself. Searches match name or code against the unfiltered list and swap the list
 * that is shown.
 */
package app.stock2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DiscountItemBindingBase;
import app.model2.PricingInfo;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.entity.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductQuantityAdapter extends RecyclerView.Adapter<ProductQuantityAdapter.QuantityViewHolder>
    implements Filterable {

  private Context context;

  public interface OnQuantityChangedListener {

    void onQuantityChanged(Product product, Boolean error, Double quantity);
  }

  /**
   * Holds the available stock for each product id. A product missing from the map has no known
   * stock and always fails the stock check.
   */
  private Map<Long, Double> quantities = new HashMap<>();

  private List<PricingInfo> selectedItems;
  /**
   * The unfiltered list that searches run against; products holds the rows currently shown.
   */
  private List<Product> filteredProducts;
  private List<Product> products;
  private OnQuantityChangedListener quantityListener;
  private ProductQuantityFilter productFilter;
  /**
   * When false, any quantity passes validation, whatever the stock.
   */
  private boolean enforceStockLimit;

  /**
   *
   * @param enforceLimit if <code>TRUE</code> stock is limited
   */
  public ProductQuantityAdapter(
      Context context, OnQuantityChangedListener quantityListener, List<Product> products,
      List<PricingInfo> selectedItems, boolean enforceLimit) {
    super();
    this.context = context;
    this.quantityListener = quantityListener;
    this.enforceStockLimit = enforceLimit;
    setProducts(products);
    this.filteredProducts = products;
    this.selectedItems = selectedItems;
    // filteredProducts keeps the caller's reference, and a null list becomes an empty one.
    // setProducts makes the same replacement for products.
    if (products == null) this.filteredProducts = new ArrayList<>();
    if (this.selectedItems == null) this.selectedItems = new ArrayList<>();
  }

  /**
   * Blank, null or non-integer text gives 0, after any parse error is logged. For example, "12"
   * gives 12, while "1.5", "abc" and " 12" all give 0, because the text is not trimmed before
   * parsing.
   */
  private int parseQuantity(String quantity) {
    if (quantity != null && quantity.trim().length() > 0) {
      try {
        return Integer.parseInt(quantity);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    return 0;
  }

  /**
   * For a stock of 5.0, a quantity of 5 passes and a quantity of 6 fails.
   */
  private boolean hasEnoughStock(Long productId, int quantity) {
    Double stock = quantities.get(productId);
    return stock != null && stock >= quantity;
  }

  private void onCheckedChanged(Product product, CompoundButton button, boolean checked) {
    // Only presses by the user count. A change to the checked state made while a row is being
    // bound is not a press, so it opens no dialog.
    if (button.isPressed()) {
      if (checked) {
        showQuantityDialog(product);
      } else if (quantityListener != null) {
        // An unchecked box sends false with a null quantity, and the listener's owner then
        // deselects the entry.
        quantityListener.onQuantityChanged(product, checked, null);
      }
      // Rebinds every row right away, before the dialog has returned a result.
      notifyDataSetChanged();
    }
  }

  private void onItemClick(Product product, View view) {
    showQuantityDialog(product);
  }

  private void onQuantityConfirmed(
      Product product, EditText input, DialogInterface dialog, int which) {
    // The typed number is sent even when validateQuantity has marked it as over stock. The check
    // only sets an error on the field.
    if (quantityListener != null) {
      quantityListener.onQuantityChanged(
          product, true, (double) parseQuantity(input.getText().toString()));
      notifyDataSetChanged();
    }
  }

  private void showQuantityDialog(Product product) {
    /*
     * Show a dialog to input the quantity to be ordered
     */
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(R.string.common_quantity);

    // Set up the input
    final EditText input = new EditText(context);
    final LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    // The padding is given in pixels.
    layout.setPadding(20, 0, 20, 0);
    input.setInputType(InputType.TYPE_CLASS_NUMBER);
    layout.addView(input);
    input.addTextChangedListener(
        new TextWatcher() {

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void afterTextChanged(Editable s) {
            // Each edit is checked against stock, so the field shows the limit as an error while
            // the user is typing.
            validateQuantity(input, product, parseQuantity(s.toString()));
          }
        });
    builder.setView(layout);

    // Set up the buttons
    builder.setPositiveButton(
        R.string.action_dialog_ok,
        (dialog, which) -> onQuantityConfirmed(product, input, dialog, which));
    builder.setNegativeButton(R.string.action_dialog_cancel, null);

    // show
    AlertDialog dialog = builder.create();
    final Window window = dialog.getWindow();
    if (window != null) {
      input.requestFocus();
      // Clearing these flags and asking for always-visible soft input lets the keyboard open over
      // the focused field as soon as the dialog appears.
      window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    dialog.show();
  }

  /**
   * Null becomes an empty list, because getItemCount and onBindViewHolder read products directly.
   */
  private void setProducts(List<Product> products) {
    this.products = products;
    if (this.products == null) this.products = new ArrayList<>();
    notifyDataSetChanged();
  }

  private void showQuantityError(EditText input, Double stock) {
    input.setError(
        UiUtils.formatResource(
            context, R.string.doctor_visit_sample_input_validation, stock));
  }

  private boolean validateQuantity(EditText input, Product product, int quantity) {
    if (enforceStockLimit && !hasEnoughStock(product.getId(), quantity)) {
      // The error message includes the stored stock, which can be null when the product has no
      // entry in the map.
      showQuantityError(input, quantities.get(product.getId()));
      return false;
    }
    return true;
  }

  @Override
  public QuantityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    DiscountItemBindingBase binding =
        DataBindingUtil.inflate(
            layoutInflater, R.layout.dcr_product_dialog_list_item, parent, false);
    return new QuantityViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(QuantityViewHolder holder, int pos) {
    // A row counts as selected only when a matching entry in selectedItems is approved. Its
    // quantity is then read from that entry's unitPrice, and the first match wins.
    Product product = products.get(pos);
    holder.binding.setProduct(product);
    boolean selected = false;
    Double selectedQuantity = null;
    if (CommonUtils.isNotEmpty(selectedItems)) {
      for (PricingInfo selectedItem : selectedItems) {
        if (selectedItem == null || !CommonUtils.isTrue(selectedItem.getApproved())) continue;
        Product product2 = selectedItem.getMarket();
        if (product2 == null) continue;
        if (product != null && CommonUtils.isEqual(product.getId(), product2.getId())) {
          selected = true;
          selectedQuantity = selectedItem.getUnitPrice();
          break;
        }
      }
    }
    Double quantity = product != null ? quantities.get(product.getId()) : null;
    holder.binding.setSelected(selected);
    holder.binding.setSelectedQuantity(selectedQuantity);
    holder.binding.setStockQuantity(quantity);
    holder.binding.executePendingBindings();
    holder.binding.checkBox.setOnCheckedChangeListener(
        (buttonView, isChecked) -> onCheckedChanged(product, buttonView, isChecked));
    holder.itemView.setOnClickListener(view -> onItemClick(product, view));
  }

  /**
   * Stores the available quantity of each product in the given sample stocks.
   */
  public void setSampleQuantities(List<VeldeTroDTO> sampleStocks) {
    // New values add to the map or overwrite existing ones, and values for other products stay
    // until clearQuantities. Rows that lack a product, an id or a quantity are skipped.
    if (CommonUtils.isNotEmpty(sampleStocks)) {
      for (VeldeTroDTO veldeTro : sampleStocks) {
        if (veldeTro == null) continue;
        BaseEntityDTO product = veldeTro.getProduct();
        Double quantity = veldeTro.getQuantity();
        if (product == null || product.getId() == null || quantity == null) continue;
        quantities.put(product.getId(), quantity);
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Stores the available quantity of each product in the given stocks.
   */
  public void setStockQuantities(List<StockDTO> stocks) {
    // Works like setSampleQuantities, so both kinds of stock share one map, and whichever is set
    // last wins for a given id.
    if (CommonUtils.isNotEmpty(stocks)) {
      for (StockDTO stock : stocks) {
        if (stock == null) continue;
        BaseEntityDTO product = stock.getProduct();
        Double quantity = stock.getQuantity();
        if (product == null || product.getId() == null || quantity == null) continue;
        quantities.put(product.getId(), quantity);
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return products.size();
  }

  public static class QuantityViewHolder extends RecyclerView.ViewHolder {

    DiscountItemBindingBase binding;

    public QuantityViewHolder(DiscountItemBindingBase binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public void clearQuantities() {
    quantities = new HashMap<>();
    notifyDataSetChanged();
  }

public void updateProducts(List<Product> products) {
    // Replaces both the search base and the shown list, so the next search runs over the new
    // products.
    this.filteredProducts = products;
    if (this.filteredProducts==null) this.filteredProducts = new ArrayList<>();
    setProducts(products);
  }

  @Override
  public Filter getFilter() {
    if (productFilter == null) {
      productFilter = new ProductQuantityFilter();
    }
    return productFilter;
  }

  public class ProductQuantityFilter extends Filter {

    /**
     * A product matches when CommonUtils.contains finds the query in its name or its code; a null
     * product never matches.
     */
    private boolean matchesQuery(Product product, String query) {
      if (product == null) return false;
      if (CommonUtils.contains(product.getName(), query)) {
        return true;
      }
      if (CommonUtils.contains(product.getCode(), query)) {
        return true;
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence filter) {
      FilterResults results = new FilterResults();
      int count;
      List values;
      if (filter != null && filter.length() != 0) {
        List<Product> matchingProducts = new ArrayList<>();
        String value = filter.toString();
        for (Product product : filteredProducts) {
          if (matchesQuery(product, value)) {
            matchingProducts.add(product);
          }
        }
        values = matchingProducts;
        count = matchingProducts.size();
      } else {
        values = filteredProducts;
        count = filteredProducts.size();
      }
      results.values = values;
      results.count = count;
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Runs on the main thread and replaces the shown rows with the result.
      setProducts((List<Product>) results.values);
    }
  }
}
