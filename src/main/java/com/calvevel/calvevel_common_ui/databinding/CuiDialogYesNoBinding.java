/*
 * Wraps the yes/no dialog layout so callers reach its title, description and two buttons as typed
 * fields instead of looking each up by ID. Either inflate overload builds the view tree from
 * R.layout.cui_dialog_yes_no and hands it to bind, which finds every child view and fails fast if
 * one is absent. Only then does the private constructor build the holder. Its fields never change
 * and point into the same tree that getRoot returns.
 */
package com.calvevel.calvevel_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.calvevel_common_ui.R;

public final class CuiDialogYesNoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogYesNoDescription;

  @NonNull
  public final Button dialogYesNoNegativeButton;

  @NonNull
  public final Button dialogYesNoPositiveButton;

  @NonNull
  public final TextView dialogYesNoTitle;

  private CuiDialogYesNoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogYesNoDescription, @NonNull Button dialogYesNoNegativeButton,
      @NonNull Button dialogYesNoPositiveButton, @NonNull TextView dialogYesNoTitle) {
    this.rootView = rootView;
    this.dialogYesNoDescription = dialogYesNoDescription;
    this.dialogYesNoNegativeButton = dialogYesNoNegativeButton;
    this.dialogYesNoPositiveButton = dialogYesNoPositiveButton;
    this.dialogYesNoTitle = dialogYesNoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CuiDialogYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CuiDialogYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params to the root.
    // Attaching is then done by hand, so the parent is only changed when asked, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.cui_dialog_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuiDialogYesNoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID before its lookup. A break therefore leaves id holding the first
    // missing view, checked in the order description, negative button, positive button, title.
    missingId: {
      id = R.id.dialog_yes_no_description;
      TextView dialogYesNoDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesNoDescription == null) {
        break missingId;
      }

      id = R.id.dialog_yes_no_negative_button;
      Button dialogYesNoNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesNoNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_yes_no_positive_button;
      Button dialogYesNoPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesNoPositiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_yes_no_title;
      TextView dialogYesNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesNoTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CuiDialogYesNoBinding((FrameLayout) rootView, dialogYesNoDescription,
          dialogYesNoNegativeButton, dialogYesNoPositiveButton, dialogYesNoTitle);
    }
    // getResourceName turns the int ID into its full resource name, so the message shows which
    // view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
