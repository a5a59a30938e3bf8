/*
 * Keeps an analytics user property in step with the stored authentication. Once observeForever is
 * called, the observer receives each emission of the DAO's first-authentication stream and reports
 * whether the user is identified, as a string.
 */
package fr.galrotec.app.android.account

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Observer
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.database.user.dao.AuthenticationDao
import fr.galrotec.library.database.user.entity.Authentication
import fr.galrotec.library.database.user.entity.isUserIdentified
import javax.inject.Inject

class TrackingAuthSubscription @Inject constructor(
  private val authenticationDao: AuthenticationDao,
  analyticsManager: AnalyticsManager,
) {
  private var subscribed = false

  @VisibleForTesting
  internal val observer = Observer { authentication: Authentication? ->
    trackAuthentication(analyticsManager, authentication)
  }

  private fun trackAuthentication(analyticsManager: AnalyticsManager, authentication: Authentication?) {
    analyticsManager.trackUserProperty("maRATP_logged", authentication.isUserIdentified().toString())
  }

  /**
   * The lock and the subscribed flag mean that repeated or concurrent calls register the observer
   * only once, and it is never removed.
   */
  fun observeForever() {
    synchronized(observer) {
      if (!subscribed) {
        authenticationDao.findFirstStream().observeForever(observer)
        subscribed = true
      }
    }
  }
}
