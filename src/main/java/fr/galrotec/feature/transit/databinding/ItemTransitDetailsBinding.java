/*
 * Wraps an inflated view whose root is itself a ComposeView, and exposes that one view both as the
 * binding root and as transitDetails. The inflate methods build the item layout and hand the
 * result to bind, which only checks for null and casts.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.transit.R;

public final class ItemTransitDetailsBinding implements ViewBinding {
  @NonNull
  private final ComposeView root;

  /**
   * This is the same object as root, because bind passes the one cast view for both.
   */
  @NonNull
  public final ComposeView transitDetails;

  private ItemTransitDetailsBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView transitDetails) {
    this.root = rootView;
    this.transitDetails = transitDetails;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return root;
  }

  @NonNull
  public static ItemTransitDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout's top view is not a ComposeView. No child
    // lookup by ID is done.
    ComposeView transitDetails = (ComposeView) rootView;

    return new ItemTransitDetailsBinding((ComposeView) rootView, transitDetails);
  }

  @NonNull
  public static ItemTransitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
