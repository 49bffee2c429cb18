/* Stand-in for Expo's ApplicationLifecycleDispatcher: it keeps what it is handed. */
package expo.modules

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {
  val created = mutableListOf<Application>()
  val configurations = mutableListOf<Configuration>()

  fun onApplicationCreate(application: Application) {
    created += application
  }

  fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    configurations += newConfig
  }
}
