/*
 * Runs Google sign-in through the Android Credential Manager and hands the resulting ID token to a
 * caller-supplied listener. onGoogleLogin first offers any Google account on the device, on a
 * main-thread coroutine. If the platform reports no credential, it retries with the explicit Sign
 * in with Google option. Both paths pass the response to dispatchToken, which extracts the token
 * and calls the listener only when it is non-empty; failures show toasts. onGoogleLogout clears
 * stored credential state separately.
 */
package com.teltavik.chapters.page_chapters.welcome_chapters

import android.content.Context
import android.text.TextUtils
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.NoCredentialException
import com.blankj.utilcode.util.Utils
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.teltavik.chapters.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.UiUtils

object GoogleLoginFlow {
    /**
     * onGoogleLogin replaces this on every call, while the fallback only creates one when none
     * exists, so on the fallback path it reuses the manager just built.
     */
    private var credentialManager: CredentialManager? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later logins and logouts
     * still run; nothing here cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Any failure here, including another NoCredentialException, is caught locally and ends the
     * flow with a toast.
     */
    private suspend fun signInWithCredentialManager(
        context: Context, listener: ((String) -> Int)?
    ) {
        // 拼装参数
        val googleIdOption =
            GetSignInWithGoogleOption.Builder(context.getString(R.string.default_web_client_id))
                .build()

        val request: GetCredentialRequest =
            GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()

        // 创建CredentialManager（只在首次启动时创建即可）
        if (credentialManager == null) {
            credentialManager = CredentialManager.create(context)
        }

        // 异步调用登录
        try {
            val response = credentialManager?.getCredential(
                request = request, context = context
            )
            dispatchToken(response, listener)

        } catch (e: Exception) {
            e.printStackTrace()
            UiUtils.showToast("Google Sign In failed,No credential")
        }
    }

    /**
     * Returns at once; the listener runs later on the main thread, and its Int result is ignored.
     */
    fun onGoogleLogin(context: Context, listener: ((String) -> Int)?) {
        // 拼装参数
        val googleIdOption =
            GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(false)
                .setServerClientId(context.getString(R.string.default_web_client_id))
                .setAutoSelectEnabled(false)
                .build()

        // With authorized-account filtering off, every Google account on the device is offered,
        // and with auto-select off the user always picks one.
        val request = GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()

        // 启动登录流程
        credentialManager = CredentialManager.create(context.applicationContext)
        scope.launch {
            try {
                // 开始登录
                val response =
                    credentialManager?.getCredential(
                        request = request, context = context
                    )

                dispatchToken(response, listener)

            } catch (e: NoCredentialException) {
                // 没有可用凭证时，改用“使用 Google 登录”选项重试
                signInWithCredentialManager(context, listener)

            } catch (e: Exception) {
                e.printStackTrace()
                UiUtils.showToast("Google Sign In fail")
            }
        }
    }

    private fun dispatchToken(response: GetCredentialResponse?, listener: ((String) -> Int)?) {
        // A null response only comes from the safe call on a null manager and is dropped without a
        // message.
        if (response != null) {
            // 回调成功登录
            val token = extractIdToken(response)
            // extractIdToken returns an empty string for unrecognized credentials after showing
            // its own toast, so the listener is skipped then.
            if (!TextUtils.isEmpty(token)) {
                listener?.invoke(token)
            }
        }

    }

    /**
     * 处理Google账号登录后，回调的Credential，提取IdToken
     */
    fun extractIdToken(response: GetCredentialResponse): String {
        return when (val credential = response.credential) {
            is CustomCredential -> {
                // Only the Google ID token custom type is parsed; a password credential, for
                // example, is not a CustomCredential and falls to the else branch.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    val googleIdTokenCredential =
                        GoogleIdTokenCredential.createFrom(credential.data)
                    // If parsing the credential data throws, the exception reaches the try blocks
                    // around dispatchToken in both sign-in paths.
                    googleIdTokenCredential.idToken
                } else {
                    UiUtils.showToast("credential failed")
                    ""
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                UiUtils.showToast("Unexpected credential")
                ""
            }
        }
    }

    fun onGoogleLogout() {
        scope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Builds its own manager from the application context rather than using the
                    // shared field, so logout works even if sign-in never ran; errors are only
                    // logged.
                    val manager = CredentialManager.create(Utils.getApp())
                    manager.clearCredentialState(ClearCredentialStateRequest())

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
