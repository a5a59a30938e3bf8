package fr.galrotec.domain.nextstops

import kotlinx.coroutines.flow.AbstractFlow

/**
 * A flow emitting each time the next stops should be refreshed.
 */
abstract class NextStopsRefreshTimeFlow : AbstractFlow<Unit>()
