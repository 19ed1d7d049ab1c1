/*
 * Does nothing and always returns null, so it can fill a button slot that has no command.
 */
package com.lorvotro.screencast.ui.remote_control

object NoAction : () -> Unit? {
    override fun invoke(): Unit? {
        return null
    }
}
