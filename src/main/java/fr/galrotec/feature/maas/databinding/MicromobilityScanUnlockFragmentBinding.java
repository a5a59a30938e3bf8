/*
 * Binds the scan-to-unlock layout. Its ConstraintLayout root holds a camera preview with a barcode
 * reticle overlay, a flash button, a manual unlock text button, an action bar, images and a
 * progress loader. inflate builds the view tree and always ends in bind. bind resolves the eight
 * looked-up children by ID one after another and fails on the first absent one, naming its
 * resource. The root itself fills micromobilityScanRootLayout, so that field and getRoot() return
 * the same object.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.camera.CameraSourcePreview;
import fr.galrotec.library.camera.barcodedetection.BarcodeReticleBox;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MicromobilityScanUnlockFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view declared under this ID must be a TextView or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView micromobilityManualUnlockButton;

  @NonNull
  public final ActionBarWidget micromobilityScanActionBar;

  @NonNull
  public final CameraSourcePreview micromobilityScanCameraPreview;

  @NonNull
  public final BarcodeReticleBox micromobilityScanCameraPreviewGraphicOverlay;

  @NonNull
  public final ImageView micromobilityScanFlashButton;

  @NonNull
  public final ImageView micromobilityScanImg;

  @NonNull
  public final ImageView micromobilityScanReticle;

  /**
   * Not looked up by ID: bind sets it to the root view cast to ConstraintLayout, so it is the same
   * instance as getRoot().
   */
  @NonNull
  public final ConstraintLayout micromobilityScanRootLayout;

  @NonNull
  public final ProgressBar micromobilityScanUnlockLoader;

  /**
   * Takes the root and one view for every public field, in the same order as the call in bind.
   * Several parameters share the ImageView type, so swapping two of them would still compile but
   * would wire the wrong views.
   */
  private MicromobilityScanUnlockFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView micromobilityManualUnlockButton,
      @NonNull ActionBarWidget micromobilityScanActionBar,
      @NonNull CameraSourcePreview micromobilityScanCameraPreview,
      @NonNull BarcodeReticleBox micromobilityScanCameraPreviewGraphicOverlay,
      @NonNull ImageView micromobilityScanFlashButton, @NonNull ImageView micromobilityScanImg,
      @NonNull ImageView micromobilityScanReticle,
      @NonNull ConstraintLayout micromobilityScanRootLayout,
      @NonNull ProgressBar micromobilityScanUnlockLoader) {
    this.rootView = rootView;
    this.micromobilityManualUnlockButton = micromobilityManualUnlockButton;
    this.micromobilityScanActionBar = micromobilityScanActionBar;
    this.micromobilityScanCameraPreview = micromobilityScanCameraPreview;
    this.micromobilityScanCameraPreviewGraphicOverlay = micromobilityScanCameraPreviewGraphicOverlay;
    this.micromobilityScanFlashButton = micromobilityScanFlashButton;
    this.micromobilityScanImg = micromobilityScanImg;
    this.micromobilityScanReticle = micromobilityScanReticle;
    this.micromobilityScanRootLayout = micromobilityScanRootLayout;
    this.micromobilityScanUnlockLoader = micromobilityScanUnlockLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityScanUnlockFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityScanUnlockFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used only to resolve layout params. Attaching happens below, which needs a
    // non-null parent whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.micromobility_scan_unlock_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityScanUnlockFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.micromobility_manual_unlock_button;
      TextView micromobilityManualUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockButton == null) {
        break missingId;
      }

      id = R.id.micromobility_scan_action_bar;
      ActionBarWidget micromobilityScanActionBar = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityScanActionBar == null) {
        break missingId;
      }

      id = R.id.micromobility_scan_camera_preview;
      CameraSourcePreview micromobilityScanCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityScanCameraPreview == null) {
        break missingId;
      }

      // The overlay is looked up separately from the preview, and the view must be a
      // BarcodeReticleBox for the typed assignment to hold.
      id = R.id.micromobility_scan_camera_preview_graphic_overlay;
      BarcodeReticleBox micromobilityScanCameraPreviewGraphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityScanCameraPreviewGraphicOverlay == null) {
        break missingId;
      }

      id = R.id.micromobility_scan_flash_button;
      ImageView micromobilityScanFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityScanFlashButton == null) {
        break missingId;
      }

      id = R.id.micromobility_scan_img;
      ImageView micromobilityScanImg = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityScanImg == null) {
        break missingId;
      }

      id = R.id.micromobility_scan_reticle;
      ImageView micromobilityScanReticle = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityScanReticle == null) {
        break missingId;
      }

      // Sits between the reticle and loader checks with no lookup, so it can never be the reported
      // missing ID. A wrong root type fails here with ClassCastException instead.
      ConstraintLayout micromobilityScanRootLayout = (ConstraintLayout) rootView;

      id = R.id.micromobility_scan_unlock_loader;
      ProgressBar micromobilityScanUnlockLoader = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityScanUnlockLoader == null) {
        break missingId;
      }

      return new MicromobilityScanUnlockFragmentBinding((ConstraintLayout) rootView,
          micromobilityManualUnlockButton, micromobilityScanActionBar,
          micromobilityScanCameraPreview, micromobilityScanCameraPreviewGraphicOverlay,
          micromobilityScanFlashButton, micromobilityScanImg, micromobilityScanReticle,
          micromobilityScanRootLayout, micromobilityScanUnlockLoader);
    }
    // For example, if the camera preview is found but the overlay is not, id was last set to
    // micromobility_scan_camera_preview_graphic_overlay, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
