/*
 * Checks a cast photo's reported play state, treating a null or "Buffering" result as a failed
 * cast. If the app is in the background, it defers the error dialog to the activity's onResume.
 * Otherwise it shows the dialog immediately, unless the preview screen has already been destroyed.
 */
package com.lorvotro.screencast.ui.preview_photo

import com.lorvotro.connect_sdk.service.capability.MediaControl
import com.lorvotro.connect_sdk.service.command.ServiceCommandError
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals

class PreviewPhotoPlayStateListener(private val activity: PreviewPhotoActivity) :
    MediaControl.PlayStateListener {

    override fun onSuccess(result: MediaControl.PlayStateStatus?) {
        // A missing or still buffering state is treated as a failed cast
        if (result == null || result.name == "Buffering") {
            if (Globals.isAppBackground) {
                activity.isPendingShowDialog = true
            } else {
                if (!Globals.isPhotoPreviewFinish) {
                    activity.showDialogCastError(Constants.TYPE_ERROR_IMAGE, PreviewPhotoRetryCallBack(activity))
                }
            }
        }
    }

    override fun onError(error: ServiceCommandError?) {
    }
}
