// Stand-in for Firebase's entry point (com.google.firebase.Firebase): the object the Firebase
// stand-ins hang their services on, e.g. Firebase.crashlytics and Firebase.remoteConfig.
package com.google.firebase

object Firebase
