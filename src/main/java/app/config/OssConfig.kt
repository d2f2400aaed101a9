/*
 * Object storage settings held in memory only: set replaces the endpoint and the bucket together,
 * and they are lost when the process ends.
 */
package app.config

/**
 * 对象存储（OSS）设置：endpoint 和 bucket，由应用或测试在上传前设置
 */
object OssConfig {
    private var endpoint = ""
    private var bucketName = ""

    fun set(endpoint: String, bucketName: String) {
        this.endpoint = endpoint
        this.bucketName = bucketName
    }

    fun getEndpoint() = endpoint

    fun getBucketName() = bucketName
}
