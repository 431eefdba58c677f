/*
 * Shows purchased membership cards in a RecyclerView. Callers pass pages of PurchaseHistoryBean
 * through appendItems or replaceItems, which also record loadComplete and redraw the whole list.
 * onBindViewHolder casts the holder and hands each row to its bind, which fills the text views.
 * bind also reads the adapter's items and loadComplete to decide whether the end view shows under
 * the last row. Pay type labels come from payTypeNames, filled in the constructor.
 */
package app.chapters.recharge;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.me_chapters.bean.PurchaseHistoryBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;

/**
 * 已购列表适配器
 */
public class PurchaseHistoryAdapter extends RecyclerView.Adapter {
    /**
     * 支付类型的国际化
     */
    public SparseIntArray payTypeNames = new SparseIntArray(2);
    /**
     * 适配器的数据源
     */
    public final List items = new ArrayList<>();
    /**
     * 由 appendItems/replaceItems 传入，决定末尾视图是否显示
     */
    public boolean loadComplete;

    /**
     * Maps pay type codes 1 and 2 to string resources. Any other code has no entry, and bind shows
     * an empty label for it.
     */
    public PurchaseHistoryAdapter() {
        payTypeNames.put(1, R.string.chapters_apple_pay);
        payTypeNames.put(2, R.string.chapters_google_pay);
    }

    @Override
    public PurchaseHistoryViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row to the parent itself while the
        // parent's layout params still apply.
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.chapters_item_purchase_history, parent, false);
        return new PurchaseHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PurchaseHistoryViewHolder.
        bindItem(((PurchaseHistoryViewHolder) holder), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(PurchaseHistoryViewHolder holder, int position) {
        // Elements of the raw list are cast here, so callers must pass only PurchaseHistoryBean
        // objects. Any other type fails with ClassCastException.
        PurchaseHistoryBean item = ((PurchaseHistoryBean) items.get(position));
        holder.bind(item, position);
    }

    /**
     * Adds a page after the current rows. loadComplete is stored before the notify so the rebind
     * already sees it. The full-list notify is needed because the end view moves from the old last
     * row to the new one.
     */
    public void appendItems(List items, boolean loadComplete) {
        this.loadComplete = loadComplete;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows, as for a refresh. An empty list leaves no rows, so no end view is shown.
     */
    public void replaceItems(List items, boolean loadComplete) {
        this.loadComplete = loadComplete;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class PurchaseHistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * 套餐名
         */
        public TextView productNameView;
        /**
         * 会员卡金额
         */
        public TextView priceView;
        /**
         * 已购卡的名称
         */
        public TextView expireTimeKeyView;
        /**
         * 会员卡过期时间
         */
        public TextView expireTimeView;
        /**
         * 会员卡生效时间
         */
        public TextView effectiveTimeView;
        /**
         * 支付时间
         */
        public TextView payTimeView;
        /**
         * 支付类型
         */
        public TextView payTypeView;
        /**
         * 订单号
         */
        public TextView orderNoView;
        /**
         * 列表末尾显示的view
         */
        public View endView;

        public PurchaseHistoryViewHolder(View itemView) {
            super(itemView);
            productNameView = itemView.findViewById(R.id.tv_product_name);
            priceView = itemView.findViewById(R.id.tv_price);
            expireTimeKeyView = itemView.findViewById(R.id.tv_expire_time_key);
            expireTimeView = itemView.findViewById(R.id.tv_expire_time);
            effectiveTimeView = itemView.findViewById(R.id.tv_effective_time);
            payTimeView = itemView.findViewById(R.id.tv_pay_time);
            payTypeView = itemView.findViewById(R.id.tv_pay_type);
            orderNoView = itemView.findViewById(R.id.tv_order_no);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(PurchaseHistoryBean item, int position) {
            // The same built name fills both the title and the expire-time label. For example, a
            // name of "Gold" becomes "Gold Plan Membership Card".
            final String name = item.getName() + " Plan Membership Card";// 套餐名字
            productNameView.setText(name);
            priceView.setText(item.getPrice());// 会员卡金额
            expireTimeKeyView.setText(name);// 已购卡的名称
            expireTimeView.setText(DateUtils.formatDefault(item.getExpireTime()));// 会员卡过期时间
            effectiveTimeView.setText(DateUtils.formatDefault(item.getEffectiveTime()));// 会员卡生效时间
            payTimeView.setText(DateUtils.formatDefault(item.getBuyTime()));// 已购卡支付时间
            // SparseIntArray.get returns 0 for a missing key, and 0 is treated as no resource.
            // Type 2 shows the Google Pay string, while type 3 gives an empty text.
            payTypeView.setText(payTypeNames.get(item.getPayType()) != 0 ? itemView.getContext().getString(payTypeNames.get(item.getPayType())) : "");// 支付类型
            orderNoView.setText(item.getOrderNo());// 订单号

            // 仅当为末尾一项且 loadComplete 为 false 时显示末尾视图
            boolean visible = getItems().size() - 1 == position;
            // With 10 items, only position 9 passes this test. It then shows the end view while
            // more pages may still load.
            if (visible) {
                endView.setVisibility(!isLoadComplete() ? View.VISIBLE : View.GONE);
            } else {
                // Holders are recycled, so a holder that showed the end view on an earlier last
                // row must hide it when reused for another row.
                endView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read by the inner holder's bind to decide the end view.
     */
    private boolean isLoadComplete() {
        return loadComplete;
    }

    private List getItems() {
        return items;
    }
}
