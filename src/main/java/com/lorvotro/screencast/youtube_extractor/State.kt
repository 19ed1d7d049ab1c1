/*
 * Declares four public states: success, error, loading and initial.
 */
package com.lorvotro.screencast.youtube_extractor

enum class State {
    SUCCESS, ERROR, LOADING, INIT
}
