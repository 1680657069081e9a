package unnamed

import java.nio.file.Path
import kotlin.io.path.CopyActionResult
import kotlin.io.path.ExperimentalPathApi

/**
 * Decides how [source] is copied to [target].
 */
@ExperimentalPathApi
internal fun interface CopyHandler {
    /**
     * As a fun interface it can be a lambda. The returned CopyActionResult steers the rest of the
     * copy.
     */
    fun onCopy(source: Path, target: Path, followLinks: Boolean): CopyActionResult
}
