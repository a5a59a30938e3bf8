/*
 * Shows the state of an update managed by UpdateJobIntentService and lets the user download it,
 * retry or cancel, with a sliding changelog panel. onStart asks the service to check. The service
 * answers through local broadcasts that UpdateReceiver turns into changeState calls, progress bar
 * updates and the offered version. The service's silent mode is switched on when the user leaves
 * during PROGRESSING, and switched off when the screen opens or a non-PROGRESSING status arrives.
 * The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.lansavo.ratp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.views.SlidingUpPanelLayout;

import fr.bramero.mobile.job.UpdateJobIntentService;
import fr.bramero.mobile.job.UpdateJobIntentService.STATUS;

import java.lang.ref.WeakReference;

public class UpdateActivity extends RatpActivity{

	public static final String FROM_POPUP_UPDATE = "from_popup_update";
	public static final String __EXTRA_OPEN_INFO__ = "__extra_open_info__";

	/**
	 * Stays -1 until an AVAILABLE broadcast supplies a version; Cancel or Download pressed before
	 * that records -1 as the shown popup version.
	 */
	private int newVersion = -1;

	private Button buttonDownload;
	private Button buttonRetry;
	private Button buttonCancel;
	private View viewWait;

	private ProgressBar progressBar;
	/**
	 * The value last drawn on the bar; Download and Retry reset it to 0, and it is the fallback
	 * when a PROGRESSING broadcast has no progress extra.
	 */
	private int currentProgress;
	/**
	 * Null until the first broadcast, so the first non-null status always gets past changeState's
	 * equality check.
	 */
	private STATUS currentStatus;
	private UpdateReceiver receiver;
	/**
	 * Set by Retry and not cleared afterwards, so after a retry every ERROR broadcast shows a
	 * connection-error toast.
	 */
	private boolean isRetrying = false;

	private View headerChangelog;
	private RelativeLayout panelChangelog;
	/**
	 * Never reset, so the panel's slide-in animation plays at most once per activity instance.
	 */
	private boolean isPanelAnimation = false;
	private TextView textViewTitleChangelog;
	private TextView textViewContentChangelog;
	private SlidingUpPanelLayout slidingUpPanelLayout;
	private Animation showPanelAnimation;
	private Animation hidePanelAnimation;
	/**
	 * True when opened from the update popup; back then leaves the screen even with the panel
	 * expanded, until the panel has been collapsed once.
	 */
	private boolean isBackDirectToMenu = false;
	private boolean _isOpenInfoNeeded;

	/**
	 * Indexed by STATUS ordinal and filled in onCreate for OK, AVAILABLE, PROGRESSING, ERROR and
	 * FINISHED; changeState walks every slot.
	 */
	private View[] viewsUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewsUpdate = new View[STATUS.values().length];
		viewsUpdate[STATUS.OK.ordinal()] = findViewById(R.id.updateOk);
		viewsUpdate[STATUS.AVAILABLE.ordinal()] = findViewById(R.id.updateAvailable);
		viewsUpdate[STATUS.PROGRESSING.ordinal()] = findViewById(R.id.updateProgress);
		viewsUpdate[STATUS.ERROR.ordinal()] = findViewById(R.id.updateError);
		viewsUpdate[STATUS.FINISHED.ordinal()] = findViewById(R.id.updateFinish);
		viewWait = findViewById(R.id.updateWait);

		// One rounded drawable shared by all three buttons.
		GradientDrawable gd = new GradientDrawable();
		int fillColor = Color.parseColor("#5DC09C");
		gd.setColor(fillColor);
		gd.setCornerRadius(10);

		buttonDownload = (Button) findViewById(R.id.buttonDownload);
		buttonDownload.setOnClickListener(onClickDownload);
		buttonDownload.setBackgroundDrawable(gd);

		buttonRetry = (Button) findViewById(R.id.buttonRetry);
		buttonRetry.setOnClickListener(onClickRetry);
		buttonRetry.setBackgroundDrawable(gd);

		buttonCancel = (Button) findViewById(R.id.buttonCancel);
		buttonCancel.setOnClickListener(onClickCancel);
		buttonCancel.setBackgroundDrawable(gd);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setMax(100);
		progressBar.setProgress(0);
		currentStatus = null;
		currentProgress = 0;
		
		// Silent mode stays on only if a download is still running from an earlier visit;
		// otherwise progress is reported normally again.
		if(UpdateJobIntentService.getStatus() != STATUS.PROGRESSING){
			UpdateJobIntentService.setSilentMode(false);
		}

		IntentFilter intentFilter = new IntentFilter("com.lansavo.ratp.services.broadcast.UPDATE");
		receiver = new UpdateReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);


		headerChangelog = findViewById(R.id.header);
		slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
		slidingUpPanelLayout.setDragView(headerChangelog);
		slidingUpPanelLayout.setIsPanelOver(false);
		slidingUpPanelLayout.setPanelSlideListener(panelSlideListener);

		// Measuring with UNSPECIFIED specs gives the header's natural height before layout; that
		// height is both the collapsed panel height and the start offset of the show animation.
		headerChangelog.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                android.view.View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		slidingUpPanelLayout.setPanelHeight(headerChangelog.getMeasuredHeight());

		textViewTitleChangelog = (TextView) findViewById(R.id.changelog_title);
		textViewContentChangelog = (TextView) findViewById(R.id.changelog_content);

		// Slides the panel from one header height below its place up to 0 over 400 ms, with
		// overshoot tension 3.
		showPanelAnimation = new TranslateAnimation(0, 0, headerChangelog.getMeasuredHeight(), 0);
		showPanelAnimation.setDuration(400);
		showPanelAnimation.setInterpolator(new OvershootInterpolator(3.0f));
		hidePanelAnimation = AnimationUtils.loadAnimation(this, R.anim.sliding_panel_hide);

		panelChangelog = (RelativeLayout) findViewById(R.id.panel);

		Intent receivedIntent = getIntent();
		if (receivedIntent != null) {
			if (receivedIntent.hasExtra(FROM_POPUP_UPDATE)) {
				isBackDirectToMenu = true;
			}
			if (receivedIntent.hasExtra(__EXTRA_OPEN_INFO__)) {
                _isOpenInfoNeeded = receivedIntent.getBooleanExtra(__EXTRA_OPEN_INFO__, false);
                // When true, the panel opens at once, and the receiver later skips the slide-in
                // animation.
                if (_isOpenInfoNeeded) {
					slidingUpPanelLayout.expandPane();
				}
			}
		}

	}

	final private SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
		@Override
		public void onPanelSlide(View v) {

		}

		@Override
		public void onPanelExpanded() {
			textViewTitleChangelog.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_update_changelog_bas, 0);
		}

		@Override
		public void onPanelCollapsed() {
			isBackDirectToMenu = false;
			textViewTitleChangelog.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_update_changelog_haut, 0);
		}

		@Override
		public void onPanelAnchored() {

		}
	};

	@Override
	protected void onMenuClic() { }

	@Override
	public void onBackPressed() {
		// Back first collapses an expanded panel; otherwise a running download is switched to
		// silent mode before the screen closes.
		if (slidingUpPanelLayout != null && slidingUpPanelLayout.isExpanded() && !isBackDirectToMenu) {
			slidingUpPanelLayout.collapsePane();
		} else {
			if(UpdateJobIntentService.getStatus() != null){
				if(STATUS.PROGRESSING == UpdateJobIntentService.getStatus()){					
					UpdateJobIntentService.setSilentMode(true);
				}
			}
			super.onBackPressed();
		}
	}

	private View.OnClickListener onClickRetry = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			isRetrying = true;
			currentProgress = 0;
			progressBar.setProgress(0);
			UpdateJobIntentService.startDownloadAction(UpdateActivity.this);
		}
	};

	private View.OnClickListener onClickCancel = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Marks the offered version as already shown, then cancels the download and leaves
			// through onBackPressed, so the panel rule above still applies.
			PrefsHelper.setShowedPopupVersion(UpdateActivity.this, newVersion);
			UpdateJobIntentService.cancelDownloadAction();
			UpdateActivity.this.onBackPressed();
		}
	};

	private View.OnClickListener onClickDownload = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			PrefsHelper.setShowedPopupVersion(UpdateActivity.this, newVersion);
			currentProgress = 0;
			progressBar.setProgress(0);
			// On lance le téléchargement
			UpdateJobIntentService.startDownloadAction(UpdateActivity.this);
		}
	};

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	/**
	 * Ignores null and repeated statuses. The first real status hides the wait view, and then only
	 * the view whose index equals the ordinal stays visible; for example, ERROR shows only
	 * viewsUpdate[ERROR.ordinal()].
	 */
	private void changeState(STATUS status) {
		
		if(status != null && (currentStatus == null || !currentStatus.equals(status))){
			
			if(viewWait.getVisibility() != View.GONE){
				viewWait.setVisibility(View.GONE);
			}
			
			currentStatus = status;

			int nb = STATUS.values().length;
			for (int i = 0; i < nb; i++) {
				viewsUpdate[i].setVisibility(currentStatus.ordinal() == i  ? View.VISIBLE : View.GONE);
			}
		}

	}

	private void onProgress(int progress){
		// Applies only positive values that differ from the last one: 0 is skipped because the
		// buttons already reset the bar, and a repeated 40 redraws nothing.
		if(progress > 0 && progress != currentProgress){
			currentProgress = progress;
			progressBar.setProgress(currentProgress);
		}
	}

	@Override
	public int getView() {
		return R.layout.activity_update;
	}

	@Override
	public int getMenu() {
		return 0;
	}

	@Override
	protected void onStart() {
		super.onStart();
		GATracker.tagScreenView(this, "miseajourdesdonnees");
		// Runs on every start, so the status is refreshed each time the user returns to this
		// screen.
		UpdateJobIntentService.startCheckAction(this);
	}
	
	@Override
	public Fragment getRightMenu() {
		return null;
	}

	static class UpdateReceiver extends BroadcastReceiver{

		/**
		 * Weak, so broadcasts that arrive after the activity is collected are dropped.
		 */
		WeakReference<UpdateActivity> wActivity;

		private UpdateReceiver(UpdateActivity activity) {
			super();
			this.wActivity = new WeakReference<UpdateActivity>(activity);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null){
				// Broadcasts without a status extra are ignored entirely.
				STATUS currentStatus = (STATUS) intent.getSerializableExtra("com.lansavo.ratp.services.extra.STATUS");
				UpdateActivity myActivity = wActivity.get();
				if(myActivity != null && currentStatus != null){

					myActivity.changeState(currentStatus);

					if(currentStatus == STATUS.ERROR && myActivity.isRetrying){
						Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show();
					}
				if(currentStatus != STATUS.PROGRESSING){
					UpdateJobIntentService.setSilentMode(false);
				}
					// Any status except OK reloads the changelog text, and the first time, unless
					// the screen opened with the panel expanded, also slides the panel in.
					if(currentStatus != STATUS.OK){
						myActivity.textViewContentChangelog.setText(UpdateJobIntentService.getLastChangeLogsInTextFormat(context));

						if (myActivity._isOpenInfoNeeded == false && !myActivity.isPanelAnimation) {
							myActivity.isPanelAnimation = true;
							myActivity.panelChangelog.setVisibility(View.VISIBLE);
							myActivity.panelChangelog.startAnimation(myActivity.showPanelAnimation);
						}
					}

		            // AVAILABLE stores the version, defaulting to -1. PROGRESSING passes the
		            // progress, defaulting to the current value so that a missing extra leaves the
		            // bar unchanged.
		            switch (currentStatus){
		            
		            case AVAILABLE:
		            	myActivity.newVersion = intent.getIntExtra("com.lansavo.ratp.services.extra.VERSION", -1);
		            	break;
		            case PROGRESSING:
		            	myActivity.onProgress(intent.getIntExtra("com.lansavo.ratp.services.extra.PROGRESSION", myActivity.currentProgress));
		            	break;
		            default :
		            	break;
		            }

				}
			}
		}
	}
}
