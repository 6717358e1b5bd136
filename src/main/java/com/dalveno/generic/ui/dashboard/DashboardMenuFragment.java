/*
 * Builds a three-tab pager of menus. Once the activity is created, each tab's item list is built
 * from the attached context, copied into a new ArrayList and wrapped in a MenuFragment. The tabs
 * then go to a MenuPagerAdapter on the child fragment manager, and the tab strip is linked to the
 * pager. The context kept in onAttach is what the menu builders receive, so onAttach has to run
 * before onActivityCreated, which the fragment lifecycle ensures.
 */
package com.dalveno.generic.ui.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.menu.DashboardMenuHelper;
import app.menu.MenuBuilder;
import app.menu.ReportMenuHelper;
import app.menu2.MenuFragment;
import app.menu2.MenuPagerAdapter;
import app.model.TabItem;
import app.ui.binding.DashboardMenuFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * The dashboard menu (dest_dashboard_menu, a tab of the bottom navigation): the menus of
 * DashboardMenuHelper, MenuBuilder and ReportMenuHelper, each in a MenuFragment tab.
 */
public class DashboardMenuFragment extends Fragment {
    /**
     * Saved in onAttach and handed to each menu builder, which needs a context before the tabs can
     * be built.
     */
    private Context context;
    private DashboardMenuFragmentBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_menu_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tabs are added in this order: menu, lists, reports.
        List<TabItem> tabs = new ArrayList<>();
        tabs.add(new TabItem(getString(R.string.dashboard_menu_tab_menu),
                MenuFragment.newInstance(new ArrayList<>(DashboardMenuHelper.buildDashboardMenu(context)))));
        tabs.add(new TabItem(getString(R.string.dashboard_menu_tab_lists),
                MenuFragment.newInstance(new ArrayList<>(MenuBuilder.buildMenuItems(context)))));
        tabs.add(new TabItem(getString(R.string.dashboard_menu_tab_reports),
                MenuFragment.newInstance(new ArrayList<>(ReportMenuHelper.buildReportMenu(context)))));
        // The child fragment manager ties the tab fragments to this fragment, so they are kept and
        // destroyed with it rather than with the activity.
        binding.viewPager.setAdapter(new MenuPagerAdapter(getChildFragmentManager(), tabs));
        // Links the tab strip to the pager so that tapping a tab and swiping stay in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
