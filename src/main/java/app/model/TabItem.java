package app.model;

import androidx.fragment.app.Fragment;

/**
 * A page of a tabbed report: its title and its fragment.
 */
public class TabItem {
    private String title;
    private Fragment fragment;

    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
