// Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView (org.cocos2dx.lib). The native engine
// that renders into it is not available, so it is a plain GLSurfaceView that forwards the surface
// callbacks only once a renderer has been set (GLSurfaceView has no render thread before that).
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private boolean mHasRenderer;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        mHasRenderer = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mHasRenderer) {
            super.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (mHasRenderer) {
            super.surfaceChanged(holder, format, w, h);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mHasRenderer) {
            super.surfaceDestroyed(holder);
        }
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        if (mHasRenderer) {
            super.surfaceRedrawNeededAsync(holder, finishDrawing);
        } else {
            finishDrawing.run();
        }
    }
}
