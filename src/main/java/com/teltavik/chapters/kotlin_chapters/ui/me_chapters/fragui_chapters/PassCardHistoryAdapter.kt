package com.teltavik.chapters.kotlin_chapters.ui.me_chapters.fragui_chapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.chapters.R
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.model_chapters.PassCardHistoryModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of one pass-card tab (type 0 usable, 1 consumed, 2 expired): a consumed card names the book
 * it unlocked, and each row shows the date that matters for its tab.
 */
class PassCardHistoryAdapter(private val type: Int) :
    BaseQuickAdapter<PassCardHistoryModel, BaseViewHolder>(R.layout.chapters_item_pass_card_history) {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun convert(holder: BaseViewHolder, item: PassCardHistoryModel) {
        val title = if (type == 1 && !item.bookName.isNullOrEmpty()) item.bookName
        else context.getString(R.string.kotlin_pass_card_any_chapter)
        val time = when (type) {
            1 -> context.getString(R.string.kotlin_pass_card_used_on, dateFormat.format(Date(item.usedAt)))
            2 -> context.getString(R.string.kotlin_pass_card_expired_on, dateFormat.format(Date(item.expireAt)))
            else -> context.getString(R.string.chapters_expires_on_any_time, dateFormat.format(Date(item.expireAt)))
        }
        holder.setText(R.id.tv_card_title, title)
        holder.setText(R.id.tv_card_time, time)
    }
}
