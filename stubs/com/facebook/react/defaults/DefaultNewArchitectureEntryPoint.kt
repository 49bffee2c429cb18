/* Stand-in for React Native's DefaultNewArchitectureEntryPoint: it keeps the release level set. */
package com.facebook.react.defaults

import com.facebook.react.common.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  val fabricEnabled = true
  var releaseLevel: ReleaseLevel? = null
}
