package com.to.adsdk;

/**
 * One cached ad and the time it was put in the cache.
 */
public class CacheWrapper<V> {
    public final V value;
    public final long time;

    public CacheWrapper(V value, long time) {
        this.value = value;
        this.time = time;
    }
}
