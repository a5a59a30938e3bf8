/*
 * Checks, for every line in the local database, whether the map address that LineMapHelper gives
 * for it answers an HTTP HEAD request with status 200, and lists each line with an icon showing
 * the result. onCreate loads the lines of every network synchronously. An AsyncTask then probes
 * them one by one on a background thread and reports percent progress to the bar. In onPostExecute
 * it hands the list and the status map to the adapter. Tapping a row shows that line's map address
 * in a toast.
 */
package com.lansavo.ratp;

import com.lansavo.ratp.util.IconManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.LineMapHelper;
import com.foxykeep.datadroid.requestmanager.Request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class TestActivity extends RatpActivity
{
	private ProgressBar mProgressBar;
	private ListView mListView;
	private List<Line> mAllLines;
	/**
	 * Holds the result for each line, keyed by the line's index in mAllLines. The background task
	 * fills it, and the adapter then receives this same object by reference.
	 */
	private SparseBooleanArray mStatus;
	private ResultAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
		mListView = (ListView) findViewById(R.id.listView1);
		mProgressBar.setMax(100);
		mAdapter = new ResultAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The row position indexes mAllLines directly, which matches the adapter's rows
				// once setData has given it this same list.
				Toast.makeText(getApplicationContext(), LineMapHelper.getLineMap(mAllLines.get(position)), Toast.LENGTH_LONG).show();
			}
		});

		mAllLines = new ArrayList<Line>();
		mStatus = new SparseBooleanArray();
		ArrayList<GroupOfLines> groups = DatabaseManager.getInstance(TestActivity.this).getAllNetworks();

		for (GroupOfLines group : groups)
		{
			mAllLines.addAll(DatabaseManager.getInstance(TestActivity.this).getLinesByGroup(group.getId()));
		}

		AsyncTask<Void, Integer, Void> testTask = new AsyncTask<Void, Integer, Void>()
		{
			@Override
			protected void onPostExecute(Void result)
			{
				super.onPostExecute(result);
				// Until this runs the adapter holds empty collections, so the list stays blank
				// while the probes run. setData receives the same list and map objects, not
				// copies.
				mAdapter.setData(mAllLines, mStatus);
			}

			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
			}

			@Override
			protected void onProgressUpdate(Integer... values)
			{
				super.onProgressUpdate(values);
				mProgressBar.setProgress(values[0]);
			}

			@Override
			protected Void doInBackground(Void... params)
			{
				int count = 0;
				for (Line line : mAllLines)
				{
					// A line with no map address, or whose request throws, keeps false and is
					// shown as failing.
					boolean status = false;
					String url = LineMapHelper.getLineMap(line);
					if (url != null)
					{
						// A malformed address also lands in the IOException branch, since
						// MalformedURLException extends IOException.
						try
						{
							status = isHttpOk(url);
						}
						catch (UnknownHostException e)
						{
							Log.w("Test", e.getMessage());
						}
						catch (IOException e)
						{
							Log.w("Test", e.getMessage());
						}
					}
					// Keys are put in order 0, 1, 2 and so on, so each key equals both the line's
					// index and its index inside the map, which the adapter's valueAt(position)
					// relies on.
					mStatus.put(count, status);
					count++;
					// This is the integer percent of lines done: with 3 lines the bar reads 33,
					// 66, then 100. An empty list never enters the loop, so the division by size
					// never sees zero.
					publishProgress(100 * count / mAllLines.size());
				}
				return null;
			}
		};
		testTask.execute();
	}

	@Override
	protected void onMenuClic()
	{
	}

	@Override
	protected void onFavoriteClic()
	{
	}

	/**
	 * Reports true only for status 200. Redirects are not followed, so a 301 or 302 gives false.
	 * Connection errors propagate as IOException, and the connection is disconnected on every
	 * path.
	 */
	public static boolean isHttpOk(String urlString) throws MalformedURLException, IOException
	{
		URL url = new URL(urlString);
		HttpURLConnection connection = ((HttpURLConnection) url.openConnection());
		try
		{
			connection.setRequestMethod("HEAD");
			connection.setInstanceFollowRedirects(false);
			connection.connect();
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		}
		finally
		{
			connection.disconnect();
		}
	}

	@Override
	public int getView()
	{
		return R.layout.layout_test;
	}

	@Override
	public int getMenu()
	{
		return 0;
	}

	@Override
	public Fragment getRightMenu()
	{
		return null;
	}

	private class ResultAdapter extends BaseAdapter
	{
		private List<Line> lines = new ArrayList<Line>();
		private SparseBooleanArray status = new SparseBooleanArray();

		@Override
		public int getCount()
		{
			return lines.size();
		}

		@Override
		public Object getItem(int position)
		{
			return lines.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				// Recycled rows arrive as convertView, and only a missing row is inflated.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_test, null);
			}

			ImageView ivLine = (ImageView) convertView.findViewById(R.id.imageView1);
			ImageView ivStatus = (ImageView) convertView.findViewById(R.id.imageView2);
			TextView tvCode = (TextView) convertView.findViewById(R.id.textView1);

			tvCode.setText(lines.get(position).getName());
			ivLine.setImageDrawable(IconHelper.getLineIcon(getApplicationContext(), lines.get(position).getGroupOfLines().getId(), lines.get(position), IconManager.ICON_SIZE.SMALL));
			// The description is looked up by a resource name built from the group id, e.g.
			// content_description_groupofline_3 for group 3, so such a string must exist for every
			// group shown.
			ivLine.setContentDescription(getString(getResources().getIdentifier(String.format("content_description_groupofline_%d", lines.get(position).getGroupOfLines().getId()), "string", getPackageName()))
					+ " " + lines.get(position).getCode());
			// A passing line gets ic_trafic_information and a failing one gets ic_trafic_critical.
			ivStatus.setImageResource(status.valueAt(position) ? R.drawable.ic_trafic_information : R.drawable.ic_trafic_critical);
			return convertView;
		}

		public void addData(Line line, boolean status)
		{
			lines.add(line);
			this.status.put(lines.size(), status);
			notifyDataSetChanged();
		}

		public void setData(List<Line> lines, SparseBooleanArray status)
		{
			this.lines = lines;
			this.status = status;
			notifyDataSetChanged();
		}
	}

	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request, Bundle resultData)
	{

	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode)
	{

	}

	@Override
	public void onRequestDataError(Request request)
	{

	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData)
	{

	}
}
