/*
 * Shows a full-screen confirmation screen for the picture held by a view model shared across the
 * take-picture navigation graph, so the user can accept it or go back and change it. The picture
 * URI from the view model's LiveData is drawn into the header image as a 200dp circle, with
 * caching turned off. Tapping validate asks the view model to save, and its load state then drives
 * the button spinner. On success the fragment publishes a result and leaves the graph; on error it
 * shows a dialog. Both observers are tied to viewLifecycleOwner, so they stop when the view is
 * destroyed.
 */
package fr.galrotec.feature.tickets.account.ui.picture

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.viewmodel.TicketsPictureViewModel
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import timber.log.Timber

@AndroidEntryPoint
internal class TicketsAccountPictureValidationFragment :
    HiltPictureValidationFragmentBase(R.layout.template_fullscreen_dialog_scrollable_with_appbar) {

    /**
     * Set in onViewCreated before the observers are registered, so both state callbacks can use
     * it.
     */
    private lateinit var dialogLayout: FullscreenDialogLayout

    //region ViewModel
    private val viewModel: TicketsPictureViewModel by hiltNavGraphViewModels(R.id.tickets_account_take_picture_graph)
    //endregion

    //region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //region Setup StatusBar and ActionBar
        setStatusBarAndAppearanceLightStyle(
            view.findViewById<View>(R.id.template_status_bar)!!,
            StatusBarStyle.RSS
        )
        // The close action navigates up a single destination rather than leaving the whole graph.
        view.findViewById<ActionBarWidget>(R.id.template_action_bar).apply {
            title = getString(R.string.tickets_picture_title)
            setCloseAction { findNavController().navigateUp() }
        }
        //endregion

        //region Setup dialogLayout
        dialogLayout = view.findViewById(R.id.template_content_layout)
        dialogLayout.lottieImageView.apply {
            setImageResource(R.drawable.img_tickets_add_picture)
            contentDescription =
                getString(R.string.tickets_picture_validate_img_accessibility_description)
        }
        //region Title
        dialogLayout.titleView.setText(R.string.tickets_picture_validate_title_no_name)
        // The formatted title replaces the text set just above, with a single space as its format
        // argument.
        dialogLayout.titleView.text =
            getString(R.string.tickets_picture_validate_title, " ")
        //endregion
        dialogLayout.descriptionView.setText(R.string.tickets_picture_validate_description)
        dialogLayout.primaryButton.apply {
            setText(getString(R.string.tickets_picture_validate_btn_validate))
            // Debounced so quick repeated taps do not fire extra validations; the outcome comes
            // back through validationResource.
            setDebouncedOnClickListener { viewModel.validate() }
        }
        dialogLayout.secondaryButton.apply {
            setText(getString(R.string.tickets_picture_validate_btn_modify))
            // Going up keeps the graph-scoped view model, so its state survives while the user
            // changes the picture.
            setDebouncedOnClickListener { findNavController().navigateUp() }
        }
        //endregion

        //region Observe states
        viewModel.pictureLiveData.observe(viewLifecycleOwner, ::onPictureReceived)
        viewModel.validationResource.observe(viewLifecycleOwner, ::onValidatePicture)
        //endregion
    }
    //endregion

    //region Setup
    private fun onPictureReceived(pictureUri: Uri?) {
        // A null URI is ignored and leaves the current image in place.
        pictureUri?.let {
            // requireContext is reached only from an observer bound to the view lifecycle, so the
            // fragment is attached when it runs.
            Glide.with(requireContext())
                .load(pictureUri)
                // Disable caching so the picture is always reloaded
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(
                    RequestOptions()
                        .override(200.dpToPx, 200.dpToPx)
                        .circleCrop()
                )
                .into(dialogLayout.lottieImageView)
        }
    }
    //endregion

    //region States
    private fun onValidatePicture(data: LoadStateData<String>?) {
        // Null states are ignored, and the flags are checked in order, so loading wins over
        // success and success wins over error.
        data?.run {
            if (loading) {
                // The spinner is not cleared on success, because the screen is popped right after.
                dialogLayout.primaryButton.setLoading(true)
            } else if (success) {
                Timber.tag("[Tickets]")
                    .d("User picture has been saved in phone")
                // The result key is this class's fully qualified name, so a listener must register
                // with that same name to receive EXTRA_PICTURE_SAVED.
                setFragmentResult(
                    TicketsAccountPictureValidationFragment::class.java.name,
                    bundleOf(EXTRA_PICTURE_SAVED to true)
                )
                // popOut leaves the take-picture graph rather than stepping back one screen.
                navigate(
                    TicketsAccountPictureValidationFragmentDirections.popOut()
                )
            } else if (this.error) {
                // With no activity, no dialog is shown and the button keeps its spinner.
                activity?.let { fragmentActivity ->
                    dialogLayout.primaryButton.setLoading(false)
                    // Error dialog: the retry button closes the dialog and goes back
                    Horizontal3ButtonsDialogFragment.Builder(
                        title = getString(R.string.common_error),
                        description = getString(R.string.tickets_picture_validate_error_description),
                        okText = getString(R.string.tickets_btn_retry),
                        okClick = { dialog, _ ->
                            dialog.dismiss()
                            fragmentActivity.onBackPressedDispatcher.onBackPressed()
                        },
                        themeResId = R.style.Theme_Idfm
                    ).build().show(fragmentActivity.supportFragmentManager)
                }
            }
        }
    }
    //endregion

    companion object {
        /**
         * Key of the boolean set to true in the result bundle after a successful save.
         */
        const val EXTRA_PICTURE_SAVED = "extra_picture_saved"
    }
}
