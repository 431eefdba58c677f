/*
 * Lists genre entries, each with a name on a colored background and a cover, in a horizontal or
 * vertical arrangement chosen at construction together with the row layout. setGenres replaces the
 * list and redraws. bindItem colors each row from a five-color cycle and pads the first two
 * positions and the last one according to orientation. Clicks go to OnItemClickListener.
 */
package app.banner;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类内容
 *
 */
public class GenreAdapter extends RecyclerView.Adapter {

    /**
     * Indexed with position % 5, so it must keep exactly five entries.
     */
    public int[] colors = new int[]{
            Color.parseColor("#C99C2727"),
            Color.parseColor("#C988279C"),
            Color.parseColor("#C9185E41"),
            Color.parseColor("#C927519C"),
            Color.parseColor("#C9784217")
    };

    public List genres;
    public OnItemClickListener onItemClickListener;
    public boolean horizontal;
    /**
     * 20dp when horizontal and 17.5dp otherwise, converted to pixels once.
     */
    public int itemSpacing;
    public int layoutResId;

    public GenreAdapter(boolean horizontal, int layoutResId) {
        this.horizontal = horizontal;
        this.layoutResId = layoutResId;
        genres = new ArrayList<>();

        if (horizontal) {
            itemSpacing = com.blankj.utilcode.util.SizeUtils.dp2px(20.0f);
        } else {
            itemSpacing = com.blankj.utilcode.util.SizeUtils.dp2px(17.5f);
        }
    }

    @NonNull
    @Override
    public GenreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the layout id given to the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((GenreViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return genres == null ? 0 : genres.size();
    }

    public void bindItem(GenreViewHolder holder, int position) {
        DiscoverModel.Items.GenresList data = (DiscoverModel.Items.GenresList) this.genres.get(position);
        // Colors cycle by position: position 6 takes colors[1].
        holder.bind(data, colors[position % 5]);
        // For 5 horizontal items at 20dp, positions 0 and 1 get half the spacing, 10dp, on top,
        // position 4 gets 20dp at the bottom, and 2 and 3 get none; the vertical case pads left
        // and right instead. With only 2 items both take this first branch, so neither gets the
        // end padding.
        if (position <= 1) {
            if (horizontal) {
                holder.itemView.setPadding(0, itemSpacing / 2, 0, 0);
            } else {
                holder.itemView.setPadding(itemSpacing, 0, 0, 0);
            }
        } else if (position >= (getItemCount() - 1)) {
            if (horizontal) {
                holder.itemView.setPadding(0, 0, 0, itemSpacing);
            } else {
                holder.itemView.setPadding(0, 0, itemSpacing, 0);
            }
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        // Captures this bind's position and genre.
        holder.itemView.setOnClickListener(v -> onItemClick(position, data, v));
    }

    /**
     * 设置数据
     *
     * @param items
     */
    public void setGenres(List items) {
        // Contents are copied, so the caller's list is not kept.
        this.genres.clear();
        this.genres.addAll(items);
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
     * @param genre
     * @param v
     */
    private void onItemClick(int position, DiscoverModel.Items.GenresList genre, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, genre);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, DiscoverModel.Items.GenresList data);
    }

    public static class GenreViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivCover;

        public GenreViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivCover = itemView.findViewById(R.id.iv_cover);
        }

        /**
         * The background is set on every bind because a recycled row may carry another position's
         * color.
         */
        public void bind(DiscoverModel.Items.GenresList data, int color) {
            tvName.setText(data.getName());
            tvName.setBackgroundColor(color);
            com.bumptech.glide.Glide.with(ivCover.getContext())
                    .load(data.getCover())
                    .into(ivCover);
        }
    }
}
