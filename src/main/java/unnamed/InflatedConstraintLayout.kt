package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class InflatedConstraintLayout(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {
    /**
     * Inflated once at construction, with this view as the parent.
     */
    private var binding: LayoutBinding? =
        LayoutBinding.inflate(
            LayoutInflater.from(context), this
        )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Never re-inflated, so binding stays null after detaching.
        binding = null
    }
}
