/*
 * Gives typed, non-null fields for the views of the fragment_around_me_search layout. inflate
 * reads the layout and passes its root to bind, which looks up each required child in order. It
 * throws a NullPointerException naming the first id it cannot find. The root must be a
 * ConstraintLayout, and it serves both as getRoot's value and as aroundmeSearchContentLayout.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import fr.galrotec.feature.aroundme.R;

public final class FragmentAroundMeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space aroundmeSearchAppBar;

  @NonNull
  public final ImageView aroundmeSearchBtnBack;

  /**
   * This field holds the root itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout aroundmeSearchContentLayout;

  @NonNull
  public final TextInputEditText aroundmeSearchField;

  @NonNull
  public final ConstraintLayout aroundmeSearchFieldLayout;

  @NonNull
  public final LinearLayout autocompletionContainer;

  /**
   * Only bind calls this constructor, after checking every view for null.
   */
  private FragmentAroundMeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space aroundmeSearchAppBar, @NonNull ImageView aroundmeSearchBtnBack,
      @NonNull ConstraintLayout aroundmeSearchContentLayout,
      @NonNull TextInputEditText aroundmeSearchField,
      @NonNull ConstraintLayout aroundmeSearchFieldLayout,
      @NonNull LinearLayout autocompletionContainer) {
    this.rootView = rootView;
    this.aroundmeSearchAppBar = aroundmeSearchAppBar;
    this.aroundmeSearchBtnBack = aroundmeSearchBtnBack;
    this.aroundmeSearchContentLayout = aroundmeSearchContentLayout;
    this.aroundmeSearchField = aroundmeSearchField;
    this.aroundmeSearchFieldLayout = aroundmeSearchFieldLayout;
    this.autocompletionContainer = autocompletionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAroundMeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAroundMeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root for bind. The parent, if
    // any, only supplies layout params. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_around_me_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAroundMeSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id still set to the failed lookup. For
    // example, a missing aroundme_search_field leaves id equal to R.id.aroundme_search_field, and
    // the exception below names it.
    missingId: {
      id = R.id.aroundme_search_app_bar;
      Space aroundmeSearchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeSearchAppBar == null) {
        break missingId;
      }

      id = R.id.aroundme_search_btn_back;
      ImageView aroundmeSearchBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeSearchBtnBack == null) {
        break missingId;
      }

      // Casting the root leaves id untouched. A root that is not a ConstraintLayout fails here
      // with ClassCastException, before the search field is looked up.
      ConstraintLayout aroundmeSearchContentLayout = (ConstraintLayout) rootView;

      id = R.id.aroundme_search_field;
      TextInputEditText aroundmeSearchField = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeSearchField == null) {
        break missingId;
      }

      id = R.id.aroundme_search_field_layout;
      ConstraintLayout aroundmeSearchFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeSearchFieldLayout == null) {
        break missingId;
      }

      id = R.id.autocompletion_container;
      LinearLayout autocompletionContainer = ViewBindings.findChildViewById(rootView, id);
      if (autocompletionContainer == null) {
        break missingId;
      }

      return new FragmentAroundMeSearchBinding((ConstraintLayout) rootView, aroundmeSearchAppBar,
          aroundmeSearchBtnBack, aroundmeSearchContentLayout, aroundmeSearchField,
          aroundmeSearchFieldLayout, autocompletionContainer);
    }
    // Reached only through a break, so the resource name of the form package:id/entry is always
    // the first id that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
