/*
 * Holds a tab's left offset and width in Dp, and computes its right edge from them. Equality and
 * hashing use left and width only, for example 10.dp plus 40.dp gives right 50.dp.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.cancellation

import androidx.compose.ui.unit.Dp

internal class CancellationPagerTabPosition(
  val left: Dp,
  val width: Dp
) {
  val right: Dp
    get() = left + width

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CancellationPagerTabPosition) return false

    if (left != other.left) return false
    if (width != other.width) return false

    return true
  }

  /**
   * Mixes left and width with the usual 31 multiplier, so it matches equals and equal positions
   * hash alike.
   */
  override fun hashCode(): Int {
    var result = left.hashCode()
    result = 31 * result + width.hashCode()
    return result
  }

  override fun toString(): String =
      "TabPosition(left=$left, right=$right, width=$width)"
}
