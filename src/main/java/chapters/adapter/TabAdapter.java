/*
 * Holds its own list of genre tags and one selected index; setData and setSelectedCid pick the
 * index by cid, setSelectedPosition by position, and each change redraws every row so only the
 * selected row shows the bold main colour. Taps are passed on to the listener without moving the
 * selection.
 */
package chapters.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.genres_chapters.bean.GenresTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页左侧的标签列表，选中的一项高亮。
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    /**
     * setData copies the caller's elements into this list, so later changes to the caller's list
     * do not reach the adapter.
     */
    public List<GenresTagBean> items = new ArrayList<>();
    public int selectedPosition = 0;
    public OnItemClickListener onItemClickListener;

    /**
     * Replaces the tags and selects the one with selectedCid, or the first when none has it.
     */
    public void setData(int selectedCid, List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        setSelectedCid(selectedCid);
    }

    public void setSelectedCid(int cid) {
        // There is no break: with duplicate cids the last match wins, and with no match, or no
        // items, the index falls back to 0.
        selectedPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCid() == cid) {
                selectedPosition = i;
            }
        }
        // A full refresh is needed because both the old and the new selected rows must be rebound.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // No range check here; a position outside items highlights no row.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapters_item_genres_tab, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        GenresTagBean item = items.get(position);
        holder.bind(item, position == selectedPosition);
        // The tap reports the position bound here; the host has to call setSelectedPosition to
        // move the highlight.
        holder.itemView.setOnClickListener(v -> onItemClick(position, item));
    }

    private void onItemClick(int position, GenresTagBean item) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        public void bind(GenresTagBean item, boolean selected) {
            tvName.setText(item.getName());
            // Selected state, colour and bold face are all reset on each bind, since holders are
            // reused for other rows.
            tvName.setSelected(selected);
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(),
                    selected ? R.color.chapters_tab_text_main : R.color.chapters_genres_tab_normal));
            tvName.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, GenresTagBean item);
    }
}
