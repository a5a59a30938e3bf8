/*
 * Gives typed access to the views of the dialog_3_buttons_horizontal layout: title, description,
 * scroll view, custom-content frame, close button and three loadable buttons. Both inflate
 * overloads inflate the layout, may add it to a parent, and pass the root to bind. bind looks up
 * each required child by id in a fixed order. It either returns a binding with every field set or
 * throws, naming the first id it could not find. The root view must be an
 * InterceptableConstraintLayout, and it serves as both rootView and dialogRoot.
 */
package fr.galrotec.library.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.core.android.R;
import fr.galrotec.library.design.ui.widget.InterceptableConstraintLayout;
import fr.galrotec.library.design.ui.widget.LoadableButton;

/**
 * Only bind calls the constructor, and only after every lookup has succeeded, so no public field
 * of an existing binding is null.
 */
public final class Dialog3ButtonsHorizontalBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. It is the same object as dialogRoot.
   */
  @NonNull
  private final InterceptableConstraintLayout rootView;

  @NonNull
  public final Space dialogBtnSpace;

  @NonNull
  public final Barrier dialogBtnTopBarrier;

  @NonNull
  public final LoadableButton dialogCancelBtn;

  @NonNull
  public final ImageButton dialogCloseBtn;

  @NonNull
  public final FrameLayout dialogCustomView;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final LoadableButton dialogNoBtn;

  @NonNull
  public final LoadableButton dialogOkBtn;

  /**
   * Same object as rootView. bind obtains it by casting the root, not by searching for a child.
   */
  @NonNull
  public final InterceptableConstraintLayout dialogRoot;

  @NonNull
  public final ScrollView dialogScrollView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Stores the arguments as given. Checking them is left to bind, the only caller.
   */
  private Dialog3ButtonsHorizontalBinding(@NonNull InterceptableConstraintLayout rootView,
      @NonNull Space dialogBtnSpace, @NonNull Barrier dialogBtnTopBarrier,
      @NonNull LoadableButton dialogCancelBtn, @NonNull ImageButton dialogCloseBtn,
      @NonNull FrameLayout dialogCustomView, @NonNull TextView dialogDescription,
      @NonNull LoadableButton dialogNoBtn, @NonNull LoadableButton dialogOkBtn,
      @NonNull InterceptableConstraintLayout dialogRoot, @NonNull ScrollView dialogScrollView,
      @NonNull TextView dialogTitle, @NonNull Guideline guidelineTop) {
    this.rootView = rootView;
    this.dialogBtnSpace = dialogBtnSpace;
    this.dialogBtnTopBarrier = dialogBtnTopBarrier;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogCustomView = dialogCustomView;
    this.dialogDescription = dialogDescription;
    this.dialogNoBtn = dialogNoBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.dialogRoot = dialogRoot;
    this.dialogScrollView = dialogScrollView;
    this.dialogTitle = dialogTitle;
    this.guidelineTop = guidelineTop;
  }

  @Override
  @NonNull
  public InterceptableConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a hierarchy that is not attached to anything, so the caller must add getRoot() to a
   * window or container.
   */
  @NonNull
  public static Dialog3ButtonsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog3ButtonsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's own root rather than the parent.
    // The parent still lets the inflater build layout params for that root. When attachToParent is
    // true, the root is added afterwards with addView, so a non-null parent is required in that
    // case.
    View root = inflater.inflate(R.layout.dialog_3_buttons_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. Each child is found with
   * ViewBindings.findChildViewById, which searches below rootView for the given id.
   */
  @NonNull
  public static Dialog3ButtonsHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before it searches, so a break leaves that id ready for the error
    // message. Example: if dialog_cancel_btn is absent, the space and barrier lookups succeed, id
    // holds R.id.dialog_cancel_btn, and the later views are never searched.
    missingId: {
      id = R.id.dialog_btn_space;
      Space dialogBtnSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnSpace == null) {
        break missingId;
      }

      id = R.id.dialog_btn_top_barrier;
      Barrier dialogBtnTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnTopBarrier == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      LoadableButton dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_close_btn;
      ImageButton dialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_custom_view;
      FrameLayout dialogCustomView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomView == null) {
        break missingId;
      }

      id = R.id.dialog_description;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialog_no_btn;
      LoadableButton dialogNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoBtn == null) {
        break missingId;
      }

      id = R.id.dialog_ok_btn;
      LoadableButton dialogOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogOkBtn == null) {
        break missingId;
      }

      // A root of any other type fails here with a ClassCastException, not with the missing-view
      // error.
      InterceptableConstraintLayout dialogRoot = (InterceptableConstraintLayout) rootView;

      id = R.id.dialog_scroll_view;
      ScrollView dialogScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dialogScrollView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new Dialog3ButtonsHorizontalBinding((InterceptableConstraintLayout) rootView,
          dialogBtnSpace, dialogBtnTopBarrier, dialogCancelBtn, dialogCloseBtn, dialogCustomView,
          dialogDescription, dialogNoBtn, dialogOkBtn, dialogRoot, dialogScrollView, dialogTitle,
          guidelineTop);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child fails immediately, not later when the caller uses the
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
