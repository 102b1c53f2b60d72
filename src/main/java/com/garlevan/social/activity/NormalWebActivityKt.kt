@file:JvmName("NormalWebActivityKt")

package com.garlevan.social.activity

/** Constant used when passing the initial URL string in an Intent */
const val EXTRA_WEB_URL = "EXTRA_WEB_URL"
