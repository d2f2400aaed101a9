/*
 * Holds LiveData for three repository-backed requests: customer stages, file upload results and
 * batch-progress polling. Each public method passes a block to the inherited launch helper and
 * writes the callback result into the matching LiveData. Polling calls itself again after each
 * unfinished progress response, with progressCounts per key capping the repeats, and ends with a
 * success or failure result.
 */
package com.app.common.vm

import androidx.lifecycle.MutableLiveData
import app.session.CustomerRepository
import com.app.common.bean.BaseBean
import com.app.common.bean.BatchProgress
import com.app.common.bean.BatchResult
import com.app.common.bean.CustomerStageBean
import com.app.common.bean.UploadBean
import com.blankj.utilcode.util.GsonUtils
import com.app.common.util.ProviderService
import com.app.common.util.getServiceProvider
import java.io.File

class CommonViewModel : ICommonViewModel() {
    /**
     * Created on first use by whichever loader runs first.
     */
    private val repository by lazy{
        CustomerRepository()
    }
    // 客户阶段数据
    val stagesData = MutableLiveData<List<CustomerStageBean>?>()
    // 上传文件结果
    val filesData = MutableLiveData<List<UploadBean>?>()
    // 查询进度结果数据
    val resultData = MutableLiveData<BatchResult>()
    // 计数集合
    val progressCounts = HashMap<String, Int>()

    /**
     * 客户阶段列表
     */
    fun loadCustomerStages() {
        // Only parents with delFlag 0 and enable 1 are kept; their children pass the same test,
        // and on error stagesData becomes null.
        launch(block = { repository.loadStages() }, success = { response ->
            val stageList = mutableListOf<CustomerStageBean>()
            response?.filter { it.delFlag == 0 && it.enable == 1 }?.forEach { one ->
                val stageChildBeans = one.childStage?.filter { two ->
                    two.delFlag == 0 && two.enable == 1
                }
                // This overwrites the response object's own child list; a null childStage stays
                // null.
                one.childStage = stageChildBeans
                stageList.add(one)
            }
            stagesData.value = stageList
        }, error = { code, msg -> stagesData.value = null })
    }

    /**
     * 轮询批量操作进度
     */
    fun pollBatchProgress(isThird: Boolean, key: String) {
        launch(false, {
            // 第三方服务无结果时回退到默认查询
            if (isThird) getServiceProvider<ProviderService>()?.invokeService(key) as BaseBean<Any>? ?: repository.getProgress(key)
            else repository.getProgress(key)
        },
            { response ->
                val pollCount = progressCounts[key] ?: 0
                // 超过20次后停止轮询
                if (pollCount > 20) {
                    progressCounts.remove(key)
                    resultData.value = BatchResult.success()
                } else {
                    // The counter is cleared at the cap, on completion and on failure, so a new
                    // poll of the same key starts counting from zero.
                    progressCounts[key] = pollCount + 1
                    // The untyped response is converted to BatchProgress by round-tripping through
                    // JSON.
                    val progress = GsonUtils.fromJson(GsonUtils.toJson(response), BatchProgress::class.java)
                    resultData.value = BatchResult.progress(progress)
                    // A null progress or isComplete() of 1 stops polling; any other value re-polls
                    // with the same arguments.
                    if (progress != null && progress.isComplete() != 1) {
                        pollBatchProgress(isThird, key)
                    } else {
                        progressCounts.remove(key)
                        resultData.value = BatchResult.success()
                    }
                }
            }, error = { code, msg ->
                progressCounts.remove(key)
                resultData.value = BatchResult.failed(msg)
            }
        )
    }

    /**
     * 上传文件
     */
    fun uploadFiles(files: MutableList<File>) {
        // No error handler is passed, so this method never writes filesData on failure.
        launch(block = {
            repository.uploadFiles(files)
        }, success = { response ->
            filesData.value = response
        })
    }
}
