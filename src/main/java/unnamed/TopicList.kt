/*
 * Wraps a topic list with equality that ignores order.
 */
package unnamed

import java.util.Objects
import androidx.privacysandbox.ads.adservices.topics.Topic

internal class TopicList(val topics: List<Topic>) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TopicList) return false

    // A size check plus a set comparison means [a,a,b] and [a,b,b] count as equal, since both have
    // size 3 and the set {a,b}.
    if (topics.size != other.topics.size) return false

    return topics.toSet() == other.topics.toSet()
  }

  override fun hashCode(): Int {
    // Hashes the set so that lists equal under this rule share a hash.
    return Objects.hash(topics.toSet())
  }

  override fun toString(): String {
    return "Topics=$topics"
  }
}
