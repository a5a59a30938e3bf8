/*
 * Runs a camera capture as a headless step machine: each `onResume` calls `run()`, which looks at
 * the saved progress and does the next step. The steps are to request the CAMERA permission if
 * needed, launch the camera to write into a new file, resize that file in the background, and then
 * hand the file back as the host activity's result. The progress lives in `file`, `taken` and
 * `resized`, which are saved in `onSaveInstanceState` and restored in `onCreate`, so the flow
 * picks up where it was after the activity is recreated. The permission and camera callbacks only
 * record state or finish; they do not call `run()`, and the next resume moves things on. A denied
 * permission, a missing camera app, a cancelled capture or a resize error finishes the activity
 * without calling `setResult`.
 */
package com.selreto.partnersdk.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.util.ImageFileHelper;
import com.selreto.partnersdk.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TakePictureFragment extends Fragment {

    /**
     * Request codes that the two result callbacks check before handling; any other code goes to
     * `super`.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;

    /**
     * Bundle keys written by `newInstance` and read back in `onCreate`.
     */
    private static final String ARGUMENT_MAX_WIDTH = "max_width";
    private static final String ARGUMENT_MAX_HEIGHT = "max_height";
    private static final String ARGUMENT_FORMAT = "format";
    private static final String ARGUMENT_QUALITY = "quality";

    /**
     * Keys for the progress saved in `onSaveInstanceState` and restored in `onCreate`.
     */
    private static final String STATE_FILE = "file";
    private static final String STATE_TAKEN = "taken";
    private static final String STATE_RESIZED = "resized";

    private int maxWidth;
    private int maxHeight;
    private Bitmap.CompressFormat format;
    private int quality;

    /**
     * `file` is where the camera writes and stays null until `takePicture`; `taken` becomes true
     * on `RESULT_OK` from the camera; `resized` becomes true once the resize succeeds or is
     * skipped.
     */
    private File file;
    private boolean taken;
    private boolean resized;

    /**
     * The parameters go into the arguments Bundle so they come back after recreation; the format
     * enum is stored as a Serializable and cast back in `onCreate`.
     */
    public static TakePictureFragment newInstance(int maxWidth, int maxHeight, Bitmap.CompressFormat format, int quality) {
        TakePictureFragment fragment = new TakePictureFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_MAX_WIDTH, maxWidth);
        arguments.putInt(ARGUMENT_MAX_HEIGHT, maxHeight);
        arguments.putSerializable(ARGUMENT_FORMAT, format);
        arguments.putInt(ARGUMENT_QUALITY, quality);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parameters
        this.maxWidth = 0;
        this.maxHeight = 0;
        this.format = null;
        this.quality = 0;

        // Without arguments the parameters stay at 0 and null, and `resize()` then skips resizing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.maxWidth = arguments.getInt(ARGUMENT_MAX_WIDTH);
            this.maxHeight = arguments.getInt(ARGUMENT_MAX_HEIGHT);
            this.format = (Bitmap.CompressFormat)arguments.getSerializable(ARGUMENT_FORMAT);
            this.quality = arguments.getInt(ARGUMENT_QUALITY);
        }

        // State
        this.file = null;
        this.taken = false;
        this.resized = false;

        // Restoring these lets `run()` skip the steps that were already done, for example
        // launching the camera a second time after it has returned.
        if (savedInstanceState != null) {
            this.file = (File) savedInstanceState.getSerializable(STATE_FILE);
            this.taken = savedInstanceState.getBoolean(STATE_TAKEN);
            this.resized = savedInstanceState.getBoolean(STATE_RESIZED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA:
                onRequestPermissionCameraResult(grantResults);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                onTakePictureResult(resultCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the only place the pipeline restarts after the permission dialog or the camera
        // activity returns, since their callbacks only update state.
        run();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_FILE, file);
        outState.putBoolean(STATE_TAKEN, taken);
        outState.putBoolean(STATE_RESIZED, resized);
    }

    /**
     * Runs the pipeline "request permission camera & take picture & resize".
     */
    private void run() {
        // Don't run if finishing
        if (getActivity().isFinishing()) {
            return;
        }

        if (mustRequestPermissionCamera()) {
            // Request permission camera
            requestPermissionCamera();
        } else {
            if (!taken) {
                // Take picture
                takePicture();
            } else {
                if (!resized) {
                    // Resize
                    resize();
                } else {
                    // Return file
                    returnResult();
                }
            }
        }
    }

    /**
     * Returns true only when all four hold: the device is API 23 or higher, the app targets 23 or
     * higher, the permissions manager lists CAMERA among the requested permissions, and CAMERA is
     * currently denied. If any check fails, the camera intent is launched without asking.
     */
    private boolean mustRequestPermissionCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Target API below 23, don't check permission

            int targetSdkVersion;
            try {
                targetSdkVersion = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), 0).targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(e);
                // If the package's own info cannot be found, the permission request is skipped.
                return false;
            }

            if (targetSdkVersion < Build.VERSION_CODES.M) {
                return false;
            }

            // Permission requested in manifest ?

            Selreto selreto = Selreto.get(getContext());
            String[] permissions = selreto.getPermissionsManager().getRequestedPermissions();

            boolean found = false;

            for (String permission : permissions) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                return false;
            }

            // Permission granted ?

            return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED;
        } else {
            return false;
        }
    }

    private void requestPermissionCamera() {
        requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CODE_PERMISSION_CAMERA);
    }

    /**
     * A grant does nothing here, and the following `onResume` runs `takePicture`. An empty
     * `grantResults`, as when the request is interrupted, is treated as a denial.
     */
    private void onRequestPermissionCameraResult(@NonNull int[] grantResults) {
        // Permission granted?
        if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Permission denied
            getActivity().finish();
            return;
        }
    }

    private void takePicture() {
        // File
        file = createFile();

        // Start camera
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

        try {
            startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // Camera not found
            Log.e(e);
            getActivity().finish();
        }
    }

    private File createFile() {
        File directory = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Names look like `picture_yyyyMMdd_HHmmss.jpg` in the app-specific pictures directory, so
        // two captures within the same second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String filename = "picture_" + timeStamp + ".jpg";
        return new File(directory, filename);
    }

    /**
     * Only records success; resizing starts when `run()` sees `taken` on the next resume.
     */
    private void onTakePictureResult(int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            // Error
            getActivity().finish();
            return;
        } else {
            taken = true;
        }
    }

    private void resize() {
        // If any parameter is 0 or null, resizing is skipped: `onResized(null)` marks the file as
        // resized and returns the captured file as it is.
        if(this.maxWidth == 0 || this.maxHeight == 0
                || this.format == null
                || this.quality == 0) {
            onResized(null);
            return;
        }
        // Indeterminate loading dialog, shown while the background resize runs and dismissed in
        // the callback.
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading), true);

        ImageFileHelper.resizeFileAsync(file, maxWidth, maxHeight, format, quality, new ImageFileHelper.Callback() {
            @Override
            public void onResized(Exception e) {
                // After the activity was recreated this instance is detached and its dialog's window
                // is gone; the restored instance resizes again from its saved state.
                if (!isAdded()) return;
                progressDialog.dismiss();
                // Forwards to the outer `onResized` rather than this callback's own method of the
                // same name.
                TakePictureFragment.this.onResized(e);
            }
        });
    }

    /**
     * On success this calls `run()` directly instead of waiting for a resume, because no other
     * activity came between the steps; with `taken` and `resized` both true, `run()` goes to
     * `returnResult`.
     */
    private void onResized(Exception e) {
        if (e != null) {
            Log.e(e);
            getActivity().finish();
            return;
        }

        resized = true;

        run();
    }

    /**
     * The `File` goes in as a Serializable extra under "file", so the caller reads it back with
     * `getSerializableExtra`.
     */
    private void returnResult() {
        // Result
        Intent result = new Intent();
        result.putExtra("file", file);

        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

}
