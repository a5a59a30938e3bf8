/*
 * Shows a fluid Ad Manager ad, with a shimmer skeleton in front of it while the ad loads. bind
 * shows the skeleton, creates a new AdManagerAdView and starts the load. If the load succeeds, the
 * skeleton is hidden and the ad replaces the container's children. If it fails, the skeleton is
 * filled with self-promotion content from the model. currentAdView marks the latest request so
 * that callbacks from older requests are ignored, and boundModel lets the view load again after a
 * detach.
 */
package fr.galrotec.library.advertising.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import fr.galrotec.library.advertising.databinding.NativeAdSkeletonBinding
import fr.galrotec.library.advertising.databinding.NativeAdViewBinding
import fr.galrotec.library.advertising.ui.model.NativeAdUIModel
import fr.galrotec.library.design.extension.getString

class NativeAdView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding: NativeAdViewBinding

  /**
   * Ad of the latest bind; it is cleared on detach so that callbacks still in flight return early.
   */
  private var currentAdView: AdManagerAdView? = null

  /**
   * Last model passed to bind, kept so that onAttachedToWindow can bind it again.
   */
  private var boundModel: NativeAdUIModel? = null

  init {
    binding = NativeAdViewBinding.inflate(LayoutInflater.from(context), this, true)
  }

  /**
   * Swaps the shimmers for the real image, title and description from the model's resources.
   */
  private fun fillSelfPromotion(binding: NativeAdSkeletonBinding, model: NativeAdUIModel) {
    binding.routeResultAdNativeImage.setImageResource(model.selfPromotingImage)
    binding.routeResultAdNativeTitle.setText(model.selfPromotingTitle)
    binding.routeResultAdNativeDescription.setText(model.selfPromotingDescription)
    // The let branch shows the button and returns its text. When there is no action, the run
    // branch hides the button and sets its text to null.
    binding.routeResultAdNativeAction.text = model.selfPromotingAction?.let {
      binding.routeResultAdNativeAction.isVisible = true
      getString(it)
    } ?: run { binding.routeResultAdNativeAction.isVisible = false; null }
    binding.routeResultAdNativeAction.setOnClickListener {
      openSelfPromotionUrl(
        model,
        it
      )
    }
    binding.root.isVisible = true
    binding.routeResultAdNativeImageShimmer.isVisible = false
    binding.routeResultAdNativeTitleShimmer.isVisible = false
    binding.routeResultAdNativeDescriptionShimmer.isVisible = false
    binding.routeResultAdNativeActionShimmer.isVisible = false

    binding.routeResultAdNativeImage.isVisible = true
    binding.routeResultAdNativeTitle.isVisible = true
    binding.routeResultAdNativeDescription.isVisible = true
  }

  private fun openSelfPromotionUrl(model: NativeAdUIModel, it: View) {
    context.startActivity(Intent(
      Intent.ACTION_VIEW,
      Uri.parse(
        context.getString(model.selfPromotingUrl)
      )
    )
    )
  }

  /**
   * Clears both click listeners so that taps do nothing while loading. The real views are made
   * invisible rather than gone, so they keep their layout space under the shimmers.
   */
  private fun showLoadingSkeleton(binding: NativeAdSkeletonBinding, model: NativeAdUIModel) {
    binding.root.isVisible = true
    binding.root.setOnClickListener(null)
    binding.routeResultAdNativeAction.setOnClickListener(null)
    binding.routeResultAdNativeImageShimmer.isVisible = true
    binding.routeResultAdNativeTitleShimmer.isVisible = true
    binding.routeResultAdNativeDescriptionShimmer.isVisible = true
    binding.routeResultAdNativeActionShimmer.isVisible = true

    binding.routeResultAdNativeImage.isInvisible = true
    binding.routeResultAdNativeTitle.isInvisible = true
    binding.routeResultAdNativeDescription.isInvisible = true
    // The button's visibility already matches what the self-promotion fallback would show.
    binding.routeResultAdNativeAction.isVisible =
      model.selfPromotingAction != null
    binding.routeResultAdNativeImage.setImageResource(model.selfPromotingImage)
  }

  private fun hideSkeleton(binding: NativeAdSkeletonBinding) {
    binding.root.isVisible = false
  }

  /**
   * Destroys each AdManagerAdView child before removing all children; any other children are only
   * removed.
   */
  private fun destroyContainerAds() {
    for (i in 0 until binding.adNativeContainer.childCount) {
      (binding.adNativeContainer.getChildAt(i) as? AdManagerAdView)?.destroy()
    }
    binding.adNativeContainer.removeAllViews()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Binds again only when there is a model and no current ad, which is the state left by
    // onDetachedFromWindow.
    boundModel?.takeIf { currentAdView == null }?.let { bind(it) }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // An ad that is not in any parent is destroyed here. An ad already placed in the container is
    // destroyed by destroyContainerAds below.
    currentAdView?.takeIf { it.parent == null }?.destroy()
    currentAdView = null
    destroyContainerAds()
  }


  @SuppressLint("MissingPermission")
  fun bind(
    nativeAdUIModel: NativeAdUIModel
  ) {
    val skeletonBinding = binding.adNativeSkeleton
    showLoadingSkeleton(skeletonBinding, nativeAdUIModel)
    boundModel = nativeAdUIModel
    // An earlier ad that is already in the container stays there until the new ad loads and
    // destroyContainerAds replaces it.
    currentAdView?.takeIf { it.parent == null }?.destroy()
    val adView = AdManagerAdView(context)
    // Set before loadAd so that the listener's identity checks treat this view as current.
    currentAdView = adView
    with(adView) {
      adUnitId = nativeAdUIModel.nativeAdUnitId
      setAdSize(AdSize.FLUID)
      adListener = object : AdListener() {

        override fun onAdLoaded() {
          super.onAdLoaded()
          // Drops the result if a later bind or a detach has replaced this view.
          if (currentAdView !== adView) return
          hideSkeleton(binding.adNativeSkeleton)
          destroyContainerAds()
          binding.adNativeContainer.addView(adView)
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
          super.onAdFailedToLoad(adError)
          if (currentAdView !== adView) return
          fillSelfPromotion(binding.adNativeSkeleton, nativeAdUIModel)
        }

      }

      loadAd(AdManagerAdRequest.Builder().build())
    }
  }

}
