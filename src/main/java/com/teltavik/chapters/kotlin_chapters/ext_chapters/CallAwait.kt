package com.teltavik.chapters.kotlin_chapters.ext_chapters

import android.support.v4.media.a_2
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 异步执行请求，成功且响应体非空时恢复协程
 */
suspend fun Call<HttpResponse>.awaitResponse(): HttpResponse? =
    suspendCoroutine { continuation ->
        enqueue(object : Callback<HttpResponse> {

            // The continuation is not resumed on failure; the context's element, or null if none
            // is present, is passed to a_2.a.
            override fun onFailure(call: Call<HttpResponse>, t: Throwable) {
                a_2.a(continuation.context[CoroutineContextElement.Key])
            }

            override fun onResponse(
                call: Call<HttpResponse>,
                response: Response<HttpResponse>
            ) {
                // Non-2xx responses take the same path as network failures.
                if (!response.isSuccessful) {
                    a_2.a(continuation.context[CoroutineContextElement.Key])
                    return
                }
                val body = response.body()
                // The continuation is resumed only with a non-null body.
                if (body != null) {
                    continuation.resume(body)
                } else {
                    a_2.a(continuation.context[CoroutineContextElement.Key])
                }
            }
        })
    }
