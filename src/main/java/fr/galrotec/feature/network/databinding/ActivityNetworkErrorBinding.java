/*
 * Binds the network error screen's layout to typed view fields. inflate builds the view tree, and
 * bind looks up every required child by ID and stores each one in a final field. The root view
 * doubles as the error layout. A binding is only returned once every lookup succeeds; otherwise
 * bind throws and names the ID that was missing.
 */
package fr.galrotec.feature.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.network.R;
import fr.galrotec.library.design.ui.widget.NetworkAwareView;

public final class ActivityNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View greySeparator;

  @NonNull
  public final NetworkAwareView networkAwareLayout;

  @NonNull
  public final Button networkErrorBtn;

  @NonNull
  public final ImageView networkErrorImg;

  /**
   * This is the same object as the root view; it is taken from the root directly rather than
   * looked up.
   */
  @NonNull
  public final ConstraintLayout networkErrorLayout;

  @NonNull
  public final TextView networkErrorText;

  @NonNull
  public final TextView networkErrorTitle;

  @NonNull
  public final View statusBar;

  private ActivityNetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View greySeparator, @NonNull NetworkAwareView networkAwareLayout,
      @NonNull Button networkErrorBtn, @NonNull ImageView networkErrorImg,
      @NonNull ConstraintLayout networkErrorLayout, @NonNull TextView networkErrorText,
      @NonNull TextView networkErrorTitle, @NonNull View statusBar) {
    this.rootView = rootView;
    this.greySeparator = greySeparator;
    this.networkAwareLayout = networkAwareLayout;
    this.networkErrorBtn = networkErrorBtn;
    this.networkErrorImg = networkErrorImg;
    this.networkErrorLayout = networkErrorLayout;
    this.networkErrorText = networkErrorText;
    this.networkErrorTitle = networkErrorTitle;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root itself, which bind
    // casts to ConstraintLayout. Attaching happens afterwards by hand, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkErrorBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, skipping
    // construction.
    missingId: {
      id = R.id.grey_separator;
      View greySeparator = ViewBindings.findChildViewById(rootView, id);
      if (greySeparator == null) {
        break missingId;
      }

      id = R.id.network_aware_layout;
      NetworkAwareView networkAwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkAwareLayout == null) {
        break missingId;
      }

      id = R.id.network_error_btn;
      Button networkErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorBtn == null) {
        break missingId;
      }

      id = R.id.network_error_img;
      ImageView networkErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorImg == null) {
        break missingId;
      }

      // The root is used directly as network_error_layout; a root that is not a ConstraintLayout
      // fails this cast with a ClassCastException.
      ConstraintLayout networkErrorLayout = (ConstraintLayout) rootView;

      id = R.id.network_error_text;
      TextView networkErrorText = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorText == null) {
        break missingId;
      }

      id = R.id.network_error_title;
      TextView networkErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorTitle == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityNetworkErrorBinding((ConstraintLayout) rootView, greySeparator,
          networkAwareLayout, networkErrorBtn, networkErrorImg, networkErrorLayout,
          networkErrorText, networkErrorTitle, statusBar);
    }
    // For example, if status_bar is absent, id still equals R.id.status_bar and the message
    // carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
