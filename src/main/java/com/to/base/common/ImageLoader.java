/*
 * Loads bitmaps for URLs or local file paths through two cache levels: a static in-memory LruCache
 * shared by every instance, then a static DiskLruCache opened when the class loads.
 * getBitmapFromCache checks memory first, falls back to disk and copies disk hits into memory. On
 * a miss, the load methods pass this instance and the URL to a background thread class, and
 * decodeBitmap picks HTTP for "http" prefixes or a file read otherwise. Each load call overwrites
 * the instance's url, listener and view reference, so one instance tracks only its latest request.
 * The two add methods keep the first bitmap stored for a URL.
 */
package com.to.base.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.to.base.AppContext;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageLoader {
    /**
     * Starts as an empty weak reference rather than null and is replaced on each cache miss in
     * loadImage and loadImageWithListener. Because it is weak, it does not keep a view alive while
     * a load runs.
     */
    WeakReference<ImageView> imageViewRef = new WeakReference<>(null);
    /**
     * Created per instance and given this loader.
     */
    Handler handler = new ImageHandler(this);

    private String url;
    ImageLoadListener listener;

    /**
     * Static and shared by all instances; preloadBitmapToCache checks and appends here so it does
     * not start a second preload for the same URL.
     */
    static List<String> loadingUrls = new ArrayList<>();
    /**
     * Static, so every ImageLoader reads and fills the same memory cache; the size argument is 10
     * * 1024 * 1024.
     */
    private static LruCache<String, Bitmap> memoryCache = new MemoryBitmapCache(10 * 1024 * 1024);
    /**
     * Stays null if opening fails in the static block; every disk method tests for null and then
     * skips the disk level.
     */
    private static DiskLruCache diskCache;

    static {
        // Runs once when the class loads, so AppContext.getContext() must already return a context
        // by then. App version 1 and one value per entry mean every read and write uses stream
        // index 0. The size limit is 50 * 1024 * 1024 bytes.
        try {
            diskCache = DiskLruCache.open(getDiskCacheDir(AppContext.getContext(), "ImageLoader"),
                    1, 1, 50 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the class together with addBitmapToDiskCache. A URL already in memory keeps
     * its existing bitmap, and a later call with a different bitmap is ignored.
     */
    public static synchronized void addBitmapToCache(String url, Bitmap bitmap) {
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        }
        TLog.d("ImageLoader", "addBitmapToCache", url);
        if (memoryCache.get(url) == null) {
            memoryCache.put(url, bitmap);
        }
    }

    /**
     * Writes only when no entry exists for the key and leaves an existing entry untouched. The
     * image format is chosen from the URL's extension.
     */
    static synchronized void addBitmapToDiskCache(String url, Bitmap bitmap) {
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        }
        if (diskCache != null) {
            TLog.d("ImageLoader", "addToDiskCache", url);
            String key = CacheKeyUtil.toKey(url);
            OutputStream outputStream = null;
            DiskLruCache.Editor editor = null;
            try {
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot == null) {
                    // DiskLruCache.edit returns null while another edit of the same key is open,
                    // and then nothing is written.
                    editor = diskCache.edit(key);
                    if (editor != null) {
                        outputStream = editor.newOutputStream(0);
                        // The suffix runs from the last '.', so "a.png?x=1" yields ".png?x=1" and
                        // is stored as JPEG. A URL with no '.' makes substring(-1) throw; the
                        // catch logs it and aborts the edit, so nothing is committed.
                        String suffix = url.substring(url.lastIndexOf("."));
                        // Only a suffix equal to ".png", ignoring case, keeps PNG. Every other
                        // suffix is written as JPEG at quality 100, which drops any transparency.
                        if (".png".equalsIgnoreCase(suffix)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG,
                                    100,
                                    outputStream);
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG,
                                    100,
                                    outputStream);
                        }
                        // Committing publishes the entry, so later get calls return a snapshot for
                        // this key.
                        editor.commit();
                        outputStream.close();
                    }
                } else {
                    // The entry already exists; its stream is closed at once so the snapshot does
                    // not hold the file open.
                    snapshot.getInputStream(0).close();
                }
            } catch (Exception e) {
                Log.e("ImageLoader", "addToDiskCache - " + e);
                if (editor != null) {
                    // Discards the half-written entry unless commit had already completed.
                    editor.abortUnlessCommitted();
                }
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            TLog.d("ImageLoader", "addToDiskCache done");
        }
    }

    /**
     * Reads stream 0 of the entry for the URL's key, decodes it, and copies a hit into memory
     * through addBitmapToCache. Returns null when the disk cache is absent, the key has no entry,
     * decoding fails or an IOException occurs. The decode runs on the calling thread.
     */
    static Bitmap getBitmapFromDiskCache(String url) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        if (diskCache != null) {
            try {
                String key = CacheKeyUtil.toKey(url);
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot != null) {
                    TLog.d("ImageLoader", "getBitmapFromDiskCache",
                            "snapshot != null");
                    inputStream = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                TLog.d("ImageLoader", "getBitmapFromDiskCache", "bitmap",
                        bitmap);
            } catch (IOException e) {
                TLog.e("ImageLoader", "getBitmapFromDiskCache", e);
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        if (bitmap != null) {
            addBitmapToCache(url, bitmap);
        }
        return bitmap;
    }

    /**
     * Uses the app's external cache directory when external storage is mounted or not removable
     * and the context reports one; otherwise it falls back to the internal cache directory. The
     * result is that directory plus a child named uniqueName, here "ImageLoader".
     */
    private static File getDiskCacheDir(Context context, String uniqueName) {
        String cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() != null) {
                cacheDir = context.getExternalCacheDir().getPath();
            }
        }
        if (null == cacheDir) {
            cacheDir = context.getCacheDir().getPath();
        }
        return new File(cacheDir + File.separator + uniqueName);
    }

    /**
     * A null or empty URL returns null without touching either cache. A memory miss reads and
     * decodes from disk on the calling thread, so a caller on the main thread pays that disk cost.
     */
    public static Bitmap getBitmapFromCache(String url) {
        TLog.d("ImageLoader", "getBitmapFromCache", url);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap == null) {
            bitmap = getBitmapFromDiskCache(url);
            if (bitmap != null) {
                TLog.d("ImageLoader", "getBitmapFromCache", "diskLruCache");
                memoryCache.put(url, bitmap);
            }
        } else {
            TLog.d("ImageLoader", "getBitmapFromCache", "lruCache");
        }
        if (bitmap != null) {
            TLog.d("ImageLoader", "getBitmapFromCache", "bitmap size",
                    bitmap.getByteCount());
        }
        return bitmap;
    }

    /**
     * On a hit the bitmap is set synchronously and imageViewRef is left as it was. On a miss the
     * view is held weakly and LoadImageThread is started with this instance and the URL.
     */
    public void loadImage(ImageView imageView, String url) {
        this.url = url;
        Bitmap bitmap = getBitmapFromCache(this.url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        this.imageViewRef = new WeakReference<>(imageView);
        new LoadImageThread(this, url).start();
    }

    /**
     * Returns early for an empty URL, a URL already in memory (the disk cache is not checked) or
     * one already in loadingUrls. Otherwise it records the URL and starts PreloadImageTask on a
     * new thread with the requested size.
     */
    public void preloadBitmapToCache(final String urlStr, final int reqWidth, final int reqHeight) {
        if (TextUtils.isEmpty(urlStr)) {
            return;
        }
        Bitmap bitmap = memoryCache.get(urlStr);
        if (bitmap != null) {
            return;
        }
        if (loadingUrls.contains(urlStr)) {
            return;
        }
        loadingUrls.add(urlStr);
        TLog.d("ImageLoader", "preloadBitmapToCache", urlStr);
        new Thread(new PreloadImageTask(this, urlStr, reqWidth, reqHeight)).start();
    }

    /**
     * A hit also calls listener.onSuccess synchronously on the calling thread, so listener must be
     * non-null. A miss starts LoadImageCallbackThread.
     */
    public void loadImageWithListener(ImageView imageView, String url, ImageLoadListener listener) {
        this.url = url;
        this.listener = listener;
        Bitmap bitmap = getBitmapFromCache(this.url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            this.listener.onSuccess(bitmap);
            return;
        }
        this.imageViewRef = new WeakReference<>(imageView);
        new LoadImageCallbackThread(this, url).start();
    }

    /**
     * Passing 0 for both sizes decodes at full size, because getNetworkBitmap downsamples only
     * when both are positive.
     */
    public Bitmap getBitmap(String url) {
        return decodeBitmap(url, 0, 0);
    }

    /**
     * Any non-200 response, exception or error (it catches Throwable, including OutOfMemoryError)
     * yields null. The stream and connection are closed in finally either way.
     */
    private Bitmap getNetworkBitmap(String urlStr, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            int retCode = conn.getResponseCode();
            TLog.d("ImageLoader", reqWidth, reqHeight, "retCode = " + retCode,
                    "url = " + urlStr);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                // A stream can be read only once, so the sized path buffers the whole body,
                // decodes just the bounds, picks inSampleSize and then decodes the same bytes
                // again.
                if (reqWidth > 0 && reqHeight > 0) {
                    byte[] bytes = readStream(inputStream);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    // For a 3000x2000 image requested at 1000x1000, calculateSampleSize returns 3.
                    // BitmapFactory rounds inSampleSize down to a power of two, so the image is
                    // decoded at 1500x1000.
                    options.inSampleSize = calculateSampleSize(options, reqWidth,
                            reqHeight);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory
                            .decodeByteArray(bytes, 0, bytes.length, options);
                } else {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                TLog.d("ImageLoader", "getNetworkBitmap", bitmap, urlStr);
            }
        } catch (Throwable e) {
            TLog.e("ImageLoader", "getNetworkBitmap", e);
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * No ImageView is involved; results go to the listener, which must be non-null on a cache hit.
     * A hit passes the cached bitmap as stored, with no radius applied here, while a miss starts
     * RoundedImageThread with the radius.
     */
    public void loadRoundedImage(String url, final float radius, ImageLoadListener listener) {
        this.url = url;
        this.listener = listener;

        Bitmap bitmap = getBitmapFromCache(this.url);
        if (bitmap != null) {
            this.listener.onSuccess(bitmap);
            return;
        }

        new RoundedImageThread(this, url, radius).start();
    }

    /**
     * Any URL starting with "http", including "https", goes to the network with the given size.
     * Anything else is treated as a file path and read by FileUtil.readBitmap, without reqWidth or
     * reqHeight.
     */
    public Bitmap decodeBitmap(String url, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http")) {
            return getNetworkBitmap(url, reqWidth, reqHeight);
        }
        return FileUtil.readBitmap(url);
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1, closes the input and returns the
     * collected bytes.
     */
    private byte[] readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        inputStream.close();
        bos.close();
        return bos.toByteArray();
    }

    /**
     * Takes outWidth and outHeight from a bounds-only decode and returns the larger integer ratio,
     * or 1 when the condition is false. Example: 800x600 requested at 400x400 gives ratios 1 and
     * 2, so 2.
     */
    private static int calculateSampleSize(BitmapFactory.Options options,
                                           int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int sampleSize = 1;

        if ((reqWidth > 0 && reqHeight > 0 && height > reqHeight) || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = height / reqHeight;
            final int widthRatio = width / reqWidth;

            // Choose the largest ratio as inSampleSize value
            sampleSize = (heightRatio > widthRatio) ? heightRatio : widthRatio;
        }
        TLog.d("ImageLoader", "getBitmapSampleSize", sampleSize);
        return sampleSize;
    }

    /**
     * 处理图片的圆角问题
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float roundPixels) {
        // A null source returns null. Otherwise a new ARGB_8888 bitmap of the same size is
        // returned and the source is not modified.
        if (bitmap == null) {
            return null;
        }
        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);//设置防止锯齿
        // Clears the canvas to fully transparent so pixels outside the rounded rectangle stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        // Only coverage matters here: this opaque color marks the rounded shape, and SRC_IN keeps
        // source pixels only where that shape was drawn.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);

        // SRC_IN draws the source only where the destination already has alpha, which clips it to
        // the rounded rectangle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return canvasBitmap;
    }

    /**
     * Callback used by loadImageWithListener and loadRoundedImage; on a cache hit, onSuccess runs
     * on the caller's thread.
     */
    public interface ImageLoadListener {
        void onSuccess(Bitmap bitmap);

        void onError();
    }
}
