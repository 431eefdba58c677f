/*
 * Binds tag items into a list of styled TextViews and keeps track of which tag ids the user has
 * selected. Selection is kept in selectedIds rather than in each item's isSelected flag. convert
 * styles a row by checking whether its id is in that list. toggleSelection edits the list, passes
 * it to a callback and then redraws only the tapped row.
 */
package com.teltavik.chapters.page_chapters.pref_chapters

import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.chapters.R
import com.teltavik.chapters.page_chapters.core_chapters.preferences.PreferenceTagsModel
import app.util.UiUtils
import androidx.core.content.ContextCompat

class PreferenceAdapter(
) : BaseQuickAdapter<PreferenceTagsModel, BaseViewHolder>(
    R.layout.chapters_item_preference
) {
    /**
     * Holds ids, not positions, so a selection stays tied to its tag after the list is replaced or
     * rebound.
     */
    val selectedIds = mutableListOf<Int>()

    override fun convert(
        holder: BaseViewHolder,
        item: PreferenceTagsModel
    ) {
        holder.getView<TextView>(R.id.tv_preference).apply {
            text = item.tagName
            // The selected style and colors are picked only by id membership.
            if (selectedIds.contains(item.id)) {
                setBackgroundResource(R.drawable.chapters_shape_preference_select)
                setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.chapters_tab_text_main))
            }
            else{
                setBackgroundResource(R.drawable.chapters_shape_preference_unselect)
                setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.chapters_book_page_font))
            }
        }
    }

    fun toggleSelection(position: Int, selectUnit : (List<Int>) -> Unit) {
        val id = getItem(position).id
        if(selectedIds.contains(id)) {
            selectedIds.remove(id)
        }else{
            // A size above 7 means eight ids are already held. A ninth add is refused with a
            // toast, the callback is not run and the row is not redrawn.
            if(selectedIds.size > 7){
                UiUtils.showToast("You can choose up to 8")
                return
            }
            selectedIds.add(id)
        }
        // The callback gets the live list, so the caller sees its state after this toggle.
        selectUnit(selectedIds)
        notifyItemChanged(position)
    }
}
