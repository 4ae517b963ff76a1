/*
 * Draws a layer that is a plain rectangle filled with one color, sized to the layer model's width
 * and height. Value callbacks registered through addValueCallback can replace the fill color or
 * add a color filter. draw reads those callbacks, blends the color's alpha with the layer opacity
 * and parent alpha, and fills the rectangle's four corners as mapped by the parent matrix. Both
 * bounds and drawing use the model's width and height, so they describe the same area.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class ColorRectLayer extends BaseLayer {

    public final LayerModel layerModel;
    public final RectF bounds = new RectF();
    public final Paint fillPaint = new FillPaint();
    /**
     * Four x,y pairs for the corners, in the order top-left, top-right, bottom-right, bottom-left;
     * draw reuses the array on each call.
     */
    public final float[] corners = new float[8];
    public final Path path = new Path();

    /**
     * Null when no color callback is registered; draw then falls back to the model's solid color.
     */
    public KeyframeAnimation<Integer, Integer> colorAnimation;
    /**
     * Null when no color filter callback is registered; the paint then keeps whatever filter it
     * last had.
     */
    public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public ColorRectLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        this.layerModel = layerModel;
        fillPaint.setAlpha(0);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(layerModel.getSolidColor());
    }

    @Override
    public void getBounds(RectF outBounds, Matrix currentMatrix, boolean ignoreMasksOnThisLayer) {
        // super.getBounds runs first, but its result in outBounds is then replaced with the
        // layer's own width-by-height rectangle, mapped through the inherited boundsMatrix.
        super.getBounds(outBounds, currentMatrix, ignoreMasksOnThisLayer);
        bounds.set(0, 0, layerModel.getWidth(), layerModel.getHeight());
        boundsMatrix.mapRect(bounds);
        outBounds.set(bounds);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // A non-null callback is only stored here and takes effect at the next draw; a null
        // callback removes it and restores the paint at once.
        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
                fillPaint.setColorFilter(null);
            } else {
                colorFilterAnimation = new ValueCallbackAdapter<>((ValueCallback<ColorFilter>) callback);
            }
        } else if (property == LottieProperty.COLOR) {
            if (callback == null) {
                colorAnimation = null;
                fillPaint.setColor(layerModel.getSolidColor());
            } else {
                colorAnimation = new ValueCallbackAdapter<>((ValueCallback<Integer>) callback);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Drawing depends on the model's solid color alpha, so a fully transparent solid color
        // skips drawing even if a color callback would supply an opaque color.
        final int solidColor = layerModel.getSolidColor();
        int alpha = Color.alpha(solidColor);
        if (alpha == 0) {
            // Color is transparent; no need to draw.
            return;
        }

        final Integer colorAnimationValue = colorAnimation == null ? null : colorAnimation.getValue();
        if (colorAnimationValue != null) {
            // Only the animated color's RGB lasts, because setAlpha below replaces its alpha with
            // the blended value.
            fillPaint.setColor(colorAnimationValue);
        } else {
            fillPaint.setColor(solidColor);
        }

        // With no opacity animation the layer counts as fully opaque (100).
        final int opacity = transform.getOpacity() == null ? 100 : (Integer) transform.getOpacity().getValue();
        final float blendedAlpha = alpha / 255f * opacity / 100f;
        // Example: solid alpha 255, opacity 50 and parentAlpha 255 give blendedAlpha 0.5, so
        // paintAlpha is (int)(1 * 0.5 * 255) = 127.
        final int paintAlpha = (int) (parentAlpha / 255f * blendedAlpha * 255.0f);
        fillPaint.setAlpha(paintAlpha);

        // A filter set here stays on the paint after later draws and is cleared only when the
        // filter callback is removed.
        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter(colorFilterAnimation.getValue());
    }

        // Mapping the four corners through parentMatrix, rather than mapping a RectF, keeps the
        // fill correct under rotation or skew, where the result is no longer an axis-aligned
        // rectangle.
        if (paintAlpha > 0) {
          corners[0] = 0;
          corners[1] = 0;
          corners[2] = layerModel.getWidth();
          corners[3] = 0;
          corners[4] = layerModel.getWidth();
          corners[5] = layerModel.getHeight();
          corners[6] = 0;
          corners[7] = layerModel.getHeight();
          parentMatrix.mapPoints(corners);

          // The path object is reused, so it must be reset before the new outline is added.
          path.reset();
          path.moveTo(corners[0], corners[1]);
          path.lineTo(corners[2], corners[3]);
          path.lineTo(corners[4], corners[5]);
          path.lineTo(corners[6], corners[7]);
          path.lineTo(corners[0], corners[1]);
          path.close();

          canvas.drawPath(path, fillPaint);
        }
    }
}
