/*
 * Stand-in for the list that React Native's Gradle plugin writes from the linked native modules;
 * none are linked here.
 */
package com.facebook.react

import android.app.Application

class PackageList(application: Application) {
  /**
   * Always empty; the generated list includes MainReactPackage.
   */
  val packages: List<Any> = emptyList()
}
