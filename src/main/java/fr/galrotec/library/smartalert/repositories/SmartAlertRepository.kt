package fr.galrotec.library.smartalert.repositories

import android.net.Uri

import fr.galrotec.domain.smartalert.models.PushMessage
import fr.galrotec.domain.smartalert.models.Reward
import fr.galrotec.domain.smartalert.models.SmartAlertState
import fr.galrotec.domain.smartalert.models.Store
import fr.galrotec.domain.smartalert.models.UserProfile
import fr.galrotec.domain.smartalert.usecases.ScreenName
import fr.galrotec.library.core.geo.Position

import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow

/**
 * Most calls wrap their outcome in Result; isInitialized, the push methods and nudgeShown return
 * no Result, so any failure there is not visible in the return value.
 */
interface SmartAlertRepository {
  //#region initialisation

  fun isInitialized(): Boolean

  //#endregion

  //#region account

  suspend fun fetchVid(): Result<String>

  suspend fun deleteAccountIfAnonymous(): Result<Unit>

  suspend fun anonymousRegister(): Result<String>

  suspend fun checkUser(token: String): Result<Boolean>

  suspend fun register(activationCode: String): Result<String>

  suspend fun isRegistered(): Result<Boolean>

  suspend fun logout(): Result<Unit>

  suspend fun isActivated(): Result<Boolean>

  suspend fun fetchUserProfile(): Result<UserProfile>

  suspend fun deleteAccount(): Result<Unit>

  suspend fun fetchUserDashboardUrl(): Result<Uri>

  suspend fun authenticateUserDashboardSession(token: String): Result<Unit>

  //#endregion


  //#region terms and conditions

  suspend fun fetchLatestTermsVersion(): Result<String>

  suspend fun acceptTerms(version: String, date: Instant): Result<Unit>

  //#endregion

  //#region push
  /**
   * Passes a newly generated push token.
   */
  fun updatePushToken(token: String)

  /**
   * Processes a push message.
   */
  fun handlePush(message: PushMessage)

  //#endregion

  //#region state

  /**
   * Returns a flow of state updates.
   */
  fun addStateObserver(): Flow<Result<SmartAlertState>>

  //#endregion

  //#region actions

  suspend fun pause(): Result<Unit>

  suspend fun resume(): Result<Unit>

  //#endregion

  //#region store

  suspend fun fetchStoresOfReward(rewardId: String, location: Position): Result<List<Store>>

  //#endregion

  //#region offer nudge

  suspend fun fetchRewards(forceRefresh: Boolean = false): Result<List<Reward>>

  /**
   * Unlike the other suspend calls this returns Unit, not Result, so a caller cannot tell from the
   * return value whether it succeeded.
   */
  suspend fun nudgeShown(nudgeId: String, screenName: ScreenName)

  suspend fun showRewardDetails(rewardId: String): Result<Unit>

  //#endregion

}
