/*
 * View binding for the item_line_loader layout. It holds a ConstraintLayout root and one required
 * Lottie animation view, lineItemSkeletonLoader. inflate creates and optionally attaches the
 * layout, then calls bind. bind locates the animation view by ID and fails with a named
 * NullPointerException if it is absent.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.library.design.R;

public final class ItemLineLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView lineItemSkeletonLoader;

  @NonNull
  public static ItemLineLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new ConstraintLayout here because attach is false. Attaching by hand
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_line_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  private ItemLineLoaderBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView lineItemSkeletonLoader) {
    this.root = root;
    this.lineItemSkeletonLoader = lineItemSkeletonLoader;
  }

  @NonNull
  public static ItemLineLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same ID is used by the section-header loader binding, so each binding resolves it only
      // inside its own root.
      id = R.id.line_item_skeleton_loader;
      LottieAnimationView lineItemSkeletonLoader = ViewBindings.findChildViewById(rootView, id);
      if (lineItemSkeletonLoader == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new ItemLineLoaderBinding((ConstraintLayout) rootView, lineItemSkeletonLoader);
    }
    // Only reached when the animation view is missing. The message names
    // R.id.line_item_skeleton_loader via getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
