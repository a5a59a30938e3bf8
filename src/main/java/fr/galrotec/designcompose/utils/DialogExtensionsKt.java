package fr.galrotec.designcompose.utils;

import android.view.Window;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.window.DialogWindowProvider;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class DialogExtensionsKt {
    @Composable
    public static final void RemoveDialogDimming(@Nullable Composer composer, int changed) {
        Composer groupComposer = composer.startRestartGroup(-634112744);
        // Skips the body when nothing changed. Whenever the body does run, the flag is cleared
        // again.
        if (groupComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-634112744, changed, -1, "fr.galrotec.designcompose.utils.RemoveDialogDimming (DialogExtensions.kt:8)");
            }
            Object parent = groupComposer.consume(AndroidCompositionLocals_androidKt.getLocalView()).getParent();
            DialogWindowProvider dialogWindowProvider = null;
            // Only the direct parent of the current view is checked. Any other parent leaves the
            // window null.
            DialogWindowProvider parentProvider = parent instanceof DialogWindowProvider ? (DialogWindowProvider) parent : null;
            if (parentProvider != null) {
                dialogWindowProvider = parentProvider;
            }
            Window window = dialogWindowProvider != null ? dialogWindowProvider.getWindow() : null;
            if (window != null) {
                // 2 = FLAG_DIM_BEHIND: stop dimming the content behind the dialog
                window.clearFlags(2);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            groupComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = groupComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a restart so that recomposition calls this function again with updated
            // flags.
            endRestartGroup.updateScope((nextComposer, force) -> recompose(changed, nextComposer, force));
        }
    }

    private static final Unit recompose(int changed, Composer composer, int force) {
        RemoveDialogDimming(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
