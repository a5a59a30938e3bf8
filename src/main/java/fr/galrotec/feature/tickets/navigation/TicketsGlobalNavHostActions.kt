/*
 * An abstract base whose openExternalWebview lambda opens a URL in a custom tab through the
 * Context extension loadCustomTab.
 */
package fr.galrotec.feature.tickets.navigation

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.library.core.utils.loadCustomTab

@StabilityInferred(parameters = 1)
public abstract class TicketsGlobalNavHostActions {
  /**
   * As a function-typed property, it can be passed around as a callback.
   */
  public val openExternalWebview: (context: Context, url: String) -> Unit = { context, url ->
    openCustomTab(context, url)
  }

  private fun openCustomTab(context: Context, url: String) {
    context.loadCustomTab(url)
  }
}
