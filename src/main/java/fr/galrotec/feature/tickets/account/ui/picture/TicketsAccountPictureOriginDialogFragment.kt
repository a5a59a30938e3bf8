/*
 * Shows a dialog where the user picks camera or gallery as the picture source, then returns that
 * choice to the caller as a fragment result and navigates up. The view binding is inflated on
 * first use and served as the root from onCreateView, and the click handlers are attached in
 * onViewCreated. The camera button is hidden when no activity can capture an image, so only the
 * gallery choice can then be sent. Both choices send a bundle under the same key and differ only
 * in its integer value.
 */
package fr.galrotec.feature.tickets.account.ui.picture

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.databinding.TicketsAccountPictureOriginFragmentBinding
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

@AndroidEntryPoint
class TicketsAccountPictureOriginDialogFragment : HiltPictureDialogFragmentBase() {

  /**
   * Tied to the fragment instance rather than its view, so a recreated view gets the same binding
   * back; no locking is used.
   */
  private val binding: TicketsAccountPictureOriginFragmentBinding
    by lazy(LazyThreadSafetyMode.NONE) {
      TicketsAccountPictureOriginFragmentBinding.inflate(layoutInflater)
    }

  private fun popWithCameraFlow(view: View) {
    val resultBundle: Bundle = bundleOf(
      EXTRA_KEY_PICTURE_FLOW to EXTRA_VALUE_PICTURE_FLOW_CAMERA,
    )
    // The request key is this class's name, so the listener must register under that exact key.
    // The result is set before popping, so it is there when the caller resumes.
    setFragmentResult(TicketsAccountPictureOriginDialogFragment::class.java.name, resultBundle)
    findNavController().navigateUp()
  }

  private fun popWithGalleryFlow(view: View) {
    val resultBundle: Bundle = bundleOf(
      EXTRA_KEY_PICTURE_FLOW to EXTRA_VALUE_PICTURE_FLOW_GALLERY,
    )
    setFragmentResult(TicketsAccountPictureOriginDialogFragment::class.java.name, resultBundle)
    findNavController().navigateUp()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Hide the camera option when no app can capture an image.
    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    if (cameraIntent.resolveActivity(requireContext().packageManager) == null) {
      binding.pictureOriginBtnCamera.visibility = View.GONE
    } else {
      binding.pictureOriginBtnCamera.setDebouncedOnClickListener {
        popWithCameraFlow(it)
      }
    }
    binding.pictureOriginBtnGallery.setDebouncedOnClickListener {
      popWithGalleryFlow(it)
    }
  }

  companion object {
    const val EXTRA_KEY_PICTURE_FLOW: String = "extra_picture_flow"
    /**
     * Listeners read the chosen flow as an Int under EXTRA_KEY_PICTURE_FLOW: 1 means camera, 2
     * means gallery.
     */
    const val EXTRA_VALUE_PICTURE_FLOW_CAMERA: Int = 1
    const val EXTRA_VALUE_PICTURE_FLOW_GALLERY: Int = 2
  }
}
