package com.lansavo.ratp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.appmigration.MigrationPopInContent;
import com.lansavo.ratp.bo.appmigration.MigrationPopInData;
import com.lansavo.ratp.bo.notation.TimeslotOffpeakHours;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.util.parameters.Parameters;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.views.ParisineButton;
import com.lansavo.ratp.views.ParisineTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import fr.bramero.mobile.tools.utils.DateUtils;
import fr.bramero.mobile.tools.utils.ScreenUtils;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MigrationDialog extends DialogFragment {
	public static final String TAG = MigrationDialog.class.getSimpleName();
	private static final String MIGRATION_DATA_EXTRA = "migration_data_extra";

	public static MigrationDialog newInstance(MigrationPopInData migrationPopInContent) {
		MigrationDialog fragment = new MigrationDialog();
		Bundle bundle = new Bundle();
		// With null data, no extra is stored. onCreateView then returns the bare layout, and the
		// back key isn't treated as blocking.
		if (migrationPopInContent != null) {
			bundle.putParcelable(MIGRATION_DATA_EXTRA, migrationPopInContent);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final FragmentActivity activity = getActivity();
		// Returns no view when detached or when there are no arguments.
		if (activity == null) {
			return null;
		}
		Bundle extra = getArguments();
		if (extra == null) {
			return null;
		}
		final MigrationPopInData data = extra.getParcelable(MIGRATION_DATA_EXTRA);

		final View view = inflater.inflate(R.layout.migration_dialog_fragment, null);
		// This must be called before the dialog's content is set, which happens after onCreateView
		// returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		//Bloque l'utilisateur sur la popin
		getDialog().setCancelable(false);
		getDialog().setCanceledOnTouchOutside(false);

		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					// For a blocking pop-in, back finishes the whole activity and consumes the
					// event. Otherwise the key is passed on.
					if (data != null && data.isBlocking()) {
						activity.finish();
						return true;
					}
				}
				return false;
			}
		});

		if (data != null) {
			boolean isBlocking = data.isBlocking();
			final ImageView closeButton = (ImageView) view.findViewById(R.id.close);

			//Si la popin n'est pas bloquante, on affiche le bouton de fermeture et on gère le click
			if (isBlocking) {
				closeButton.setVisibility(View.GONE);
			} else {
				// The close button appears after 2 s and fades in over 3 s. The Handler posts to
				// the thread that created it.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						closeButton.setVisibility(View.VISIBLE);
						Animation fadeIn = new AlphaAnimation(0, 1);
						fadeIn.setInterpolator(new DecelerateInterpolator());
						fadeIn.setDuration(3000);
						closeButton.setAnimation(fadeIn);
					}
				}, 2000);

				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicks while the fragment isn't resumed are ignored. Dismissing with
						// state loss allowed avoids an exception after the state has been saved.
						if (isResumed()) {
							dismissAllowingStateLoss();
						}
					}
				});
			}

			//Récupère le contenu de la popin
			MigrationPopInContent migrationPopInContent = data.getContent();
			if (migrationPopInContent != null) {
				final NestedScrollView migrationPopin = (NestedScrollView) view.findViewById(R.id.migration_popin_container);
				final ImageView imageView = (ImageView) view.findViewById(R.id.migration_picture);
				final ParisineTextView migrationTitle = (ParisineTextView) view.findViewById(R.id.migration_title);
				final ParisineTextView migrationText = (ParisineTextView) view.findViewById(R.id.migration_text);
				final ParisineButton migrationButton = (ParisineButton) view.findViewById(R.id.download_button);

				Context context = getContext();
				String pictureUrl = null;
				// With no context, the picture URL stays null and the image is hidden.
				if (context != null) {
					String screenDensity = ScreenUtils.getScreenDensity(context);
					pictureUrl = migrationPopInContent.getPictureUrl(screenDensity);
				}

				String title = migrationPopInContent.getTitle();
				String text = migrationPopInContent.getText();
				String downloadButtonTitle = migrationPopInContent.getButtonTitle();
				final String downloadLink = migrationPopInContent.getAndroidLink();

				//cas où le contenu est totalement vide
				if ((pictureUrl == null || pictureUrl.isEmpty())
						&& (title == null || title.isEmpty())
						&& (text == null || text.isEmpty())
						&& ((downloadButtonTitle == null || downloadButtonTitle.isEmpty())
						|| (downloadLink == null || downloadLink.isEmpty()))) {
					dismiss();
				}

				//Setup de l'image
				if (pictureUrl != null && !pictureUrl.isEmpty()) {
					ImageLoader.getInstance().displayImage(pictureUrl, imageView, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							// A failed or cancelled load hides the image, so no empty area is
							// left.
							imageView.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							imageView.setImageBitmap(loadedImage);
							imageView.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							imageView.setVisibility(View.GONE);
						}
					});

				}
				else {
					imageView.setVisibility(View.GONE);
				}

				//Setup du titre
				if (title != null && !title.isEmpty()) {
					migrationTitle.setText(title);
					migrationTitle.setVisibility(View.VISIBLE);
				} else {
					migrationTitle.setVisibility(View.GONE);
				}

				//Setup du texte
				if (text != null && !text.isEmpty()) {
					migrationText.setText(text);
					migrationText.setVisibility(View.VISIBLE);
					//Permet de scroller le texte s'il est trop grand, et vérifie qu'il suffit d'un ScrollView pour scroller
					migrationText.setMovementMethod(new ScrollingMovementMethod());
					// Touching the container lets the parent intercept again, so the whole pop-in
					// scrolls. Both listeners return false, so the event still reaches the view.
					migrationPopin.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							migrationText.getParent().requestDisallowInterceptTouchEvent(false);
							return false;
						}
					});
					migrationText.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// While the text is touched, its parent may not intercept, so the text
							// scrolls itself.
							migrationText.getParent().requestDisallowInterceptTouchEvent(true);
							return false;
						}
					});
				} else {
					migrationText.setVisibility(View.GONE);
				}

				//Set-up du bouton
				if (downloadButtonTitle != null && !downloadButtonTitle.isEmpty() && NetworkUtils.isValidURL(downloadLink)) {
					migrationButton.setText(downloadButtonTitle);
					migrationButton.setVisibility(View.VISIBLE);
					// The link is added so accessibility services read where the button leads.
					migrationButton.setContentDescription(downloadButtonTitle + ", " + downloadLink);

					if (imageView.getVisibility() == View.VISIBLE) {
						// Converts dp to pixels. For example, 152 dp at a density of 2.0 is 304
						// px. The visibility checked here is its value at this moment, and the
						// image loader's callbacks may change it later.
						imageView.getLayoutParams().height = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 152, getResources().getDisplayMetrics()));
					}

					migrationButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Context context = getContext();
							if (context != null) {
								FirebaseAnalyticsHelper.migrationPopInButtonClick(context);
							}
							Intent browserIntent = new Intent(Intent.ACTION_VIEW);
							browserIntent.setData(Uri.parse(downloadLink));
							startActivity(browserIntent);
						}
					});
				} else {
					migrationButton.setVisibility(View.GONE);
					if (imageView.getVisibility() == View.VISIBLE) {
						imageView.getLayoutParams().height = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 207, getResources().getDisplayMetrics()));
					}
				}
			}
		}
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		Activity activity = getActivity();
		// Forwards the dismissal to the host activity only if it listens for it.
		if (activity != null && activity instanceof DialogInterface.OnDismissListener) {
			((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
		}
	}

	/**
	 * Vérifie si le contenu de la popin reçu diffère du contenu de la popin précédemment enregistré.
	 *
	 * @param currentMigrationContent {@link MigrationPopInContent}
	 * @return boolean
	 **/
	public static boolean hasMigrationContentChanged(Context context, MigrationPopInContent currentMigrationContent, boolean isLanguageFr) {
		String previousMigrationContent = PrefsHelper.getMigrationContent(context, isLanguageFr);

		if (previousMigrationContent != null && previousMigrationContent.length() > 0) {
			try {
				JSONObject json = new JSONObject(previousMigrationContent);
				MigrationPopInContent previousMigrationContentParsed = ParametersManager.getInstance().parsePopInMigrationContent(json);
				return !previousMigrationContentParsed.equals(currentMigrationContent);

			} catch (JSONException e) {
				Log.e(TAG, e.getMessage(), e);
				return false;
			}
		}
		return true;
	}

	/**
	 * Decides whether to show the pop-in on this launch, and updates the stored counters as it
	 * goes, so each call can advance the launch counter. Call it once per launch. A blocking
	 * pop-in always returns true. A non-blocking one needs both limits to parse, a connection, and
	 * a time outside the off-peak slot.
	 */
	public static boolean mustShowMigrationDialog(Context context) {

		//on réinitialise les compteurs lors d'un changement de version code.
		if (PrefsHelper.isNewVersionCode(context)) {
			PrefsHelper.resetMigrationLaunchCounter(context);
			PrefsHelper.setMigrationDateInitCounter(context, null);
		}

		ParametersManager parametersManager = ParametersManager.getInstance();
		if (parametersManager != null) {
			Parameters parameters = parametersManager.getParameters();
			if (parameters != null) {
				MigrationPopInData migrationPopInData = parameters.popInData;

				if (migrationPopInData != null && migrationPopInData.isDisplay()) {
					Locale frenchLocale = Locale.FRENCH;
					// Content is stored under one of two slots, French or any other language,
					// chosen from the device's default locale.
					boolean isLocaleFr = frenchLocale.getLanguage().equals(Locale.getDefault().getLanguage());

					//Récupérer savoir si la popin est bloquante
					if (migrationPopInData.isBlocking()) {
						//La popin doit être affichée et elle est bloquante. L'utilisateur doit obligatoirement voir la popin.
						return saveMigrationContent(context, isLocaleFr, migrationPopInData.getContent());
					} else {
						//La popin est non bloquante.
						//On compare le contenu de la popin avec celle précédemment affichée. S'il y a des différence on réinitialise les compteurs.
						if (hasMigrationContentChanged(context, migrationPopInData.getContent(), isLocaleFr)) {
							PrefsHelper.resetMigrationLaunchCounter(context);
							PrefsHelper.setMigrationDateInitCounter(context, null);
						}

						//La popin n'est pas bloquante on va vérifier les contraintes pour l'afficher.
						int numberOfWeeksTimeframe = -1;	//Durée limite.
						int numberOfLaunches = -1;	//Nombre de lancement de l'app.

						//Récupérer le nombre de semaines autorisé pour le compteur
						if (migrationPopInData.getNumberOfWeeksTimeFrame() != null && !migrationPopInData.getNumberOfWeeksTimeFrame().isEmpty()) {
							try {
								numberOfWeeksTimeframe = Integer.parseInt(migrationPopInData.getNumberOfWeeksTimeFrame());
							} catch (NumberFormatException e) {
								Log.e(TAG, "Problème lors du parsing de numberOfWeeks");
								numberOfWeeksTimeframe = -1;
							}
						}

						//Récupérer le nombre de lancements avant l'affichage de la popin.
						if (migrationPopInData.getNumberOfLaunches() != null && !migrationPopInData.getNumberOfLaunches().isEmpty()) {
							try {
								numberOfLaunches = Integer.parseInt(migrationPopInData.getNumberOfLaunches());
							} catch (NumberFormatException e) {
								Log.e(TAG, "Problème lors du parsing de numberLaunches");
								numberOfLaunches = -1;
							}
						}

						//Les deux contraintes doivent être valides
						if (numberOfWeeksTimeframe != -1 && numberOfLaunches != -1) {
							Date currentDate = new Date();
							Date oldDate = PrefsHelper.getMigrationDateInitCounter(context);

							//On vérifie que le compteur est compris dans l'intervalle autorisé.
							if (oldDate != null && DateUtils.getDaysBetweenDates(oldDate, currentDate) / 7 < numberOfWeeksTimeframe) {
								//On vérifie que le nombre de lancements et atteint le nombre nécessaire.
								if (PrefsHelper.getMigrationLaunchCounter(context) + 1 >= numberOfLaunches) {
									//Le nombre de lancements est atteint, par conséquent on vérifie que l'utilisateur est co.
									if (NetworkUtils.isNetworkConnected(context)) {
										TimeslotOffpeakHours timeslotOffpeakHours = new TimeslotOffpeakHours(migrationPopInData.getStartOffPeakHour(), migrationPopInData.getEndOffPeakHour());
										//On vérifie qu'on est pas dans un créneaux d'heure creuses
										if (!timeslotOffpeakHours.isDateInTimeslot(currentDate)) {
											// L'utilisateur est co on affiche la popin
											PrefsHelper.resetMigrationLaunchCounter(context);
											return saveMigrationContent(context, isLocaleFr, migrationPopInData.getContent());
										}
									}
								} else {
									//Le nombre de lancement n'est pas atteint. On incremente le compteur de lancement.
									PrefsHelper.incrementMigrationLaunchCounter(context);
								}
							} else {
								//On a dépasssé le nombre de semaines autorisé.
								//Un nouveau compteur est créé si le réseau est present.
								if (NetworkUtils.isNetworkConnected(context)) {
									TimeslotOffpeakHours timeslotOffpeakHours = new TimeslotOffpeakHours(migrationPopInData.getStartOffPeakHour(), migrationPopInData.getEndOffPeakHour());
									//On vérifie qu'on est pas dans un créneaux d'heure creuses
									if (!timeslotOffpeakHours.isDateInTimeslot(currentDate)) {
										// L'utilisateur est co on affiche la popin
										PrefsHelper.resetMigrationLaunchCounter(context);
										// Showing here starts a new window at the current date.
										// Showing inside an existing window keeps that window's
										// start date.
										PrefsHelper.setMigrationDateInitCounter(context, currentDate);
										return saveMigrationContent(context, isLocaleFr, migrationPopInData.getContent());
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Methode statique permettant de sauvegarder le contenu de la migration de la language reçue en paramètre
	 *
	 * @param setFR                  boolean
	 * @param migrationPopInContent: {@link MigrationPopInContent}
	 *
	 * @return boolean
	 **/
	private static boolean saveMigrationContent(Context context, boolean setFR, MigrationPopInContent migrationPopInContent) {
		if (migrationPopInContent != null) {
			try {
				JSONObject jsonObjectContent = migrationPopInContent.toJSON();
				PrefsHelper.setMigrationContent(context, setFR, jsonObjectContent.toString());
			} catch (JSONException e) {
				Log.e(TAG, e.getLocalizedMessage(), e);
			}
		}
		return true;
	}
}
