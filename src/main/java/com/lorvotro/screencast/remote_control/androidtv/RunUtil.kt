package com.lorvotro.screencast.remote_control.androidtv

/**
 * Runs the remote-control network work (connecting, pairing) off the main thread.
 */
object RunUtil {
    // A new thread for each block: sendSecret must not wait behind a connect still in progress.
    // An exception thrown by the block ends that thread, as on any background thread.
    fun runInBackground(block: () -> Unit) {
        Thread { block() }.start()
    }
}
