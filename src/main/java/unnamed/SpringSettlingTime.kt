package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

/**
 *
 * Calculate the time before a spring will have settled within
 * a threshold, assuming that input acceleration is ignored.
 *
 * The two roots of the characteristic equation are computed first, then the damping ratio
 * selects the case:
 * if overdamped (ζ > 1): two real exponential terms
 * if critically damped (ζ == 1): a single repeated root
 * if underdamped (ζ < 1): damped oscillations
 *
 * For the overdamped and critically damped cases an initial guess is made from where each term
 * alone drops below the threshold, adjusted for a possible overshoot, and then refined with
 * Newton's method.
 *
 * @param stiffness the spring's stiffness
 * @param dampingRatio the spring's damping ratio
 * @param initialVelocity the velocity, L T^-1
 * @param initialDisplacement the distance between the target (0) and current position, L
 * @param delta the threshold, L
 * @return the time in milliseconds for the spring to settle.
 */
fun settlingTime(stiffness: Double, dampingRatio: Double, initialVelocity: Double, initialDisplacement: Double, delta: Double): Long {
    // With unit mass the motion is x'' + c x' + k x = 0, where c = 2ζ√k. For example, k = 100 and
    // ζ = 0.5 give c = 10 and a discriminant of 100 - 400 = -300.
    val dampingCoeff = 2.0 * dampingRatio * sqrt(stiffness)

    val discriminant = dampingCoeff * dampingCoeff - 4.0 * stiffness // Discriminant of characteristic function

    // Alpha shifts the created value by -c and halves it. Beta negates that value first, so the
    // two roots differ only in the sign of that term.
    val alpha = RootFactory.create(discriminant).let {
        it.realPart += -dampingCoeff
        it.realPart *= 0.5
        it.imaginaryPart *= 0.5
        it
    }

    val beta = RootFactory.create(discriminant).let {
        it.realPart *= -1.0
        it.imaginaryPart *= -1.0
        it.realPart += -dampingCoeff
        it.realPart *= 0.5
        it.imaginaryPart *= 0.5
        it
    }

    return settlingTimeMillis(alpha, beta, dampingRatio, initialVelocity, initialDisplacement, delta)
}

fun settlingTimeFloat(stiffness: Float, dampingRatio: Float, initialVelocity: Float, initialDisplacement: Float, delta: Float): Long =
    settlingTime(stiffness.toDouble(), dampingRatio.toDouble(), initialVelocity.toDouble(), initialDisplacement.toDouble(), delta.toDouble())

/**
 *
 * If ζ == 1, then
 * p(t) = (p0 + (v0 - βp0)t)e^(βt)
 *
 * Start from a guess and iterate with Newton's method to find where p(t) reaches the threshold.
 */
fun criticallyDampedTime(alpha: CharacteristicRoots, p0: Double, v0: Double, delta: Double): Double {
    // When ζ == 1 both roots are the same real value -c/2, so only alpha is needed.
    val beta = alpha.realPart
    val betaP0 = beta * p0
    val slope = v0 - betaP0
    var threshold = delta

    // First, p(0) = p0, so a first time guess can be made (assuming p0 != 0)
    val firstConvergenceTime = ln(abs(delta / p0)) / beta

    // This solves slope·t·e^(βt) = delta for u = βt by iterating u = ln|delta/slope| - ln|u/β|,
    // starting from ln|delta/slope|.
    val logGuess = ln(abs(delta / slope))
    var timeGuess1 = logGuess

    // fixed-point iteration for the second time guess
    for (i in 0..5) {
        timeGuess1 = logGuess - ln(abs(timeGuess1 / beta))
    }

    // The iteration produces βt, so dividing by β gives time.
    val secondConvergenceTime = timeGuess1 / beta

    // When p0 == 0, delta/p0 is infinite, so the first guess is infinite and the second guess is
    // used.
    val betterTimeGuess = if (!firstConvergenceTime.isInfinite() && !firstConvergenceTime.isNaN()) {
        if (!secondConvergenceTime.isInfinite() && !secondConvergenceTime.isNaN()) {
            max(firstConvergenceTime, secondConvergenceTime)
        } else {
            firstConvergenceTime
        }
    } else {
        secondConvergenceTime
    }

    // This is the time where p'(t) = (slope + β(p0 + slope·t))e^(βt) is zero, the only extremum.
    // It is NaN or ≤ 0 when there is none ahead.
    val t_r = -(betaP0 + slope) / (beta * slope)

    // Local maxima/minima
    val delta_r = exp(beta * t_r) * p0 + slope * t_r * exp(beta * t_r)

    // Second condition: this could be a problem depending on the initial conditions.
    var timeGuess = if (t_r.isNaN() || t_r <= 0) {
        // Newton solves p(t) + threshold = 0, so -delta targets p = delta and +delta targets p =
        // -delta after an overshoot.
        threshold = -delta
        betterTimeGuess
    } else if (t_r > 0 && -delta_r < delta) {
        // Moves off center first
        threshold = -delta
        if (slope < 0 && p0 > 0) 0.0 else betterTimeGuess
    } else {
        -(2.0 / beta) - p0 / slope
    }

    // Avoid catastrophic cancellation by using the common denominator.
    // Convergence is unknown, so use Newton's method

    var convergence = Double.MAX_VALUE
    var i = 0

    // Iteration stops once a step is under 1 ms or after 100 steps. The last guess is returned
    // either way.
    while (convergence > 0.001 && i < 100) {
        i++
        val prevTimeGuess = timeGuess
        // The denominator is p'(t) = ((1 + βt)slope + βp0)e^(βt).
        timeGuess -= ((p0 + slope * timeGuess) * exp(beta * timeGuess) + threshold) / (((1 + beta * timeGuess) * slope + betaP0) * exp(beta * timeGuess))

        convergence = abs(prevTimeGuess - timeGuess)
    }

    return timeGuess
}

