/*
 * Pairs a text string with an integer image value; both properties are read-only.
 */
package com.lorvotro.screencast.ui.mirroring

class MainHelpItem(val text: String, val image: Int)
