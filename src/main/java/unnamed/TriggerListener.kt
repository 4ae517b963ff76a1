package unnamed

/**
 * Receives trigger key changes, condition changes and trigger completion.
 */
interface TriggerListener {

  fun onTriggerChanged(newTriggerKey: String)

  /**
   * Called when something that may have affected condition(s) has changed.
   * Caller should consider re-evaluating conditions.
   */
  fun onTriggerConditionChanged()

  fun onTriggerCompleted(triggerId: String)
}
