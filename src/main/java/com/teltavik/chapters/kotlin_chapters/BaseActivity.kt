/*
 * Abstract activity base that enforces a fixed setup order and offers a lazily created error,
 * empty and loading frame. onCreate stores the window's root decor view. Only when
 * isBindingActivity() is false does it then run initImmersionBar, beforeInit, setContentView,
 * optional EventBus registration, init and initData, in that order. Subclasses that return true
 * run their own sequence. The show methods share the errorFrameLayout field and the decorView from
 * onCreate, so they attach nothing before onCreate, while visibility follows resume and pause.
 */
package com.teltavik.chapters.kotlin_chapters

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.teltavik.chapters.kotlin_chapters.widget_chapters.ErrorFrameView
import helper.ErrorFrameHelper
import org.greenrobot.eventbus.EventBus

/**
 * 描述: mvvm基类activity
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * True between onResume and onPause, and false before the first resume.
     */
    var visibility = false //app是否处于前台

    var errorFrameLayout: ErrorFrameView? = null
    var decorView: View? = null

    /**
     * Returns the stored frame, or creates one with this activity as context and stores it without
     * attaching it. Calling this before any show method therefore makes the show methods skip the
     * attach step.
     */
    fun ensureErrorFrameLayout(): ErrorFrameView {
        val errorFrameLayout = errorFrameLayout
        return if (errorFrameLayout == null) ErrorFrameView(this).also {
            this.errorFrameLayout = it
        } else errorFrameLayout
    }

    public open fun showNetErrorView() {
        // Attaches only on the first call. If decorView is null, nothing is created,
        // errorFrameLayout stays null and the safe call below does nothing.
        if (errorFrameLayout == null) {
            decorView?.let { ErrorFrameHelper.attach(it, ensureErrorFrameLayout()) }
        }
        errorFrameLayout?.showNetError()
    }

    open fun showEmptyView() {
        if (errorFrameLayout == null) {
            decorView?.let { ErrorFrameHelper.attach(it, ensureErrorFrameLayout()) }
        }
        errorFrameLayout?.showEmpty()
    }

    open fun showLoadingView() {
        if (errorFrameLayout == null) {
            decorView?.let { ErrorFrameHelper.attach(it, ensureErrorFrameLayout()) }
        }
        errorFrameLayout?.showLoading()
    }

    open fun hideLoadingView() {
        errorFrameLayout?.hide()
    }

    /**
     * 描述: 是否需要使用DataBinding，如果覆写之后返回true，请看[BaseBindingActivity]
     */
    open fun isBindingActivity(): Boolean {
        return false
    }

    /**
     * 描述: 是否支持EventBus
     */
    open fun isSupportEventBus(): Boolean {
        return false
    }

    /**
     * 描述: 设置布局
     */
    abstract fun setLayoutRes(): Int

    /**
     * 描述: 在setContentView之前干的事情
     */
    open fun beforeInit() {}

    /**
     * 描述: 初始化操作
     */
    abstract fun init()

    /**
     * 描述: 初始化状态栏
     */
    open fun initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).init()
    }

    /**
     * 描述: 初始化网络请求，多数情况放ViewModel中观察数据
     */
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the branch, so the show methods also have a root in subclasses that skip the
        // setup below, such as BaseBindingActivity.
        decorView = this.window.decorView.rootView
        // 绑定 非dataBinding
        if (!isBindingActivity()) {
            initImmersionBar()
            beforeInit()
            setContentView(setLayoutRes())
            // Registered before init(), so events posted from init or initData can reach this
            // activity; registerEvent's isRegistered check prevents double registration.
            if (isSupportEventBus()) registerEvent()  // 注册eventBus
            init()
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called on every destroy, even when isSupportEventBus() is false, so it relies on the
        // EventBus.getDefault().isRegistered(this) check.
        unRegisterEvent()
    }

    override fun onPause() {
        super.onPause()
        visibility = false
    }

    override fun onResume() {
        super.onResume()
        visibility = true
    }

    open fun registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
