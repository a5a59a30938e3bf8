/*
 * Binds the result_editorial layout, whose root is a ConstraintLayout, exposing a body TextView, a
 * close ImageView and the root itself. Both inflate overloads inflate the layout unattached,
 * optionally add it to the given parent, and then call bind on the new root. bind finds the two
 * children by id in order and throws a NullPointerException naming the first one that is missing.
 */
package fr.galrotec.feature.route.databinding;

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

import fr.galrotec.feature.route.R;

public final class ResultEditorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView routeEditorialBodyTxt;

  @NonNull
  public final ImageView routeEditorialClose;

  /**
   * Not a separate child. This is the same ConstraintLayout object as rootView, obtained by
   * casting the root.
   */
  @NonNull
  public final ConstraintLayout routeEditorialLayout;

  private ResultEditorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView routeEditorialBodyTxt, @NonNull ImageView routeEditorialClose,
      @NonNull ConstraintLayout routeEditorialLayout) {
    this.rootView = rootView;
    this.routeEditorialBodyTxt = routeEditorialBodyTxt;
    this.routeEditorialClose = routeEditorialClose;
    this.routeEditorialLayout = routeEditorialLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultEditorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from a container are not applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultEditorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the layout's own root is returned. Attaching is
    // done by addView instead, and when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.result_editorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultEditorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.route_editorial_body_txt;
      TextView routeEditorialBodyTxt = ViewBindings.findChildViewById(rootView, id);
      if (routeEditorialBodyTxt == null) {
        break missingId;
      }

      id = R.id.route_editorial_close;
      ImageView routeEditorialClose = ViewBindings.findChildViewById(rootView, id);
      if (routeEditorialClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a ConstraintLayout. This
      // happens only after both child lookups have succeeded.
      ConstraintLayout routeEditorialLayout = (ConstraintLayout) rootView;

      return new ResultEditorialBinding((ConstraintLayout) rootView, routeEditorialBodyTxt,
          routeEditorialClose, routeEditorialLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
