package com.garlano.designsystem.atoms.button;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ReadOnlyComposable;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.tooling.preview.Preview;
import androidx.compose.ui.unit.Dp;

import com.garlano.designsystem.theme.Spacing;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RssButtonSizesKt {

    /**
     * A size of all zeros with the default text style, visible only within this package.
     */
    @NotNull
    static final ButtonSize emptyButtonSize = new ButtonSize(Dp.constructor_impl(0), Dp.constructor_impl(0), Dp.constructor_impl(0), Dp.constructor_impl(0), TextStyle.Companion.getDefault(), null);

    /**
     * Because this is read-only, no group is opened and nothing is remembered. The three sizes are
     * rebuilt on every call from the current theme.
     */
    @Composable
    @ReadOnlyComposable
    @NotNull
    public static final RssButtonSizes rssButtonSizes(@Nullable Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(619777737, changed, -1, "com.garlano.designsystem.atoms.button.rssButtonSizes (RssButtonSizes.kt:14)");
        }
        Spacing spacing = Spacing.INSTANCE;
        // The first size uses one, three, one and three spacing units, in constructor order.
        float oneUnit_D9Ej5fM = spacing.getOneUnit_D9Ej5fM();
        float threeUnits_D9Ej5fM = spacing.getThreeUnits_D9Ej5fM();
        float oneUnit_D9Ej5fM2 = spacing.getOneUnit_D9Ej5fM();
        float threeUnits_D9Ej5fM2 = spacing.getThreeUnits_D9Ej5fM();
        MaterialTheme materialTheme = MaterialTheme.INSTANCE;
        // MaterialTheme's stability flags serve as the changed value for each typography lookup.
        int themeStable = MaterialTheme.$stable;
        // The second size differs from the first only in its first value, two units instead of
        // one. The third uses 1.5, 2, 0.25 and 4 units. All three take bodyLarge from the theme.
        RssButtonSizes rssButtonSizes = new RssButtonSizes(new ButtonSize(oneUnit_D9Ej5fM, threeUnits_D9Ej5fM, oneUnit_D9Ej5fM2, threeUnits_D9Ej5fM2, materialTheme.getTypography(composer, themeStable).getBodyLarge(), null), new ButtonSize(spacing.getTwoUnits_D9Ej5fM(), spacing.getThreeUnits_D9Ej5fM(), spacing.getOneUnit_D9Ej5fM(), spacing.getThreeUnits_D9Ej5fM(), materialTheme.getTypography(composer, themeStable).getBodyLarge(), null), new ButtonSize(spacing.getOneAndHalfUnit_D9Ej5fM(), spacing.getTwoUnits_D9Ej5fM(), spacing.getQuarterUnit_D9Ej5fM(), spacing.getFourUnits_D9Ej5fM(), materialTheme.getTypography(composer, themeStable).getBodyLarge(), null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return rssButtonSizes;
    }

    /**
     * uiMode 32 is the night-mode flag, so the second preview renders the same buttons in dark
     * mode.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview.Container({@Preview(backgroundColor = 4289374890L, showBackground = true),
            @Preview(backgroundColor = 4289374890L, showBackground = true, uiMode = 32)})
    private static final void RssButtonNewPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1533352639);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1533352639, changed, -1, "com.garlano.designsystem.atoms.button.RssButtonNewPreview (RssButtonSizes.kt:68)");
            }
            // Defaults 1 sets bit 0, so the omitted first argument takes its default.
            ButtonPreviewKt.RssButtonPreviews(null, startRestartGroup, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, force) -> restartRssButtonNewPreview(changed, composer2, (int) force));
        }
    }

    private static final Unit restartRssButtonNewPreview(int changed, Composer composer, int force) {
        RssButtonNewPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
