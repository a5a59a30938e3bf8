/*
 * Holds typed references to the nine views of the action bar layout, which inflate adds straight
 * into a caller-supplied parent instead of returning a new root. inflate attaches the layout to
 * the parent and then hands that same parent to bind, so getRoot yields the caller's container.
 * bind looks each view up by id in a fixed order and either builds the immutable binding with all
 * of them or throws for the first one absent, so no partial binding is ever returned.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.transit.R;

public final class TransitWidgetActionBarBinding implements ViewBinding {
  /**
   * The view bind searched; when created through inflate this is the parent passed in, not a view
   * created for this binding.
   */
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
  public final Barrier actionbarTitleEndBarrier;

  @NonNull
  public final Space actionbarTitleSpaceEnd;

  @NonNull
  public final Space actionbarTitleSpaceStart;

  @NonNull
  public final CheckBox transitAppBarFavorite;

  /**
   * Private, so the only way to get an instance is bind, which passes every view only after
   * checking it is non-null.
   */
  private TransitWidgetActionBarBinding(@NonNull View rootView,
      @NonNull AppCompatTextView actionbarBtnAction, @NonNull AppCompatImageView actionbarBtnBack,
      @NonNull Guideline actionbarGuideline, @NonNull ProgressBar actionbarLoader,
      @NonNull AppCompatTextView actionbarTitle, @NonNull Barrier actionbarTitleEndBarrier,
      @NonNull Space actionbarTitleSpaceEnd, @NonNull Space actionbarTitleSpaceStart,
      @NonNull CheckBox transitAppBarFavorite) {
    this.rootView = rootView;
    this.actionbarBtnAction = actionbarBtnAction;
    this.actionbarBtnBack = actionbarBtnBack;
    this.actionbarGuideline = actionbarGuideline;
    this.actionbarLoader = actionbarLoader;
    this.actionbarTitle = actionbarTitle;
    this.actionbarTitleEndBarrier = actionbarTitleEndBarrier;
    this.actionbarTitleSpaceEnd = actionbarTitleSpaceEnd;
    this.actionbarTitleSpaceStart = actionbarTitleSpaceStart;
    this.transitAppBarFavorite = transitAppBarFavorite;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitWidgetActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // message "parent" before any inflation; the layout is attached into it and bind searches the
    // parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so its return value is not
    // needed; the lookups that follow run against parent.
    inflater.inflate(R.layout.transit_widget_action_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static TransitWidgetActionBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out, id
    // still names that view. For example, if the action and back views exist but the guideline
    // does not, id is R.id.actionbar_guideline and the error names it, even if later views are
    // also missing.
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

      id = R.id.actionbar_title_end_barrier;
      Barrier actionbarTitleEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleEndBarrier == null) {
        break missingId;
      }

      id = R.id.actionbar_title_space_end;
      Space actionbarTitleSpaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleSpaceEnd == null) {
        break missingId;
      }

      id = R.id.actionbar_title_space_start;
      Space actionbarTitleSpaceStart = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleSpaceStart == null) {
        break missingId;
      }

      id = R.id.transit_app_bar_favorite;
      CheckBox transitAppBarFavorite = ViewBindings.findChildViewById(rootView, id);
      if (transitAppBarFavorite == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new TransitWidgetActionBarBinding(rootView, actionbarBtnAction, actionbarBtnBack,
          actionbarGuideline, actionbarLoader, actionbarTitle, actionbarTitleEndBarrier,
          actionbarTitleSpaceEnd, actionbarTitleSpaceStart, transitAppBarFavorite);
    }
    // Turns the numeric id into its full resource name for a readable message;
    // Resources.getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
