package com.teltavik.chapters.kotlin_chapters.ui.me_chapters.fragui_chapters

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import chapters.binding.RecyclerRefreshBinding
import com.teltavik.chapters.R
import com.teltavik.chapters.kotlin_chapters.BaseFragment
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.PassCardViewModel
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.model_chapters.PassCardHistoryModel

/**
 * 通行证卡历史的一页：可用、已使用或已过期的卡，下拉刷新，上拉加载下一页。
 */
class PassCardHistoryFragment : BaseFragment<RecyclerRefreshBinding>() {

    /** 0 usable, 1 consumed, 2 expired: the tab order of CardHisChaptersActivity. */
    private val type by lazy { requireArguments().getInt(KEY_TYPE) }

    /** Shared with the activity and the other two tabs; it keeps no state of its own. */
    private val viewModel by lazy {
        createViewModelProvider(requireActivity()).get(PassCardViewModel::class.java)
    }

    private val adapter by lazy { PassCardHistoryAdapter(type) }

    /** Cards already shown; the next page starts here. */
    private var offset = 0

    override fun setLayoutRes(): Int = R.layout.chapters_fragment_pass_card_history

    override fun init() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.setOnRefreshListener { loadPage(true) }
        mBinding.refreshLayout.setOnLoadMoreListener { loadPage(false) }
    }

    override fun initData() {
        showLoadingView()
        loadPage(true)
    }

    /** A refresh asks for the first page again and replaces the list; otherwise the next page is added. */
    private fun loadPage(refresh: Boolean) {
        val start = if (refresh) 0 else offset
        viewModel.queryFreePassRecordList(type, PAGE_SIZE, start, { cards -> onPageLoaded(refresh, start, cards) }) {
            onPageFailed(refresh)
        }
    }

    private fun onPageLoaded(refresh: Boolean, start: Int, cards: MutableList<PassCardHistoryModel>) {
        // The reply may arrive after the page's view is gone.
        if (view == null) return
        hideLoadingView()
        if (refresh) adapter.setList(cards) else adapter.addData(cards)
        offset = start + cards.size
        if (refresh) mBinding.refreshLayout.finishRefresh() else mBinding.refreshLayout.finishLoadMore()
        // A short page is the last one.
        mBinding.refreshLayout.setNoMoreData(cards.size < PAGE_SIZE)
        if (adapter.data.isEmpty()) showEmptyView()
    }

    private fun onPageFailed(refresh: Boolean) {
        if (view == null) return
        if (refresh) mBinding.refreshLayout.finishRefresh(false) else mBinding.refreshLayout.finishLoadMore(false)
        // With cards on screen they stay; with none the error page offers a reload.
        if (adapter.data.isEmpty()) {
            showNetErrorView {
                showLoadingView()
                loadPage(true)
            }
        }
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val PAGE_SIZE = 20

        /** type: 0 usable, 1 consumed, 2 expired. */
        fun newInstance(type: Int): PassCardHistoryFragment {
            return PassCardHistoryFragment().apply {
                arguments = Bundle().apply { putInt(KEY_TYPE, type) }
            }
        }
    }
}
