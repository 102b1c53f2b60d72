/*
 * An empty BaseViewModel subclass that adds no state or requests.
 */
package com.garlevan.social.vm

import android.app.Application

import com.garlevan.comp_base.BaseViewModel

class SearchVm(application: Application) : BaseViewModel(application){
}
