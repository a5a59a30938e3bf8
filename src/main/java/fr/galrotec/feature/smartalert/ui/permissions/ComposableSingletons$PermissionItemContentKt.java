/*
 * Holds a single preview composable that shows PermissionItemDefault for one sample permission. It
 * is built once under a fixed key and returned by a getter.
 */
package fr.galrotec.feature.smartalert.ui.permissions;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import fr.galrotec.feature.smartalert.R;
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertPermissionsViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$PermissionItemContentKt {
    @NotNull
    public static final ComposableSingletons$PermissionItemContentKt INSTANCE = new ComposableSingletons$PermissionItemContentKt();
    /**
     * Its invoke unboxes the change flags and calls PermissionItemPreviewContent.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> permissionItemPreview = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1120196648, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$PermissionItemContentKt.PermissionItemPreviewContent((Composer) composer, ((Integer) changed).intValue());
        }
    });

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit PermissionItemPreviewContent(Composer composer, int i) {
        // When the low two bits of i equal 2, the composer may skip, and skipToGroupEnd runs
        // instead of rendering.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1120196648, i, -1, "fr.galrotec.feature.smartalert.ui.permissions.ComposableSingletons$PermissionItemContentKt.lambda$1120196648.<anonymous> (PermissionItemContent.kt:209)");
            }
            // The sample state uses the position title, the position description and the
            // always-allow button strings, along with an empty list and false. It has no
            // callbacks, so nothing is remembered. Modifier.Companion supplies an empty modifier.
            PermissionItemContentKt.PermissionItemDefault(Modifier.Companion, false, new SmartAlertPermissionsViewModel.PermissionUiState(2, null, R.string.smartalert_permissions_position_title_text, R.string.smartalert_permissions_position_description_text, R.string.smartalert_btn_allow_always, CollectionsKt.emptyList(), false), composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the same static lambda on every call.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1120196648$smart_alert_prodRelease() {
        return permissionItemPreview;
    }
}
