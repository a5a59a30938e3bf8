package fr.galrotec.library.slideshow.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Constraints
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.databinding.TemplateFullscreenDialogScrollableWithAppbarBinding
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.slideshow.R
import fr.galrotec.library.slideshow.model.SlideshowStepUiModel

/**
 * A [androidx.fragment.app.Fragment] used to show a step.
 *
 */
class SlideshowStepFragment : Fragment(R.layout.template_fullscreen_dialog_scrollable_with_appbar) {

    /**
     * [TemplateFullscreenDialogScrollableWithAppbarBinding] linked to this [SlideshowStepFragment]
     */
    private val binding by FragmentViewBindingDelegate(this) {
        // requireView() throws if the binding is read before onViewCreated or after the view is
        // destroyed, so it can only be used while the view exists.
        TemplateFullscreenDialogScrollableWithAppbarBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { args ->
            args.getParcelable<SlideshowStepUiModel>(stepDataKey)?.let { stepData ->
                binding.templateActionBar.setVisibility(View.GONE)

                val content = binding.templateContentLayout
                // -1 is the "no background image" value that newInstance documents.
                val imageBackground = args.getInt(imageBackgroundKey)

                if (imageBackground != -1) {
                    addBackgroundImage(content, content, imageBackground)
                }

                content.lottieImageView.setImageResource(stepData.imageRes)

                content.titleView.setTextColor(stepData.textColor)
                content.titleView.setText(stepData.titleTextRes)

                // Copied to a local so the null check below smart-casts it to Int.
                val descriptionTextRes: Int? = stepData.descriptionTextRes

                if (descriptionTextRes == null) {
                    // Hidden as well as cleared, so an absent description takes no layout space.
                    content.descriptionView.setText(null)
                    content.descriptionView.setVisibility(View.GONE)
                } else {
                    content.descriptionView.setText(descriptionTextRes)
                    content.descriptionView.setVisibility(View.VISIBLE)
                    content.descriptionView.setTextColor(stepData.textColor)
                }
            }
        }
    }

    /**
     * Add a view as image at the background of the view only on top of [R.id.template_guideline_image].
     *
     * @param fullscreenDialogLayout The parent [FullscreenDialogLayout].
     * @param constraintLayout The [ConstraintLayout] to add the view to.
     * @param imageRes The image resource.
     */
    private fun addBackgroundImage(fullscreenDialogLayout: FullscreenDialogLayout, constraintLayout: ConstraintLayout, @DrawableRes imageRes: Int) {
        // ConstraintSet can only address the image through an id, so the id is generated before
        // the view is added.
        val imageId: Int = View.generateViewId()
        // Index 0 makes the image the first child, so it is drawn beneath the existing content.
        constraintLayout.addView(
            ImageView(fullscreenDialogLayout.context).apply {
                id = imageId
                setImageResource(imageRes)
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            },
            0,
            Constraints.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Keeps the wrapped image inside its constraints instead of overflowing the band
                // above the guideline.
                constrainedWidth = true
                constrainedHeight = true
            },
        )
        val constraintSet: ConstraintSet = ConstraintSet()
        // clone() requires every child, including the new image, to have an id; it copies the
        // current constraints so applyTo() starts from them.
        constraintSet.clone(constraintLayout)
        constraintSet.connect(imageId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // Top on the parent and bottom on the guideline confine the image to the band above
        // R.id.template_guideline_image.
        constraintSet.connect(
            imageId,
            ConstraintSet.BOTTOM,
            R.id.template_guideline_image,
            ConstraintSet.BOTTOM,
        )
        // With start and end both on the parent, the image is centered horizontally.
        constraintSet.connect(
            imageId,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
        )
        constraintSet.connect(
            imageId,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
        )
        constraintSet.applyTo(constraintLayout)
    }

    companion object {

        /**
         * The key used to get the [SlideshowStepUiModel] from the arguments.
         */
        private const val stepDataKey = "extra_onboarding_step_data"

        /**
         * The key used to get the background image resource from the arguments.
         */
        private const val imageBackgroundKey = "extra_image_background"

        /**
         * Create a new instance of [SlideshowStepFragment] for the given [SlideshowStepUiModel].
         *
         * @param stepData The [SlideshowStepUiModel] to use.
         * @param backgroundImage The background image resource. Use '-1' to not add a background image.
         *
         * @return A new instance of [SlideshowStepFragment].
         */
        fun newInstance(stepData: SlideshowStepUiModel, @DrawableRes backgroundImage: Int): SlideshowStepFragment = SlideshowStepFragment().apply {
            // Fragments are recreated through the no-argument constructor, so the step and
            // background travel in the arguments, which are restored with the fragment.
            arguments = bundleOf(
                stepDataKey to stepData,
                imageBackgroundKey to backgroundImage,
            )
        }
    }
}
