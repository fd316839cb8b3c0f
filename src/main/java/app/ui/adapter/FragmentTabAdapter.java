package app.ui.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import m.l.d.r_2;
import m.l.d.v;

import org.jetbrains.annotations.NotNull;

public final class FragmentTabAdapter extends v {
    @NotNull
    public final ArrayList<Fragment> fragments;

    // number of pages
    @Override
    public int a() {
        return this.fragments.size();
    }

    /**
     * Fragments keep the order in which they were added, and a() reports how many there are.
     */
    public final void addFragment(@NotNull Fragment fragment) {
        this.fragments.add(fragment);
    }

    public FragmentTabAdapter(@NotNull r_2 manager) {
        super(manager);
        this.fragments = new ArrayList<>();
    }
}
