/*
 * Turns any view into a zoom button. A click opens a dialog titled with the current camera zoom
 * and listing each integer zoom from minZoom to maxZoom. Picking one moves the camera to that zoom
 * while keeping its current position. getMap is called on every click, so the map can be null or
 * can differ from one click to the next.
 */
package fr.galrotec.library.map.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory

fun View.setupAsZoomLevelButton(cameraUpdateProxyFactory: CameraUpdateProxyFactory, minZoom : Int = 9, maxZoom : Int = 20, getMap: () -> MapController?) = this.apply {
    setOnClickListener { view ->
        showZoomLevelDialog(getMap, minZoom, maxZoom, this, cameraUpdateProxyFactory, view)
    }
}

private fun showZoomLevelDialog(getMap: () -> MapController?, minZoom: Int, maxZoom: Int, view: View, cameraUpdateProxyFactory: CameraUpdateProxyFactory, view1: View) {
    val map = getMap()
    AlertDialog.Builder(view.context).apply {
        val items = (minZoom..maxZoom).map { it.toString() }.toTypedArray<CharSequence>()
        setTitle("Current zoom level: ${map?.cameraZoom}")
        setItems(items) { _, index -> onZoomLevelSelected(map, items, cameraUpdateProxyFactory, index) }
    }.show()
}

private fun onZoomLevelSelected(
    map: MapController?,
    items: Array<CharSequence>,
    cameraUpdateProxyFactory: CameraUpdateProxyFactory,
    index: Int,
) {
    val cameraPosition = map?.cameraPosition
    // The chosen label is parsed back to a number: with the defaults, index 3 gives "12" and then
    // 12.0, which is converted from the Google scale.
    val zoom = items[index].toString().toFloat()
    if (cameraPosition != null) {
        map?.moveCamera(
            cameraUpdateProxyFactory.newLatLngZoom(
                cameraPosition,
                ZoomLevel.fromGoogleScale(zoom)
            )
        )
    }
}
