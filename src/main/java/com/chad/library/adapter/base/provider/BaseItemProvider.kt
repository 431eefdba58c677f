/*
 * Abstract base for item providers used with BaseProviderMultiAdapter: subclasses must implement
 * i, h, m and a, and may override the open hooks, which by default do nothing, return false, or
 * build a holder from n. The owning adapter is stored only weakly by s and read back through c.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import x4.a_2

abstract class BaseItemProvider {

    /**
     * Assigned only by s; stays null until then.
     */
    var b: WeakReference<BaseProviderMultiAdapter>? = null

    /**
     * Null if s was never called or the adapter has been garbage-collected.
     */
    open fun c(): BaseProviderMultiAdapter? = b?.get()

    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    open fun r(viewHolder: BaseViewHolder, viewType: Int) {}

    open fun p(holder: BaseViewHolder) {}

    open fun q(holder: BaseViewHolder) {}

    abstract fun i(): Int
    abstract fun h(): Int

    abstract fun m(
            helper: BaseViewHolder,
            view: View,
            data: Any?,
            position: Int
    )

    open fun k(
            helper: BaseViewHolder,
            view: View,
            data: Any?,
            position: Int
    ) {
    }

    open fun l(
            helper: BaseViewHolder,
            view: View,
            data: Any?,
            position: Int
    ): Boolean {
        return false
    }

    open fun o(
            helper: BaseViewHolder,
            view: View,
            data: Any?,
            position: Int
    ): Boolean {
        return false
    }

    open fun n(
            parent: ViewGroup,
            viewType: Int
    ): BaseViewHolder {
        // Passes parent and the value of i() to a_2.a, then wraps the returned view in a new
        // holder.
        return BaseViewHolder(a_2.a(parent, i()))
    }

    /**
     * Created on first access without synchronization, so it belongs to one thread; d() hands out
     * this same list, so callers change it in place.
     */
    val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    fun d(): ArrayList<Int> = clickViewIds

    fun e(): ArrayList<Int> = longClickViewIds

    // Keeps only a weak reference to the owning adapter
    fun s(adapter: BaseProviderMultiAdapter) {
        b = WeakReference(adapter)
    }

    open fun b(
            helper: BaseViewHolder,
            item: Any?,
            payloads: List<Any>
    ) {
    }

    abstract fun a(helper: BaseViewHolder, item: Any?)

}
