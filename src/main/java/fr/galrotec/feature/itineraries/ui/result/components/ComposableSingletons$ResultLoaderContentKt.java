/*
 * Builds one composable lambda when the class loads and returns it through a getter. The lambda
 * lays out a vertical column of three ResultLoaderContent rows, with a horizontal divider before
 * every row except the first. The static field wraps an anonymous Function2 that forwards the
 * composer and change flags to resultLoaderListContent. That method creates or reuses the column
 * node, sets its measure policy, locals, key hash and modifier, and then emits the rows as the
 * node's children. Every caller of the getter receives this same instance.
 */
package fr.galrotec.feature.itineraries.ui.result.components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material3.DividerKt;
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
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ResultLoaderContentKt {
    @NotNull
    public static final ComposableSingletons$ResultLoaderContentKt INSTANCE = new ComposableSingletons$ResultLoaderContentKt();
    /**
     * Created once in the static initializer, so the getter hands out one shared instance; its key
     * is the same one passed to traceEventStart below.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> resultLoaderContentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1771056023, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            // Casts the untyped arguments to the Composer and the int change flags that
            // resultLoaderListContent expects.
            return ComposableSingletons$ResultLoaderContentKt.resultLoaderListContent((Composer) composer, ((Integer) changed).intValue());
        }
    });

    // Column of three loader rows separated by dividers
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit resultLoaderListContent(Composer composer, int changed) {
        // The body runs only when shouldExecute agrees, given whether the low two bits of changed
        // differ from 2 and the value of bit 0; otherwise the else branch skips to the group end
        // and the previous output is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace events are emitted only while a trace is in progress, and each start here is
            // paired with the end after endNode.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1771056023, changed, -1, "fr.galrotec.feature.itineraries.ui.result.components.ComposableSingletons$ResultLoaderContentKt.lambda$-1771056023.<anonymous> (ResultLoaderContent.kt:109)");
            }
            Modifier.Companion modifier = Modifier.Companion_2;
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion_2.getStart();
            // The column stacks children from the top and aligns them to the start edge; the
            // modifier is the empty Modifier companion and no spacing is given.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            // The composite key hash comes back as a long and is folded into an int with
            // Long.hashCode so it can be stored on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            // Without an applier no node can be emitted, so invalidApplier is called before
            // startReusableNode.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // During the first composition createNode builds the column from the ComposeUiNode
            // constructor, and later passes reuse the existing node with useNode; this must stay
            // matched by endNode after the children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // set writes the measure policy, locals and modifier only when they change, init
            // writes the key hash only when the node is new, and reconcile applies the
            // deactivated-node assertion on every pass.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl_2(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.init_impl_2(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcile_impl(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // One replace group wraps the whole loop, so the three movable groups below sit inside
            // a single group.
            composer.startReplaceGroup(-103455648);
            int index = 0;
            while (index < 3) {
                // Each row gets a movable group keyed by its index, so the slot table tracks rows
                // 0, 1 and 2 separately.
                composer.startMovableGroup(1488045670, index);
                // Row 0 takes the else branch and draws no divider, while rows 1 and 2 draw one
                // first, giving two dividers between three rows; each branch opens its own replace
                // group with a distinct key.
                if (index != 0) {
                    composer.startReplaceGroup(-1115185641);
                    DividerKt.HorizontalDivider_9IZ8Weo((Modifier) null, 0.0f, ColorKt.Color(4293256677L), composer, 384, 3);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1115097229);
                    composer.endReplaceGroup();
                }
                // The boolean follows the index parity: index 0 gives true, 1 gives false and 2
                // gives true, so the first and last rows receive the same flag.
                ResultLoaderContentKt.ResultLoaderContent(index % 2 == 0, null, composer, 0, 2);
                composer.endMovableGroup();
                index++;
            }
            composer.endReplaceGroup();
            // Closes the node opened by startReusableNode once all rows and dividers are emitted,
            // which makes them the column's children.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the column and rows from the last composition without running any of
            // the code above.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the lambda from the static field, and the key in this getter's name matches the one
     * given to composableLambdaInstance.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1771056023$itineraries_prodRelease() {
        return resultLoaderContentLambda;
    }
}
