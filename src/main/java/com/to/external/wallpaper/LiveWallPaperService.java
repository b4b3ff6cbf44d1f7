/*
 * The service creates one PaperEngine per wallpaper instance. The engine repaints when its surface
 * changes and whenever it becomes visible again. Each paint picks the system wallpaper's drawable,
 * or the bundled image, and stretches it over the whole canvas.
 */
package com.to.external.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;

import com.to.external.R;

/**
 * The app's live wallpaper (set through ExternalAdManager.initLiveWallPaper). It draws the
 * user's still wallpaper, so the home screen looks as before; the bundled image when that can't
 * be read.
 */
public class LiveWallPaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new PaperEngine();
    }

    class PaperEngine extends Engine {

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Super is called before the repaint so the engine sees the new surface size.
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        private void draw(SurfaceHolder holder) {
            Drawable drawable;
            try {
                // Any exception from reading the system wallpaper, like a null result, falls back
                // to the bundled drawable.
                drawable = WallpaperManager.getInstance(LiveWallPaperService.this).getDrawable();
            } catch (Exception err) {
                drawable = null;
            }
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(LiveWallPaperService.this, R.drawable.to_img_default_wallpaper);
            }
            // lockCanvas returns null when the surface is not ready. In that case nothing is drawn
            // and no unlock is needed.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                // The bounds match the canvas, so the image is stretched without keeping its
                // aspect ratio. For example, a 1080x1920 image on a 2160x1920 canvas is doubled in
                // width.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } finally {
                // The finally block posts and releases the canvas even if drawing throws;
                // otherwise the surface would stay locked.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
