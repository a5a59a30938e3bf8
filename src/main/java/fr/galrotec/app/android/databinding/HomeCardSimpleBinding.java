/*
 * Binds the five required views of the home_card_simple layout to final fields. The inflate
 * overloads create the tree and pass it to bind, which looks up each child by id in a fixed order.
 * It returns a binding, or throws a NullPointerException naming the first id it could not find.
 */
package fr.galrotec.app.android.databinding;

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

import fr.galrotec.app.android.R;

public final class HomeCardSimpleBinding implements ViewBinding {
  /**
   * Same object as the inflated root view; bind casts that view to ConstraintLayout before
   * building the instance.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView menuBtn;

  private HomeCardSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionBtn,
      @NonNull TextView body, @NonNull TextView headline, @NonNull ImageView image,
      @NonNull ImageView menuBtn) {
    this.root = rootView;
    this.actionBtn = actionBtn;
    this.body = body;
    this.headline = headline;
    this.image = image;
    this.menuBtn = menuBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeCardSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the next step attaches the view, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_card_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the view that was not found; for example, a missing image
    // produces the resource name of R.id.image in the message, after action_btn, body and headline
    // were already found.
    missingId: {
      id = R.id.action_btn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      return new HomeCardSimpleBinding((ConstraintLayout) rootView, actionBtn, body, headline,
          image, menuBtn);
    }
    // Reached only through a break, so id is always the resource id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
