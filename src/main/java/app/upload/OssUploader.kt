/*
 * Uploads a recorded audio file to object storage through the Alibaba OSS Android SDK and returns
 * the stored object key. The client is built lazily with a credential provider that fetches a
 * temporary STS token from the server. upload checks that the file exists, builds a dated key from
 * user and call-center data, asks for a CRC64 check, and then suspends until UploadCallback
 * resumes the coroutine with the key or an exception. buildObjectKey returns a simpler
 * timestamp-based key if any step of building the full key throws.
 */
package app.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.app.callcenter.bean.UploadStsTokenBean
import com.app.callcenter.net.CallApiService
import com.app.common.bean.ServerResponseCode
import com.blankj.utilcode.util.Utils
import util.StringUtils
import app.asset.DateUtils
import app.asset.Md5Util
import user.UserManager
import app.log.LogUtil
import net.ApiClient
import app.config.OssConfig
import upload.CallCenterStore
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object OssUploader {

    /**
     * The client is created on the first getOssClient call and then reused; Kotlin's default lazy
     * is synchronized, so concurrent first calls share one instance.
     */
    private val ossClientLazy = lazy {
        OSSClient(Utils.getApp(), OssConfig.getEndpoint(), StsCredentialProvider())
    }

    /**
     * 构建OSS对象存储路径
     * 格式：record/{callCenterAppId}/{年}/{月}/{日}/app/{yyyyMMdd}app_{realName}_{callId}_{随机串}.{扩展名}
     * 出错时退回为：{timestamp}_{callId}_{fileName}
     * @param file 音频文件
     * @param callId 通话记录标识
     * @return OSS object key
     */
    fun buildObjectKey(file: File, callId: String): String {
        // Any exception in the block below, such as from the user lookup or the substring calls,
        // returns the fallback key in the catch.
        return try {
            val fileExtension = StringUtils.nullToDefault(file.extension, "wav")
            val userInfo = UserManager.getUserInfo()
            val realName = userInfo?.realName
            val callCenterId = CallCenterStore.getCallCenterConfig()?.getCallCenterAppId()
            val now = DateUtils.format2(System.currentTimeMillis(), "yyyyMMdd")
            // For an eight-character yyyyMMdd string, indices 0–4 give the year, 4–6 the month and
            // 6–8 the day; a shorter string throws and the fallback key is used.
            val year = now.substring(0, 4)
            val month = now.substring(4, 6)
            val day = now.substring(6, 8)
            // Hashing a fresh random UUID keeps keys distinct when the same callId is uploaded
            // more than once on the same day.
            val uuid = Md5Util.md5(UUID.randomUUID().toString())
            // A null realName or callCenterId is written into the key as the text "null" by the
            // string template.
            val objectKey = "record/$callCenterId/$year/$month/$day/app/${now}app_${realName}_${callId}_${uuid}.${fileExtension}"
            objectKey
        } catch (e: Exception) {
            "${System.currentTimeMillis()}_${callId}_${file.name}"
        }
    }

    fun getOssClient(): OSSClient {
        return ossClientLazy.value
    }

    /**
     * 上传文件到OSS
     * @param fileToUpload 要上传的文件
     * @return 上传成功返回objectKey，文件不存在返回null，上传失败抛出异常
     */
    suspend fun upload(fileToUpload: File, callId: String): String? {
        // A missing file returns null before any key is built or any network work starts.
        if (!fileToUpload.exists()) return null

        val objectKey = buildObjectKey(fileToUpload, callId)
        LogUtil.debug("fileName = $objectKey")
        val bucketName = OssConfig.getBucketName()

        val request = PutObjectRequest(bucketName, objectKey, fileToUpload.absolutePath)
        request.setCRC64(OSSRequest.CRC64Config.YES)

        // suspendCoroutine turns the SDK's asynchronous put into a suspend call; UploadCallback
        // resumes it from either onSuccess or onFailure.
        return suspendCoroutine { cont ->
            getOssClient().asyncPutObject(request, UploadCallback(cont))
        }
    }

    class StsCredentialProvider : OSSFederationCredentialProvider() {
        /**
         * The SDK calls this when it needs credentials; runBlocking blocks the calling thread
         * until the token request returns.
         */
        override fun getFederationToken(): OSSFederationToken? {
            val response = runBlocking {
                try {
                    val requestParamsMap = LinkedHashMap<String, Any>()
                    val service = ApiClient.createService(CallApiService::class.java)
                    val baseResponse = service.getUploadStsToken(requestParamsMap)

                    // Only a success code yields the data, cast to UploadStsTokenBean; any other
                    // code or any exception yields null.
                    if (baseResponse.code == ServerResponseCode.SUCCESS.getCode()) {
                        baseResponse.data as UploadStsTokenBean?
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }
            val accessKeyId = StringUtils.nullToEmpty(response?.accessKeyId)
            val accessKeySecret = StringUtils.nullToEmpty(response?.accessKeySecret)
            val securityToken = StringUtils.nullToEmpty(response?.securityToken)
            val expiration = StringUtils.nullToEmpty(response?.expiration)

            // A null response passes null into each of the four StringUtils.nullToEmpty calls
            // above.
            return OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration)
        }
    }

    private class UploadCallback(
        private val continuation: Continuation<String?>
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            // Resumes with the key taken from the request, which is the objectKey built in upload.
            continuation.resume(request?.getObjectKey())
        }

        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
            // Prefers the client exception's message, then the service exception's message, and
            // otherwise uses "-".
            val error = clientException?.message
                ?: serviceException?.message?.let { StringUtils.nullToDefault(it, "-") }
                ?: "-"
            continuation.resumeWithException(Exception(error))
        }
    }
}
