package com.dalveno.generic.ui.dashboard;

import android.os.Bundle;

import java.util.ArrayList;

import app.menu.SummaryItem;
import app.menu2.MenuFragment;

/**
 * The dashboard's saved-info screen (dest_saved_info): the menu of the drafts kept on the device
 * (saved orders, doctor visits, prescriptions, ...) that SummaryItem builds for the user.
 */
public class SavedInfoFragment extends MenuFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putParcelableArrayList("MENU_HOLDER", new ArrayList<>(SummaryItem.buildSavedMenuItems(requireContext())));
        setArguments(args);
        super.onCreate(savedInstanceState);
    }
}
