/*
 * Binds a layout whose views are inflated straight into a caller-given parent, so the parent
 * itself becomes the binding's root. bind then needs only the card_list RecyclerView among that
 * root's descendants.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.app.android.R;

public final class HomeCardsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView cardList;

  private HomeCardsBottomSheetBinding(@NonNull View rootView, @NonNull RecyclerView cardList) {
    this.rootView = rootView;
    this.cardList = cardList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the layout's views to parent; bind
    // is then given parent, whose descendants now include card_list.
    inflater.inflate(R.layout.home_cards_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeCardsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_list;
      // Searches the descendants of rootView, not rootView itself, and yields null when no such id
      // is present.
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      return new HomeCardsBottomSheetBinding(rootView, cardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
