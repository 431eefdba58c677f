/*
 * Shows the child books of a hot section on the discover page, each with a cover, a name and
 * either a read count or a score. setItems replaces the list together with the showReadCount flag
 * and redraws. bindItem pads the first two positions at the start edge and the last two at the end
 * edge, and clicks go to OnItemClickListener with the position and item. getItem gives
 * bounds-checked access to the same list.
 */
package app.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页热门区块子列表
 *
 */
public class DiscoverSectionAdapter extends RecyclerView.Adapter {


    /**
     * Every element is cast to DiscoverModel.Items.InnerItems when bound.
     */
    public List items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * Applies to every row; it chooses between the eye icon with the read count and the star icon
     * with the score.
     */
    public boolean showReadCount;
    /**
     * Edge padding in pixels, converted once from 13.5dp in the constructor.
     */
    public int itemPadding;

    public final com.bumptech.glide.request.RequestOptions requestOptions =
            (com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.chapters_cover_default_img))
                    .error(R.drawable.chapters_cover_default_img);

    public DiscoverSectionAdapter() {
        this.itemPadding = com.blankj.utilcode.util.SizeUtils.dp2px(13.5f);
    }

    @NonNull
    @Override
    public HotChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapters_item_discover_section_hot_child, parent, false);
        return new HotChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((HotChildViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Reports 0 if the public items field has been set to null.
        return this.items == null ? 0 : this.items.size();
    }

    public void bindItem(HotChildViewHolder holder, int position) {
        DiscoverModel.Items.InnerItems data = (DiscoverModel.Items.InnerItems) this.items.get(position);
        holder.bind(data, showReadCount, requestOptions);

        // The branches are checked in order, so small lists favor the start edge: with 6 items,
        // positions 0 and 1 get left padding, 4 and 5 right padding, and 2 and 3 none; with 3
        // items, 0 and 1 get left padding and only 2 gets right padding.
        if (position <= 1) {
            holder.itemView.setPadding(itemPadding, 0, 0, 0);
        } else if (position >= (getItemCount() - 2)) {
            holder.itemView.setPadding(0, 0, itemPadding, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        // Captures this bind's position and item.
        holder.itemView.setOnClickListener(v -> onItemClick(position, data, v));
    }

    /**
     * 设置数据
     *
     * @param showReadCount 为 true 时展示阅读数，否则展示评分
     * @param items
     */
    public void setItems(boolean showReadCount, List items) {
        this.showReadCount = showReadCount;
        // The caller's list is copied into the existing one, so later changes to it do not reach
        // the adapter.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 获取指定位置的数据，越界时返回 null
     *
     * @param index
     * @return
     */
    public DiscoverModel.Items.InnerItems getItem(int index) {
        // Covers both ends of the range: -1 and size() return null instead of throwing.
        if (index >= items.size() || index < 0) return null;
        return (DiscoverModel.Items.InnerItems) items.get(index);
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 点击Item
     *
     * @param position
     * @param data
     * @param v
     */
    private void onItemClick(int position, DiscoverModel.Items.InnerItems data, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, data);
        }
    }

    /**
     * Static, so everything it shows comes in through bind's arguments.
     */
    public static class HotChildViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvCount;
        public ImageView ivCover;
        public ImageView ivCountIcon;

        public HotChildViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivCountIcon = itemView.findViewById(R.id.iv_count);
        }

        public void bind(DiscoverModel.Items.InnerItems data, boolean showReadCount,
                         com.bumptech.glide.request.RequestOptions requestOptions) {
            com.bumptech.glide.Glide.with(ivCover.getContext())
                    .load(data.getCover())
                    .apply(requestOptions)
                    .into(ivCover);

            tvName.setText(data.getBookName());
            // The icon is set again on each bind because a recycled view may have shown the other
            // mode.
            if (showReadCount) {
                ChapterImageLoader.loadLocalImage(ivCountIcon, "chapters_ic_eye_see_num");
                tvCount.setText(data.getNowReadCount());
            } else {
                ChapterImageLoader.loadLocalImage(ivCountIcon, "chapters_ic_star_score");
                tvCount.setText(data.getScore());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, DiscoverModel.Items.InnerItems data);
    }
}
