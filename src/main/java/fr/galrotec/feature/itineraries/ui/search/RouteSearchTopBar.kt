package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.material3.Icon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteSearchInputUiModel

/**
 * Only the icon rotation uses this duration. The field offsets use a spring, so their timing is
 * not tied to it.
 */
private const val ANIMATION_DURATION_MILLIS = 200

/**
 * A composable function that displays a text field for searching points of interest (POIs).
 *
 * @param routeSearchInputUiModel The UI model containing the state and configuration of the input field.
 * @param onTextValueChange Callback to handle changes in the text value.
 * @param onClear Callback to handle the clear action when the clear icon is clicked.
 * @param onFocusChanged Callback to handle changes in the focus state of the text field.
 * @param modifier Modifier to be applied to the text field.
 *
 * The function uses a MutableState to manage the text field value and supports displaying a leading icon,
 * placeholder text, and a trailing clear icon when it is enabled, the field is focused and contains text.
 * It also handles focus requests and selection updates.
 */
@Composable
fun PoiSearchTextField(
    routeSearchInputUiModel: RouteSearchInputUiModel,
    onTextValueChange: (String) -> Unit,
    onClear: () -> Unit,
    onFocusChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    val content = routeSearchInputUiModel.content.getTextContent(context)
    // Keyed on the resolved content: local edits live in this state until the caller's content
    // changes, which replaces the value and puts the cursor at the end. Clearing or changing the
    // text only shows up through that path.
    val textFieldValueState = remember(content) { mutableStateOf(TextFieldValue(text = content, selection = TextRange(content.length))) }

    // Runs on every change of the model's isFocused. It requests focus only when true, but updates
    // the selection both ways.
    LaunchedEffect(routeSearchInputUiModel.isFocused) {
        if (routeSearchInputUiModel.isFocused) {
            focusRequester.requestFocus()
        }
        updateSelection(textFieldValueState, routeSearchInputUiModel.isFocused)
    }

    BasicTextField(
        value = textFieldValueState.value,
        onValueChange = { newValue -> onTextFieldValueChange(onTextValueChange, textFieldValueState, newValue) },
        modifier = modifier
            .fillMaxWidth()
            .height(MaterialTheme.spacing.u6)
            .background(
                MaterialTheme.colorScheme.onPrimaryContainer,
                MaterialTheme.shapes.small,
            ).padding(end = MaterialTheme.spacing.u5)
            .focusRequester(focusRequester)
            .onFocusChanged { focusState -> onFocusChange(onFocusChanged, textFieldValueState, focusState) },
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSecondary),
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.onSecondary),
        decorationBox = {
            DecorationBox(
                routeSearchInputUiModel,
                interactionSource,
                textFieldValueState,
                onClear,
                innerTextField = it,
            )
        },
    )
}

@Composable
private fun DecorationBox(
    model: RouteSearchInputUiModel,
    interactionSource: MutableInteractionSource,
    value: MutableState<TextFieldValue>,
    onClear: () -> Unit,
    innerTextField: @Composable () -> Unit,
) {
    val textFieldValue = value.value
    // The placeholder is shown by this decoration box when the text is empty.
    TextFieldDefaults.DecorationBox(
        value = textFieldValue.text,
        innerTextField = { LeadingContentRow(model, innerTextField, value) },
        enabled = true,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        placeholder = { PlaceholderContentRow(model) },
        trailingIcon = if (model.withTrailingIcon && model.isFocused && value.value.text.isNotBlank()) {
            { ClearIcon(onClear) }
        } else {
            null
        },
        shape = MaterialTheme.shapes.small,
        contentPadding = PaddingValues(all = 0.dp),
        colors =
            TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onSecondary,
                unfocusedTextColor = MaterialTheme.colorScheme.onSecondary,
                focusedIndicatorColor = SmartAlertColor.transparent,
                unfocusedIndicatorColor = SmartAlertColor.transparent,
                disabledIndicatorColor = SmartAlertColor.transparent,
                focusedPlaceholderColor = SmartAlertColor.black60,
                unfocusedPlaceholderColor = SmartAlertColor.black60,
            ),
        isError = false,
    )
}

@Composable
private fun ClearIcon(onClear: () -> Unit) {
    // Clicking does not clear the local value itself. The text changes only when onClear leads the
    // caller to send new content.
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.design_ic_clear),
        contentDescription = null,
        modifier = Modifier.clickable { onClear() },
        tint = MaterialTheme.colorScheme.onSecondary,
    )
}

