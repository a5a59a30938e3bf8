/*
 * Binds the offer loader item layout: a ConstraintLayout root with two Lottie animation views,
 * left and right. inflate() builds the tree detached and attaches it by hand when asked. bind()
 * looks up both animations by ID and throws NullPointerException naming the first missing one.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.maas.R;

/**
 * View binding for the <code>vehicle_for_hire_item_view_loader.xml</code> layout.
 */
public final class VehicleForHireItemViewLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView vfhOfferLoaderLeft;

  @NonNull
  public final LottieAnimationView vfhOfferLoaderRight;

  private VehicleForHireItemViewLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView vfhOfferLoaderLeft,
      @NonNull LottieAnimationView vfhOfferLoaderRight) {
    this.rootView = rootView;
    this.vfhOfferLoaderLeft = vfhOfferLoaderLeft;
    this.vfhOfferLoaderRight = vfhOfferLoaderRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleForHireItemViewLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and takes no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleForHireItemViewLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the item root comes back. Otherwise inflate would return the
    // parent.
    View root = inflater.inflate(R.layout.vehicle_for_hire_item_view_loader, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleForHireItemViewLoaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the first required view that is missing.
    int id;
    // Left is checked before right, so if both are absent the message names
    // R.id.vfh_offer_loader_left and the right view is never searched.
    missingId: {
      id = R.id.vfh_offer_loader_left;
      LottieAnimationView vfhOfferLoaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (vfhOfferLoaderLeft == null) {
        break missingId;
      }

      id = R.id.vfh_offer_loader_right;
      LottieAnimationView vfhOfferLoaderRight = ViewBindings.findChildViewById(rootView, id);
      if (vfhOfferLoaderRight == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed and throws
      // ClassCastException for any other root type.
      return new VehicleForHireItemViewLoaderBinding((ConstraintLayout) rootView,
          vfhOfferLoaderLeft, vfhOfferLoaderRight);
    }
    // Turns the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
