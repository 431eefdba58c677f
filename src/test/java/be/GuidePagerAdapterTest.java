package be;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.teltavik.chapters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** GUIDE: the pages' buttons reach WelcomeActivity's listener; the last page finishes. */
@RunWith(RobolectricTestRunner.class)
public class GuidePagerAdapterTest {

    @Test
    public void buttonsTellTheListener() {
        List<String> calls = new ArrayList<>();
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        adapter.setOnGuideClickListener(new GuidePagerAdapter.OnGuideClickListener() {
            @Override
            public void onPreviousClick(View v, int position) {
                calls.add("previous " + position);
            }

            @Override
            public void onNextClick(View v, int position) {
                calls.add("next " + position);
            }

            @Override
            public void onFinishClick() {
                calls.add("finish");
            }
        });
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

        View first = (View) adapter.instantiateItem(container, 0);
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_guide_previous).getVisibility());
        first.findViewById(R.id.tv_guide_next).performClick();
        View last = (View) adapter.instantiateItem(container, adapter.getCount() - 1);
        assertEquals(View.GONE, last.findViewById(R.id.tv_guide_next).getVisibility());
        last.findViewById(R.id.tv_guide_previous).performClick();
        last.findViewById(R.id.tv_guide_finish).performClick();

        assertEquals(List.of("next 0", "previous " + (adapter.getCount() - 1), "finish"), calls);
    }
}
