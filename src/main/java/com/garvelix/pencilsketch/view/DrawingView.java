/*
 * Custom view for finger drawing. Each touch gesture builds a Path, and on lift that Path is
 * stored together with the Paint it was drawn with. Each redraw fills the background colour, then
 * paints all stored strokes in order, then the stroke in progress. The completed and undone lists
 * are parallel pairs of equal length, so undo and redo move the last Path and Paint together. A
 * fresh Paint follows every stroke, so colour or width changes affect only later strokes;
 * getBitmap renders the same picture into an offscreen bitmap sized in onSizeChanged.
 */
package com.garvelix.pencilsketch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawingView extends View {

    public Path currentPath;
    /**
     * Entry i here and entry i in completedPaints together form one stroke.
     */
    public ArrayList<Path> completedPaths = new ArrayList<>();
    public ArrayList<Paint> completedPaints = new ArrayList<>();
    /**
     * New strokes leave this stack untouched, so redo can still restore undone strokes after more
     * drawing.
     */
    public ArrayList<Path> undonePaths = new ArrayList<>();
    public ArrayList<Paint> undonePaints = new ArrayList<>();

    public int backgroundColor = Color.WHITE;
    public int paintColor =  0xFF660000;
    public int strokeWidth = 10;

    // canvas and paint

    public Paint strokePaint;

    /**
     * Created in onSizeChanged and null before the first layout, so clear and getBitmap need the
     * view to have a size.
     */
    public Bitmap bitmap;
    public Canvas bitmapCanvas;

    public Paint backgroundPaint;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        currentPath = new Path();
        backgroundPaint = new Paint();
        configurePaint();
    }

    public final void configurePaint() {
        strokePaint = new Paint();
        strokePaint.setColor(paintColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void undo() {
        if (completedPaths.size() > 0) {
            // Removing path and paint together keeps the index pairing. With three strokes, undo
            // moves stroke 3 onto the undone stacks and redo puts it back as the last stroke.
            undonePaths.add(completedPaths.remove(completedPaths.size() - 1));
            undonePaints.add(completedPaints.remove(completedPaints.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (undonePaths.size() > 0) {
            completedPaths.add(undonePaths.remove(undonePaths.size() - 1));
            completedPaints.add(undonePaints.remove(undonePaints.size() - 1));
            invalidate();
        }
    }

    public void clear() {
        completedPaths.clear();
        completedPaints.clear();
        undonePaths.clear();
        undonePaints.clear();
        // Erases the offscreen bitmap to transparent; the view itself redraws from the now empty
        // lists.
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public Bitmap getBitmap() {
        // Renders onto the offscreen canvas without the stroke still in progress.
        drawBackground(bitmapCanvas);
        drawPaths(bitmapCanvas);
        return bitmap;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change replaces the bitmap and its contents, which getBitmap rebuilds from
        // the lists when called.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawPaths(canvas);
        canvas.drawPath(currentPath, strokePaint);
    }

    public final void drawBackground(Canvas canvas) {
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
    }

    public final void drawPaths(Canvas canvas) {
        int index = 0;
        // index walks completedPaints in step with the paths, which relies on both lists having
        // the same length.
        for (Path path : completedPaths) {
            canvas.drawPath(path, completedPaints.get(index));
            index++;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float touchX = ev.getX();
        float touchY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                currentPath.lineTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                currentPath.lineTo(touchX, touchY);
                completedPaths.add(currentPath);
                // The stored Paint is the object used for this stroke; configurePaint then creates
                // a new one, so later setters never restyle finished strokes.
                completedPaints.add(strokePaint);
                currentPath = new Path();
                configurePaint();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is dropped, so it is neither drawn nor kept for the next one.
                currentPath.reset();
                break;
            default:
                // Other actions are not consumed and leave currentPath as it is.
                return false;
        }

        invalidate();
        return true;
    }

    public void setPaintColor(int paintColor) {
        // Updating the field as well as the live paint lets configurePaint carry the colour into
        // the next stroke.
        this.paintColor = paintColor;
        strokePaint.setColor(paintColor);
    }

    public void setPaintStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Replaces View's version without calling it. The colour is painted by drawBackground, which
     * sets it again on every draw, and invalidate makes it show at once.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }
}
