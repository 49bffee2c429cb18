/*
 * Drives MainApplication, the consent gate and MainActivity under Robolectric, with the React
 * Native and Expo entry points replaced by objects that only record what they receive. Test order
 * matters little because the recorded lists are global and may hold earlier entries, so counts are
 * taken only over this test's application instance. The application starts React Native only once
 * consent is stored, either from onCreate or from initReactNativeAfterConsent, and the gate then
 * forwards straight to MainActivity. MainActivity's back handling depends on
 * Build.VERSION.SDK_INT, which one test rewrites and restores.
 */
package com.galsavo.ai

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Looper
import android.view.ViewGroup
import com.facebook.react.PackageList
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.splashscreen.SplashScreenManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication

  /**
   * Counts loader calls made with this exact application object, by identity, so contexts recorded
   * by other application instances are not counted.
   */
  private fun loads() = ReactNativeApplicationEntryPoint.loaded.count { it === app }

  @Test
  fun returningLaunchStartsReactNativeAndGoesStraightToMainActivity() {
    // Robolectric has already run onCreate with no consent saved, so React Native must not have
    // started yet.
    assertFalse(app.hasInitReactNative)
    assertEquals(0, loads())

    // commit() writes synchronously, so the onCreate call below already sees the accepted flag.
    app.getSharedPreferences("privacy_gate", Context.MODE_PRIVATE)
        .edit().putBoolean("accepted", true).commit()
    // Runs onCreate a second time, now with consent stored; it must set the release level, load
    // React Native once and hand the application to Expo's dispatcher.
    app.onCreate()
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertEquals(1, loads())
    assertTrue(app in ApplicationLifecycleDispatcher.created)

    // With consent saved, the gate forwards to MainActivity and finishes in setup; idling past the
    // 600 ms splash delay proves no consent dialog was ever scheduled.
    val gate = Robolectric.buildActivity(PrivacyConsentActivity::class.java).setup().get()
    assertEquals(MainActivity::class.java.name, shadowOf(gate).nextStartedActivity.component?.className)
    assertTrue(gate.isFinishing)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    assertNull(ShadowDialog.getLatestDialog())
  }

  @Test
  fun mainActivityRegistersTheSplashAndHostsMain() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    assertSame(activity, SplashScreenManager.registered.last())
    // The root view is tagged with the main component name, so the tag "main" shows the name that
    // the delegate chain passed on.
    assertEquals("main", activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).tag)
    val host = app.reactHost
    // A second read must return the same host, so it is built once and kept rather than made per
    // access.
    assertSame(host, app.reactHost)
    assertSame(app, host.context)
    assertEquals(PackageList(app).packages, host.packages)
  }

  @Test
  fun backOnApi30AndBelowMovesARootTaskBackAndFinishesOthers() {
    // Forces SDK_INT to 30 so MainActivity takes its pre-31 back branch; the finally block resets
    // it even when an assertion fails, so later tests are not affected.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      val root = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      shadowOf(root).setIsTaskRoot(true)
      // On the task root, back moves the task behind others instead of finishing, which keeps the
      // activity alive.
      root.onBackPressed()
      assertTrue(shadowOf(root).isTaskMovedToBack)
      assertFalse(root.isFinishing)

      val other = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      shadowOf(other).setIsTaskRoot(false)
      // An activity that is not the task root takes the other branch and simply finishes.
      other.onBackPressed()
      assertTrue(other.isFinishing)
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }
  }

  @Test
  fun backOnApi31AndAboveRunsTheDefaultBack() {
    val root = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(root).setIsTaskRoot(true)
    // At the configured SDK level, back goes through the default Activity handling, so even the
    // task root finishes and the task is not moved back.
    root.onBackPressed()
    assertFalse(shadowOf(root).isTaskMovedToBack)
    assertTrue(root.isFinishing)
  }

  @Test
  fun configurationChangeReachesExpo() {
    // A copy is passed so that assertSame proves this exact object travelled through to Expo.
    val config = Configuration(app.resources.configuration)
    app.onConfigurationChanged(config)
    assertSame(config, ApplicationLifecycleDispatcher.configurations.last())
  }

  @Test
  fun reactNativeStartsOnceHoweverOftenCalled() {
    // Two calls still give exactly one load and one Expo create for this application, so the
    // second call must return without repeating either.
    app.initReactNativeAfterConsent()
    app.initReactNativeAfterConsent()
    assertEquals(1, loads())
    assertEquals(1, ApplicationLifecycleDispatcher.created.count { it === app })
  }
}
