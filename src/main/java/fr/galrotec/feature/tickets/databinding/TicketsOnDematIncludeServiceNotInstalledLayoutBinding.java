/*
 * Wraps the "service not installed" layout: a ConstraintLayout root holding a title and a
 * description TextView, an ImageView and a LoadableButton. The inflate overloads build the view
 * tree from the layout resource, optionally add it to a parent, and then pass it to bind. bind
 * looks up each required child by id and either returns a binding that exposes them as fields or
 * throws, naming the first child it could not find. Callers read the public fields after binding
 * and use getRoot to place the layout on screen.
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

/**
 * Holds the root view of the layout and provides direct access to its child views.
 */
public final class TicketsOnDematIncludeServiceNotInstalledLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uninstalledDescription;

  @NonNull
  public final ImageView uninstalledImage;

  @NonNull
  public final LoadableButton uninstalledInstallButton;

  @NonNull
  public final TextView uninstalledTitle;

  private TicketsOnDematIncludeServiceNotInstalledLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView uninstalledDescription,
      @NonNull ImageView uninstalledImage, @NonNull LoadableButton uninstalledInstallButton,
      @NonNull TextView uninstalledTitle) {
    this.rootView = rootView;
    this.uninstalledDescription = uninstalledDescription;
    this.uninstalledImage = uninstalledImage;
    this.uninstalledInstallButton = uninstalledInstallButton;
    this.uninstalledTitle = uninstalledTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsOnDematIncludeServiceNotInstalledLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view is inflated without parent layout
    // params and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsOnDematIncludeServiceNotInstalledLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent; attaching is then done by the explicit addView below.
    View root = inflater.inflate(R.layout.tickets_on_demat_include_service_not_installed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsOnDematIncludeServiceNotInstalledLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so that when the labelled block is left early the
    // error message can name the view that was missing.
    int id;
    // Any break jumps past the return to the throw below; reaching the return means all four
    // children were found, checked in order description, image, button, title.
    missingId: {
      id = R.id.uninstalled_description;
      TextView uninstalledDescription = ViewBindings.findChildViewById(rootView, id);
      if (uninstalledDescription == null) {
        break missingId;
      }

      id = R.id.uninstalled_image;
      ImageView uninstalledImage = ViewBindings.findChildViewById(rootView, id);
      if (uninstalledImage == null) {
        break missingId;
      }

      id = R.id.uninstalled_install_button;
      LoadableButton uninstalledInstallButton = ViewBindings.findChildViewById(rootView, id);
      if (uninstalledInstallButton == null) {
        break missingId;
      }

      id = R.id.uninstalled_title;
      TextView uninstalledTitle = ViewBindings.findChildViewById(rootView, id);
      if (uninstalledTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind throw ClassCastException.
      return new TicketsOnDematIncludeServiceNotInstalledLayoutBinding((ConstraintLayout) rootView,
          uninstalledDescription, uninstalledImage, uninstalledInstallButton, uninstalledTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if only the
    // title view is absent, the message ends with "id/uninstalled_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
