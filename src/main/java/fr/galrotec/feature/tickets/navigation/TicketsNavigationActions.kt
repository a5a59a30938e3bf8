/*
 * The class collects the action objects for each tickets flow, from home, menu and purchase
 * history to the catalog and the customer-service paths. It builds them eagerly around one shared
 * NavController. The menu, setup init service and other-demand actions also receive a generated
 * directions companion object, which serves as their source of NavDirections. home and
 * csSaveRestore are internal, and every other property is public. One instance is meant to be
 * built per NavController and used for the whole flow.
 */
package fr.galrotec.feature.tickets.navigation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsOtherDemandFillRequestNewFragmentDirections
import fr.galrotec.feature.tickets.menu.ui.TicketsMenuFragmentDirections
import fr.galrotec.feature.tickets.navigation.catalog.ProductsCatalogNavigationActions
import fr.galrotec.feature.tickets.navigation.cs.CsCategoriesNavigationActions
import fr.galrotec.feature.tickets.navigation.cs.CsMissingContractsNavigationActions
import fr.galrotec.feature.tickets.navigation.cs.CsOtherDemandNavigationActions
import fr.galrotec.feature.tickets.navigation.cs.CsPassWriteMalfunctionNavigationActions
import fr.galrotec.feature.tickets.navigation.cs.CsSaveRestoreNavigationActions
import fr.galrotec.feature.tickets.navigation.cs.FeatureAccessRequirementsNavigationActions
import fr.galrotec.feature.tickets.navigation.home.HomeNavigationActions
import fr.galrotec.feature.tickets.navigation.menu.MenuNavigationActions
import fr.galrotec.feature.tickets.navigation.menu.PurchaseHistoryNavigationActions
import fr.galrotec.feature.tickets.navigation.service.SetupInitServiceNavigationActions
import fr.galrotec.feature.tickets.setup.ui.TicketsSetupInitServiceFragmentDirections

@StabilityInferred(parameters = 0)
public class TicketsNavigationActions(
  navController: NavController,
) {

  /**
   * Internal, so the home actions are hidden from other modules.
   */
  internal val home: HomeNavigationActions = HomeNavigationActions(navController = navController)

  /**
   * Passes the companion object TicketsMenuFragmentDirections itself, because that class's private
   * constructor allows no instance.
   */
  public val menu: MenuNavigationActions =
    MenuNavigationActions(navController = navController, direction = TicketsMenuFragmentDirections)

  public val purchaseHistory: PurchaseHistoryNavigationActions =
    PurchaseHistoryNavigationActions(navController = navController)

  public val catalogProducts: ProductsCatalogNavigationActions =
    ProductsCatalogNavigationActions(
      navController = navController,
    )

  /**
   * This is a different type from FeatureAccessNavigationActions in TicketsNavHostActions: it is
   * built on NavController, not NavHostController.
   */
  public val featureAccessRequirements: FeatureAccessRequirementsNavigationActions =
    FeatureAccessRequirementsNavigationActions(navController = navController)

  /**
   * Like menu, this receives a directions companion object as the source of its NavDirections.
   */
  public val setupInitService: SetupInitServiceNavigationActions =
    SetupInitServiceNavigationActions(navController = navController, direction = TicketsSetupInitServiceFragmentDirections)

  public val csCategoriesActions: CsCategoriesNavigationActions = CsCategoriesNavigationActions(navController = navController)

  /**
   * Internal, so the save and restore customer-service actions stay within this module.
   */
  internal val csSaveRestore: CsSaveRestoreNavigationActions = CsSaveRestoreNavigationActions(navController = navController)

  /**
   * Here the parameter is named directions, not direction as for menu and setupInitService.
   */
  public val csOtherDemandActions: CsOtherDemandNavigationActions = CsOtherDemandNavigationActions(
    navController = navController,
    directions = TicketsCsOtherDemandFillRequestNewFragmentDirections
  )

  public val csMissingContracts: CsMissingContractsNavigationActions = CsMissingContractsNavigationActions(navController = navController)

  public val csPassWriteMalfunction: CsPassWriteMalfunctionNavigationActions = CsPassWriteMalfunctionNavigationActions(navController = navController)
}
