/*
 * A marker interface that extends fy and adds no members.
 */
package unnamed

interface Observable : fy
