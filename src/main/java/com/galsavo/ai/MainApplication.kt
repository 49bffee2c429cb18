/*
 * Gates React Native and Expo startup behind a stored consent flag. On process start it reads the
 * "accepted" boolean from the "privacy_gate" preferences and only then loads React Native and
 * dispatches Expo's application-create callback. The consent screen calls
 * initReactNativeAfterConsent directly once the user agrees, so the same one-time setup runs on
 * either path. hasInitReactNative keeps a second call from repeating it.
 */
package com.galsavo.ai

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication {

  /**
   * Set to true only after a full initialization finishes; a later call to
   * initReactNativeAfterConsent returns at once.
   */
  var hasInitReactNative = false

  override val reactHost: ReactHost by lazy {
    ExpoReactHostFactory.getDefaultReactHost(applicationContext, PackageList(this).packages)
  }

  override fun onCreate() {
    super.onCreate()

    // 仅在用户同意隐私政策/用户协议后才初始化 React Native / Expo。
    if (isPrivacyAccepted()) {
      initReactNativeAfterConsent()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }

  /**
   * Reads the same preferences file and key that PrivacyConsentActivity writes, so the two must
   * stay in sync.
   */
  fun isPrivacyAccepted(): Boolean {
    return getSharedPreferences("privacy_gate", MODE_PRIVATE).getBoolean("accepted", false)
  }

  fun initReactNativeAfterConsent() {
    if (hasInitReactNative) return

    // The release level is set before loadReactNative so the load sees it.
    DefaultNewArchitectureEntryPoint.releaseLevel =
        try {
          // "stable".uppercase() gives "STABLE", which valueOf resolves; the catch falls back to
          // the same constant.
          ReleaseLevel.valueOf("stable".uppercase())
        } catch (e: IllegalArgumentException) {
          ReleaseLevel.STABLE
        }
    loadReactNative(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
    hasInitReactNative = true
  }
}
