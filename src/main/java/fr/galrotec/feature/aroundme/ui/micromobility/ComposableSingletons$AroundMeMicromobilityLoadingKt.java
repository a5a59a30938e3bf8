/*
 * Supplies two cached composables for the micromobility loading state. The first is a shimmer
 * placeholder: a column holding a half-width title bar above a row of two 20 dp circles. The
 * second is a preview that renders the loading composable with a no-op action. Both lambdas are
 * built once at class load and handed out through getters. The shimmer body builds its layout
 * nodes by hand: for each container it reads the measure policy, key hash, locals and modifier,
 * opens a node, applies those values, emits the children and then closes the node.
 */
package fr.galrotec.feature.aroundme.ui.micromobility;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import fr.galrotec.designcompose.components.AnimatedShimmerKt;
import fr.galrotec.designcompose.theme.SmartAlertColor;
import fr.galrotec.designcompose.theme.SpacingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AroundMeMicromobilityLoadingKt {
    @NotNull
    public static final ComposableSingletons$AroundMeMicromobilityLoadingKt INSTANCE = new ComposableSingletons$AroundMeMicromobilityLoadingKt();
    @NotNull
    private static Function2<Composer, Integer, Unit> shimmerContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2020407899,
            false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> invoke$ShimmerContent($composer, (int) $changed));
    @NotNull
    private static Function2<Composer, Integer, Unit> loadingPreview = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1042450391,
            false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> invoke$LoadingPreviewContent($composer, (int) $changed));

    // Shimmer placeholders: a title bar above a row of two round icons
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit invoke$ShimmerContent(Composer $composer, int $changed) {
        // The body is skipped only when the low two bits of $changed equal 2 and the composer
        // allows it. In that case skipToGroupEnd keeps the shimmer drawn earlier.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2020407899, $changed, -1, "fr.galrotec.feature.aroundme.ui.micromobility.ComposableSingletons$AroundMeMicromobilityLoadingKt.lambda$2020407899.<anonymous> (AroundMeMicromobilityLoading.kt:38)");
            }
            Arrangement arrangement = Arrangement.INSTANCE;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeStable = MaterialTheme.$stable;
            // Column children are separated by the theme's u1_5 spacing, so the gap between the
            // title bar and the icon row follows the theme instead of a fixed dp value.
            Arrangement.HorizontalOrVertical columnArrangement = arrangement.spacedBy_0680j_4(SpacingKt.getSpacing(theme,
                    $composer, themeStable).getU1_5_D9Ej5fM());
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Alignment.Companion alignment = Alignment.Companion;
            // Start alignment keeps the half-width title bar flush with the leading edge rather
            // than centered.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignment.getStart(), $composer, 0);
            // The key hash, locals and modifier are read from the current composition position
            // before the node is started. The Updater calls below then apply them to that node.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap columnLocals = $composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier($composer, modifierCompanion);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> columnConstructor = uiNode.getConstructor();
            // Nodes can only be emitted under an applier, so a null applier is reported here
            // before any node is started.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition the column node is built from the constructor. On recomposition
            // the existing node is reused and the Updater writes only what changed.
            if ($composer.getInserting()) {
                $composer.createNode(columnConstructor);
            } else {
                $composer.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl($composer);
            // The set calls write the measure policy, locals and modifier when inserting or when
            // the value differs from the last one written. init writes the key hash only while
            // inserting.
            Updater.set_impl_2(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set_impl_2(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.init_impl_2(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.reconcile_impl(columnUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(columnUpdater, columnModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The title bar is 14 dp tall with fillMaxWidth(0.5F). In a 320 dp wide column it
            // measures 160 by 14 dp, clipped to the theme's large shape.
            AnimatedShimmerKt.ShimmerBox_iJQMabo(ClipKt.clip(SizeKt.fillMaxWidth(SizeKt.height_3ABfNKs(modifierCompanion,
                    Dp.constructor_impl(14)), 0.5F), theme.getShapes($composer, themeStable).getLarge()), 0L, $composer, 0, 2);
            // The row starts while the column node is still open, which makes it the column's
            // second child, below the title bar. Its icons are spaced by the theme's u0_5 value
            // and aligned to the top.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(SpacingKt.getSpacing(theme,
                    $composer, themeStable).getU0_5_D9Ej5fM()), alignment.getTop(), $composer, 0);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier($composer, modifierCompanion);
            Function0<ComposeUiNode> rowConstructor = uiNode.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(rowConstructor);
            } else {
                $composer.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl($composer);
            Updater.set_impl_2(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set_impl_2(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.init_impl_2(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.reconcile_impl(rowUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(rowUpdater, rowModifier, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Both circles use this size, so each shimmer icon is 20 by 20 dp, clipped to a
            // circle.
            float iconSize = 20;
            AnimatedShimmerKt.ShimmerBox_iJQMabo(ClipKt.clip(SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(iconSize)),
                    RoundedCornerShapeKt.getCircleShape()), 0L, $composer, 0, 2);
            // Unlike the first circle, the second passes this theme color, with 0 as its last
            // argument instead of 0L and 2, so its shimmer color is set explicitly.
            long secondIconColor = SmartAlertColor.INSTANCE.getBlack09_0d7_KjU();
            AnimatedShimmerKt.ShimmerBox_iJQMabo(ClipKt.clip(SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(iconSize)),
                    RoundedCornerShapeKt.getCircleShape()), secondIconColor, $composer, 0, 0);
            // The first endNode closes the row and the second closes the column. Dropping or
            // moving either one would leave the nodes misnested.
            $composer.endNode();
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Preview of the loading state with a no-op action
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit invoke$LoadingPreviewContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1042450391, $changed, -1, "fr.galrotec.feature.aroundme.ui.micromobility.ComposableSingletons$AroundMeMicromobilityLoadingKt.lambda$-1042450391.<anonymous> (AroundMeMicromobilityLoading.kt:105)");
            }
            // The no-op action is created only on first composition and stored in the slot. Later
            // passes hand the loading composable the same object.
            Object rememberedValue = $composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                Object obj = (Function0) new Function0() {
                    public final Unit invoke() {
                        return ComposableSingletons$AroundMeMicromobilityLoadingKt.noOpLoadingAction();
                    }
                };
                $composer.updateRememberedValue(obj);
                rememberedValue = obj;
            }
            AroundMeMicromobilityLoadingKt.AroundMeMicromobilityLoading((Function0) rememberedValue, null, $composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped pass leaves the previously composed loading preview in place.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit noOpLoadingAction() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1042450391$around_me_prodRelease() {
        return loadingPreview;
    }

    /**
     * Returns the shimmer lambda built at class load, so every caller shares one instance and no
     * new lambda is allocated per composition.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$2020407899$around_me_prodRelease() {
        return shimmerContent;
    }
}
