/*
 * Launches whatever activity the manifest marks as the launcher, runs the main looper past the
 * splash delay, and prints the text of the dialog's content and its two buttons.
 */
package com.galsavo.ai

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as Android does, from the manifest: the application, then the MAIN/LAUNCHER
 * activity, past the splash's 600 ms, and prints what the screen shows. Run by the README's start
 * command; the test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication()
    // The launcher class is read from the manifest and loaded by name, so this follows the
    // manifest rather than a class fixed here.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
    Robolectric.buildActivity(activityClass, launch).setup()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    val dialog = ShadowDialog.getLatestDialog()
    println("${app.javaClass.simpleName} started ${activityClass.simpleName}; it shows:")
    // Prints the consent text, then the decline and agree labels, each after a blank line.
    for (id in intArrayOf(R.id.privacy_content, R.id.btn_decline, R.id.btn_agree)) {
      println("\n" + dialog.findViewById<TextView>(id).text)
    }
  }
}
