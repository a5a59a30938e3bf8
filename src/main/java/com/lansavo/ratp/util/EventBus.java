package com.lansavo.ratp.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/** Tells the listeners registered for an event type, on the caller's thread, each time that type is broadcast. */
public class EventBus {

    /** A listener gets onEvent(type); one that needs no type may override onEvent() alone. */
    public interface EventBusListener {
        default void onEvent() {
        }

        default void onEvent(int type) {
            onEvent();
        }
    }

    private final SparseArray<List<EventBusListener>> mListeners = new SparseArray<>();

    public synchronized void registerForType(EventBusListener listener, int type) {
        List<EventBusListener> listeners = mListeners.get(type);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mListeners.put(type, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterForType(EventBusListener listener, int type) {
        List<EventBusListener> listeners = mListeners.get(type);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void broadcastEvent(int type) {
        List<EventBusListener> listeners;
        synchronized (this) {
            List<EventBusListener> registered = mListeners.get(type);
            listeners = registered == null ? new ArrayList<EventBusListener>() : new ArrayList<>(registered);
        }
        for (EventBusListener listener : listeners) {
            listener.onEvent(type);
        }
    }
}
