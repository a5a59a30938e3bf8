/*
 * Binds the views of home_search_bottom_sheet, whose contents are inflated directly into a
 * supplied parent that then serves as the root. bind looks up six required descendants by id in a
 * fixed order. It either builds an instance holding them or throws a NullPointerException naming
 * the first id absent from the tree.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.app.android.R;
import fr.galrotec.feature.home.banner.ui.HomeCarouselLayout;

public final class HomeSearchBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so a view of any class carrying the around_me_search_view id satisfies
   * the lookup.
   */
  @NonNull
  public final View aroundMeSearchView;

  @NonNull
  public final RecyclerView bookmarkList;

  @NonNull
  public final Space bookmarkListSpace;

  /**
   * The lookup fails with ClassCastException if the view with id home_ads_carousel is not a
   * HomeCarouselLayout.
   */
  @NonNull
  public final HomeCarouselLayout homeAdsCarousel;

  @NonNull
  public final TextView routeSearchBtn;

  @NonNull
  public final Guideline routeSearchGuideline;

  private HomeSearchBottomSheetBinding(@NonNull View rootView, @NonNull View aroundMeSearchView,
      @NonNull RecyclerView bookmarkList, @NonNull Space bookmarkListSpace,
      @NonNull HomeCarouselLayout homeAdsCarousel, @NonNull TextView routeSearchBtn,
      @NonNull Guideline routeSearchGuideline) {
    this.rootView = rootView;
    this.aroundMeSearchView = aroundMeSearchView;
    this.bookmarkList = bookmarkList;
    this.bookmarkListSpace = bookmarkListSpace;
    this.homeAdsCarousel = homeAdsCarousel;
    this.routeSearchBtn = routeSearchBtn;
    this.routeSearchGuideline = routeSearchGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only a static hint, so a null parent is rejected explicitly before the inflater
    // or bind can use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, so bind searches parent itself; views that
    // parent already held are searched as well.
    inflater.inflate(R.layout.home_search_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeSearchBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being sought, so a break identifies the failing view; for example, if
    // bookmark_list_space is absent, around_me_search_view and bookmark_list were found but the
    // message names bookmark_list_space.
    missingId: {
      id = R.id.around_me_search_view;
      View aroundMeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (aroundMeSearchView == null) {
        break missingId;
      }

      id = R.id.bookmark_list;
      RecyclerView bookmarkList = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkList == null) {
        break missingId;
      }

      id = R.id.bookmark_list_space;
      Space bookmarkListSpace = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkListSpace == null) {
        break missingId;
      }

      id = R.id.home_ads_carousel;
      HomeCarouselLayout homeAdsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (homeAdsCarousel == null) {
        break missingId;
      }

      id = R.id.route_search_btn;
      TextView routeSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBtn == null) {
        break missingId;
      }

      id = R.id.route_search_guideline;
      Guideline routeSearchGuideline = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchGuideline == null) {
        break missingId;
      }

      return new HomeSearchBottomSheetBinding(rootView, aroundMeSearchView, bookmarkList,
          bookmarkListSpace, homeAdsCarousel, routeSearchBtn, routeSearchGuideline);
    }
    // Reached only through a break, so the name is that of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
