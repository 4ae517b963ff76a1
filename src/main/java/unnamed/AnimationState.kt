/*
 * Holds an animation's current value as Compose snapshot state, with its velocity as a vector in
 * the converter's space, frame and finish times, and a running flag. Only value is
 * snapshot-backed, so only changes to it notify readers; the other fields are plain vars.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

public class AnimationState<T, V : AnimationVector>(
  public val typeConverter: TwoWayConverter<T, V>,
  initialValue: T,
  initialVelocityVector: V? = null,
  lastFrameTimeNanos: Long = Long.MIN_VALUE,
  finishedTimeNanos: Long = Long.MIN_VALUE,
  isRunning: Boolean = false
) : State<T> {
  override var value: T by mutableStateOf(initialValue)

  // Starts from the given velocity, or from a zero vector when none is given
  public var velocityVector: V = initialVelocityVector?.let { Oe.e(it) } ?: Ge.i(typeConverter, initialValue)

  public var lastFrameTimeNanos: Long = lastFrameTimeNanos

  public var finishedTimeNanos: Long = finishedTimeNanos

  public var isRunning: Boolean = isRunning

  /**
   * Converted from velocityVector on every read, so it follows later writes to the vector.
   */
  public val velocity: T
    get() = typeConverter.convertFromVector(velocityVector)

  override fun toString(): String {
    return "AnimationState(value=" + value + ", velocity=" + velocity + ", isRunning=" + isRunning +
        ", lastFrameTimeNanos=" + lastFrameTimeNanos + ", finishedTimeNanos=" + finishedTimeNanos + ")"
  }
}
