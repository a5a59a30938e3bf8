/*
 * Maps each button style to a Material 3 ButtonColors set, read from the current theme's color
 * scheme or, for PrimaryIdfm, from IdfmRawColor values. Every branch starts from
 * ButtonDefaults.buttonColors() and overrides the enabled and disabled container and content
 * colors. All branches but PrimaryIdfm get their disabled look by lowering the alpha of one of the
 * two colors.
 */
package fr.galrotec.designcompose.view.button.values

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import fr.galrotec.designcompose.theme.IdfmRawColor
import fr.galrotec.designcompose.view.button.models.RssButtonStyleUiModel

@Composable
fun rssButtonColors(
    style:RssButtonStyleUiModel
): ButtonColors
{
    // The when has no else branch, so the compiler requires a branch for every style. A style
    // added to the model will not compile until it is mapped here.
    return when (style)
    {
        // When disabled, the text color stays the same and the primary background fades to 30%
        // opacity, so alpha 1.0 becomes 0.3.
        RssButtonStyleUiModel.Primary     -> ButtonDefaults.buttonColors().run {
            val background = MaterialTheme.colorScheme.primary
            val text = MaterialTheme.colorScheme.onPrimary

            copy(
                containerColor = background,
                contentColor = text,
                disabledContainerColor = background.copy(alpha = 0.3f),
                disabledContentColor = text,
            )
        }
        // Swaps Primary's roles, so onPrimary fills the container and primary colors the text.
        // When disabled, the container fades to 50%.
        RssButtonStyleUiModel.PrimaryOnPrimary  -> ButtonDefaults.buttonColors().run {
            val background = MaterialTheme.colorScheme.primary
            val text = MaterialTheme.colorScheme.onPrimary

            copy(
                containerColor = text,
                contentColor = background,
                disabledContainerColor = text.copy(alpha = 0.5f),
                disabledContentColor = background,
            )
        }
        // When disabled, the secondary background stays at full strength and only the text fades
        // to 50%, unlike Primary, which fades the background.
        RssButtonStyleUiModel.Secondary     -> ButtonDefaults.buttonColors().run {
            val background = MaterialTheme.colorScheme.secondary
            val text = MaterialTheme.colorScheme.onSecondary

            copy(
                containerColor = background,
                contentColor = text,
                disabledContainerColor = background,
                disabledContentColor = text.copy(alpha = 0.5f),
            )
        }
        // Swaps Secondary's roles, so onSecondary fills the container. When disabled, the
        // secondary-colored text fades to 50%.
        RssButtonStyleUiModel.SecondaryOnPrimary  -> ButtonDefaults.buttonColors().run {
            val background = MaterialTheme.colorScheme.secondary
            val text = MaterialTheme.colorScheme.onSecondary

            copy(
                containerColor = text,
                contentColor = background,
                disabledContainerColor = text,
                disabledContentColor = background.copy(alpha = 0.5f),
            )
        }
        // The container is transparent in both states, so only the content alpha of 30% shows that
        // the button is disabled.
        RssButtonStyleUiModel.Tertiary     -> ButtonDefaults.buttonColors().run {
            val background = Color.Transparent
            val text = MaterialTheme.colorScheme.primary

            copy(
                containerColor = background,
                contentColor = text,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = text.copy(alpha = 0.3f),
            )
        }
        // Uses the same transparent container as Tertiary but with onPrimary text, which fades to
        // 50% rather than 30% when disabled.
        RssButtonStyleUiModel.TertiaryOnPrimary  -> ButtonDefaults.buttonColors().run {
            val background = Color.Transparent
            val text = MaterialTheme.colorScheme.onPrimary

            copy(
                containerColor = background,
                contentColor = text,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = text.copy(alpha = 0.5f),
            )
        }
        // Takes its colors from IdfmRawColor rather than the color scheme. When disabled, it uses
        // a separate container color instead of an alpha.
        RssButtonStyleUiModel.PrimaryIdfm -> ButtonDefaults.buttonColors().run {
            copy(
                containerColor = IdfmRawColor.buttonPrimary,
                contentColor = IdfmRawColor.buttonOnPrimary,
                disabledContainerColor = IdfmRawColor.buttonOnPrimaryDisable,
                disabledContentColor = IdfmRawColor.buttonOnPrimary,
            )
        }

        // Produces the same colors as TertiaryOnPrimary, taken from the theme's onPrimary.
        RssButtonStyleUiModel.TertiaryIdfm  -> ButtonDefaults.buttonColors().run {
            val background = Color.Transparent
            val text = MaterialTheme.colorScheme.onPrimary

            copy(
                containerColor = background,
                contentColor = text,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = text.copy(alpha = 0.5f),
            )
        }
    }
}
