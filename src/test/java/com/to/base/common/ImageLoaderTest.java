/*
 * Exercises ImageLoader against a local HTTP server that serves one 8×6 PNG under /img, counts
 * requests and answers 404 for any path containing "missing". Each test loads a URL made unique
 * with System.nanoTime, so entries cached by earlier runs cannot answer it. The test then idles
 * the main looper until the listener reports. The first test proves that a load made after the
 * memory cache is emptied comes from disk without a request. The second checks the rounded variant
 * and the error callback.
 */
package com.to.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.to.base.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

    private HttpServer server;
    private String base;
    /**
     * Counts every request the server handles; the cache test needs it to still be 1 after both
     * loads.
     */
    private final AtomicInteger hits = new AtomicInteger();

    /**
     * Stores whichever outcome arrives; done() turns true once either a bitmap or an error is set,
     * which is the condition await polls.
     */
    private static class Result implements ImageLoader.ImageLoadListener {
        Bitmap bitmap;
        boolean error;

        @Override
        public void onSuccess(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onError() {
            error = true;
        }

        boolean done() {
            return bitmap != null || error;
        }
    }

    @Before
    public void setUp() throws IOException {
        AppContext.init(RuntimeEnvironment.getApplication());
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system choose a free loopback port, and base is built from the bound
        // address so every URL follows the chosen port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/img", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                hits.incrementAndGet();
                boolean found = !exchange.getRequestURI().getPath().contains("missing");
                // For the 404 reply a length of -1 tells HttpServer there is no body, so nothing
                // is written and the stream is only closed.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                OutputStream out = exchange.getResponseBody();
                if (found) {
                    out.write(body);
                }
                out.close();
            }
        });
        server.start();
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/img/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Idles the main looper every 10 ms so posted callbacks can run, stopping once the result is
     * done or 10 seconds have passed, then fails with a message if it never finished.
     */
    private static void await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!result.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("load did not finish", result.done());
    }

    @Test
    public void loadsIntoViewAndKeepsItInMemoryAndOnDisk() throws Exception {
        String url = base + "a" + System.nanoTime() + ".png";
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Result result = new Result();
        new ImageLoader().loadImageWithListener(view, url, result);
        await(result);
        assertEquals(8, result.bitmap.getWidth());
        assertSame(result.bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        // One request so far, which is the baseline for showing that the disk hit below makes
        // none.
        assertEquals(1, hits.get());

        // Drop the memory cache: the next load must come from the disk cache, with no request.
        Field memory = ImageLoader.class.getDeclaredField("memoryCache");
        memory.setAccessible(true);
        ((LruCache<?, ?>) memory.get(null)).evictAll();
        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        // No await here: the drawable is read right after loadImage returns, so the disk-cache
        // path must set it synchronously.
        new ImageLoader().loadImage(second, url);
        Bitmap fromDisk = ((BitmapDrawable) second.getDrawable()).getBitmap();
        assertEquals(6, fromDisk.getHeight());
        // A height of 6 shows it is the same PNG, and hits still at 1 shows no network request was
        // made.
        assertEquals(1, hits.get());
    }

    @Test
    public void roundsOnRequestAndReportsABadUrl() throws Exception {
        Result rounded = new Result();
        String url = base + "r" + System.nanoTime() + ".png";
        new ImageLoader().loadRoundedImage(url, 3f, rounded);
        await(rounded);
        assertEquals(Bitmap.Config.ARGB_8888, rounded.bitmap.getConfig());
        assertEquals(8, rounded.bitmap.getWidth());
        // The rounded result is a new ARGB_8888 bitmap of the same width, not the cached original
        // object.
        assertNotSame(ImageLoader.getBitmapFromCache(url), rounded.bitmap);

        Result bad = new Result();
        new ImageLoader().loadImageWithListener(new ImageView(RuntimeEnvironment.getApplication()),
                base + "missing.png", bad);
        await(bad);
        assertTrue(bad.error);
        // The failed load for the missing path leaves the earlier cached entry for url untouched.
        assertNotNull(ImageLoader.getBitmapFromCache(url));
    }
}
