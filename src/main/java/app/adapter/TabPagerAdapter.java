/*
 * Serves a caller-supplied list of fragments to a ViewPager as pages, one page per list entry, in
 * list order.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * setFragmentList must run before the pager asks for a count; until then the list is null.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
    }
}
