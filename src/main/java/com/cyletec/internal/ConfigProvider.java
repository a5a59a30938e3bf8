/*
 * Builds the SDK's MonitoringSetting by zipping two sources in loadConfig. One side looks for
 * exactly one component that answers the RECONFIGURE action, sends it an ordered broadcast and
 * turns the reply into a setting through EmitterConfigReceiver; when no component is found it
 * yields an empty setting. The other side takes the API key from manifest metadata, falls back to
 * the key resource, and pairs it with the strategy that the constructor read from resources.
 * Fields from the broadcast reply take precedence, and each null field falls back to the local
 * side.
 */
package com.cyletec.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.CheckResult;

import com.cyletec.R;
import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.model.api.data.MonitoringStrategy;
import com.cyletec.model.api.data.VibeSdkConfigResult;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.VisibleForTesting;

public class ConfigProvider implements SdkConfigLoader {

	private static final String TAG = "st";

	/**
	 * This is the ordered broadcast's initial result code, so a reply left untouched makes
	 * ConfigReceiver complete with no setting. It differs from Activity.RESULT_OK, which is -1.
	 */
	public static final int RESULT_OK = 0;

	private final IntentResolver broadcastSender;
	private final String apiKey;
	private final MonitoringStrategy monitoringStrategy;

	public ConfigProvider(IntentResolver broadcastSender, Resources resources) {
		this.broadcastSender = broadcastSender;
		String configuredKey = resources.getString(R.string.cyletec_api_key);
		// A blank resource such as "" or "  " counts as no key, so loadConfig2 ends up with a null
		// key.
		apiKey = configuredKey.isBlank() ?
			null :
			configuredKey;
		// an empty or missing default leaves the strategy unset
		MonitoringStrategy strategy = null;
		try {
			// Any non-empty value other than the two named strategies maps to NO_MONITORING.
			switch (resources.getString(R.string.cyletec_monitoring_strategy_default)) {
				case "":
					break;
				case "CHECK_IN":
					strategy = MonitoringStrategy.CHECK_IN;
					break;
				case "CONTINUOUS":
					strategy = MonitoringStrategy.CONTINUOUS;
					break;
				default:
					strategy = MonitoringStrategy.NO_MONITORING;
					break;
			}
		}
		catch (Resources.NotFoundException ignored) {
		}
		monitoringStrategy = strategy;
	}

	/**
	 * The broadcast-side setting becomes the first argument to mergeConfigs and the local setting
	 * the second. An empty broadcast result is replaced by an empty setting so the zip still
	 * emits. An error from either side fails the Single.
	 */
	@Override
	@CheckResult
	public Single<MonitoringSetting> loadConfig(Context context) {
		// The component lookup sits inside create, so it runs on each subscription and not when
		// loadConfig is called.
		return Single.<List<ComponentName>>create(emitter -> {
			Thread.currentThread().getName();
			Intent intent = new Intent("com.cyletec.sdk.action.RECONFIGURE");
			List<ComponentName> serviceNames = broadcastSender.queryComponents(intent);
			emitter.onSuccess(serviceNames);
		})
		                .flatMapMaybe(receivers -> selectProvider(context, receivers))
		                .defaultIfEmpty(new MonitoringSetting.Builder().build())
		                .zipWith(loadConfig2(context), ConfigProvider::mergeConfigs);
	}

	/**
	 * Uses the metadata key when present and the resource key otherwise, then always adds the
	 * strategy read in the constructor.
	 */
	private Single<MonitoringSetting> loadConfig2(Context context) {
		return getApiKeyFromProvider(context)
			                .map(ConfigProvider::builderWithApiKey)
			                .defaultIfEmpty(new MonitoringSetting.Builder().setKey(apiKey))
			                .map(this::buildConfig);
	}

	@VisibleForTesting
	public Maybe<String> getApiKeyFromProvider(Context context) {
		// Deferred until subscription; emits the metadata key or completes empty.
		return Maybe.create(e -> readApiKeyMetadata(context, e));
	}

	private MaybeSource<MonitoringSetting> selectProvider(Context context, List<ComponentName> components) {
		// Zero components give an empty result and one component gets a targeted broadcast. Two or
		// more give an error instead of picking one.
		if (components.isEmpty()) {
			return Maybe.empty();
		}
		else if (components.size() == 1) {
			final Intent config = new Intent("com.cyletec.sdk.action.RECONFIGURE");
			config.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			config.setComponent(components.get(0));
			return queryProvider(context, config);
		}
		else {
			components.size();
			return Maybe.error(new IllegalStateException("Multiple config providers, unable to choose"));
		}
	}

	/**
	 * Each null field of the first argument falls back to the second. Example: reply key null with
	 * CONTINUOUS and local key "k" with CHECK_IN gives key "k" with CONTINUOUS. The merged
	 * strategy goes through Defaults.orDefault with NO_MONITORING as the fallback.
	 */
	private static MonitoringSetting mergeConfigs(MonitoringSetting apiKeyConfig, MonitoringSetting configProvider) {
		String apiKey = apiKeyConfig.getKey();
		if (apiKey == null) {
			apiKey = configProvider.getKey();
		}
		MonitoringStrategy monitoringStrategy = apiKeyConfig.getStrategy();
		if (monitoringStrategy == null) {
			monitoringStrategy = configProvider.getStrategy();
		}
		return new MonitoringSetting.Builder().setKey(apiKey)
		        .setStrategy(Defaults.orDefault(monitoringStrategy, MonitoringStrategy.NO_MONITORING)).build();
	}

