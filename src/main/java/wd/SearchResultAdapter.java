/*
 * Shows paged search results, each row with highlighted matches or a matched tag depending on the
 * keyword, plus an end marker on the last row once no more pages remain. setResults replaces the
 * list and stores keyword, page and hasMore, appendResults adds a later page, and clear resets
 * list, keyword and page. onBindViewHolder works out whether a row is the last one and passes
 * hasMore, and the holder uses both to pick the divider or the end marker. Taps are forwarded to
 * the listener if one is set.
 */
package wd;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.app_chapters.ChaptersApp;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.search_chapters.bean.SearchBookBean;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.util.HighlightUtils;
import app.util.TextJoiner;

public class SearchResultAdapter extends RecyclerView.Adapter{

    public List<SearchBookBean> results = new ArrayList<>();
    /**
     * Kept as given, so a leading '#' stays and bind uses it to choose tag mode.
     */
    public String keyword;
    /**
     * Set by setResults and reset to 0 by clear; appendResults leaves it unchanged.
     */
    public int page;
    /**
     * Decides whether the last row shows a divider (more to come) or the end marker.
     */
    public boolean hasMore;
    public SearchResultListener listener;

    public void appendResults(List<SearchBookBean> list, boolean hasMore){
        // An empty last page adds nothing but still ends paging, so the last row shows the end
        // marker. keyword and page stay as setResults or clear left them.
        this.hasMore = hasMore;
        if (CollectionUtils.isNotEmpty(list)){
            results.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty list changes nothing at all: keyword, page, hasMore and the old rows all
     * stay, so an empty search cannot empty the screen through this method; clear does that.
     */
    public void setResults(String keyword, int page, List<SearchBookBean> list, boolean hasMore){
        if (CollectionUtils.isNotEmpty(list)){
            this.hasMore = hasMore;
            this.keyword = keyword;
            this.page = page;
            results.clear();
            results.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * hasMore is left as it was; the next setResults or appendResults sets it.
     */
    public void clear(){
        this.page = 0;
        this.keyword = "";
        results.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 10 results only position 9 is last. Because appends call notifyDataSetChanged, the
        // former last row is rebound and loses its end marker.
        boolean isLast = position == results.size()-1;
        SearchResultHolder resultHolder = (SearchResultHolder)holder;
        resultHolder.bind(position, results.get(position), keyword, isLast, hasMore,listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.chapters_item_search_result, parent, false);
        return new SearchResultHolder(view);
    }

    public static class SearchResultHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView introView;
        public TextView stateView;
        public TextView typesView;
        public TextView scoreView;
        public ImageView coverView;
        public ImageView scoreIconView;
        public View dividerView;
        public View endView;

        public SearchResultHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            introView = itemView.findViewById(R.id.tv_intro);
            stateView = itemView.findViewById(R.id.tv_state);
            typesView = itemView.findViewById(R.id.tv_types);
            scoreView = itemView.findViewById(R.id.tv_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            scoreIconView = itemView.findViewById(R.id.iv_count);
            dividerView = itemView.findViewById(R.id.line);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(int position, SearchBookBean bean, String keyword, boolean isLast, boolean hasMore, SearchResultListener listener){
            // The types are joined with '·' as separator; this string is the fallback line for the
            // type view.
            String typeStr = TextJoiner.join(bean.getTypes(), '·');

            // No keyword: plain name and types in grey, and the type line is hidden when there are
            // no types.
            if(TextUtils.isEmpty(keyword)){
                nameView.setText(bean.getBookName());
                typesView.setText(typeStr);
                typesView.setTextColor(Color.parseColor("#818181"));
                typesView.setVisibility(TextUtils.isEmpty(typeStr) ? View.GONE : View.VISIBLE);
            }else{
                // A '#' keyword is a tag search: show the matching type or tag instead of highlighting
                if (keyword.startsWith("#")) {
                    nameView.setText(bean.getBookName());
                    // matchTag gets the keyword without its '#'.
                    String keywordStr = matchTag(bean, keyword.substring(1), typeStr);
                    typesView.setText(keywordStr);
                    typesView.setTextColor(ContextCompat.getColor(ChaptersApp.getAppContext(), R.color.chapters_tab_text_main));
                    // Tag mode always shows the type line, even when matchTag falls back to an
                    // empty joined string.
                    typesView.setVisibility(View.VISIBLE);
                } else {
                    // Ordinary keyword: the match is colored in both the name and the joined
                    // types.
                    CharSequence nameStr = HighlightUtils.highlight(bean.getBookName(), keyword, ContextCompat.getColor(nameView.getContext(), R.color.chapters_tab_text_main));
                    nameView.setText(nameStr);

                    CharSequence typeStr1 = HighlightUtils.highlight(typeStr, keyword, ContextCompat.getColor(typesView.getContext(), R.color.chapters_tab_text_main));
                    typesView.setText(typeStr1);
                    typesView.setTextColor(Color.parseColor("#818181"));
                    typesView.setVisibility(TextUtils.isEmpty(typeStr) ? View.GONE : View.VISIBLE);
                }
            }
            introView.setText(bean.getIntro());

            // State 0 shows the fixed text "Completed"; any other value shows the on-going string
            // resource.
            stateView.setText(bean.getState() == 0 ? "Completed" : Utils.getApp().getString(R.string.chapters_on_going));

            scoreView.setText(bean.getScore());
            ChapterImageLoader.loadLocalImage(scoreIconView, "chapters_ic_star_score");

            Glide.with(coverView.getContext())
                    .load(bean.getCover())
                    .placeholder(R.drawable.chapters_cover_default_img)
                    .error(R.drawable.chapters_cover_default_img)
                    .into(coverView);

            // The last item shows the divider while more pages follow, otherwise the end marker
            if (isLast){
                // On the last row, hasMore true shows the divider and hides the end marker, and
                // hasMore false does the reverse.
                dividerView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                endView.setVisibility(!hasMore ? View.VISIBLE : View.GONE);
            }else {
                // Non-last rows always reset both views, since a recycled holder may have been the
                // last row before.
                dividerView.setVisibility(View.VISIBLE);
                endView.setVisibility(View.GONE);
            }
            // The handler is replaced on every bind so it reports this row's position and bean.
            itemView.setOnClickListener(v -> notifyResultClick(listener, position, bean, v));
        }

        /**
         * Returns the first type containing the keyword, else the first non-empty tag name
         * containing it, else the given fallback string. Matching is case-sensitive
         * String.contains; for example keyword "love" with types ["Romance"] and a tag "lovers"
         * returns "lovers". getTypes and getTags must not be null, since both are iterated
         * directly.
         */
        public final String matchTag(SearchBookBean bean, String keyword, String orignal){

            List<String> types = bean.getTypes();
            for (String s: types){
                if (s.contains(keyword)){
                    return s;
                }
            }

            List<SearchBookBean.Tag> tags = bean.getTags();
            for (SearchBookBean.Tag tag: tags){
                String typeName = tag.getTagName();
                if (!TextUtils.isEmpty(typeName) && typeName.contains(keyword)){
                    return typeName;
                }
            }
            return orignal;
        }

        /**
         * The view argument is not passed on; only position and bean reach the listener.
         */
        public static void notifyResultClick(SearchResultListener listener, int position, SearchBookBean bean, View view){
            if (listener != null){
                listener.onResultClick(position, bean);
            }
        }
    }

    public interface SearchResultListener{
        void onResultClick(int position, SearchBookBean bean);
    }
}
