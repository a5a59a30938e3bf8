/*
 * Stores each privacy tracking choice in its own injected boolean preference and applies the same
 * value to the matching SDK. Crash choices go to Crashlytics and performance choices to Firebase
 * Performance. The audience choice goes to both Firebase Analytics and the Batch wrapper, which
 * needs an Activity. The setters share no state beyond these injected objects, so they can be
 * called in any order.
 */
package fr.galrotec.library.privacy.data.repository

import android.app.Activity

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance

import fr.galrotec.library.analytics.BatchSdkWrapper
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics
import fr.galrotec.library.privacy.data.IsPrivacyTrackingCrash
import fr.galrotec.library.privacy.data.IsPrivacyTrackingPerformance

import javax.inject.Inject

import timber.log.Timber

class PrivacyRepository @Inject constructor(
	private val firebasePerformance: FirebasePerformance,
	private val firebaseAnalytics: FirebaseAnalytics,
	private val firebaseCrashlytics: FirebaseCrashlytics,
	private val batchSdkWrapper: BatchSdkWrapper,
	@IsPrivacyTrackingCrash private val isPrivacyTrackingCrashPreference: BooleanPreference,
	@IsPrivacyTrackingPerformance private val isPrivacyTrackingPerformancePreference: BooleanPreference,
	@IsPrivacyTrackingAnalytics private val isPrivacyTrackingAnalyticsPreference: BooleanPreference
) {
	/**
	 * The preference is written before the SDK is switched, so the stored choice is kept even if
	 * the Crashlytics call throws.
	 */
	fun setCrashReportingEnabled(
		enabled: Boolean
	) {
		Timber.tag(LOG_TAG).d("Tracking crash: $enabled")
		isPrivacyTrackingCrashPreference.set(enabled)
		firebaseCrashlytics.setCrashlyticsCollectionEnabled(enabled)
	}
	
	/**
	 * Update tracking preference for performance monitoring
	 *
	 * @param enabled true to enable, false to disable tracking
	 */
	fun setPerformanceTrackingEnabled(enabled: Boolean) {
		Timber.tag(LOG_TAG).d("Tracking performance: $enabled")
		isPrivacyTrackingPerformancePreference.set(enabled)

		firebasePerformance.isPerformanceCollectionEnabled = enabled
	}
	
	/**
	 * Update tracking preference for audience and analytics monitoring
	 *
	 * @param enabled true to enable, false to disable tracking
	 */
	fun setAudienceTrackingEnabled(activity: Activity, enabled: Boolean) {
		Timber.tag(LOG_TAG).d("Tracking audience: $enabled")
		isPrivacyTrackingAnalyticsPreference.set(enabled)
		
		firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
		// One flag drives both Firebase Analytics and the Batch opt-in, so disabling audience
		// tracking turns both off; the activity is only passed through to the wrapper.
		batchSdkWrapper.optSdk(activity, enabled)
	}
	
	companion object {
		/**
		 * Tag given to Timber in every setter so these debug lines can be filtered together.
		 */
		const val LOG_TAG = "[PRIVACY-DATA]"
	}
}
