/*
 * Supplies the tie-break sort key: line alerts become a LineAlertComparable, and every other alert
 * maps to the Int 1.
 */
package fr.galrotec.feature.user.alerts.viewmodel

import fr.galrotec.library.alert.core.util.LineAlertComparable
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.domain.IsAlert

internal object AlertComparableKey : (IsAlert) -> Comparable<*>? {
  override fun invoke(alert: IsAlert): Comparable<*>? =
    if (alert is LineAlert) LineAlertComparable(alert) else 1
}
