/*
 * Renders a navigation header card from a HeaderUiModel. An information band holds a road
 * indicator with an optional distance on the left, and optional primary and secondary texts on the
 * right. An optional sub band sits below it. The outer column clips both bands to the bottom card
 * shape, so they read as one surface. Each annotated text model goes through AnnotatedStringUtils
 * twice, once for the text and once for its inline content map, because Compose's Text matches
 * inline content to the string by key. Two previews render sample models in light and night modes.
 */
package com.garlano.designsystem.components

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.atoms.text.HeaderAnnotatedStringUiModel
import com.garlano.designsystemmodels.atoms.text.HeaderAnnotatedStringItemUiModel
import com.garlano.designsystemmodels.components.RoadIndicatorUiModel
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.tooling.preview.Preview
import com.garlano.designsystem.R
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystem.theme.rssShape
import com.garlano.designsystem.theme.typography
import com.garlano.designsystem.utils.AnnotatedStringUtils
import com.garlano.designsystemmodels.components.HeaderUiModel

/**
 * Any null field of the model simply drops its piece of the layout. The caller's modifier applies
 * only to the outermost column, so sizing such as fillMaxWidth reaches both bands through it.
 */
@Composable
fun Header(
    uiModel: HeaderUiModel,
    modifier: Modifier = Modifier,
) {
    // The clip cuts the backgrounds of both inner bands. The rounded bottom corners therefore land
    // on the sub band when it is present and on the main band when it is not.
    Column(
        modifier = modifier
            .testTag("rss_navigation_header")
            .clip(
                shape = MaterialTheme.rssShape.cardBottom
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The padding has no start inset because the fixed-width indicator column supplies the
        // left spacing. animateContentSize comes after background and padding, so the background
        // grows and shrinks smoothly when texts appear or change length.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.rss_navigation_token_bg_information))
                .padding(
                    top = Spacing.oneUnit,
                    end = Spacing.twoUnits,
                    bottom = Spacing.oneAndHalfUnit,
                )
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The spacer is as tall as the top system bar inset. It pushes the content below the
            // status bar, while the band's background still fills the area behind it.
            Spacer(
                modifier = Modifier.windowInsetsTopHeight(
                    WindowInsets.systemBars
                ),
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The fixed twelveUnits width keeps the text column starting at the same x
                // position whether the distance is missing, short or long.
                Column(
                    modifier = Modifier.width(width = Spacing.twelveUnits),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The road indicator is always drawn and sized to fiveUnits. Only the distance
                    // below it is optional.
                    RoadIndicator(
                        uiModel.roadIndicator,
                        modifier = Modifier.size(Spacing.fiveUnits),
                    )

                    // The distance is dropped when either the distance model or its text is null.
                    // maxLines = 1 keeps a long value from pushing the column taller.
                    uiModel.distance?.text?.let { distance ->
                        Text(
                            text = distance,
                            color = colorResource(id = R.color.rss_navigation_primitive_white),
                            maxLines = 1,
                            style = typography.displayMedium,
                        )
                    }
                }

                Column(modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // LineBreak.Heading balances line lengths when the primary text wraps. The
                    // secondary text below keeps the default line breaking of displayMedium.
                    uiModel.primary?.let { primary ->
                        Text(
                            text = AnnotatedStringUtils.headerText(primary),
                            color = colorResource(id = R.color.rss_navigation_primitive_white),
                            inlineContent = AnnotatedStringUtils.headerInlineContent(primary),
                            style = typography.displayMedium.copy(lineBreak = LineBreak.Heading),
                        )
                    }
                    uiModel.secondary?.let { secondary ->
                        Text(
                            text = AnnotatedStringUtils.headerText(secondary),
                            color = colorResource(id = R.color.rss_navigation_primitive_white),
                            inlineContent = AnnotatedStringUtils.headerInlineContent(secondary),
                            style = typography.displayMedium,
                        )
                    }
                }
            }
        }



        // The sub band is emitted only for a non-null sub model and uses its own background
        // colour. Absolute.Center centres the text without regard to layout direction.
        uiModel.sub?.let { sub ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.rss_navigation_token_bg_sub_information))
                    .padding(
                        vertical = Spacing.oneUnit,
                    ),
                horizontalArrangement = Arrangement.Absolute.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The sub text uses headlineMedium, while the main band's texts use displayMedium.
                Text(
                    text = AnnotatedStringUtils.headerText(sub),
                    color = colorResource(id = R.color.rss_navigation_primitive_white),
                    inlineContent = AnnotatedStringUtils.headerInlineContent(sub),
                    style = typography.headlineMedium,
                )
            }
        }
    }
}

/**
 * The two Preview annotations render the same header once in the default mode and once with
 * UI_MODE_NIGHT_YES, so both colour variants can be checked.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun HeaderPreview() {
    RssNavigationTheme {
        // Every optional field is filled here, so the distance, both texts and the sub band all
        // appear in the preview.
        Header(
            modifier = Modifier.fillMaxWidth(),
            uiModel = HeaderUiModel(
                RoadIndicatorUiModel(ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null), TextUiModel("2")),
                TextUiModel("500 m"),
                HeaderAnnotatedStringUiModel(listOf(HeaderAnnotatedStringItemUiModel.AppendText("Street"))),
                HeaderAnnotatedStringUiModel(listOf(HeaderAnnotatedStringItemUiModel.AppendText("Direction name"))),
                HeaderAnnotatedStringUiModel(listOf(HeaderAnnotatedStringItemUiModel.AppendText("Puis"))),
            ),
        )
    }
}

@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun HeaderNoNextIndicatorsPreview() {
    RssNavigationTheme {
        // This preview passes the same model values as HeaderPreview, so it renders the same
        // header in both modes.
        Header(
            modifier = Modifier.fillMaxWidth(),
            uiModel = HeaderUiModel(
                RoadIndicatorUiModel(ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null), TextUiModel("2")),
                TextUiModel("500 m"),
                HeaderAnnotatedStringUiModel(listOf(HeaderAnnotatedStringItemUiModel.AppendText("Street"))),
                HeaderAnnotatedStringUiModel(listOf(HeaderAnnotatedStringItemUiModel.AppendText("Direction name"))),
                HeaderAnnotatedStringUiModel(listOf(HeaderAnnotatedStringItemUiModel.AppendText("Puis"))),
            ),
        )
    }
}
