/*
 * Holds one walkthrough page: its help text and drawable resource id.
 */
package com.lorvotro.screencast.ui.mirroring

class ViewPagerItem(val text: String, val image: Int)
