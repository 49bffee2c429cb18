/*
 * Shows a splash layout, then either forwards straight to MainActivity when consent is already
 * stored, or shows a consent dialog after a 600 ms delay. The dialog text is Chinese or English
 * depending on the device locale. The two document titles in it become clickable spans that open
 * PrivacyWebActivity. Agreeing stores the "accepted" flag, runs MainApplication's one-time React
 * Native setup and launches MainActivity. Declining closes all activities in the task and stores
 * nothing, so the dialog returns on the next launch.
 */
package com.galsavo.ai

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * Android 首屏前置：先 Activity 层弹窗同意，未同意不初始化 RN/Expo。
 *
 * 同意后再启动 MainActivity。
 */
class PrivacyConsentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 快速显示开屏页
        setContentView(R.layout.privacy_splash)

        // Same file and key as MainApplication.isPrivacyAccepted; renaming either breaks the gate.
        val sp = getSharedPreferences("privacy_gate", MODE_PRIVATE)
        val accepted = sp.getBoolean("accepted", false)
        if (accepted) {
            launchMain()
            return
        }

        // 延迟约 600ms 再展示隐私弹窗
        Handler(Looper.getMainLooper()).postDelayed({ showConsentDialog(sp) }, 600)
    }

    private fun showConsentDialog(sp: SharedPreferences) {
        // The delayed post can fire after the activity has finished or been destroyed, and showing
        // a Dialog on a dead window would fail, so it returns instead.
        if (isFinishing || isDestroyed) return

        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        // With back and outside taps disabled, the two buttons are the only way out of the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.privacy_consent_dialog)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
            val lp = attributes
            // The width is 86% of the screen, truncated; for example, a 1080 px screen gives 1080
            // × 0.86 = 928.8, so 928 px.
            lp.width = (resources.displayMetrics.widthPixels * 0.86f).toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            attributes = lp
        }

        val contentTv = dialog.findViewById<TextView>(R.id.privacy_content)
        val language = Locale.getDefault().language
        // Any language code starting with "zh" gets the Chinese text; every other locale gets
        // English.
        val isZh = language.startsWith("zh")
        // These titles must appear verbatim in rawContent because indexOf uses them to find the
        // link ranges; in Chinese the brackets are part of the match and so are colored too.
        val userAgreement = if (isZh) "《用户协议》" else "User Agreement"
        val privacyPolicy = if (isZh) "《隐私政策》" else "Privacy Policy"
        val rawContent =
            if (isZh) {
                "感谢您选择我们的APP！\n\n" +
                    "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》与《用户协议》的全部条款。\n\n" +
                    "尤其请注意以下内容：\n" +
                    "1. 我们对您的个人信息的收集、使用、保存等规则条款，以及您的用户权利条款；\n" +
                    "2. 约定我们的限制责任和免责条款；\n" +
                    "3. 其他底部横线或加粗标识的重要条款。"
            } else {
                "Thank you for choosing our APP!\n\n" +
                    "We attach great importance to the protection of your personal information and privacy. In order to better protect your personal rights, please carefully read Privacy Policy and User Agreement before using our products.\n\n" +
                    "Please pay special attention to the following:\n" +
                    "1. The rules and terms for the collection, use, and storage of your personal information, as well as your user rights;\n" +
                    "2. Our limitation of liability and disclaimer clauses;\n" +
                    "3. Other important terms marked with underlines or bold at the bottom."
            }

        val spannable = SpannableString(rawContent)
        val linkColor = ContextCompat.getColor(this, R.color.privacy_link)
        // “用户协议”
        val userAgreementStart = rawContent.indexOf(userAgreement)
        // indexOf returns -1 when the title is missing, so that text stays plain; only the first
        // occurrence becomes a link.
        if (userAgreementStart >= 0) {
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openUrl("https://agreements.example/agreement/userAgreementAiApp.html")
                    }

                    // Overrides the default link styling so the span uses the link color without
                    // an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                        ds.isUnderlineText = false
                    }
                },
                userAgreementStart,
                userAgreementStart + userAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannable.setSpan(
                ForegroundColorSpan(linkColor),
                userAgreementStart,
                userAgreementStart + userAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // “隐私政策”
        val privacyPolicyStart = rawContent.indexOf(privacyPolicy)
        // Same -1 check and first-occurrence rule as the user agreement link.
        if (privacyPolicyStart >= 0) {
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openUrl("https://agreements.example/agreement/privacyPolicyAiApp.html")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                        ds.isUnderlineText = false
                    }
                },
                privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannable.setSpan(
                ForegroundColorSpan(linkColor),
                privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        contentTv.text = spannable
        // Without LinkMovementMethod, taps never reach ClickableSpan.onClick and the links are
        // inert.
        contentTv.movementMethod = LinkMovementMethod.getInstance()

        dialog.findViewById<Button>(R.id.btn_decline).setOnClickListener {
            dialog.dismiss()
            // finishAffinity closes this activity and the ones below it in the same task, which
            // exits the app.
            finishAffinity()
        }

        dialog.findViewById<Button>(R.id.btn_agree).setOnClickListener {
            // MainApplication.onCreate already ran while the flag was false, so React Native is
            // started here directly rather than through the stored flag.
            sp.edit().putBoolean("accepted", true).apply()
            (application as MainApplication).initReactNativeAfterConsent()
            dialog.dismiss()
            // Initialization runs before launchMain, so React Native is loaded before MainActivity
            // starts.
            launchMain()
        }

        dialog.show()
    }

    private fun openUrl(url: String) {
        // 应用内打开，不启外部浏览器
        runCatching {
            val intent = Intent(this, PrivacyWebActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }

    private fun launchMain() {
        val intent = Intent(this, MainActivity::class.java)
        // finish() then drops the consent screen, so pressing back from MainActivity does not
        // return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }
}
