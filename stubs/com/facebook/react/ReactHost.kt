/*
 * Stand-in for React Native's ReactHost: it keeps what it was built with and makes a plain root
 * view named after the component, as no JavaScript runs on the JVM.
 */
package com.facebook.react

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Here a class; React Native's ReactHost is an interface.
 */
class ReactHost(val context: Context, val packages: List<Any>) {
  fun createRootView(context: Context, mainComponentName: String): View =
      FrameLayout(context).apply { tag = mainComponentName }
}
