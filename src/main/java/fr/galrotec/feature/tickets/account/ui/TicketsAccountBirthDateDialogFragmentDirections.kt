/*
 * Holds the birth-date dialog's navigation actions; its one action reuses the account graph's
 * action that pops back out to the menu graph.
 */
package fr.galrotec.feature.tickets.account.ui

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuAccountGraphDirections

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ClassName")
public class TicketsAccountBirthDateDialogFragmentDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOutToMenuGraph(): NavDirections = TicketsMenuAccountGraphDirections.popOutToMenuGraph()
  }
}
