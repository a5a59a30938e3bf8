/*
 * Base list adapter that shows items page by page and adds a loader row at the end while more
 * pages may exist. Binding that loader row asks the context, as OnNextPageCalledListener, for the
 * next page. The caller hands the results to populateNextPage, which appends them, decides whether
 * more remain and clears the loading flag. Subclasses supply the item layout and fill each item
 * view.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class PaginatedAdapter<E> extends BaseAdapter {

  public interface OnNextPageCalledListener {
    void onNextPageCalled(int page);
  }

  private ArrayList<E> mItems = new ArrayList<E>();

  private int NORMAL_CHILD_TYPE = 0;
  private int LOADER_CHILD_TYPE = 1;

  protected final Context mContext;
  private final int loaderLayout;

  /**
   * Cleared once a page comes back empty, null or with fewer than 50 items, which removes the
   * loader row.
   */
  private boolean hasMoreItems = true;
  /**
   * Blocks repeated requests while the loader row is bound again before the page arrives.
   */
  private boolean isLoading = false;
  private int currentPage = 0;

  /**
   * Initialize a pagination adapter. The context has to implement {@link com.lansavo.ratp.adapters.PaginatedAdapter.OnNextPageCalledListener} to load the next pages.
   */
  public PaginatedAdapter(Context context, int loaderLayoutResource) {
    mContext = context;
    loaderLayout = loaderLayoutResource;
  }

  @Override
  public int getCount() {
    // Adds one extra position for the loader row while more items may exist.
    return mItems != null ? hasMoreItems ? mItems.size() + 1 : mItems.size() : 1;
  }

  @Override
  public E getItem(int position) {
    return mItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // A view is inflated only when no recycled one is given; the two view types keep the list from
    // handing a loader view to an item row.
    if (convertView == null) {
      int layout = getItemViewType(position) == NORMAL_CHILD_TYPE ? getItemViewResource() : loaderLayout;
      convertView = LayoutInflater.from(mContext).inflate(layout, null);
    }

    if (getItemViewType(position) == NORMAL_CHILD_TYPE) {
      convertView = fillItemView(mContext, convertView, getItem(position));
    }else {
      fireNextPageCalled();
    }

    return convertView;

  }

  private void fireNextPageCalled(){
    // Try to load next page
    if (mContext instanceof OnNextPageCalledListener) {
      // The page number sent is the number of pages already received, starting at 0.
      if (!isLoading) {
        isLoading = true;
        ((OnNextPageCalledListener) mContext).onNextPageCalled(currentPage);
      }
    } else {
      // A context that does not implement the listener fails as soon as the loader row is bound.
      throw new ClassCastException("Your activity has to implement OnNextPageCalledListener, for the adapter to know what to do!");
    }
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position is the loader row only while hasMoreItems is true.
    return hasMoreItems  && position == getCount() - 1 ? LOADER_CHILD_TYPE : NORMAL_CHILD_TYPE;
  }

  public void populateNextPage(ArrayList<E> nextPage) {
    if (nextPage != null && nextPage.size() > 0) {
      mItems.addAll(nextPage);

      // A first page of 50 items gives 51 rows, the last being the loader; a second page of 20
      // ends paging, leaving 70 rows.
      if (nextPage.size() < 50) {
        hasMoreItems = false;
      } else {
        hasMoreItems = true;
      }
    } else {
      hasMoreItems = false;
    }

    currentPage++;
    isLoading = false;
    notifyDataSetChanged();
  }

  @Override
  public boolean isEnabled(int position) {
    return getItemViewType(position) == NORMAL_CHILD_TYPE;
  }



  protected abstract View fillItemView(Context context, View view, E item);

  protected abstract int getItemViewResource();

}
