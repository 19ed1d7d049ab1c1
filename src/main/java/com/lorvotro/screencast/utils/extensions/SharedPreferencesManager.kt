package com.lorvotro.screencast.utils.extensions

import android.content.Context
import android.content.SharedPreferences
import com.lorvotro.screencast.R
import org.json.JSONObject

/**
 * Reads and writes the app's one preferences file, the same file SplashActivity opens by
 * R.string.name_pref, so every screen sees the same language, purchase and counter values.
 */
class SharedPreferencesManager(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.getString(R.string.name_pref), Context.MODE_PRIVATE)

    /**
     * One stored Android TV or Samsung TV, so a later connect can reuse its host and token.
     */
    class DeviceInfo(val name: String?, val host: String?, val port: Int, val token: String?)

    fun getString(key: String, defaultValue: String): String {
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    // An absent key reads as false, so an unknown flag never counts as set.
    fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun saveString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun saveBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun saveInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    /**
     * The map is kept as one JSON string keyed by device UUID. Returns null when nothing has been
     * saved yet, which callers treat as "no known TV".
     */
    fun getDeviceInfoList(key: String): HashMap<String, DeviceInfo>? {
        val json = preferences.getString(key, null) ?: return null
        val jsonObject = JSONObject(json)
        val map = HashMap<String, DeviceInfo>()
        for (uuid in jsonObject.keys()) {
            val item = jsonObject.getJSONObject(uuid)
            map[uuid] = DeviceInfo(
                item.optString("name").takeIf { item.has("name") },
                item.optString("host").takeIf { item.has("host") },
                item.optInt("port"),
                item.optString("token").takeIf { item.has("token") }
            )
        }
        return map
    }

    fun saveDeviceInfoList(key: String, map: HashMap<String, DeviceInfo>) {
        val jsonObject = JSONObject()
        for ((uuid, info) in map) {
            // A null field is left out, so it reads back as null rather than the text "null".
            jsonObject.put(
                uuid, JSONObject()
                    .putOpt("name", info.name)
                    .putOpt("host", info.host)
                    .put("port", info.port)
                    .putOpt("token", info.token)
            )
        }
        preferences.edit().putString(key, jsonObject.toString()).apply()
    }
}
