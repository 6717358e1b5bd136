/*
 * Bottom sheet that lets the user pick one phone, or "all", from a spinner and hands the choice
 * back to the hosting activity. Picks go first into a draft PhoneModel in the fragment-scoped
 * StockFilterViewModel. Apply copies that draft into the activity-scoped
 * StockFilterSelectionViewModel and posts applied as true, while Cancel only closes the sheet. The
 * spinner is refilled each time the phone LiveData emits, starting at the phone that was last
 * applied. Call order matters: onAttach stores the context, onCreateView inflates the binding, and
 * onActivityCreated then gets both view models, wires the buttons and starts observing.
 */
package app.stock3;

import app.entity.Phone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.PhoneModel;
import app.ui.binding.StockListFilterDialogFragmentBinding;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class StockFilterDialogFragment extends BottomSheetDialogFragment {

    private StockListFilterDialogFragmentBinding binding;
    private Context context;
    private StockFilterViewModel viewModel;
    private StockFilterSelectionViewModel selectionViewModel;

    private void bindListeners() {
        final StockFilterDialogFragment fragment = this;
        binding.layoutButtons.btnCancel.setOnClickListener(view -> fragment.onCancelClick(view));
        binding.layoutButtons.btnApply.setOnClickListener(view -> fragment.onApplyClick(view));
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onApplyClick(View view) {
        // The draft reference is copied as is, null included, and applied is signalled before the
        // sheet closes.
        selectionViewModel.setSelected(viewModel.getSelection().getValue());
        selectionViewModel.setApplied(true);
        this.dismiss();
    }

    public static StockFilterDialogFragment newInstance() {
        return new StockFilterDialogFragment();
    }

    private void populateSpinner(List<Phone> phones) {
        if (phones == null) {
            phones = new ArrayList<>();
        }
        final List<Phone> spinnerItems = phones;
        // a leading null entry stands for "all"
        if (spinnerItems.isEmpty() || spinnerItems.get(0) != null) {
            // The null is inserted into the delivered list itself; the check keeps a second null
            // out if the same list arrives again.
            spinnerItems.add(0, null);
        }

        List<String> spinnerText = new ArrayList<>();
        List<Long> idList = new ArrayList<>();
        // spinnerText and idList are filled in step with spinnerItems, so spinner position i maps
        // to spinnerItems.get(i) and idList.get(i), with null for the "all" row.
        for (Phone i : spinnerItems) {
            String item;

            if (i == null) {
                item = getResources().getString(R.string.all);
                idList.add(null);
            } else {
                idList.add(i.getId());
                item = UiUtils.dummyIfEmpty(context, i.getName());
            }

            spinnerText.add(item);
        }
        ArrayAdapter arrayAdapter =
                new ArrayAdapter<String>(
                        context, android.R.layout.simple_spinner_dropdown_item, spinnerText);
        binding.layoutFilter.spinner.setAdapter(arrayAdapter);
        // Position 0, the "all" row, is the default; otherwise the spinner starts at the row whose
        // id matches the last applied phone, as UiUtils.indexOfId finds it.
        int position = 0;
        PhoneModel m = selectionViewModel.getSelected();
        if (m != null) {
            Phone c = m.getPhone();
            if (c != null) {
                position = UiUtils.indexOfId(idList, c.getId());
            }
        }
        binding.layoutFilter.spinner.setSelection(position);
        binding.layoutFilter.spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // A draft PhoneModel is created on the first pick; choosing the "all" row
                        // sets its phone to null.
                        if (viewModel.getSelection().getValue() == null) {
                            viewModel.setSelection(new PhoneModel());
                        }
                        viewModel.getSelection().getValue().setPhone(spinnerItems.get(i));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {}
                });
    }

    private void observeProducts() {
        observeProductList(viewModel.getProducts());
    }

    private void observeProductList(LiveData<List<Phone>> tdProductList) {
        final StockFilterDialogFragment thisFragment = this;
        // Observing with the view lifecycle owner ties updates to the sheet's view, so
        // populateSpinner stops being called once that view is destroyed.
        tdProductList.observe(getViewLifecycleOwner(), items -> thisFragment.populateSpinner(items));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The draft model is scoped to this fragment and goes away with it, while the selection
        // model comes from the activity, so the applied filter outlives the sheet.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(StockFilterViewModel.class);

        final ViewModelProvider activityProvider = new ViewModelProvider(requireActivity());
        this.selectionViewModel = activityProvider.get(StockFilterSelectionViewModel.class);
        // Both calls need the binding from onCreateView, and observing also needs the view
        // lifecycle owner; both exist by this point.
        bindListeners();
        observeProducts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding =
                (StockListFilterDialogFragmentBinding)
                        DataBindingUtil.inflate(
                                inflater,
                                R.layout.stock_list_filter_dialog_fragment,
                                container,
                                false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
