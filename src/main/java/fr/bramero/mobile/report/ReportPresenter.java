/*
 * Drives the report screen and its path to sending a report. It checks the camera permission and
 * tells the view whether to offer the camera, then builds a chooser that combines a capture intent
 * with each gallery app. After the pick it resolves a display name for the image and fills the
 * model's network and mode from its line. Finally it builds the mail text and hands it to the
 * mailer. The camera output URI and the selected image URI are kept as presenter state between
 * building the chooser and handling its result.
 */
package fr.bramero.mobile.report;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import fr.bramero.mobile.tools.utils.FileUtils;
import com.lansavo.ratp.util.parameters.Parameters;
import com.lansavo.ratp.util.parameters.ParametersManager;

import fr.bramero.mobile.permission.PermissionManager;
import fr.bramero.mobile.tools.Mailer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportPresenter implements ReportContract.Presenter {

    private static final String TAG = ReportPresenter.class.getName();

    private ReportContract.View mAttachedView;

    private Uri mSelectedImageUri;
    private Uri mCameraUri;

    public ReportPresenter(ReportContract.View view) {
        mAttachedView = view;
    }

    @Override
    public void checkPermissions(Context context) {

        // Below API 23 the permission is granted at install, so the picker is shown with the
        // camera straight away. From API 23 on, context must be a RatpActivity because it is cast
        // for the request, and the answer arrives later through the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isCameraGranted = PermissionManager.getInstance().isCameraAuthorized(context);
            if (!isCameraGranted) {
                PermissionManager.getInstance().requestCameraPermission((RatpActivity) context, new PermissionManager.IPermissionState() {
                    @Override
                    public void onPermissionGranted() {
                        mAttachedView.showImagePicker(true);
                    }

                    @Override
                    public void onPermissionDenied() {
                        mAttachedView.showImagePicker(false);
                    }
                });
            } else {
                mAttachedView.showImagePicker(true);
            }
        } else {
            mAttachedView.showImagePicker(true);
        }
    }

    @Override
    public Intent pickFile(Context context, boolean canAddCameraOption) {

        PackageManager packageManager = context.getPackageManager();
        List<Intent> pickIntents = new ArrayList<>();

        // mCameraUri is replaced only when this flag is true. It becomes null if no camera app
        // resolves or no output file is available.
        if (canAddCameraOption) {
            mCameraUri = setCameraIntent(packageManager, pickIntents, context);
        }

        setGalleryIntent(pickIntents, packageManager);

        // The first intent (the camera, when present) becomes the chooser's main target, and the
        // rest become extra initial intents. For example, the camera plus two gallery apps gives a
        // chooser over the camera with two extras. The result is null when nothing resolves.
        Intent pickFile = null;
        if (!pickIntents.isEmpty()) {
            pickFile = Intent.createChooser(pickIntents.remove(0), null);
            if (!pickIntents.isEmpty()) {
                pickFile.putExtra(Intent.EXTRA_INITIAL_INTENTS, pickIntents.toArray(new Parcelable[0]));
            }
        }
        return pickFile;
    }

    public Uri getSelectedImageUri() {
        return mSelectedImageUri;
    }

    /**
     * This is the URI the capture intent was told to write to, so read it after a capture to reach
     * the photo.
     */
    public Uri getCameraFileUri() {
        return mCameraUri;
    }

    public void setSelectedImageUri(Uri uri) {
        mSelectedImageUri = uri;
    }

    @Override
    public String prepareMail(Context context, ReportModel model, boolean isFirstOptionSelected) {

        // A new builder is made on each call, so no text carries over between reports.
        ReportMailBuilder mailBuilder = new ReportMailBuilder(context);
        mailBuilder.add(model);

        return mailBuilder.build(isFirstOptionSelected);
    }

    @Override
    public void sendForm(Context context, FragmentActivity activity, ReportModel model, String content) {

        boolean success = Mailer.sendMail(context, getEmailReceiver(context), model.mailObject, content, model.attachmentUri);
        // The activity closes only when the mailer reports success; otherwise the form stays open.
        if (success && activity != null) {
            activity.finish();
        }
    }

    @Override
    public void generateNetworkAndMode(ReportModel model) {
        // With no line there is nothing to map, and network and mode keep their previous values.
        if (model == null || model.line == null) {
            return;
        }
        ReportTemplate networkText = ReportTemplate.getTemplateFromLine(model.line);
        // Groups 5 and 6 get hard-coded labels, while every other group goes through the template
        // table by line code, where an unknown code leaves network and mode unchanged.
        if (model.line.getGroupOfLinesId() == 5 || model.line.getGroupOfLinesId() == 6) {
            if (model.line.getGroupOfLinesId() == 6) {
                model.network = "5R - Noctilien";
                model.mode = "Noctilien : " + model.line.getCode();
            } else { // 5
                model.network = "6R - Bus (lignes spéciales)";
                // Lines 350, 352 and 355 use their name (without the bracketed part) in the mode
                int id = model.line.getId();
                switch (id) {
                    case 350:
                        // The name must contain "(", or indexOf returns -1 and substring throws.
                        // Example: "Foo (A - B)" gives index 4 and substring "Foo ", which trims
                        // to "Foo".
                        int len = model.line.getName().indexOf("(");
                        String name = model.line.getName().substring(0, len).trim();
                        model.mode = "Bus (lignes spéciales) : 1B - " + name;
                        break;
                    case 352:
                        len = model.line.getName().indexOf("(");
                        name = model.line.getName().substring(0, len).trim();
                        model.mode = "Bus (lignes spéciales) : 2B - " + name;
                        break;
                    case 355:
                        len = model.line.getName().indexOf("(");
                        name = model.line.getName().substring(0, len).trim();
                        model.mode = "Bus (lignes spéciales) : 3B - " + name;
                        break;
                    default:
                        // Any other group-5 line overrides the network set above with the generic
                        // bus labels.
                        model.network = "4R - Bus";
                        model.mode = "Bus : " + model.line.getCode();
                        break;
                }
            }
        } else if (networkText != null) {
            model.network = networkText.network;
            model.mode = networkText.mode;
        }

    }

    @Override
    public String getFileNameFromUri(Context context, Uri uri, boolean isCamera) {
        String fileName = null;
        if (isCamera) {
            // The last path segment is used as the file name, so a path /images/IMG_1.jpg gives
            // IMG_1.jpg. uri must not be null here.
            fileName = uri.getPath();
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        } else {
            // The name comes from the DISPLAY_NAME column of the first row. It stays null for a
            // null uri, a null cursor, no rows, or any exception, which is logged. The finally
            // block closes the cursor on every path.
            Cursor returnCursor = null;
            try {
                if (uri != null) {
                    returnCursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (returnCursor != null) {
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (returnCursor.moveToFirst()) {
                            fileName = returnCursor.getString(nameIndex);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "error: " + e.getMessage(), e);
            } finally {
                if (returnCursor != null) {
                    returnCursor.close();
                }
            }
        }

        return  fileName;
    }

    private String getEmailReceiver(Context context) {

        if (context == null) {
            return null;
        }
        Parameters parameters = ParametersManager.getInstance().getParameters();

        // A non-empty remote parameter wins over the bundled string resource. A null context gives
        // a null receiver to the mailer.
        return !TextUtils.isEmpty(parameters.propreteMail) ?
                parameters.propreteMail : context.getString(R.string.report_receiver_mail);
    }

    private void setGalleryIntent(List<Intent> targetedShareIntents, PackageManager packageManager) {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
        for (ResolveInfo res : listGallery) {
            // Each resolving activity gets its own copy with an explicit component, so every
            // gallery app shows as a separate chooser entry.
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            targetedShareIntents.add(intent);
        }
    }

    /**
     * The capture intent is added only when a camera app resolves and an output file exists.
     * getUriForFile throws IllegalArgumentException for a file outside the paths configured under
     * that authority, and then the camera entry is skipped and null is returned.
     */
    private Uri setCameraIntent(PackageManager packageManager, List<Intent> targetedShareIntents, Context context) {
        Uri photoURI = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            File photoFile = FileUtils.getCameraOutputFile(context);
            if (photoFile != null) {
                try {
                    photoURI = FileProvider.getUriForFile(context, "com.lansavo.ratp.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    targetedShareIntents.add(takePictureIntent);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "error: " + e.getMessage(), e);
                }
            }

        }
        return photoURI;
    }
}
