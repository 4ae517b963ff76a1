/*
 * Open base class that adds nothing to jP, so subclasses inherit it directly.
 */
package unnamed

open class ResourceBase : jP() {
}
