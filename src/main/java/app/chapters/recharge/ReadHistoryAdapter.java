/*
 * Lists reading history entries with a cover, book name, progress and relative read time.
 * addItems, replaceItems, remove and clear change the items list, and each then redraws the whole
 * list. onBindViewHolder casts the holder and goes through bindItem, which sets padding, fills the
 * row through the holder's bind and attaches a click handler. That handler forwards the row's
 * position and bean to the registered OnItemClickListener. Time labels use the first band that
 * matches, from under a minute up to earlier years.
 */
package app.chapters.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.DateUtils;

/**
 * 阅读历史列表适配器
 */
public class ReadHistoryAdapter extends RecyclerView.Adapter {
    /**
     * 适配器的数据源
     */
    public final List items = new ArrayList<>();
    /**
     * 项目之间的Padding
     */
    public final int itemPadding;
    /**
     * 项目点击事件的监听器
     */
    public OnItemClickListener listener;

    /**
     * The dp value is converted to pixels once here, so each bind reuses it.
     */
    public ReadHistoryAdapter() {
        itemPadding = com.blankj.utilcode.util.SizeUtils.dp2px(5.0f);

    }

    @Override
    public ReadHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapters_item_read_history, parent, false);
        return new ReadHistoryViewHolder(view);
    }

    public void bindItem(final ReadHistoryViewHolder holder, final int position) {
        final View itemView = holder.itemView;
        // With itemPadding at 5dp, each row gets 15dp above, 5dp below and no side padding.
        itemView.setPadding(0, itemPadding * 3, 0, itemPadding);
        final ReadHistoryBean item = (ReadHistoryBean) items.get(position);
        holder.bind(item, position);
        // The handler is replaced on each bind, so it carries the position and bean from the row's
        // latest binding.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, item, v));
    }

    private void onItemClicked(int position, ReadHistoryBean data, View v) {
        // Clicks are ignored while no listener is set.
        if (listener != null) listener.onItemClick(position, data);
    }

    /**
     * Uses the same cast as binding. A position outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public ReadHistoryBean getItem(int position) {
        return (ReadHistoryBean) items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addItems(List items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose getId matches, then stops. The iterator's own remove
     * allows changing the list mid-walk without ConcurrentModificationException. If nothing
     * matches, the list is unchanged but still redrawn.
     */
    public void remove(int id) {
        final Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            ReadHistoryBean next = (ReadHistoryBean) iterator.next();
            if (next.getId() == id) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((ReadHistoryViewHolder) holder), position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class ReadHistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * 加载封面图片的视图
         */
        public ImageView coverView;
        /**
         * 显示书名的视图
         */
        public TextView nameView;
        /**
         * 显示读书日期的视图
         */
        public TextView timeView;
        /**
         * 当前进度
         */
        public TextView progressView;

        public ReadHistoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            coverView = itemView.findViewById(R.id.iv_cover);
            progressView = itemView.findViewById(R.id.tv_progress);
        }

        public void bind(ReadHistoryBean bean, int position) {
            // Glide shows the default cover while loading and also when the load fails.
            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(bean.getCover())
                    .placeholder(R.drawable.chapters_cover_default_img)
                    .error(R.drawable.chapters_cover_default_img)
                    .into(coverView);
            nameView.setText(bean.getBookName());

            // The finished label needs all three conditions. Otherwise progress shows as progress
            // over chapter, for example "12/40" for progress 12 of 40 chapters.
            if (bean.getChapter() == bean.getProgress() && bean.getPercent() == 1 && bean.getState() == 0) {
                progressView.setText(Utils.getApp().getResources().getString(R.string.chapters_have_finish_read));
            } else {
                progressView.setText(bean.getProgress() + "/" + bean.getChapter());
            }

            // recentTime is the elapsed milliseconds since the read. Bands are tested in order and
            // the first match wins. A time in the future gives a negative value and falls into
            // "just now".
            final long recentTime = System.currentTimeMillis() - bean.getTime();
            if (recentTime < TimeUnit.MINUTES.toMillis(1)) {  // 最近1分钟内
                timeView.setText(R.string.chapters_just_now);
            } else if (recentTime < TimeUnit.HOURS.toMillis(1)) { // 一小时内
                // Integer division floors the minutes, so 150,000 ms shows 2 minutes.
                timeView.setText(Utils.getApp().getString(R.string.chapters_n_minutes_ago, recentTime / TimeUnit.MINUTES.toMillis(1)));
            } else if (DateUtils.isToday(bean.getTime())) { // 是今天
                // This band is reached only after a full hour has passed on the same day. For
                // example, 5,400,000 ms floors to 1 hour.
                timeView.setText(Utils.getApp().getString(R.string.chapters_n_hours_ago, recentTime / TimeUnit.HOURS.toMillis(1)));
            } else if (DateUtils.isYesterday(bean.getTime())) { // 是昨天
                // Yesterday's entries show the clock time of the read, not an elapsed count.
                timeView.setText(Utils.getApp().getString(R.string.chapters_yesterday_s, DateUtils.formatTime(bean.getTime())));
            } else if (DateUtils.isThisYear(bean.getTime())) { // 今年
                // Entries from this year show the month abbreviation, day and time. Older entries
                // also add the year.
                timeView.setText(DateUtils.getMonthAbbr(bean.getTime()) + " " + DateUtils.formatDate(bean.getTime(), "dd HH:mm"));
            } else { // 以前
                timeView.setText(DateUtils.getMonthAbbr(bean.getTime()) + " " + DateUtils.formatDate(bean.getTime(), "dd，yyyy HH:mm"));
            }

        }
    }

    /**
     * 项目点击事件的监听器
     */
    public interface OnItemClickListener {
        /**
         * 点击项目时调用的方法
         *
         * @param position 编号
         * @param data     数据
         */
        void onItemClick(int position, ReadHistoryBean data);
    }
}
