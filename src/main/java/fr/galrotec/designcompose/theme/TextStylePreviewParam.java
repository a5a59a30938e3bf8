/*
 * Supplies fifteen Compose text styles taken from the RSS typography as one fixed array, so a
 * preview parameter provider can feed each style to a preview in turn.
 */
package fr.galrotec.designcompose.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.text.TextStyle;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;

@StabilityInferred(parameters = 0)
public final class TextStylePreviewParam extends ArrayPreviewParameterProvider<TextStyle> {
    public static final int $stable = 8;

    public TextStylePreviewParam() {
        // The order runs display, headline, title, body, then label, each from large to small, so
        // the sequence goes from the largest roles down.
        super(new TextStyle[]{
                TypeKt.getRssTypography().getDisplayLarge(),
                TypeKt.getRssTypography().getDisplayMedium(),
                TypeKt.getRssTypography().getDisplaySmall(),

                TypeKt.getRssTypography().getHeadlineLarge(),
                TypeKt.getRssTypography().getHeadlineMedium(),
                TypeKt.getRssTypography().getHeadlineSmall(),

                TypeKt.getRssTypography().getTitleLarge(),
                TypeKt.getRssTypography().getTitleMedium(),
                TypeKt.getRssTypography().getTitleSmall(),

                TypeKt.getRssTypography().getBodyLarge(),
                TypeKt.getRssTypography().getBodyMedium(),
                TypeKt.getRssTypography().getBodySmall(),

                TypeKt.getRssTypography().getLabelLarge(),
                TypeKt.getRssTypography().getLabelMedium(),
                TypeKt.getRssTypography().getLabelSmall()
        });
    }
}
