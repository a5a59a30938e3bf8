/*
 * Holds typed references to the views of the account validation screen layout, so the activity can
 * reach them without looking up IDs itself. Callers get an instance through inflate, which creates
 * the view tree and passes its root to bind, or through bind alone for a tree that is already
 * inflated. bind finds each required child by ID and fails at once if any is absent. The root must
 * be a NetworkAwareConstraintLayout, and it is exposed both through getRoot and through the
 * networkAwareLayout field.
 */
package fr.galrotec.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.account.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.UpActionBarWidget;
import fr.galrotec.library.design.ui.widget.network.NetworkAwareConstraintLayout;

public final class ActivityAccountValidationBinding implements ViewBinding {
  @NonNull
  private final NetworkAwareConstraintLayout rootView;

  @NonNull
  public final LoadableButton accountValidationFirstAction;

  @NonNull
  public final ImageView accountValidationImg;

  @NonNull
  public final LoadableButton accountValidationSecondaryAction;

  @NonNull
  public final ImageView accountValidationStatus;

  @NonNull
  public final TextView accountValidationSubtitle;

  @NonNull
  public final TextView accountValidationTitle;

  @NonNull
  public final UpActionBarWidget accountValidationUpBarLayout;

  @NonNull
  public final NetworkAwareConstraintLayout networkAwareLayout;

  @NonNull
  public final NestedScrollView pendingEmailScrollView;

  private ActivityAccountValidationBinding(@NonNull NetworkAwareConstraintLayout rootView,
      @NonNull LoadableButton accountValidationFirstAction, @NonNull ImageView accountValidationImg,
      @NonNull LoadableButton accountValidationSecondaryAction,
      @NonNull ImageView accountValidationStatus, @NonNull TextView accountValidationSubtitle,
      @NonNull TextView accountValidationTitle,
      @NonNull UpActionBarWidget accountValidationUpBarLayout,
      @NonNull NetworkAwareConstraintLayout networkAwareLayout,
      @NonNull NestedScrollView pendingEmailScrollView) {
    this.rootView = rootView;
    this.accountValidationFirstAction = accountValidationFirstAction;
    this.accountValidationImg = accountValidationImg;
    this.accountValidationSecondaryAction = accountValidationSecondaryAction;
    this.accountValidationStatus = accountValidationStatus;
    this.accountValidationSubtitle = accountValidationSubtitle;
    this.accountValidationTitle = accountValidationTitle;
    this.accountValidationUpBarLayout = accountValidationUpBarLayout;
    this.networkAwareLayout = networkAwareLayout;
    this.pendingEmailScrollView = pendingEmailScrollView;
  }

  @Override
  @NonNull
  public NetworkAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and its layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root attributes resolve against it. Attachment is
    // always false here and is done by addView below, so the binding's root is the inflated view
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_account_validation, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountValidationBinding bind(@NonNull View rootView) {
    // Each lookup sets id before it searches, so when a break leaves the block, id still names the
    // view that was missing.
    int id;
    // Any null lookup breaks out to the error path below and skips the constructor call. The
    // checks run in the order written, so only the first absent view is reported.
    missingId: {
      id = R.id.account_validation_first_action;
      // ViewBindings.findChildViewById searches the tree under rootView and returns null when no
      // view there has this ID.
      LoadableButton accountValidationFirstAction = ViewBindings.findChildViewById(rootView, id);
      if (accountValidationFirstAction == null) {
        break missingId;
      }

      id = R.id.account_validation_img;
      ImageView accountValidationImg = ViewBindings.findChildViewById(rootView, id);
      if (accountValidationImg == null) {
        break missingId;
      }

      id = R.id.account_validation_secondary_action;
      LoadableButton accountValidationSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (accountValidationSecondaryAction == null) {
        break missingId;
      }

      id = R.id.account_validation_status;
      ImageView accountValidationStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountValidationStatus == null) {
        break missingId;
      }

      id = R.id.account_validation_subtitle;
      TextView accountValidationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountValidationSubtitle == null) {
        break missingId;
      }

      id = R.id.account_validation_title;
      TextView accountValidationTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountValidationTitle == null) {
        break missingId;
      }

      id = R.id.account_validation_up_bar_layout;
      UpActionBarWidget accountValidationUpBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountValidationUpBarLayout == null) {
        break missingId;
      }

      // The root itself fills this slot instead of a looked-up child. The cast throws
      // ClassCastException if the inflated root has any other type.
      NetworkAwareConstraintLayout networkAwareLayout = (NetworkAwareConstraintLayout) rootView;

      id = R.id.pending_email_scroll_view;
      NestedScrollView pendingEmailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pendingEmailScrollView == null) {
        break missingId;
      }

      return new ActivityAccountValidationBinding((NetworkAwareConstraintLayout) rootView,
          accountValidationFirstAction, accountValidationImg, accountValidationSecondaryAction,
          accountValidationStatus, accountValidationSubtitle, accountValidationTitle,
          accountValidationUpBarLayout, networkAwareLayout, pendingEmailScrollView);
    }
    // The local String can share the label's name because Java keeps labels and variables apart.
    // getResourceName turns the numeric ID into its resource name for the message, so a missing
    // title reports the name of R.id.account_validation_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
