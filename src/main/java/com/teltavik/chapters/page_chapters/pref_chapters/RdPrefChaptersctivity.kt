/*
 * Shows a screen where the user picks reading-preference tags, which are loaded from the server
 * and saved back to it. initData first fetches the full tag list and, inside that success
 * callback, fetches the user's stored tag ids. Only after both replies arrive are the ids put into
 * the adapter and the items set, so the first bind already marks the stored choices. Tapping a tag
 * toggles it in the adapter, and the done button stays enabled only while at least one id is
 * selected. Done posts the ids and closes the screen on success. On failure it hides the loading
 * view and shows a toast.
 */
package com.teltavik.chapters.page_chapters.pref_chapters

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.ApiService
import app.api.HttpManager
import autodispose.util.RxTransformers
import chapters.binding.TagSearchBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.teltavik.chapters.R
import com.teltavik.chapters.base_chapters.beans_chapters.CommonBeanWrapper
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse
import com.teltavik.chapters.base_chapters.network_chapters.kotlin_serialize.PreferenceTagsModelSerial
import com.teltavik.chapters.kotlin_chapters.BaseBindingActivity
import com.teltavik.chapters.page_chapters.core_chapters.preferences.PreferenceTagsModel

class RdPrefChaptersctivity : BaseBindingActivity<TagSearchBinding>() {
    override fun setLayoutRes(): Int = R.layout.chapters_activity_reading_preference

    private val preferenceAdapter by lazy { PreferenceAdapter() }
    private val coreApi by lazy {
        HttpManager.getInstance().createMoshiRetrofit().create(ApiService::class.java)
    }

    override fun init() {
        // Without an item animator, notifyItemChanged after a toggle restyles the tag with no
        // change animation.
        binding.tagsRecycler.itemAnimator = null
        binding.tagsRecycler.adapter = preferenceAdapter
        // Six rows laid out horizontally, so the tag grid scrolls sideways.
        binding.tagsRecycler.layoutManager = StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.HORIZONTAL)
        binding.tagsRecycler.isNestedScrollingEnabled = true
        preferenceAdapter.setOnItemClickListener { _, _, position ->
            preferenceAdapter.toggleSelection(position) {
                binding.completedText.isEnabled = it.isNotEmpty()
            }
        }

        binding.backIcon.setOnClickListener { finish() }
        // The loading view shown here is cleared only by the failure branch of the save call; on
        // success the screen simply finishes.
        binding.completedText.setOnClickListener {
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
                .compose(RxTransformers.getIoToMain())
                .`as`(RxTransformers.scopeFor(this))
                .subscribe({ preferenceTags ->
                    // The raw transformers leave the item untyped; this is getPreferenceTags' reply.
                    preferenceTags as HttpResponse<CommonBeanWrapper<PreferenceTagsModel>>
                    // Debug message is built but not logged
                    "getPreferenceListByMoshi preferenceTags = ${GsonUtils.toJson(preferenceTags)}"
                    // The second request starts only once the tag list has succeeded. If it fails,
                    // the error view is shown without printing the stack trace.
                    coreApi.getPreferenceTagList()
                            .compose(RxTransformers.getIoToMain())
                            .`as`(RxTransformers.scopeFor(this))
                            .subscribe({ selectedList ->
                                selectedList as HttpResponse<PreferenceTagListModels>
                                "getPreferenceListByMoshi selectedList = ${GsonUtils.toJson(selectedList)}"
                                preferenceAdapter.selectedIds.addAll(selectedList.data.tagIdList)
                                preferenceAdapter.setList(preferenceTags.data.items)
                                // Uses the same rule as the toggle callback: done is enabled only
                                // when at least one id is selected. Example: zero stored ids leave
                                // it disabled.
                                binding.completedText.isEnabled = preferenceAdapter.selectedIds.size > 0
                                hideLoadingView()
                            }, { showNetErrorView() })
                },  {
                    it.printStackTrace()
                    showNetErrorView()
                })
    }

    private fun setPreferenceListByMoshi() {
        // Sends the adapter's current id list as it stands at the moment of the tap.
        coreApi.savePreferenceTags(PreferenceTagListModels(preferenceAdapter.selectedIds))
                .compose(RxTransformers.getIoToMain())
                .`as`(RxTransformers.scopeFor(this))
                .subscribe({
                    finish()
                }, {
                    hideLoadingView()
                    ToastUtils.showShort("Net error!")
                })
    }

    /**
     * Copies each serialized tag field by field into a PreferenceTagsModel, keeping list order. An
     * empty input gives an empty result.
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
