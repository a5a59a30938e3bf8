/*
 * Drives the first consent screen. It builds a UI model from the cookie policy URL and a partner
 * count. It turns accept-all or refuse-all into a consent-repository call plus matching
 * crash-reporting, performance and audience-tracking switches. getUiState emits nothing until
 * initView has run. Each audience-tracking call is launched in viewModelScope, so it finishes
 * after the accept or refuse method returns.
 */
package fr.galrotec.feature.cmp.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.privacy.usecases.GetPartnersCountUseCase
import fr.galrotec.domain.privacy.usecases.PrivacyAudienceTrackingUseCase
import fr.galrotec.domain.privacy.usecases.PrivacyCrashReportingUseCase
import fr.galrotec.domain.privacy.usecases.PrivacyPerformanceTrackingUseCase
import fr.galrotec.library.privacy.data.ActivityReferenceImpl
import fr.galrotec.library.privacy.data.repository.ConsentUpdateRepository
import fr.galrotec.library.privacy.data.repository.PrivacyConfigRepository
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PrivacyFirstLayerViewModel @Inject constructor(
  private val configRepository: PrivacyConfigRepository,
  private val crashReportingUseCase: PrivacyCrashReportingUseCase,
  private val performanceTrackingUseCase: PrivacyPerformanceTrackingUseCase,
  private val audienceTrackingUseCase: PrivacyAudienceTrackingUseCase,
  private val consentUpdateRepository: ConsentUpdateRepository,
  private val partnersCountUseCase: GetPartnersCountUseCase
) : ViewModel() {

  /**
   * Read from the repository on every access, so initView uses the URL current when its coroutine
   * runs.
   */
  private val cookiePolicyUrl: String
    get() = configRepository.getCookiePolicyUrl()

  /**
   * Stays empty until initView's coroutine assigns it.
   */
  private val uiState = MutableLiveData<PrivacyUiModel>()

  /**
   * Lazily exposes the consent library's initialization state.
   */
  val initLiveData by lazy { consentUpdateRepository.getInitializedLiveData() }

  /**
   * acceptAll and refuseAll differ only in the repository call and the boolean given to the three
   * use cases, so keep them in step.
   */
  fun acceptAll(activity: Activity) {
    consentUpdateRepository.acceptAll()
    crashReportingUseCase(true)
    performanceTrackingUseCase(true)
    viewModelScope.launch {
      // The caller's activity is wrapped in ActivityReferenceImpl for the use case.
      audienceTrackingUseCase(PrivacyAudienceTrackingUseCase.Param(ActivityReferenceImpl(activity), true))
    }
  }

  fun getPurposesIntent(context: Context): Intent =
    consentUpdateRepository.getPurposesScreenIntent(context)

  fun getUiState(): LiveData<PrivacyUiModel> {
    return uiState
  }

  fun initView() {
    viewModelScope.launch {
      val partnerCount = partnersCountUseCase().run {
        // A failed or null count becomes an empty string: a count of 42 gives "42", a failure
        // gives "".
        getOrNull()?.toString().orEmpty()
      }

      // Setting value directly works because viewModelScope runs on the main dispatcher.
      uiState.value = PrivacyUiModel(
        cookiePrivacyUrl = cookiePolicyUrl,
        partnersCount = partnerCount
      )
    }
  }

  fun navigateToSecondLayer(activity: FragmentActivity) = activity.startActivity(
    getPurposesIntent(activity)
  )

  fun partnerTrackPrivacyScreenView() = consentUpdateRepository.customViewDisplayedToUser()

  fun refuseAll(activity: Activity) {
    consentUpdateRepository.refuseAll()
    crashReportingUseCase(false)
    performanceTrackingUseCase(false)
    viewModelScope.launch {
      audienceTrackingUseCase(PrivacyAudienceTrackingUseCase.Param(ActivityReferenceImpl(activity), false))
    }
  }

  data class PrivacyUiModel(
    val cookiePrivacyUrl: String,
    val partnersCount: String
  )
}
