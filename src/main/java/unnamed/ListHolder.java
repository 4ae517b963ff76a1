/*
 * Holds a list that takeItems hands over and resets to empty, while setItems stores an ArrayList
 * copy of its argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListHolder {
    public List items = Collections.emptyList();

    public final List takeItems() {
        List current = this.items;
        this.items = Collections.emptyList();
        return current;
    }

    public final void setItems(List list) {
        this.items = new ArrayList<>(list);
    }
}
