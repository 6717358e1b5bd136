/*
 * Shows a dialog that lists a depot's products, lets the user set order quantities on them, and
 * hands the edited quantities back on confirm. The binding from onCreateView must exist before
 * onActivityCreated runs. onActivityCreated reads depotId, products and quantities from the
 * serialized OrderProductArgs and copies the quantities into editedQuantities. It then builds the
 * adapter around quantityListener and that copy, observes the view model's stocks and starts a
 * load. The presenter answers through onResult, which merges the rows into ValneBexViewModel, and
 * the LiveData observer passes each merged list to the adapter.
 */
package app.stock2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.valnebex.ValneBexByMarketPresenter;
import app.model2.PricingInfo;
import app.ui.binding.OrderProductDialogBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.dms.ValneBexListByMarketDto;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.args.OrderProductArgs;

import app.entity.Product;

public class DmsOrderProductDialogFragment extends DialogFragment implements TaskListener {

  private ValneBexViewModel viewModel;
  private Context context;
  private ValneBexAdapter adapter;
  private OrderProductDialogBinding binding;
  private OnProductsSelectedListener listener;

  /**
   * Keeps editedQuantities in step with what the user does on each row. Entries are matched to
   * rows by the id of the market product stored on each PricingInfo.
   */
  private ValneBexAdapter.DepotQuantityListener quantityListener =
      new ValneBexAdapter.DepotQuantityListener() {

        // Returns the position of the first entry whose market product has the same id as product.
        // It returns -1 when product or the list is null or when nothing matches; null entries and
        // entries without a market are skipped.
        private int indexOfProduct(Product product) {
          int index = -1;
          if (product == null || editedQuantities == null) return index;
          for (int i = 0; i < editedQuantities.size(); i++) {
            PricingInfo quantity = editedQuantities.get(i);
            if (quantity == null) continue;
            Product product2 = quantity.getMarket();
            if (product2 == null) continue;
            if (CommonUtils.isEqual(product2.getId(), product.getId())) {
              return i;
            }
          }
          return index;
        }

        @Override
        public void onQuantityChanged(Product product, Boolean error, Double quantity) {
          if (editedQuantities == null) editedQuantities = new ArrayList<>();
          if (quantity == null) quantity = 0.0;
          int index = indexOfProduct(product);
          // The flag is unboxed here, so callers must not pass null. A true flag adds or updates
          // the entry, and a false flag deselects it.
          if (error) {
            if (index == -1) {
              PricingInfo pricingInfo = new PricingInfo();
              pricingInfo.setMarket(product);
              pricingInfo.setUnitPrice(quantity);
              editedQuantities.add(pricingInfo);
            } else {
              PricingInfo pricingInfo = editedQuantities.get(index);
              if (pricingInfo == null) pricingInfo = new PricingInfo();
              if (pricingInfo.getMarket() == null) pricingInfo.setMarket(product);
              pricingInfo.setUnitPrice(quantity);
              pricingInfo.setApproved(null);
            }
          } else if (index != -1) {
            PricingInfo pricingInfo = editedQuantities.get(index);
            // An entry that carries a chemist id is kept and marked approved when its row is
            // deselected. Any other entry is removed from the list.
            if (pricingInfo != null && pricingInfo.getChemistId() != null) {
              pricingInfo.setApproved(true);
            } else {
              editedQuantities.remove(index);
            }
          }
        }
      };

  private List<Product> initialProducts;
  private List<PricingInfo> quantities;
  private List<Product> products;
  private List<PricingInfo> editedQuantities;
  private Long depotId;

