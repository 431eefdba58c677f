/*
 * Serves ready-made Fragment objects from a list as ViewPager2 pages, one page per entry in list
 * order.
 */
package chapters.guess;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class GuessPagerAdapter extends FragmentStateAdapter {

    public List items;


    public GuessPagerAdapter( FragmentActivity fragmentActivity, List items) {
        super(fragmentActivity);
        this.items = items;
    }

    @Override
    public Fragment createFragment(int position) {
        // Every entry must be a Fragment or the cast throws. The same instance is handed back each
        // time a position is asked for.
        return (Fragment) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
