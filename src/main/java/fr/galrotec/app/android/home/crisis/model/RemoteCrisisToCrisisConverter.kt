/*
 * Turns a RemoteCrisis into a Crisis, filling gaps with defaults: false, level 0, an empty URL and
 * the TimeRepository's current time. It also forces isEnabled to false when blocking, level, body
 * URL or timestamp is missing.
 */
package fr.galrotec.app.android.home.crisis.model

import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.repository.TimeRepository
import java.util.Date
import javax.inject.Inject

class RemoteCrisisToCrisisConverter @Inject constructor(
    private val timeRepository: TimeRepository
) : BaseConverter<RemoteCrisis, Crisis>() {

    override fun doConversion(source: RemoteCrisis): Crisis {

        // A timestamp is read as epoch milliseconds and turned into a Calendar; if it is null, or
        // toCalendar gives null, now() is used.
        val currentCrisis = Crisis(
            source.enabled ?: false,
            source.blocking ?: false,
            source.level ?: DEFAULT_CRISIS_LEVEL,
            source.bodyUrl ?: "",
            source.timestamp?.let { Date(it).toCalendar() ?: timeRepository.now() } ?: timeRepository.now()
        )

        // S'il manque une propriété nécessaire à l'affichage, on interdit l'affichage du calque
        val isValidCalque = source.blocking != null && source.level != null && source.bodyUrl != null && source.timestamp != null
        // For example, enabled true with no body_url gives isEnabled false, so the layer stays
        // hidden.
        return if (isValidCalque) currentCrisis else currentCrisis.copy(isEnabled = false)
    }

    companion object {
        private const val DEFAULT_CRISIS_LEVEL = 0
    }
}
