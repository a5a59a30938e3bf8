package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;
import java.util.function.Supplier;

/**
 * Takes the pushes that ask for the sensing configuration: applying one reads the current location
 * sensing state once, so its stream re-evaluates the permission, accuracy and region.
 */
public class SensingConfigHandler implements ConfigHandler {

    private static final String SENSING_CONFIG_KEY = "sensingConfig";

    private final Supplier<Flowable<LocationSensingConfig>> statusSource;

    public SensingConfigHandler(final Supplier<Flowable<LocationSensingConfig>> statusSource) {
        this.statusSource = statusSource;
    }

    @Override
    public boolean canHandle(final String eventName, final Map<String, String> config) {
        return config != null && config.containsKey(SENSING_CONFIG_KEY);
    }

    @Override
    public Completable applyConfig(final Map<String, String> config) {
        return Flowable.defer(statusSource::get)
                .firstElement()
                .ignoreElement();
    }
}
