/*
 * Shows UnlockConsume choices in a RecyclerView where at most one row is ticked, starting with
 * index 0. setItems and setNightMode each change state and then force a full rebind, which runs
 * onBindViewHolder and then bindItem for every visible row. A row click moves selectedPosition,
 * rebinds all rows so the old and new ticks both update, and then calls the abstract
 * onSelectionChanged so a subclass can read getSelectedItem.
 */
package chapters.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.book_chapters.bean.UnlockConsume;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BatchUnlockAdapter extends RecyclerView.Adapter<BatchUnlockAdapter.BatchUnlockViewHolder> {

    /**
     * Read only inside bindItem to pick night or day colors, backgrounds and unticked icons, so
     * change it through setNightMode to get rows redrawn.
     */
    public boolean nightMode;

    //需要开始默认选中第一项
    public int selectedPosition = 0;

    public Context context;

    /**
     * The adapter owns this list. setItems copies entries into it rather than keeping the caller's
     * list.
     */
    public List<UnlockConsume> items;

    public BatchUnlockAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Returns null when the list is too short. For example, after a user picks index 3 and
     * setItems then supplies two entries, selectedPosition stays 3 and this returns null.
     */
    public UnlockConsume getSelectedItem() {
        if (items.size() > selectedPosition) {
            return items.get(selectedPosition);
        }
        return null;
    }

    /**
     * Clearing first makes the list mirror the argument exactly. A null argument throws in addAll.
     */
    public void setItems(List<UnlockConsume> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }


    /**
     * Applies the mode palette, ticks the icon only when position equals selectedPosition, fills
     * the texts from items.get(position), sizes the row and installs the click handler.
     */
    public void bindItem(BatchUnlockAdapter.BatchUnlockViewHolder holder, int position) {
        if (nightMode) {
            holder.contentLinear.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.chapters_book_catalog_bg_11_night));
            holder.contentBackground.setBackground(
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.chapters_shape_batch_unlock_item_bg_night));
            holder.unlockTypeView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.chapters_white));

            if (position == selectedPosition) {
                holder.selectIcon.setSelected(true);
                ChapterImageLoader.loadLocalImage(holder.selectIcon, "chapters_ic_check_on");
            } else {
                holder.selectIcon.setSelected(false);
                holder.selectIcon.setImageResource(R.drawable.chapters_icon_check_off_night);
            }
        } else {
            holder.contentLinear.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.chapters_white));
            holder.contentBackground.setBackground(
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.chapters_shape_batch_unlock_item_bg));

            holder.unlockTypeView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.chapters_book_page_font));

            if (position == selectedPosition) {
                holder.selectIcon.setSelected(true);
                ChapterImageLoader.loadLocalImage(holder.selectIcon, "chapters_ic_check_on");
            } else {
                holder.selectIcon.setSelected(false);
                ChapterImageLoader.loadLocalImage(holder.selectIcon, "chapters_ic_check_off");
            }
        }


        UnlockConsume unlockConsume = items.get(position);
        holder.unlockTypeView.setText(unlockConsume.getUnlockTypeDes());

        holder.costView.setText(context.getString(R.string.chapters_unlock_chapters_cosy,
                unlockConsume.coinConsume, unlockConsume.chapterNum));

        // The doubled percent sign prints a literal one, so a discount of 20 gives "20% OFF". A
        // discount of 0 or less hides the label.
        holder.discountView.setText(String.format(Locale.getDefault(), "%d%% OFF", unlockConsume.discount));
        holder.discountView.setVisibility(unlockConsume.discount <= 0 ? View.GONE : View.VISIBLE);
        //根据类型调整item高度
        ViewGroup.LayoutParams layoutParams = holder.rlContent.getLayoutParams();
        // Rows with unlockChapterNum == -1 are taller: SizeUtils.dp2px(79) instead of SizeUtils.dp2px(67).
        layoutParams.height = SizeUtils.dp2px(unlockConsume.unlockChapterNum == -1 ? 79 : 67);
        // The params are set back on the view so it lays out again with this entry's height,
        // because a recycled row may still carry the other height.
        holder.rlContent.setLayoutParams(layoutParams);

        //点击事件
        holder.rlContent.setOnClickListener(v -> {
            // Clicking the row that is already selected does nothing, so onSelectionChanged fires
            // only on a real change, and it runs after selectedPosition is updated.
            if (selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged();

                onSelectionChanged();
            }
        });
    }

    public abstract void onSelectionChanged();

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull BatchUnlockViewHolder holder, int position) {
        bindItem(holder, position);
    }


    @NonNull
    @Override
    public BatchUnlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BatchUnlockViewHolder(View.inflate(context, R.layout.chapters_batch_unlock_item, null));
    }

    /**
     * Finds each child view once per inflated row, so bindItem can set them on every rebind
     * without searching again.
     */
    public static class BatchUnlockViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContent;
        public TextView discountView;
        public TextView unlockTypeView;
        public TextView costView;
        public ImageView selectIcon;
        public RelativeLayout contentBackground;
        public LinearLayout contentLinear;

        public BatchUnlockViewHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            discountView = itemView.findViewById(R.id.tv_discount);
            unlockTypeView = itemView.findViewById(R.id.tv_unlock_type);
            costView = itemView.findViewById(R.id.tv_cost);
            selectIcon = itemView.findViewById(R.id.iv_select);
            contentBackground = itemView.findViewById(R.id.rl_content);
            contentLinear = itemView.findViewById(R.id.ll_content);
        }
    }
}
