/* Stand-in for Expo's SplashScreenManager: it shows no splash and keeps each activity handed in. */
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  val registered = mutableListOf<Activity>()

  fun registerOnActivity(activity: Activity) {
    registered += activity
  }
}
