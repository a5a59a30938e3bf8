/*
 * Builds a centered, scrollable tickets information screen from an icon, a title resource, a
 * description and up to two optional buttons, plus Android Studio previews of it.
 * TicketsInformationScreen only resolves a description string resource, with or without a format
 * argument, and hands everything else to TicketsInformationScreenAlternative, which does all the
 * layout. Two flags drive the styling in that layout. isOnPrimary switches the text colors between
 * onPrimary and onBackground, and isIdfm, then isOnPrimary, picks the theme used to rebuild each
 * button. The previews all call the Alternative variant directly with literal descriptions, inside
 * a RatpTheme and a Scaffold with a top bar.
 */
package fr.galrotec.feature.tickets.component

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.feature.tickets.R

/**
 * Composable function to represent a tickets information screen
 * @param iconRes the icon from the screen
 * @param title the title of the screen
 * @param description the explanation text of the screen
 * @param isIdfm the theme of the screen
 * @param isOnPrimary the background of the screen
 * @param titleArg the argument of the title message
 * @param descArg the argument of the description message
 * @param primaryButton the command button if existing
 * @param tertiaryButton the secondary command button if existing
 */
@Suppress("LongParameterList")
@Composable
fun TicketsInformationScreen(@DrawableRes iconRes: Int,
                             @StringRes title: Int,
                             @StringRes description: Int,
                             modifier: Modifier = Modifier,
                             isIdfm: Boolean = false,
                             isOnPrimary: Boolean = false,
                             titleArg: String? = null,
                             descArg: String? = null,
                             primaryButton: RssButtonUiModel? = null,
                             tertiaryButton: RssButtonUiModel? = null
) {
    // The description argument is a string resource id. When descArg is non-null it is passed to
    // stringResource as a format argument; otherwise the resource is read unformatted. Because the
    // string is resolved here, callers that already hold a finished string can skip this function
    // and call TicketsInformationScreenAlternative directly.
    val descriptionString = descArg?.let { stringResource(description, descArg) } ?: stringResource(description)



    // All other parameters are forwarded unchanged. titleArg is not resolved here, because the
    // Alternative variant formats the title itself.
    TicketsInformationScreenAlternative(
        iconRes = iconRes,
        title = title,
        description = descriptionString,
        modifier = modifier,
        isIdfm = isIdfm,
        isOnPrimary = isOnPrimary,
        titleArg = titleArg,
        primaryButton = primaryButton,
        tertiaryButton = tertiaryButton
    )
}

/**
 * Composable function to represent a tickets information screen with an already resolved description
 * @param iconRes the icon from the screen
 * @param title the title of the screen
 * @param description the explanation text of the screen
 * @param isIdfm the theme of the screen
 * @param isOnPrimary the background of the screen
 * @param titleArg the argument of the title message
 * @param primaryButton the command button if existing
 * @param tertiaryButton the secondary command button if existing
 */
