/*
 * Lists membership products and keeps exactly one of them marked selected through the models' own
 * selected flag. setItems replaces the list and selects its first entry. A row tap moves the
 * selection through selectAt and then redraws every row, so each row's style follows its selected
 * flag. Prices come from locally cached billing data when it is present, otherwise from the
 * model's own price. Callers read the choice back through getSelectedModel, or through
 * getFirstModel for the first entry of the last accepted list.
 */
package app.chapters.recharge;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.billing_chapters.BillingClientHelper;
import com.teltavik.chapters.base_chapters.billing_chapters.ProPriceBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.VIPInfoListModel;

import java.util.ArrayList;
import java.util.List;

public class MembershipAdapter extends RecyclerView.Adapter<MembershipAdapter.MembershipViewHolder> {
	
	/**
	 * Final and owned by the adapter; setItems copies elements into it rather than swapping the
	 * reference.
	 */
	public final List<VIPInfoListModel> items = new ArrayList<>();
	/**
	 * Null until setItems accepts a non-empty list; after that it is the first entry of that list.
	 */
	public VIPInfoListModel firstModel;
	
	public VIPInfoListModel getFirstModel() {
		return firstModel;
	}
	
	/**
	 * Returns the first model whose flag is set, or null for an empty list or when no flag is set.
	 */
	public VIPInfoListModel getSelectedModel() {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isSelected()) {
				return items.get(i);
			}
		}
		return null;
	}
	
	public void bindItem(MembershipViewHolder holder, int position) {
		holder.bind(items.get(position));
		holder.itemView.setOnClickListener(view -> {
			// selectAt changes only the models' flags, so the full refresh is what restyles both
			// the old and the new selected rows.
			selectAt(position);
			notifyDataSetChanged();
		});
	}
	
	@NonNull
	@Override
	public MembershipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.chapters_item_membership_product, parent, false);
		return new MembershipViewHolder(itemView);
	}
	
	public void setItems(List<VIPInfoListModel> items) {
		// A null list, or one rejected by ObjectUtils.isEmpty, leaves the current items and selection
		// untouched.
		if (items == null || ObjectUtils.isEmpty(items)) return;
		// The first entry of the incoming list becomes the default choice and is marked selected
		// on the caller's own model object before the copy.
		firstModel = items.get(0);
		items.size();
		items.get(0).setSelected(true);
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	/**
	 * Clears every flag and then sets the one at position, which keeps a single selection. A
	 * position outside the list throws.
	 */
	public final void selectAt(int position) {
		for (VIPInfoListModel item : items) {
			item.setSelected(false);
		}
		items.get(position).setSelected(true);
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public void onBindViewHolder(@NonNull MembershipViewHolder holder, int position) {
		bindItem(holder, position);
	}
	
	public static class MembershipViewHolder extends RecyclerView.ViewHolder {
		// 根布局
		public View itemRoot;
		public TextView typeView;
		public TextView totalTextView;
		public TextView totalCoinView;
		public TextView coinsTagView;
		public View onceCoinsLayout;
		public TextView onceCoinsView;
		public TextView atOnceView;
		public View weekCoinsLayout;
		public TextView extraTagView;
		public TextView weekCoinsView;
		public TextView coinDayTagView;
		public TextView every7DayView;
		public TextView memberLogoView;
		public View discountLayout;
		// 价格
		public TextView needPayView;
		public TextView coinTagsView;
		public TextView hotTagView;
		public ImageView hotIconView;
		
		public MembershipViewHolder(@NonNull View itemView) {
			super(itemView);
			itemRoot = itemView.findViewById(R.id.item_root);
			
			typeView = itemView.findViewById(R.id.tv_type);
			totalTextView = itemView.findViewById(R.id.tv_total_text);
			totalCoinView = itemView.findViewById(R.id.tv_total_coin);
			coinsTagView = itemView.findViewById(R.id.tv_coins_tag);
			onceCoinsLayout = itemView.findViewById(R.id.csl_once_coins);
			onceCoinsView = itemView.findViewById(R.id.tv_once_coins);
			atOnceView = itemView.findViewById(R.id.tv_at_once);
			weekCoinsLayout = itemView.findViewById(R.id.csl_7day_coins);
			extraTagView = itemView.findViewById(R.id.tv_extra_tag);
			weekCoinsView = itemView.findViewById(R.id.tv_7day_coins);
			coinDayTagView = itemView.findViewById(R.id.tv_coin_day_tag);
			every7DayView = itemView.findViewById(R.id.tv_every7_day);
			memberLogoView = itemView.findViewById(R.id.tv_member_logo);
			discountLayout = itemView.findViewById(R.id.ll_discount);
			
			needPayView = itemView.findViewById(R.id.tv_need_pay);
			coinTagsView = itemView.findViewById(R.id.tv_coin_tags);
			hotTagView = itemView.findViewById(R.id.tv_hot_tag);
			hotIconView = itemView.findViewById(R.id.iv_hot_tag);
		}
		
		public void bind(VIPInfoListModel item) {
			typeView.setText(item.getTypeName());
			totalCoinView.setText(item.getTotalCoinValue());
			onceCoinsView.setText(item.getOnceCoinValue());
			weekCoinsView.setText(item.getDayCoinValue());
			every7DayView.setText("Total " + item.getDays() + " days");
			
			// Looks up a cached store price by product id. A non-empty cpPrice wins; otherwise the
			// model price gets a dollar prefix, e.g. price 4.99 gives $4.99.
			ProPriceBean priceBean = BillingClientHelper.getInstance().loadLocalPrice(item.getProductId());
			if (priceBean != null) {
				if (!TextUtils.isEmpty(priceBean.cpPrice)) {
					needPayView.setText(priceBean.cpPrice);
				} else {
					needPayView.setText(String.format("$%s", item.getPrice()));
				}
			} else {
				needPayView.setText(String.format("$%s", item.getPrice()));
			}
			
			// The selected flag picks the style: selected rows get the weekly drawables and
			// colour, and unselected rows get the month ones.
			applyStyle(item.isSelected());
			// An empty or null tag hides both the tag text and its icon. Both views are reset on
			// every bind because rows are recycled.
			if (TextUtils.isEmpty(item.getTag())) {
				hotTagView.setVisibility(View.GONE);
				hotIconView.setVisibility(View.GONE);
			} else {
				hotTagView.setVisibility(View.VISIBLE);
				hotIconView.setVisibility(View.VISIBLE);
				hotTagView.setText(item.getTag());
			}
		}
		
		/**
		 * Despite the parameter name, it receives the item's selected flag. It sets the
		 * backgrounds and text colours in both branches, so a recycled row keeps none of the
		 * previous item's look.
		 */
		public final void applyStyle(boolean mIsWeek) {
			int itemBackground;
			int textColor;
			int innerRes;
			int discountBackgroundRes;
			if (mIsWeek) {
				itemBackground = R.drawable.chapters_bg_membership_product_weekly;
				textColor = androidx.core.content.ContextCompat.getColor(itemRoot.getContext(), R.color.chapters_pay_membership_week_once);
				innerRes = R.drawable.chapters_bg_membership_product_inner;
				discountBackgroundRes = R.drawable.chapters_shape_member_discount_bg;
			} else {
				itemBackground = R.drawable.chapters_bg_membership_product_month;
				textColor = androidx.core.content.ContextCompat.getColor(itemRoot.getContext(), R.color.chapters_pay_membership_month_once);
				innerRes = R.drawable.chapters_bg_membership_product_inner_month;
				discountBackgroundRes = R.drawable.chapters_shape_member_discount_month_bg;
			}
			itemRoot.setBackgroundResource(itemBackground);
			totalTextView.setTextColor(textColor);
			totalCoinView.setTextColor(textColor);
			coinsTagView.setTextColor(textColor);
			onceCoinsLayout.setBackgroundResource(innerRes);
			atOnceView.setTextColor(textColor);
			weekCoinsLayout.setBackgroundResource(innerRes);
			every7DayView.setTextColor(textColor);
			memberLogoView.setBackgroundResource(innerRes);
			discountLayout.setBackgroundResource(discountBackgroundRes);
		}
	}
}
