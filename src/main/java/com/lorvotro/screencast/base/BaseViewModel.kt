/*
 * Empty abstract ViewModel that the app's view models can extend.
 */
package com.lorvotro.screencast.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel: ViewModel() {
}
