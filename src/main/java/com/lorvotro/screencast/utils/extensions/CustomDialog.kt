/*
 * Shows and dismisses two app-wide dialogs: a transparent loading overlay that fills the screen,
 * and a dialog using the platform fullscreen theme. Each is kept in a companion field, so the
 * dismiss call made later from anywhere reaches the instance that the last show call created. A
 * show call returns early for a finishing Activity. A dismiss call acts only while that dialog is
 * showing and its window is still attached, and it records any IllegalArgumentException to
 * Crashlytics instead of crashing.
 */
package com.lorvotro.screencast.utils.extensions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.lorvotro.screencast.R
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

class CustomDialog {
    companion object {
        private var dialogLoadingAds: Dialog? = null
        fun showDialogLoadingAds(context: Context) {
            // Only Activity contexts are checked, so any other Context goes straight on to build
            // the dialog.
            if (context is Activity && context.isFinishing) return
            dialogLoadingAds = Dialog(context)
            dialogLoadingAds?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_loading_inters_ads)
                window?.let {
                    // MATCH_PARENT plus a transparent background drops the default dialog frame,
                    // so the layout alone decides what is visible.
                    it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    it.attributes = it.attributes.apply {
                        gravity = Gravity.CENTER
                    }
                }
                show()
            }
        }

        fun onDismissLoadingAds() {
            try {
                // Dismissing a dialog whose window has already left the window manager can throw
                // IllegalArgumentException, so both state checks come first, and the catch still
                // handles any race that slips past them.
                if (dialogLoadingAds?.isShowing == true && dialogLoadingAds?.window?.decorView?.isAttachedToWindow == true) {
                    dialogLoadingAds?.dismiss()
                }
            } catch (e: IllegalArgumentException) {
                Firebase.crashlytics.recordException(e)
            }
        }

        private var dialogFullScreen: Dialog? = null
        fun showDialogFullScreen(activity: Activity) {
            if (activity.isFinishing) return
            dialogFullScreen = Dialog(
                activity,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
            ).apply {
                setContentView(R.layout.dialog_full_screen)

                window?.let {
                    // Lets content draw behind the system bars; NO_LIMITS extends the window past
                    // the screen decorations, and clearing DIM_BEHIND leaves the screen underneath
                    // undimmed.
                    WindowCompat.setDecorFitsSystemWindows(it, false)

                    it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    it.attributes = it.attributes.apply {
                        gravity = Gravity.CENTER
                    }
                }
                show()
            }
        }

        fun onDismissDialogFullScreen() {
            try {
                if (dialogFullScreen?.isShowing == true && dialogFullScreen?.window?.decorView?.isAttachedToWindow == true) {
                    dialogFullScreen?.dismiss()
                }
            } catch (e: IllegalArgumentException) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }
}
