/*
 * Abstract fragment base built on a DataBinding layout, with the same lazily attached error, empty
 * and loading frame as BaseActivity, but rooted at mBinding.root. onCreateView optionally
 * registers with EventBus and inflates the binding. onViewCreated then calls initData before init,
 * and onDestroyView drops the frame and unregisters. The frame methods read mBinding, so they must
 * not be called before onCreateView has run.
 */
package com.teltavik.chapters.kotlin_chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.teltavik.chapters.kotlin_chapters.widget_chapters.ErrorFrameView
import helper.ErrorFrameHelper
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<DB : ViewDataBinding> : Fragment() {
    //视图绑定,ViewModel赋值
    lateinit var mBinding: DB
    /**
     * Reset in onDestroyView, so a recreated view gets a new frame attached to its new root.
     */
    private var errorFrameLayout: ErrorFrameView? = null

    fun ensureErrorFrameLayout(): ErrorFrameView {
        val errorFrameLayout = errorFrameLayout
        return if (errorFrameLayout == null) ErrorFrameView(mBinding.root.context).also {
            this.errorFrameLayout = it
        } else errorFrameLayout
    }

    open fun showEmptyView() {
        if (errorFrameLayout == null) {
            ErrorFrameHelper.attach(mBinding.root, ensureErrorFrameLayout())
        }
        errorFrameLayout?.showEmpty()
    }

    open fun showLoadingView() {
        if (errorFrameLayout == null) {
            ErrorFrameHelper.attach(mBinding.root, ensureErrorFrameLayout())
        }
        errorFrameLayout?.showLoading()
    }

    open fun hideLoadingView() {
        errorFrameLayout?.hide()
    }

    /**
     * The reload action is replaced on every call, so the frame keeps only the most recent action
     * passed.
     */
    open fun showNetErrorView(action: () -> Unit) {
        if (errorFrameLayout == null) {
            ErrorFrameHelper.attach(mBinding.root, ensureErrorFrameLayout())
        }
        errorFrameLayout?.setOnActionReload(action)
        errorFrameLayout?.showNetError()

    }

    /**
     * 描述: 是否支持EventBus
     */
    open fun isSupportEventBus(): Boolean {
        return false
    }


    open fun createViewModelProvider(activity: ComponentActivity): ViewModelProvider {
        // Scoped to the host activity, so fragments of the same activity get the same ViewModel
        // instance for a given class.
        return ViewModelProvider(activity, activity.defaultViewModelProviderFactory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before init here, the reverse of the order used by the activities.
        initData()
        init()
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View? {

        // Registration follows the view lifecycle: each onCreateView registers and each
        // onDestroyView unregisters, and the isRegistered checks prevent duplicates.
        if (isSupportEventBus()) registerEvent()
        mBinding = DataBindingUtil.inflate(inflater, setLayoutRes(), container, false)
        mBinding.setLifecycleOwner(this)
        return mBinding.root
    }

    abstract fun setLayoutRes(): Int

    abstract fun init()

    abstract fun initData()

    override fun onDestroyView() {
        super.onDestroyView()
        errorFrameLayout = null
        unRegisterEvent()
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
