/*
 * Bottom-sheet dialog that picks a sample type for the stock list. Options come from the
 * fragment-scoped VeldeTroTypeViewModel, with a leading entry added for all types. The spinner
 * starts on the name already in the activity-scoped VeldeTroFilterViewModel, and each spinner
 * change writes the chosen name into the local selectedType. Apply copies that selection to the
 * shared model and posts applied.
 */
package app.veldetro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.filter.NameModel;
import app.ui.binding.VeldeTroListFilterDialogFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class VeldeTroFilterDialog extends BottomSheetDialogFragment {
    private Context context;
    private VeldeTroTypeViewModel viewModel;
    private VeldeTroFilterViewModel sharedViewModel;
    private VeldeTroListFilterDialogFragmentBinding binding;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sample_stock_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so an unapplied selection is discarded with the dialog. The
        // shared model is scoped to the activity and keeps the applied filter.
        viewModel = new ViewModelProvider(this).get(VeldeTroTypeViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(VeldeTroFilterViewModel.class);
        bindClickListeners();
        setupSampleTypeSpinner(viewModel.getTypeOptions());
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    private void bindClickListeners() {
        binding.actions.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.actions.applyButton.setOnClickListener(this::onApplyClicked);
    }
    
    private void onCancelClicked(View view) {
        dismiss();
    }
    
    private void onApplyClicked(View view) {
        sharedViewModel.setFilter(viewModel.getSelectedType().getValue());
        sharedViewModel.setApplied(true);
        dismiss();
    }
    
    private void setupSampleTypeSpinner(List<String> options) {
        if(options == null) {
            options = new ArrayList<>();
        }
        // a leading null entry stands for "all"
        if(options.isEmpty() || options.get(0) != null) {
            // Inserted only when missing, so a list that already starts with null gets no second
            // entry. The list must be mutable; getTypeOptions returns a new ArrayList.
            options.add(0, null);
        }
        // values holds the name each row stands for and list holds its label, kept in parallel.
        // For example, [null, Sample, Gift, PPM] becomes labels [all, Sample, Gift, PPM] and
        // values [null, Sample, Gift, PPM].
        List<String> values = new ArrayList<>();
        List<String> list = new ArrayList<>();
        String labelItem;
        for(String item : options) {
            if (CommonUtils.isEmpty(item)) {
                labelItem = getResources().getString(R.string.all);
                values.add(null);
            } else {
                // Other entries keep their own text as label, passed through UiUtils.dummyIfEmpty.
                labelItem = UiUtils.dummyIfEmpty(context, item);
                values.add(item);
            }
            list.add(labelItem);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_dropdown_item, list);
        binding.typeSection.typeSpinner.setAdapter(adapter);
        // Defaults to row 0, the all entry, when no shared filter or no name is set.
        int position = 0;
        NameModel filter = sharedViewModel.getFilter();
        if(filter != null) {
            String name = filter.getName();
            if(name != null) {
                // The stored name is matched against values, not labels, so it finds the row whose
                // value equals it.
                position = UiUtils.indexOfString(values, name);
            }
        }
        binding.typeSection.typeSpinner.setSelection(position);
        // The anonymous listener needs an effectively final reference to the list that includes
        // the leading null.
        final List<String> finalOptions = options;
        binding.typeSection.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(viewModel.getSelectedType().getValue() == null) {
                    viewModel.setSelectedType(new NameModel());
                }
                // The position indexes finalOptions, which is in the same order as the labels, so
                // row 0 stores a null name meaning all types.
                viewModel.getSelectedType().getValue().setName(finalOptions.get(position));
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    
    public static VeldeTroFilterDialog newInstance() {
        return new VeldeTroFilterDialog();
    }
}
