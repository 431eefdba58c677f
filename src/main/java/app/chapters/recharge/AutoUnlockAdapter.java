/*
 * Shows a paged list of books that have automatic unlocking on, each row with a cover, a name and
 * an on/off switch. Callers feed pages through replaceItems or appendItems, which also store
 * whether more pages remain. That flag decides whether the last row shows its list-end view. Row
 * taps and switch taps both go to the one ItemClickListener, and the switch reports only a
 * turn-off.
 */
package app.chapters.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AutoUnlockConfigBean;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class AutoUnlockAdapter extends RecyclerView.Adapter<AutoUnlockAdapter.AutoUnlockViewHolder> {
	// 封面加载配置
	public RequestOptions requestOptions = new RequestOptions()
			.placeholder(R.drawable.chapters_cover_default_img)
			.error(R.drawable.chapters_cover_default_img);
	/**
	 * The adapter owns this list: appendItems and replaceItems copy the caller's elements into it,
	 * so later changes to the caller's list are not seen here.
	 */
	public List<AutoUnlockConfigBean> items = new ArrayList<>();
	public ItemClickListener listener;
	/**
	 * False means the last loaded page was the final one, so the last row shows its end view.
	 */
	public boolean hasMore;
	
	private void notifyItemClick(int position, AutoUnlockConfigBean item, View view) {
		if (listener != null) {
			listener.onItemClick(position, item);
		}
	}
	
	/**
	 * Appends a page and redraws every row. An empty page still updates hasMore, which can reveal
	 * the end view on the current last row.
	 */
	public void appendItems(List<AutoUnlockConfigBean> items, boolean hasMore) {
		this.hasMore = hasMore;
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	public void bindItem(AutoUnlockViewHolder holder, int position) {
		AutoUnlockConfigBean configBean = items.get(position);
		// isLast is checked against the size at bind time. After an append, the full refresh
		// rebinds the old last row, so its end view is hidden again.
		holder.bind(configBean, position, position == items.size() - 1);
		// The position is captured when the row is bound. It stays correct because each list
		// change in this adapter refreshes every row.
		holder.itemView.setOnClickListener(view -> notifyItemClick(position, configBean, view));
	}
	
	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}
	
	@NonNull
	@Override
	public AutoUnlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapters_item_auto_unlock_config, parent, false);
		return new AutoUnlockViewHolder(view);
	}
	
	public void replaceItems(List<AutoUnlockConfigBean> items, boolean hasMore) {
		this.hasMore = hasMore;
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onBindViewHolder(@NonNull AutoUnlockViewHolder holder, int position) {
		bindItem(holder, position);
	}
	
	public class AutoUnlockViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public ImageView coverView;
		public ImageView switcherView;
		public FrameLayout switcherFrame; // 开关外部
		public View endView; // 列表尾部
		
		public AutoUnlockViewHolder(View itemView) {
			super(itemView);
			nameView = itemView.findViewById(R.id.tv_name);
			coverView = itemView.findViewById(R.id.iv_cover);
			switcherView = itemView.findViewById(R.id.iv_switcher);
			switcherFrame = itemView.findViewById(R.id.fl_switcher);
			endView = itemView.findViewById(R.id.recycler_end);
		}
		
		public void bind(AutoUnlockConfigBean item, int position, boolean isLast) {
			nameView.setText(item.getBookName());
			
			// 开关逻辑
			switcherFrame.setSelected(true);
			// 开关图片加载
			ChapterImageLoader.loadLocalImage(switcherView, "chapters_ic_auto_unlock_open");
			
			// 加载网络封面
			Glide.with(itemView.getContext())
					.load(item.getCover())
					.apply(requestOptions)
					.into(coverView);
			
			// Each bind draws the switch as on whatever the item holds, so every rebind resets a
			// row that was switched off.
			switcherFrame.setOnClickListener(view -> onSwitchClick(position, item, view));
			
			if (isLast) {
				// The end marker shows only on the last row and only when hasMore is false.
				endView.setVisibility(hasMore ? View.GONE : View.VISIBLE);
			} else {
				endView.setVisibility(View.GONE);
			}
		}
		
		/** 开关点击事件 */
		private void onSwitchClick(int position, AutoUnlockConfigBean item, View view) {
			// 开关只能从开启状态关闭
			if (!view.isSelected()) {
				// A switch that is already off ignores taps, so onSwitch fires at most once
				// between binds.
				return;
			}
			
			// The view is selected on entry, so the flip always leaves it unselected and the
			// closed icon branch runs.
			view.setSelected(!view.isSelected());
			if (view.isSelected()) {
				ChapterImageLoader.loadLocalImage(switcherView, "chapters_ic_auto_unlock_open");
			} else {
				ChapterImageLoader.loadLocalImage(switcherView, "chapters_ic_auto_unlock_close");
			}
			if (AutoUnlockAdapter.this.listener != null) {
				// Reports false every time, matching the only change allowed above.
				AutoUnlockAdapter.this.listener.onSwitch(position, item, false);
			}
		}
	}
	
	public interface ItemClickListener {
		void onItemClick(int position, AutoUnlockConfigBean item);
		
		void onSwitch(int position, AutoUnlockConfigBean item, boolean isChecked);
	}
}
