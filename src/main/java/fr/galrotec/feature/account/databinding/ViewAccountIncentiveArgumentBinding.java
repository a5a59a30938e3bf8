/*
 * Binds the two children of a small incentive-argument layout, an image and a label, under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind, and bind can also
 * wrap a view inflated elsewhere. bind checks the image first, then the label, and throws naming
 * whichever id is missing first, so a returned binding always has both references set.
 */
package fr.galrotec.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.account.R;

public final class ViewAccountIncentiveArgumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountIncentiveArgumentImg;

  @NonNull
  public final TextView accountIncentiveArgumentLabel;

  private ViewAccountIncentiveArgumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountIncentiveArgumentImg,
      @NonNull TextView accountIncentiveArgumentLabel) {
    this.rootView = rootView;
    this.accountIncentiveArgumentImg = accountIncentiveArgumentImg;
    this.accountIncentiveArgumentLabel = accountIncentiveArgumentLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountIncentiveArgumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountIncentiveArgumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the call returns this layout's root, not the parent; the
    // parent only supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_account_incentive_argument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountIncentiveArgumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If only the label is missing, the image lookup succeeds, id is then set to
    // R.id.account_incentive_argument_label, and the thrown message names that id.
    missingId: {
      id = R.id.account_incentive_argument_img;
      ImageView accountIncentiveArgumentImg = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveArgumentImg == null) {
        break missingId;
      }

      id = R.id.account_incentive_argument_label;
      TextView accountIncentiveArgumentLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveArgumentLabel == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root class fails this cast.
      return new ViewAccountIncentiveArgumentBinding((ConstraintLayout) rootView,
          accountIncentiveArgumentImg, accountIncentiveArgumentLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
