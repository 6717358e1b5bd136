/*
 * Shows a chemist picker as a dialog. A ChemistListFragment child fills the body, a search box
 * filters it as the user types, and a pick travels back through the activity-scoped
 * SelectedChemistViewModel. onCreateView inflates the layout and drops the window title.
 * onActivityCreated then wires the view models, child list, search box and buttons.
 * setChemistSelectListener has to be called before onActivityCreated, because only there is the
 * listener handed to the child.
 */
package app.chemist2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.entity.Customer;
import app.ui.binding.ChemistListDialogFragmentBinding;

import com.dalveno.generic.ui.customer.ChemistListFragment;
import com.dalveno.seliconPlus.dblPharma.R;

public class ChemistListDialogFragment extends DialogFragment {

    private ChemistListDialogFragmentBinding binding;
    private ChemistSearchViewModel searchViewModel;
    private SelectedChemistViewModel chemistViewModel;

    private ChemistSelectListener chemistSelectListener;

    public static ChemistListDialogFragment newInstance() {
        return new ChemistListDialogFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // view model
        searchViewModel = new ViewModelProvider(this).get(ChemistSearchViewModel.class);
        binding.setSearchViewModel(searchViewModel);
        chemistViewModel =
                new ViewModelProvider(requireActivity()).get(SelectedChemistViewModel.class);
        // chemist list
        ChemistListFragment chemistListFragment = ChemistListFragment.newInstance(4);
        chemistListFragment.setListener(chemistSelectListener);
        // children fragment
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this list.
        transaction.replace(R.id.fragment_container, chemistListFragment);
        transaction.commit();
        // search option
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String query) {
                        // Filters on every keystroke. Returning false leaves SearchView's default
                        // handling in place.
                        chemistListFragment.filterList(query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String newText) {
                        return false;
                    }
                });
        // observe
        observeSelectedChemist(chemistViewModel.getSelectedChemist());
        // register listener
        binding.footer.negativeButton.setOnClickListener(this::onNegativeClick);
        binding.footer.closeButton.setOnClickListener(this::onCloseClick);
    }

    private void observeSelectedChemist(LiveData<Customer> selectedChemist) {
        // Bound to the view lifecycle, so the observer goes away with the view. A value still held
        // by the activity-scoped LiveData is delivered as soon as the view starts.
        selectedChemist.observe(
                getViewLifecycleOwner(),
                chemist -> {
                    onChemistSelected(chemist);
                });
    }
    // on negative click
    private void onNegativeClick(View view) {
        this.dismiss();
    }

    // on close click
    private void onCloseClick(View view) {
        this.dismiss();
    }

    private void onChemistSelected(Customer chemist) {
        // Unless all three hold, the pick stays in the shared model and the dialog stays open.
        // Posting null afterwards keeps a later observer of the activity-scoped LiveData from
        // getting the same pick. That null then comes back here and fails the check.
        if (chemistSelectListener != null && chemist != null && chemist.getId() != null) {
            chemistSelectListener.onSelect(chemist);
            chemistViewModel.setSelectedChemist(null);
            dismiss();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.chemist_list_dialog_fragment,
                        container,
                        false);
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Window.requestFeature only works before content is added, which is why it runs while
            // the view is still being created.
            if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return binding.getRoot();
    }

    public void setChemistSelectListener(ChemistSelectListener chemistSelectListener) {
        this.chemistSelectListener = chemistSelectListener;
    }

    /**
     * When called from this dialog, the chemist always has a non-null id.
     */
    public interface ChemistSelectListener {
        void onSelect(Customer chemist);
    }
}
