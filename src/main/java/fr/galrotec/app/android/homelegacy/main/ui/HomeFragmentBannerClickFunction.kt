/*
 * Forwards each banner item it is invoked with to HomeFragment.handleHomeBannerClick, so the
 * fragment's handler can be passed wherever a (HomeBannerItemUiModel) -> Unit is expected.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel

/**
 * Référence de fonction vers HomeFragment.handleHomeBannerClick.
 */
class HomeFragmentBannerClickFunction(
    private val receiver: HomeFragment,
) : Function1<HomeBannerItemUiModel, Unit> {
    
    override fun invoke(item: HomeBannerItemUiModel) {
        invokeBannerClick(item)
    }
    
    fun invokeBannerClick(item: HomeBannerItemUiModel) {
        receiver.handleHomeBannerClick(item)
    }
}
