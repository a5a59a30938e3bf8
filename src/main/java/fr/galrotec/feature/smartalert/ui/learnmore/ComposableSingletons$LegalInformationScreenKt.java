/*
 * Provides one preview composable for the legal information screen, stored in a static field under
 * a fixed key and exposed by a getter. When run, the body builds a UiState holding three
 * AdvantageInfo entries and remembers two no-op callbacks. It passes them to
 * LegalInformationContent, with trace calls around the render when tracing is active.
 */
package fr.galrotec.feature.smartalert.ui.learnmore;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.feature.smartalert.R;
import fr.galrotec.feature.smartalert.model.AdvantageInfo;
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertLegalInformationViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$LegalInformationScreenKt {
    @NotNull
    public static final ComposableSingletons$LegalInformationScreenKt INSTANCE = new ComposableSingletons$LegalInformationScreenKt();
    /**
     * Built once when the class initializes. Its invoke unboxes the change flags and delegates to
     * LegalInformationPreviewContent.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> legalInformationPreview = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1903552034, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$LegalInformationScreenKt.LegalInformationPreviewContent((Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Calls LegalInformationContent with sample data and returns Unit, as the Function2 contract
     * requires.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit LegalInformationPreviewContent(Composer composer, int i) {
        // If the low two bits of i are 2 (for example i = 2 or 6), the composer may skip the body,
        // and skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1903552034, i, -1, "fr.galrotec.feature.smartalert.ui.learnmore.ComposableSingletons$LegalInformationScreenKt.lambda$1903552034.<anonymous> (LegalInformationScreen.kt:149)");
            }
            // Each AdvantageInfo takes a title string, a description string and a drawable, all as
            // resource ids. The UiState is rebuilt on every run of the body rather than
            // remembered.
            SmartAlertLegalInformationViewModel.UiState uiState = new SmartAlertLegalInformationViewModel.UiState(false, CollectionsKt.listOf(new AdvantageInfo[]{new AdvantageInfo(R.string.smartalert_advantage_ia_title, R.string.smartalert_advantage_ia_description, R.drawable.ic_ia), new AdvantageInfo(R.string.smartalert_advantage_data_security_title, R.string.smartalert_advantage_data_security_description, R.drawable.ic_data_security), new AdvantageInfo(R.string.smartalert_advantage_energy_title, R.string.smartalert_advantage_energy_description, R.drawable.ic_energy)}), null, 5, null);
            // Remembering keeps each callback the same object across recompositions. On the first
            // run the slot holds the empty marker, so a new callback is stored.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$LegalInformationScreenKt.emptyLegalInformationFirstCallback();
                    }
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            // Reads the next slot, so this read must follow the first one to keep each callback in
            // its place.
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$LegalInformationScreenKt.emptyLegalInformationSecondCallback();
                    }
                };
                composer.updateRememberedValue(objRememberedValue2);
            }
            // The first callback goes to the second parameter and the second callback to the
            // third. Neither does anything.
            LegalInformationScreenKt.LegalInformationContent(uiState, function0, (Function0) objRememberedValue2, composer, 432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op placeholder for the preview's first action.
     */
    private static final Unit emptyLegalInformationFirstCallback() {
        return Unit.INSTANCE;
    }

    private static final Unit emptyLegalInformationSecondCallback() {
        return Unit.INSTANCE;
    }

    /**
     * Gives public access to the private preview lambda by its key.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1903552034$smart_alert_prodRelease() {
        return legalInformationPreview;
    }
}
