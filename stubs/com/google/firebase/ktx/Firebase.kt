// Stand-in for Firebase's older entry point (com.google.firebase.ktx.Firebase), still imported by
// some screens: the object Firebase.crashlytics of crashlytics.ktx hangs on.
package com.google.firebase.ktx

object Firebase
