package chapters.adapter;

import androidx.annotation.NonNull;

import com.teltavik.chapters.page_chapters.book_chapters.bean.RootRecommendBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.SecondRecommendBean;

import java.util.List;

public class RecommendAdapter extends r4.a_2<u4.b_2> {

    /**
     * The two providers report h() of 0 and 1, matching the values v0 returns.
     */
    public RecommendAdapter() {
        y0(new RootRecommendProvider());
        y0(new SecondRecommendProvider());
    }

    @Override
    public int v0(@NonNull List<? extends u4.b_2> data, int position) {
        u4.b_2 data1 = data.get(position);
        if (data1 instanceof RootRecommendBean) {
            return 0;
        } else if (data1 instanceof SecondRecommendBean) {
            return 1;
        }
        // No provider here reports -1, so only the two bean types are expected.
        return -1;
    }
}
