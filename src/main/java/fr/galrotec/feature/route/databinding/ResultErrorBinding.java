/*
 * Binds the result_error layout, whose root ConstraintLayout is exposed both as the root and as
 * roadmapError. The layout also holds a LoadableButton, an image, a message and a title. The
 * inflate overloads build the layout without attaching it, add it to parent only on request, and
 * pass the new root to bind. bind casts the root first and then finds the four children by id.
 * When a child is missing, the binding is not built and a NullPointerException gives the missing
 * resource's name.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class ResultErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout roadmapError;

  @NonNull
  public final LoadableButton routeErrorButton;

  @NonNull
  public final AppCompatImageView routeErrorImage;

  @NonNull
  public final AppCompatTextView routeErrorMessage;

  @NonNull
  public final AppCompatTextView routeErrorTitle;

  private ResultErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roadmapError, @NonNull LoadableButton routeErrorButton,
      @NonNull AppCompatImageView routeErrorImage, @NonNull AppCompatTextView routeErrorMessage,
      @NonNull AppCompatTextView routeErrorTitle) {
    this.rootView = rootView;
    this.roadmapError = roadmapError;
    this.routeErrorButton = routeErrorButton;
    this.routeErrorImage = routeErrorImage;
    this.routeErrorMessage = routeErrorMessage;
    this.routeErrorTitle = routeErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout's root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.result_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id is reported.
      ConstraintLayout roadmapError = (ConstraintLayout) rootView;

      // Lookups run in the order button, image, message, title. If several are absent, only the
      // first one is reported.
      id = R.id.route_error_button;
      LoadableButton routeErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (routeErrorButton == null) {
        break missingId;
      }

      id = R.id.route_error_image;
      AppCompatImageView routeErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (routeErrorImage == null) {
        break missingId;
      }

      id = R.id.route_error_message;
      AppCompatTextView routeErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (routeErrorMessage == null) {
        break missingId;
      }

      id = R.id.route_error_title;
      AppCompatTextView routeErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (routeErrorTitle == null) {
        break missingId;
      }

      return new ResultErrorBinding((ConstraintLayout) rootView, roadmapError, routeErrorButton,
          routeErrorImage, routeErrorMessage, routeErrorTitle);
    }
    // id still holds the failed lookup's id because each assignment precedes its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
