/*
 * Wraps an (Int) -> Unit callback as a no-argument function fixed to one index.
 */
package fr.galrotec.feature.aroundme.ui.commercial.photos

internal class PhotoClickAction(
    private val onClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        onClick(index)
    }
}
