/*
 * Reads the member id from the arguments and gives it to SyvaNorViewModel through its factory. The
 * details LiveData is bound into the layout, and the image is loaded with Picasso. The same id
 * drives the menu, which is placed as a MenuFragment in the menu container through the child
 * fragment manager.
 */
package com.dalveno.generic.ui.syvaNor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.entity.AccompanyDoctorItem;
import app.menu.SyvaNorMenuFactory;
import app.menu2.MenuFragment;
import app.model.MenuEntry;
import app.ui.binding.SyvaNorDetailsFragmentBinding;
import app.util.CircleTransform;
import app.util.CommonUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One field force member, opened from the field force list with USER_ID_KEY: the stored user's
 * image, name, code and role, and below them the menu of that member's plans, surveys and path.
 */
public class SyvaNorDetailsFragment extends Fragment {

    private SyvaNorDetailsFragmentBinding binding;
    private SyvaNorViewModel viewModel;
    private Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.field_force_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stays null when there are no arguments; the view model is then created with a null id.
        Long userId = null;
        if (getArguments() != null) {
            // The key is read as a Serializable and cast to Long, so another type under this key
            // throws ClassCastException.
            userId = (Long) getArguments().getSerializable("USER_ID_KEY");
        }
        // The factory is used only when no SyvaNorViewModel exists yet in this fragment's store;
        // later calls return the existing one.
        viewModel = new ViewModelProvider(this, new SyvaNorViewModel.SyvaNorViewModelFactory(
                requireActivity().getApplication(), userId)).get(SyvaNorViewModel.class);
        viewModel.getDetails().observe(getViewLifecycleOwner(), this::showDetails);
        // Runs after the view model exists, because initMenu reads its record id.
        initMenu();
    }

    private void showDetails(AccompanyDoctorItem item) {
        binding.setItem(item);
        // With no image, ivImage keeps whatever the layout shows; a failed load shows the error
        // drawable, cropped round by CircleTransform.
        if (item != null && CommonUtils.isNotEmpty(item.getImage())) {
            Picasso.get().load(CommonUtils.getImageUrl(item.getImage()))
                    .error(R.drawable.baseline_sync_problem_24)
                    .transform(new CircleTransform())
                    .into(binding.ivImage);
        }
    }

    /**
     * The menu factory needs the member's id, so without USER_ID_KEY no menu is shown.
     */
    private void initMenu() {
        if (viewModel.getRecordId() == null) return;
        ArrayList<MenuEntry> items = new ArrayList<>(
                SyvaNorMenuFactory.buildSyvaNorMenu(context, viewModel.getRecordId()));
        // replace, not add, so recreating the view swaps the menu instead of stacking a second one
        // in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.menu_fragment_container, MenuFragment.newInstance(items))
                .commit();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
