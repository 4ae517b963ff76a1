/*
 * addTags enqueues one WorkTag pairing each tag with id; an empty set enqueues nothing.
 */
package unnamed

import androidx.work.impl.model.WorkTag

interface TagStore {

  fun addTags(id: String, tags: Set<String>) {
    tags.forEach { tag -> enqueue(WorkTag(tag, id)) }
  }

  fun getTags(id: String): List<String>

  fun enqueue(workTag: WorkTag)
}
