/*
 * Shows a blocking dialog with the change logs for a new data version and lets the user start its
 * download. It then follows the download through local broadcasts until the app restarts or the
 * download button comes back. The download button switches downloadOrProgress to its progress
 * child and starts UpdateJobIntentService in silent mode. UpdateReceiver is registered between
 * onStart and onStop; it reads status and progress extras and updates the dialog's currentProgress
 * and progressBar fields. The version number is kept both in a field and in the arguments bundle,
 * and it is saved as the shown popup version when the download starts.
 */
package com.lansavo.ratp.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.views.ParisineButton;
import com.lansavo.ratp.views.ParisineTextView;

import fr.bramero.mobile.job.UpdateJobIntentService;
import fr.bramero.mobile.tools.utils.AppUtils;

import java.lang.ref.WeakReference;

public class MapixUpdateDialog extends DialogFragment {

    public static final String TAG = MapixUpdateDialog.class.getSimpleName();

    private static final String ARG_NEW_VERSION = "newVersion";

    /**
     * The last progress value shown. It is reset to 0 on click and on ERROR, and the receiver
     * compares new values against it to skip repeats.
     */
    private int currentProgress;
    private UpdateReceiver receiver;
    private int newVersion;

    private ViewSwitcher downloadOrProgress;
    private ProgressBar progressBar;

    /**
     * The empty Bundle is set before setNewVersion, so the version is stored in the arguments as
     * well as in the field.
     */
    public static MapixUpdateDialog newInstance(int newVersion) {
        MapixUpdateDialog mapixUpdateDialog = new MapixUpdateDialog();
        mapixUpdateDialog.setArguments(new Bundle());
        mapixUpdateDialog.setNewVersion(newVersion);
        return mapixUpdateDialog;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
        // Without arguments, only the field is set, and that value does not survive fragment
        // recreation.
        if (getArguments() != null) {
            getArguments().putInt(ARG_NEW_VERSION, newVersion);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        View view = null;

        if (getArguments() != null) {
            // If the key is missing, the value already in the field is used.
            newVersion = getArguments().getInt(ARG_NEW_VERSION, newVersion);
        }

        // With no activity, no view is inflated and null is returned.
        if(activity != null){
            view = inflater.inflate(R.layout.mapix_update_dialog_fragment, null);

            
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // set dialog not cancelable
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);

            // The dialog is not cancelable, so the back key cannot close it. Instead, back
            // finishes the host activity and returning true consumes the key; other keys pass
            // through.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        activity.finish();

                        return true;
                    }

                    return false;
                }
            });

            // When the change logs are null or empty, the text view is hidden below.
            String changeLogs = UpdateJobIntentService.getLastChangeLogsInTextFormat(activity);


            NestedScrollView parent = (NestedScrollView) view.findViewById(R.id.mapix_update_container);

            final ParisineTextView textTextView = (ParisineTextView) view.findViewById(R.id.mapix_update_text);
            final ParisineButton downloadButton = (ParisineButton) view.findViewById(R.id.download_button);
            downloadOrProgress = (ViewSwitcher) view.findViewById(R.id.download_or_progress);
            // Child 0 is shown until the download starts; the click handler and the ERROR branch
            // switch between children 0 and 1.
            downloadOrProgress.setDisplayedChild(0);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

            if(changeLogs !=null && !changeLogs.isEmpty()) {
                textTextView.setText(changeLogs);
                textTextView.setVisibility(View.VISIBLE);

                textTextView.setMovementMethod(new ScrollingMovementMethod());

                // These two listeners work together. A touch on the container lets it intercept
                // again, and a touch on the text blocks interception, so the change log can scroll
                // inside the NestedScrollView. Both return false so normal touch handling
                // continues.
                parent.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Allow parent to intercept touch events
                        textTextView.getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                });
                textTextView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Disallow parent to intercept touch events so the text can scroll
                        textTextView.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });
            } else {
                textTextView.setVisibility(View.GONE);
            }

            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting to 0 first means the first positive progress broadcast always
                    // updates the bar.
                    currentProgress = 0;
                    progressBar.setProgress(0);
                    downloadOrProgress.setDisplayedChild(1);

                    // Silent mode stays on until the receiver gets any status other than
                    // PROGRESSING.
                    UpdateJobIntentService.setSilentMode(true);
                    UpdateJobIntentService.startDownloadAction(getContext());

                    // The version is recorded when the download starts, whether or not the
                    // download later succeeds.
                    PrefsHelper.setShowedPopupVersion(getContext(), newVersion);
                }
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The action string must match the one the update service broadcasts.
        IntentFilter filter = new IntentFilter("com.lansavo.ratp.services.broadcast.UPDATE");
        receiver = new UpdateReceiver(this);
        // A new receiver is registered on each start and unregistered in onStop, so updates arrive
        // only while the dialog is started.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);

        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        final Activity activity = getActivity();
        // Forwards the dismissal to the host activity when it implements OnDismissListener.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * The receiver is static and holds only a weak reference, so the registered receiver does not
     * keep the dialog alive. Broadcasts are ignored once the dialog has been collected.
     */
    static class UpdateReceiver extends BroadcastReceiver {
        WeakReference<MapixUpdateDialog> mapixUpdateDialogWeakReference;

        private UpdateReceiver(MapixUpdateDialog mapixUpdateDialog) {

            this.mapixUpdateDialogWeakReference = new WeakReference<>(mapixUpdateDialog);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {

                UpdateJobIntentService.STATUS extra = (UpdateJobIntentService.STATUS) intent.getSerializableExtra("com.lansavo.ratp.services.extra.STATUS");
                MapixUpdateDialog mapixUpdateDialog = mapixUpdateDialogWeakReference.get();

                if (mapixUpdateDialog != null && extra != null) {

                    // ERROR and FINISHED both end silent mode; only PROGRESSING leaves it on.
                    if (extra != UpdateJobIntentService.STATUS.PROGRESSING) {
                        UpdateJobIntentService.setSilentMode(false);
                    }

                    switch (extra) {
                        case ERROR:
                            Toast.makeText(context, R.string.popin_mapix_update_error_message, Toast.LENGTH_SHORT).show();
                            mapixUpdateDialog.downloadOrProgress.setDisplayedChild(0);
                            mapixUpdateDialog.currentProgress = 0;
                            break;
                        case FINISHED:
                            // A finished download restarts the app through the dialog's activity.
                            AppUtils.restartApp(mapixUpdateDialog.getActivity());
                            break;
                        case PROGRESSING:
                            // The default is the current value, so a broadcast without the extra
                            // compares equal and changes nothing.
                            int progression = intent.getIntExtra("com.lansavo.ratp.services.extra.PROGRESSION", mapixUpdateDialog.currentProgress);
                            // Zero and negative values are ignored. For example, with
                            // currentProgress at 40, a broadcast of 40 is skipped and a broadcast
                            // of 55 sets the bar to 55.
                            if (progression > 0 && progression != mapixUpdateDialog.currentProgress) {
                                mapixUpdateDialog.currentProgress = progression;
                                mapixUpdateDialog.progressBar.setProgress(mapixUpdateDialog.currentProgress);
                            }
                            break;
                    }
                }
            }
        }
    }
}
