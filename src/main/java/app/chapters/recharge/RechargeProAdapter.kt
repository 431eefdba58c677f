package app.chapters.recharge

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.teltavik.chapters.R
import com.teltavik.chapters.base_chapters.billing_chapters.BillingClientHelper
import com.teltavik.chapters.base_chapters.image_chapters.loadLocalImage
import com.teltavik.chapters.page_chapters.me_chapters.bean.ProductData
import java.util.Locale

/**
 * Binds recharge products into selectable rows and keeps one highlighted row, whose position is
 * held in selectedPosition and starts at 0. Each bind fills the price, coin, bonus and ratio
 * texts, shows the selection marker when this is the selected row, and installs a debounced click
 * handler. A click moves the selection, refreshes the old and new rows, then passes the item to
 * the listener.
 */
class RechargeProAdapter : BaseQuickAdapter<ProductData.ItemsBean, BaseViewHolder>(R.layout.chapters_item_recharge_pro_quick) {
  private var selectedPosition = 0
  private var onItemClickListener: ((ProductData.ItemsBean) -> String)? = null

  override fun convert(holder: BaseViewHolder, item: ProductData.ItemsBean) {
    val v = BillingClientHelper.getInstance()
      .loadLocalPrice(item.productId)
    // A locally cached billing price with a non-empty cpPrice wins; otherwise the row falls back
    // to the product's own price prefixed with US$.
    if (v != null) {
      if (!TextUtils.isEmpty(v.cpPrice)) {
        holder.setText(R.id.tvPrice, v.cpPrice)
      } else {
        holder.setText(R.id.tvPrice, "US$" + item.price)
      }
    } else {
      holder.setText(R.id.tvPrice, "US$" + item.price)
    }

    holder.setText(R.id.tvCoinValue, item.baseCoins.toString())
    holder.setText(R.id.tvGivingBonus, "+ " + item.bonusValue + " Bonus")
    // With handselRatio 15 this yields +15%; the doubled percent sign prints a literal %.
    val str = String.format(Locale.getDefault(), "+%d%%", item.handselRatio)
    holder.setText(R.id.tvPercent, str)
    val currency = holder.getView<ImageView>(R.id.ivCurrency)
    currency.loadLocalImage("chapters_icon_currency")
    // 显示赠送的比列
    if (item.handselRatio == 0) {
      holder.getView<TextView>(R.id.tvPercent)
        .visibility = View.GONE
    } else {
      holder.getView<TextView>(R.id.tvPercent)
        .visibility = View.VISIBLE
    }

    val ivSelect = holder.getView<RoundedImageView>(R.id.iv_select)

    if (selectedPosition == getItemPosition(item)) {
      ivSelect.visibility = View.VISIBLE

    } else {
      ivSelect.visibility = View.INVISIBLE
    }
    //显示几倍
    val bonusValue = item.bonusValue
    // A bonusValue of "20" parses and shows the bonus text. Null, "0", a negative number or a
    // non-numeric string hides it while keeping its space, since INVISIBLE is used.
    val bonusInt = bonusValue?.toIntOrNull()
    if (bonusValue == null || bonusInt == null) {
      holder.getView<TextView>(R.id.tvGivingBonus)
        .visibility = View.INVISIBLE
    } else if (bonusInt > 0) {
      holder.getView<TextView>(R.id.tvGivingBonus)
        .visibility = View.VISIBLE

    } else {
      holder.getView<TextView>(R.id.tvGivingBonus)
        .visibility = View.INVISIBLE

    }

    // Repeat clicks on this row within 500 ms are ignored.
    ClickUtils.applySingleDebouncing(holder.itemView, 500) {
      bindItem(
        holder,
        item,
      )
    }
  }

  private fun bindItem(holder: BaseViewHolder, item: ProductData.ItemsBean) {
    setSelectedPosition(holder.absoluteAdapterPosition)
    onItemClickListener?.invoke(item)
  }

  fun setSelectedPosition(position: Int) {
    val old = selectedPosition
    selectedPosition = position
    // Both rows are refreshed so the old one hides its marker and the new one shows it.
    notifyItemChanged(old)
    notifyItemChanged(selectedPosition)
  }

  fun setOnItemClickListener(click: (ProductData.ItemsBean) -> String) {
    onItemClickListener = click
  }
}