/**
 * Seconds are converted to milliseconds and truncated toward zero. A NaN time becomes 0.
 */
fun settlingTimeMillis(alpha: CharacteristicRoots, beta: CharacteristicRoots, dampingRatio: Double, initialVelocity: Double, initialPosition: Double, delta: Double): Long =
    (initialPosition.let{
        if (initialPosition == 0.0 && initialVelocity == 0.0) return 0L

        // A negative start is mirrored: p0 = -2, v0 = 3 becomes p0 = 2, v0 = -3, so each case
        // assumes p0 ≥ 0.
        if (it < 0) { -initialVelocity }
        else { initialVelocity }
    } to abs(initialPosition)).let{ (vel, pos) ->
        when {
            // ζ exactly 1 falls through to the critically damped case.
            dampingRatio > 1 -> overdampedTime(alpha, beta, pos, vel, delta)
            dampingRatio < 1 -> underdampedTime(alpha, pos, vel, delta)
            else -> criticallyDampedTime(alpha, pos, vel, delta)
        }
    }
    .let { (it * 1000.0).toLong() }


/**
 * All of these calculations are done w.r.t. their absolute value (because in the case where
 * they are negative, they go in the opposite direction.
 */
fun overdampedTime(alpha: CharacteristicRoots, beta: CharacteristicRoots, p0: Double, v0: Double, delta: Double): Double {
    val alphaReal = alpha.realPart
    val betaReal = beta.realPart
    var threshold = delta

    // Here p(t) = a2·e^(αt) + a1·e^(βt). Then a1 + a2 = p0 and a2·α + a1·β = v0 at t = 0.
    val a1 = (p0 * alphaReal - v0) / (alphaReal - betaReal)
    val a2 = p0 - a1

    val firstConvergenceTime = ln(abs(delta / a2)) / alphaReal
    val secondConvergenceTime = ln(abs(delta / a1)) / betaReal

    val lowerBoundTimeGuess = if (!firstConvergenceTime.isInfinite() && !firstConvergenceTime.isNaN()) {
        if (!secondConvergenceTime.isInfinite() && !secondConvergenceTime.isNaN()) {
            max(firstConvergenceTime, secondConvergenceTime)
        } else {
            firstConvergenceTime
        }
    } else {
        secondConvergenceTime
    }

    // This is where p'(t) = 0. It is NaN when the log argument is ≤ 0, meaning there is no
    // extremum.
    val t_r = ln((a2 * alphaReal) / (-a1 * betaReal)) / (betaReal - alphaReal)

    val delta_r = displacementAt(a2, alphaReal, t_r, a1, betaReal)

    // Second condition: this could be a problem depending on the initial conditions.
    val timeGuess = if (t_r.isNaN() || t_r <= 0) {
        threshold = -delta
        lowerBoundTimeGuess
    } else if (t_r > 0 && -delta_r < delta) {
        // Moves off center first
        threshold = -delta
        if (a1 > 0 && a2 < 0) 0.0 else lowerBoundTimeGuess
    } else {
        // This is the inflection point, where p''(t) = 0, used as the Newton start.
        ln(-((a1 * betaReal * betaReal) / (a2 * alphaReal * alphaReal))) / (alphaReal - betaReal)
    }

    // If the velocity is already close to zero, the guess is taken as it is.
    val possiblePreviousDisplacement = abs((a2 * alphaReal) * exp(alphaReal * timeGuess) + (a1 * betaReal) * exp(betaReal * timeGuess))
    // Newton divides by this same p'(t), so a near-zero value would give a huge step.
    if (possiblePreviousDisplacement < 0.0001) return timeGuess

    // Avoid catastrophic cancellation by using the common denominator.
    // Convergence is unknown, so use Newton's method
    var convergence = Double.MAX_VALUE
    var i = 0
    var timeGuess1 = timeGuess

    while (convergence > 0.001 && i < 100) {
        i++
        val prevTimeGuess = timeGuess1
        timeGuess1 -= ((a2 * exp(alphaReal * timeGuess1) + a1 * exp(betaReal * timeGuess1) + threshold) / ((a2 * alphaReal * exp(alphaReal * timeGuess1)) + (a1 * betaReal * exp(betaReal * timeGuess1))))


        convergence = abs(prevTimeGuess - timeGuess1)
    }

    return timeGuess1
}

/** a e^(b * x) + c e^(d * x)*/
fun displacementAt(a: Double, b: Double, x: Double, c: Double, d: Double): Double = a * exp(b * x) + c * exp(d * x)

/**
 * Where p(t) = e^(βt)(p0 cos(ωt) + B2 sin(ωt)), with β the real and ω the imaginary part of the root.
 * The time is where the envelope sqrt(p0² + B2²)e^(βt) reaches delta.
 */
fun underdampedTime(beta: CharacteristicRoots, p0: Double, v0: Double, delta: Double): Double {
    val betaReal = beta.realPart // Negative

    // This comes from p'(0) = β·p0 + ω·B2 = v0, with ω the imaginary part.
    val B2 = (v0 - p0 * betaReal) / beta.imaginaryPart

    val betaAlphaFactor = sqrt(p0 * p0 + B2 * B2)

    // For example, k = 100, ζ = 0.5, p0 = 1, v0 = 0 and delta = 0.01 give B2 ≈ 0.577 and a factor
    // of ≈ 1.155, so ln(0.00866)/-5 ≈ 0.95 s.
    return ln(delta / betaAlphaFactor) / betaReal
}
