/*
 * Emits a route's map layers as Compose nodes under a MapApplier. Polyline, PolylineManeuver and
 * Symbol each read the style from the current applier. Each builds one LayerNode in its factory,
 * with a source named after the model id plus -source and one or two layers. On recomposition,
 * each pushes the model's feature collection into its node only when that collection has changed.
 * Default.route emits seven calls in a fixed order. Symbol registers its drawable as a style image
 * before its layer exists, so all of these composables work only inside a composition created by
 * newComposition.
 */
package com.garlano.designsystem.components.map

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.garlano.designsystemmodels.components.map.RouteUiModel
import com.garlano.designsystemmodels.components.map.SymbolUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineManeuverUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineUiModel
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer

/**
 * Draws a route on the map; Default draws the route, its progress, the next maneuver and the
 * route's pins.
 */
interface RouteOverlayBuilder {

    /**
     * Composable so that the builder can emit nodes into the map composition. A null route emits
     * nothing, so Compose removes any nodes a previous route left behind.
     */
    @Composable
    fun route(route: RouteUiModel?)

    /**
     * Holds no state, so a single instance can be reused.
     */
    class Default : RouteOverlayBuilder {
        @Composable
        override fun route(route: RouteUiModel?) {
            // The call order fixes each node's slot in the composition, so recomposing with a new
            // model updates the existing nodes instead of recreating them.
            route?.let { model ->
                Polyline(model.polyline)
                Polyline(model.polylineProgress)
                PolylineManeuver(model.polylineNextManeuver)
                Symbol(model.symbolTrafficSignal)
                Symbol(model.symbolFinishPin)
                Symbol(model.symbolControlLargePin)
                Symbol(model.symbolControlSmallPin)
            }
        }
    }
}

/**
 * Width shared by the route, progress and maneuver lines. CASING_WIDTH is 3 more (9 against 6),
 * which leaves a 1.5-wide rim on each side of the maneuver line.
 */
private const val LINE_WIDTH = 6f
private const val CASING_WIDTH = 9f

/** A line coloured by each feature's color property. */
@Composable
fun Polyline(model: PolylineUiModel) {
    // The cast throws ClassCastException outside a MapApplier composition. The style is read
    // during composition so the factory lambda can capture it.
    val style = (currentComposer.applier as MapApplier).style
    // factory runs only when the node is first inserted, so later changes to ids or anchor layers
    // are not picked up. update tracks only featureCollection, and set calls setData only when the
    // new value is not equal to the last one.
    ComposeNode<LayerNode, MapApplier>(
        factory = {
            LayerNode(
                style = style,
                sourceId = "${model.id}-source",
                layers = listOf(
                    LineLayer(model.id, "${model.id}-source").withProperties(
                        PropertyFactory.lineColor(Expression.get("color")),
                        PropertyFactory.lineWidth(LINE_WIDTH),
                        PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                        PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                    )
                ),
                belowLayerId = model.belowLayerId,
                aboveLayerId = model.aboveLayerId,
            )
        },
        update = { set(model.featureCollection) { setData(it) } },
    )
}

/** The next maneuver: a line over its casing, then its arrow head. */
@Composable
fun PolylineManeuver(model: PolylineManeuverUiModel) {
    // Same applier cast as in Polyline; it fails outside a map composition.
    val style = (currentComposer.applier as MapApplier).style
    // One source feeds both the casing and the line layer, so the two always draw the same
    // geometry.
    val sourceId = "${model.polylineManeuverId}-source"
    // aboveLayerId is null, so polylineManeuverBelowLayerId alone anchors the pair. After
    // creation, only the feature collection is updated.
    ComposeNode<LayerNode, MapApplier>(
        factory = {
            LayerNode(
                style = style,
                sourceId = sourceId,
                layers = listOf(
                    LineLayer(model.polylineManeuverBorderId, sourceId).withProperties(
                        PropertyFactory.lineColor(model.polylineCasingColor),
                        PropertyFactory.lineWidth(CASING_WIDTH),
                        PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                    ),
                    LineLayer(model.polylineManeuverId, sourceId).withProperties(
                        PropertyFactory.lineColor(model.polylineColor),
                        PropertyFactory.lineWidth(LINE_WIDTH),
                        PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                    ),
                ),
                belowLayerId = model.polylineManeuverBelowLayerId,
                aboveLayerId = null,
            )
        },
        update = { set(model.polylineFeatureCollection) { setData(it) } },
    )
    // The arrow head is two more Symbol nodes emitted after the line node, casing first, each with
    // its own source and image.
    Symbol(model.symbolArrowHeadCasing)
    Symbol(model.symbolArrowHead)
}

/** Pins drawn with the image named by each feature's symbol_drawable property. */
@Composable
fun Symbol(model: SymbolUiModel) {
    // The context is read during composition because the factory lambda is not composable and
    // needs it to load the drawable.
    val style = (currentComposer.applier as MapApplier).style
    val context = LocalContext.current
    // Each feature's symbol_drawable must equal the name addSymbolImage registers,
    // symbol-drawable- followed by the resource id, or no icon is drawn. The icon's rotation comes
    // from each feature's mapbox-navigation-arrow-bearing value.
    ComposeNode<LayerNode, MapApplier>(
        factory = {
            addSymbolImage(context, style, model.drawableRes)
            LayerNode(
                style = style,
                sourceId = "${model.id}-source",
                layers = listOf(
                    SymbolLayer(model.id, "${model.id}-source").withProperties(
                        PropertyFactory.iconImage(Expression.get("symbol_drawable")),
                        PropertyFactory.iconRotate(Expression.get("mapbox-navigation-arrow-bearing")),
                        PropertyFactory.iconAllowOverlap(true),
                        PropertyFactory.iconIgnorePlacement(true),
                    ).apply {
                        // Zoom limits are set only when the model supplies them; otherwise the
                        // layer keeps its default zoom range.
                        model.minZoom?.let { minZoom = it }
                        model.maxZoom?.let { maxZoom = it }
                    }
                ),
                belowLayerId = model.belowLayerId,
                aboveLayerId = model.aboveLayerId,
            )
        },
        update = { set(model.featureCollection) { setData(it) } },
    )
}

/**
 * Registers a drawable as a style image under a name built from its resource id. That name is the
 * value features select through symbol_drawable.
 */
private fun addSymbolImage(context: Context, style: org.maplibre.android.maps.Style, drawableRes: Int) {
    val name = "symbol-drawable-$drawableRes"
    // Skips the work when the style already has that name, so symbols sharing a resource, or
    // recreated nodes, reuse one bitmap.
    if (style.getImage(name) == null) {
        // When getDrawable returns null, nothing is added. toBitmap renders at the drawable's
        // intrinsic size.
        ContextCompat.getDrawable(context, drawableRes)?.let { style.addImage(name, it.toBitmap()) }
    }
}
