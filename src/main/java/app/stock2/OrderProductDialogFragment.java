/*
 * Shows a searchable product list in a dialog and lets the user mark products with an entered
 * amount before handing the selection to a listener. onActivityCreated reads the order id, product
 * lists, selection and count from the arguments, copies the selection into selectedCopy, builds
 * ProductStockAdapter over productList and selectedCopy, and observes two stock LiveData streams
 * in VeldeTroViewModel. The Add button resets the view model and starts one of two paginated
 * fetches chosen by count. onResult pushes each response into the view model, whose LiveData then
 * reaches the adapter through applyVeldeTro or applyStock, while row edits come back through
 * quantityListener, which changes selectedCopy in place.
 */
package app.stock2;

import app.args.OrderProductArgs;
import app.mapper.ProductMapper;
import app.entity.Product;
import app.model2.PricingInfo;
import app.sample.VeldeTroListTask;
import app.stock.StockListFetcher;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.OrderProductDialogFragmentBinding;
import app.util.CommonUtils;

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

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Dialog for picking order products along with their stock. Edits go to selectedCopy and reach the
 * listener only on Done. Cancel drops entries added, removed or changed here.
 */
public class OrderProductDialogFragment extends DialogFragment implements TaskListener {

    /**
     * Held only in this field, not in the arguments bundle, so the host must call setListener for
     * Done to report anything.
     */
    private OnProductsSelectedListener listener;
    private Context context;
    private Long orderId;

    /**
     * Caller's selection from the arguments, or an empty list when absent; it is only read once,
     * to build selectedCopy.
     */
    private List<PricingInfo> selectedProducts;
    /**
     * Points at the same argument list as productList; it serves only as the set of allowed
     * product ids in filterAvailableProducts.
     */
    private List<Product> originalProducts;
    private List<Product> productList;
    /**
     * Working selection, shared by reference with the adapter; quantityListener edits it and Done
     * hands this same list to the listener.
     */
    private List<PricingInfo> selectedCopy;
    private ProductStockAdapter adapter;

    private VeldeTroViewModel viewModel;

    private OrderProductDialogFragmentBinding binding;

    public OrderProductDialogFragment() {
        // Required empty public constructor
    }

    private void observeStockList(LiveData<List<StockDTO>> stocks) {
        stocks.observe(getViewLifecycleOwner(), stockList -> applyStock(stockList));
    }

