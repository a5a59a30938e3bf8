/*
 * Turns the remote display period into the domain CardDisplayPeriod, replacing each missing day
 * with zero.
 */
package fr.galrotec.app.android.home.card.repository

import fr.galrotec.app.android.home.card.model.CardDisplayPeriod
import fr.galrotec.app.android.home.card.model.RemoteCardDisplayPeriod
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

internal class RemoteCardDisplayPeriodToCardDisplayPeriodConverter @Inject constructor() : BaseConverter<RemoteCardDisplayPeriod, CardDisplayPeriod>() {
    override fun doConversion(source: RemoteCardDisplayPeriod): CardDisplayPeriod {
        // A payload missing both fields yields CardDisplayPeriod(0, 0), so an absent day can't be
        // told apart from an explicit 0.
        return CardDisplayPeriod(
            source.fromDayOfMonth ?: 0,
            source.toDayOfNextMonth ?: 0,
        )
    }
}
