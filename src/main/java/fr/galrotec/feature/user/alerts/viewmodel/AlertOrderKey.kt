/*
 * Primary alert sort key: -1 for line alerts and 1 for others, so line alerts come first.
 */
package fr.galrotec.feature.user.alerts.viewmodel

import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.domain.IsAlert

internal object AlertOrderKey : (IsAlert) -> Comparable<*> {
  override fun invoke(alert: IsAlert): Int = if (alert is LineAlert) -1 else 1
}
