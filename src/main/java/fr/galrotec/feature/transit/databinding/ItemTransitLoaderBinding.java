/*
 * Binds the item loader layout, a FrameLayout root that holds one LottieAnimationView found by ID.
 * inflate builds the view tree detached, optionally adds it to the parent, then calls bind. bind
 * looks up the child and fails with a NullPointerException naming the resource if it is absent.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.transit.R;

public final class ItemTransitLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LottieAnimationView transitItemSkeleton;

  private ItemTransitLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView transitItemSkeleton) {
    this.root = rootView;
    this.transitItemSkeleton = transitItemSkeleton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTransitLoaderBinding bind(@NonNull View rootView) {
    // The last looked-up ID is reported when a required view is missing.
    int id;
    // In this labeled block, a failed lookup breaks out to the error path below, and success
    // returns from inside. The throw is therefore reached only when a view is missing.
    missingId: {
      id = R.id.transit_item_skeleton;
      LottieAnimationView transitItemSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (transitItemSkeleton == null) {
        break missingId;
      }

      return new ItemTransitLoaderBinding((FrameLayout) rootView, transitItemSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTransitLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransitLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. When attachToParent is
    // true the view is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transit_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