@Suppress("LongParameterList")
@Composable
fun TicketsInformationScreenAlternative(@DrawableRes iconRes: Int,
                             @StringRes title: Int,
                             description: String,
                             modifier: Modifier = Modifier,
                             isIdfm: Boolean = false,
                             isOnPrimary: Boolean = false,
                             titleArg: String? = null,
                             primaryButton: RssButtonUiModel? = null,
                             tertiaryButton: RssButtonUiModel? = null
                             ) {
    // The caller's modifier comes first, so its settings apply before fillMaxSize and
    // verticalScroll. The scroll state is remembered across recompositions, which keeps the scroll
    // position while the screen stays in composition. Children stack from the top and are centered
    // horizontally.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        // This is the first of two spacers with the same weight 1F. The second sits right after
        // the description, so the icon, title and description are framed by matching weighted
        // space, and the buttons follow below it.
        Spacer(modifier = Modifier.weight(1F))
        // The icon is decorative: contentDescription is null, so accessibility services skip it.
        // It gets u4 spacing on every side.
        Image(
            painter = painterResource(iconRes),
            modifier = Modifier.padding(MaterialTheme.spacing.u4),
            contentDescription = null,
        )

        // A non-null titleArg is inserted as the format argument of the title resource. For
        // example, a title resource holding one %s placeholder with titleArg "3" renders with "3"
        // in its place. A null titleArg reads the resource as it is. The color follows isOnPrimary
        // so the text contrasts with a primary-colored background.
        Text(
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
            text = titleArg?.let { stringResource(title, titleArg) } ?: stringResource(title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
            color = if(isOnPrimary) MaterialTheme.colorScheme.onPrimary
            else MaterialTheme.colorScheme.onBackground
        )

        // The description is already a plain string here, so it is shown as given. It uses a
        // smaller body style and u3 padding on top and on both sides, while the title uses only u2
        // horizontal padding. Its color follows the same isOnPrimary rule as the title.
        Text(
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.u3)
                .padding(horizontal = MaterialTheme.spacing.u3),
            text = description,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
            color = if(isOnPrimary) MaterialTheme.colorScheme.onPrimary
            else MaterialTheme.colorScheme.onBackground
        )

        // This is the matching weighted spacer. The buttons come after it, so they always sit
        // under the text block.
        Spacer(modifier = Modifier.weight(1F))


        // The caller's button model is rebuilt rather than passed through. Content, onClick,
        // loading and enabled are copied, but the theme is replaced. isIdfm takes precedence:
        // isIdfm true with isOnPrimary true still gives PRIMARY_IDFM, isIdfm false with
        // isOnPrimary true gives PRIMARY_ON_PRIMARY, and both false give PRIMARY. A null
        // primaryButton emits nothing.
        primaryButton?.let { button ->
            RssButton(
                RssButtonUiModel(
                    content = button.content,
                    theme = if (isIdfm) RssButtonThemeUiModel.PRIMARY_IDFM else if (isOnPrimary) RssButtonThemeUiModel.PRIMARY_ON_PRIMARY else RssButtonThemeUiModel.PRIMARY,
                    onClick = button.onClick,
                    loading = button.loading,
                    enabled = button.enabled,
                ), modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
            )
        }

        // This is the same rebuild as the primary button, but with the tertiary theme family,
        // chosen by the same precedence of isIdfm over isOnPrimary. It comes after the primary
        // button, so with both present the primary one is on top. Each button is followed by u2
        // bottom padding.
        tertiaryButton?.let{button ->
            RssButton(
                RssButtonUiModel(
                    content = button.content,
                    theme = if (isIdfm) RssButtonThemeUiModel.TERTIARY_IDFM else if (isOnPrimary) RssButtonThemeUiModel.TERTIARY_ON_PRIMARY else RssButtonThemeUiModel.TERTIARY,
                    onClick = button.onClick,
                    loading = button.loading,
                    enabled = button.enabled,
                ), modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
            )
        }

    }
}


/**
 * Preview of the screen without buttons
 */
@Composable
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Preview(showBackground = true, name = ("Tickets base information screen - No button"), group = "Tickets - Screens")
fun PreviewTicketsInformationScreenWithoutButton() {
    // The preview is wrapped in RatpTheme with its default theme argument, so the MaterialTheme
    // colors, typography and spacing read by the layout resolve. The Scaffold content lambda
    // ignores its padding parameter, which is what the SuppressLint annotation on each preview
    // covers.
    RatpTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                RssTicketsBackTopBar(
                    navigateToBack = { },
                )
            },
        ) {
            // Both buttons are null, so neither RssButton block runs and the screen ends after the
            // second spacer. titleArg keeps its default null, so the title resource is shown
            // unformatted, and isOnPrimary keeps its default false, so both texts use
            // onBackground.
            TicketsInformationScreenAlternative(
                iconRes = R.drawable.ic_ticket_print_error,
                title = R.string.tickets_no_connection_title,
                description = "Une erreur est survenue, veuillez réessayer plus tard",
                modifier = Modifier,
                isIdfm = false,
                primaryButton = null,
                tertiaryButton = null
            )
        }

    }
}

/**
 * Preview of the screen with a long text and 2 buttons on blue background
 */
@Composable
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Preview(showBackground = true, name = ("Tickets base information screen Lot of text- Rss Error Blue Background"), group = "Tickets - Screens")
fun PreviewTicketsInformationScreenDoubleBlueBackgroundLotText() {
    RatpTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                RssTicketsBackTopBar(
                    navigateToBack = { },
                )
            },
        ) {
            // The themes written in these models are not the ones that render. With isIdfm and
            // isOnPrimary both false, the layout rebuilds them as PRIMARY and TERTIARY. The longer
            // description exercises line wrapping of the centered body text.
            TicketsInformationScreenAlternative(
                iconRes = R.drawable.ic_ticket_print_error,
                title = R.string.tickets_no_connection_title,
                description = "Une erreur est survenue, veuillez réessayer plus tard en ouvrant l'application.",
                modifier = Modifier,
                isIdfm = false,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Réessayer dans un instant")),
                    theme = RssButtonThemeUiModel.PRIMARY,
                    onClick = {},
                ),
                tertiaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Retour à la caisse")),
                    theme = RssButtonThemeUiModel.TERTIARY,
                    onClick = {},
                ),
            )
        }

    }
}

/**
 * Preview of the screen with 2 buttons on blue background
 */
