/*
 * Carries one moment's pictures, author, text, publish time and like state, and flattens itself
 * into an Android Parcel so it can be passed between components. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.garlevan.comp_base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 动态
 */
class MomentModel() : Parcelable {
    var pic_path: ArrayList<String> = ArrayList()
    var avatar: String = ""
    var nickname: String = ""
    var content: String = ""

    /**
     * Publish time in seconds.
     */
    var init_time: Long = 0
    var like_num: Int = 0

    /**
     * Gson fills this from the JSON key is_like, which differs from the property name.
     */
    @SerializedName("is_like")
    var isIs_like: Boolean = false

    /**
     * The order must match writeToParcel. A null string comes back as empty text, and the like
     * flag is restored from 1 or 0.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readStringList(pic_path)
        avatar = parcel.readString() ?: ""
        nickname = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        init_time = parcel.readLong()
        like_num = parcel.readInt()
        isIs_like = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(pic_path)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeString(content)
        parcel.writeLong(init_time)
        parcel.writeInt(like_num)
        parcel.writeInt(if (isIs_like) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MomentModel> {
        override fun createFromParcel(parcel: Parcel): MomentModel = MomentModel(parcel)

        override fun newArray(size: Int): Array<MomentModel?> = arrayOfNulls(size)
    }
}
