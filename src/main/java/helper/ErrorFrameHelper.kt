/*
 * Adds an ErrorFrameView, sized to fill, to a page's container.
 */
package helper

import android.view.View
import android.view.ViewGroup
import com.teltavik.chapters.kotlin_chapters.widget_chapters.ErrorFrameView

/**
 * 把状态层铺到页面上：加到 root 本身（若是容器），否则加到它的父容器，铺满。
 */
object ErrorFrameHelper {
    @JvmStatic
    fun attach(root: View, frame: ErrorFrameView) {
        // Without this early return, a second call would pass addView a view that already has a
        // parent, which addView rejects by throwing.
        if (frame.parent != null) return
        val container = root as? ViewGroup ?: root.parent as? ViewGroup ?: return
        container.addView(
            frame,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
