// Replacement for the Android TV remote library's pairing failure; the app only catches it.
package com.lorvotro.screencast.remote_control.androidtv.kunal52.exception;

public class PairingException extends Exception {
}
