/*
 * Pins a view to all four edges of its ConstraintLayout parent. It copies the parent's current
 * constraints, adds the four edge links and applies the set back.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP

fun <T: View> T.pinToParent(parent: ConstraintLayout) {
    val newConstraints = ConstraintSet()
    // Cloning first keeps the constraints of the parent's other children when the set is applied.
    newConstraints.clone(parent)

    newConstraints.connect(id, TOP, PARENT_ID, TOP)
    newConstraints.connect(id, BOTTOM, PARENT_ID, BOTTOM)
    newConstraints.connect(id, START, PARENT_ID, START)
    newConstraints.connect(id, END, PARENT_ID, END)

    newConstraints.applyTo(parent)
}
