package fr.galrotec.designcompose.view.button.values;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ReadOnlyComposable;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import fr.galrotec.designcompose.theme.SpacingKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RssButtonSizesKt {

    @NotNull
    static final ButtonSize defaultButtonSize;

    static {
        // All four dp values are 0 and the text style is the default. The button gets no spacing
        // from this value.
        float f = 0;
        defaultButtonSize = new ButtonSize(Dp.constructor_impl(f), Dp.constructor_impl(f), Dp.constructor_impl(f), Dp.constructor_impl(f), TextStyle.Companion.getDefault(), null);
    }

    /**
     * The sizes are rebuilt on each call from the enclosing MaterialTheme's spacing and
     * typography, so they follow the caller's theme. As a ReadOnlyComposable it must only read
     * values and never remember state.
     */
    @Composable
    @ReadOnlyComposable
    @NotNull
    public static final RssButtonSizes rssButtonSizes(@Nullable Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1379913121, changed, -1, "fr.galrotec.designcompose.view.button.values.rssButtonSizes (RssButtonSizes.kt:12)");
        }
        MaterialTheme theme = MaterialTheme.INSTANCE;
        int stable = MaterialTheme.$stable;
        // Only the big size uses headlineSmall. Small and extra small both use bodyMedium and
        // differ only in spacing.
        ButtonSize bigButtonSize = new ButtonSize(SpacingKt.getSpacing(theme, composer, stable).getU1_5_D9Ej5fM(), SpacingKt.getSpacing(theme, composer, stable).getU5_D9Ej5fM(), SpacingKt.getSpacing(theme, composer, stable).getU1_D9Ej5fM(), SpacingKt.getSpacing(theme, composer, stable).getU3_D9Ej5fM(), theme.getTypography(composer, stable).getHeadlineSmall(), null);
        ButtonSize smallButtonSize = new ButtonSize(SpacingKt.getSpacing(theme, composer, stable).getU1_D9Ej5fM(), SpacingKt.getSpacing(theme, composer, stable).getU2_D9Ej5fM(), SpacingKt.getSpacing(theme, composer, stable).getU1_D9Ej5fM(), SpacingKt.getSpacing(theme, composer, stable).getU3_D9Ej5fM(), theme.getTypography(composer, stable).getBodyMedium(), null);
        ButtonSize extraSmallButtonSize = new ButtonSize(SpacingKt.getSpacing(theme, composer, stable).getU0_5_D9Ej5fM(), SpacingKt.getSpacing(theme, composer, stable).getU2_D9Ej5fM(), SpacingKt.getSpacing(theme, composer, stable).getU0_5_D9Ej5fM(), SpacingKt.getSpacing(theme, composer, stable).getU2_D9Ej5fM(), theme.getTypography(composer, stable).getBodyMedium(), null);
        RssButtonSizes rssButtonSizes = new RssButtonSizes(bigButtonSize, smallButtonSize, extraSmallButtonSize);
        // traceEventEnd must run before the return so it pairs with traceEventStart above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return rssButtonSizes;
    }
}
