/*
 * Shows a full-screen consent sheet, built in Compose, that asks the user to accept terms before
 * going on. onCreate applies the full-screen style. onCreateView then hides the status bar, routes
 * the back key to exiting the app and returns the Compose view. The sheet's Accept and Cancel
 * controls report the choice only through acceptCallback and cancelCallback, so the caller should
 * set these before the user can tap. Two underlined phrases in the notice open web pages whose
 * URLs are built from AppUrls.h5BaseUrl.
 */
package com.teltavik.chapters.page_chapters.welcome_chapters

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.teltavik.chapters.R
import com.teltavik.chapters.kotlin_chapters.ext_chapters.applyGlobalDebounceClick
import com.teltavik.chapters.kotlin_chapters.ext_chapters.applyFullScreenStyle
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters.BaseDialogFragment

import app.util.ActivityNavigator

import app.config.AppUrls

class WelcomeDialog : BaseDialogFragment() {
    /**
     * Invoked from the Accept button's click handler; when null the tap does nothing, and the Int
     * it returns is never read in this class.
     */
    var acceptCallback: (() -> Int)? = null
    /**
     * Invoked from the Cancel text's click handler under the same rule: a null value makes Cancel
     * do nothing.
     */
    var cancelCallback: (() -> Int)? = null
    
