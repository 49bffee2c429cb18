/*
 * Opens the in-app page viewer with or without a "url" extra and drives its WebView through the
 * clients it registered, since no real page loads here. The tests check the loaded URL and
 * settings, the dark status bar, and the progress bar and title as page callbacks arrive. They
 * also check that system bar insets become the root's padding, that back goes through the page
 * history before closing, and that a missing URL closes the screen at once.
 */
package com.galsavo.ai

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyWebActivityTest {
  private val url = "https://agreements.example/agreement/userAgreementAiApp.html"

  /**
   * A null url leaves the extra out entirely, which is the case the last test covers.
   */
  private fun open(url: String? = this.url): PrivacyWebActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), PrivacyWebActivity::class.java)
    if (url != null) intent.putExtra("url", url)
    return Robolectric.buildActivity(PrivacyWebActivity::class.java, intent).setup().get()
  }

  @Test
  fun pageLoadsWithProgressAndTitleUnderADarkStatusBar() {
    val activity = open()
    val webView = activity.findViewById<WebView>(R.id.web_view)
    val web = shadowOf(webView)
    assertEquals(url, web.lastLoadedUrl)
    assertTrue(webView.settings.javaScriptEnabled)
    assertTrue(webView.settings.domStorageEnabled)
    // The status bar takes the fixed dark colour, and the light-status-bar flag must be clear.
    assertEquals(Color.parseColor("#2E3C4B"), activity.window.statusBarColor)
    assertEquals(0, activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

    val progress = activity.findViewById<ProgressBar>(R.id.web_progress)
    val title = activity.findViewById<TextView>(R.id.web_title)
    // Calls the registered clients by hand: page start shows the progress bar, progress 40 sets it
    // to 40, and page finish hides it and shows the received title.
    web.webViewClient.onPageStarted(webView, url, null)
    assertEquals(View.VISIBLE, progress.visibility)
    web.webChromeClient.onProgressChanged(webView, 40)
    assertEquals(40, progress.progress)
    web.webChromeClient.onReceivedTitle(webView, "User Agreement")
    web.webViewClient.onPageFinished(webView, url)
    assertEquals(View.GONE, progress.visibility)
    assertEquals("User Agreement", title.text.toString())

    val root = activity.findViewById<View>(R.id.privacy_web_root)
    // Bar insets of 1, 24, 3 and 48 must become the root's left, top, right and bottom padding and
    // come back consumed, so they are not applied a second time further down.
    val bars = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 24, 3, 48)).build()
    assertTrue(ViewCompat.dispatchApplyWindowInsets(root, bars).isConsumed)
    assertEquals(listOf(1, 24, 3, 48), listOf(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom))
  }

  @Test
  fun withoutAReceivedTitleThePagesOwnShowsOnceLoaded() {
    val activity = open()
    val webView = activity.findViewById<WebView>(R.id.web_view)
    // An empty received title counts as no title, so page finish falls back to the WebView's own
    // title.
    shadowOf(webView).webChromeClient.onReceivedTitle(webView, "")
    shadowOf(webView).webViewClient.onPageFinished(webView, url)
    assertEquals(webView.title, activity.findViewById<TextView>(R.id.web_title).text.toString())
  }

  @Test
  fun backGoesThroughTheHistoryFirstAndWebBackCloses() {
    val activity = open()
    val web = shadowOf(activity.findViewById<WebView>(R.id.web_view))
    // While history exists, back calls goBack once and stays open; once it is empty, back finishes
    // the screen.
    web.setCanGoBack(true)
    activity.onBackPressed()
    assertEquals(1, web.goBackInvocations)
    assertFalse(activity.isFinishing)
    web.setCanGoBack(false)
    activity.onBackPressed()
    assertTrue(activity.isFinishing)

    val other = open()
    // The on-screen back button closes a freshly opened screen.
    other.findViewById<TextView>(R.id.web_back).performClick()
    assertTrue(other.isFinishing)
  }

  @Test
  fun withoutAUrlTheScreenCloses() {
    // With no url extra, the screen finishes during setup.
    assertTrue(open(null).isFinishing)
  }
}
