/*
 * Turns a Retrofit call that yields an HttpResponse into a suspend function. awaitResponse
 * enqueues the call and suspends until one of the callbacks resumes the coroutine exactly once. A
 * network error, a non-2xx status and an empty body all end as null, so callers cannot tell these
 * cases apart.
 */
package com.teltavik.chapters.kotlin_chapters.ext_chapters

import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 异步执行请求，成功且响应体非空时以响应体恢复协程，否则以 null 恢复
 */
suspend fun <T> Call<HttpResponse<T>>.awaitResponse(): HttpResponse<T>? =
    suspendCoroutine { continuation ->
        enqueue(object : Callback<HttpResponse<T>> {

            // On a network failure the continuation is resumed with null.
            override fun onFailure(call: Call<HttpResponse<T>>, t: Throwable) {
                continuation.resume(null)
            }

            override fun onResponse(
                call: Call<HttpResponse<T>>,
                response: Response<HttpResponse<T>>
            ) {
                // A non-2xx status resumes with null before the body is read, and the return stops
                // a second resume, which would throw.
                if (!response.isSuccessful) {
                    continuation.resume(null)
                    return
                }
                val body = response.body()
                // A null body resumes with null too.
                if (body != null) {
                    continuation.resume(body)
                } else {
                    continuation.resume(null)
                }
            }
        })
    }
