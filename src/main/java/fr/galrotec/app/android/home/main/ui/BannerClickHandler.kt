/*
 * Forwards each clicked home banner item to the fragment's handleHomeBannerClick, so the fragment
 * can be passed where a plain click callback is expected.
 */
package fr.galrotec.app.android.home.main.ui

import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel

internal class BannerClickHandler(
    private val receiver: HomeFragment,
) : ((HomeBannerItemUiModel) -> Unit) {
    override fun invoke(item: HomeBannerItemUiModel) {
        receiver.handleHomeBannerClick(item)
    }
}
