/*
 * Wraps the marker_round_pin layout so callers get typed references to its root frame and three
 * image views. inflate builds the view tree and hands it to bind, which looks up each child by id
 * and fails fast if one is absent. The root frame doubles as iconLayout, so both fields point at
 * the same view.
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

/**
 * A view binding for marker round pin
 */
public final class MarkerRoundPinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final AppCompatImageView mask;

  @NonNull
  public final AppCompatImageView shadow;

  private MarkerRoundPinBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull FrameLayout iconLayout, @NonNull AppCompatImageView mask,
      @NonNull AppCompatImageView shadow) {
    this.root = rootView;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.mask = mask;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarkerRoundPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it; attaching is done
   * separately by addView, so a caller passing attachToParent true must give a non-null parent.
   */
  @NonNull
  public static MarkerRoundPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_round_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerRoundPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // iconLayout is the root view itself, so it is cast rather than looked up; a root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout iconLayout = (FrameLayout) rootView;

      id = R.id.mask;
      AppCompatImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new MarkerRoundPinBinding((FrameLayout) rootView, icon, iconLayout, mask, shadow);
    }
    // id still holds the failed lookup, e.g. R.id.mask when icon was found but mask was not, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
