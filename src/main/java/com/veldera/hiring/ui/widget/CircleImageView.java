/*
 * ImageView that clips its own drawing to a circle by wrapping the normal ImageView drawing in a
 * canvas clip.
 */
package com.veldera.hiring.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image, a ColorDrawable included, inside the largest centred circle.
 */
public class CircleImageView extends ImageView {
    /**
     * The Path is reused on every draw and reset first, so no Path is allocated per frame.
     */
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        circle.reset();
        // The radius is half the shorter side. For example, a 200×120 view gets a circle of radius
        // 60 centred at (100, 60), so the left and right parts of the image are cut off.
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // save and restore bracket the clip so that it does not affect what the canvas draws after
        // this view.
        canvas.save();
        canvas.clipPath(circle);
        // The background is drawn by View.draw before onDraw, so only the image is clipped and the
        // background stays rectangular.
        super.onDraw(canvas);
        canvas.restore();
    }
}
