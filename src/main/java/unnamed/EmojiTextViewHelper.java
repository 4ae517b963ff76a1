/*
 * Thin wrapper over an EmojiTextHelper for one TextView: filter and enable calls are forwarded,
 * and loadFromAttributes reads the emoji-compat flag from the view's styled attributes before
 * enabling or disabling.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextViewHelper {
    public final TextView textView;
    public final EmojiTextHelper emojiHelper;

    public EmojiTextViewHelper(TextView textView) {
        super();
        this.textView = textView;
        this.emojiHelper = new EmojiTextHelper(textView, false);
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        return this.emojiHelper.getFilters(filters);
    }

    public boolean isEnabled() {
        return this.emojiHelper.isEnabled();
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        boolean enabled;
        // Reads TEXT_VIEW_ATTRS for the given attrs and default style attribute, with no default
        // style resource.
        TypedArray attributes = this.textView.getContext().obtainStyledAttributes(attrs, StyleableResources.TEXT_VIEW_ATTRS, defStyleAttr, 0);
        try {
            if (attributes.hasValue(StyleableResources.EMOJI_COMPAT_ENABLED)) {
                // Enabled stays true unless the attribute is present and set to false.
                enabled = attributes.getBoolean(StyleableResources.EMOJI_COMPAT_ENABLED, true);
            } else {
                enabled = true;
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws; setEnabled
            // runs only after that.
            attributes.recycle();
        }
        this.setEnabled(enabled);
    }

    public void setEnabledInternal(boolean enabled) {
        this.emojiHelper.setEnabledInternal(enabled);
    }

    public void setEnabled(boolean enabled) {
        this.emojiHelper.setEnabled(enabled);
    }

}
