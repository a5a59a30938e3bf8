/*
 * Reacts to a rejected sign-in token by clearing local bookmark data and signalling screens to
 * redirect. On construction it launches a background check that tries a token refresh for a
 * logged-in user and falls back to the invalid-token handling when the refresh fails. That
 * handling stores the logout reason and posts true into a shared LiveData. Each registered
 * lifecycle owner observes that LiveData, resets it to false and runs its redirection callback.
 * Screens call register to receive the signal and unregister to stop.
 */
package fr.galrotec.app.android.account.manager

import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.stations.datasources.LocalBookmarkStationsDataSource
import fr.galrotec.feature.account.management.repository.LogoutReasonRepository
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.di.annotation.ApplicationScope
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import fr.galrotec.library.navigation.account.model.ForceLogoutReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles invalid connections
 *
 * This class is meant to be injected then called when an invalid token is identified in a calling class.
 */
class InvalidAuthTokenManager(
	private val localBookmarkStationsDataSource: LocalBookmarkStationsDataSource,
	private val syncBookmarksJobScheduler: SyncBookmarksJobScheduler,
	private val syncBookmarkStationsJob: SyncBookmarkStationsJob,
	private val bookmarkRepository: BookmarkRepository,
	private val logoutReasonRepository: LogoutReasonRepository,
	private val analyticsManager: AnalyticsManager,
	@ApplicationScope private val coroutineScope: CoroutineScope,
	private val coroutineContextProvider: CoroutineContextProvider,
	@BonjourAppAuth private val isLoggedUseCase: IsLoggedUseCase,
	@BonjourAppAuth private val refreshTokenUseCase: AppAuthRefreshTokenUseCase
): IsInvalidAuthTokenHandler {
	
	/**
	 * Shared flag between the background handler and the UI observers. It starts with no value, so
	 * observers are not called until the first post.
	 */
	private val invalidTokenState = MutableLiveData<Boolean>()
	
	override fun getLogoutReason(): ForceLogoutReason = logoutReasonRepository.reason
	
	init {
		// Runs once per instance; the refresh runs asynchronously on the application scope, so
		// construction does not wait for it.
		checkTokenValidity()
	}
	
	// TODO TEST
	private fun checkTokenValidity() {
		coroutineScope.launch(coroutineContextProvider.io) {
			val isLogged = isLoggedUseCase()
			
			// A failed login check counts as not logged in, so no refresh is attempted.
			if (isLogged.getOrDefault(false)) {
				refreshTokenUseCase(false).fold(
					ifLeft = { handleInvalidToken() },
					ifRight = { /*no-op*/ }
				)
			}
		}
	}
	
	@WorkerThread
	override suspend fun handleInvalidToken(reason: ForceLogoutReason) {
		Timber.tag(TAG).d("Manage invalid token: locally logout + trigger authentication")
		// Both bookmark sync jobs are cancelled before the local stores below are cleared.
		syncBookmarksJobScheduler.cancelSync()
		syncBookmarkStationsJob.cancelSync()
		bookmarkRepository.clearAllLocalBookmarks()
		localBookmarkStationsDataSource.clearAllBookmarks()
		analyticsManager.setUserId(null)
		// Set before the flag is posted, so a screen redirected by the observer can already read
		// it through getLogoutReason.
		logoutReasonRepository.reason = reason
		// postValue is used because this runs off the main thread; the value reaches observers on
		// the main thread.
		invalidTokenState.postValue(true)
	}
	
	override fun register(lifecycleOwner: LifecycleOwner, onRedirection: () -> Unit) {
		Timber.tag(TAG).d("Activating invalid token management for '%s'", lifecycleOwner)
		invalidTokenState.observe(lifecycleOwner) { hasInvalidToken ->
			if (hasInvalidToken) {
				// Reset token state to avoid redirection at resume
				invalidTokenState.value = false
				// The flag is reset before the callback, so a re-delivery on resume sees false and
				// does nothing. With several owners registered, ones notified after the reset may
				// see only false.
				onRedirection()
			}
		}
	}
	
	override fun unregister(lifecycleOwner: LifecycleOwner) {
		Timber.tag(TAG).d("Deactivating invalid token management for '%s'", lifecycleOwner)
		// Removes every observer this owner added, including those from repeated register calls.
		invalidTokenState.removeObservers(lifecycleOwner)
	}
	
	companion object {
		private const val TAG = "InvalidAuthTokenManager"
	}
}
