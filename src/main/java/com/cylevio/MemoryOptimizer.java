/*
 * Holds up to 100 objects by string key in a static access-ordered map. Both get and put refresh
 * an entry, and the 101st distinct key pushes out the least recently touched one.
 */
package com.cylevio;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryOptimizer {
    private static final int CACHE_SIZE = 100;
    // Access-ordered map that evicts the least recently used entry past CACHE_SIZE
    private static final Map<String, Object> cache = new LinkedHashMap<String, Object>(CACHE_SIZE, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
            // This runs after each put, and the strict comparison means the map never holds more
            // than 100 entries.
            return size() > CACHE_SIZE;
        }
    };

    public static Object getCachedData(String key) {
        // Returns null both for an absent key and for a key stored with a null value; a hit moves
        // the key to the most recent end.
        return cache.get(key);
    }

    public static void cacheData(String key, Object value) {
        cache.put(key, value);
    }

    public static void clearCache() {
        cache.clear();
    }
}
