/*
 * Holds three static composable lambdas for loading placeholders. The first is a skeleton that
 * lays out shimmer boxes by hand: a Column that contains a bar and a Row of two circles. The
 * second is a single rounded shimmer button shape. The third is the full
 * AroundMeDockingStationLoading view with a retry callback that does nothing. Each lambda is built
 * once at class load under its own key and returned by its own getter, whose name carries that
 * key. The skeleton emits layout nodes directly through the composer, so its start, update and end
 * calls must stay balanced and in order.
 */
package fr.galrotec.feature.aroundme.ui.dockingstation;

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

public final class ComposableSingletons$AroundMeDockingStationLoadingKt {
    @NotNull
    public static final ComposableSingletons$AroundMeDockingStationLoadingKt INSTANCE = new ComposableSingletons$AroundMeDockingStationLoadingKt();
    /**
     * These are three independent lambdas. Each key appears again in the matching traceEventStart
     * call and in the getter name, where the minus sign is written as an underscore.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> loadingSkeletonLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(222833579, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> previewLoadingSkeleton(composer, changed));
    @NotNull
    private static Function2<Composer, Integer, Unit> shimmerButtonLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(816322250, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> previewShimmerButton(composer, changed));
    @NotNull
    private static Function2<Composer, Integer, Unit> loadingPreviewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1267401957, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> previewLoading(composer, changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewLoadingSkeleton(Composer composer, int changed) {
        // When the two low bits of changed equal 2 and the composer allows it, the whole skeleton
        // is skipped. For example, changed = 2 gives (2 & 3) == 2 and may skip, while changed = 0
        // always runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(222833579, changed, -1, "fr.galrotec.feature.aroundme.ui.dockingstation.ComposableSingletons$AroundMeDockingStationLoadingKt.lambda$222833579.<anonymous> (AroundMeDockingStationLoading.kt:37)");
            }
            Arrangement arrangement = Arrangement.INSTANCE;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            // Column children are separated by the u1_5 spacing value, looked up through
            // SpacingKt.getSpacing for the current theme, and are aligned to the start edge.
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacedBy_0680j_4 = arrangement.spacedBy_0680j_4(SpacingKt.getSpacing(theme, composer, i).getU1_5_D9Ej5fM());
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacedBy_0680j_4, alignmentCompanion.getStart(), composer, 0);
            // The composite key hash of the current position identifies this node. Long.hashCode
            // folds the 64-bit hash into the int that setCompositeKeyHash takes.
            int hashCodeLong = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // invalidApplier is called when the composer has no applier, before any node is
            // started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode opens the Column node. While inserting, createNode builds a new
            // ComposeUiNode; on recomposition, useNode takes over the existing one. Each start
            // must be matched by an endNode further down.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The Updater writes the measure policy, composition locals, key hash and modifier
            // onto the node. init_impl_2 applies the key hash only while the node is being
            // inserted, whereas set_impl_2 reapplies a value whenever it differs from the last
            // one.
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyColumnMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Updater.init_impl_2(composerConstructor_impl, hashCodeLong, companion.getSetCompositeKeyHash());
            // reconcile_impl runs on every pass, whether the node is new or reused, so the
            // deactivated-node check happens each time.
            Updater.reconcile_impl(composerConstructor_impl, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(composerConstructor_impl, modifierMaterializeModifier, companion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // First Column child: a 160 by 14 dp shimmer bar clipped to the theme's large shape.
            // The trailing 2 marks the 0L colour argument as defaulted, so ShimmerBox uses its own
            // colour.
            AnimatedShimmerKt.ShimmerBox_iJQMabo(ClipKt.clip(SizeKt.size_VpY3zN4(modifierCompanion, Dp.constructor_impl(160), Dp.constructor_impl(14)), theme.getShapes(composer, i).getLarge()), 0L, composer, 0, 2);
            // Row children sit u0_5 apart and are aligned to the top.
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacedBy_0680j_42 = arrangement.spacedBy_0680j_4(SpacingKt.getSpacing(theme, composer, i).getU0_5_D9Ej5fM());
            Alignment.Vertical top = alignmentCompanion.getTop();
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(spacedBy_0680j_42, top, composer, 0);
            // The Row repeats the Column's emission sequence. It ends up nested inside the Column
            // because the Column node is still open at this point.
            int hashCodeLong2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier2 = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 constructor2 = companion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl2 = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl2, measurePolicyRowMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.set_impl_2(composerConstructor_impl2, currentCompositionLocalMap2, companion.getSetResolvedCompositionLocals());
            Updater.init_impl_2(composerConstructor_impl2, hashCodeLong2, companion.getSetCompositeKeyHash());
            Updater.reconcile_impl(composerConstructor_impl2, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(composerConstructor_impl2, modifierMaterializeModifier2, companion.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // Both circles share this 20 dp size.
            float fConstructor_impl = 20;
            // The two circles differ only in colour. This one passes 0L with mask 2 and so takes
            // the default colour; the next passes black04 with mask 0, so the given colour is
            // used.
            AnimatedShimmerKt.ShimmerBox_iJQMabo(ClipKt.clip(SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(fConstructor_impl)), RoundedCornerShapeKt.getCircleShape()), 0L, composer, 0, 2);
            long black04_0d7_KjU = SmartAlertColor.INSTANCE.getBlack04_0d7_KjU();
            AnimatedShimmerKt.ShimmerBox_iJQMabo(ClipKt.clip(SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(fConstructor_impl)), RoundedCornerShapeKt.getCircleShape()), black04_0d7_KjU, composer, 0, 0);
            // The first endNode closes the Row and the second closes the Column. Dropping or
            // reordering either call leaves the composer's node stack unbalanced.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, skipToGroupEnd leaves the nodes emitted by the last run in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewShimmerButton(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(816322250, changed, -1, "fr.galrotec.feature.aroundme.ui.dockingstation.ComposableSingletons$AroundMeDockingStationLoadingKt.lambda$816322250.<anonymous> (AroundMeDockingStationLoading.kt:59)");
            }
            MaterialTheme theme = MaterialTheme.INSTANCE;
            long black04_0d7_KjU = SmartAlertColor.INSTANCE.getBlack04_0d7_KjU();
            int i = MaterialTheme.$stable;
            // A 132 by 40 dp shimmer clipped to the extra-large shape and drawn with black04. Mask
            // 0 means every argument is supplied.
            AnimatedShimmerKt.ShimmerBox_iJQMabo(ClipKt.clip(SizeKt.size_VpY3zN4(Modifier.Companion, Dp.constructor_impl(132), Dp.constructor_impl(40)), theme.getShapes(composer, i).getExtraLarge()), black04_0d7_KjU, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewLoading(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1267401957, changed, -1, "fr.galrotec.feature.aroundme.ui.dockingstation.ComposableSingletons$AroundMeDockingStationLoadingKt.lambda$-1267401957.<anonymous> (AroundMeDockingStationLoading.kt:119)");
            }
            // Remembered so that recompositions reuse one retry callback. In the call below, the
            // trailing 2 sets bit 1 for the null second argument.
            Object onRetry = composer.rememberedValue();
            if (onRetry == Composer.Companion.getEmpty()) {
                onRetry = (Function0<Unit>) () -> onRetryClick();
                composer.updateRememberedValue(onRetry);
            }
            AroundMeDockingStationLoadingKt.AroundMeDockingStationLoading((Function0) onRetry, null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit with no side effects, so triggering retry in this view changes nothing.
     */
    private static final Unit onRetryClick() {
        return Unit.INSTANCE;
    }

    /**
     * The getters do not follow field order. Each one returns the lambda whose key its name
     * carries; for example, _1267401957 returns the lambda built under -1267401957.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1267401957$around_me_prodRelease() {
        return loadingPreviewLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$222833579$around_me_prodRelease() {
        return loadingSkeletonLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$816322250$around_me_prodRelease() {
        return shimmerButtonLambda;
    }
}
