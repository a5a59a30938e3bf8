/*
 * Builds three composable lambdas for the end-ride-picture home screen. One is a top bar showing
 * the header string. The other two render the camera screen from a fixed UiModel: the same image,
 * title, description, a BIG primary picture button and a BIG tertiary help button. The two camera
 * renderings differ only in the first UiState argument, which is false in one and true in the
 * other. Each lambda is wrapped once in a static field when the class loads, and an accessor hands
 * it out, so callers share one instance instead of allocating a new lambda on each composition.
 * All four button click handlers do nothing.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.designcompose.components.RssTopBarKt;
import fr.galrotec.designcompose.theme.Theme;
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel;
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel;
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel;
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel;
import fr.galrotec.feature.maas.R;
import fr.galrotec.library.core.model.TextContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$EndRidePictureHomeScreenKt {
    /**
     * Callers reach the accessors below through this object. The accessors are instance methods
     * even though they only read static fields.
     */
    @NotNull
    public static final ComposableSingletons$EndRidePictureHomeScreenKt INSTANCE = new ComposableSingletons$EndRidePictureHomeScreenKt();
    /**
     * The key given to composableLambdaInstance is the same one that cameraScreenDefaultContent
     * passes to traceEventStart. Any change to the body's key should be made in both places.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> cameraScreenDefaultLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1119729517, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$EndRidePictureHomeScreenKt::cameraScreenDefaultContent);
    /**
     * Wraps the camera screen whose UiState flag is true. Its key also matches its body's trace
     * key.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> cameraScreenLoadedLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1877403901, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$EndRidePictureHomeScreenKt::cameraScreenLoadedContent);
    /**
     * Wraps the top bar body. It uses the same key-matching rule as the two camera lambdas.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> topBarLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(410144603, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$EndRidePictureHomeScreenKt::topBarContent);

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit topBarContent(Composer composer, int changed) {
        // The low two bits of changed report whether the parent's inputs changed. For example,
        // changed 2 gives (2 & 3) == 2, so the first argument is false and the composer may skip
        // this body. Changed 0 gives true, so the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(410144603, changed, -1, "fr.galrotec.feature.maas.micromobility.endridepicture.ui.home.ComposableSingletons$EndRidePictureHomeScreenKt.lambda$410144603.<anonymous> (EndRidePictureHomeScreen.kt:40)");
            }
            // Shows the header string resource under Theme.RSS. The nulls and 0.0f fill optional
            // top-bar parameters that this screen does not set.
            RssTopBarKt.RssTopBar(Theme.RSS, Integer.valueOf(R.string.maas_micromobility_end_ride_picture_activity_header), null, null, null, null, 0.0f, composer, 6, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the composer keeps what this group emitted last time rather than
            // redrawing the bar.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit cameraScreenDefaultContent(Composer composer, int changed) {
        // Uses the same skip test as the top bar. This body reads no parameters, so a skip leaves
        // the previously built camera screen unchanged.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1119729517, changed, -1, "fr.galrotec.feature.maas.micromobility.endridepicture.ui.home.ComposableSingletons$EndRidePictureHomeScreenKt.lambda$-1119729517.<anonymous> (EndRidePictureHomeScreen.kt:143)");
            }
            // These three resource ids, and both button labels, are the same in this body and in
            // the loaded variant.
            int image = R.drawable.img_maas_micromobility_end_ride_picture;
            int title = R.string.maas_micromobility_end_ride_picture_activity_title;
            int subtitle = R.string.maas_micromobility_end_ride_picture_activity_description;
            RssButtonContentUiModel.TextOnly textOnly = new RssButtonContentUiModel.TextOnly(new TextContent.TextResource(R.string.maas_micromobility_end_ride_picture_activity_picture_btn, null, 2, null));
            RssButtonThemeUiModel rssButtonThemeUiModel = RssButtonThemeUiModel.PRIMARY_ON_PRIMARY;
            RssButtonSizeUiModel rssButtonSizeUiModel = RssButtonSizeUiModel.BIG;
            // On the first composition the slot holds Composer.Companion.getEmpty(), so the click
            // handler is stored and then reused. Later recompositions get back the same Function0
            // instance, which keeps the button model's callback stable.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                Object value = (Function0<Unit>) ComposableSingletons$EndRidePictureHomeScreenKt::cameraScreenDefaultPrimaryClick;
                composer.updateRememberedValue(value);
                remembered = value;
            }
            // The primary button combines the picture label, BIG size and PRIMARY_ON_PRIMARY theme
            // with the remembered handler.
            RssButtonUiModel primaryAction = new RssButtonUiModel(textOnly, rssButtonSizeUiModel, rssButtonThemeUiModel, (Function0) remembered, false, false, 48, null);
            RssButtonContentUiModel.TextOnly textOnly2 = new RssButtonContentUiModel.TextOnly(new TextContent.TextResource(R.string.maas_micromobility_end_ride_picture_activity_help_btn, null, 2, null));
            RssButtonThemeUiModel rssButtonThemeUiModel2 = RssButtonThemeUiModel.TERTIARY_ON_PRIMARY;
            // This is the second remembered slot in this group. Remembered values are read back in
            // call order, so the primary slot must always be read first, or each button would get
            // the other's handler.
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == Composer.Companion.getEmpty()) {
                Object value2 = (Function0<Unit>) ComposableSingletons$EndRidePictureHomeScreenKt::cameraScreenDefaultSecondaryClick;
                composer.updateRememberedValue(value2);
                remembered2 = value2;
            }
            // The help button reuses the BIG size but uses the TERTIARY_ON_PRIMARY theme.
            RssButtonUiModel secondaryAction = new RssButtonUiModel(textOnly2, rssButtonSizeUiModel, rssButtonThemeUiModel2, (Function0) remembered2, false, false, 48, null);
            EndRidePictureHomeUiModel uiModel = new EndRidePictureHomeUiModel(image, title, subtitle, primaryAction, secondaryAction);
            // Passes UiState with false as its first argument and 0 as the changed mask. The mask
            // gives the callee no skip information, so its own checks decide what runs.
            EndRidePictureHomeScreenKt.EndRidePictureHomeCameraScreen(new EndRidePictureHomeViewModel.UiState(false, uiModel), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This primary-button handler does nothing. Only the remember logic references it.
     */
    private static final Unit cameraScreenDefaultPrimaryClick() {
        return Unit.INSTANCE;
    }

    /**
     * The help-button handler for this variant is also a no-op.
     */
    private static final Unit cameraScreenDefaultSecondaryClick() {
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit cameraScreenLoadedContent(Composer composer, int changed) {
        // Same skip rule as the other two bodies.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1877403901, changed, -1, "fr.galrotec.feature.maas.micromobility.endridepicture.ui.home.ComposableSingletons$EndRidePictureHomeScreenKt.lambda$-1877403901.<anonymous> (EndRidePictureHomeScreen.kt:176)");
            }
            int image = R.drawable.img_maas_micromobility_end_ride_picture;
            int title = R.string.maas_micromobility_end_ride_picture_activity_title;
            int subtitle = R.string.maas_micromobility_end_ride_picture_activity_description;
            RssButtonContentUiModel.TextOnly textOnly = new RssButtonContentUiModel.TextOnly(new TextContent.TextResource(R.string.maas_micromobility_end_ride_picture_activity_picture_btn, null, 2, null));
            RssButtonThemeUiModel rssButtonThemeUiModel = RssButtonThemeUiModel.PRIMARY_ON_PRIMARY;
            RssButtonSizeUiModel rssButtonSizeUiModel = RssButtonSizeUiModel.BIG;
            // Uses the same two-slot remember order as the default variant, holding this variant's
            // own no-op handlers.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                Object value = (Function0<Unit>) ComposableSingletons$EndRidePictureHomeScreenKt::cameraScreenLoadedPrimaryClick;
                composer.updateRememberedValue(value);
                remembered = value;
            }
            RssButtonUiModel rssButtonUiModel = new RssButtonUiModel(textOnly, rssButtonSizeUiModel, rssButtonThemeUiModel, (Function0) remembered, false, false, 48, null);
            RssButtonContentUiModel.TextOnly textOnly2 = new RssButtonContentUiModel.TextOnly(new TextContent.TextResource(R.string.maas_micromobility_end_ride_picture_activity_help_btn, null, 2, null));
            RssButtonThemeUiModel rssButtonThemeUiModel2 = RssButtonThemeUiModel.TERTIARY_ON_PRIMARY;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == Composer.Companion.getEmpty()) {
                Object value2 = (Function0<Unit>) ComposableSingletons$EndRidePictureHomeScreenKt::cameraScreenLoadedSecondaryClick;
                composer.updateRememberedValue(value2);
                remembered2 = value2;
            }
            RssButtonUiModel secondaryAction = new RssButtonUiModel(textOnly2, rssButtonSizeUiModel, rssButtonThemeUiModel2, (Function0) remembered2, false, false, 48, null);
            EndRidePictureHomeUiModel uiModel = new EndRidePictureHomeUiModel(image, title, subtitle, rssButtonUiModel, secondaryAction);
            // The only difference from the default variant is that UiState receives true as its
            // first argument.
            EndRidePictureHomeScreenKt.EndRidePictureHomeCameraScreen(new EndRidePictureHomeViewModel.UiState(true, uiModel), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The loaded variant's primary handler only returns Unit.
     */
    private static final Unit cameraScreenLoadedPrimaryClick() {
        return Unit.INSTANCE;
    }

    /**
     * The loaded variant's help handler only returns Unit.
     */
    private static final Unit cameraScreenLoadedSecondaryClick() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$410144603$maas_prodRelease() {
        // Each accessor returns the static field built when the class loaded, so every call yields
        // the same lambda.
        return topBarLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1119729517$maas_prodRelease() {
        return cameraScreenDefaultLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1877403901$maas_prodRelease() {
        return cameraScreenLoadedLambda;
    }
}
