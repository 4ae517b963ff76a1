/*
 * Input filter that passes text entering a TextView through EmojiCompat. Once EmojiCompat is
 * loaded, the inserted range is processed at once; before that, the filter registers a lazily made
 * init callback and lets the text through unchanged. When initialization finishes, the callback
 * reprocesses the view's whole text and restores the selection, but only if the view still exists,
 * is attached and still carries this filter.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    /**
     * Created on first need by getInitCallback and then reused, so every registration passes the
     * same object.
     */
    public EmojiCompat.InitCallback emojiCallback;

   public EmojiInputFilter(TextView textView) {
       super();
       this.textView = textView;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // In edit mode the text is returned as is, and EmojiCompat is never queried.
        if(this.textView.isInEditMode()) {
            return source;
        }
        switch(EmojiCompat.get().getLoadState()) {
            case 0: {
                // still loading: falls through to register for initialization
            }
            case 3: {
                this.getInitCallback();
                EmojiCompat.get().registerInitCallback(this.emojiCallback);
                return source;
            }
            case 1: {
                boolean lengthEqual = false;
                // Skips the case where the view's own current text object is placed into an empty
                // destination at offset 0, so that text is not processed again.
                if(dend == 0 && dstart == 0 && dest.length() == 0 && source == this.textView.getText()) {
                    lengthEqual = true;
                }
                if(lengthEqual || source == null) {
                    return source;
                }
                // Only the inserted slice is processed; when the bounds already cover the whole
                // source, the source is used without copying.
                if(start != 0 || end != source.length()) {
                    source = source.subSequence(start, end);
                }
                return EmojiCompat.get().process(source, 0, source.length());
            }
            // Any other load state leaves the text as is and registers no callback.
            default: {
                return source;
            }
        }
    }

    public final EmojiCompat.InitCallback getInitCallback() {
        if(this.emojiCallback == null) {
           this.emojiCallback = new EmojiViewInitCallback(this.textView, this);
        }
        return this.emojiCallback;
    }



    /**
     * A negative index means that selection bound is absent: with both bounds valid a range is
     * set, with one valid the cursor moves to it, and with neither nothing changes.
     */
    public static void setSelectionRange(Spannable spannable, int start, int end) {
        if(start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
            return;
        }
        if(start >= 0) {
            Selection.setSelection(spannable, start);
            return;
        }
        if(end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }


    public static class EmojiViewInitCallback extends EmojiCompat.InitCallback {
        /**
         * Weak references let the view and the filter be collected while this callback is still
         * registered with EmojiCompat.
         */
        public final Reference<EmojiInputFilter> filterRef;
        public final Reference<TextView> viewRef;

    public EmojiViewInitCallback(TextView textView, EmojiInputFilter inputFilter) {
        super();
        this.viewRef = new WeakReference<>(textView);
        this.filterRef = new WeakReference<>(inputFilter);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        TextView textView = this.viewRef.get();
        if(!this.hasFilter(textView, this.filterRef.get())) {
            return;
        }
        if(textView.isAttachedToWindow()) {
            CharSequence text = textView.getText();
            CharSequence processed = EmojiCompat.get().process(text);
            // Getting the same instance back means processing changed nothing, so setText is
            // skipped.
            if(text == processed) {
                return;
            }
            // The selection is read from the processed text before setText and put back on it
            // afterwards.
            int selectionStart = Selection.getSelectionStart(processed);
            int selectionEnd = Selection.getSelectionEnd(processed);
            textView.setText(processed);
            if(processed instanceof Spannable) {
                EmojiInputFilter.setSelectionRange(((Spannable)processed), selectionStart, selectionEnd);
            }
        }
    }

    public final boolean hasFilter(TextView textView, InputFilter inputFilter) {
        boolean isFilterApplied = false;
        if (inputFilter != null && textView != null) {
            InputFilter[] textFilters = textView.getFilters();
            if (textFilters == null) {
                return false;
            }
            for (int index = 0; index < textFilters.length; index++) {
                // Compares by identity, so only this exact filter instance counts.
                if (textFilters[index] == inputFilter) {
                    isFilterApplied = true;
                    break;
                }
            }
        }
        return isFilterApplied;
    }


    }
}
