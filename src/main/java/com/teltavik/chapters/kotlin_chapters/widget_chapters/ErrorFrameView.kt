/*
 * A cover layer with two faces: a message group with icon, text and an optional reload link, or a
 * loading view. showNetError and showEmpty both go through show, which hides the loading view.
 * showLoading hides the message group instead. hide removes the whole layer, which also starts
 * hidden.
 */
package com.teltavik.chapters.kotlin_chapters.widget_chapters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.teltavik.chapters.R

/**
 * 页面状态层：网络错误（可重试）、空数据、加载中；hide 隐藏整层。
 */
class ErrorFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setOnActionReload is called, so a reload tap before then does nothing; a later
     * call replaces the earlier action.
     */
    private var reloadAction: (() -> Unit)? = null
    private val messageGroup: View
    private val iconView: ImageView
    private val messageView: TextView
    private val reloadView: TextView
    private val loadingView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.chapters_layout_error_frame, this, true)
        // Each lookup throws at construction if the inflated layout lacks that id.
        messageGroup = findViewById<View>(R.id.ll_error_message)!!
        iconView = findViewById<ImageView>(R.id.iv_error_icon)!!
        messageView = findViewById<TextView>(R.id.tv_error_message)!!
        reloadView = findViewById<TextView>(R.id.tv_error_reload)!!
        loadingView = findViewById<View>(R.id.loading_view)!!
        reloadView.setOnClickListener { reloadAction?.invoke() }
        // Clickable so taps on the visible layer stay off the page beneath.
        isClickable = true
        visibility = GONE
    }

    fun setOnActionReload(action: () -> Unit) {
        reloadAction = action
    }

    fun showNetError() {
        show(R.drawable.chapters_ic_network_error, R.string.chapters_txt_net_is_error, true)
    }

    fun showEmpty() {
        show(R.drawable.chapters_ic_history_empty, R.string.chapters_txt_no_content, false)
    }

    fun showLoading() {
        visibility = VISIBLE
        messageGroup.visibility = GONE
        loadingView.visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    private fun show(icon: Int, message: Int, reload: Boolean) {
        visibility = VISIBLE
        loadingView.visibility = GONE
        messageGroup.visibility = VISIBLE
        iconView.setImageResource(icon)
        messageView.setText(message)
        // The reload link shows for the network error only, not for the empty state.
        reloadView.visibility = if (reload) VISIBLE else GONE
    }
}
