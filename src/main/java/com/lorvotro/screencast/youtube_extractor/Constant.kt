/*
 * Nests an internal three-step status enum: pending, running, finished.
 */
package com.lorvotro.screencast.youtube_extractor

class Constant {
    internal enum class Status {
        PENDING,

        RUNNING,

        FINISHED
    }
}
