/*
 * Holds a file path with optional metadata and a mutable children list that starts empty and is
 * not a constructor argument. Omitted numeric fields default to -1, and parentId defaults to null.
 */
package unnamed

class FileEntry(
    val canonicalPath: FilePath,
    val hidden: Boolean = false,
    val comment: String = "",
    val offset: Long = -1,
    val createdAt: Long = -1,
    val modifiedAt: Long = -1,
    val depth: Int = -1,
    val parentId: Long? = null,
    val length: Long = -1,
) {

    val children: MutableList<FilePath> = mutableListOf()
}
