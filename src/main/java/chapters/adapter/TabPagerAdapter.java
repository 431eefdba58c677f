/*
 * Supplies a ViewPager with fragments taken by position from a list held as given. Each time the
 * pager sets its primary item, the adapter records the root view of the current page.
 */
package chapters.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public View currentView;
    public List fragments;

    public TabPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null hands the ViewPager no saved fragment states to restore.
        return null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof View) {
            currentView = ((View) object);
        } else if (object instanceof Fragment) {
            // getView returns null for a fragment whose view does not exist yet, so currentView
            // can be null.
            currentView = ((Fragment) object).getView();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Throws ClassCastException if an element is not a Fragment.
        return (Fragment) fragments.get(position);
    }

    /**
     * The fragment shown at a position: the pager keeps the very instances of the given list.
     */
    public Fragment findFragment(int position) {
        return (Fragment) fragments.get(position);
    }
}
