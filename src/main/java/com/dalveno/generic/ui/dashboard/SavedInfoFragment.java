package com.dalveno.generic.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;

import app.menu.SummaryItem;
import app.menu2.MenuFragment;

/**
 * What is saved on the device, by kind (dest_saved_info, the dashboard's "saved info" tile): the
 * menu that SummaryItem builds for the user's permissions, each entry opening its saved list.
 */
public class SavedInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saved_info_fragment, container, false);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.saved_info_container,
                            MenuFragment.newInstance(new ArrayList<>(SummaryItem.buildSavedMenuItems(requireContext()))))
                    .commit();
        }
        return view;
    }
}
