/*
 * Runs message requests against CustomerRepository through ICommonViewModel.launch and posts each
 * outcome to a LiveData field for observers. Each public method starts one request. On success it
 * writes the returned value. On failure, loadPage and loadAllMessages toast the message and then
 * post null or an empty list, so observers still receive a value.
 */
package com.zendelia.rxk.net

import androidx.lifecycle.MutableLiveData
import app.asset.ToastUtils2
import app.session.CustomerRepository
import com.app.common.bean.BasePageBean
import com.app.common.vm.ICommonViewModel
import com.zendelia.rxk.bean.NoticeBean

class MessageViewModel: ICommonViewModel() {
    val apiService by lazy {
        CustomerRepository()
    }

    val listLiveData = MutableLiveData<List<Any?>>()
    val pageLiveData = MutableLiveData<BasePageBean<NoticeBean>?>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val completeLiveData = MutableLiveData<Boolean>()

    /**
     * Passes the id list to deleteMessage. Only success posts true to completeLiveData. No error
     * handler is given, so a failed request posts nothing here.
     */
    fun queryByIds(idList: List<Long?>) {
        launch(
            block = { apiService.deleteMessage(idList) },
            success = {
                completeLiveData.value = true
            }
        )
    }
    /**
     * isShowLoading is not passed to launch. It only picks the third request argument: 0 when
     * true, null when false.
     */
    fun loadPage(page: Int,size: Int,isShowLoading: Boolean) {
        launch(
            block = { apiService.getMessageList(page, size,if (isShowLoading) 0 else null) },
            success = {
                pageLiveData.value = it
            },
            error = { code,msg ->
                ToastUtils2.showToast(msg)
                pageLiveData.value = null
            }
        )
    }

    /**
     * On success, loadingLiveData receives isShowLoading itself, so a call with false posts false
     * even when readMessage succeeded. The same flag is also passed to launch as showLoading.
     */
    fun sendMessage(id:Int?=null, text: String?=null,isShowLoading:Boolean=true) {
        launch(
            block = { apiService.readMessage(id, text) },
            success = {
                loadingLiveData.value = isShowLoading
            },
            error = { code,msg ->
                loadingLiveData.value = false
            },
            showLoading = isShowLoading
        )
    }

    /**
     * Posts the message-type list unchanged.
     */
    fun loadAllMessages() {
        launch(
            block = { apiService.requestTabMsg() },
            success = {
                listLiveData.value = it
            },
            error = { code, msg ->
                ToastUtils2.showToast(msg)
                listLiveData.value = arrayListOf()
            }
        )
    }
}
