package fr.galrotec.designcompose.components

/**
 * Two sample line icons (RER A and Métro 1) for previews, black on white.
 */
val lineIconUiModel: List<LineIconUiModel>
    get() = listOf(
        LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false),
        LineIconUiModel("1", "file:///android_asset/icons/LIG_IDFM_C01371.svg", "fake_icon_url", -16777216, -1, "Content Description", false),
    )