  /**
   * Everything is packed into one OrderProductArgs under FRAGMENT_DATA_HOLDER, the key that
   * onActivityCreated reads back.
   */
  public static DmsOrderProductDialogFragment newInstance(
      Long depotId, List<Product> products, List<PricingInfo> quantities, int sampleCount) {
    DmsOrderProductDialogFragment fragment = new DmsOrderProductDialogFragment();
    Bundle arguments = new Bundle();
    OrderProductArgs data = new OrderProductArgs();
    data.setDepotId(depotId);
    data.setProducts(products);
    data.setQuantities(quantities);
    arguments.putSerializable("FRAGMENT_DATA_HOLDER", data);
    data.setSampleCount(sampleCount);
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * When no listener is set, nothing happens and the dialog stays open. The listener receives the
   * edited copy, not the caller's quantities list.
   */
  private void onConfirmClick(View v) {
    if (listener != null) {
      listener.onSelected(editedQuantities);
      dismiss();
    }
  }

  /**
   * Clear only reloads the stock rows; the quantities already edited are kept.
   */
  private void onClearClick(View view) {
    fetchProducts();
  }

  /**
   * Receives each value of the stocks LiveData, which is null right after clearStocks.
   */
  private void updateAdapter(List list) {
    if (adapter != null) {
      adapter.setAvailableStock(list);
    }
  }

  private void setupRecycler() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());

    binding.rvList.setLayoutManager(layoutManager);
    binding.rvList.addItemDecoration(dividerItemDecoration);
    adapter = new ValneBexAdapter(context, quantityListener, products, editedQuantities);
    binding.rvList.setAdapter(adapter);
  }

  // load data
  private void fetchProducts() {
    // Both the adapter and the view model are emptied first, so the merge in onResult starts from
    // nothing rather than adding to the rows of an earlier load.
    if (adapter != null) adapter.clearAvailableStock();
    viewModel.clearStocks();
    new ValneBexByMarketPresenter(context, this).loadValneBexByMarket(depotId);
  }

  @Override
  public void onResult(TaskResult result) {
    if (result == null) return;

    // Only results carrying the presenter's request tag are handled. An EmptyResult is thrown as
    // an exception, so it is only logged and the current stocks stay unchanged.
    if (CommonUtils.isEqual(result.getTag(), ValneBexByMarketPresenter.requestTag)) {
      try {
        if (result.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        //noinspection unchecked
        List<ValneBexListByMarketDto> stocks = (List<ValneBexListByMarketDto>) result.getData();
        viewModel.mergeStocks(stocks);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  public interface OnProductsSelectedListener {

    void onSelected(List<PricingInfo> products);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The view model is scoped to this fragment, so it is shared with the binding and with the
    // stock observer.
    viewModel = new ViewModelProvider(this).get(ValneBexViewModel.class);
    binding.setViewModel(viewModel);
    // Expanding the search view and then clearing its focus shows the field open without raising
    // the keyboard.
    binding.searchView.onActionViewExpanded();
    binding.searchView.clearFocus();
    binding.searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            return false;
          }

          @Override
          public boolean onQueryTextChange(String query) {
            if (adapter != null) {
              adapter.getFilter().filter(query);
            }
            return false;
          }
        });

    Bundle bundle = getArguments();
    if (bundle != null) {
      OrderProductArgs data =
          (OrderProductArgs) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
      if (data != null) {
        depotId = data.getDepotId();
        initialProducts = data.getProducts();
        products = data.getProducts();
        quantities = data.getQuantities();
        viewModel.setSampleCount(data.getSampleCount());
      }
    }
    // Missing lists become empty lists, so the copy and the adapter always get a non-null list.
    if (products == null) products = new ArrayList<>();
    if (quantities == null) quantities = new ArrayList<>();
    // Copies the list and its PricingInfo objects, so edits leave the caller's list alone until
    // confirmed.
    editedQuantities = CommonUtils.copyOf(quantities);
    // This must run after products and editedQuantities are set, because the adapter is built with
    // those exact references.
    setupRecycler();
    binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    binding.btnClear.setOnClickListener(this::onClearClick);
    observeStocks();
    fetchProducts();
  }

  private void observeStocks() {
    observeData(viewModel.getStocks());
  }

  private void observeData(LiveData<List<ValneBexListByMarketDto>> stocks) {
    // The observer is tied to the view lifecycle, so updates stop once the dialog's view is
    // destroyed.
    stocks.observe(getViewLifecycleOwner(), this::updateAdapter);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_product_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // The title feature is requested while the view is still being created, before the dialog
        // shows its content.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      }
    }
    return binding.getRoot();
  }

  public void setOnProductsSelectedListener(OnProductsSelectedListener listener) {
    this.listener = listener;
  }
}
