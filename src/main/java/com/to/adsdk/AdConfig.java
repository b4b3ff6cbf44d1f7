/*
 * Per-request ad settings built by AdConfigBuilder. The builder copies its fields and takes a
 * private copy of the ad source list for the tag. resetState polls the first source into
 * currentSource, and advance polls each later one. Getters such as getAppId, getPlatformType and
 * getPlacementId read from currentSource and return "" when no source was ever polled. traceId is
 * generated once for each instance.
 */
package com.to.adsdk;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.to.base.config.AdSourceConfig;
import com.to.base.config.WxConfig;
import com.to.base.network2.AdSource;
import com.to.tosdk.ToSdkDotHelper;

import java.util.LinkedList;

public class AdConfig {

  private int height;
  private String scene;
  private String tag;
  private int width;
  private boolean preferCache;
  private boolean finished;
  /**
   * Null when the tag has no sources; polling consumes it from the front.
   */
  private LinkedList<AdSource> sourceQueue;
  /**
   * Set false by resetState and true when advance polls a source.
   */
  private boolean hasCurrentSource;
  private AdSource currentSource;
  private String traceId = ToSdkDotHelper.generateAdTraceId();
  @LayoutRes
  private int layoutResId;

  /**
   * Called from build. It loads the first source without going through advance. For example, with
   * queue [A,B], currentSource is A and the queue is [B].
   */
  private void resetState() {
    hasCurrentSource = false;
    pollNextSource();
  }

  /**
   * On an empty queue, currentSource keeps its previous value rather than being cleared.
   */
  private boolean pollNextSource() {
    if (sourceQueue == null || sourceQueue.isEmpty()) {
      return false;
    }

    AdSource poll = sourceQueue.poll();
    if (poll != null) {
      currentSource = poll;
      return true;
    }

    return false;
  }

  public String getTag() {
    return tag;
  }

  public String getTraceId() {
    return traceId;
  }

  public String getAppId() {
    return currentSource == null ? "" : currentSource.getTitle();
  }

  public String getSourceDescription() {
    return currentSource == null ? "" : currentSource.getDescription();
  }

  @LayoutRes
  public int getLayoutResId() {
    return layoutResId;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public boolean isPreferCache() {
    return preferCache;
  }

  public boolean isFinished() {
    return finished;
  }

  /**
   * The finished flag blocks any advance. Continuing the [A,B] example, advance moves to B and
   * returns true; the next call returns false and B stays current.
   */
  public boolean advance() {
    if (isFinished()) {
      return false;
    } else if (pollNextSource()) {
      hasCurrentSource = true;
      return true;
    }
    return false;
  }

  public String getScene() {
    return scene;
  }

  public String getPlatformType() {
    return currentSource != null ? currentSource.getImageUrl() : "";
  }

  /**
   * Chooses between the two titles. If one is empty, the other is returned; when both are set,
   * WxConfig.isEnabled decides. For example, with wx "w" and normal "n", it returns "w" only when
   * that switch is on.
   */
  public String getPlacementId() {
    if (currentSource != null) {
      if (TextUtils.isEmpty(currentSource.getWxTitle())) {
        return currentSource.getNormalTitle();
      } else if (TextUtils.isEmpty(currentSource.getNormalTitle())) {
        return currentSource.getWxTitle();
      }
      return WxConfig.isEnabled() ? currentSource.getWxTitle() : currentSource.getNormalTitle();
    }
    return "";
  }

  /**
   * Changes only the tag; the source queue was already loaded from the earlier tag in build.
   */
  public void setTag(String tag) {
    this.tag = tag;
  }

  public static class AdConfigBuilder {

    private int height;
    private String scene;
    private String tag;
    private int width;
    private boolean preferCache;
    private boolean finished;
    @LayoutRes
    private int layoutResId;

    public AdConfigBuilder() {
    }

    public AdConfigBuilder setPreferCache(boolean preferCache) {
      this.preferCache = preferCache;
      return this;
    }

    public AdConfigBuilder setHeight(int height) {
      this.height = height;
      return this;
    }

    public AdConfigBuilder setWidth(int width) {
      this.width = width;
      return this;
    }

    public AdConfigBuilder setScene(String scene) {
      this.scene = scene;
      return this;
    }

    public AdConfigBuilder setFinished(boolean finished) {
      this.finished = finished;
      return this;
    }

    public AdConfigBuilder setLayoutResId(@LayoutRes int resId) {
      this.layoutResId = resId;
      return this;
    }

    public AdConfigBuilder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    public AdConfig build() {
      AdConfig adConfig = new AdConfig();
      adConfig.width = width;
      adConfig.height = height;
      adConfig.preferCache = preferCache;
      adConfig.finished = finished;
      adConfig.scene = scene;
      adConfig.tag = tag;

      // The source lookup happens here, so the tag must be set before build.
      LinkedList<AdSource> list = AdSourceConfig.getInstance().getSources(tag);
      if (list != null && !list.isEmpty()) {
        // Copying keeps polling from removing entries from the list AdSourceConfig returned.
        adConfig.sourceQueue = new LinkedList<>(list);
      }
      // Must follow the queue assignment, or no first source would be polled.
      adConfig.resetState();

      adConfig.layoutResId = layoutResId;
      return adConfig;
    }
  }
}
