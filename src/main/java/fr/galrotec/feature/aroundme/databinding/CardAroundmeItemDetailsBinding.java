/*
 * Binds the card_aroundme_item_details layout, whose root is an ItemDetailsView, to three typed
 * child fields: a nested scroll view, a WaterfallBarLayout and a title TextView. Inflation goes
 * through bind, which looks up each child by id and throws, naming the first one that is absent.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;
import fr.galrotec.feature.aroundme.ui.ItemDetailsView;
import fr.galrotec.library.design.ui.widget.actionbar.WaterfallBarLayout;

public final class CardAroundmeItemDetailsBinding implements ViewBinding {
  @NonNull
  private final ItemDetailsView rootView;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final WaterfallBarLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  private CardAroundmeItemDetailsBinding(@NonNull ItemDetailsView rootView,
      @NonNull NestedScrollView contentLayout, @NonNull WaterfallBarLayout headerLayout,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ItemDetailsView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAroundmeItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAroundmeItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, passing parent only for layout params, then attaches by hand when asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_aroundme_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAroundmeItemDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run content_layout, header_layout, header_title; if only header_title is absent, id
    // is header_title when the break reaches the throw.
    missingId: {
      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      WaterfallBarLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not an ItemDetailsView throws
      // ClassCastException here, after all three lookups succeed.
      return new CardAroundmeItemDetailsBinding((ItemDetailsView) rootView, contentLayout,
          headerLayout, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
