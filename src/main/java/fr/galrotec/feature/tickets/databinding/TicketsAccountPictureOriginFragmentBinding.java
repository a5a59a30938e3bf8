/*
 * Binds the tickets_account_picture_origin_fragment layout, whose ConstraintLayout root holds two
 * TextViews found by ID. inflate creates the layout and passes its root to bind, which looks up
 * the camera ID and then the gallery ID and builds the binding only if both exist; otherwise it
 * throws a NullPointerException naming the first ID that was not found.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsAccountPictureOriginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pictureOriginBtnCamera;

  @NonNull
  public final TextView pictureOriginBtnGallery;

  private TicketsAccountPictureOriginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pictureOriginBtnCamera, @NonNull TextView pictureOriginBtnGallery) {
    this.rootView = rootView;
    this.pictureOriginBtnCamera = pictureOriginBtnCamera;
    this.pictureOriginBtnGallery = pictureOriginBtnGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsAccountPictureOriginFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; attaching is a separate addView, done
   * before bind, so a failed lookup still leaves the root attached.
   */
  @NonNull
  public static TicketsAccountPictureOriginFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_account_picture_origin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsAccountPictureOriginFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    // id is set before each search, so if the camera view is absent the gallery ID is never
    // checked and the camera ID is the one reported.
    missingId: {
      id = R.id.picture_origin_btn_camera;
      TextView pictureOriginBtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (pictureOriginBtnCamera == null) {
        break missingId;
      }

      id = R.id.picture_origin_btn_gallery;
      TextView pictureOriginBtnGallery = ViewBindings.findChildViewById(rootView, id);
      if (pictureOriginBtnGallery == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though both buttons
      // were found.
      return new TicketsAccountPictureOriginFragmentBinding((ConstraintLayout) rootView,
          pictureOriginBtnCamera, pictureOriginBtnGallery);
    }
    // Reached only by a break, with id holding the failing ID, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
