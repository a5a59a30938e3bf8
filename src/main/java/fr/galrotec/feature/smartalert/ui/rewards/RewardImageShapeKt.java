/*
 * Two theme-wrapped previews, each run inside a Compose restart group keyed by a fixed integer.
 * Each preview runs its body only when the composer says it must, and otherwise skips to the group
 * end. After the group closes, any returned scope is given a callback that calls the same preview
 * again through its restart helper. That lets a recomposition rerun just that preview.
 */
package fr.galrotec.feature.smartalert.ui.rewards;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.tooling.preview.Preview;

import fr.galrotec.designcompose.theme.ThemeKt;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class RewardImageShapeKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview
    public static final void RewardImageShapeHomePreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(530831692);
        // Any nonzero changed value makes shouldExecute run the body, such as the value a restart
        // passes in. With changed equal to 0, the composer may skip the body when it is skipping.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            // Tracing calls come in pairs, so the end event below uses the same in-progress check
            // as this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(530831692, changed, -1,
                        "fr.galrotec.feature.smartalert.ui.rewards.RewardImageShapeHomePreview (RewardImageShape.kt:69)");
            }
            // The theme content is a lambda held by a shared singleton, so the same instance goes
            // in on every run and the theme can see that its content is unchanged.
            ThemeKt.RatpTheme(null, false,
                    ComposableSingletons$RewardImageShapeKt.INSTANCE.getLambda$304713597$smart_alert_prodRelease(),
                    restartComposer, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps what this group emitted last time, without calling the theme again.
            restartComposer.skipToGroupEnd();
        }
        // A null scope means there is nothing to restart, so no callback is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The callback captures the changed value this call received and gives it to the
            // restart helper.
            scope.updateScope((nextComposer, force) -> restartHomePreview(changed, nextComposer, (int) force));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview
    public static final void RewardImageShapeListPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-377110611);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-377110611, changed, -1,
                        "fr.galrotec.feature.smartalert.ui.rewards.RewardImageShapeListPreview (RewardImageShape.kt:82)");
            }
            ThemeKt.RatpTheme(null, false,
                    ComposableSingletons$RewardImageShapeKt.INSTANCE.getLambda$_603228706$smart_alert_prodRelease(),
                    restartComposer, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartListPreview(changed, nextComposer, (int) force));
        }
    }

    private static final Unit restartHomePreview(int changed, Composer composer, int force) {
        // ORing in bit 1 makes the flags nonzero, so shouldExecute reruns the body. For example, a
        // changed of 0 becomes 1 before updateChangedFlags runs.
        RewardImageShapeHomePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit restartListPreview(int changed, Composer composer, int force) {
        // Same restart path as restartHomePreview, for the list preview.
        RewardImageShapeListPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
