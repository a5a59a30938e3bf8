/*
 * Binds the action bar layout to typed fields. bind looks up six child views by id under a given
 * root, and inflate first adds the layout to a parent and then binds that parent. The private
 * constructor only sets final fields, so a holder exists only when every view was found, and
 * callers reach the views through these fields once either factory method returns.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class WidgetActionBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView actionbarBtnAction;

  @NonNull
  public final AppCompatImageView actionbarBtnBack;

  @NonNull
  public final Guideline actionbarGuideline;

  @NonNull
  public final ProgressBar actionbarLoader;

  @NonNull
  public final AppCompatTextView actionbarTitle;

  @NonNull
  public final Barrier actionbarTitleBarrier;

  /**
   * Private, so instances come only from bind, and each argument has already been checked for null
   * there.
   */
  private WidgetActionBarBinding(@NonNull View rootView,
      @NonNull AppCompatTextView actionbarBtnAction, @NonNull AppCompatImageView actionbarBtnBack,
      @NonNull Guideline actionbarGuideline, @NonNull ProgressBar actionbarLoader,
      @NonNull AppCompatTextView actionbarTitle, @NonNull Barrier actionbarTitleBarrier) {
    this.rootView = rootView;
    this.actionbarBtnAction = actionbarBtnAction;
    this.actionbarBtnBack = actionbarBtnBack;
    this.actionbarGuideline = actionbarGuideline;
    this.actionbarLoader = actionbarLoader;
    this.actionbarTitle = actionbarTitle;
    this.actionbarTitleBarrier = actionbarTitleBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActionBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, so when several views are missing the exception names the
    // earliest one. For example, with the back button and the title both absent, id stops at
    // actionbar_btn_back and the message names that resource.
    missingId: {
      id = R.id.actionbar_btn_action;
      AppCompatTextView actionbarBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBtnAction == null) {
        break missingId;
      }

      id = R.id.actionbar_btn_back;
      AppCompatImageView actionbarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBtnBack == null) {
        break missingId;
      }

      id = R.id.actionbar_guideline;
      Guideline actionbarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGuideline == null) {
        break missingId;
      }

      id = R.id.actionbar_loader;
      ProgressBar actionbarLoader = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLoader == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      AppCompatTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_title_barrier;
      Barrier actionbarTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleBarrier == null) {
        break missingId;
      }

      // This line is reached only after all six lookups returned a view; the root given to bind
      // becomes the result of getRoot.
      return new WidgetActionBarBinding(rootView, actionbarBtnAction, actionbarBtnBack,
          actionbarGuideline, actionbarLoader, actionbarTitle, actionbarTitleBarrier);
    }
    // getResourceName turns the numeric id back into its package:type/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // @NonNull is not enforced at run time, so this check fails fast, with the parameter name in
    // the message, before anything is inflated.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to root. Binding root rather than a returned
    // view makes the parent itself the binding's root, so getRoot gives back the ViewGroup passed
    // in.
    inflater.inflate(R.layout.widget_action_bar, root);
    return WidgetActionBarBinding.bind(root);
  }
}
