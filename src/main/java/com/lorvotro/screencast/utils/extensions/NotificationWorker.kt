/*
 * Posts one local notification each time WorkManager runs this worker. doWork reads an id, a title
 * and a text from the input data, then passes them to showNotification. It reports success however
 * posting goes. Tapping the notification opens SplashActivity in a fresh task through an immutable
 * PendingIntent, and the notification is posted on the channel named by CHANNEL_ID.
 */
package com.lorvotro.screencast.utils.extensions

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.lorvotro.screencast.R
import com.lorvotro.screencast.ui.splash.SplashActivity

class NotificationWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        /**
         * These are the input data keys. Whoever enqueues the work must use these same strings.
         */
        const val NOTIFICATION_ID = "notification_id"
        const val NOTIFICATION_TITLE = "notification_title"
        const val NOTIFICATION_CONTENT = "notification_content"
        const val CHANNEL_ID = "channel_id"

    }

    override fun doWork(): Result {
        // A missing id falls back to 0. Notifications without an id therefore share id 0, and each
        // one replaces the last.
        val notificationId = inputData.getInt(NOTIFICATION_ID, 0)
        // The title and content are null when absent, and the builder then shows no text for them.
        val notificationTitle = inputData.getString(NOTIFICATION_TITLE)
        val notificationContent = inputData.getString(NOTIFICATION_CONTENT)

        showNotification(notificationId, notificationTitle, notificationContent)

        return Result.success()
    }

    private fun showNotification(notificationId: Int, title: String?, content: String?) {
        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // With a fixed request code of 0 and an identical intent, every notification shares one
        // PendingIntent.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        with(NotificationManagerCompat.from(context)) {
            // The result is not acted on; the notification is posted either way
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            )
            // Posting with an id that is already showing replaces that notification instead of
            // adding another one.
            notify(notificationId, builder.build())
        }
    }

}
