/*
 * Gives typed access to the toolbar layout's back image and title text, along the same
 * inflate-then-bind path as the dialog binding. inflate builds R.layout.cui_layout_toolbar, bind
 * looks up both children, and the constructor stores them with the ConstraintLayout root.
 */
package com.calvevel.calvevel_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.calvevel_common_ui.R;
import com.calvevel.calvevel_common_ui.mapping.AutoMappedImageView;

public final class CuiLayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoMappedImageView backImageview;

  @NonNull
  public final TextView titleTextview;

  private CuiLayoutToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoMappedImageView backImageview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.backImageview = backImageview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CuiLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CuiLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the view is added by hand, so the inflater
    // never attaches it itself; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.cui_layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuiLayoutToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The back image is checked before the title, so if both are absent the error names
      // back_imageview.
      id = R.id.back_imageview;
      AutoMappedImageView backImageview = ViewBindings.findChildViewById(rootView, id);
      if (backImageview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, not with
      // the missing-view error below.
      return new CuiLayoutToolbarBinding((ConstraintLayout) rootView, backImageview, titleTextview);
    }
    // Reached only through a break above; the message carries the full resource name of the first
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
