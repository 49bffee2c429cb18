/*
 * Shows an agreement or policy page in an in-app WebView instead of an external browser. The view
 * is drawn edge to edge, with the root padded by the system bar insets. The address comes from the
 * "url" extra, and the activity closes if that extra is absent. Page callbacks drive a progress
 * bar and a title text, and back steps through WebView history before closing.
 */
package com.galsavo.ai

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 应用内查看协议/政策（不启系统浏览器）。
 */
class PrivacyWebActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 内容铺满，按系统栏 insets 设置内边距
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The light-status-bar flag is cleared so the status bar icons draw light against the dark
        // bar color.
        window.statusBarColor = Color.parseColor("#2E3C4B")
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        setContentView(R.layout.privacy_web)
        // The extra is supplied by PrivacyConsentActivity.openUrl; without it there is nothing to
        // load.
        val url = intent.getStringExtra("url") ?: run {
            finish()
            return
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.privacy_web_root)) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding equals the bar sizes on each edge, for example the status bar height on top;
            // returning CONSUMED stops child views from applying the insets again.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        val webView = findViewById<WebView>(R.id.web_view)
        val progress = findViewById<ProgressBar>(R.id.web_progress)
        val titleTv = findViewById<TextView>(R.id.web_title)
        findViewById<TextView>(R.id.web_back).setOnClickListener { finish() }

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient =
            object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    progress.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    progress.visibility = View.GONE
                    // The page title fills the header only if onReceivedTitle has not already set
                    // it.
                    if (titleTv.text.isNullOrEmpty()) {
                        titleTv.text = view?.title ?: ""
                    }
                }
            }
        webView.webChromeClient =
            object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progress.progress = newProgress
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (!title.isNullOrEmpty()) titleTv.text = title
                }
            }
        webView.loadUrl(url)
    }

    @Deprecated("API 33 起改用 OnBackInvokedCallback；此处兼容低版本")
    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.web_view)
        // When canGoBack is false the default handling finishes the activity, returning to the
        // consent dialog.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
