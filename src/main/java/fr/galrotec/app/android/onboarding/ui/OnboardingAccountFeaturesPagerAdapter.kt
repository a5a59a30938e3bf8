/*
 * Feeds the onboarding feature pages into the ViewPager2. Each page's layout resource doubles as
 * its view type, so onCreateViewHolder inflates that layout directly into a generic holder.
 * Binding only adjusts the top margin, and only for pages that are not drawn behind the status
 * bar.
 */
package fr.galrotec.app.android.onboarding.ui

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.app.android.onboarding.model.OnboardingAccountFeaturesPageUiModel
import fr.galrotec.library.design.adapter.CommonRecyclerViewHolder
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.extension.updateMargins

/**
 * The provider is called on every bind, so a changed height applies to pages bound after the
 * change.
 */
@StabilityInferred(parameters = 0)
internal class OnboardingAccountFeaturesPagerAdapter(
    private val pages: List<OnboardingAccountFeaturesPageUiModel>,
    /**
     * Returns the status bar's height, in pixels.
     */
    private val statusBarHeightInPxProvider: () -> Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return pages.count()
    }

    override fun getItemViewType(position: Int): Int {
        // Pages that share a layout resource share a view type, so they can reuse each other's
        // recycled holders.
        return pages[position].layoutResId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /*
         Only pages that should not show content behind the status bar
         get a top margin of the status bar's height.
         */
        if (!pages[position].isPageBehindStatusBar) {
            holder.itemView.updateMargins(
                top = statusBarHeightInPxProvider()
            )
        }
    }

    /**
     * viewType is the layout resource ID returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommonRecyclerViewHolder(
            view = parent.inflate(viewType)
        )
    }
}
