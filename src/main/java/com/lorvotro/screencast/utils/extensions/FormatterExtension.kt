/*
 * Formats milliseconds as clock text: 3725000 gives 62:05, because minutes are not wrapped, or
 * 01:02:05 in the hour form.
 */
package com.lorvotro.screencast.utils.extensions

fun Long.toFormattedDuration(): String {
    val seconds = this / 1000 % 60
    val minutes = this / 1000 / 60

    return String.format("%02d:%02d", minutes, seconds)
}

fun Long.toFormattedDurationHour(): String {
    val seconds = this / 1000 % 60
    val minutes = this / 1000 / 60 % 60
    val hours = this / 1000 / 3600

    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}
