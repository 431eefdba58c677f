/*
 * Shows the reader's selectable page backgrounds in a list. Each cell draws either a small
 * background image or a color swatch, and a check mark sits on the selected entry. The selected
 * index lives in selectedPosition. setNewInstance derives it from the current page style in
 * ReaderSettings before handing the list to the base adapter, so the first bind already marks the
 * right cell. setSelectedPosition later moves the mark by refreshing the old and new rows, and the
 * first cell gets a 20dp left margin.
 */
package chapters.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.reader.ReaderSettings;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;

import java.util.List;

public class BackgroundAdapter extends BaseQuickAdapter {

    /**
     * -1 means no cell is selected. updateSelection leaves this value as it was when no background
     * in the list matches the current style.
     */
    public int selectedPosition = -1;

    public BackgroundAdapter() {
        super(R.layout.chapters_item_book_background, null);
    }

    @Override
    public void setNewInstance(List data) {
        // Runs before the base call so the index is ready when rows first bind. It passes false so
        // no single-row refresh is posted ahead of the base adapter taking the new list.
        updateSelection(data, false);
        super.setNewInstance(data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindBackground(helper, (BookBackgroundBean) item);
    }

    public void bindBackground(BaseViewHolder helper, BookBackgroundBean bean) {
        FrameLayout frameRoot = helper.getView(R.id.frame_root);
        ImageView imgBook = helper.getView(R.id.iv_img);
        RoundedImageView imgSelect = helper.getView(R.id.iv_select);
        // Image backgrounds show their small image; any other type is treated as a color
        // background.
        if (bean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage bgImg = bean.getBackgroundImage();
            Glide.with(imgBook).load(bgImg.getBgSmImg()).into(imgBook);
        } else {
            BookBackgroundBean.BackgroundColor bgColor = bean.getBackgroundColor();
            // An empty color string falls back to the drawable cover. Otherwise the string goes
            // through Color.parseColor, which takes forms such as "#RRGGBB" and throws
            // IllegalArgumentException on text it cannot parse.
            if (TextUtils.isEmpty(bgColor.getColorCover())) {
                Glide.with(imgBook).load(bgColor.getDrawableCover()).into(imgBook);
            } else {
                Glide.with(imgBook).load(new ColorDrawable(Color.parseColor(bgColor.getColorCover()))).into(imgBook);
            }
        }
        // The check mark shows only where getItemPosition(bean) equals selectedPosition.
        imgSelect.setVisibility(selectedPosition == getItemPosition(bean) ? View.VISIBLE : View.GONE);

        // Only position 0 gets the 20dp left margin, and every other row is reset to 0. The reset
        // matters because a recycled view may still carry the first cell's margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameRoot.getLayoutParams();
        if (getItemPosition(bean) == 0) {
            layoutParams.leftMargin = SizeUtils.dp2px(20.0F);
        } else {
            layoutParams.leftMargin = 0;
        }
    }

    /**
     * The old row is refreshed first so its check mark clears, then the new row so its mark
     * appears. Passing the current position again simply refreshes that one row twice.
     */
    public void setSelectedPosition(int position) {
        int lastPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Matches a list entry to the saved page style by both type and id, and a later match
     * overwrites an earlier one. For example, with the list [color id 3, image id 3, color id 5]
     * and a saved color style of id 5, the color check fails at 0, the image entry is skipped at
     * 1, and index 2 is chosen. An empty or null list leaves the selection unchanged.
     */
    public void updateSelection(List<BookBackgroundBean> backgrounds, boolean isInit) {
        if (CollectionUtils.isNotEmpty(backgrounds)) {
            BookBackgroundBean currentBg = ReaderSettings.getInstance().getPageStyle();

            for (int i = 0; i < backgrounds.size(); i++) {
                if (backgrounds.get(i).getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR &&
                        currentBg.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR) {

                    if (backgrounds.get(i).getBackgroundColor().getId() == currentBg.getBackgroundColor().getId()) {
                        selectedPosition = i;
                    }
                } else if (backgrounds.get(i).getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE &&
                        currentBg.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {

                    if (backgrounds.get(i).getBackgroundImage().getId() == currentBg.getBackgroundImage().getId()) {
                        selectedPosition = i;
                    }
                }
            }
        }

        // With isInit true, only the selected row is refreshed, not the whole list.
        if (isInit) {
            notifyItemChanged(selectedPosition);
        }
    }
}
