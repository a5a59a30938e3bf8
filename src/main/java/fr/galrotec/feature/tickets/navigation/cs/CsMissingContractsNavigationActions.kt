/*
 * Groups the navigation actions of each missing-contracts screen behind one object. Each child is
 * created eagerly with the same NavController, so all of them act on one back stack. Only the
 * controller is passed, so each child relies on its own default directions.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController

class CsMissingContractsNavigationActions(navController: NavController) {

  val introduction =
    CsMissingContractsIntroductionNavigationActions(navController)
  val purchasesHistory =
    CsMissingContractsHistoryNavigationActions(navController)
  val alreadyDisplayed =
    CsMissingContractsAlreadyDisplayedNavigationActions(navController)
  val manualInput =
    CsMissingContractsManualInputNavigationActions(navController)
  val changedPhoneSim =
    CsMissingContractsChangedPhoneSimNavigationActions(navController)
  val complementaryApp =
    CsMissingContractsComplementaryAppNavigationActions(navController)
  val summary =
    CsMissingContractsSummaryNavigationActions(navController)

}
