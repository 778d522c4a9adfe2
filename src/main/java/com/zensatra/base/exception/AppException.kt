/*
 * Exception carrying a non-null errorMsg built from either a message string or a throwable.
 */
package com.zensatra.base.exception

import com.zensatra.base.ext.parseErrorString

class AppException : Exception {
    var errorMsg: String

    constructor(error: String?) {
        // A null message falls back to parseErrorString applied to a null throwable.
        errorMsg = error ?: parseError(null)
    }

    constructor(throwable: Throwable?) {
        errorMsg = parseError(throwable)
    }

    private fun parseError(throwable: Throwable?): String {
        return throwable.parseErrorString()
    }
}
