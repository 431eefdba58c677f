/*
 * Wraps another RecyclerView adapter and, while showFooter is set, appends one end-of-list row
 * after the wrapped rows. Counts, view types, view creation and binding for every other position
 * go to the wrapped adapter. The footer uses view type 1001 and its own layout, and it is never
 * bound.
 */
package chapters.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;

/**
 * 包装适配器，可在列表末尾追加结束项
 *
 */
public class LoadMoreAdapter extends RecyclerView.Adapter {

    public boolean showFooter;
    public RecyclerView.Adapter wrapped;

    public LoadMoreAdapter(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount() {
        // With 10 wrapped items and showFooter true the count is 11, and position 10 is the
        // footer.
        int count = wrapped.getItemCount();
        if (showFooter) {
            return count + 1;
        } else {
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1001 为结束项的类型
        if (showFooter && position == getItemCount() - 1) {
            return 1001;
        } else {
            // If the wrapped adapter itself returned 1001, those rows would be treated as the
            // footer.
            return wrapped.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1001) {
            // pass
        } else {
            // Positions pass through unchanged, which holds because the footer is always last.
            wrapped.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1001) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chapters_layout_common_recycler_end, parent, false);
            return new FooterViewHolder(view);
        } else {
            return wrapped.onCreateViewHolder(parent, viewType);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
