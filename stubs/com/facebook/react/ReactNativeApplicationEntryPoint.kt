/* Stand-in for React Native's loader: it loads no native code and keeps each context handed in. */
package com.facebook.react

import android.content.Context

object ReactNativeApplicationEntryPoint {
  val loaded = mutableListOf<Context>()

  fun loadReactNative(context: Context) {
    loaded += context
  }
}
