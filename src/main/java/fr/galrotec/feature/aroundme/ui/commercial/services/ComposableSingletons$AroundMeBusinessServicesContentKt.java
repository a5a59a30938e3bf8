/*
 * Renders AroundMeBusinessServicesContent once with a fixed list of three ServiceUiModel entries,
 * each made of a title and a comma-separated value string. The body lives in one static lambda
 * built at class load and returned by the getter.
 */
package fr.galrotec.feature.aroundme.ui.commercial.services;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.feature.aroundme.model.ServiceUiModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AroundMeBusinessServicesContentKt {
    @NotNull
    public static final ComposableSingletons$AroundMeBusinessServicesContentKt INSTANCE = new ComposableSingletons$AroundMeBusinessServicesContentKt();
    /**
     * Built once at class load under key 1829369754, which the body also passes to traceEventStart
     * so trace events match this lambda.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> servicesLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1829369754, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> previewServices(composer, changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewServices(Composer composer, int changed) {
        // When changed & 3 equals 2 and the composer permits skipping, skipToGroupEnd keeps the
        // earlier output. Otherwise the list is rebuilt and rendered again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1829369754, changed, -1, "fr.galrotec.feature.aroundme.ui.commercial.services.ComposableSingletons$AroundMeBusinessServicesContentKt.lambda$1829369754.<anonymous> (AroundMeBusinessServicesContent.kt:115)");
            }
            // The three-item list is created anew on each run of the body. The final 2 sets bit 1
            // for the null second argument, so the callee falls back to its default there.
            AroundMeBusinessServicesContentKt.AroundMeBusinessServicesContent(CollectionsKt.listOf(new ServiceUiModel[]{new ServiceUiModel("Types de cuisine", "italien, français"), new ServiceUiModel("Régimes spéciaux & allergies", "végétarien, sans gluten, sans lactose"), new ServiceUiModel("Modes de livraison", "drive , click & collect, livraison à domicile")}), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1829369754$around_me_prodRelease() {
        return servicesLambda;
    }
}