    /**
     * Keeps, in stock order, the products of stock entries with a positive quantity whose product
     * id is in originalProducts, mapped through ProductMapper. Example: original ids {1, 2} and
     * entries (1, qty 5), (2, qty 0), (3, qty 4) give only product 1. A product with two positive
     * entries appears twice. A null stock list yields null, which setFilteredItems turns into an
     * empty list.
     */
    private List<Product> filterAvailableProducts(List<VeldeTroDTO> stocks) {
        final Set<Long> availableProductIds = new HashSet<>();

        if (originalProducts != null) {
            for (Product product : originalProducts) {
                availableProductIds.add(product.getId());
            }
        }

        List filteredProducts = null;
        if (stocks != null) {
            filteredProducts = new ArrayList();
            for (VeldeTroDTO stock : stocks) {
                if (stock == null || stock.getQuantity() == null || stock.getQuantity() <= 0) {
                    continue;
                }
                if (stock.getProduct() == null || !availableProductIds.contains(stock.getProduct().getId())) {
                    continue;
                }
                filteredProducts.add(ProductMapper.toProduct(stock.getProduct()));
            }
        }

        return filteredProducts;
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * With no listener set, Done neither reports nor dismisses.
     */
    private void onDoneClicked(View v) {
        if (listener != null) {
            listener.onProductsSelected(selectedCopy);
            dismiss();
        }
    }

    private void onAddClicked(View v) {
        openProductSelection();
    }

    /**
     * Acts only once the adapter exists and while isStockSelected holds, a flag onResult sets from
     * the VeldeTro response's isAllDataFetched. The rows become the filtered products, while
     * quantities from every entry, zero ones included, go into the adapter's map.
     */
    private void applyVeldeTro(List<VeldeTroDTO> veldeTroList) {
        if (viewModel.isStockSelected() && adapter != null) {
            adapter.setFilteredItems(filterAvailableProducts(veldeTroList));
            adapter.setVeldeTro(veldeTroList);
        }
    }

    /**
     * Acts only while isSampleSelected holds, which onResult sets from the stock response; unlike
     * applyVeldeTro it merges quantities without changing which products are listed.
     */
    private void applyStock(List<StockDTO> stockList) {
        if (viewModel.isSampleSelected() && adapter != null) {
            adapter.setStock(stockList);
        }
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     *
     * @return A new instance of fragment OrderProductDialogFragment.
     */
    public static OrderProductDialogFragment newInstance(
            Long orderId,
            List<Product> products,
            List<PricingInfo> selectedProducts,
            int count
    ) {
        // All inputs travel in one OrderProductArgs under the FRAGMENT_DATA_HOLDER key, which
        // onActivityCreated reads back with the same key.
        OrderProductDialogFragment fragment = new OrderProductDialogFragment();
        Bundle args = new Bundle();
        OrderProductArgs data = new OrderProductArgs();
        data.setOrderId(orderId);
        data.setProducts(products);
        data.setSelectedProducts(selectedProducts);
        args.putSerializable("FRAGMENT_DATA_HOLDER", data);
        data.setCount(count);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The quantity the user enters is stored as the entry's unit price, and a missing quantity, as
     * sent on an uncheck, becomes 0.0.
     */
    private ProductStockAdapter.ProductQuantityListener quantityListener = new ProductStockAdapter.ProductQuantityListener() {

        @Override
        public void onQuantityChanged(Product product, Boolean shouldCheck, Double quantity) {
            if (selectedCopy == null) {
                selectedCopy = new ArrayList<>();
            }
            if (quantity == null) {
                quantity = 0.0;
            }
            int index = findSelectedIndex(product);
            // Checking a product with no entry appends a new PricingInfo for it; checking one that
            // has an entry overwrites its unit price.
            if (shouldCheck) {
                if (index == -1) {
                    PricingInfo pricingInfo = new PricingInfo();
                    pricingInfo.setMarket(product);
                    pricingInfo.setUnitPrice(quantity);
                    selectedCopy.add(pricingInfo);
                } else {
                    PricingInfo pricingInfo = selectedCopy.get(index);
                    if (pricingInfo == null) {
                        pricingInfo = new PricingInfo();
                    }
                    if (pricingInfo.getMarket() == null) {
                        pricingInfo.setMarket(product);
                    }
                    pricingInfo.setUnitPrice(quantity);
                    // Clearing approved matters because the adapters mark a row selected only from
                    // entries whose approved passes CommonUtils.isTrue.
                    pricingInfo.setApproved(null);
                }
            } else if (index != -1) {
                PricingInfo pricingInfo = selectedCopy.get(index);
                if (pricingInfo != null && pricingInfo.getChemistId() != null) {
                    pricingInfo.setApproved(true);
                } else {
                    selectedCopy.remove(index);
                }
            }
        }

        // Returns the first entry whose product id matches by CommonUtils.isEqual, or -1 for a
        // null product, a null list or no match. Null entries are skipped, so a returned index
        // never points at a null entry.
        private int findSelectedIndex(Product product) {
            if (product != null && selectedCopy != null) {
                for (int i = 0; i < selectedCopy.size(); i++) {
                    PricingInfo pricingInfo = selectedCopy.get(i);
                    if (pricingInfo != null) {
                        Product pricingProduct = pricingInfo.getMarket();
                        if (pricingProduct != null && CommonUtils.isEqual(pricingProduct.getId(), product.getId())) {
                            return i;
                        }
                    }
                }
            }
            return -1;
        }
    };

    /**
     * Reads orderId and the view model's count, so it runs only after both are taken from the
     * arguments.
     */
    private void resolveFilterMode() {
        // No order id with count 1 forces busy off; otherwise busy follows canViewVeldeTro.
        if (orderId == null && viewModel.getCount() == 1) {
            viewModel.setBusy(false);
        } else {
            viewModel.setBusy(viewModel.canViewVeldeTro());
        }
    }

    /**
     * Must run after selectedCopy and productList are assigned: the adapter keeps these exact list
     * references, which is how quantityListener's edits reach the rows on the next rebind.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.rvProducts.setLayoutManager(layoutManager);
        binding.rvProducts.addItemDecoration(itemDecoration);
        adapter = new ProductStockAdapter(context, quantityListener, productList, selectedCopy);
        binding.rvProducts.setAdapter(adapter);
    }

    /**
     * Clears the adapter's quantity map and resets the view model first, so quantities from an
     * earlier fetch don't carry over. Count 0 requests the paginated VeldeTro list, count 1
     * requests paginated stock for orderId limited to id, product id and quantity, and any other
     * count starts nothing.
     */
    private void openProductSelection() {
        if (adapter != null) {
            adapter.clearAvailableStock();
        }
        viewModel.reset();
        if (viewModel.getCount() == 0) {
            VeldeTroListTask task = new VeldeTroListTask(context, this);
            task.setPaginated(true);
            task.execute();
        } else if (viewModel.getCount() == 1) {
            StockListFetcher fetcher = new StockListFetcher(context, this);
            fetcher.setTorbeViaId(orderId);
            fetcher.setPaginated(true);
            fetcher.setResponseFields("Id,Product(Id),Quantity");
            fetcher.execute();
        }
    }

    /**
     * Runs last in onActivityCreated, so the adapter already exists when an observer first
     * delivers a value.
     */
    private void observeData() {
        observeStockList(viewModel.getStocks());
        observeVeldeTro(viewModel.getSampleStocks());
    }

    private void observeVeldeTro(LiveData<List<VeldeTroDTO>> sampleStocks) {
        sampleStocks.observe(getViewLifecycleOwner(), veldeTroList -> applyVeldeTro(veldeTroList));
    }

    /**
     * Dispatches by tag and ignores other tags. An EmptyResult is turned into an exception so it
     * lands in the same catch as a failed cast, leaving the view model unchanged.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) {
            return;
        }
        if (CommonUtils.isEqual(result.getTag(), StockListFetcher.taskId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                CustomPaginatedListResponse response = (CustomPaginatedListResponse) result.getData();
                // The flag is set before the list so that applyStock, which checks it, sees the
                // new value when the list update reaches it.
                viewModel.setSampleSelected(response.isAllDataFetched());
                viewModel.updateStocks(response.getList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (CommonUtils.isEqual(result.getTag(), VeldeTroListTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                CustomPaginatedListResponse response = (CustomPaginatedListResponse) result.getData();
                viewModel.setStockSelected(response.isAllDataFetched());
                viewModel.updateSampleStocks(response.getList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // binding already exists here from onCreateView; the view model is created before the
        // arguments are read because their values are pushed into it.
        super.onActivityCreated(savedInstanceState);
        // region Assign view model
        this.viewModel = new ViewModelProvider(this).get(VeldeTroViewModel.class);
        binding.setViewModel(viewModel);
        // endregion
        // region Setup search view
        binding.searchView.onActionViewExpanded();
        // Expanded at once but unfocused, so the search field is shown without taking focus when
        // the dialog opens.
        binding.searchView.clearFocus();
        // Only onQueryTextChange filters the list, using its text; onQueryTextSubmit ignores input. Both return false, leaving
        // the SearchView's own handling in place.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        // endregion
        // region Setup arguments data
        Bundle argsBundle = getArguments();
        if (argsBundle != null) {
            // Absent arguments or holder leave orderId null and the lists empty, and
            // resolveFilterMode then never runs.
            OrderProductArgs data = (OrderProductArgs) argsBundle.getSerializable("FRAGMENT_DATA_HOLDER");
            if (data != null) {
                orderId = data.getOrderId();
                viewModel.setSelectedId(orderId);
                originalProducts = data.getProducts();
                productList = data.getProducts();
                selectedProducts = data.getSelectedProducts();
                viewModel.setCount(data.getCount());
                resolveFilterMode();
            }
        }
        if (productList == null) {
            productList = new ArrayList<>();
        }
        if (selectedProducts == null) {
            selectedProducts = new ArrayList<>();
        }
        // The list and its PricingInfo objects are copied, so Cancel leaves the caller's entries
        // as they were.
        selectedCopy = CommonUtils.copyOf(selectedProducts);
        // endregion
        setupRecyclerView();
        // region Setup listeners
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnDone.setOnClickListener(this::onDoneClicked);
        binding.btnAdd.setOnClickListener(this::onAddClicked);
        // endregion
        // region Observe data
        observeData();
        // endregion
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, its quantity dialogs and the fetch tasks, all created after
        // attach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.order_product_dialog_fragment, container, false);
        // Lets data-binding expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Window.requestFeature only takes effect before the dialog's content is set, so
                // the title is dropped while the view is still being built.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
        return binding.getRoot();
    }

    public void setListener(OnProductsSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnProductsSelectedListener {
        /**
         * Receives selectedCopy itself, the same list object the dialog edited.
         */
        void onProductsSelected(List<PricingInfo> selectedProducts);
    }

}
