/*
 * Tree node for a path and its value, linked to its parent; childIterator starts null until it is
 * set.
 */
package unnamed

import java.nio.file.Path

internal class PathNode(
    val path: Path,
    val value: Any?,
    val parent: PathNode?
) {
    var childIterator: Iterator<PathNode>? = null
}
