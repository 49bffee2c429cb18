/* Stand-in for Expo's ExpoReactHostFactory. */
package expo.modules

import android.content.Context
import com.facebook.react.ReactHost

object ExpoReactHostFactory {
  /**
   * Returns a new host on every call, while Expo's factory keeps and reuses one.
   */
  fun getDefaultReactHost(context: Context, packages: List<Any>) = ReactHost(context, packages)
}
