/*
 * Builds the smart-alert welcome screen in Compose: a scrolling list of advantage items above a
 * footer with legal links and two buttons. WelcomeScreen collects the view model's UI state and
 * reports each user action to the view model through sendAction. For the two buttons it then also
 * calls the caller's callbacks. WelcomeContent splits the screen into a header that takes the
 * spare height and a footer sized to its content. The footer wraps the current UriHandler so taps
 * on the terms or privacy links are reported before the link opens.
 */
package fr.galrotec.feature.smartalert.ui.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.components.HyperlinkText
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.AdvantageInfo
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertWelcomeViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * Stateful entry point that gets its view model from Hilt by default. It binds the view model's
 * state and actions to the stateless WelcomeContent.
 */
@Composable
fun WelcomeScreen(
    model: SmartAlertWelcomeViewModel = hiltViewModel(),
    onEnabledAlert: (Boolean) -> Unit,
    onLearnMore: () -> Unit,
) {
    // The state is collected only while the lifecycle is at least started. Each emission
    // recomposes the content below.
    val state = model.uiState.collectAsStateWithLifecycle()
    // Each lambda sends its action to the view model before any navigation callback runs. The
    // enable lambda reads state.value at click time, so onEnabledAlert gets the isShowCMP value
    // current at that moment.
    WelcomeContent(
        state = state.value,
        onEnabledAlert = {
            model.sendAction(SmartAlertWelcomeViewModel.UiAction.ActivateClick)
            onEnabledAlert(state.value.isShowCMP)
        },
        onLearnMore = {
            model.sendAction(SmartAlertWelcomeViewModel.UiAction.LearnMoreClick)
            onLearnMore()
        },
        onTermsClick = {
            model.sendAction(SmartAlertWelcomeViewModel.UiAction.TermsClick)
        },
        onPrivacyClick = {
            model.sendAction(SmartAlertWelcomeViewModel.UiAction.PrivacyClick)
        },
    )
}

/**
 * Stateless layout that the preview can drive directly. Any values passed in go straight to the
 * header and footer.
 */
@Composable
fun WelcomeContent(
    state: SmartAlertWelcomeViewModel.UiState,
    onEnabledAlert: () -> Unit,
    onLearnMore: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = SmartAlertColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the header only the height left after the footer is measured. This
        // keeps the buttons at the bottom and lets the list scroll inside the remaining space.
        WelcomeHeaderContent(
            welcomeInfoList = state.welcomeInfoList,
            modifier = Modifier.fillMaxWidth().weight(weight = 1f),
        )

        // Button labels are resolved from resources here, so the footer itself receives plain
        // strings.
        WelcomeFooterContent(
            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.spacing.u4),
            termsAndConditionUrl = state.termsAndConditionUrl,
            privacyPolicyUrl = state.privacyPolicyUrl,
            labelButton = stringResource(id = R.string.smartalert_btn_enable_alerts),
            onClickButton = onEnabledAlert,
            labelTextButton = stringResource(id = R.string.smartalert_btn_more),
            onClickTextButton = onLearnMore,
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
        )
    }
}

/**
 * Draws the advantage list with a thin shadow along its bottom edge. The shadow shows only while
 * more content lies below the visible area.
 */
@Composable
fun WelcomeHeaderContent(
    welcomeInfoList: List<AdvantageInfo>,
    modifier: Modifier = Modifier,
) {
    // The list state is remembered here, outside the LazyColumn, so the shadow condition below can
    // read canScrollForward from it.
    val listState = rememberLazyListState()
    // Box stacks its children, so the shadow Spacer is drawn over the bottom of the list rather
    // than below it.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        LazyColumn(state = listState) {
            // This row is drawn in transparent colour, so it stays invisible. It still reserves
            // one bodyLarge line of height above the first item.
            item {
                Text(
                    text = "Test",
                    color = Color.Transparent,
                    style = rssTypography.bodyLarge,
                )
            }
            // title is used as the item key. Compose requires lazy keys to be unique, so two items
            // with the same title would fail.
            items(
                items = welcomeInfoList,
                key = { it.title },
            ) { advantageInfo ->
                LegalInformationItem(advantageInfo)
            }
        }
        // Fading shadow at the bottom while the list can still scroll
        if (listState.canScrollForward) {
            // The gradient runs from transparent at the top to 5% black at the bottom, over a
            // height of spacing.u1.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .height(height = MaterialTheme.spacing.u1)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.05f),
                            ),
                        ),
                    ),
            )
        }
    }
}

