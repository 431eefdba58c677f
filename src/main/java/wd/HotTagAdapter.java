/*
 * Shows a list of tag chips in which the first two are styled as hot, with a fire icon, accent
 * text color and hot background. setItems replaces the whole list and redraws it. Each bind styles
 * the chip by its position and attaches a click handler that passes the position and item to the
 * HotTagListener when one is set.
 */
package wd;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.app_chapters.ChaptersApp;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class HotTagAdapter extends RecyclerView.Adapter{

    public HotTagListener listener;
    /**
     * Adapter-owned list; setItems clears and refills it instead of keeping the caller's list.
     */
    public List<DiscoverModel.Items.InnerItems> items = new ArrayList<>();

    /**
     * The argument must not be null, since ArrayList.addAll throws NullPointerException on null;
     * DiscoverAdapter passes its own hotTags list, which is never null.
     */
    public void setItems(List<DiscoverModel.Items.InnerItems> items) {
        this.items.clear();;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(HotTagListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscoverModel.Items.InnerItems item = items.get(position);
        HotTagHolder hotTagHolder = (HotTagHolder) holder;
        hotTagHolder.bind(position, item);
        // The click handler is set again on every bind so a recycled holder reports its current
        // position and item, not those of an earlier row.
        hotTagHolder.itemView.setOnClickListener(v -> onItemClicked(position, item, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.chapters_item_search_hot_tag, parent, false);
        return new HotTagHolder(view);
    }

    private void onItemClicked(int position, DiscoverModel.Items.InnerItems item, View view){
        if (listener != null){
            listener.onTagClick(position, item);
        }
    }

    public static class HotTagHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public ImageView hotIcon;

        public HotTagHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            hotIcon = itemView.findViewById(R.id.iv_hot);
            // The fire icon image is loaded once per holder; bind only toggles its visibility.
            ChapterImageLoader.loadLocalImage(hotIcon, "chapters_ic_fire");
        }

        // The first two tags are highlighted as "hot"
        public void bind(int position, DiscoverModel.Items.InnerItems item){
            // Positions 0 and 1 are hot; with 5 tags, chips 0 and 1 get the icon and hot
            // background while 2 to 4 look normal. Both branches set icon, color and background
            // because recycled holders keep their last styling.
            if (position <= 1){
                hotIcon.setVisibility(View.VISIBLE);
                nameView.setTextColor(ContextCompat.getColor(ChaptersApp.getAppContext(), R.color.chapters_tab_text_main));
                itemView.setBackgroundResource(R.drawable.chapters_bg_search_tag_hot);
            }else{
                hotIcon.setVisibility(View.GONE);
                nameView.setTextColor(Color.parseColor("#292828"));
                itemView.setBackgroundResource(R.drawable.chapters_bg_search_tag_normal);
            }
            // The chip label comes from getBookName of the item.
            nameView.setText(item.getBookName());
        }

    }

    public interface HotTagListener{
        void onTagClick(int position, DiscoverModel.Items.InnerItems item);
    }
}
