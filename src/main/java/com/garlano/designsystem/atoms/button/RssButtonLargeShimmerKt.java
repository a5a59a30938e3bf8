package com.garlano.designsystem.atoms.button;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.preview.Preview;

import com.garlano.designsystem.atoms.shimmer.ShimmerKt;
import com.garlano.designsystem.theme.Spacing;
import com.garlano.designsystem.theme.ThemeKt;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class RssButtonLargeShimmerKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void RssButtonLargeShimmer(@Nullable Modifier modifier, @Nullable Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(1610354382);
        // Bit 0 of defaults means the modifier argument was omitted
        int useDefaultModifier = defaults & 1;
        // Bits 1 and 2 describe the modifier. A value of 0 means unknown, so it is compared here
        // (4 changed, 2 same). An omitted modifier is marked 6, static, and is never compared.
        int dirty;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // The default is applied only when the body runs. On a skip the modifier stays null,
            // and the restart lambda relies on defaults to resolve it again.
            if (useDefaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1610354382, dirty, -1, "com.garlano.designsystem.atoms.button.RssButtonLargeShimmer (RssButtonLargeShimmer.kt:13)");
            }
            Spacing spacing = Spacing.INSTANCE;
            float threeQuartersUnit_D9Ej5fM = spacing.getThreeQuartersUnit_D9Ej5fM();
            // Flags 48 is 3 shifted left by 4, which marks the second argument as static so it is
            // not compared. The height is six spacing units.
            ShimmerKt.Shimmer_rAjV9yQ(SizeKt.height_3ABfNKs(modifier, spacing.getSixUnits_D9Ej5fM()), threeQuartersUnit_D9Ej5fM, startRestartGroup, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // A separate final local is needed because the lambda cannot capture the reassigned
            // parameter.
            Modifier resolvedModifier = modifier;
            endRestartGroup.updateScope((composer2, force) -> restartRssButtonLargeShimmer(resolvedModifier, changed, defaults, composer2, (int) force));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview
    public static final void RssButtonLargeShimmerPreview(@Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1265004505);
        // With no parameters, a changed value of 0 carries neither a change nor a force, so the
        // preview may skip.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1265004505, changed, -1, "com.garlano.designsystem.atoms.button.RssButtonLargeShimmerPreview (RssButtonLargeShimmer.kt:23)");
            }
            ThemeKt.RssNavigationTheme(null, ComposableSingletons$RssButtonLargeShimmerKt.INSTANCE.getLambda$1237413400$design_system_release(), startRestartGroup, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, force) -> restartRssButtonLargeShimmerPreview(changed, composer2, (int) force));
        }
    }

    private static final Unit restartRssButtonLargeShimmer(Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Setting bit 0 forces the restarted call to run its body even when every argument is
        // unchanged.
        RssButtonLargeShimmer(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    private static final Unit restartRssButtonLargeShimmerPreview(int changed, Composer composer, int force) {
        RssButtonLargeShimmerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