    /**
     * Builds the whole UI as a ComposeView on the fragment's context: a full-screen dim overlay
     * with the white card pinned to its bottom center. It calls requireContext, so it must run
     * only while the fragment is attached, as it does from onCreateView.
     */
    fun buildDialogView(): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = colorResource(id = R.color.chapters_black_60))
                        // Swallows taps on the dimmed background without a ripple
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                        }
                ) {
                    // Padding comes before clip, so the 12dp side and bottom gap stays outside the
                    // rounded card. Clip before background cuts the card's contents, not only its
                    // fill, to the 24dp corners.
                    Column(
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.BottomCenter)
                            .clip(RoundedCornerShape(24.dp))
                            .background(color = colorResource(id = R.color.chapters_white), shape = RoundedCornerShape(24.dp)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(
                            modifier = Modifier.height(28.dp)
                        )
                        Text(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            text = "Your Journey Begins",
                            fontFamily = FontFamily(Font(R.font.akrobat_extra_bold)),
                            fontSize = 24.sp,
                            color = colorResource(id = R.color.chapters_black)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // The body text fills the card width minus 20dp on each side, so a long
                        // string resource wraps onto several lines rather than widening the card.
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            text = stringResource(R.string.chapters_launch_text1),
                            fontFamily = FontFamily(Font(R.font.akrobat_bold)),
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.chapters_color_333333)
                        )
                        
                        Spacer(modifier = Modifier.height(10.dp))
                        
                        // The notice is built from four styled spans. The plain parts use the
                        // 999999 gray, and the two link phrases use the darker 555555 with
                        // underline so they read as links.
                        val annotatedText = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontFamily = FontFamily(Font(R.font.akrobat_bold)),
                                    fontSize = 13.sp,
                                    color = colorResource(id = R.color.chapters_color_999999)
                                )
                            ) {
                                // The link offsets below depend on this exact string, which is 122
                                // characters long. "Terms of Service" therefore spans 122 to 138,
                                // " and " adds 5 to reach 143, and "Privacy Policy" ends at 157.
                                // Editing any of the four strings moves the text and leaves the
                                // link ranges on the wrong characters.
                                append("By clicking Accept, you confirm that you have read, understood, and agree to all the terms and conditions outlined in our ")
                            }
                            
                            withStyle(
                                style = SpanStyle(
                                    fontFamily = FontFamily(Font(R.font.akrobat_bold)),
                                    fontSize = 13.sp,
                                    color = colorResource(id = R.color.chapters_color_555555),
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                append("Terms of Service")
                            }
                            
                            withStyle(
                                style = SpanStyle(
                                    fontFamily = FontFamily(Font(R.font.akrobat_bold)),
                                    fontSize = 13.sp,
                                    color = colorResource(id = R.color.chapters_color_999999)
                                )
                            ) {
                                append(" and ")
                            }
                            
                            withStyle(
                                style = SpanStyle(
                                    fontFamily = FontFamily(Font(R.font.akrobat_bold)),
                                    fontSize = 13.sp,
                                    color = colorResource(id = R.color.chapters_color_555555),
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                append("Privacy Policy")
                            }

                            // Ranges of "Terms of Service" and "Privacy Policy" in the text above
                            addLink(LinkAnnotation.Clickable("link_terms") { openTermsOfService(requireContext()) }, 122, 138)
                            // The two Clickable tags differ. Both lambdas call requireContext when
                            // tapped, so they rely on the fragment still being attached at that
                            // moment.
                            addLink(LinkAnnotation.Clickable("link_policy") { openPrivacyPolicy(requireContext()) }, 143, 157)
                        }
                        // The style arguments here only fill in what a span leaves unset. Every
                        // span above sets its own font, size and color, so these serve only as a
                        // fallback.
                        Text(
                            text = annotatedText,
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            color = colorResource(id = R.color.chapters_color_999999),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(R.font.akrobat_bold))
                        )

                        Spacer(modifier = Modifier.height(18.dp))
                        
                        // Brush.linearGradient with no offsets runs diagonally from the box's
                        // top-left to its bottom-right. The 22dp corners on a 45dp-high box make
                        // the ends almost fully round.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .fillMaxWidth()
                                .height(45.dp)
                                .background(
                                    brush = Brush.linearGradient(
                                        arrayListOf(
                                            colorResource(id = R.color.chapters_color_db3efd),
                                            colorResource(id = R.color.chapters_color_a240ff)
                                        )
                                    ),
                                    shape = RoundedCornerShape(22.dp)
                                )
                                .applyGlobalDebounceClick {
                                    // Only invokes the callback. This class does not dismiss
                                    // itself here, so closing the sheet after Accept is up to the
                                    // callback's owner.
                                    acceptCallback?.invoke()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "Accept",
                                fontFamily = FontFamily(Font(R.font.akrobat_extra_bold)),
                                fontSize = 20.sp,
                                color = colorResource(id = R.color.chapters_white)
                            )
                        }
                        
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .padding(10.dp)
                                .applyGlobalDebounceClick {
                                    // Like Accept, this only calls the callback. Nothing here
                                    // dismisses the sheet, and the back key exits the app rather
                                    // than cancelling.
                                    cancelCallback?.invoke()
                                },
                            text = "Cancel",
                            fontFamily = FontFamily(Font(R.font.akrobat_extra_bold)),
                            fontSize = 16.sp,
                            color = colorResource(id = R.color.chapters_color_c836fd)
                        )
                        Spacer(
                            modifier = Modifier.height(5.dp)
                        )
                    }
                }
            }
        }
    }
    fun bindKeyListener() {
        // Returning true for the back key consumes it, so the dialog's default back-press
        // dismissal never runs and AppUtils.exitApp() is called instead. Every other key returns false and
        // keeps its normal handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AppUtils.exitApp()
                true
            } else {
                false
            }

        }
    }
    /**
     * Applies the full-screen style during onCreate, so it runs before onCreateView and before the
     * Compose view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullScreenStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bound to this fragment, this hides only the status bar, and it is applied again each
        // time the view is created.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        // The key listener is set through the nullable dialog property. If dialog is null at this
        // point, no listener is attached and the back key is not routed to exitApp.
        bindKeyListener()
        return buildDialogView()
    }

    private fun openTermsOfService(context: Context) {
        // The hash route is appended to h5BaseUrl with no separator inserted, so the final URL is
        // the base followed directly by "#/termsOfService".
        val url = AppUrls.h5BaseUrl+"#/termsOfService"
        ActivityNavigator.openWebPage(context, url)
    }
    private fun openPrivacyPolicy(context: Context) {
        // Unlike the terms route, this one carries isSplash=true inside the hash fragment. A
        // browser does not send the fragment to the server, so only the page's own client-side
        // code can read that value.
        val url = AppUrls.h5BaseUrl+"#/privacyPolicy?isSplash=true"
        ActivityNavigator.openWebPage(context, url)
    }
}
