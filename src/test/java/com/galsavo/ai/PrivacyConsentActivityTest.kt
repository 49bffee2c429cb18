/*
 * Checks the consent gate that the manifest launches: a splash-coloured screen, then after a delay
 * of between 500 and 600 ms, a dialog that only its own buttons can close. The helpers launch
 * through the real launcher intent, advance the main looper to show the dialog, and pull the
 * clickable spans out of the dialog text by their labels. Consent is stored in the "privacy_gate"
 * preferences under "accepted"; agreeing writes it, starts React Native and opens MainActivity,
 * while declining writes nothing. The default locale is changed by one test and restored after
 * each.
 */
package com.galsavo.ai

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.react.ReactNativeApplicationEntryPoint
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentActivityTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * Captured when the test instance is made, so restoreLocale can undo the Locale.setDefault calls
   * in the language test.
   */
  private val locale = Locale.getDefault()

  @After
  fun restoreLocale() = Locale.setDefault(locale)

  /** Starts the MAIN/LAUNCHER activity that the manifest names. */
  private fun launch(): PrivacyConsentActivity {
    // The !! fails the test outright if the manifest declares no launcher, and the next line
    // requires that launcher to be the consent gate.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(PrivacyConsentActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(PrivacyConsentActivity::class.java, intent).setup().get()
  }

  private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  private fun launchToDialog(): Pair<PrivacyConsentActivity, Dialog> {
    val activity = launch()
    // 600 ms is enough for the dialog, as the first test shows it is still absent at 500 ms and
    // present by 600 ms.
    idle(600)
    return activity to ShadowDialog.getLatestDialog()
  }

  /**
   * Checks only that the key exists, so a stored false would also count as a saved answer.
   */
  private fun accepted() =
      app.getSharedPreferences("privacy_gate", Context.MODE_PRIVATE).contains("accepted")

  /** The dialog's linked labels and their spans. */
  private fun links(dialog: Dialog): Map<String, ClickableSpan> {
    // Keys each clickable span by the text it covers; two links with the same label would collapse
    // into one entry.
    val text = dialog.findViewById<TextView>(R.id.privacy_content).text as Spanned
    return text.getSpans(0, text.length, ClickableSpan::class.java).associateBy {
      text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString()
    }
  }

  @Test
  fun firstLaunchShowsTheSplashThenAConsentDialogThatOnlyItsButtonsClose() {
    val activity = launch()
    val splash = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    assertEquals(activity.getColor(R.color.splashscreen_background), (splash.background as ColorDrawable).color)
    assertFalse(app.hasInitReactNative)
    // At 500 ms the dialog is not up yet; the extra 100 ms below brings it up, which pins the
    // delay between those two times.
    idle(500)
    assertNull(ShadowDialog.getLatestDialog())

    idle(100)
    val dialog = ShadowDialog.getLatestDialog()
    assertTrue(dialog.isShowing)
    // The width is 86% of the screen width, truncated: for example, 1080 px gives 928.8, which
    // becomes 928.
    assertEquals((app.resources.displayMetrics.widthPixels * 0.86f).toInt(), dialog.window!!.attributes.width)
    // A back press on the dialog leaves it showing, and touching outside does not cancel it
    // either.
    dialog.onBackPressed()
    assertTrue(dialog.isShowing)
    assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
  }

  @Test
  fun dialogTextLinksTheAgreementsInTheLocalesLanguage() {
    val linkColor = app.getColor(R.color.privacy_link)
    for ((language, labels) in
        listOf(
            Locale.TRADITIONAL_CHINESE to setOf("《用户协议》", "《隐私政策》"),
            Locale.FRENCH to setOf("User Agreement", "Privacy Policy"))) {
      // Set before launching so the dialog text resolves in that language; French expects the
      // English labels, which are the strings used when no French text exists.
      Locale.setDefault(language)
      val dialog = launchToDialog().second
      val links = links(dialog)
      assertEquals(labels, links.keys)
      val text = dialog.findViewById<TextView>(R.id.privacy_content).text as Spanned
      for (span in links.values) {
        // Exactly one colour span must cover each link, and it must be in the link colour.
        val color = text.getSpans(text.getSpanStart(span), text.getSpanEnd(span), ForegroundColorSpan::class.java)
        assertEquals(linkColor, color.single().foregroundColor)
        // The paint starts underlined so the checks show that updateDrawState both applies the
        // link colour and removes the underline.
        val paint = TextPaint().apply { isUnderlineText = true }
        span.updateDrawState(paint)
        assertEquals(linkColor, paint.color)
        assertFalse(paint.isUnderlineText)
      }
      dialog.dismiss()
    }
  }

  @Test
  fun tappedLinkOpensItsPageInTheApp() {
    val (activity, dialog) = launchToDialog()
    val content = dialog.findViewById<TextView>(R.id.privacy_content)
    for ((label, page) in
        mapOf("User Agreement" to "userAgreementAiApp.html", "Privacy Policy" to "privacyPolicyAiApp.html")) {
      // Clicks the span directly; each label must open PrivacyWebActivity with a "url" extra, and
      // only the page file name at its end is checked, not the host.
      links(dialog).getValue(label).onClick(content)
      val opened = shadowOf(activity).nextStartedActivity
      assertEquals(PrivacyWebActivity::class.java.name, opened.component?.className)
      assertTrue(opened.getStringExtra("url")!!.endsWith("/$page"))
    }
  }

  @Test
  fun declineClosesTheAppAndSavesNothing() {
    val (activity, dialog) = launchToDialog()
    // Decline closes the dialog and finishes the gate without writing the key, so the next launch
    // asks again.
    dialog.findViewById<TextView>(R.id.btn_decline).performClick()
    assertFalse(dialog.isShowing)
    assertTrue(activity.isFinishing)
    assertFalse(accepted())
    assertTrue(launchToDialog().second.isShowing)
  }

  @Test
  fun agreeSavesConsentStartsReactNativeThenMainActivity() {
    val (activity, dialog) = launchToDialog()
    // Agree must store true, hand the application to the React Native loader, close the dialog and
    // start MainActivity before the gate finishes.
    dialog.findViewById<TextView>(R.id.btn_agree).performClick()
    assertTrue(app.getSharedPreferences("privacy_gate", Context.MODE_PRIVATE).getBoolean("accepted", false))
    assertTrue(app in ReactNativeApplicationEntryPoint.loaded)
    assertFalse(dialog.isShowing)
    val main = shadowOf(activity).nextStartedActivity
    assertEquals(MainActivity::class.java.name, main.component?.className)
    // Equality means exactly these two flags and no others.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, main.flags)
    assertTrue(activity.isFinishing)
  }
}
