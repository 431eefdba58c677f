/*
 * Builds each guide page from the title and text arrays, with the page index deciding which
 * buttons show, and forwards button taps with that index to one optional listener. The page count
 * comes from TITLES alone.
 */
package be;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.teltavik.chapters.R;

/**
 * The first-run guide's pages (WelcomeActivity.openWelcomeGuide). Each page has a title, a line of
 * text and its buttons: previous (not on the first page), next (not on the last) and, on the last
 * page only, finish. The buttons only tell the listener; the activity turns the pages.
 */
public class GuidePagerAdapter extends PagerAdapter {

    public interface OnGuideClickListener {
        void onPreviousClick(View v, int position);

        void onNextClick(View v, int position);

        void onFinishClick();
    }

    /**
     * TITLES and TEXTS are read at the same index, so TEXTS needs at least as many entries as
     * TITLES.
     */
    private static final int[] TITLES = {R.string.chapters_guide_title_1, R.string.chapters_guide_title_2,
            R.string.chapters_guide_title_3};
    private static final int[] TEXTS = {R.string.chapters_guide_text_1, R.string.chapters_guide_text_2,
            R.string.chapters_guide_text_3};

    private OnGuideClickListener listener;

    public void setOnGuideClickListener(OnGuideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated page itself as its key, so identity comparison
        // matches a page to its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.chapters_item_welcome_guide, container, false);
        ((TextView) page.findViewById(R.id.tv_guide_title)).setText(TITLES[position]);
        ((TextView) page.findViewById(R.id.tv_guide_text)).setText(TEXTS[position]);
        boolean last = position == getCount() - 1;
        View previous = page.findViewById(R.id.tv_guide_previous);
        View next = page.findViewById(R.id.tv_guide_next);
        View finish = page.findViewById(R.id.tv_guide_finish);
        // INVISIBLE keeps the previous button's space on the first page, while next is GONE on the
        // last so finish takes its place; with three pages, page 0 shows next only, page 1
        // previous and next, page 2 previous and finish.
        previous.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        finish.setVisibility(last ? View.VISIBLE : View.GONE);
        // Each lambda keeps this page's position; the listener field is read at tap time, so a
        // listener set after the pages exist still receives taps.
        previous.setOnClickListener(v -> {
            if (listener != null) listener.onPreviousClick(v, position);
        });
        next.setOnClickListener(v -> {
            if (listener != null) listener.onNextClick(v, position);
        });
        finish.setOnClickListener(v -> {
            if (listener != null) listener.onFinishClick();
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
