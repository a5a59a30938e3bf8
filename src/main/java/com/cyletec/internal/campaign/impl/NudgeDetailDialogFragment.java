/*
 * Hosts a NudgeDetailFragment as a frameless full-screen dialog and relays its outcome to the
 * parent fragment manager under the caller's request key. The child posts its results under a
 * fixed internal key. A result carrying an "ACTION" Uri makes this fragment open that Uri in an
 * ACTION_VIEW activity, wait for the activity's result through a BehaviorSubject, and report
 * either completion or an error. Any other result is forwarded unchanged. Each of these paths
 * dismisses the dialog, and the callback given to newInstance runs when the lifecycle reaches
 * onDestroy. Instances must come from newInstance, because onCreate throws without the arguments
 * it sets.
 */
package com.cyletec.internal.campaign.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cyletec.R;
import com.cyletec.internal.NudgeDetailFragment;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;

/**
 * Shows {@link NudgeDetailFragment} in a dialog.
 */
public class NudgeDetailDialogFragment extends DialogFragment {

    /**
     * Argument key for the caller's request key, which names the parent-side result channel.
     */
    private static final String ARG_REQUEST = "request";
    private static final String ARG_NUDGE_ID = "nudge_id";
    /**
     * Internal key shared only with the child fragment, built from this class's name so it differs
     * from any caller key.
     */
    private static final String REQUEST_KEY = NudgeDetailDialogFragment.class.getName().concat(".REQUEST");

    private static final String TAG = "NudgeDetailDialogFragment";
    private String requestKey;
    private String nudgeId;

    /**
     * Registered in onCreate, so it exists before the fragment starts and before any ACTION result
     * can arrive.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Keeps the latest activity result, so a subscriber that attaches after the result was pushed
     * still receives it.
     */
    private final BehaviorSubject<ActivityResult> resultSubject = BehaviorSubject.create();

    /**
     * Creates a new instance of this fragment.
     *
     * @param requestKey the request key to listen for the result.
     * @param nudgeId the nudge to display.
     * @param dismisser the logic to execute after this fragment has been destroyed.
     * @return a new instance of this fragment.
     */
    public static DialogFragment newInstance(String requestKey, String nudgeId, DismissCallback dismisser) {
        final NudgeDetailDialogFragment fragment = new NudgeDetailDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_REQUEST, requestKey);
        arguments.putString(ARG_NUDGE_ID, nudgeId);
        fragment.setArguments(arguments);
        // The observer is attached only to the instance built here, so an instance the framework
        // recreates from saved state does not run dismisser.
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                dismisser.run();
            }
        });
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog frame and uses a full-screen, no-action-bar theme, so the wrapper
        // layout fills the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        final Bundle arguments = getArguments();
        // Only the request key's presence is checked here; a missing nudge id fails on the next
        // requireNonNull with a NullPointerException instead.
        if (arguments == null || !arguments.containsKey(ARG_REQUEST)) {
            throw new IllegalArgumentException("Argument missing, did you instantiate this fragment using `newInstance`?");
        }
        this.requestKey = Objects.requireNonNull(arguments.getString(ARG_REQUEST));
        this.nudgeId = Objects.requireNonNull(arguments.getString(ARG_NUDGE_ID));
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleLaunchResult);
        // Listens on the child manager with this fragment as lifecycle owner, so results from
        // NudgeDetailFragment are delivered only while this fragment is at least started.
        getChildFragmentManager().setFragmentResultListener(REQUEST_KEY, this, this::onFragmentResult);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cyletec_fragment_dialog_wrapper, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the existing child, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_placeholder, NudgeDetailFragment.newInstance(REQUEST_KEY, nudgeId), null)
                    .commit();
        }
    }

    private void handleLaunchResult(ActivityResult result) {
        // Feeds the chain started in onFragmentResult, which maps the result code to completion
        // or error and dismisses the dialog.
        resultSubject.onNext(result);
    }

    private void onFragmentResult(String requestKey, Bundle result) {
        // Ignores results posted under any key other than the internal one.
        if(!REQUEST_KEY.equals(requestKey)) {
            return;
        }
        if (result.containsKey("ACTION")) {
            final Uri action;
            // From API 33 the typed getParcelable is used; older releases only have the untyped
            // overload.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                action = result.getParcelable("ACTION", Uri.class);
            } else {
                //noinspection deprecation
                action = result.getParcelable("ACTION");
            }
            // Opens the Uri, waits for the first activity result, then maps its code to completion
            // or error.
            disposables.add(Completable
                    .fromAction(() -> launchUri(action))
                    .andThen(this.resultSubject.firstElement())
                    .flatMapCompletable(activityResult -> performAction(action, activityResult))
                    .subscribeOn(Schedulers.trampoline())
                    .subscribe(this::notifyComplete, this::notifyError));
        } else {
            // Passes the child's bundle to the parent as is; dismissAllowingStateLoss lets this
            // run even after state has been saved.
            getParentFragmentManager().setFragmentResult(this.requestKey, result);
            dismissAllowingStateLoss();
        }
    }

    private void launchUri(Uri uri) {
        // The result of the launched activity returns through handleLaunchResult into
        // resultSubject.
        this.resultLauncher.launch(new Intent(Intent.ACTION_VIEW, uri));
    }

    private static CompletableSource performAction(Uri uri, ActivityResult activityResult) {
        // Defers the check until subscription, so the result code is examined only when the chain
        // reaches this step.
        return Completable.create(emitter -> runAction(activityResult, uri, emitter));
    }

    /**
     * Cancelled or OK complete, every other code is an error.
     */
    private static void runAction(ActivityResult result, Uri uri, CompletableEmitter emitter) {
        // RESULT_CANCELED (0) and RESULT_OK (-1) both count as success; for example, a code of 1
        // reaches the error branch.
        if (result.getResultCode() == Activity.RESULT_CANCELED || Activity.RESULT_OK == result.getResultCode()) {
            result.getResultCode();
            emitter.onComplete();
        } else {
            emitter.onError(new IllegalStateException("Unexpected failure to launch action"));
        }
    }

    private void notifyComplete() {
        // The parent sees completion as a bundle whose "ON_COMPLETE" key is true.
        final Bundle result = new Bundle();
        result.putBoolean("ON_COMPLETE", true);
        getParentFragmentManager().setFragmentResult(this.requestKey, result);
        dismissAllowingStateLoss();
    }

    private void notifyError(Throwable error) {
        final Bundle result = new Bundle();
        // The message can be null if the Throwable has none; the parent then finds a null "ERROR"
        // string.
        result.putString("ERROR", error.getMessage());
        getParentFragmentManager().setFragmentResult(this.requestKey, result);
        dismissAllowingStateLoss();
    }

    /**
     * Callback to execute after this fragment has been destroyed.
     */
    @FunctionalInterface
    public interface DismissCallback {

        /**
         * Code to run after the fragment has been destroyed.
         */
        void run();
    }
}
