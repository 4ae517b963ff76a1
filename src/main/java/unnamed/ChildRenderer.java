package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Creates a {@link ViewRenderer} for a view.
 */
public abstract class ChildRenderer {

    /**
     * Creates a renderer for a view.
     *
     * @param manager the render manager
     * @param view the view
     * @param index the index
     * @return the renderer
     */
    public abstract ViewRenderer createRenderer(
            RenderManager manager, View view, int index);

    /**
     * Returns the nested {@link ChildRenderer}s; empty by default.
     *
     * @return list of child renderers
     */
    public List<ChildRenderer> getChildren() {
        // Returns the shared immutable empty list. Subclasses with children override this, and
        // callers must not add to the result.
        return Collections.emptyList();
    }
}
