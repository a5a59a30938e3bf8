/*
 * Holds one preview lambda that renders the business equipments content with six sample entries.
 * The static initializer wraps renderPreview in a composable lambda instance under a fixed integer
 * key and stores it in contentLambda. The getter then hands that same instance to callers. Each
 * time Compose invokes the lambda, renderPreview either draws the content or skips, depending on
 * the bits in changed.
 */
package fr.galrotec.feature.aroundme.ui.commercial.equipments;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.feature.aroundme.model.EquipmentUiModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AroundMeBusinessEquipmentsContentKt {

    @NotNull
    public static final ComposableSingletons$AroundMeBusinessEquipmentsContentKt INSTANCE = new ComposableSingletons$AroundMeBusinessEquipmentsContentKt();

    /**
     * Assigned once in the static block below and not reassigned in this class, so every getter
     * call returns the same lambda object.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> contentLambda;

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1292574145$around_me_prodRelease() {
        return contentLambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderPreview(Composer composer, int changed) {
        // shouldExecute reads the low bits of changed to decide whether the body must run. When it
        // returns false, skipToGroupEnd keeps the output emitted last time.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace calls are guarded so that nothing is recorded unless a trace is running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1292574145, changed, -1, "fr.galrotec.feature.aroundme.ui.commercial.equipments.ComposableSingletons$AroundMeBusinessEquipmentsContentKt.lambda$1292574145.<anonymous> (AroundMeBusinessEquipmentsContent.kt:131)");
            }
            // Each sample pairs an SVG icon path under the app assets with a display label. Null
            // is passed as the second argument.
            AroundMeBusinessEquipmentsContentKt.AroundMeBusinessEquipmentsContent(CollectionsKt.listOf(new EquipmentUiModel[]{new EquipmentUiModel("file:///android_asset/icons/handicape.svg", "Accès PMR"), new EquipmentUiModel("file:///android_asset/icons/ascenseur.svg", "Ascenseur"), new EquipmentUiModel("file:///android_asset/icons/p_prive.svg", "Parking"), new EquipmentUiModel("file:///android_asset/icons/wifi.svg", "Wi-Fi"), new EquipmentUiModel("file:///android_asset/icons/piscine.svg", "Piscine"), new EquipmentUiModel("file:///android_asset/icons/golfeur.svg", "Golf")}), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // The adapter casts the Composer and unboxes the Integer before calling renderPreview,
        // because Function2 receives plain Objects.
        contentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1292574145, false, new Function2() {
            @Override
            public final Object invoke(Object composer, Object changed) {
                return ComposableSingletons$AroundMeBusinessEquipmentsContentKt.renderPreview((Composer) composer, ((Integer) changed).intValue());
            }
        });
    }
}
