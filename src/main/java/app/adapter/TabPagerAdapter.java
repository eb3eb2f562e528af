package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import m0.j_2;
import m0.q_2;

/**
 * fragments and titles are parallel lists; the page count comes from fragments alone, so each page
 * needs a title at the same index.
 */
public class TabPagerAdapter extends q_2 {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(j_2 fm) {
        super(fm);
    }

    // -2: the item's position is unknown, so its page is recreated
    @Override
    public int d(Object object) {
        return -2;
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public Fragment m(final int pos) {
        return fragments.get(pos);
    }

}
