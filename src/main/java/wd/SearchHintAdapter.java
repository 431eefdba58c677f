/*
 * Lists search suggestions and colors where the typed keyword appears in each. updateHints stores
 * the keyword and replaces the suggestion list, and clear empties both. Each bind passes the
 * stored keyword to the holder, which highlights it through HighlightUtils or shows plain text
 * when the keyword is empty, and taps are forwarded to the listener if one is set.
 */
package wd;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.search_chapters.bean.SearchHintBean;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.util.HighlightUtils;

public class SearchHintAdapter extends RecyclerView.Adapter{

    public List<SearchHintBean> hints = new ArrayList<>();
    public String keyword;
    public SearchHintListener listener;

    // A leading '#' marks a tag search; it is stripped before highlighting
    public void updateHints(String keyword, List<SearchHintBean> list){
        // For example "#romance" is stored as "romance", and "#" alone becomes an empty keyword
        // that shows plain text. A null or empty keyword is stored unchanged.
        if (!TextUtils.isEmpty(keyword) && keyword.startsWith("#")){
            this.keyword = keyword.substring(1);
        }else{
            this.keyword = keyword;
        }
        hints.clear();
        // The list must not be null, since addAll on null throws NullPointerException.
        hints.addAll(list);
        notifyDataSetChanged();
    }

    public void clear(){
        // An empty keyword makes every row bind as plain text.
        this.keyword = "";
        hints.clear();
        notifyDataSetChanged();
    }

    public void setListener(SearchHintListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return hints.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHintBean bean = hints.get(position);
        SearchHintHolder hintHolder = (SearchHintHolder) holder;
        hintHolder.bind(position, bean, keyword);
        // Re-set on every bind so a recycled holder reports the position and bean it now shows.
        hintHolder.itemView.setOnClickListener(view -> onHintClicked(position, bean, view));
    }

    private void onHintClicked(int position, SearchHintBean bean, View view){
        if (listener != null){
            listener.onHintClick(position, bean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.chapters_item_search_hint, parent, false);
        return new SearchHintHolder(view);
    }

    public static class SearchHintHolder extends RecyclerView.ViewHolder {

        public TextView hintView;

        public SearchHintHolder(View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.tv_hint);
        }

        public void bind(int position, SearchHintBean bean, String keyword){
            // Null or empty keyword skips highlighting and shows the suggestion as plain text.
            if(TextUtils.isEmpty(keyword)){
                hintView.setText(bean.getKeyWord());
            }else{
                // Occurrences of the keyword are colored with the accent color read from the
                // view's context.
                CharSequence charSequence = HighlightUtils.highlight(bean.getKeyWord(), keyword, ContextCompat.getColor(hintView.getContext(), R.color.chapters_tab_text_main));
                hintView.setText(charSequence);
            }

        }
    }

    public interface SearchHintListener{
        void onHintClick(int position, SearchHintBean bean);
    }

}
