/*
 * Parcelable contract for playable media, supplying the play Uri and a cover-image Uri.
 */
package com.garlevan.comp_base.bean

import android.net.Uri
import android.os.Parcelable

interface PlayAble : Parcelable{

    /**
     * 播放url
     */
    fun getPlayUrl() : Uri


    /**
     * 视频封面
     */
    fun getVideoCover() : Uri

}
