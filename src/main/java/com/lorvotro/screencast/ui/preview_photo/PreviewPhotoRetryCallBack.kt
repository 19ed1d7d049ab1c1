package com.lorvotro.screencast.ui.preview_photo

import com.lorvotro.screencast.ui.dialog.CastErrorCallBack

/**
 * Handles the cast error dialog's buttons: both close the dialog, and Retry re-casts the photo the
 * thumbnail adapter reports as selected, doing nothing when that is null.
 */
class PreviewPhotoRetryCallBack(private val activity: PreviewPhotoActivity) : CastErrorCallBack {
    override fun onClickCancel() {
        activity.closeDialogCastError()
    }

    override fun onClickRetry() {
        activity.closeDialogCastError()
        val currentIndex = activity.mAdapter?.getSelectedItem()
        if (currentIndex != null) {
            activity.viewModel?.listSlider?.get(currentIndex)?.let { activity.startCastImage(it.path) }
        }
    }
}
