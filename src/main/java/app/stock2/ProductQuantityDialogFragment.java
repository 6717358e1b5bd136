/*
 * Lets the user tick products in a searchable list and returns the ticked set through
 * ConfirmListener on Confirm. Arguments come in a serializable holder. The selection is edited on
 * a copy, currentSelection, which the adapter and selectionListener share, so the list passed in
 * stays untouched. Each ticked product is stored with a fixed 1.0 through setUnitPrice.
 * onActivityCreated relies on the binding inflated in onCreateView, which runs first.
 */
package app.stock2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.entity.Product;
import app.holder.QuantitySelectionData;
import app.model2.PricingInfo;
import app.ui.binding.ProductQuantityDialogFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog for selecting products.
 */
public class ProductQuantityDialogFragment extends DialogFragment {

  private Context context;
  private ProductQuantityDialogFragmentBinding binding;
  private List<Product> products;
  /**
   * Selection as read from the arguments. It is only copied, never edited here.
   */
  private List<PricingInfo> selectedItems;
  /**
   * Working selection shared with the adapter. selectionListener edits it in place, and Confirm
   * passes this same list on.
   */
  private List<PricingInfo> currentSelection;
  private int count;
  private ProductCheckAdapter adapter;
  private ConfirmListener confirmListener;
  /**
   * A tick adds an entry with 1.0, or sets 1.0 and clears approved for a product already present.
   * An untick removes the entry when it has no chemist id; otherwise the entry stays and approved
   * is set true. Example: unticking a product whose entry carries a chemist id leaves it in the
   * list, flagged approved.
   */
  private ProductCheckAdapter.OnSelectionChangedListener selectionListener = new ProductCheckAdapter.OnSelectionChangedListener() {
    @Override
    public void onSelectionChanged(Product product, Boolean checked) {
      if (currentSelection == null) {
        currentSelection = new ArrayList<>();
      }
      int selectedItemIndex = indexOfProduct(product);
      if (checked) {
        // explicit item checked
        if (selectedItemIndex == -1) {
          PricingInfo pricingInfo = new PricingInfo();
          pricingInfo.setMarket(product);
          pricingInfo.setUnitPrice(1.0);
          currentSelection.add(pricingInfo);
        } else {
          PricingInfo pricingInfo = currentSelection.get(selectedItemIndex);
          if (pricingInfo == null) {
            pricingInfo = new PricingInfo();
          }
          if (pricingInfo.getMarket() == null) {
            pricingInfo.setMarket(product);
          }
          pricingInfo.setUnitPrice(1.0);
          pricingInfo.setApproved(null);
        }
      } else {
        // explicitly item unchecked
        if (selectedItemIndex != -1) {
          PricingInfo pricingInfo = currentSelection.get(selectedItemIndex);
          if (pricingInfo == null || pricingInfo.getChemistId() == null) {
            currentSelection.remove(selectedItemIndex);
          } else {
            pricingInfo.setApproved(true);
          }
        }
      }
    }

    /**
     * Finds index of a product
     *
     * @param product product to be found
     * @return index of the product. If product not found then returns <code>-1</code>
     */
    private int indexOfProduct(final Product product) {
      // Linear scan by product id through CommonUtils.isEqual. Null entries and entries without a
      // product are skipped, and the first match is returned.
      if (product == null || currentSelection == null) {
        return -1;
      }
      for (int i = 0; i < currentSelection.size(); i++) {
        PricingInfo pricingInfo = currentSelection.get(i);
        if (pricingInfo == null) {
          continue;
        }
        Product market = pricingInfo.getMarket();
        if (market == null) {
          continue;
        }
        if (CommonUtils.isEqual(market.getId(), product.getId())) {
          return i;
        }
      }
      return -1;
    }
  };

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    QuantityViewModel viewModel = new ViewModelProvider(this).get(QuantityViewModel.class);
    // Opens the search field at once but removes its focus, so the keyboard stays down.
    binding.searchView.onActionViewExpanded();
    binding.searchView.clearFocus();
    binding.searchView.setOnQueryTextListener(
      new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String query) {
          // Filtering is delegated to the adapter. Returning false keeps the search view's default
          // handling.
          if (adapter != null) {
            adapter.getFilter().filter(query);
          }
          return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
          return false;
        }
      }
    );

    // read arguments passed on creation (if any)
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The key matches the one written in newInstance.
      QuantitySelectionData dataHolder = (QuantitySelectionData) bundle.getSerializable(
        "FRAGMENT_DATA_HOLDER"
      );
      if (dataHolder != null) {
        this.products = dataHolder.getProducts();
        this.selectedItems = dataHolder.getSelected();
      }
    }
    if (this.products == null) {
      this.products = new ArrayList<>();
    }
    if (this.selectedItems == null) {
      this.selectedItems = new ArrayList<>();
    }
    // A copy, so edits reach the caller only through Confirm.
    this.currentSelection = CommonUtils.copyOf(this.selectedItems);
    // set recycler view
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
      this.context,
      linearLayoutManager.getOrientation()
    );
    // Tells the list that adapter changes do not alter its own size, so it can skip a relayout on
    // updates.
    binding.rvProducts.setHasFixedSize(true);
    binding.rvProducts.setLayoutManager(linearLayoutManager);
    binding.rvProducts.addItemDecoration(dividerItemDecoration);
    // initialize adapter
    this.adapter = new ProductCheckAdapter(this.context, selectionListener, this.products, this.currentSelection);
    binding.rvProducts.setAdapter(this.adapter);

    // click listeners
    this.binding.btnCancel.setOnClickListener(this::onCancelClick);
    this.binding.btnConfirm.setOnClickListener(this::onConfirmClick);
  }

  /**
   * Creates new instance of {@link ProductQuantityDialogFragment} with provided arguments
   *
   * @return A new instance of fragment {@link ProductQuantityDialogFragment}.
   */
  public static ProductQuantityDialogFragment newInstance(List<Product> products, List<PricingInfo> selected) {
    ProductQuantityDialogFragment fragment = new ProductQuantityDialogFragment();
    Bundle args = new Bundle();
    QuantitySelectionData dataHolder = new QuantitySelectionData();
    dataHolder.setProducts(products);
    dataHolder.setSelected(selected);
    // The framework keeps arguments across fragment recreation, so the dialog can rebuild from
    // this holder.
    args.putSerializable("FRAGMENT_DATA_HOLDER", dataHolder);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.binding = DataBindingUtil.inflate(inflater, R.layout.product_quantity_dialog_fragment, container, false);
    this.binding.setLifecycleOwner(this);
    if (getDialog() != null) {
      Window window = getDialog().getWindow();
      if (window != null) {
        // requestFeature must come before the dialog's content is set, so it is done during view
        // creation.
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }
    }
    return binding.getRoot();
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onConfirmClick(View view) {
    // With no listener set, Confirm leaves the dialog open.
    if (this.confirmListener != null) {
      this.confirmListener.onConfirm(currentSelection, this.count);
      dismiss();
    }
  }

  /**
   * Sets listener for onConfirm events
   *
   * @param listener a listener to handle the onConfirm event
   */
  public void setConfirmListener(ConfirmListener listener) {
    this.confirmListener = listener;
  }

  /**
   * Listener notified when the selection is confirmed
   */
  public interface ConfirmListener {
    /**
     * Receives the working selection list itself, together with the count field.
     */
    void onConfirm(List<PricingInfo> selection, int count);
  }
}
