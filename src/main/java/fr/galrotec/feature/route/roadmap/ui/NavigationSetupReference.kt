/*
 * Callback handing a navigation model, which may be null, unchanged to the map view model's
 * setupNavigation.
 */
package fr.galrotec.feature.route.roadmap.ui

import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.viewmodel.MapViewModel

internal class NavigationSetupReference(private val viewModel: MapViewModel) :
  (NavigationModel?) -> Unit {
  override fun invoke(start: NavigationModel?) {
    viewModel.setupNavigation(navigation = start)
  }
}
