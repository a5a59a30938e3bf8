/*
 * The class is one holder for the navigation action objects of the tickets nav-host graph. Each
 * one is created once, at construction, and shares the same controllers. featureAccess gets only
 * the NavHostController. The NLP access, subscription and management actions get both the
 * NavHostController and the NavController. Callers must keep the instance no longer than the
 * controllers it wraps.
 */
package fr.galrotec.feature.tickets.navigation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import fr.galrotec.feature.tickets.navigation.nlplus.NlpAccessRequirementsNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementNavigationActions

/**
 * Provides actions for the tickets navigation graph.
 */
@StabilityInferred(parameters = 0)
public class TicketsNavHostActions(
  navHostController: NavHostController,
  navController: NavController
) {
  public val featureAccess: FeatureAccessNavigationActions = FeatureAccessNavigationActions(navHostController = navHostController)

  public val nlpAccess: NlpAccessRequirementsNavigationActions = NlpAccessRequirementsNavigationActions(navHostController = navHostController, navController = navController)

  /**
   * Internal visibility keeps the subscription actions usable only inside this module.
   */
  internal val nlpSubscriptionActions: NlpSubscriptionNavigationActions = NlpSubscriptionNavigationActions(navHostController = navHostController, navController= navController)

  public val nlpManagementActions: NlpManagementNavigationActions = NlpManagementNavigationActions(navHostController, navController)
}
