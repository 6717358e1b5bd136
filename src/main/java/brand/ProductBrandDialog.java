/*
 * Builds the check boxes in code from the brand list the dialog was created with and keeps them in
 * a list parallel to it, so each ticked box maps back to its brand by index. OK collects the
 * ticked brands in list order, reports them with their count and closes the dialog. Cancel closes
 * without reporting.
 */
package brand;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.entity.Brand;
import app.ui.binding.ProductBrandDialogFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select dialog of product brands used by the doctor visit form for the promoted and the
 * promised brands: one check box per brand, ticked for the brands already chosen (matched by id);
 * OK hands the ticked brands to the listener.
 */
public class ProductBrandDialog extends DialogFragment {
    private Context context;
    private ProductBrandDialogFragmentBinding binding;
    private List<Brand> brands = new ArrayList<>();
    private List<Brand> selectedBrands = new ArrayList<>();
    /**
     * Same order and length as brands: box i belongs to brands.get(i).
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();
    private OnBrandsSelectedListener listener;

    public static ProductBrandDialog newInstance(List<Brand> brands, List<Brand> selectedBrands) {
        ProductBrandDialog dialog = new ProductBrandDialog();
        // Null arguments keep the empty lists, so the dialog shows no boxes or ticks none; lists
        // that are passed in are held by reference.
        if (brands != null) dialog.brands = brands;
        if (selectedBrands != null) dialog.selectedBrands = selectedBrands;
        return dialog;
    }

    public void setListener(OnBrandsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_brand_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        for (Brand brand : brands) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(brand.getName());
            checkBox.setChecked(isSelected(brand));
            binding.llBrands.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.okButton.setOnClickListener(this::onOkClicked);
    }

    private boolean isSelected(Brand brand) {
        for (Brand selected : selectedBrands) {
            // A chosen brand with a null id matches nothing, and ids are compared with equals, so
            // two brands with equal ids count as the same.
            if (selected != null && selected.getId() != null && selected.getId().equals(brand.getId())) return true;
        }
        return false;
    }

    private void onOkClicked(View view) {
        List<Brand> chosen = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            // Index i is valid for brands because each box was added together with its brand.
            if (checkBoxes.get(i).isChecked()) chosen.add(brands.get(i));
        }
        // The count is just the size of the list, so three ticked boxes give count 3; without a
        // listener the dialog still closes.
        if (listener != null) listener.onBrandsSelected(chosen, chosen.size());
        dismiss();
    }

    /** Receives the ticked brands and their count. */
    public interface OnBrandsSelectedListener {
        void onBrandsSelected(List<Brand> list, int count);
    }
}
