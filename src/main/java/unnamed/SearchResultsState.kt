/*
 * Declares no members of its own and only extends xt2.
 */
package unnamed

interface SearchResultsState : xt2
