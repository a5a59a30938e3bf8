/*
 * Compose preview that renders the theme composable around a stored lambda. Restart-group
 * bookkeeping lets the runtime skip or re-run it.
 */
package fr.galrotec.feature.tickets.purchase.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.tooling.preview.Preview;

import fr.galrotec.designcompose.theme.ThemeKt;

import kotlin.Unit;

public final class TicketsHomeAssistanceValidationFragmentKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview(showBackground = true)
    private static final void TicketsHomeAssistanceValidationFragmentPreview(Composer composer, int changed) {
        // The integer is the group key and must match the one passed to traceEventStart below.
        Composer restartComposer = composer.startRestartGroup(685079890);
        // Body is skipped when nothing changed and the low bit of changed is clear. A recompose
        // sets that bit, which forces the body to run.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(685079890, changed, -1,
                        "fr.galrotec.feature.tickets.purchase.ui.TicketsHomeAssistanceValidationFragmentPreview (TicketsHomeAssistanceValidationFragment.kt:77)");
            }
            ThemeKt.RatpTheme(null, false,
                    ComposableSingletons$TicketsHomeAssistanceValidationFragmentKt.INSTANCE.getLambda$999648899$tickets_prodRelease(),
                    restartComposer, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A null scope means nothing can trigger recomposition, so no restart lambda is
        // registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((scopeComposer, force) -> recomposePreview(changed, scopeComposer, (int) force));
        }
    }

    private static final Unit recomposePreview(int changed, Composer composer, int force) {
        // OR-ing in 1 sets the force bit that shouldExecute reads on re-entry.
        TicketsHomeAssistanceValidationFragmentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
