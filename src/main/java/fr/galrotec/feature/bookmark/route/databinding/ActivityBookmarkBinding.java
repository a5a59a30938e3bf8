/*
 * Binds the views of the bookmark screen's layout to typed fields. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by id
 * and either builds the binding or throws, naming the first id it could not find. Callers reach
 * every view through the public final fields, and getRoot returns the top ConstraintLayout to pass
 * to setContentView or to a parent.
 */
package fr.galrotec.feature.bookmark.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.bookmark.route.R;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class ActivityBookmarkBinding implements ViewBinding {
  /**
   * The inflated top view; bookmarkRootLayout holds the same object, since bind assigns both from
   * the root it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout autocompletionContainer;

  @NonNull
  public final ActionBarWidget bookmarkAppBar;

  @NonNull
  public final TextInputEditText bookmarkNameField;

  @NonNull
  public final TextInputLayout bookmarkNameFieldLayout;

  @NonNull
  public final ConstraintLayout bookmarkRootLayout;

  @NonNull
  public final View bookmarkStatusBar;

  @NonNull
  public final TextInputEditText bookmarkValueField;

  @NonNull
  public final MaterialCardView bookmarkValueFieldCard;

  @NonNull
  public final TextInputLayout bookmarkValueFieldLayout;

  /**
   * Private so that a binding can only come from bind, which has already checked that every view
   * was found.
   */
  private ActivityBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autocompletionContainer, @NonNull ActionBarWidget bookmarkAppBar,
      @NonNull TextInputEditText bookmarkNameField,
      @NonNull TextInputLayout bookmarkNameFieldLayout,
      @NonNull ConstraintLayout bookmarkRootLayout, @NonNull View bookmarkStatusBar,
      @NonNull TextInputEditText bookmarkValueField,
      @NonNull MaterialCardView bookmarkValueFieldCard,
      @NonNull TextInputLayout bookmarkValueFieldLayout) {
    this.rootView = rootView;
    this.autocompletionContainer = autocompletionContainer;
    this.bookmarkAppBar = bookmarkAppBar;
    this.bookmarkNameField = bookmarkNameField;
    this.bookmarkNameFieldLayout = bookmarkNameFieldLayout;
    this.bookmarkRootLayout = bookmarkRootLayout;
    this.bookmarkStatusBar = bookmarkStatusBar;
    this.bookmarkValueField = bookmarkValueField;
    this.bookmarkValueFieldCard = bookmarkValueFieldCard;
    this.bookmarkValueFieldLayout = bookmarkValueFieldLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any parent
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view below instead. root is then the layout's
    // own top view rather than the parent that inflate returns when attaching, and a given parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_bookmark, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookmarkBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autocompletion_container;
      LinearLayout autocompletionContainer = ViewBindings.findChildViewById(rootView, id);
      if (autocompletionContainer == null) {
        break missingId;
      }

      id = R.id.bookmark_app_bar;
      ActionBarWidget bookmarkAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkAppBar == null) {
        break missingId;
      }

      id = R.id.bookmark_name_field;
      TextInputEditText bookmarkNameField = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkNameField == null) {
        break missingId;
      }

      id = R.id.bookmark_name_field_layout;
      TextInputLayout bookmarkNameFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkNameFieldLayout == null) {
        break missingId;
      }

      // The root layout is the root view itself, not a looked-up child, so no id check guards it.
      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout bookmarkRootLayout = (ConstraintLayout) rootView;

      id = R.id.bookmark_status_bar;
      View bookmarkStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkStatusBar == null) {
        break missingId;
      }

      id = R.id.bookmark_value_field;
      TextInputEditText bookmarkValueField = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkValueField == null) {
        break missingId;
      }

      id = R.id.bookmark_value_field_card;
      MaterialCardView bookmarkValueFieldCard = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkValueFieldCard == null) {
        break missingId;
      }

      id = R.id.bookmark_value_field_layout;
      TextInputLayout bookmarkValueFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkValueFieldLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is passed both as rootView and as
      // bookmarkRootLayout.
      return new ActivityBookmarkBinding((ConstraintLayout) rootView, autocompletionContainer,
          bookmarkAppBar, bookmarkNameField, bookmarkNameFieldLayout, bookmarkRootLayout,
          bookmarkStatusBar, bookmarkValueField, bookmarkValueFieldCard, bookmarkValueFieldLayout);
    }
    // getResourceName gives the full package:type/entry name of the id left by the block. A layout
    // lacking bookmark_status_bar, for example, names that entry in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
