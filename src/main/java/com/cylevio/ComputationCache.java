/*
 * Caches the square of an int per string key for five minutes, in a static concurrent map that all
 * callers share until clearCache empties it.
 */
package com.cylevio;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class ComputationCache {

    private static final ConcurrentHashMap<String, CacheEntry> computationCache = new ConcurrentHashMap<>();
    private static final long CACHE_TTL = TimeUnit.MINUTES.toMillis(5);

    private static class CacheEntry {
        int result;
        long timestamp;

        CacheEntry(int result) {
            this.result = result;
            this.timestamp = System.currentTimeMillis();
        }
    }

    public static int heavyComputation(String key, int value) {
        CacheEntry entry = computationCache.get(key);
        // A hit needs an entry younger than CACHE_TTL and returns the stored result even if value
        // differs from the one that produced it; a stale entry is overwritten below, not removed.
        if (entry != null && (System.currentTimeMillis() - entry.timestamp) < CACHE_TTL) {
            return entry.result;
        } else {
            // Int arithmetic wraps for a magnitude above 46340, since 46341 squared exceeds
            // Integer.MAX_VALUE.
            int result = value * value;
            computationCache.put(key, new CacheEntry(result));
            return result;
        }
    }

    public static void clearCache() {
        computationCache.clear();
    }
}
