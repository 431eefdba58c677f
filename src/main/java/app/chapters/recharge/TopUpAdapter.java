/*
 * Binds top-up product cards through BaseQuickAdapter, which calls convert for each
 * ProductData.ItemsBean using one row layout. bindProduct fills each card with a currency icon
 * chosen by position, an optional tag, base coins, a bonus-ratio badge, giving-coin and bonus
 * texts, a price and a selection marker. The price comes from the billing helper's locally stored
 * price when one exists. selectedPosition is shared state: setSelectedPosition moves it and
 * refreshes only the old and new rows. setSelectionEnabled writes hasSelection and redraws every
 * row.
 */
package app.chapters.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.billing_chapters.BillingClientHelper;
import com.teltavik.chapters.base_chapters.billing_chapters.ProPriceBean;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.me_chapters.bean.ProductData;

import java.util.Locale;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class TopUpAdapter extends BaseQuickAdapter<ProductData.ItemsBean, BaseViewHolder> {
    /**
     * Icon names are picked by row position. Rows past the sixth reuse the last name.
     */
    public static final String[] currencyIcons = {
            "chapters_icon_currency_1",
            "chapters_icon_currency_2",
            "chapters_icon_currency_3",
            "chapters_icon_currency_4",
            "chapters_icon_currency_5",
            "chapters_icon_currency_6"
    };
    /**
     * Starts at 0, so the first card shows the selection marker before any call.
     */
    public int selectedPosition = 0;
    public boolean hasSelection;

    public TopUpAdapter() {
        super(R.layout.chapters_item_top_up);
    }

    /**
     * Both rows are notified so the old one hides its marker and the new one shows it. Passing the
     * current position notifies the same row twice.
     */
    public void setSelectedPosition(int position) {
        int lastSelected = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastSelected);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Redraws every card because the flag is not tied to one row.
     */
    public void setSelectionEnabled(boolean selectionEnabled) {
        hasSelection = selectionEnabled;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, ProductData.ItemsBean item) {
        bindProduct(holder, (ProductData.ItemsBean) item);
    }


    public void bindProduct(BaseViewHolder viewHolder, ProductData.ItemsBean item) {
        TextView tvTag = viewHolder.getView(R.id.tv_tag);
        ImageView ivCurrency = viewHolder.getView(R.id.ivCurrency);
        TextView tvCoinValue = viewHolder.getView(R.id.tvCoinValue);
        TextView tvPercent = viewHolder.getView(R.id.tvPercent);
        TextView tvGivingCoins = viewHolder.getView(R.id.tvGivingCoins);
        TextView tvGivingBonus = viewHolder.getView(R.id.tvGivingBonus);
        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        ImageView ivTopUpPercent = viewHolder.getView(R.id.iv_top_up_percent);
        RoundedImageView ivSelect = viewHolder.getView(R.id.iv_select);
        ImageView iv_tag_select_top = viewHolder.getView(R.id.iv_tag_top_select);
        ImageView iv_tag_select_bottom = viewHolder.getView(R.id.iv_tag_bottom_select);

        // The item's index in the adapter data drives both the icon and the selection check. For
        // example, position 2 loads chapters_icon_currency_3, and position 8 loads the last icon.
        int position = getItemPosition(item);
        if (position < currencyIcons.length) {
            ChapterImageLoader.loadLocalImage(ivCurrency, currencyIcons[position]);
        } else {
            ChapterImageLoader.loadLocalImage(ivCurrency, currencyIcons[currencyIcons.length - 1]);
        }

        String tag = item.getTag();
        // INVISIBLE keeps the space, so untagged cards keep the same layout as tagged ones.
        if (TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.INVISIBLE);
            iv_tag_select_top.setVisibility(View.INVISIBLE);
            iv_tag_select_bottom.setVisibility(View.INVISIBLE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            iv_tag_select_top.setVisibility(View.VISIBLE);
            iv_tag_select_bottom.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }
        tvCoinValue.setText(String.valueOf(item.getBaseCoins()));

        // A ratio of 0 hides both the percent text and its badge image.
        if (item.getHandselRatio() == 0) {
            tvPercent.setVisibility(View.INVISIBLE);
            ivTopUpPercent.setVisibility(View.INVISIBLE);
        } else {
            tvPercent.setVisibility(View.VISIBLE);
            ivTopUpPercent.setVisibility(View.VISIBLE);
            // %% prints a literal percent sign, so a ratio of 20 shows "+20%".
            tvPercent.setText(String.format(Locale.getDefault(), "+%d%%", item.getHandselRatio()));

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPercent.getLayoutParams();
            // Margins depend on the digit count: 5 gives 14dp left and 6dp top, 20 gives 12dp and
            // 5dp, and 150 gives 10dp and 5dp. They are set on every bind, so a recycled card
            // never keeps another item's offset.
            if (String.valueOf(item.getHandselRatio()).length() == 1) {
                layoutParams.leftMargin = SizeUtils.dp2px(14);
                layoutParams.topMargin = SizeUtils.dp2px(6);
            } else if (String.valueOf(item.getHandselRatio()).length() == 2) {
                layoutParams.leftMargin = SizeUtils.dp2px(12);
                layoutParams.topMargin = SizeUtils.dp2px(5);
            } else {
                layoutParams.leftMargin = SizeUtils.dp2px(10);
                layoutParams.topMargin = SizeUtils.dp2px(5);
            }
            // Setting the params back makes the view lay out again with the new margins.
            tvPercent.setLayoutParams(layoutParams);
        }

        // Empty text or exactly "0" hides the giving-coins text. Otherwise "100" shows as "+100".
        if (TextUtils.isEmpty(item.getHandselCoins()) || item.getHandselCoins().equals("0")) {
            tvGivingCoins.setVisibility(View.INVISIBLE);
        } else {
            tvGivingCoins.setVisibility(View.VISIBLE);
            tvGivingCoins.setText(String.format(Locale.getDefault(), "+%s", item.getHandselCoins()));
        }
        if (TextUtils.isEmpty(item.getBonusValue()) || item.getBonusValue().equals("0")) {
            tvGivingBonus.setVisibility(View.INVISIBLE);
        } else {
            tvGivingBonus.setVisibility(View.VISIBLE);
            // A value of "50" shows as "+ 50 Bonus".
            tvGivingBonus.setText(String.format("+ %s Bonus", item.getBonusValue()));
        }

        // The billing helper's stored price for this product ID is shown when present. With no
        // stored bean or an empty cpPrice, the card shows "$" plus the item price, so "4.99"
        // becomes "$4.99".
        ProPriceBean proPriceBean = BillingClientHelper.getInstance().loadLocalPrice(item.getProductId());
        if (proPriceBean != null) {
            if (!TextUtils.isEmpty(proPriceBean.cpPrice)) {
                tvPrice.setText(proPriceBean.cpPrice); // 本地价格
            } else {
                tvPrice.setText(String.format("$%s", item.getPrice())); // 默认价格
            }
        } else {
            tvPrice.setText(String.format("$%s", item.getPrice())); // 默认价格
        }
        // Only the card at selectedPosition shows the marker. Every other card sets it invisible,
        // so recycled cards lose an old marker.
        if (selectedPosition == getItemPosition(item)) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.INVISIBLE);
        }
    }
}