@Composable
private fun LeadingContentRow(
    model: RouteSearchInputUiModel,
    innerTextField: @Composable () -> Unit,
    value: MutableState<TextFieldValue>,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(model.leadingIcon),
            contentDescription = null,
            modifier =
                Modifier.padding(
                    start = MaterialTheme.spacing.u1_5,
                    top = MaterialTheme.spacing.u1_5,
                    end = MaterialTheme.spacing.u1,
                    bottom = MaterialTheme.spacing.u1_5,
                ),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondary),
        )
        // When unfocused, a plain Text with an ellipsis stands in for the editable field, so long
        // content is truncated rather than scrolled.
        if (model.isFocused.not()) {
            Text(
                text = value.value.text,
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        } else {
            innerTextField()
        }
    }
}

@Composable
private fun PlaceholderContentRow(model: RouteSearchInputUiModel) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Uses the same padding as in LeadingContentRow so the placeholder icon lines up with the
        // field's icon; only the tint differs.
        Image(
            painter = painterResource(model.leadingIcon),
            contentDescription = null,
            modifier =
                Modifier.padding(
                    start = MaterialTheme.spacing.u1_5,
                    top = MaterialTheme.spacing.u1_5,
                    end = MaterialTheme.spacing.u1,
                    bottom = MaterialTheme.spacing.u1_5,
                ),
            colorFilter = ColorFilter.tint(SmartAlertColor.black60),
        )
        Text(
            text = stringResource(model.textPlaceholder),
            style = MaterialTheme.typography.bodyLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Updates the selection of the given text field value.
 * If the text field is focused, the selection is set to the end of the text.
 * If the text field is not focused, the selection is set to zero.
 *
 * @param value The MutableState containing the TextFieldValue to be updated.
 * @param selected A boolean indicating whether the text field is focused.
 */
private fun updateSelection(
    value: MutableState<TextFieldValue>,
    selected: Boolean,
) {
    // When focused, the cursor goes to the end, e.g. "Bastille" gives TextRange(8). When
    // unfocused, it goes to the start.
    value.value =
        if (selected) {
            value.value.copy(selection = TextRange(value.value.text.length))
        } else {
            value.value.copy(selection = TextRange.Zero)
        }
}

/**
 * Handles the focus change event for a text field.
 *
 * @param onFocusChanged A callback function that is invoked when the focus state changes.
 * @param value A MutableState holding the current TextFieldValue.
 * @param focusState The current focus state of the text field.
 */
private fun onFocusChange(
    onFocusChanged: (String) -> Unit,
    value: MutableState<TextFieldValue>,
    focusState: FocusState,
) {
    // The selection is reset on every focus event, but the caller is told only when focus is
    // gained, and it receives the current text.
    updateSelection(value, focusState.isFocused)
    if (focusState.isFocused) {
        onFocusChanged(value.value.text)
    }
}

/**
 * Handles the text field value change event.
 *
 * @param onTextValueChange A callback function that is invoked when the text value changes.
 * @param value A MutableState holding the current TextFieldValue.
 * @param newTextFieldValue The new TextFieldValue to be set.
 */
private fun onTextFieldValueChange(
    onTextValueChange: (String) -> Unit,
    value: MutableState<TextFieldValue>,
    newTextFieldValue: TextFieldValue,
) {
    // The previous text must be read before the state is overwritten. Selection-only or
    // composition-only changes update local state without calling onTextValueChange.
    val previousValue = value.value.text
    value.value = newTextFieldValue
    if (previousValue != newTextFieldValue.text) {
        onTextValueChange(newTextFieldValue.text)
    }
}

/**
 * Preview of the route search top bar.
 */
@Preview
@Composable
fun RouteSearchContentPreview() {
    // shouldReverse is false here, so the preview shows the inputs in their initial order.
    RatpTheme {
        RouteSearchTopBar(
            onClearInput = { },
            onReversedClicked = { },
            onTextValueChange = { _, _ -> },
            onFocusChanged = { _, _ -> },
            departure = RouteSearchInputUiModel(
                content = TextContent.TextString("Rue des Rosiers, Paris 4e"),
                leadingIcon = R.drawable.itineraries_departure_ic,
                textPlaceholder = R.string.itineraries_departure_point,
                type = PoiSuggestionInputType.RI_DEPARTURE,
                isFocused = false,
            ),
            arrival = RouteSearchInputUiModel(
                content = TextContent.TextString("Place de la Bastille, Paris 11e"),
                leadingIcon = R.drawable.itineraries_arrival_ic,
                textPlaceholder = R.string.itineraries_arrival_point,
                type = PoiSuggestionInputType.RI_ARRIVAL,
                isFocused = false,
            ),
            shouldReverse = false,
        )
    }
}

/**
 * A composable function that displays the top bar for route search.
 *
 * @param modifier The modifier to apply to this layout.
 * @param departure The UI model for the departure input.
 * @param arrival The UI model for the arrival input.
 * @param shouldReverse A boolean indicating whether the departure and arrival inputs should be reversed.
 * @param onReversedClicked A callback to be invoked when the reverse button is clicked.
 * @param onClearInput A callback to be invoked when the clear button is clicked.
 * @param onFocusChanged A callback to be invoked when the focus state of the input fields changes.
 * @param onTextValueChange A callback to be invoked when the text value of the input fields changes.
 *
 */
@Composable
internal fun RouteSearchTopBar(
    modifier: Modifier = Modifier,
    departure: RouteSearchInputUiModel,
    arrival: RouteSearchInputUiModel,
    shouldReverse: Boolean,
    onReversedClicked: () -> Unit,
    onClearInput: (PoiSuggestionInputType) -> Unit,
    onFocusChanged: (PoiSuggestionInputType, String) -> Unit,
    onTextValueChange: (PoiSuggestionInputType, String) -> Unit,
) {
    // Starts at 0dp until the first measurement, so an offset computed before then covers only the
    // spacer.
    var heightDp by remember { mutableStateOf(0.dp) }
    val spacerHeight = MaterialTheme.spacing.u0_5
    val density = LocalDensity.current

    // Local to this composable and not keyed on the inputs. Only the button and the shouldReverse
    // effect flip it.
    val isReversed = remember { mutableStateOf(false) }
    val transition = updateTransition(isReversed.value, label = "reverseTransition")

    // Toggling back animates to 0f rather than on to 360f, so the icon turns back the way it came.
    val rotation by transition.animateFloat(
        label = "rotation",
        transitionSpec = { tween(ANIMATION_DURATION_MILLIS) },
    ) {
        if (it) 180f else 0f
    }

    // Swap requested by the caller
    LaunchedEffect(shouldReverse) {
        if (shouldReverse) {
            onReversedClicked()
            isReversed.value = !isReversed.value
        }
    }

    // Offset for the top slot when reversed: one field height plus the column spacing. For
    // example, a 48dp field and a 4dp spacer give 52dp. The bottom slot below uses the same
    // amount, negated.
    val translationYDeparture by transition.animateDp(
        label = "translationYDeparture",
        transitionSpec = { spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMedium) },
    ) {
        if (it) heightDp + spacerHeight else 0.dp
    }

    val translationYArrival by transition.animateDp(
        label = "translationYArrival",
        transitionSpec = { spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMedium) },
    ) {
        if (it) -(heightDp + spacerHeight) else 0.dp
    }

    // The models change slots at once, while the offsets below animate from their old values. Once
    // settled in the reversed state, each slot sits translated onto the other slot's position.
    val (departureModel, arrivalModel) = if (isReversed.value) arrival to departure else departure to arrival

    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.onSecondary)
                .padding(
                    start = MaterialTheme.spacing.u2,
                    bottom = MaterialTheme.spacing.u2,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(end = MaterialTheme.spacing.u2),
            verticalArrangement = Arrangement.spacedBy(spacerHeight),
            horizontalAlignment = Alignment.Start,
        ) {
            PoiSearchTextField(
                routeSearchInputUiModel = departureModel,
                onTextValueChange = { newText -> onTextValueChange(departureModel.type, newText) },
                onClear = { onClearInput(departureModel.type) },
                onFocusChanged = { content -> onFocusChanged(departureModel.type, content) },
                modifier =
                    Modifier
                        .graphicsLayer { translationY = translationYDeparture.toPx() }
                        .onSizeChanged { size ->
                            heightDp = with(density) { size.height.toDp() }
                        },
            )
            PoiSearchTextField(
                routeSearchInputUiModel = arrivalModel,
                onTextValueChange = { newText -> onTextValueChange(arrivalModel.type, newText) },
                onClear = { onClearInput(arrivalModel.type) },
                onFocusChanged = { content -> onFocusChanged(arrivalModel.type, content) },
                modifier =
                    Modifier.graphicsLayer {
                        translationY = translationYArrival.toPx()
                    },
            )
        }
        // A strip in the bar's background colour behind the swap button. It masks whatever lies
        // under that area at the end of the fields.
        Box(
            modifier =
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = MaterialTheme.spacing.u1)
                    .size(width = 20.dp, height = MaterialTheme.spacing.u5)
                    .background(
                        color = MaterialTheme.colorScheme.onSecondary,
                        shape = RectangleShape,
                    ),
        )
        // Declared after the column, so it draws above the fields. The rotation layer is applied
        // after the circular background, which looks the same at any angle.
        IconButton(
            onClick = {
                onReversedClicked()
                isReversed.value = !isReversed.value
            },
            modifier =
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = MaterialTheme.spacing.u1)
                    .size(MaterialTheme.spacing.u5)
                    .background(
                        color = MaterialTheme.colorScheme.onSecondary,
                        shape = CircleShape,
                    ).graphicsLayer {
                        rotationZ = rotation
                    },
            content = {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.itineraries_swap_ic),
                    contentDescription = null,
                )
            },
        )
    }
}
