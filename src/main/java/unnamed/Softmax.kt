package unnamed

import kotlin.math.exp

// Method for applying softmax on given scores
fun FloatArray.applySoftmax() {
    // Initialize variable
    var sum = 0.0f

    // Loop through scores
    for (score in this) {
        // Get the sum
        sum += exp(score)
    }

    // Transform from scores to Probability
    mapInPlace { score -> exp(score) / sum }

}
