// Replacement for the maker's Samsung TV remote library: speaks the TV's remote WebSocket protocol
// (ws://host:port/api/v2/channels/samsung.remote.control?name=<base64 name>&token=<token>) through
// Java-WebSocket. The TV grants a token in its "ms.channel.connect" event; the app keeps it and
// presents it on later connects. Each key is an "ms.remote.control" JSON message.
package com.lorvotro.remotecontrol.cast_manager.samsungtv

import android.content.Context
import android.util.Base64
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import java.net.URI

class SamsungTV private constructor(
    private val host: String?,
    private val name: String?,
    var token: String?,
    private val callback: SamsungTVCallback?
) {

    interface SamsungTVCallback {
        fun onConnectionSuccess()

        fun onConnectionFailure()
    }

    private var client: WebSocketClient? = null
    private var isConnected = false

    // The outcome is reported once; a close asked for by the app reports nothing.
    @Volatile
    private var reported = false

    fun setIsConnected(connected: Boolean) {
        isConnected = connected
    }

    private fun connect() {
        val port = Integer.getInteger(PORT_PROPERTY, 8001)
        val appName = Base64.encodeToString(name.orEmpty().toByteArray(), Base64.NO_WRAP)
        var uri = "ws://$host:$port/api/v2/channels/samsung.remote.control?name=$appName"
        if (token != null) uri += "&token=$token"
        // The callbacks come on Java-WebSocket's thread; the app moves its UI work to the main thread.
        client = object : WebSocketClient(URI(uri)) {
            override fun onOpen(handshake: ServerHandshake) {}

            override fun onMessage(message: String) {
                val json = JSONObject(message)
                when (json.optString("event")) {
                    "ms.channel.connect" -> {
                        json.optJSONObject("data")?.optString("token", null)?.let { token = it }
                        report(true)
                    }
                    "ms.channel.unauthorized" -> report(false)
                }
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                isConnected = false
                report(false)
            }

            override fun onError(ex: Exception) {
                report(false)
            }
        }
        client?.connect()
    }

    private fun report(success: Boolean) {
        if (reported) return
        reported = true
        if (success) callback?.onConnectionSuccess() else callback?.onConnectionFailure()
    }

    // Keys pressed while no channel to the TV is open go nowhere.
    private fun sendKey(key: String) {
        val c = client ?: return
        if (!c.isOpen) return
        val params = JSONObject()
            .put("Cmd", "Click")
            .put("DataOfCmd", key)
            .put("Option", "false")
            .put("TypeOfRemote", "SendRemoteKey")
        c.send(JSONObject().put("method", "ms.remote.control").put("params", params).toString())
    }

    fun close() {
        reported = true
        client?.close()
    }

    fun power() = sendKey("KEY_POWER")

    fun pause() = sendKey("KEY_PAUSE")

    // The app's Home button calls menu(): the remote's home (Smart Hub) key.
    fun menu() = sendKey("KEY_HOME")

    fun m_Menu() = sendKey("KEY_MENU")

    fun home() = sendKey("KEY_HOME")

    fun volumePlus() = sendKey("KEY_VOLUP")

    fun volumeUp() = sendKey("KEY_VOLUP")

    fun volumeMinus() = sendKey("KEY_VOLDOWN")

    fun volumeDown() = sendKey("KEY_VOLDOWN")

    fun channelUp() = sendKey("KEY_CHUP")

    fun channelDown() = sendKey("KEY_CHDOWN")

    fun mute() = sendKey("KEY_MUTE")

    fun exit() = sendKey("KEY_EXIT")

    fun back() = sendKey("KEY_RETURN")

    fun up() = sendKey("KEY_UP")

    fun down() = sendKey("KEY_DOWN")

    fun left() = sendKey("KEY_LEFT")

    fun right() = sendKey("KEY_RIGHT")

    fun enter() = sendKey("KEY_ENTER")

    fun digit(d: String) = sendKey("KEY_$d")

    companion object {
        // The TV's remote port; runs and tests point it at the stand-in's.
        const val PORT_PROPERTY = "samsungtv.remote.port"

        @Volatile
        private var instance: SamsungTV? = null

        // Returns at once; the outcome reaches the callback when the TV answers.
        fun initialize(context: Context, host: String?, name: String?, token: String?, callback: SamsungTVCallback) {
            instance?.close()
            // Set before connecting, since the callback reads the instance's token.
            val tv = SamsungTV(host, name, token, callback)
            instance = tv
            tv.connect()
        }

        // The app also asks before any initialize (touchpad tap): an unconnected instance answers.
        fun getInstance(): SamsungTV = instance ?: SamsungTV(null, null, null, null).also { instance = it }
    }
}
