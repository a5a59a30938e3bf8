/*
 * Builds the traffic-situation header for one line on the IO context: it fetches the line by id
 * and maps it to its mode, line code and an alertable flag. The flag comes from
 * isLineAlertEnabled, which combines login state, notification permission, alert consent and the
 * line's own alert support.
 */
package fr.galrotec.data.traffic.usecases

import androidx.core.app.NotificationManagerCompat

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.lines.repositories.LinesRepository
import fr.galrotec.domain.lines.repositories.LinesWithAlertingRepository
import fr.galrotec.domain.traffic.models.TrafficLineSituationHeader
import fr.galrotec.domain.traffic.usecases.GetLineSituationHeaderUseCase
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class GetLineSituationHeaderUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val linesRepository: LinesRepository,
    private val linesWithAlertingRepository: LinesWithAlertingRepository,
    private val notificationManager: NotificationManagerCompat,
    private val consentRepository: ConnectedUserConsentRepository,
    @BonjourAppAuth
    private val appAuthRepository: AppAuthRepository
) : GetLineSituationHeaderUseCase {
    /**
     * Everything inside, including the line lookup and all alert checks, runs on the provider's IO
     * context.
     */
    override suspend fun invoke(lineId: String) = withContext(coroutineContextProvider.io) {
        linesRepository
            .getLineById(lineId)
            .map {
                // isAlertable is computed inside map, so the alert checks run only once the lookup
                // has produced a line.
                TrafficLineSituationHeader(
                    businessMode = it.mode,
                    lineCode = it.lineCode,
                    isAlertable = isLineAlertEnabled(it.lineId)
                )
            }
    }

    /**
     * Checks if an alert subscription is possible for a given [lineId]
     */
    private suspend fun isLineAlertEnabled(lineId: String): Boolean {
        // A failed login check counts as logged out through getOrDefault(false), and the && chain
        // stops at the first false: with notifications disabled, consent and line alertability are
        // never queried.
        return appAuthRepository.isLogged().getOrDefault(false)
            && notificationManager.areNotificationsEnabled()
            && consentRepository.isAlertConsentEnable()
            && linesWithAlertingRepository.isLineAlertable(lineId)
    }
}
