/*
 * Draws a tinted background layer under an untinted foreground layer; both layers are loaded from
 * resources in the constructor. Each draw paints the background, fills it with the tint color,
 * then paints the foreground on top. Bounds go to both layers, and padding comes only from the
 * background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DualLayerDrawable extends Drawable {
    public final Drawable background;
    public final Drawable foreground;
    /**
     * Read on every draw; setFillColor does not invalidate the drawable, so a new color shows only
     * after something else triggers a redraw.
     */
    public int tintColor = -1;

    public DualLayerDrawable(Context context) {
        background = ColorResolver.getDrawable(context, DrawableIds.backgroundLayer);
        foreground = ColorResolver.getDrawable(context, DrawableIds.foregroundLayer);
    }

    public void setFillColor(int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    public void draw(Canvas canvas) {
        background.draw(canvas);
        // SRC_IN keeps the canvas's existing alpha and replaces its color across the whole clip,
        // so anything already drawn there takes the tint, not just the background.
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
        foreground.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        background.setBounds(left, top, right, bottom);
        foreground.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        background.setBounds(bounds);
        foreground.setBounds(bounds);
    }

    @Override
    public boolean getPadding(Rect padding) {
        return background.getPadding(padding);
    }
}
