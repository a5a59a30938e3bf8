/*
 * Supplies one preview composable for the reconciliation permission screen, created once under a
 * fixed key and exposed through a getter. Its body pairs three description strings with typography
 * styles and remembers two no-op callbacks. It then calls ReconciliationPermissionContent,
 * wrapping the call in trace events when tracing runs.
 */
package fr.galrotec.feature.smartalert.ui.permissions;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.designcompose.theme.TypeKt;
import fr.galrotec.feature.smartalert.R;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ReconciliationPermissionScreenKt {
    @NotNull
    public static final ComposableSingletons$ReconciliationPermissionScreenKt INSTANCE = new ComposableSingletons$ReconciliationPermissionScreenKt();
    /**
     * Invoke unboxes the change flags and forwards them to ReconciliationPermissionPreviewContent.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> reconciliationPermissionPreview = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1217363160, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$ReconciliationPermissionScreenKt.ReconciliationPermissionPreviewContent((Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Calls the reconciliation content with sample descriptions and returns Unit.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit ReconciliationPermissionPreviewContent(Composer composer, int i) {
        // With i = 2, 2 & 3 equals 2, so execution may be skipped. With i = 0 the first argument
        // is true and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1217363160, i, -1, "fr.galrotec.feature.smartalert.ui.permissions.ComposableSingletons$ReconciliationPermissionScreenKt.lambda$-1217363160.<anonymous> (ReconciliationPermissionScreen.kt:218)");
            }
            // Each Pair joins a string resource id with a TextStyle from
            // TypeKt.getRssTypography(): headline large for the first text, then body small, then
            // body medium. The list order is the order passed to the content.
            List descriptions = CollectionsKt.listOf(new Pair[]{new Pair(Integer.valueOf(R.string.smartalert_notification_permission_reconciliation_first_description_text), TypeKt.getRssTypography().getHeadlineLarge()), new Pair(Integer.valueOf(R.string.smartalert_notification_permission_reconciliation_second_description_text), TypeKt.getRssTypography().getBodySmall()), new Pair(Integer.valueOf(R.string.smartalert_notification_permission_reconciliation_third_description_text), TypeKt.getRssTypography().getBodyMedium())});
            // On first composition the slot is empty, so the callback is created and stored.
            // Afterwards the same object is returned.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$ReconciliationPermissionScreenKt.emptyReconciliationFirstCallback();
                    }
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            // Second slot read. It must stay after the first so that each callback keeps its slot.
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$ReconciliationPermissionScreenKt.emptyReconciliationSecondCallback();
                    }
                };
                composer.updateRememberedValue(objRememberedValue2);
            }
            // false is the sample value for the second parameter. The first remembered callback
            // goes third and the second goes fourth.
            ReconciliationPermissionScreenKt.ReconciliationPermissionContent(descriptions, false, function0, (Function0) objRememberedValue2, composer, 3504);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op action used by the preview.
     */
    private static final Unit emptyReconciliationFirstCallback() {
        return Unit.INSTANCE;
    }

    private static final Unit emptyReconciliationSecondCallback() {
        return Unit.INSTANCE;
    }

    /**
     * The minus sign of the key appears as an underscore in this getter's name.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1217363160$smart_alert_prodRelease() {
        return reconciliationPermissionPreview;
    }
}
