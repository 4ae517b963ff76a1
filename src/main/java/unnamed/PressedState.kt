/*
 * Wraps a press interaction so it can travel as an ExtraItem.
 */
package unnamed

class PressedState( val press: PressInteraction): ExtraItem
