/*
 * Bridges ConfigReceiver callbacks into a MaybeEmitter: a null config completes empty, a setting
 * is emitted as success, and errors are passed on.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.MaybeEmitter;

class EmitterConfigReceiver extends ConfigProvider.ConfigReceiver {
	final ConfigProvider configProvider;
	final MaybeEmitter<MonitoringSetting> emitter;

	public EmitterConfigReceiver(ConfigProvider configProvider, MaybeEmitter<MonitoringSetting> emitter) {
		this.configProvider = configProvider;
		this.emitter = emitter;
	}

	@Override
	public void onConfig(MonitoringSetting config) {
		if (config == null) {
			emitter.onComplete();
		}
		else {
			emitter.onSuccess(config);
		}
	}

	@Override
	public void onError(Throwable error) {
		emitter.onError(error);
	}
}
