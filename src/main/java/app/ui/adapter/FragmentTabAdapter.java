package app.ui.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    @NotNull
    public final ArrayList<Fragment> fragments;

    // number of pages
    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Fragments keep the order in which they were added, and getCount() reports how many there are.
     */
    public final void addFragment(@NotNull Fragment fragment) {
        this.fragments.add(fragment);
    }

    public FragmentTabAdapter(@NotNull FragmentManager manager) {
        super(manager);
        this.fragments = new ArrayList<>();
    }
}
