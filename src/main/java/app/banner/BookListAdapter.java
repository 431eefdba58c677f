/*
 * Shows a list of books, each row with a cover, name, completion state, category tag, intro, and
 * either a read count or a score. Data comes in through replaceItems or appendItems, which also
 * record endReached. onBindViewHolder hands each row to the inner holder, which reads the
 * adapter's items, showReadCount, coverOptions and endReached. Row clicks go to the listener set
 * through setOnItemClickListener.
 */
package app.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.ColumnBookInfo;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/** 列表适配器
 *
 */
public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookListViewHolder>{

    /**
     * Receives row clicks; it may stay null, and clicks are then ignored.
     */
    public OnBookClickListener listener;

    // 封面图默认样式
    public RequestOptions coverOptions =
            new RequestOptions()
                    .placeholder(R.drawable.chapters_cover_default_img)
                    .error(R.drawable.chapters_cover_default_img);

    // 是否显示阅读次数
    public boolean showReadCount;

    /**
     * Set by replaceItems and appendItems. When false, the last row shows its end view; when true,
     * the last row hides it.
     */
    public boolean endReached;

    /**
     * Both update methods clear or add into this same list instance rather than replacing it.
     */
    public List<ColumnBookInfo.ColumnBookItem> items;

    /**
     * showReadCount is fixed for the adapter's life. With true, every row shows the eye icon and
     * read count; with false, the star icon and score.
     */
    public BookListAdapter(boolean showReadCount) {
        this.showReadCount = showReadCount;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Counts zero if the public field has been set to null.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public BookListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies layout params.
        View itemView = inflater.inflate(R.layout.chapters_item_discover_list, parent, false);
        return new BookListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BookListViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BookListViewHolder holder, int position) {
        final int itemPos = position;
        // The position and item are captured at bind time, so a click reports what this binding
        // showed.
        final ColumnBookInfo.ColumnBookItem bookItem = items.get(itemPos);
        holder.bind(itemPos, bookItem);
        // Holders are recycled, so this replaces the click listener left from the row's earlier
        // binding.
        holder.itemView.setOnClickListener(v -> onItemClick(itemPos, bookItem, v));
    }

    private void onItemClick(int position, ColumnBookInfo.ColumnBookItem bookInfo, View v) {
        if (listener != null) {
            listener.onItemClick(position, bookInfo);
        }
    }

    public void setOnItemClickListener(OnBookClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置新数据(刷新)
     */
    public void replaceItems(List<ColumnBookInfo.ColumnBookItem> items, boolean endReached) {
        // endReached is stored before the refresh so that the rebinding that follows sees the new
        // value.
        this.endReached = endReached;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 追加新数据
     */
    public void appendItems(List<ColumnBookInfo.ColumnBookItem> items, boolean endReached) {
        this.endReached = endReached;
        // After an append, the previous last row is no longer last, and the full refresh rebinds
        // it. For example, with 10 rows plus 10 appended, row 9 hides its end view and row 19
        // shows it unless endReached is true.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface OnBookClickListener {
        void onItemClick(int position, ColumnBookInfo.ColumnBookItem bookInfo);
    }

    /**
     * Non-static so that bind can read the adapter's items, endReached, showReadCount and
     * coverOptions.
     */
    public class BookListViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        public TextView nameView;
        public TextView countView;
        public ImageView countIcon;
        public TextView stateView;
        public TextView typesView;
        public TextView introView;
        public View endView;

        public BookListViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_count);
            countIcon = itemView.findViewById(R.id.iv_count);
            stateView = itemView.findViewById(R.id.tv_state);
            typesView = itemView.findViewById(R.id.tv_types);
            introView = itemView.findViewById(R.id.tv_intro);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(int position, ColumnBookInfo.ColumnBookItem item){
            // coverOptions shows the default cover while loading and when the load fails.
            Glide.with(itemView.getContext())
                    .load(item.getCover())
                    .apply(coverOptions)
                    .into(coverView);
            nameView.setText(item.getBookName());
            // State 0 shows "Completed"; any other value shows the on-going string resource.
            if (item.getState() == 0) {
                stateView.setText("Completed");
            } else {
                stateView.setText(Utils.getApp().getString(R.string.chapters_on_going));
            }
            // A category "Horror" becomes "# Horror".
            typesView.setText(String.format("# %s", item.getCategory()));

            if (showReadCount) {
                ChapterImageLoader.loadLocalImage(countIcon, "chapters_ic_eye_see_num");
                countView.setText(item.getNowReadCount());
            } else {
                ChapterImageLoader.loadLocalImage(countIcon, "chapters_ic_star_score");
                countView.setText(item.getScore());
            }
            introView.setText(item.getIntro().trim());

            // The end view belongs only to the last row. With 5 items, only position 4 can show
            // it, and only while endReached is false.
            if (position == items.size() - 1) {
                // 底部
                endView.setVisibility(endReached ? View.GONE : View.VISIBLE);
            } else {
                // 非底部
                endView.setVisibility(View.GONE);
            }
        }
    }
}
