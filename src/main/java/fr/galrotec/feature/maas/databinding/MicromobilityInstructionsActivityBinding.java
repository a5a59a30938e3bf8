/*
 * Gives typed access to the close button and the slideshow of the instructions screen, whose root
 * is a ConstraintLayout. Both inflate overloads end in bind. bind finds the two children by id and
 * fails with the missing view's resource name if either is absent.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.slideshow.ui.SlideshowLayout;

public final class MicromobilityInstructionsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView micromobilityInstructionsClose;

  @NonNull
  public final SlideshowLayout micromobilityInstructionsSlideshowLayout;

  private MicromobilityInstructionsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView micromobilityInstructionsClose,
      @NonNull SlideshowLayout micromobilityInstructionsSlideshowLayout) {
    this.rootView = rootView;
    this.micromobilityInstructionsClose = micromobilityInstructionsClose;
    this.micromobilityInstructionsSlideshowLayout = micromobilityInstructionsSlideshowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityInstructionsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityInstructionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters and is not attached here. Attaching is
    // done once, explicitly, below. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.micromobility_instructions_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityInstructionsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The close button is looked up first, so it is the view named when both views are missing.
      id = R.id.micromobility_instructions_close;
      ImageView micromobilityInstructionsClose = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInstructionsClose == null) {
        break missingId;
      }

      id = R.id.micromobility_instructions_slideshow_layout;
      SlideshowLayout micromobilityInstructionsSlideshowLayout = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInstructionsSlideshowLayout == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root type fails with
      // ClassCastException, and only after both lookups have succeeded.
      return new MicromobilityInstructionsActivityBinding((ConstraintLayout) rootView,
          micromobilityInstructionsClose, micromobilityInstructionsSlideshowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
