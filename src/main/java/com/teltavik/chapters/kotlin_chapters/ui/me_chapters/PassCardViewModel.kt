/*
 * Fetches a page of pass card history off the main thread and reports the outcome through two
 * optional callbacks. The request runs on the IO dispatcher inside runCatching. The result is then
 * checked back on viewModelScope's main dispatcher, so both callbacks run on the main thread.
 */
package com.teltavik.chapters.kotlin_chapters.ui.me_chapters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ServiceManager
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse
import com.teltavik.chapters.kotlin_chapters.ext_chapters.awaitResponse
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.model_chapters.PassCardHistoryModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PassCardViewModel : ViewModel() {
    fun queryFreePassRecordList(
        type: Int,
        limit: Int,
        offset: Int,
        onSuccess: ((MutableList<PassCardHistoryModel>) -> Unit)?,
        onFailed: (() -> Unit)?
    ) {
        // The handler only sees exceptions that escape the block, such as one thrown by a
        // callback. Clearing the ViewModel cancels this coroutine.
        viewModelScope.launch(ExceptionLogger(CoroutineExceptionHandler.Key)) {
            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    // A failed call gives null, which throws here and ends in onFailure.
                    val responds: HttpResponse<List<PassCardHistoryModel>> =
                        ServiceManager.getInstance().service.getPassCardHistory(type, limit, offset)!!.awaitResponse()!!
                    responds
                }
            }.onSuccess {
                // Codes 0 and 200 both count as success, while any other code, such as 500, calls
                // onFailed.
                if (it.code != 0 && it.code != 200) {
                    onFailed?.invoke()
                } else {
                    // Null or empty data yields an empty list, so onSuccess never receives null.
                    if (it.data.isNullOrEmpty()) onSuccess?.invoke(arrayListOf())
                    else onSuccess?.invoke(it.data.toMutableList())
                }

            }.onFailure {
                // Rethrowing lets a cancelled request stop the coroutine instead of being reported
                // through onFailed.
                if (it is CancellationException) throw it
                onFailed?.invoke()
            }
        }
    }
}
