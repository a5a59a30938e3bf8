package com.garlano.designsystem.components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.tooling.preview.Preview;

import com.garlano.designsystem.R;
import com.garlano.designsystem.theme.Spacing;
import com.garlano.designsystem.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Loading indicator: a circular progress indicator centred in a Box that takes the caller's
 * modifier.
 */
public final class LoadingKt {
    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void Loading(@Nullable Modifier modifier, @Nullable Composer $composer, int $changed, int $default) {
        int $dirty;
        $composer = $composer.startRestartGroup(-222624734);
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else {
            if ((($changed & 6) == 0)) {
                $dirty = $changed | ($composer.changed(modifier) ? 4 : 2);
            } else {
                $dirty = $changed;
            }
        }
        // Mask 3 keeps bit 0 (forced) and the modifier's "same" bit. Only the value 2 (same or
        // defaulted, not forced) skips the body.
        if ($composer.shouldExecute((($dirty & 3) != 2), ($dirty & 1))) {
            if (($default & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-222624734, $dirty, -1, "com.garlano.designsystem.components.Loading (Loading.kt:18)");
            }
            Alignment alignment = Alignment.Companion.getCenter();
            // Centre alignment; false leaves min constraints unpropagated to the indicator.
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            // The long composite key hash is narrowed to an int for the node.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = ComposedModifierKt.materializeModifier($composer, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = companion.getConstructor();
            // Emitting a layout node needs an applier, so a missing one is reported before any
            // node is started.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // A node is created on first composition and the existing node is reused on
            // recomposition.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, rememberBoxMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            // init_impl writes the key hash only when the node is created. The set_impl calls
            // write again whenever their value changes.
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.reconcile_impl(nodeComposer, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(nodeComposer, modifier3, companion.getSetModifier());
            BoxScopeInstance $this$Box = BoxScopeInstance.INSTANCE;
            Modifier.Companion companion2 = Modifier.Companion;
            Spacing spacing = Spacing.INSTANCE;
            // Padding wraps the size: the indicator is five units across inside two units of
            // padding per side, taking 5 + 2×2 = 9 units.
            Modifier indicatorModifier = SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(
                            companion2,
                            spacing.getTwoUnits_D9Ej5fM()
                    ),
                    spacing.getFiveUnits_D9Ej5fM()
            );
            // $default 60 (bits 2 to 5) makes the four values after the colour placeholders, so
            // their defaults apply.
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                    indicatorModifier,
                    ColorResources_androidKt.colorResource(
                            R.color.rss_navigation_token_icon_brand,
                            $composer,
                            0
                    ),
                    0.0F,
                    0L,
                    0,
                    0.0F,
                    $composer,
                    6,
                    60
            );
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            $composer.endNode();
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
        // Re-invokes this composable when its scope is recomposed.
        scope.updateScope((restartComposer, restartChanged) -> {
            Loading(restartModifier, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
            return Unit.INSTANCE;
        });
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    @Preview
    public static final void LoadingPreview(@Nullable Composer $composer, int $changed) {
        $composer = $composer.startRestartGroup(-1849396065);
        if ($composer.shouldExecute(($changed != 0), ($changed & 1))) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1849396065, $changed, -1, "com.garlano.designsystem.components.LoadingPreview (Loading.kt:34)");
            }
            // $default 1 lets the null first argument take its default.
            ThemeKt.RssNavigationTheme(
                    null,
                    ComposableSingletons$LoadingKt.INSTANCE.getLambda$958897744$design_system_release(),
                    $composer,
                    48,
                    1
            );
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
            LoadingPreview(restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
        });
    }
}
