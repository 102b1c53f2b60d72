/*
 * Loads pages of moments from CommunityService in viewModelScope and posts each page to
 * momentLiveData, keeping a paging cursor between calls that only grows.
 */
package com.garlevan.social.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garlevan.comp_base.BaseViewModel
import com.garlevan.comp_base.bean.LastIdModel
import com.garlevan.comp_base.bean.MomentModel
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.social.dao.CommunityService
import com.pince.toast.ToastUtil
import com.pince.ut.AppCache

import kotlinx.coroutines.launch

class CommunityVm(application: Application) : BaseViewModel(application) {
    /**
     * Paging cursor, stored as a string but compared as a number.
     */
    private var listId = "0"
    //动态
    val momentLiveData by lazy { MutableLiveData<LastIdModel<MomentModel>>() }
    fun getSmallDynamic(
        page: Int,
        from_type: String,
        mine_type: Int = 0,
        list_num: String = "10",
        topic: String = "",
        topic_sort: String = "",
        topicid: String = ""
    ) {
        viewModelScope.launch {
            val service = getRepo(CommunityService::class.java)
            // Page 0 always asks from "0"; any other page number sends the current listId.
            val result = service.smallMomentList(
                topic,
                if (page == 0) "0" else listId,
                UserInfoManager.getUserId().toString(),
                "",
                "",
                from_type,
                topic_sort,
                topicid,
                mine_type,
                list_num,
                "0"
            )
            val value = kotlin.runCatching {
                result.data
            }
            value.exceptionOrNull()?.let {
                ToastUtil.show(AppCache.getContext(), it.message)
                // Observers receive null when reading the data fails, so they must handle a null
                // page.
                momentLiveData.value= null
            }
            value.onSuccess {
                kotlin.runCatching {
                    // Raises the cursor only when last_id is larger: listId "20" with last_id "30"
                    // becomes "30", but with "10" it stays "20". A null page or a non-numeric id
                    // is swallowed here and leaves listId unchanged.
                    if(listId.toInt()<it!!.last_id.toInt()){
                        listId=it!!.last_id
                    }
                }

                momentLiveData.value = it
            }

        }

    }
}
