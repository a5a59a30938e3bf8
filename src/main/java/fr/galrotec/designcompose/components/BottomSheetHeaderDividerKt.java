package fr.galrotec.designcompose.components;

import androidx.compose.material3.DividerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.tooling.preview.Preview;

import fr.galrotec.designcompose.theme.SmartAlertColor;
import fr.galrotec.designcompose.theme.SpacingKt;
import fr.galrotec.designcompose.theme.ThemeKt;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class BottomSheetHeaderDividerKt {
    // Recomposition entry point registered with the restart scope
    private static final Unit BottomSheetHeaderDivider$lambda$0(int i, Composer composer, int i2) {
        BottomSheetHeaderDivider(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    private static final Unit BottomSheetHeaderDividerPreview$lambda$1(int i, Composer composer, int i2) {
        BottomSheetHeaderDividerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BottomSheetHeaderDivider(@Nullable Composer composer, int i) {
        // The group key passed here is the same one given to traceEventStart below. Both identify
        // this call site, so they must stay in step.
        Composer startRestartGroup = composer.startRestartGroup(-553052268);
        // When flags are zero and the composer allows skipping, the body is skipped and the
        // previous output is kept through skipToGroupEnd.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            // Tracing is paired: traceEventEnd runs only in the branch where traceEventStart could
            // have run.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-553052268, i, -1, "fr.galrotec.designcompose.components.BottomSheetHeaderDivider (BottomSheetHeaderDivider.kt:11)");
            }
            // Thickness comes from the theme spacing scale and color from a fixed palette entry,
            // so the divider needs a theme in scope to resolve spacing.
            DividerKt.HorizontalDivider_9IZ8Weo(null, SpacingKt.getSpacing(MaterialTheme.INSTANCE, startRestartGroup, MaterialTheme.$stable).getU0_5_D9Ej5fM(), SmartAlertColor.INSTANCE.getUrbanBlue10_0d7_KjU(), startRestartGroup, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing can invalidate this group, and then no restart
        // lambda is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The lambda captures the original flags. ORing in bit 1 forces the body to run on
            // restart.
            endRestartGroup.updateScope((composer2, i2) -> BottomSheetHeaderDivider$lambda$0(i, composer2, (int) i2));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview
    private static final void BottomSheetHeaderDividerPreview(Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1186814216);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1186814216, i, -1, "fr.galrotec.designcompose.components.BottomSheetHeaderDividerPreview (BottomSheetHeaderDivider.kt:20)");
            }
            // Wraps the preview content in the app theme so that theme lookups, such as spacing,
            // resolve the same way as in the app.
            ThemeKt.RatpTheme(null, false, ComposableSingletons$BottomSheetHeaderDividerKt.INSTANCE.getLambda$_820131929$design_compose_release(), startRestartGroup, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, i2) -> BottomSheetHeaderDividerPreview$lambda$1(i, composer2, (int) i2));
        }
    }
}
