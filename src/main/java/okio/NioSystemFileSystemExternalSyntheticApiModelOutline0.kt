/*
 * Static helpers that each forward to one Java library call and return its result unchanged,
 * alongside one method with an empty body.
 */
package okio

import java.nio.file.FileSystemException
import java.util.concurrent.CompletableFuture

object `NioSystemFileSystem$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun getCachedValue(o: ClassValue<*>, c: Class<*>): Any? {
        // ClassValue.get computes the value for c on first use and returns that same cached value
        // on later calls for that class.
        return o.get(c)
    }

    @JvmStatic
    fun newCompletableFuture(): CompletableFuture<Any> {
        return CompletableFuture()
    }

    @JvmStatic
    fun newFileSystemException(str: String?, str2: String?, str3: String?): FileSystemException {
        return FileSystemException(str, str2, str3)
    }

    @JvmStatic
    fun noOp() {}
}
