package fr.galrotec.library.advertising.domain.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents the Home interstitial ad repository
 */
public interface HomeInterstitialAdRepository {

  /**
   * Initializes the repository
   */
  public Object init(@NotNull Continuation<? super Unit> continuation);

  /**
   * To know if the interstitial ad should be displayed
   */
  public Object shouldDisplayInterstitial(@NotNull Continuation<? super Boolean> continuation);

  /**
   * To hide the interstitial at next app opening
   */
  public Object hideAtNextAppOpening(@NotNull Continuation<? super Unit> continuation);
}
