/*
 * A frame that inflates the centred loading layout into itself, so the spinner becomes its own
 * child; callers show and hide it only by setting its visibility.
 */
package com.teltavik.chapters.kotlin_chapters.widget_chapters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltavik.chapters.R

/**
 * 加载中视图：居中的进度条，铺在所属页面之上；显示与隐藏由使用者设置可见性。
 */
class BaseLoadingDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.chapters_layout_base_loading_view, this, true)
        // Taps on the loading cover do not reach the page below.
        isClickable = true
    }
}
