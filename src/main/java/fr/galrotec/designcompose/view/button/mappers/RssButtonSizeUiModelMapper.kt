/*
 * Turns a size enum into the concrete ButtonSize from rssButtonSizes(). Because map is
 * @Composable, it can only run inside a composition.
 */
package fr.galrotec.designcompose.view.button.mappers

import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.values.ButtonSize
import fr.galrotec.designcompose.view.button.values.rssButtonSizes

class RssButtonSizeUiModelMapper {

    @Composable
    fun map(
        uiModel: RssButtonSizeUiModel
    ): ButtonSize {
        // The when has no else, so a new size constant fails compilation until it is mapped here.
        return when (uiModel) {
            RssButtonSizeUiModel.BIG -> rssButtonSizes().big
            RssButtonSizeUiModel.SMALL -> rssButtonSizes().small
            RssButtonSizeUiModel.EXTRA_SMALL -> rssButtonSizes().extraSmall
        }
    }
}
