/*
 * Routes each UiEvent passed to handle to the callback supplied for it at construction; the
 * handler keeps no state of its own, so calls may arrive in any order.
 */
package fr.galrotec.feature.aroundme.ui.home

import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel.UiEvent

class UiEventHandler(
    private val onScanClicked: () -> Unit,
    private val onSearchClicked: () -> Unit,
    private val onCloseClicked: () -> Unit,
    private val onThematicTransportClicked: () -> Unit,
    private val onThematicClicked: (String, String) -> Unit,
    private val onBrandClicked: (String, String) -> Unit,
) {
    fun handle(event: UiEvent) {
        // Thematic and brand events are unpacked here into an id and a display name, so those
        // callbacks receive two plain strings, id first, rather than the event objects.
        when (event) {
            UiEvent.OnScanClicked -> onScanClicked()
            UiEvent.OnSearchClicked -> onSearchClicked()
            UiEvent.OnCloseClicked -> onCloseClicked()
            UiEvent.OnThematicTransportClicked -> onThematicTransportClicked()
            is UiEvent.OnThematicClicked -> onThematicClicked(event.thematic.id, event.thematic.name.displayName)
            is UiEvent.OnBrandClicked -> onBrandClicked(event.brand.id, event.brand.name.displayName)
        }
    }
}
