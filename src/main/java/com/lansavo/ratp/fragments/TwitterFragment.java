/*
 * Shows a list of recent tweets from one account, whose name and screen title come either from
 * layout XML attributes or from fragment arguments. refresh() asks the Twitter API through
 * Retrofit for the latest 20 tweets matching "from:<name>" and replaces the adapter contents with
 * the result. A ViewFlipper switches between three children: 0 is the login prompt, 1 is the list
 * and 2 is shown while a request runs. A receiver that lives from onCreate to onDestroy reacts to
 * connect and disconnect broadcasts. A second receiver, registered only while resumed and logged
 * in, triggers refreshes. Tweets outlive a destroyed view through mUpdates and a recreated
 * fragment through the saved-state bundle.
 */
package com.lansavo.ratp.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lansavo.ratp.R;
import com.lansavo.ratp.TwitterConnexionInterface;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.adapters.TwitterListAdapter;
import com.lansavo.ratp.bo.GetTweetsResponse;
import com.lansavo.ratp.bo.TwitterUpdate;
import com.lansavo.ratp.views.ParisineTextView;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwitterFragment extends RatpFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Argument keys read in onCreate; when present, their values replace any title and name taken
     * from XML in onInflate.
     */
    public static final String TWITTER_NAME = "TWITTER_NAME";
    public static final String TWITTER_TITLE = "TWITTER_TITLE";
    /**
     * Bundle key under which onSaveInstanceState stores the adapter's tweets for onCreateView to
     * restore.
     */
    private static final String TWITTER_UPDATES = "TWITTER_UPDATES";

    private ProgressDialog mDialog;

    protected String mTitle;
    protected String mTwitterName;

    protected TextView mTitleView;

    /**
     * Decides whether onResume listens for refresh broadcasts and whether those broadcasts are
     * acted on; set false by a 215 response or a disconnect broadcast.
     */
    private boolean mIsLogged;
    /**
     * Kept in step by setLoading so a refresh broadcast is ignored while a request is already in
     * flight.
     */
    protected boolean mIsLoading = false;
    protected boolean mHasNewItems = false;
    protected boolean mSingleTweet = false;

    protected ArrayList<TwitterUpdate> mUpdates;
    protected ListView mListView;
    protected ImageView mNewItemsNotif;
    protected Button mLoginButton;
    protected ProgressBar mProgress;
    private ParisineTextView mTwitterError;
    private ViewFlipper mViewSwitch;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // Index 0 is the title and index 1 the account name; recycling in finally hands the
        // TypedArray back even if a read throws.
        TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.TwitterFragment);
        try {
            mTitle = a.getString(0);
            mTwitterName = a.getString(1);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mListView != null && mListView.getAdapter() != null) {
            // When only the view is destroyed and the fragment instance survives, the tweets are
            // kept here so onCreateView can refill the new adapter.
            mUpdates = ((TwitterListAdapter) mListView.getAdapter()).getData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mListView != null && mListView.getAdapter() != null) {
            // Requires TwitterUpdate to be Parcelable; nothing is stored if the view was never
            // built.
            outState.putParcelableArrayList(TWITTER_UPDATES, ((TwitterListAdapter) mListView.getAdapter()).getData());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(TWITTER_TITLE);
            mTwitterName = getArguments().getString(TWITTER_NAME);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TwitterConnected");
        intentFilter.addAction("TwitterDisconnected");
        // Stays registered for the whole fragment lifetime; onDestroy unregisters it using the
        // flag below.
        getActivity().registerReceiver(receiver, intentFilter);
        registeredTwitterConnectedReceiver = true;
    }

    private boolean registeredTwitterConnectedReceiver = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = getView(inflater, container);
        mListView = (ListView) v.findViewById(R.id.twitter_list);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshTwitter);
        mTitleView = (TextView) v.findViewById(R.id.title);
        if (mTitleView != null) {
            mTitleView.setText(mTitle);
            mTitleView.setOnClickListener(this);
        }
        mListView.setOnItemClickListener(this);

        // Four colours, blue and jade green twice over, cycle in the pull-to-refresh spinner.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue),
                ContextCompat.getColor(getContext(), R.color.jade_green),
                ContextCompat.getColor(getContext(), R.color.blue),
                ContextCompat.getColor(getContext(), R.color.jade_green));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                refresh();
            }
        });

        boolean pauseOnScroll = true; // Whether to pause loading on scrolling
        boolean pauseOnFling = true; // Whether to pause loading on fling
        AbsListView.OnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);
        mListView.setOnScrollListener(listener);

        TwitterListAdapter adapter = new TwitterListAdapter(getActivity(), null);
        mListView.setAdapter(adapter);
        // Saved state takes priority over the in-memory copy from onDestroyView; a fresh fragment
        // with neither starts with an empty adapter.
        if (savedInstanceState != null) {
            ArrayList<TwitterUpdate> updates = savedInstanceState.getParcelableArrayList(TWITTER_UPDATES);
            adapter.addAll(updates);
        } else if (mUpdates != null) {
            adapter.addAll(mUpdates);
        }

        mProgress = (ProgressBar) v.findViewById(R.id.loader_large_progress);

        mLoginButton = (Button) v.findViewById(R.id.twitter_login);
        mLoginButton.setOnClickListener(this);

        mTwitterError = (ParisineTextView) v.findViewById(R.id.twitter_error);
        // The error text is shown automatically whenever the adapter holds no tweets.
        mListView.setEmptyView(mTwitterError);

        View connectTxt = v.findViewById(R.id.connect_text);
        connectTxt.setOnClickListener(this);
        View image = v.findViewById(R.id.image);
        image.setOnClickListener(this);
        return v;
    }

    /**
     * Subclasses can supply another layout here, but it must contain every id that onCreateView
     * and refresh look up.
     */
    protected View getView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_twitter, container, false);
    }

    /**
     * Needs mViewSwitch, so it can only run after onViewCreated. The query is URL-encoded, so a
     * name "abc" is sent as "from%3Aabc", with a limit of 20 results.
     */
    public void refresh() {
        setLoading(true);
        mViewSwitch.setDisplayedChild(2);

        try {
            RetrofitManager.getTwitterApi(getActivity()).getTweets(URLEncoder.encode("from:" + mTwitterName, "UTF-8"), 20).enqueue(new Callback<GetTweetsResponse>() {
                @Override
                public void onResponse(Call<GetTweetsResponse> call, Response<GetTweetsResponse> response) {
                    // HTTP code 215 is treated as not authenticated. setLoading(false) switches to
                    // child 1, so the switch to the login child 0 must come after it. The
                    // getView() check covers a response that arrives after the view is gone.
                    if (response.code() == 215) {
                        ((TwitterListAdapter) mListView.getAdapter()).reset();
                        setLoading(false);
                        if (getView() != null) {
                            ViewFlipper viewFlipper = (ViewFlipper) getView().findViewById(R.id.viewSwitcher);
                            viewFlipper.setDisplayedChild(0);
                            getView().findViewById(R.id.twitter_login).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((TwitterConnexionInterface) getActivity()).startAuthentication();
                                }
                            });
                        }
                        mIsLogged = false;
                        refreshLayout.setRefreshing(false);
                    } else if (response.body() != null) {
                        // A successful body replaces the list rather than appending to it, so each
                        // refresh shows only the latest batch.
                        mIsLogged = true;
                        ArrayList<TwitterUpdate> items = response.body().statuses;
                        ((TwitterListAdapter) mListView.getAdapter()).reset();
                        ((TwitterListAdapter) mListView.getAdapter()).addAll(items);
                        setLoading(false);
                    } else {
                        ((TwitterListAdapter) mListView.getAdapter()).reset();
                        setLoading(false);
                    }
                }

                @Override
                public void onFailure(Call<GetTweetsResponse> call, Throwable t) {
                    ((TwitterListAdapter) mListView.getAdapter()).reset();
                    // A network or parsing failure also leaves an empty list and stops both
                    // progress indicators.
                    Log.e("Twitter Request", "Erreur lors de la requête Twitter", t);
                    refreshLayout.setRefreshing(false);
                    setLoading(false);
                }
            });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewSwitch = (ViewFlipper) view.findViewById(R.id.viewSwitcher);
        // The fragment starts in the loading child and assumes it is logged in. The first response
        // decides whether the login prompt replaces the list.
        mViewSwitch.setDisplayedChild(2);
        mIsLogged = true;
        refresh();
    }

    private boolean registeredReceiver = false;

    @Override
    public void onResume() {
        super.onResume();
        // Refresh broadcasts are only handled while visible and logged in; registeredReceiver lets
        // onPause unregister exactly what was registered.
        if (mIsLogged) {
            getActivity().registerReceiver(onRefreshClicked, new IntentFilter("TwitterRefreshClicked"));
            registeredReceiver = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (registeredReceiver) {
            getActivity().unregisterReceiver(onRefreshClicked);
            registeredReceiver = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Starting a load shows the progress bar, hides the new-items badge and switches to child 2
     * only when cached tweets exist. Finishing hides the progress bar, shows the badge if flagged,
     * displays the list child and stops the swipe spinner.
     */
    protected void setLoading(boolean isLoading) {
        if (isLoading) {
            if (mProgress != null) {
                mProgress.setVisibility(View.VISIBLE);
            }
            if (mNewItemsNotif != null) {
                mNewItemsNotif.setVisibility(View.INVISIBLE);
            }

            if (mUpdates != null && mUpdates.size() > 0) {
                mViewSwitch.setDisplayedChild(2);
            }

        } else {
            if (mProgress != null) {
                mProgress.setVisibility(View.INVISIBLE);
            }
            if (mHasNewItems && mNewItemsNotif != null) {
                mNewItemsNotif.setVisibility(View.VISIBLE);
            }
            mViewSwitch.setDisplayedChild(1);
            refreshLayout.setRefreshing(false);
        }
        mIsLoading = isLoading;
    }

    @Override
    public void onClick(View v) {
        // The login button, connect text and image all start authentication through the hosting
        // activity, which must implement TwitterConnexionInterface. A tap on the title scrolls
        // back to the first tweet.
        if (v.getId() == R.id.twitter_login || v.getId() == R.id.connect_text
                || v.getId() == R.id.image) {
            ((TwitterConnexionInterface) getActivity()).startAuthentication();
        } else if (v.getId() == R.id.title) {
            mListView.smoothScrollToPosition(0);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On connect, the adapter is reset right after the request is enqueued. Retrofit
            // delivers the callback later on the main thread, so old tweets vanish at once and the
            // new batch fills the list when it arrives.
            if ("TwitterConnected".equals(intent.getAction())) {
                mIsLogged = true;
                getActivity().registerReceiver(onRefreshClicked, new IntentFilter("TwitterRefreshClicked"));
                registeredReceiver = true;
                mViewSwitch.setDisplayedChild(1);
                refresh();
                TwitterListAdapter adapter = (TwitterListAdapter) mListView.getAdapter();
                adapter.reset();
            } else if ("TwitterDisconnected".equals(intent.getAction())) {
                // On disconnect, refresh broadcasts stop being handled, the login child is shown
                // and the list is emptied.
                mIsLogged = false;
                if (registeredReceiver) {
                    getActivity().unregisterReceiver(onRefreshClicked);
                    registeredReceiver = false;
                }
                mViewSwitch.setDisplayedChild(0);
                TwitterListAdapter adapter = (TwitterListAdapter) mListView.getAdapter();
                adapter.reset();
            }
        }
    };

    private final BroadcastReceiver onRefreshClicked = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while logged out or mid-request are dropped instead of
            // queuing another request.
            if (mIsLogged && !mIsLoading) {
                refresh();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the flag keeps unregisterReceiver from running
        // twice.
        if (registeredTwitterConnectedReceiver) {
            getActivity().unregisterReceiver(receiver);
            registeredTwitterConnectedReceiver = false;
        }
    }

}
