/*
 * Draws one phone number row: the number text, and, when a price model is present, a frame in the
 * price colour plus a coloured price tag at the row's end. The number is wrapped in a verbatim
 * text-to-speech annotation before display. A ConstraintLayout ties the pieces together. The frame
 * spans the whole parent behind the other children. The number is pinned to the start and centred
 * vertically. The price tag sits after the number and is aligned to the frame's top and bottom
 * edges. The preview renders the row inside the theme using sample models.
 */
package fr.galrotec.feature.aroundme.ui.commercial.header

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.PhoneNumberPriceUiModel
import fr.galrotec.feature.aroundme.model.PhoneNumberUiModel
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeCommercialPhoneNumberProvider

/**
 * Traces a triangle whose base is the left edge and whose tip is at mid-height on the right edge.
 * For a 10×20 box the points are (0,0), (10,10) and (0,20).
 */
val triangleShape = GenericShape { size, _ ->
    moveTo(0f, 0f)
    lineTo(size.width, size.height / 2f)
    lineTo(0f, size.height)
    close()
}

@Composable
fun PhoneNumberContent(
    phoneNumber: PhoneNumberUiModel,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        // The border reference is always created but only given constraints when a price exists.
        // The price tag is composed in that same case, so its top and bottom links to the border
        // have a target.
        val (number, price, border) = createRefs()

        // The number is read out digit by digit by screen readers
        val styledPhoneNumber = buildAnnotatedString {
            // The annotation must cover exactly the appended text. The try/finally pops it even if
            // append throws, so the builder's annotation stack stays balanced.
            val index = pushTtsAnnotation(VerbatimTtsAnnotation(phoneNumber.number))
            try {
                append(phoneNumber.number)
            } finally {
                pop(index)
            }
        }

        // Leading Border
        phoneNumber.price
            ?.bgColor
            ?.also { bgColor ->
                Box(
                    modifier = Modifier
                        .constrainAs(border) {
                            // Stretching to all four parent edges lets the frame enclose both the
                            // number and the price tag. It is composed before them, so it is drawn
                            // underneath.
                            linkTo(start = parent.start, end = parent.end)
                            linkTo(top = parent.top, bottom = parent.bottom)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                        .padding(vertical = MaterialTheme.spacing.u0_125)
                        .background(MaterialTheme.colorScheme.background)
                        .border(MaterialTheme.spacing.u0_125, bgColor, RectangleShape),
                )
            }

        // Phone Number
        Text(
            text = styledPhoneNumber,
            modifier = Modifier
                .constrainAs(number) {
                    start.linkTo(parent.start)
                    linkTo(top = parent.top, bottom = parent.bottom)
                    // A preferred wrap-content height is used so the text keeps its natural height
                    // but can shrink if the parent's vertical constraints are tighter.
                    height = Dimension.preferredWrapContent
                }
                .padding(start = MaterialTheme.spacing.u0_75, end = MaterialTheme.spacing.u0_75),
            color = phoneNumber.textColor,
            style = MaterialTheme.typography.headlineSmall.merge(paddedTextStyle),
        )

        // Price or Free
        phoneNumber.price?.also {
            PhoneNumberPriceContent(
                uiModel = it,
                modifier = Modifier
                    .constrainAs(price) {
                        // Horizontal bias 1 pushes the tag flush to the parent's end when the
                        // number leaves spare width. Preferred wrap-content width lets the tag
                        // shrink rather than overlap the number.
                        start.linkTo(number.end)
                        end.linkTo(parent.end)
                        top.linkTo(border.top)
                        bottom.linkTo(border.bottom)
                        horizontalBias = 1f
                        width = Dimension.preferredWrapContent
                    },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PhoneNumberContentPreview(
    @PreviewParameter(AroundMeCommercialPhoneNumberProvider::class)
    phoneNumber: PhoneNumberUiModel,
) = RatpTheme {
    PhoneNumberContent(
        phoneNumber = phoneNumber,
        modifier = Modifier.padding(MaterialTheme.spacing.u2),
    )
}

@Composable
private fun PhoneNumberPriceContent(uiModel: PhoneNumberPriceUiModel, modifier: Modifier = Modifier) {
    // The first end padding sits outside the coloured background, leaving a gap before the row's
    // end. The inner paddings then inset the content within the coloured area.
    Box(
        modifier = modifier
            .padding(end = MaterialTheme.spacing.u0_75)
            .background(uiModel.bgColor)
            .padding(
                top = MaterialTheme.spacing.u0_5,
                end = MaterialTheme.spacing.u0_75,
                bottom = MaterialTheme.spacing.u0_5,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Start padding of u1_5 is twice the triangle's width of u0_75, so the label stays clear
        // of the notch. A null label falls back to the free-call string.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = MaterialTheme.spacing.u1_5),
            text = uiModel.priceLabel ?: stringResource(R.string.around_me_Free_service_call),
            color = MaterialTheme.colorScheme.background,
            style = MaterialTheme.typography.labelSmall,
        )

        // TRIANGLE
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(
                    width = MaterialTheme.spacing.u0_75,
                    height = MaterialTheme.spacing.u1_5,
                )
                .clip(
                    triangleShape,
                )
                .background(MaterialTheme.colorScheme.background),
        )
    }
}
