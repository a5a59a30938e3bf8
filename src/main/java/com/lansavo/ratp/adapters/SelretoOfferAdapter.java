/*
 * List adapter for offers that binds each row through a cached ViewHolder, loads the offer image
 * with Universal Image Loader and formats the nearest store distance. Taps on the image,
 * description, more link or distance go to the OnOfferClickListener. The coupon link opens
 * WebViewActivity with the offer's urlUse. Rows are recycled, so each branch sets visibility and
 * listeners both ways.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.WebViewActivity;
import com.lansavo.ratp.bo.SelretoOffersResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelretoOfferAdapter extends BaseAdapter {

  /**
   * Starts empty, so a null list from the caller still gives a count of 0.
   */
  private List<SelretoOffersResponse.Offer> offers = new ArrayList<>();
  private OnOfferClickListener listener;
  private Context context;

  public SelretoOfferAdapter(Context context, ArrayList<SelretoOffersResponse.Offer> offers, OnOfferClickListener listener) {
    this.context = context;
    // A non-null list is kept by reference, not copied, so later addData calls append to the
    // caller's list.
    if (offers != null) {
      this.offers = offers;
    }
    this.listener = listener;
  }

  @Override
  public int getCount() {
    return offers.size();
  }

  @Override
  public Object getItem(int position) {
    return offers.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row is inflated only when none is recycled; its views are looked up once and kept in
    // the tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_selreto_itinerary, parent, false);
      holder = new ViewHolder();
      holder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
      holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
      holder.ivOffer = (ImageView) convertView.findViewById(R.id.ivOffer);
      holder.tvCoupon = (TextView) convertView.findViewById(R.id.tvDownloadCoupon);
      holder.tvMore = (TextView) convertView.findViewById(R.id.tvMore);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    final SelretoOffersResponse.Offer offer = offers.get(position);
    SelretoOffersResponse.Store store = offer.nearestStore;

    View.OnClickListener listenerOffer = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onOfferClick(offer);
        }
      }
    };

    View.OnClickListener listenerCoupon = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("com.lansavo.ratp.EXTRA_URL", offer.urlUse);
        context.startActivity(intent);
      }
    };

    holder.tvDesc.setText(offer.shortDescription);


    // The stub image shows while the picture loads, and images are cached on disc; without a
    // picture the stub image is set directly.
    if(offer.imagePicture != null) {
      DisplayImageOptions options = new DisplayImageOptions.Builder()
              .showStubImage(R.drawable.selreto_hint)
              .cacheOnDisc(true)
              .build();
      ImageLoader.getInstance().displayImage(offer.imagePicture.doubleSize.url, holder.ivOffer, options);
    }else{
      holder.ivOffer.setImageResource(R.drawable.selreto_hint);
    }

    if (offer.url != null) {
      holder.ivOffer.setOnClickListener(listenerOffer);
      holder.tvDesc.setOnClickListener(listenerOffer);
      holder.tvMore.setOnClickListener(listenerOffer);
      holder.tvMore.setVisibility(View.VISIBLE);
    } else {
      // Offers without a url lose their image and description click handlers, so a recycled row
      // does not keep the previous offer's listeners.
      holder.ivOffer.setOnClickListener(null);
      holder.tvDesc.setOnClickListener(null);
      holder.tvMore.setVisibility(View.INVISIBLE);
    }

    if (store != null) {

      String distance;
      // Distances over 999 are shown in kilometers, so 1500 is passed as 1.5 to the kilometer
      // format. Up to 999 the value is cast to int for the meter format, so 850.7 gives 850.
      if (store.location.distance > 999) {
        distance = String.format(context.getString(R.string.selreto_distance_kilometers), (float) store.location.distance / 1000);
      } else {
        distance = String.format(context.getString(R.string.selreto_distance_meters), (int) store.location.distance);
      }

      holder.tvDistance.setVisibility(View.VISIBLE);
      holder.tvDistance.setText(distance);
      holder.tvDistance.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onDistanceClick(offer);
          }
        }
      });
    } else {
      // GONE removes the distance view from the layout when the offer has no nearest store.
      holder.tvDistance.setVisibility(View.GONE);
    }

    // Only offers whose type is exactly "coupon" show the coupon link.
    if ("coupon".equals(offer.type)) {
      holder.tvCoupon.setOnClickListener(listenerCoupon);
      holder.tvCoupon.setVisibility(View.VISIBLE);
    } else {
      holder.tvCoupon.setVisibility(View.INVISIBLE);
    }

    return convertView;
  }

  /**
   * A non-null list replaces the current one by reference; null empties the current list in place.
   */
  public void setData(ArrayList<SelretoOffersResponse.Offer> offers) {
    if (offers != null) {
      this.offers = offers;
    } else {
      this.offers.clear();
    }
    notifyDataSetChanged();
  }

  /**
   * A null list also clears all offers here, rather than adding nothing.
   */
  public void addData(ArrayList<SelretoOffersResponse.Offer> offers) {
    if (offers != null) {
      this.offers.addAll(offers);
    } else {
      this.offers.clear();
    }
    notifyDataSetChanged();
  }

  /**
   * Holds a row's views so findViewById runs once per inflated row.
   */
  private static class ViewHolder {
    TextView tvDistance;
    TextView tvCoupon;
    TextView tvDesc;
    TextView tvMore;
    ImageView ivOffer;
  }

  public interface OnOfferClickListener {

    void onOfferClick(SelretoOffersResponse.Offer offer);

    void onDistanceClick(SelretoOffersResponse.Offer offer);

  }
}
