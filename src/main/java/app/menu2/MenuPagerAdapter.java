/*
 * Supplies one fragment and title per tab from a TabItem list; a null list means no pages.
 */
package app.menu2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.TabItem;

public class MenuPagerAdapter extends FragmentPagerAdapter {

    private List<TabItem> items;

    public MenuPagerAdapter(FragmentManager fm, List<TabItem> items) {
        // Only the visible page's fragment is moved to RESUMED, and the others stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
        return items.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
