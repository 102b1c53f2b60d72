/*
 * Concrete, empty BaseViewModel, so AndroidViewModelFactory can instantiate it.
 */
package com.garlevan.comp_base

import android.app.Application

class BaseVM(application: Application) : BaseViewModel(application)
