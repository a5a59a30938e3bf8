/*
 * Wraps the progress_indicator_infinite layout, whose root must be a ConstraintLayout holding an
 * ImageView with id indicator, in a holder that exposes both views. Both inflate overloads create
 * the view without attaching it, optionally add it to the parent, then pass it to bind, which
 * finds the child and builds the holder.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class ProgressIndicatorInfiniteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  private ProgressIndicatorInfiniteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressIndicatorInfiniteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressIndicatorInfiniteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the new root rather than the
    // parent, so it can be bound; it is added by hand below, so passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.progress_indicator_infinite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressIndicatorInfiniteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends a failed lookup to one shared error path, and id is declared
    // outside it so the message can name the missing view's resource.
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ProgressIndicatorInfiniteBinding((ConstraintLayout) rootView, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
