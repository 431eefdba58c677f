/*
 * Adapts BaseActivity to DataBinding layouts by returning true from isBindingActivity. The parent
 * onCreate then only stores decorView, and this onCreate runs its own order: theme, beforeInit,
 * binding inflation, status bar setup, lifecycle owner, init and initData. The ImmersionHandler
 * created in setupStatusBar is kept in immersiveHelper and destroyed in onDestroy before the
 * parent's teardown.
 */
package com.teltavik.chapters.kotlin_chapters

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teltavik.chapters.R
import app.immersion.ImmersionDelegate
import app.immersion.ImmersionHandler
import app.util.UiUtils

/**
 * 描述: dataBinding mvvm基类activity
 */
abstract class BaseBindingActivity<T : ViewDataBinding> : BaseActivity() {

    lateinit var binding: T //视图绑定,ViewModel赋值

    var immersiveHelper: ImmersionHandler? = null

    fun setupStatusBar() {
        // Needs the content view to be set first. It is skipped when fullScreenNoStatusBar()
        // returns true or the layout has no status_bar_view.
        if (!fullScreenNoStatusBar()) findViewById<View>(R.id.status_bar_view)?.let { statusBarView ->
            immersiveHelper = ImmersionDelegate(this, statusBarView).also { helper ->
                helper.initImmersionBar()
                UiUtils.setFullScreen(this, true)
            }
        }
    }

    fun destroyImmersiveHelper() {
        immersiveHelper?.let { helper ->
            helper.destroy()
            // Cleared so that a second call does nothing.
            immersiveHelper = null
        }
    }

    /**
     * 描述: 不使用沉浸式状态栏，不绘制StatusBar
     */
    open fun fullScreenNoStatusBar(): Boolean{
        return false
    }

    override fun isBindingActivity(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppMainTheme)
        beforeInit()
        binding = DataBindingUtil.setContentView(this, setLayoutRes())
        setupStatusBar()
        // Lets LiveData bound in the layout observe with this activity's lifecycle.
        binding.setLifecycleOwner(this)  // 绑定LifeCycle的生命周期
        init()
        initData()
    }

    override fun onDestroy() {
        destroyImmersiveHelper()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        hideLoadingView()
    }

}
