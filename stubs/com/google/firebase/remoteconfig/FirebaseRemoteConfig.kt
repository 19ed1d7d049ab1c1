// Stand-in for Firebase Remote Config: there is no Remote Config server here, so a fetch fails as
// it does offline and the real-time listener hears of the broken stream; values are the in-app
// defaults, read from the XML resource handed to setDefaultsAsync.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    /** The settings only pace fetches, and no fetch reaches a server here. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /**
     * Reads a <defaultsMap> of <entry><key/><value/></entry> from the app's resources. The real SDK
     * learns the app's context from its start-up provider; the process's application stands in.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        var tag = ""
        var key = ""
        var value = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") value = parser.text
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") defaults[key] = value
                    tag = ""
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forException(
        FirebaseRemoteConfigException(
            "The client had an error while calling the backend: no Remote Config server",
            FirebaseRemoteConfigException.Code.UNKNOWN
        )
    )

    /** Nothing was ever fetched, so there is nothing to activate. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(defaults[key] ?: "")

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onError(
                FirebaseRemoteConfigException(
                    "Unable to connect to the server for real-time config updates",
                    FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR
                )
            )
        }
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

/** A value as text; a key without a default reads as the empty string, i.e. 0 / false. */
class FirebaseRemoteConfigValue internal constructor(private val value: String) {
    fun asLong(): Long = if (value.isBlank()) 0L else value.trim().toLong()

    fun asBoolean(): Boolean = value.trim().lowercase() in listOf("1", "true", "t", "yes", "y", "on")
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
