package com.cyletec.internal;

import ch.hsr.geohash.GeoHash;

import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;

import java.util.Collection;
import java.util.TreeSet;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Implements a pre-filter mechanism for geo locations using geohash prefixes.
 *
 * <p>Holds a sorted set of geohash prefixes to quickly check whether a location (as geohash)
 * falls into the area defined by the prefix set.
 */
@Immutable
public class GeoHashPrefixSet {

  /**
   * This is the geohash length used for lookups. A prefix longer than 12 characters can never
   * match.
   */
  @VisibleForTesting static final int PRECISION = 12;

  private final TreeSet<String> prefixes;

  /**
   * Instantiates the prefix set with the given prefixes.
   *
   * <p>Uses an internal TreeSet for fast lookups of the prefix closest to a geo-hash.
   */
  public GeoHashPrefixSet(Collection<String> prefixes) {
    // The prefixes are copied into a sorted set, and duplicates collapse. A null element makes the
    // TreeSet throw.
    this.prefixes = new TreeSet<>(prefixes);
  }

  @VisibleForTesting
  public int size() {
    return prefixes.size();
  }

  @VisibleForTesting
  public boolean isEmpty() {
    return prefixes.isEmpty();
  }

  public <T> Maybe<T> filter(T t, GeoPosition position) {
    return filterAt(t, position.getLat(), position.getLon());
  }

  public <T> Maybe<T> filterAt(T t, double atLatitude, double atLongitude) {
    return Maybe.create(emitter -> emitFiltered(t, atLatitude, atLongitude, emitter));
  }

  // Emits the item when the set is empty or the location matches a prefix, otherwise completes empty.
  private <T> void emitFiltered(T t, double atLatitude, double atLongitude, MaybeEmitter<T> emitter) {
    // An empty prefix set means no area restriction, so every location passes.
    if (isEmpty()) {
      emitter.onSuccess(t);
      return;
    }

    String geoHash = GeoHash.withCharacterPrecision(atLatitude, atLongitude, PRECISION).toBase32();

    if (matchesPrefix(geoHash)) {
      emitter.onSuccess(t);
    } else {
      emitter.onComplete();
    }
  }

  /**
   * Checks whether the given geo-hash starts with any prefix of the set.
   *
   * @param geoHash the hash to check against the prefixes.
   * @return null-safe <code>true</code> if the given hash matches a prefix, otherwise
   *     <code>false</code>.
   */
  @VisibleForTesting
  public boolean matchesPrefix(String geoHash) {
    if (geoHash == null || geoHash.isBlank()) {
      return false;
    }
    // The floor entry is compared first: the greatest prefix that sorts at or below the hash.
    // Example: with prefixes {"u0", "u1"} and hash "u1xy…", the floor is "u1", which matches.
    final String nextPrefix = prefixes.floor(geoHash);
    if (nextPrefix != null && geoHash.startsWith(nextPrefix)) {
      return true;
    }
    // A shorter prefix may sort below a longer non-matching floor entry, so each leading part
    // of the hash is looked up as well.
    for (int length = 0; length < geoHash.length(); length++) {
      if (prefixes.contains(geoHash.substring(0, length))) {
        return true;
      }
    }
    return false;
  }
}
