package com.garlano.designsystem.atoms.shimmer;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.tooling.preview.Preview;

import com.garlano.designsystem.theme.Spacing;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

/**
 * Shimmer placeholder: a Spacer clipped to a rounded shape with shimmerEffect applied. Bit 0 of
 * $default means modifier was omitted, bit 1 means cornerRadius was omitted.
 */
public final class ShimmerKt {
    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void Shimmer_rAjV9yQ(@Nullable Modifier modifier, float cornerRadius, @Nullable Composer $composer, int $changed, int $default) {
        int $dirty;
        $composer = $composer.startRestartGroup(-1597628477);
        // Each parameter owns two bits of $dirty: modifier uses mask 6, cornerRadius mask 48. A
        // defaulted parameter gets both bits set, so it is never compared.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else {
            // The composer compares only when the caller sent no change info: 4 means different, 2
            // means same.
            if ((($changed & 6) == 0)) {
                $dirty = $changed | ($composer.changed(modifier) ? 4 : 2);
            } else {
                $dirty = $changed;
            }
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else {
            if ((($changed & 48) == 0)) {
                $dirty |= $composer.changed(cornerRadius) ? 32 : 16;
            }
        }
        // Mask 0x13 keeps bit 0 (forced) and the low bit of each parameter. The body is skipped
        // only on 18, e.g. 2|16 (both same) or 6|48 (both defaulted), with bit 0 clear.
        if ($composer.shouldExecute((($dirty & 0x13) != 18), ($dirty & 1))) {
            // Defaults are filled in only when the body runs. The restart lambda passes $default
            // again, so defaults are reapplied there.
            if (($default & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if (($default & 2) != 0) {
                cornerRadius = Spacing.INSTANCE.getHalfUnit_D9Ej5fM();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1597628477, $dirty, -1, "com.garlano.designsystem.atoms.shimmer.Shimmer (Shimmer.kt:15)");
            }
            // Clipping before shimmerEffect keeps the effect inside the rounded corners.
            SpacerKt.Spacer(ShimmerModifierKt.shimmerEffect(ClipKt.clip(
                            modifier,
                            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerRadius)
                    )),
                    $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        final Modifier restartModifier = modifier;
        final float restartCornerRadius = cornerRadius;
        // Re-invokes this composable when its scope is recomposed.
        scope.updateScope((restartComposer, restartChanged) -> {
            // Setting bit 0 forces the body to run on restart even when arguments compare equal.
            Shimmer_rAjV9yQ(restartModifier, restartCornerRadius, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
            return Unit.INSTANCE;
        });
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    @Preview(
            showBackground = true,
            backgroundColor = 4095L
    )
    public static final void ShimmerPreview(@Nullable Composer $composer, int $changed) {
        $composer = $composer.startRestartGroup(-66466052);
        if ($composer.shouldExecute(($changed != 0), ($changed & 1))) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-66466052, $changed, -1, "com.garlano.designsystem.atoms.shimmer.ShimmerPreview (Shimmer.kt:23)");
            }
            // $default 3 marks both arguments as omitted, so null and 0.0F are ignored and the
            // defaults apply.
            Shimmer_rAjV9yQ(null, 0.0F, $composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.updateScope((restartComposer, restartChanged) -> {
            ShimmerPreview(restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
        });
    }
}