	/**
	 * Sends broadcast reconfigure with receiver to wait for result.
	 * Note: this is basically the same as goAsync(), but does not require a Service to exist.
	 *
	 * @param context a context
	 * @param intent an intent
	 * @return config parameters
	 */
	private Maybe<MonitoringSetting> queryProvider(Context context, Intent intent) {
		// Results are delivered on the IO scheduler rather than on the thread that runs onReceive.
		return Maybe.<MonitoringSetting>create(emitter -> sendBroadcast(context, intent, emitter))
		        .observeOn(Schedulers.io());
	}

	private void sendBroadcast(Context context, Intent intent, MaybeEmitter<MonitoringSetting> e) {
		// The receiver is the final result receiver, so it sees the code and extras the target
		// component sets. It starts from code RESULT_OK (0) with no initial data or extras.
		context.sendOrderedBroadcast(intent, null, new EmitterConfigReceiver(this, e), null, RESULT_OK, null, null);
	}

	private static MonitoringSetting.Builder builderWithApiKey(String apiKey) {
		return new MonitoringSetting.Builder().setKey(apiKey);
	}

	private MonitoringSetting buildConfig(MonitoringSetting.Builder builder) {
		return builder.setStrategy(monitoringStrategy).build();
	}

	private static void readApiKeyMetadata(Context context, MaybeEmitter<String> e) {
			try {
				ApplicationInfo application;
				PackageManager packageManager = context.getPackageManager();
				// API 33 and later use the ApplicationInfoFlags overload; older versions pass the
				// int flag.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					application = packageManager.getApplicationInfo(context.getPackageName(),
					                                                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
				}
				else {
					application = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				}
				// A missing metadata bundle, a missing key or an unknown package all complete
				// empty rather than failing.
				String apiKey = application.metaData != null ? application.metaData.getString("com.cyletec.sdk.api_key") : null;
				if (apiKey == null) {
					e.onComplete();
					return;
				}
				e.onSuccess(apiKey);
			}
			catch (PackageManager.NameNotFoundException ignored) {
				e.onComplete();
			}
	}

	/**
	 * Turns the final ordered-broadcast result into onConfig or onError calls, which subclasses
	 * implement.
	 */
	public abstract static class ConfigReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.cyletec.sdk.action.RECONFIGURE".equals(intent.getAction())) {
				// An untouched code 0 means no configuration (onConfig(null)), Activity.RESULT_OK
				// (-1) means the extras are parsed, and any other code is an error.
				final int resultCode = getResultCode();
				if (RESULT_OK == resultCode) {
					onConfig(null);
				}
				else if (Activity.RESULT_OK == resultCode) {
					// getResultExtras(true) creates an empty Bundle when none was set, so parsing
					// never sees null. An empty bundle yields a setting with no key and no
					// strategy.
					handleMonitoringSetting(intent, getResultExtras(true));
				}
				else {
					onError(new IllegalStateException("Result: Not OK"));
				}
			}
			else {
				onError(new IllegalArgumentException("Unexpected config response: " + intent));
			}
		}

		private void handleMonitoringSetting(Intent intent, Bundle bundle) {
			MonitoringSetting.Builder builder = new MonitoringSetting.Builder();
			try {
				// The parcelable CONFIG extra takes precedence over the separate key and strategy
				// extras. If it is present but unreadable as null, the result is an error.
				if (bundle.containsKey("com.cyletec.sdk.extra.CONFIG")) {
					VibeSdkConfigResult vibeSdkConfigResult;
					// API 33 and later use the typed getParcelable, which checks the class.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						vibeSdkConfigResult = bundle.getParcelable("com.cyletec.sdk.extra.CONFIG", VibeSdkConfigResult.class);
					}
					else {
						vibeSdkConfigResult = bundle.getParcelable("com.cyletec.sdk.extra.CONFIG");
					}
					if (vibeSdkConfigResult == null) {
						onError(new IllegalArgumentException("Unexpected config response: " + intent));
						return;
					}
					builder
						.setKey(vibeSdkConfigResult.getApiKey())
						.setStrategy(vibeSdkConfigResult.getMonitoringStrategy());
				}
				else {
					if (bundle.containsKey("com.cyletec.sdk.extra.CONFIG_API_KEY")) {
						builder.setKey(bundle.getString("com.cyletec.sdk.extra.CONFIG_API_KEY"));
					}
					if (bundle.containsKey("com.cyletec.sdk.extra.CONFIG_MONITORING_STRATEGY")) {
						int monitoringStrategyIndex = bundle.getInt("com.cyletec.sdk.extra.CONFIG_MONITORING_STRATEGY");
						// The int is an index into MonitoringStrategy.values(). An out-of-range
						// index throws, and the catch below turns that into onError.
						builder.setStrategy(MonitoringStrategy.values()[monitoringStrategyIndex]);
					}
				}
				MonitoringSetting monitoringSetting = builder.build();
				onConfig(monitoringSetting);
			}
			catch (Exception error) {
				// Any failure while unparcelling or building is reported as an
				// IllegalArgumentException that wraps the cause.
				onError(new IllegalArgumentException("Unexpected config response: " + intent, error));
			}
		}

		public abstract void onConfig(MonitoringSetting config);

		public abstract void onError(Throwable error);
	}

}
