/*
 * Renders a list of status updates, each with avatar, display name, handle, relative time and
 * HTML-formatted text, as rows of a ListView-style adapter. The backing list is owned and mutated
 * in place by remove, reset and addAll, each of which calls notifyDataSetChanged so the list
 * redraws. getView reuses inflated rows through a ViewHolder kept in the row's tag. When an update
 * carries a retweeted_status, the row shows the original author and text and names the reposting
 * user in an extra line.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.TwitterUpdate;
import com.lansavo.ratp.helper.TwitterUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TwitterListAdapter extends BaseAdapter {

	private static final String AROBASE = "@";

	/**
	 * Locale.US makes the English day and month names in the raw created_at strings parse
	 * regardless of the device locale; the one instance is shared by every adapter.
	 */
	private static SimpleDateFormat dateInputFormat =  new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy", Locale.US);

	/**
	 * Can be null when constructed with null or after reset; getCount then reports 0, and addAll
	 * creates a fresh list.
	 */
	private ArrayList<TwitterUpdate> mItems;

	private final Context mContext;

	public TwitterListAdapter(Context ctx, ArrayList<TwitterUpdate> items) {
		super();
		mContext = ctx;
		mItems = items;
	}

	@Override
	public int getCount() {
		return mItems != null ? mItems.size() : 0;
	}

	/**
	 * Only the first entry with a matching id is removed; the break ends the for-each right after
	 * the removal, since continuing it after modifying the ArrayList would throw
	 * ConcurrentModificationException. The list refreshes even when nothing matched.
	 */
	public void remove(TwitterUpdate item) {
		for (TwitterUpdate i : mItems) {
			if (item.id == i.id) {
				mItems.remove(i);
				break;
			}

		}
		notifyDataSetChanged();
	}

	/**
	 * The parsed epoch milliseconds are turned into text by TwitterUtils.inWordsMillis; a subclass
	 * can override this to render times differently.
	 */
	protected String getTimeString(Context ctx, long timestampTwitter) {
		return TwitterUtils.inWordsMillis(ctx, timestampTwitter);
	}

	@Override
	public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {

		TwitterUpdate item = getItem(position);
		ViewHolder mViewHolder;
		// A row is inflated and its sub-views looked up only when there is no recycled view;
		// recycled rows get the same holder back from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twitter, null);

			mViewHolder = new ViewHolder();

			mViewHolder.image = (ImageView) convertView.findViewById(R.id.image);

			mViewHolder.title = (TextView) convertView.findViewById(R.id.title);
			mViewHolder.time = (TextView) convertView.findViewById(R.id.time);
			mViewHolder.text = (TextView) convertView.findViewById(R.id.text);
			mViewHolder.account = (TextView) convertView.findViewById(R.id.account);
			mViewHolder.retweetedBy = (TextView) convertView.findViewById(R.id.retweeted_by);

			convertView.setTag(mViewHolder);
		} else {

			mViewHolder = (ViewHolder) convertView.getTag();
		}

		String time;

		// Each branch sets every holder view, including retweetedBy's visibility, because a
		// recycled row still shows whatever the previous row put there.
		if (item.retweeted_status != null) {

			mViewHolder.account.setText(AROBASE + item.retweeted_status.user.screenName);
			mViewHolder.text.setText(Html.fromHtml(item.retweeted_status.text));

			try {

				// The raw created_at string is parsed to milliseconds before formatting; a parse
				// failure falls back to a fixed label instead of leaving the old row's time.
				time = getTimeString(parent.getContext(), dateInputFormat.parse(item.retweeted_status.created_at).getTime());
			} catch (ParseException e) {

				e.printStackTrace();
				time = "Unknown date";
			}

			mViewHolder.time.setText(time);

			ImageLoader.getInstance().displayImage(item.retweeted_status.user.profileImageUrl, mViewHolder.image);

			// A null or empty name blanks the title so a recycled row does not keep the previous
			// author's name.
			if (!TextUtils.isEmpty(item.retweeted_status.user.name)) {
				mViewHolder.title.setText(item.retweeted_status.user.name.toUpperCase());
			} else {
				mViewHolder.title.setText("");
			}
			mViewHolder.retweetedBy.setText(mContext.getString(R.string.twitter_retweet_by, item.user.name));
			mViewHolder.retweetedBy.setVisibility(View.VISIBLE);
		} else {

			mViewHolder.account.setText(AROBASE + item.user.screenName);
			mViewHolder.text.setText(Html.fromHtml(item.text));

			try {

				time = getTimeString(parent.getContext(), dateInputFormat.parse(item.created_at).getTime());
			} catch (ParseException e) {

				e.printStackTrace();
				time = mContext.getString(R.string.unknown_date);
			}

			mViewHolder.time.setText(time);

			ImageLoader.getInstance().displayImage(item.user.profileImageUrl, mViewHolder.image);

			mViewHolder.retweetedBy.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(item.user.name)) {
				mViewHolder.title.setText(item.user.name.toUpperCase());
			} else {
				mViewHolder.title.setText("");
			}
		}

		return convertView;
	}

	@Override
	public TwitterUpdate getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public ArrayList<TwitterUpdate> getData() {
		return mItems;
	}

	/**
	 * The list becomes null rather than empty, so getData returns null until addAll runs.
	 */
	public void reset() {
		mItems = null;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current list; a null newList only triggers a redraw.
	 */
	public void addAll(ArrayList<TwitterUpdate> newList) {
		if (mItems == null) {
			mItems = new ArrayList<>();
		}
		if (newList != null) {
			mItems.addAll(newList);
		}
		notifyDataSetChanged();
	}

	private class ViewHolder {

		TextView title;
		ImageView image;
		TextView time;
		TextView text;
		TextView account;
		TextView retweetedBy;
	}
}
