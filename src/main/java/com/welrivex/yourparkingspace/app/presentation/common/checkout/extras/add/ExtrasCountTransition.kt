/*
 * Picks an AnimatedContent transition for a count by comparing the target with the initial state,
 * combining slide and fade with offsets derived from the measured height.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import kotlin.math.roundToInt

/**
 * For a 30 px count, the new value enters from 10 px below.
 */
private val IncreaseSlideInOffset: (Int) -> Int = { height -> height / 3 }
/**
 * The old value exits to -45, 1.5 heights above, fully out of its slot.
 */
private val IncreaseSlideOutOffset: (Int) -> Int = { height -> (height * 1.5).roundToInt() * -1 }

/**
 * Mirrored: 30 px gives entry at -10 and exit at 45.
 */
private val DecreaseSlideInOffset: (Int) -> Int = { height -> -height / 3 }
private val DecreaseSlideOutOffset: (Int) -> Int = { height -> (height * 1.5).roundToInt() }

// Slides the count up when it increases and down when it decreases
internal val ExtrasCountTransition: AnimatedContentScope<Int>.() -> ContentTransform = {
  if (targetState > initialState) {
    slideInVertically(
      initialOffsetY = IncreaseSlideInOffset,
    ) + fadeIn(initialAlpha = 0f) with
      slideOutVertically(
        targetOffsetY = IncreaseSlideOutOffset,
      ) + fadeOut(targetAlpha = 0f)
  } else {
    // Equal counts also land here, since only a strictly larger target takes the upward pair.
    slideInVertically(
      initialOffsetY = DecreaseSlideInOffset,
    ) + fadeIn(initialAlpha = 0f) with
      slideOutVertically(
        targetOffsetY = DecreaseSlideOutOffset,
      ) + fadeOut(targetAlpha = 0f)
  }.using(
    SizeTransform(clip = false),
  )
}
