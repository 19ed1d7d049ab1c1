package com.lorvotro.screencast.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * Common parent of the app's dialogs. Each subclass builds its own window in onCreateDialog, so
 * nothing is shared beyond the DialogFragment itself.
 */
abstract class BaseDialog : DialogFragment()
