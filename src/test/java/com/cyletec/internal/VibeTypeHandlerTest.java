/*
 * Runs a VibeTypeHandler over a proxy NudgeRepository that records the argument of each
 * refreshNudges call in a list, then checks which messages lead to a refresh.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;
import org.junit.Test;

/**
 * A push message carrying vibe_type refreshes the nudges; any other message leaves them alone.
 */
public class VibeTypeHandlerTest {

    private final List<String> refreshed = new ArrayList<>();

    /**
     * Any repository method other than refreshNudges throws, so a handler that calls another one
     * fails the test. The add sits inside fromAction, so it runs only when the returned
     * Completable is subscribed, not when refreshNudges is merely called.
     */
    private final NudgeRepository store = (NudgeRepository) Proxy.newProxyInstance(
            NudgeRepository.class.getClassLoader(), new Class<?>[]{NudgeRepository.class},
            (proxy, method, args) -> {
                if (!method.getName().equals("refreshNudges")) {
                    throw new UnsupportedOperationException(method.getName());
                }
                return Completable.fromAction(() -> refreshed.add((String) args[0]));
            });

    /**
     * The second constructor argument completes at once for any source.
     */
    private final VibeTypeHandler handler = new VibeTypeHandler(store, source -> Completable.complete());

    @Test
    public void vibeTypeMessageRefreshesNudges() {
        Map<String, String> message = Collections.singletonMap("vibe_type", "crowd");

        handler.applyConfig(message).test().assertComplete();

        // The vibe_type value, here crowd, is the argument that reaches refreshNudges.
        assertEquals(Collections.singletonList("crowd"), refreshed);
    }

    @Test
    public void otherMessageIsNotHandled() {
        Map<String, String> message = Collections.singletonMap("certainBeOut", "12");

        assertFalse(handler.canHandle("push", message));
        // applyConfig still completes for a message the handler does not claim, and the empty list
        // shows no refresh ran.
        handler.applyConfig(message).test().assertComplete();

        assertEquals(Collections.emptyList(), refreshed);
    }
}
