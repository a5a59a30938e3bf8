/*
 * Keeps one shared composable lambda that draws a route's map overlay from a RouteUiModel, and
 * hands out that same instance through a getter. The lambda forwards to RouteOverlay, which emits
 * route lines, a maneuver line and marker symbols inside one replace group.
 */
package com.garlano.designsystem.components.map;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystemmodels.components.map.RouteUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RouteOverlayBuilderKt {
    @NotNull
    public static final ComposableSingletons$RouteOverlayBuilderKt INSTANCE = new ComposableSingletons$RouteOverlayBuilderKt();
    @NotNull
    private static Function3<RouteUiModel, Composer, Integer, Unit> routeOverlayLambda =
            (Function3<RouteUiModel, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(
                    166984877,
                    false,
                    (Function3<RouteUiModel, Composer, Integer, Unit>) (model, composer, changed) -> RouteOverlay(model, composer, changed)
            );

    @Composable
    @ComposableTarget(
            applier = "com.garlano.designsystem.components.map.MapLibreComposable"
    )
    private static final Unit RouteOverlay(RouteUiModel model, Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(166984877, $changed, -1, "com.garlano.designsystem.components.map.ComposableSingletons$RouteOverlayBuilderKt.lambda$166984877.<anonymous> (RouteOverlayBuilder.kt:14)");
        }
        // Each branch opens its group under its own key, so a switch between null and non-null
        // replaces the group's contents rather than reusing them. The single endReplaceGroup below
        // closes whichever group was opened.
        if (model == null) {
            $composer.startReplaceGroup(1074390300);
        } else {
            $composer.startReplaceGroup(1074390301);
            // The call order fixes each child's slot in the group, so reordering these calls
            // changes which child state is matched on recomposition.
            PolylineKt.Polyline(model.getPolyline(), $composer, 0);
            PolylineKt.Polyline(model.getPolylineProgress(), $composer, 0);
            PolylineManeuverKt.PolylineManeuver(model.getPolylineNextManeuver(), $composer, 0);
            SymbolKt.Symbol(model.getSymbolTrafficSignal(), $composer, 0);
            SymbolKt.Symbol(model.getSymbolFinishPin(), $composer, 0);
            SymbolKt.Symbol(model.getSymbolControlLargePin(), $composer, 0);
            SymbolKt.Symbol(model.getSymbolControlSmallPin(), $composer, 0);
        }
        $composer.endReplaceGroup();
        // Closes the trace event only when tracing is active, pairing with the start check above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function3<RouteUiModel, Composer, Integer, Unit> getLambda$166984877$design_system_release() {
        return routeOverlayLambda;
    }
}
