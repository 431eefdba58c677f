/*
 * Renders a horizontal strip of payment methods through BaseQuickAdapter's convert callback. Each
 * item's pay name picks an asset icon, and a positive ratio shows a bonus badge. The row whose
 * position equals selectedIndex gets the highlighted outline. selectIndex moves that index and
 * redraws just the old and the new rows.
 */
package app.chapters.recharge;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.purchase.PaymentMethodChecker;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;

import java.util.Locale;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Describe：支付方式选择
 */
public class PaymentSelectAdapter extends BaseQuickAdapter<BikiniBottomBean.Third, BaseViewHolder> {
	// 选中下标
	public int selectedIndex = 0;
	
	/**
	 * Every item uses the single payment layout; no view types are used.
	 */
	public PaymentSelectAdapter() {
		super(R.layout.chapters_item_payment_select);
	}
	
	/**
	 * Looks up each view by id on every bind, then sets icon, badge, border and margins in that
	 * order.
	 */
	public void renderPayment(BaseViewHolder holder, BikiniBottomBean.Third item) {
		ShapeFrameLayout contentLayout = holder.getView(R.id.frame_root);
		ImageView iconView = holder.getView(R.id.iv_payment);
		TextView ratioView = holder.getView(R.id.tv_ratio);
		// Pay names are compared with the names held by the PaymentMethodChecker singleton. A name
		// that matches none loads no icon.
		if (item.getPayName().equals(PaymentMethodChecker.getInstance().officialName)) {
			ChapterImageLoader.loadImageFromAssets(iconView, "chapters_pt_off");
			
		} else if (item.getPayName().equals(PaymentMethodChecker.getInstance().primevalName)) {
			ChapterImageLoader.loadImageFromAssets(iconView, "chapters_pt_gy");
			
		} else if (item.getPayName().equals(PaymentMethodChecker.getInstance().patrickName)) {
			ChapterImageLoader.loadImageFromAssets(iconView, "chapters_pt_pyl");
			
		} else if (item.getPayName().equals(PaymentMethodChecker.getInstance().spongeBobName)) {
			ChapterImageLoader.loadImageFromAssets(iconView, "chapters_pt_srp");
			
		} else if (item.getPayName().equals(PaymentMethodChecker.getInstance().bestDealName)) {
			ChapterImageLoader.loadImageFromAssets(iconView, "chapters_pt_btl");
			
		} else if (item.getPayName().equals(PaymentMethodChecker.getInstance().planktonName)) {
			ChapterImageLoader.loadImageFromAssets(iconView, "chapters_pt_ay");
			
		}
		// 加赠
		if (item.getRatio() > 0) {
			// The ratio is shown as a signed percentage, e.g. 15 becomes +15%. A ratio of 0 or
			// less hides the badge.
			ratioView.setText(String.format(Locale.getDefault(), "+%d%%", item.getRatio()));
			ratioView.setVisibility(View.VISIBLE);
		} else {
			ratioView.setVisibility(View.GONE);
		}
		// 选择状态
		if (selectedIndex == getItemPosition(item)) {
			contentLayout.getShapeDrawableBuilder()
					.setStrokeColor(androidx.core.content.ContextCompat.getColor(Utils.getApp(), R.color.chapters_theme_color))
					.setStrokeSize(ConvertUtils.dp2px(0.5F))
					.setSolidColor(Color.parseColor("#0FFE9210"))
					.intoBackground();
		} else {
			contentLayout.getShapeDrawableBuilder()
					.setStrokeColor(Color.parseColor("#B3B3B3"))
					.setStrokeSize(ConvertUtils.dp2px(0.5F))
					.setSolidColor(androidx.core.content.ContextCompat.getColor(Utils.getApp(), R.color.chapters_white))
					.intoBackground();
		}
		// 设置左右边距
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
		// Margins depend on position. In a three-item list, item 0 gets start 20dp and end 0, item
		// 1 gets start 7dp and end 0, and item 2 gets start 7dp and end 20dp. A single item takes
		// the first branch, so its end margin is 0.
		int adapterPosition = getItemPosition(item);
		if (adapterPosition == 0) {
			layoutParams.setMarginStart(SizeUtils.dp2px(20.0F));
			layoutParams.setMarginEnd(0);
		} else if (adapterPosition == getData().size() - 1) {
			layoutParams.setMarginStart(SizeUtils.dp2px(7.0F));
			layoutParams.setMarginEnd(SizeUtils.dp2px(20.0F));
		} else {
			layoutParams.setMarginStart(SizeUtils.dp2px(7.0F));
			layoutParams.setMarginEnd(SizeUtils.dp2px(0.0F));
		}
	}
	
	/**
	 * 更新选中下标
	 */
	public void selectIndex(int selectedIndex) {
		// The old index is kept so that both the row losing the highlight and the row gaining it
		// are redrawn. Picking the same index notifies that row twice.
		int lastIndex = this.selectedIndex;
		this.selectedIndex = selectedIndex;
		notifyItemChanged(lastIndex);
		notifyItemChanged(this.selectedIndex);
	}
	
	@Override
	public void convert(@NonNull BaseViewHolder holder, BikiniBottomBean.Third item) {
		renderPayment(holder, item);
	}
}
