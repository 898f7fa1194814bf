package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for com.ortiz.touchview.TouchImageView (MikeOrtiz TouchImageView library, not served):
 * an image view that shows its image fitted to the view at zoom 1 and zooms it by pinching or
 * through setZoom. The zoom is a scale applied to the image matrix (ScaleType.MATRIX), centred on
 * the pinch focus or the view centre; a one-finger drag pans a zoomed image.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 3f;

    private float currentZoom = 1f;
    /** Zoom and pan on top of the fitted image. */
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    /** The app's listener: as in the library, told of every touch after the image has handled it. */
    private OnTouchListener userTouchListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    /** Sets the zoom (1 = fitted image), centred on the view. */
    public void setZoom(float zoom) {
        currentZoom = 1f;
        zoomMatrix.reset();
        zoomBy(zoom, getWidth() / 2f, getHeight() / 2f);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = Math.max(1f, Math.min(currentZoom * factor, MAX_ZOOM));
        zoomMatrix.postScale(zoom / currentZoom, zoom / currentZoom, focusX, focusY);
        currentZoom = zoom;
        if (currentZoom == 1f) zoomMatrix.reset();
        applyMatrix();
    }

    /** Fits the drawable into the view, then applies the zoom and pan. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2f,
                (getHeight() - drawable.getIntrinsicHeight() * fit) / 2f);
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        userTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && currentZoom > 1f && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyMatrix();
        }
        lastX = event.getX();
        lastY = event.getY();
        if (userTouchListener != null) {
            userTouchListener.onTouch(this, event);
        }
        return true;
    }
}
