/*
 * Binds the route_search_layout children into an existing container rather than a standalone root.
 * inflate adds the layout to the given parent and then binds that parent, so the parent becomes
 * getRoot. bind looks up nine required children by id in a fixed order and keeps each in a final
 * field. They are typed as anything from plain views and text to a pager, a refresh layout and
 * custom widgets. Any missing child ends binding with a NullPointerException naming the first
 * absent id, so no partial binding is returned.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.galrotec.feature.route.R;
import fr.galrotec.feature.route.search.ui.widget.RouteSearchBar;
import fr.galrotec.library.design.ui.widget.ProgressIndicatorInfinite;

public final class RouteSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView routeSearchAutocompletionEmptyText;

  @NonNull
  public final RecyclerView routeSearchAutocompletionList;

  @NonNull
  public final ProgressBar routeSearchAutocompletionLoader;

  @NonNull
  public final RouteSearchBar routeSearchBar;

  @NonNull
  public final ProgressIndicatorInfinite routeSearchBarProgressIndicator;

  @NonNull
  public final FloatingActionButton routeSearchBtnFeedback;

  @NonNull
  public final ViewPager2 routeSearchResultPager;

  @NonNull
  public final SwipeRefreshLayout routeSearchResultRefreshLayout;

  @NonNull
  public final View routeSearchStatusBarBackground;

  private RouteSearchLayoutBinding(@NonNull View rootView,
      @NonNull TextView routeSearchAutocompletionEmptyText,
      @NonNull RecyclerView routeSearchAutocompletionList,
      @NonNull ProgressBar routeSearchAutocompletionLoader, @NonNull RouteSearchBar routeSearchBar,
      @NonNull ProgressIndicatorInfinite routeSearchBarProgressIndicator,
      @NonNull FloatingActionButton routeSearchBtnFeedback,
      @NonNull ViewPager2 routeSearchResultPager,
      @NonNull SwipeRefreshLayout routeSearchResultRefreshLayout,
      @NonNull View routeSearchStatusBarBackground) {
    this.rootView = rootView;
    this.routeSearchAutocompletionEmptyText = routeSearchAutocompletionEmptyText;
    this.routeSearchAutocompletionList = routeSearchAutocompletionList;
    this.routeSearchAutocompletionLoader = routeSearchAutocompletionLoader;
    this.routeSearchBar = routeSearchBar;
    this.routeSearchBarProgressIndicator = routeSearchBarProgressIndicator;
    this.routeSearchBtnFeedback = routeSearchBtnFeedback;
    this.routeSearchResultPager = routeSearchResultPager;
    this.routeSearchResultRefreshLayout = routeSearchResultRefreshLayout;
    this.routeSearchStatusBarBackground = routeSearchStatusBarBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless form: the layout is always added to a container.
   */
  @NonNull
  public static RouteSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException carrying the message parent,
    // since the children are looked up under parent afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater's two-argument inflate attaches the inflated views to
    // parent. The returned view is ignored because binding goes through parent.
    inflater.inflate(R.layout.route_search_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RouteSearchLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // with its id so it can be reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both the empty text and the loader
      // missing, the message names route_search_autocompletion_empty_text because it is checked
      // first.
      id = R.id.route_search_autocompletion_empty_text;
      TextView routeSearchAutocompletionEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchAutocompletionEmptyText == null) {
        break missingId;
      }

      id = R.id.route_search_autocompletion_list;
      RecyclerView routeSearchAutocompletionList = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchAutocompletionList == null) {
        break missingId;
      }

      id = R.id.route_search_autocompletion_loader;
      ProgressBar routeSearchAutocompletionLoader = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchAutocompletionLoader == null) {
        break missingId;
      }

      id = R.id.route_search_bar;
      RouteSearchBar routeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBar == null) {
        break missingId;
      }

      id = R.id.route_search_bar_progress_indicator;
      // The view with this id must be a ProgressIndicatorInfinite or a subclass of it, or the
      // assignment fails with ClassCastException.
      ProgressIndicatorInfinite routeSearchBarProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBarProgressIndicator == null) {
        break missingId;
      }

      id = R.id.route_search_btn_feedback;
      FloatingActionButton routeSearchBtnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchBtnFeedback == null) {
        break missingId;
      }

      id = R.id.route_search_result_pager;
      ViewPager2 routeSearchResultPager = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchResultPager == null) {
        break missingId;
      }

      id = R.id.route_search_result_refresh_layout;
      SwipeRefreshLayout routeSearchResultRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchResultRefreshLayout == null) {
        break missingId;
      }

      id = R.id.route_search_status_bar_background;
      // Checked last, so it is reported only when all eight earlier children were found.
      View routeSearchStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchStatusBarBackground == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView is stored as passed, without a
      // cast.
      return new RouteSearchLayoutBinding(rootView, routeSearchAutocompletionEmptyText,
          routeSearchAutocompletionList, routeSearchAutocompletionLoader, routeSearchBar,
          routeSearchBarProgressIndicator, routeSearchBtnFeedback, routeSearchResultPager,
          routeSearchResultRefreshLayout, routeSearchStatusBarBackground);
    }
    // getResourceName returns the full package:id/name form of the last id assigned, which is the
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
