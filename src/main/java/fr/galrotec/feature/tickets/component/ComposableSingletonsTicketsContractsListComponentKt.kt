/*
 * Holds fixed composable lambdas that render the contracts list in two theme variants, each also
 * wrapped in a Surface, plus a column of three hard-coded validation entries. Each Surface variant
 * takes its plain lambda as content, so editing a plain lambda also changes its wrapped twin. Both
 * contract lambdas read the contractPreviews array and spread it into a new list every time they
 * run.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.purchase.ui.model.HomeContractValidationUiModel

// Shared composable lambdas used by TicketsContractsListComponent.
internal object ComposableSingletonsTicketsContractsListComponentKt {
  /**
   * Spreads the contractPreviews array into a new list and passes Theme.RSS explicitly; the
   * default-theme variant below omits that argument.
   */
  internal val contractsListRssTheme: @Composable () -> Unit = {
    TicketsContractsList(listOf(*contractPreviews), Theme.RSS)
  }

  /**
   * Uses the RSS-themed lambda as the content of a Material3 Surface, which draws it on the
   * surface colour of the current colour scheme.
   */
  internal val contractsListRssThemeSurface: @Composable () -> Unit = {
    Surface(content = contractsListRssTheme)
  }

  /**
   * Passes no theme argument, so TicketsContractsList falls back to whatever default it declares
   * for that parameter.
   */
  internal val contractsListDefaultTheme: @Composable () -> Unit = {
    TicketsContractsList(listOf(*contractPreviews))
  }

  internal val contractsListDefaultThemeSurface: @Composable () -> Unit = {
    Surface(content = contractsListDefaultTheme)
  }

  internal val validationsListColumn: @Composable () -> Unit = {
    Column {
      // All three entries use the same string resource. Only the first has a fourth value; the
      // other two pass null there.
      TicketsValidationsList(
        listOf(
          HomeContractValidationUiModel(
            "12 août - 18:34",
            "Métro - Entrée",
            R.string.tickets_validation_phone_read,
            "Forfait Navigo mois"
          ),
          HomeContractValidationUiModel(
            "12 août - 13:14",
            "RER/Train - Sortie",
            R.string.tickets_validation_phone_read,
            null
          ),
          HomeContractValidationUiModel(
            "12 août - 12:24",
            "Métro - Correspondance vers RER/Train",
            R.string.tickets_validation_phone_read,
            null
          )
        )
      )
    }
  }
}
