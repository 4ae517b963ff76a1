package unnamed;

/**
 * Base behaviour that subclasses may override.
 */
public class ViewTransformer {

  /**
   * @return false by default.
   */
  public boolean isEnabled() {
    return false;
  }

    /**
     * The default implementation draws a straight line to {@code posX} on the zero line.
     *
     * @param posX the target X position.
     * @param canvas the target to draw on.
     */
  public void applyOffset(float posX, float unused, float unused1, Canvas2 canvas) {
    // Only posX is used; y is always 0, whatever the other arguments hold.
    canvas.lineTo(posX, 0.0F);
  }
}
