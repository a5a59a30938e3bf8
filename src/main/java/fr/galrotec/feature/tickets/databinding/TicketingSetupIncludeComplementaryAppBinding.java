/*
 * Binds a reusable block describing a companion app (a logo, a title, a description and a
 * LoadableButton) to typed fields. inflate builds it from its own layout resource, and bind pulls
 * the four children out by id. bind returns an instance only when all four are present, and
 * otherwise throws a NullPointerException with the missing id's name.
 */
package fr.galrotec.feature.tickets.databinding;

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

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class TicketingSetupIncludeComplementaryAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableButton appButton;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appTitle;

  private TicketingSetupIncludeComplementaryAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableButton appButton, @NonNull TextView appDescription,
      @NonNull ImageView appLogo, @NonNull TextView appTitle) {
    this.rootView = rootView;
    this.appButton = appButton;
    this.appDescription = appDescription;
    this.appLogo = appLogo;
    this.appTitle = appTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingSetupIncludeComplementaryAppBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent to attach to, passing false keeps this overload from reaching parent.addView
    // with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingSetupIncludeComplementaryAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that bind
    // always receives the freshly inflated root, whether or not it was added.
    View root = inflater.inflate(R.layout.ticketing_setup_include_complementary_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingSetupIncludeComplementaryAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, description, logo, title. If the logo and title are both absent, the
    // error names app_logo, the first failure.
    missingId: {
      id = R.id.app_button;
      LoadableButton appButton = ViewBindings.findChildViewById(rootView, id);
      if (appButton == null) {
        break missingId;
      }

      id = R.id.app_description;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      // The root has no id field of its own; it is reachable only through getRoot. The cast
      // requires it to be a ConstraintLayout.
      return new TicketingSetupIncludeComplementaryAppBinding((ConstraintLayout) rootView, appButton,
          appDescription, appLogo, appTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
