/*
 * Wraps the marker_exit layout: a FrameLayout root, also exposed as iconLayout, holding one
 * AppCompatImageView called icon. inflate builds the tree and hands it to bind, which finds icon
 * by id. A missing icon ends in a NullPointerException naming its id, and a root of the wrong type
 * fails at the cast.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;

public final class MarkerExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout iconLayout;

  private MarkerExitBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull FrameLayout iconLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconLayout = iconLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerExitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_exit, parent, false);
    // Calling this with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerExitBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips straight to the throw after the block.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is reused as iconLayout without a lookup.
      FrameLayout iconLayout = (FrameLayout) rootView;

      return new MarkerExitBinding((FrameLayout) rootView, icon, iconLayout);
    }
    // getResourceName gives the "package:id/entry" name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
