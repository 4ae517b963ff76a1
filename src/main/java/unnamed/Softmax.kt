package unnamed

import kotlin.math.exp

// Method for applying softmax on given scores
fun FloatArray.applySoftmax() {
    // Initialize variable
    var sum = 0.0f

    // Loop through scores
    for (i in this) {
        // Get the sum
        sum += exp(i)
    }

    // Transform from scores to Probability
    mapInPlace { i -> exp(i) / sum }

}