@Composable
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Preview(showBackground = true, name = ("Tickets base information screen - Rss Error Blue Background"), group = "Tickets - Screens")
fun PreviewTicketsInformationScreenDoubleBlueBackground() {
    // This has the same structure as the previous preview, but uses RssGetHelpTopBar instead of
    // RssTicketsBackTopBar.
    RatpTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                RssGetHelpTopBar(
                    navigateToBack = { },
                )
            },
        ) {
            // The PRIMARY_IDFM and TERTIARY_IDFM themes set here are replaced by PRIMARY and
            // TERTIARY when the layout rebuilds the buttons, because isIdfm is false and
            // isOnPrimary keeps its default false.
            TicketsInformationScreenAlternative(
                iconRes = R.drawable.ic_ticket_print_error,
                title = R.string.tickets_no_connection_title,
                description = "Une erreur est survenue, veuillez réessayer plus tard en ouvrant l'application.",
                modifier = Modifier,
                isIdfm = false,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Réessayer plus tard")),
                    theme = RssButtonThemeUiModel.PRIMARY_IDFM,
                    onClick = {},
                ),
                tertiaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Retour à la caisse")),
                    theme = RssButtonThemeUiModel.TERTIARY_IDFM,
                    onClick = {},
                ),
            )
        }

    }
}

/**
 * Preview of the screen with 2 buttons on light background
 */
@Composable
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Preview(showBackground = true, name = ("Tickets base information screen - Rss Error Light Background"), group = "Tickets - Screens")
fun PreviewTicketsInformationScreenDoubleLightBackground() {
    RatpTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                RssGetHelpTopBar(
                    navigateToBack = { },
                )
            },
        ) {
            // The inputs match the previous preview except for the button themes. Since those
            // themes are overwritten by the same two flags, both previews render the buttons with
            // PRIMARY and TERTIARY.
            TicketsInformationScreenAlternative(
                iconRes = R.drawable.ic_ticket_print_error,
                title = R.string.tickets_no_connection_title,
                description = "Une erreur est survenue, veuillez réessayer plus tard en ouvrant l'application.",
                modifier = Modifier,
                isIdfm = false,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Réessayer plus tard")),
                    theme = RssButtonThemeUiModel.PRIMARY,
                    onClick = {},
                ),
                tertiaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Retour à la caisse")),
                    theme = RssButtonThemeUiModel.TERTIARY,
                    onClick = {},
                ),
            )
        }

    }
}

/**
 * Preview of the screen with 2 buttons on IDFM light background
 */
@Composable
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Preview(showBackground = true, name = ("Tickets base information screen - Information IDFM Light Background"), group = "Tickets - Screens")
fun PreviewTicketsInformationScreenLightBackground() {
    // Unlike the first four previews, RatpTheme is given Theme.IDFM here. The button themes below
    // still depend only on the isIdfm flag passed to the layout, which stays false.
    RatpTheme(theme = Theme.IDFM) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                RssTicketsBackTopBar(
                    navigateToBack = { },
                )
            },
        ) {
            // isIdfm is false, so the layout rebuilds these buttons as PRIMARY and TERTIARY
            // despite the IDFM themes written in the models.
            TicketsInformationScreenAlternative(
                iconRes = R.drawable.ic_ticket_print_error,
                title = R.string.tickets_no_connection_title,
                description = "Une erreur est survenue, veuillez réessayer plus tard",
                modifier = Modifier,
                isIdfm = false,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Réessayer plus tard")),
                    theme = RssButtonThemeUiModel.PRIMARY_IDFM,
                    onClick = {},
                ),
                tertiaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Retour à la caisse")),
                    theme = RssButtonThemeUiModel.TERTIARY_IDFM,
                    onClick = {},
                ),
            )
        }

    }
}

/**
 * Preview of the screen with 1 button on IDFM blue background
 */
@Composable
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Preview(showBackground = true, name = ("Tickets base information screen - Information IDFM Blue Background"), group = "Tickets - Screens")
fun PreviewTicketsInformationScreenBlueBackground() {
    // This also uses Theme.IDFM, with the Scaffold's top bar written inline on one line.
    RatpTheme(theme = Theme.IDFM) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { RssTicketsBackTopBar(navigateToBack = { }) },
        ) {
            // Only a primary button is given, so the tertiary block is skipped. Its PRIMARY_IDFM
            // theme is rebuilt as PRIMARY because isIdfm is false and isOnPrimary keeps its
            // default false.
            TicketsInformationScreenAlternative(
                iconRes = R.drawable.ic_ticket_print_error,
                title = R.string.tickets_no_connection_title,
                description = "Une erreur est survenue, veuillez réessayer plus tard",
                modifier = Modifier,
                isIdfm = false,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Réessayer plus tard")),
                    theme = RssButtonThemeUiModel.PRIMARY_IDFM,
                    onClick = {},
                ),
            )
        }

    }
}
