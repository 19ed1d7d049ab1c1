/*
 * Plain holder, not a data class, so equality is by identity.
 */
package com.lorvotro.screencast.model

class LanguageItem(val imgFlags: Int, val nameLanguage: String, val language: String)
