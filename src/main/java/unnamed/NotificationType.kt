package unnamed

/**
 * The enum holding the name of the notification type.
 *
 */
public enum class NotificationType(private val nameValue: kotlin.String) {
  IAM("iam"),
  NOTIFICATION("notification"),
  ;

  /** Check for exact equality of the name. */
  public fun equalsName(otherName: String) = nameValue == otherName

  /**
   * Returns the lower-case name, for example "iam" rather than IAM.
   */
  override fun toString(): String = nameValue

  /**
   * fromString compares names exactly, so null, unknown or differently cased input yields
   * NOTIFICATION.
   */
  public companion object {
    /** Tries to match a type; defaults if doesn't match */
    @JvmStatic
    public fun fromString(value: String?): NotificationType =
        NotificationType.values().findLast { it.equalsName(value ?: "") } ?: NOTIFICATION
  }
}
