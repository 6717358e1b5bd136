/*
 * Lets the user tick products in a searchable list, enter a quantity for each, and hand the edited
 * selection to a listener on Done. Arguments arrive in a serializable holder. The selection is
 * edited on a copy that the adapter and the quantity listener share, so the input list stays as it
 * was. Stock and sample stock pages from background tasks reach onResult, are merged into
 * DcrProductDialogViewModel as LiveData, and are pushed to the adapter by observers only once the
 * matching completion flag is set. onActivityCreated creates the view model before it sets the
 * flags, builds the adapter and registers the observers.
 */
package app.stock2;

import app.stock.StockListFetcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.entity.Product;
import app.holder.ProductSelectionData;
import app.mapper.ProductMapper;
import app.model2.PricingInfo;
import app.sample.VeldeTroListTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.DcrProductDialogFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A dialog for selecting products with quantities.
 */
public class DcrProductDialogFragment extends DialogFragment implements TaskListener {

  private Context context;
  private DcrProductDialogFragmentBinding binding;
  /**
   * Products shown by the adapter. It becomes an empty list when the arguments carry none.
   */
  private List<Product> products;
  /**
   * The same list as products when read from the arguments, but left null when absent. mapSamples
   * uses it only to collect the product ids a sample may match.
   */
  private List<Product> initialProducts;
  private List<PricingInfo> initialSelected;
  private List<VeldeTroDTO> samples;
  /**
   * Working selection, one PricingInfo per product matched by id. The adapter reads it,
   * selectionListener edits it in place, and Done hands this same list to the listener.
   */
  private List<PricingInfo> selectedItems;
  private ProductQuantityAdapter adapter;
  private OrderProductDialogFragment.OnProductsSelectedListener listener;
  private DcrProductDialogViewModel viewModel;
  /**
   * Keeps selectedItems in step with the rows. A check adds an entry, or resets the quantity and
   * clears approved for a product already present. An uncheck removes the entry unless it carries
   * a chemist id; then the entry stays and is marked approved true. Example: product 7 checked
   * with a null quantity stores 0.0; unchecked later with no chemist id, its entry is removed.
   */
  private ProductQuantityAdapter.OnQuantityChangedListener selectionListener = new ProductQuantityAdapter.OnQuantityChangedListener() {
    @Override
    public void onQuantityChanged(Product product, Boolean checked, Double quantity) {
      if (selectedItems == null) {
        selectedItems = new ArrayList<>();
      }
      // A cleared quantity field counts as zero, so no null quantity is stored.
      Double qty = quantity == null ? 0.0 : quantity;
      int selectedItemIndex = indexOfProduct(product);
      if (checked) {
        // explicit item checked
        if (selectedItemIndex == -1) {
          PricingInfo pricingInfo = new PricingInfo();
          pricingInfo.setMarket(product);
          pricingInfo.setUnitPrice(qty);
          selectedItems.add(pricingInfo);
        } else {
          PricingInfo pricingInfo = selectedItems.get(selectedItemIndex);
          if (pricingInfo == null) {
            pricingInfo = new PricingInfo();
          }
          if (pricingInfo.getMarket() == null) {
            pricingInfo.setMarket(product);
          }
          pricingInfo.setUnitPrice(qty);
          pricingInfo.setApproved(null);
        }
      } else {
        // explicitly item unchecked
        if (selectedItemIndex != -1) {
          PricingInfo pricingInfo = selectedItems.get(selectedItemIndex);
          // Entries that carry a chemist id are kept and only flagged, so they still reach the
          // listener on Done.
          if (pricingInfo == null || pricingInfo.getChemistId() == null) {
            selectedItems.remove(selectedItemIndex);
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
      // Linear scan comparing product ids through CommonUtils.isEqual. The first match wins, and
      // null entries or entries without a product are skipped.
      if (product == null || selectedItems == null) {
        return -1;
      }
      for (int i = 0; i < selectedItems.size(); i++) {
        PricingInfo pricingInfo = selectedItems.get(i);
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

  public DcrProductDialogFragment() {
    // Required empty public constructor
  }

  /**
   * Creates new instance of {@link DcrProductDialogFragment} with provided arguments
   *
   * @return A new instance of fragment {@link DcrProductDialogFragment}.
   */
  public static DcrProductDialogFragment newInstance(
    Long id,
    List<Product> products,
    List<PricingInfo> selected,
    List<VeldeTroDTO> samples
  ) {
    DcrProductDialogFragment fragment = new DcrProductDialogFragment();
    Bundle args = new Bundle();
    ProductSelectionData dataHolder = new ProductSelectionData();
    dataHolder.setId(id);
    dataHolder.setProducts(products);
    dataHolder.setSelected(selected);
    dataHolder.setSamples(samples);
    // The key must match the one read back in onActivityCreated. The framework keeps fragment
    // arguments when the fragment is recreated.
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
    this.binding = DataBindingUtil.inflate(inflater, R.layout.dcr_product_dialog_fragment, container, false);
    this.binding.setLifecycleOwner(this);
    if (getDialog() != null) {
      Window window = getDialog().getWindow();
      if (window != null) {
        // requestFeature only takes effect before the dialog's content is set, so it is done while
        // the view is being created.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard hidden when the dialog opens, even though the search view is
        // shown expanded.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      }
    }
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to this fragment, so the view model and its stock lists live as long as this dialog,
    // not the activity.
    this.viewModel = new ViewModelProvider(this).get(DcrProductDialogViewModel.class);
    this.binding.setViewModel(this.viewModel);
    // Expands the search field at once but drops its focus, so the keyboard does not pop up on
    // open.
    binding.searchView.onActionViewExpanded();
    binding.searchView.clearFocus();
    binding.searchView.setOnQueryTextListener(
      new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String query) {
          if (adapter != null) {
            // Filtering is left to the adapter's own Filter. Returning false keeps the search
            // view's default behaviour.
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
      ProductSelectionData dataHolder = (ProductSelectionData) bundle.getSerializable(
        "FRAGMENT_DATA_HOLDER"
      );
      if (dataHolder != null) {
        initialProducts = dataHolder.getProducts();
        this.products = dataHolder.getProducts();
        this.initialSelected = dataHolder.getSelected();
        this.samples = dataHolder.getSamples();
      }
    }
    // Reads the view model's flags, so it must follow the view model's creation above.
    this.updateSampleFlags();
    if (this.products == null) {
      this.products = new ArrayList<>();
    }
    if (this.initialSelected == null) {
      this.initialSelected = new ArrayList<>();
    }
    // A copy of the list and of its entries, so edits leave the list read from the arguments
    // unchanged until confirm. The adapter and the listener work on this same list.
    this.selectedItems = CommonUtils.copyOf(this.initialSelected);
    // set recycler view
    setupRecyclerView();
    // Samples that came with the arguments are used directly. The completion flag is set first, so
    // the sample observer added in observeData passes them to the adapter once it becomes active.
    if (CommonUtils.isNotEmpty(this.samples)) {
      this.viewModel.setStockExpanded(true);
      this.viewModel.setSampleStocks(this.samples);
    }
    // click listeners
    binding.btnCancel.setOnClickListener(this::onCancelClick);
    binding.btnDone.setOnClickListener(this::onDoneClick);
    binding.btnStock.setOnClickListener(this::onSelectionClick);
    // Registered last, after the adapter exists, since both handlers write into it.
    this.observeData();
  }

  /**
   * Observes data from view model
   */
  private void observeData() {
    this.observeStocks(this.viewModel.getStocks());
    this.observeSampleStocks(this.viewModel.getSampleStocks());
  }

  /**
   * Passes stock information to the adapter once it has been completely received
   *
   * @param stocks stock information
   */
  private void handleStocks(List<StockDTO> stocks) {
    // The stock branch of onResult sets this flag from isAllDataFetched before merging the page.
    // So stock reaches the adapter only with the final page, as the full merged list.
    if (this.viewModel.isSampleExpanded()) {
      if (this.adapter != null) {
        this.adapter.setStockQuantities(stocks);
      }
    }
  }

  /**
   * Maps sample stocks with a positive quantity to products among the initially given ones
   *
   * @param samples sample stocks
   * @return matching products, or <code>null</code> if no sample stocks were given
   */
  private List<Product> mapSamples(List<VeldeTroDTO> samples) {
    // Example: initial products with ids 1 and 2, and samples for product 1 with quantity 5,
    // product 2 with quantity 0 and product 3 with quantity 4, give a list holding only the mapped
    // product 1. With no initial products, every sample is dropped and the list is empty.
    Set<Long> productIds = new HashSet<>();
    if (this.initialProducts != null) {
      for (Product p : this.initialProducts) {
        productIds.add(p.getId());
      }
    }
    if (samples != null) {
      List<Product> products = new ArrayList<>();
      for (VeldeTroDTO sample : samples) {
        if (
          sample != null &&
          sample.getQuantity() != null &&
          sample.getQuantity() > 0 &&
          sample.getProduct() != null &&
          productIds.contains(sample.getProduct().getId())
        ) {
          products.add(ProductMapper.toProduct(sample.getProduct()));
        }
      }
      return products;
    }
    return null;
  }

  /**
   * Updates products which are in sample stock once it has been completely received
   *
   * @param samples sample stock information
   */
  private void handleSampleStocks(List<VeldeTroDTO> samples) {
    // The sample branch of onResult sets this flag before merging the page, and onActivityCreated
    // sets it for samples from the arguments. So the products are narrowed and sample quantities
    // applied only for a complete list.
    if (this.viewModel.isStockExpanded()) {
      if (this.adapter != null) {
        // The product list is first narrowed to samples in stock, then quantities for those
        // samples are applied.
        this.adapter.updateProducts(this.mapSamples(samples));
        this.adapter.setSampleQuantities(samples);
      }
    }
  }

  /**
   * Observes sample stock information
   *
   * @param liveVeldeTroList live sample stock list
   */
  private void observeSampleStocks(LiveData<List<VeldeTroDTO>> liveVeldeTroList) {
    // Bound to the view lifecycle, so updates stop when the dialog's view is destroyed and the
    // latest value is delivered to a new view.
    liveVeldeTroList.observe(
      getViewLifecycleOwner(),
      sampleStocks -> {
        this.handleSampleStocks(sampleStocks);
      }
    );
  }

  /**
   * Observes stock information
   *
   * @param liveStockList live stock list
   */
  private void observeStocks(LiveData<List<StockDTO>> liveStockList) {
    liveStockList.observe(
      getViewLifecycleOwner(),
      stocks -> {
        this.handleStocks(stocks);
      }
    );
  }

  /**
   * Sets up recycler view by creating adapter and other supporting operations
   */
  private void setupRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
      this.context,
      linearLayoutManager.getOrientation()
    );
    // initialize adapter
    binding.rvProducts.setLayoutManager(linearLayoutManager);
    binding.rvProducts.addItemDecoration(dividerItemDecoration);
    // The view model reads this setting once, when it is created. It tells the adapter whether to
    // take sample stock into account.
    boolean considerVeldeTro = this.viewModel.isCheckStockForSample();
    // Passes the same selectedItems list that selectionListener edits, so the rows and the
    // selection stay in step.
    this.adapter = new ProductQuantityAdapter(this.context, selectionListener, this.products, selectedItems, considerVeldeTro);
    binding.rvProducts.setAdapter(this.adapter);
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onDoneClick(View view) {
    // Without a listener, Done does nothing and the dialog stays open.
    if (this.listener != null) {
      this.listener.onProductsSelected(selectedItems);
      dismiss();
    }
  }

  private void onSelectionClick(View view) {
    this.openSelectionDialog();
  }

  /**
   * Clears quantities and loads sample stock again
   */
  private void openSelectionDialog() {
    // Clearing quantities and resetting the view model first keeps the new pages from being merged
    // into earlier data. After the reset both completion flags are false, so the null lists the
    // observers receive never reach the adapter.
    if (this.adapter != null) {
      this.adapter.clearQuantities();
    }
    this.viewModel.reset();
    VeldeTroListTask task = new VeldeTroListTask(this.context, this);
    // Pages come back one by one through onResult, which merges each into the view model.
    task.setPaginated(true);
    task.execute();
  }

  /**
   * Sets listener for various events
   *
   * @param listener some listener
   */
  public void setListener(OrderProductDialogFragment.OnProductsSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(TaskResult taskResult) {
    if (taskResult == null) {
      return;
    }
    try {
      if (CommonUtils.isEqual(taskResult.getTag(), StockListFetcher.taskId)) {
        // process stock
        if (taskResult.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // A payload of any other type fails this cast, and the catch below only logs it.
        CustomPaginatedListResponse<StockDTO> stockResponse = (CustomPaginatedListResponse<StockDTO>) taskResult.getData();

        this.viewModel.setSampleExpanded(stockResponse.isAllDataFetched());
        this.viewModel.addStocks(stockResponse.getList());
      } else if (CommonUtils.isEqual(taskResult.getTag(), VeldeTroListTask.requestTag)) {
        if (taskResult.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        // process sample stock
        CustomPaginatedListResponse<VeldeTroDTO> stockResponse = (CustomPaginatedListResponse<VeldeTroDTO>) taskResult
          .getData();

        this.viewModel.setStockExpanded(stockResponse.isAllDataFetched());
        this.viewModel.addSampleStocks(stockResponse.getList());
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Updates sample flags
   */
  private void updateSampleFlags() {
    // Net effect: the select-all state becomes true only when the user may view sample stock and
    // the check-stock-for-sample setting is off; every other combination sets it false. The view
    // model posts the value, so observers see it after the current main-thread work.
    if (this.viewModel.isCheckStockForSample() && this.viewModel.isViewVeldeTro()) {
      this.viewModel.setSelectAllState(false);
    } else if (!this.viewModel.isCheckStockForSample() && this.viewModel.isViewVeldeTro()) {
      this.viewModel.setSelectAllState(true);
    } else if (this.viewModel.isViewVeldeTro() && (!this.viewModel.isCheckStockForSample() || this.viewModel.isViewVeldeTro())) {
      return;
    } else {
      this.viewModel.setSelectAllState(false);
    }
  }
}
