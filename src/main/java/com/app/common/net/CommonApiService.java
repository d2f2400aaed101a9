/*
 * Declares HTTP endpoints that Retrofit turns into calls, each returning a BaseBean wrapper around
 * the endpoint's payload type. Each method ends with a Continuation parameter and returns Object,
 * which is the JVM form of a Kotlin suspend function; Retrofit sees this and runs the request
 * without blocking, resuming the caller with the parsed result. Paths are relative, so they
 * resolve against the base URL of the Retrofit instance that builds this interface. The interface
 * holds no state, so its methods can be called in any order.
 */
package com.app.common.net;

import com.app.common.bean.BaseBean;
import com.app.common.bean.BatchProgress;
import com.app.common.bean.CustomerStageBean;
import com.app.common.bean.UploadBean;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface CommonApiService {

    /**
     * The map entries are sent as form fields in the request body; Retrofit rejects a null key or
     * value in a FieldMap with an exception.
     */
    @FormUrlEncoded
    @POST("crm/config/saas_customer_progress_config/list")
    Object customerProgressList(@FieldMap Map<String, Object> params, Continuation<? super BaseBean<List<CustomerStageBean>>> continuation);

    /**
     * The map entries become URL query parameters of the GET request, with nulls rejected in the
     * same way as for FieldMap.
     */
    @GET("crm/track/normal/getProgress")
    Object batchProgress(@QueryMap Map<String, Object> data, Continuation<? super BaseBean<Object>> continuation);

    /**
     * The map is turned into the JSON body by the converter registered on the Retrofit instance,
     * and the header fixes the content type to JSON in UTF-8.
     */
    @POST("crm/track/sea/claim")
    @Headers({"Content-Type:application/json;charset=utf-8"})
    Object claimSeaCustomer(@Body Map<String, Object> data, Continuation<? super BaseBean<BatchProgress>> continuation);

    @POST("crm/track/recycle/restore")
    @Headers({"Content-Type:application/json;charset=utf-8"})
    Object restoreRecycleCustomer(@Body Map<String, Object> data, Continuation<? super BaseBean<String>> continuation);

    /**
     * Each MultipartBody.Part in the list is added as-is to one multipart request, so field names
     * and file bodies must be set when the parts are built.
     */
    @Multipart
    @POST("crm/file/upload")
    Object uploadImg(@Part List<MultipartBody.Part> file, Continuation<? super BaseBean<List<UploadBean>>> continuation);
}
