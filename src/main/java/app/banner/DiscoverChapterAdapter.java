/*
 * Lists DiscoverItemBean books in a RecyclerView with name, intro, state, score and cover, and
 * shows an end marker under the last row once no more pages remain. Callers either replace the
 * list with setItems or append a page with appendItems; both record whether more data follows and
 * redraw every row. Row clicks go to OnItemClickListener with the position and bean.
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
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类详情 - 书籍列表
 *
 */
public class DiscoverChapterAdapter extends RecyclerView.Adapter {

    /**
     * Final and never null; contents change only through setItems and appendItems, and every
     * element is cast to DiscoverItemBean on bind.
     */
    public final List items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * Read by ItemViewHolder.bind to decide whether the last row shows the end marker.
     */
    public boolean hasMore;

    /**
     * One shared placeholder and error drawable for every cover load.
     */
    public final com.bumptech.glide.request.RequestOptions requestOptions =
            (com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.chapters_cover_default_img))
                    .error(R.drawable.chapters_cover_default_img);

    /**
     * 追加数据
     *
     * @param items
     */
    public void appendItems(List items, boolean hasMore) {
        this.hasMore = hasMore;
        // Existing rows stay, and the whole list is redrawn, so the end marker moves to the new
        // last row and follows the new hasMore.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param items
     */
    public void setItems(List items, boolean hasMore) {
        this.hasMore = hasMore;
        // An empty list clears the adapter, and getItemCount then returns 0.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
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
     */
    private void onItemClick(int position, DiscoverItemBean data, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, data);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.chapters_item_classify_detail, parent, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void bindItem(ItemViewHolder holder, int position) {
        DiscoverItemBean data = (DiscoverItemBean) this.items.get(position);
        holder.bind(position, data, requestOptions);
        // The click handler keeps the position and bean of this bind; the clicked view is not
        // passed on to the listener.
        holder.itemView.setOnClickListener(v -> onItemClick(position, data, v));
    }

    /**
     * Not static, because bind reads the enclosing adapter's items and hasMore.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvIntro;
        public TextView tvState;
        public TextView tvCount;
        public ImageView ivCover;
        public ImageView ivCountIcon;
        public View endView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            tvState = itemView.findViewById(R.id.tv_state);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivCountIcon = itemView.findViewById(R.id.iv_count);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(int position, DiscoverItemBean data, com.bumptech.glide.request.RequestOptions options) {
            tvName.setText(data.getBookName());
            tvIntro.setText(data.getIntro());
            tvState.setText(data.getStateName());
            tvCount.setText(data.getScore());
            // The star icon is loaded by resource name for every row.
            ChapterImageLoader.loadLocalImage(ivCountIcon, "chapters_ic_star_score");
            com.bumptech.glide.Glide.with(ivCover.getContext())
                    .load(data.getCover())
                    .apply(options)
                    .into(ivCover);
            // Only the last position can show the marker: with 10 items and hasMore false, row 9
            // shows it and rows 0 to 8 hide it; with hasMore true every row hides it.
            if (position == (items.size() - 1)) {
                endView.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            } else {
                endView.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, DiscoverItemBean data);
    }
}
