/*
 * Declares Scoped and its nested Builder, both extending PersistentIteratorBase.
 */
package unnamed

interface Scoped : PersistentIteratorBase {
    interface Builder: PersistentIteratorBase
}
