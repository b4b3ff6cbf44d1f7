/*
 * Gives the ad loaders a cache that holds one ad per placement id. Entries are held through
 * SoftReferences, so the garbage collector may clear them; a cleared entry is dropped the next
 * time it is looked up. The map is created on the first put, so lookups and removals before that
 * return null or do nothing.
 */
package com.to.adsdk.loader;

import android.text.TextUtils;

import com.to.adsdk.CacheWrapper;
import com.to.base.common.TLog;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告加载器基类.
 */

public abstract class BaseAdLoader implements AdLoader {

    /**
     * key->缓存广告key  广告-> value 广告对象
     */
    private Map<String, SoftReference<CacheWrapper>> cacheMap;

    /**
     * The cast to V is unchecked: the caller's variable type decides V, and a mismatched stored
     * type fails with a ClassCastException at the caller. An empty or null id always yields null.
     * For example, after putCacheAd("p1", ad) and a garbage collection that clears the reference,
     * getCacheAd("p1") removes "p1" and returns null.
     */
    protected <V> V getCacheAd(String adCodeId) {
        if (!TextUtils.isEmpty(adCodeId) && cacheMap != null) {
            Reference<CacheWrapper> ref = cacheMap.get(adCodeId);
            TLog.i("ToSdk", "BaseAdLoader", "getCacheAd ref", ref, adCodeId);
            if (ref != null) {
                CacheWrapper wrap = ref.get();
                TLog.i("ToSdk", "BaseAdLoader", "getCacheAd wrap", wrap, adCodeId);
                if (wrap != null) {
                    return (V) wrap.value;
                } else {
                    cacheMap.remove(adCodeId);
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public void removeCacheAd(String adCodeId) {
        TLog.i("ToSdk", "BaseAdLoader", "removeCacheAd", adCodeId);
        if (cacheMap != null) {
            cacheMap.remove(adCodeId);
        }
    }

    /**
     * 保存缓存广告
     *
     * @param adCodeId AdCode id
     * @param object   广告对象
     * @param <V>      广告对象Type
     */
    protected <V> void putCacheAd(String adCodeId, V object) {
        TLog.i("ToSdk", "BaseAdLoader", "putCacheAd", adCodeId);
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        }
        CacheWrapper<V> wrap = new CacheWrapper<>(object,
                System.currentTimeMillis());
        // A second put for the same id replaces the earlier entry, so only the newest ad per
        // placement is kept.
        cacheMap.put(adCodeId, new SoftReference<>(wrap));
    }
}
