/*
 * Serves a caller-supplied list of fragments to a ViewPager and titles the first five positions;
 * with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed state.
 */
package app.translation.history;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position yields null rather than throwing; the exception
        // is only printed.
        try {
            if (fragments == null) {
                return null;
            } else {
                return fragments.get(position);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    @Override
    public int getCount() {
        // fragments must be non-null here, because size is called on it directly.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Conversation";
            case 1:
                return "Saved chat";
            case 2:
                return "Home";
            case 3:
                return "Favourite";
            case 4:
                return "History";
            default:
                // Positions above 4 fall back to the superclass title.
                return super.getPageTitle(position);
        }
    }
}
