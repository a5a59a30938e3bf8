package fr.galrotec.domain.home.repository;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("SpellCheckingInspection")
public final class HomeCardSourceRepositoryKt {
    @NotNull
    public static final String KEY_CRISIS = "crisis";
    @NotNull
    public static final String KEY_ORDER = "order";
    @NotNull
    public static final String KEY_TARGET_OS_TYPE = "target_os_type";
    /**
     * This is only a prefix; its trailing underscore lets a suffix be appended.
     */
    @NotNull
    public static final String KEY_COMMUNICATION_CARDS_PREFIX = "communication_cards_";
    /**
     * Upper-case value, unlike lowercase VERSIONS_PLATFORM_ANDROID, so the two strings are not
     * interchangeable.
     */
    @NotNull
    public static final String VALUE_TARGET_OS_TYPE_ANDROID = "ANDROID";
    @NotNull
    public static final String VERSIONS_PLATFORM_ANDROID = "android";

}
