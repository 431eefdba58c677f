package chapters.adapter2;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.v_2;

import java.util.List;

public class TabPagerAdapter extends v_2 {

    public View currentView;
    public List fragments;

    public TabPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int d() {
        // The page count always equals the size of the given list.
        return fragments.size();
    }

    @Nullable
    @Override
    public Parcelable l() {
        return null;
    }

    @Override
    public void n(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.n(container, position, object);
        if (object instanceof View) {
            currentView = ((View) object);
        } else if (object instanceof Fragment) {
            currentView = ((Fragment) object).getView();
        }
    }

    @NonNull
    @Override
    public Fragment s(int position) {
        // Every list element must be a Fragment, or this cast throws.
        return (Fragment) fragments.get(position);
    }
}
