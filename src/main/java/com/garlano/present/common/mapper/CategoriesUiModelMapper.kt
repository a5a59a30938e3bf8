/*
 * Builds a fixed CategoriesUiModel of five category buttons, taking no input beyond the color and
 * drawable resources injected through the constructor. map() reads those resources on every call,
 * so each call returns newly constructed button models rather than a cached instance. All five
 * buttons share one icon resource, the full-size icon flag and identical icon, background and
 * border color selections; only the label text and the click handler differ between them. Each
 * handler is a bound reference to one of the private methods at the end of the class, whose bodies
 * are empty.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.CategoriesUiModel
import com.garlano.designsystemmodels.components.CategoryButtonUiModel
import com.garlano.designsystemmodels.components.ColorSelectionUiModel
import com.garlano.present.common.resource.ColorResources
import com.garlano.present.common.resource.DrawableResources

/**
 * Keeps no mutable state: colorResources supplies only the three primary tokens for icon,
 * background and border, and commonDrawable supplies only icAndroid. Any other ColorResources or
 * CommonDrawable passed in therefore needs to provide just these four members for map() to build
 * the buttons.
 */
internal class CategoriesUiModelMapper(
    private val colorResources: ColorResources,
    private val commonDrawable: DrawableResources.CommonDrawable,
) {

    /**
     * Produces the buttons in a fixed order, Restaurant, Station, Parking, Catégories,
     * Supermarché, and that is the order of the list handed to CategoriesUiModel. Labels are
     * literal strings wrapped directly in TextUiModel, so changing their wording or adding a
     * language means editing them here. Adding a category means appending another
     * CategoryButtonUiModel to this list and a matching private handler below.
     */
    fun map(): CategoriesUiModel {
        // Within each ColorSelectionUiModel the default, on-touch and selected colors are the same
        // token, for example tokenBgPrimary three times for backgroundColors, so a touched or
        // selected button keeps the colors it shows at rest. Giving a state its own look means
        // changing that single argument in every button that should have it, since nothing is
        // shared between the five blocks.
        return CategoriesUiModel(
            listOf(
                CategoryButtonUiModel(
                    icon = ImageUiModel.Resource(
                        imageRes = commonDrawable.icAndroid,
                    ),
                    iconFullSize = true,
                    label = TextUiModel("Restaurant"),
                    iconColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                    ),
                    backgroundColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                    ),
                    borderColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                    ),
                    onClick = ::onRestaurantClick,
                ),
                CategoryButtonUiModel(
                    icon = ImageUiModel.Resource(
                        imageRes = commonDrawable.icAndroid,
                    ),
                    iconFullSize = true,
                    label = TextUiModel("Station"),
                    iconColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                    ),
                    backgroundColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                    ),
                    borderColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                    ),
                    onClick = ::onStationClick,
                ),
                CategoryButtonUiModel(
                    icon = ImageUiModel.Resource(
                        imageRes = commonDrawable.icAndroid,
                    ),
                    iconFullSize = true,
                    label = TextUiModel("Parking"),
                    iconColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                    ),
                    backgroundColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                    ),
                    borderColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                    ),
                    onClick = ::onParkingClick,
                ),
                CategoryButtonUiModel(
                    icon = ImageUiModel.Resource(
                        imageRes = commonDrawable.icAndroid,
                    ),
                    iconFullSize = true,
                    label = TextUiModel("Catégories"),
                    iconColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                    ),
                    backgroundColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                    ),
                    borderColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                    ),
                    onClick = ::onCategoriesClick,
                ),
                CategoryButtonUiModel(
                    icon = ImageUiModel.Resource(
                        imageRes = commonDrawable.icAndroid,
                    ),
                    iconFullSize = true,
                    label = TextUiModel("Supermarché"),
                    iconColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenIconPrimary),
                    ),
                    backgroundColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenBgPrimary),
                    ),
                    borderColors = ColorSelectionUiModel(
                        defaultColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                        onTouchColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                        selectedColor = ColorUiModel.Resource(colorResources.tokenBorderPrimary),
                    ),
                    onClick = ::onSupermarketClick,
                )
            )
        )
    }

    // The category buttons do nothing on click.
    private fun onRestaurantClick() {
    }

    /**
     * Bound as ::onStationClick to the second button; a bound reference captures this mapper
     * instance, so the returned model keeps the mapper reachable for as long as it holds the
     * callback.
     */
    private fun onStationClick() {
    }

    /**
     * Receives clicks from the third button, Parking; having no parameters, it is told nothing
     * except that its own button was clicked.
     */
    private fun onParkingClick() {
    }

    /**
     * Tied to the fourth button, labelled Catégories, which is one entry among the five rather
     * than a control over the whole list.
     */
    private fun onCategoriesClick() {
    }

    /**
     * Tied to the last button, Supermarché; each handler is separate, so giving one category its
     * own behaviour leaves the other four unchanged.
     */
    private fun onSupermarketClick() {
    }
}