/**
 * Footer column with three parts: the legal text with links, a primary button and a tertiary
 * button.
 */
@Composable
fun WelcomeFooterContent(
    termsAndConditionUrl: String,
    privacyPolicyUrl: String,
    labelButton: String,
    onClickButton: () -> Unit,
    labelTextButton: String,
    onClickTextButton: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The outer handler is captured before the override so the wrapper can hand opening off to
        // it. Inside the provider below, LocalUriHandler resolves to the wrapper itself.
        val localUriHandler = LocalUriHandler.current
        // Reports clicks on the legal links before opening them
        val customUriHandler = object : UriHandler {
            override fun openUri(uri: String) {
                // A blank URI is dropped entirely: it is neither reported nor opened.
                if (uri.isNotBlank()) {
                    // The comparison is exact string equality. If both URLs are equal, say both
                    // "x", only the first branch runs, so only onTermsClick fires. A URI that
                    // matches neither is opened without being reported.
                    when (uri) {
                        termsAndConditionUrl -> onTermsClick()
                        privacyPolicyUrl -> onPrivacyClick()
                    }
                    // Opening happens after the report, so the view model sees the action before
                    // the app leaves the screen.
                    localUriHandler.openUri(uri)
                }
            }
        }

        // Only composables inside this block read the wrapped handler. The buttons below still get
        // the outer one.
        CompositionLocalProvider(LocalUriHandler provides customUriHandler) {
            // Each linkText pair maps a visible phrase to the URL passed to openUri. These URLs
            // are the same values the wrapper compares against.
            HyperlinkText(
                fullText = stringResource(id = R.string.smartalert_onboarding_privacy),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MaterialTheme.spacing.u2),
                style = rssTypography.labelMedium.copy(textAlign = TextAlign.Center),
                linkText = listOf(
                    stringResource(
                        id = R.string.smartalert_onboarding_legal_agreement_link_terms_of_use,
                    ) to termsAndConditionUrl,
                    stringResource(
                        id = R.string.smartalert_onboarding_legal_agreement_link_privacy_policy,
                    ) to privacyPolicyUrl,
                ),
                color = SmartAlertColor.urbanBlue,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.None,
            )
        }

        // Primary button, using the default theme, for the enable action.
        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextString(content = labelButton),
                ),
                onClick = onClickButton,
            ),
        )
        // Tertiary-styled button for the learn-more action. Its padding sets the gap above it and
        // the bottom margin of the screen.
        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextString(content = labelTextButton),
                ),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = onClickTextButton,
            ),
            modifier = Modifier.padding(
                top = MaterialTheme.spacing.u2,
                bottom = MaterialTheme.spacing.u3,
            ),
        )
    }
}

/**
 * Preview of the stateless content with fixed sample data and no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
fun PreviewWelcomeContent() {
    RatpTheme {
        // The three sample items use different title ids, which keeps the lazy-list keys unique.
        WelcomeContent(
            state = SmartAlertWelcomeViewModel.UiState(
                termsAndConditionUrl = "https://terms.com",
                privacyPolicyUrl = "https://privacy.com",
                welcomeInfoList = listOf(
                    AdvantageInfo(
                        title = R.string.smartalert_onboarding_title,
                        description = R.string.smartalert_onboarding_title,
                        image = R.drawable.ic_gift,
                    ),
                    AdvantageInfo(
                        title = R.string.smartalert_btn_enable_alerts,
                        description = R.string.smartalert_onboarding_title,
                        image = R.drawable.ic_gift,
                    ),
                    AdvantageInfo(
                        title = R.string.smartalert_btn_more,
                        description = R.string.smartalert_onboarding_title,
                        image = R.drawable.ic_gift,
                    ),
                ),
            ),
            onEnabledAlert = {},
            onLearnMore = {},
            onTermsClick = {},
            onPrivacyClick = {},
        )
    }
}
