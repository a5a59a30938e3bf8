/*
 * View binding for the item_section_header_loader layout. It exposes a ConstraintLayout root and
 * one required Lottie animation view. inflate creates the layout, optionally attaches it, and
 * delegates to bind. bind finds the animation view by ID or throws a NullPointerException naming
 * the missing ID. Apart from the layout it inflates and its class name, it matches
 * ItemLineLoaderBinding.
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

public final class ItemSectionHeaderLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView lineItemSkeletonLoader;

  @NonNull
  public static ItemSectionHeaderLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionHeaderLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the ConstraintLayout and not parent. A true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_section_header_loader, parent, false);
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

  private ItemSectionHeaderLoaderBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView lineItemSkeletonLoader) {
    this.root = root;
    this.lineItemSkeletonLoader = lineItemSkeletonLoader;
  }

  @NonNull
  public static ItemSectionHeaderLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup runs only within this rootView's hierarchy, so sharing this ID with the line
      // loader layout does not make them collide.
      id = R.id.line_item_skeleton_loader;
      LottieAnimationView lineItemSkeletonLoader = ViewBindings.findChildViewById(rootView, id);
      if (lineItemSkeletonLoader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemSectionHeaderLoaderBinding((ConstraintLayout) rootView, lineItemSkeletonLoader);
    }
    // Reached only when the animation view is missing. getResourceName turns the id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
