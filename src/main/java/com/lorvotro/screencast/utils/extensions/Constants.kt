package com.lorvotro.screencast.utils.extensions

object Constants {
    const val KEY_FIRST_RUN = "first_run"
    const val KEY_PURCHASE = "purchase"
    const val KEY_LANGUAGE = "language"
    const val KEY_NAME_LANGUAGE = "name_language"
    const val KEY_LIFETIME = "lifetime"
    const val KEY_NAME_SUB = "name_subs"

    const val KEY_EU_CONSENT = "eu_consent"

    const val samsung_tv = "Samsung TV"
    const val google_tv = "Google TV or Android TV"

    const val KEY_DATA_POSITION = "KEY_DATA_POSITION"

    const val DEVICE_REMOVE = "device_remove"

    const val AD_LOADED_ACTION = "ad_loaded"
    const val AD_FAILED_ACTION = "ad_failed"

    const val KEY_COUNT_OF_CAST_INTER_ADS = "count_of_cast_inters_ads"

    const val KEY_VIDEO_REMOTE_TITLE = "KEY_VIDEO_REMOTE_TITLE"
    const val KEY_VIDEO_REMOTE_DATA = "KEY_VIDEO_REMOTE_DATA"

    const val PREFS_NAME = "RemotePrefs"
    const val KEY_AUTH_DISPLAYED = "authDisplayed"

    const val PREFS_KEY_TV = "TVConnectedPrefs"

    const val REQUEST_CODE_SMART_TV = 1102

    const val KEY_COUNT_SHOW_OPEN_ADS = "count_show_open_ads"
    const val KEY_COUNT_SHOW_INTERS_VIDEO = "count_show_inters_video"

    const val KEY_COUNT_REQUEST_PERMISSION_IMAGE = "count_permission_image"
    const val KEY_COUNT_REQUEST_PERMISSION_VIDEO = "count_permission_video"
    const val KEY_COUNT_REQUEST_PERMISSION_AUDIO = "count_permission_audio"

    // local
    const val KEY_VIDEO_TYPE = "KEY_VIDEO_TYPE"
    const val KEY_DATA_TYPE = "KEY_DATA_POSITION"
    const val KEY_DATA_LIST = "KEY_DATA_LIST_VIDEO"

    const val TYPE_VIDEO_LOCAL = 1 // layout by video local
    const val TYPE_VIDEO_REMOTE = 2 // layout by video remote for screen mirror

    const val TYPE_ERROR_IMAGE = 1 // type == 1 is image
    const val TYPE_ERROR_VIDEO = 2 // type == 2 is video
    const val TYPE_ERROR_AUDIO = 3 // type == 3 is audio

    const val TYPE_WIFI =
        1 // look for signal by ip address wifi for connect from scan local device

    const val TYPE_CONNECT = 2 // if user connect device

    const val TYPE_DISCONNECT = 3 // if user disconnect device

    const val TYPE_RECONNECT = 4 // check status of user device

    const val TYPE_SCREEN_MIRRORING = 4 // screen mirror

    const val KEY_STOP_LOCAL_SERVICE = "KEY_STOP_LOCAL_SERVICE"
}
