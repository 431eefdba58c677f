/*
 * Shows a row of book covers for the special discover section. setItems copies a new list into the
 * adapter's own list and refreshes. Each bind loads the cover through the static holder and sets
 * start and end margins from the item's position, so the outer edges get wider spacing than the
 * gaps between covers. Clicks go to the listener if one is set.
 */
package app.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/** 特殊子视图适配器
 *
 */
public class SpecialChildAdapter extends RecyclerView.Adapter<SpecialChildAdapter.SpecialChildViewHolder> {

    /**
     * Filled only through setItems, which clears and refills this same instance.
     */
    public List<DiscoverModel.Items.InnerItems> items = new ArrayList<>();

    public OnSpecialChildClickListener listener;

    /**
     * The outer edges get 15 dp and each side between covers gets 5 dp, so two neighboring covers
     * sit 10 dp apart.
     */
    public final int edgeMargin = SizeUtils.dp2px(15f);
    public final int itemMargin = SizeUtils.dp2px(5f);

    public RequestOptions coverOptions =
            new RequestOptions()
                    .placeholder(R.drawable.chapters_cover_default_img)
                    .error(R.drawable.chapters_cover_default_img);

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public SpecialChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.chapters_item_discover_section_special_child, parent, false);
        return new SpecialChildViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialChildViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SpecialChildViewHolder holder, int position) {
        final int itemPos = position;
        final DiscoverModel.Items.InnerItems bookInfo = items.get(itemPos);
        holder.bind(bookInfo, coverOptions);
        // 调整margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams();
        // Checked first, so a single item gets edgeMargin at its start and, being also the last,
        // edgeMargin at its end.
        if (position == 0) {
            // 头部
            layoutParams.setMarginStart(edgeMargin);
            // With three items, position 0 gets 15 dp start and 5 dp end, position 1 gets 5 and 5,
            // and position 2 gets 5 start and 15 end.
            layoutParams.setMarginEnd(position == getItemCount() - 1 ? edgeMargin : itemMargin);
        } else if (position == getItemCount() - 1) {
            // 尾部
            layoutParams.setMarginStart(itemMargin);
            layoutParams.setMarginEnd(edgeMargin);
        } else {
            // 中间
            layoutParams.setMarginStart(itemMargin);
            layoutParams.setMarginEnd(itemMargin);
        }
        // Captures the position and item of this binding for the click callback.
        holder.itemView.setOnClickListener(v -> onItemClick(itemPos, bookInfo, v));
    }

    private void onItemClick(int position, DiscoverModel.Items.InnerItems bookInfo, View v) {
        if (listener != null) {
            listener.onItemClick(position, bookInfo);
        }
    }

    public void setOnItemClickListener(OnSpecialChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the caller's elements, so later changes to that list are not shown until setItems is
     * called again.
     */
    public void setItems(List<DiscoverModel.Items.InnerItems> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }



    public interface OnSpecialChildClickListener {
        void onItemClick(int position, DiscoverModel.Items.InnerItems bookInfo);
    }

    /**
     * Static, so the cover options are passed into bind rather than read from the adapter.
     */
    public static class SpecialChildViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;

        public SpecialChildViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
        }

        public void bind(DiscoverModel.Items.InnerItems bookInfo, RequestOptions options) {
            Glide.with(coverView.getContext())
                    .load(bookInfo.getCover())
                    .apply(options)
                    .into(coverView);
        }
    }
}
