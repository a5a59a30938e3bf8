/*
 * Holds one cached preview composable that shows the parking zone snack bar for the speed
 * reduction zone. The lambda is built once when the class loads and is returned by the getter. Its
 * body maps the zone value to snack bar data, keeps a no-op action in the composer and passes both
 * to the snack bar.
 */
package fr.galrotec.feature.aroundme.ui.micromobility;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.feature.aroundme.mappers.MicromobilityZoneDetailMapperKt;
import fr.galrotec.feature.aroundme.model.ParkingZoneSnackBarData;
import fr.galrotec.library.design.model.MicromobilityZoneDetailUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AroundMeParkingZoneSnackBarHostKt {
    @NotNull
    public static final ComposableSingletons$AroundMeParkingZoneSnackBarHostKt INSTANCE = new ComposableSingletons$AroundMeParkingZoneSnackBarHostKt();
    @NotNull
    private static Function2<Composer, Integer, Unit> snackBarPreview = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-976223553,
            false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> invoke$SnackBarPreviewContent($composer, (int) $changed));

    // Preview of the snack bar for a speed reduction zone with a no-op action
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit invoke$SnackBarPreviewContent(Composer $composer, int $changed) {
        // The body is skipped only when the low two bits of $changed equal 2 and the composer
        // allows it. For example, $changed 0 runs the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-976223553, $changed, -1, "fr.galrotec.feature.aroundme.ui.micromobility.ComposableSingletons$AroundMeParkingZoneSnackBarHostKt.lambda$-976223553.<anonymous> (AroundMeParkingZoneSnackBarHost.kt:143)");
            }
            // This data is rebuilt on each run of the body, since only the action is remembered.
            // Changing the zone value here changes what the preview shows.
            ParkingZoneSnackBarData parkingZoneSnackBarData = MicromobilityZoneDetailMapperKt.toParkingZoneSnackBarData(MicromobilityZoneDetailUiModel.SPEED_REDUCTION);
            Object rememberedValue = $composer.rememberedValue();
            // The callback is created only while the slot is empty, on first composition. Later
            // recompositions get the same object, so the snack bar sees an unchanged action.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                Object obj = (Function0) new Function0() {
                    public final Unit invoke() {
                        return ComposableSingletons$AroundMeParkingZoneSnackBarHostKt.noOpSnackBarAction();
                    }
                };
                $composer.updateRememberedValue(obj);
                rememberedValue = obj;
            }
            AroundMeParkingZoneSnackBarHostKt.AroundMeParkingZoneSnackBar(parkingZoneSnackBarData, (Function0) rememberedValue, $composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped pass keeps the snack bar from the previous composition unchanged.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit noOpSnackBarAction() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_976223553$around_me_prodRelease() {
        return snackBarPreview;
    }
}
