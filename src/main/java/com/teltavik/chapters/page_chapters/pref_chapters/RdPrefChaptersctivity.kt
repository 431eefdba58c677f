package com.teltavik.chapters.page_chapters.pref_chapters

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.ApiService
import app.api.HttpManager
import autodispose.util.RxTransformers
import chapters.binding.TagSearchBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.teltavik.chapters.R
import com.teltavik.chapters.base_chapters.network_chapters.kotlin_serialize.PreferenceTagsModelSerial
import com.teltavik.chapters.kotlin_chapters.BaseBindingActivity
import com.teltavik.chapters.page_chapters.core_chapters.preferences.PreferenceTagsModel

class RdPrefChaptersctivity : BaseBindingActivity<TagSearchBinding>() {
    override fun setLayoutRes(): Int = R.layout.chapters_activity_reading_preference

    private val preferenceAdapter by lazy { PreferenceAdapter() }
    private val coreApi by lazy {
        HttpManager.getInstance().createRetrofit().create(ApiService::class.java)
    }

    override fun init() {
        // No item animator, so notifyItemChanged on a toggle restyles the tag without a change
        // animation.
        binding.tagsRecycler.itemAnimator = null
        binding.tagsRecycler.adapter = preferenceAdapter
        // With HORIZONTAL orientation the span count is rows: tags fill 6 rows and scroll
        // sideways.
        binding.tagsRecycler.layoutManager = StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.HORIZONTAL)
        binding.tagsRecycler.isNestedScrollingEnabled = true
        preferenceAdapter.h0 { _, _, position ->
            preferenceAdapter.toggleSelection(position) {
                // Completed is enabled only while at least one tag is selected.
                binding.completedText.isEnabled = it.isNotEmpty()
            }
        }

        binding.backIcon.setOnClickListener { finish() }
        binding.completedText.setOnClickListener {
            // The screen closes on a successful save. On failure it stays open and shows a toast.
            showLoadingView()
            setPreferenceListByMoshi()
        }
    }

    override fun initData() {
        showLoadingView()
        getPreferenceListByMoshi()
    }

    private fun getPreferenceListByMoshi() {
        coreApi.getPreferenceTags()
                .f(RxTransformers.getIoToMain())
                .b(RxTransformers.scopeFor(this))
                .a({ preferenceTags ->
                    // Debug message is built but not logged
                    "getPreferenceListByMoshi preferenceTags = ${GsonUtils.toJson(preferenceTags)}"
                    // The saved selection is requested only after the tag list loads, so both are
                    // ready before the adapter is filled.
                    coreApi.getPreferenceTagList()
                            .f(RxTransformers.getIoToMain())
                            .b(RxTransformers.scopeFor(this))
                            .a({ selectedList ->
                                "getPreferenceListByMoshi selectedList = ${GsonUtils.toJson(selectedList)}"
                                // Stored ids go in before the list is set, so the first bind
                                // already shows them as selected.
                                preferenceAdapter.selectedIds.addAll(selectedList.data.tagIdList)
                                preferenceAdapter.c0(preferenceTags.data.items)
                                // This is the same enable rule as a toggle, applied to the stored
                                // selection.
                                binding.completedText.isEnabled = preferenceAdapter.selectedIds.size > 0
                                hideLoadingView()
                            }, { showNetErrorView() })
                },  {
                    it.printStackTrace()
                })
    }

    private fun setPreferenceListByMoshi() {
        // The whole current id list is sent, not just the changes.
        coreApi.savePreferenceTags(PreferenceTagListModels(preferenceAdapter.selectedIds))
                .f(RxTransformers.getIoToMain())
                .b(RxTransformers.scopeFor(this))
                .a({
                    finish()
                }, { ToastUtils.s("Net error!") })
    }

    /**
     * Copies each field one to one, keeping order. An empty input gives an empty list.
     */
    private fun toConvertPreferenceTagModelLists(
        list: List<PreferenceTagsModelSerial>
    ): MutableList<PreferenceTagsModel> {
        val tagsList = mutableListOf<PreferenceTagsModel>()
        list.forEach {
            tagsList.add(
                PreferenceTagsModel(
                    it.tagName,
                    it.isSelected,
                    it.id,
                    it.tagType,
                    it.state,
                    it.bookType
                )
            )
        }
        return tagsList
    }

    override fun isSupportEventBus(): Boolean = true

    companion object
}
