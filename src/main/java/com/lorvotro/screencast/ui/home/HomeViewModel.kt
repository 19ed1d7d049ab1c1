/*
 * View model for the home screen, with no members beyond its injected base.
 */
package com.lorvotro.screencast.ui.home

import com.lorvotro.screencast.base.BaseViewModel
import javax.inject.Inject

class HomeViewModel @Inject constructor() : BaseViewModel()
