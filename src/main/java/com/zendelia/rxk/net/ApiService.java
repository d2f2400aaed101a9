/*
 * Declares the Retrofit endpoints the app calls for login and tenant switching, the user's
 * profile, customer records and their contacts, tags, follow and operation logs and related
 * customers, messages, certification and workbench data. Each method takes a trailing
 * Continuation, which Retrofit treats as a Kotlin suspend call. Retrofit resolves the relative
 * path against the base URL of the Retrofit instance that builds this interface, runs the request
 * and resumes the caller with the decoded BaseBean wrapper. Most requests pass loose maps, so only
 * callers fix which keys the server receives.
 */
package com.zendelia.rxk.net;

import com.app.callcenter.bean.CustomerRedirectFlagBean;
import com.app.common.bean.BaseBean;
import com.app.common.bean.BasePageBean;
import com.app.common.bean.UserInfoBean;
import com.app.pass.bean.PassSubmitBean;
import com.zendelia.rxk.bean.CertificationDetailBean;
import com.zendelia.rxk.bean.CommonFilterBean;
import com.zendelia.rxk.bean.ContactBean;
import com.zendelia.rxk.bean.CrmQueryBean;
import com.zendelia.rxk.bean.CustomerDeleteReasonBean;
import com.zendelia.rxk.bean.CustomerTagBean;
import com.zendelia.rxk.bean.FollowLogBean;
import com.zendelia.rxk.bean.FollowUserBean;
import com.zendelia.rxk.bean.GlobalSearchBean;
import com.zendelia.rxk.bean.MenuPermissionBean;
import com.zendelia.rxk.bean.MessageTypeBean;
import com.zendelia.rxk.bean.NoticeBean;
import com.zendelia.rxk.bean.OperationEventBean;
import com.zendelia.rxk.bean.RelevanceCustomerBean;
import com.zendelia.rxk.bean.SeaBean;
import com.zendelia.rxk.bean.SearchRelevanceCustomerBean;
import com.zendelia.rxk.bean.StaffAssignSwitch;
import com.zendelia.rxk.bean.TenantBean;
import com.zendelia.rxk.bean.UserCertificationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Holds no state, so nothing here enforces an order between calls, such as logging in before
 * reading the profile.
 */
public interface ApiService {

    @POST("oauth/tenant/switch")
    @Headers("ClientType:APP")
    Object chooseTenant(@Query("tenantId") String tenantId, Continuation<? super BaseBean<String>> continuation);

    /**
     * The map is serialized as the JSON body, and the header sets that body's media type and
     * charset.
     */
    @POST("paas/searchTemplate/list")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object commonFilter(@Body Map<String, Object> map, Continuation<? super BaseBean<List<CommonFilterBean>>> continuation);

    /**
     * Unlike the JSON calls, the map goes into the query string and not the body. Retrofit throws
     * IllegalArgumentException for a null map or a null key or value.
     */
    @POST("oauth/sms")
    Object sendSmsCode(@QueryMap Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);


    /**
     * The payload comes back as a plain String, so any further parsing of it is left to the
     * caller.
     */
    @POST("oauth/token")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object login(@Body Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);


    /**
     * The only parameter is the continuation, so Retrofit sends this POST with an empty body.
     */
    @POST("admin/user/profile/query")
    Object userInfo(Continuation<? super BaseBean<UserInfoBean>> continuation);

    @POST("admin/user/profile/update")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object updateUserInfo(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);

    @POST("admin/user/profile/password")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object resetPassword(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);


    @POST("admin/user/profile/mobile")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object changeBindPhone(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);


    @POST("oauth/logout")
    @Headers({"Content-Type:application/json;charset=utf-8", "ClientType:APP"})
    Object logout(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);


    @GET("admin/menu/current/tree")
    Object menuPermissions(@QueryMap Map<String, Object> map, Continuation<? super BaseBean<List<MenuPermissionBean>>> continuation);


    @GET("admin/tenant/current")
    Object tenantList(@QueryMap Map<String, Object> map, Continuation<? super BaseBean<List<TenantBean>>> continuation);


    /**
     * Paging and filter criteria travel in a CrmQueryBean serialized by the converter. Each row of
     * the page comes back as a HashMap, so callers read columns by key.
     */
    @POST("crm/crud/page")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object customerList(@Body CrmQueryBean crmQueryBean, Continuation<? super BaseBean<BasePageBean<HashMap<String, Object>>>> continuation);

    @POST("crm/track/linkInfo/add")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object addContact(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);

    @POST("crm/track/linkInfo/update")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object updateContact(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);

    /**
     * Retrofit URL-encodes the id into a single path segment, so a slash in the value becomes %2F
     * instead of adding a segment.
     */
    @GET("crm/track/linkInfo/remove/{id}")
    Object deleteContact(@Path("id") String id, Continuation<? super BaseBean<Object>> continuation);

    @GET("crm/track/linkInfo/list")
    Object getContactList(@QueryMap Map<String, Object> map, Continuation<? super BaseBean<BasePageBean<ContactBean>>> continuation);

    @POST("crm/track/linkInfo/primaryContact")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object setPrimaryContact(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);


    /**
     * The result is a bare Boolean inside BaseBean, and the map's entries become query parameters.
     */
    @GET("crm/track/linkInfo/checkPhoneRepeat")
    Object checkPhoneRepeat(@QueryMap Map<String, Object> map, Continuation<? super BaseBean<Boolean>> continuation);


    @POST("crm/config/delete_reason_config/page")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object getCustomerDeleteReasonList(@Body Map<String, Object> map, Continuation<? super BaseBean<BasePageBean<CustomerDeleteReasonBean>>> continuation);


    @POST("crm/track/normal/edit/level")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object editCustomerLevel(@Body Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);

    @POST("crm/track/normal/edit/tags")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object editCustomerTag(@Body Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);

    /**
     * Form-encoded: each map entry becomes a body field, with its value turned into a string by
     * the converter. A null key or value makes Retrofit throw before sending.
     */
    @FormUrlEncoded
    @POST("crm/track/normal/edit/qualification_record")
    Object editCustomerAptitude(@FieldMap Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);


    @POST("crm/track/normal/edit/progress")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object editCustomerProgress(@Body Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);


    @POST("crm/track/normal/batchRemoveSea")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object customerBatchRemoveSea(@Body Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);


    @POST("crm/track/normal/batchDistribute")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object customerBatchDistribute(@Body Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);


    @POST("crm/track/sea/allocate")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object allocateSeaCustomer(@Body Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);

    @POST("crm/track/clue/batchDistribute")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object batchConvertCustomer(@Body Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);

    @HTTP(method = "DELETE", path = "crm/track/normal/del", hasBody = true)
    Object customerBatchDelete(@Body Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);

    /**
     * Matches come back as a list of GlobalSearchBean. The relevance variant below differs only in
     * its path and result type.
     */
    @GET("crm/track/normal/searchOrderInfo")
    Object searchCustomer(@QueryMap Map<String, Object> queryMap, Continuation<? super BaseBean<List<GlobalSearchBean>>> continuation);

    @GET("crm/track/relevance/searchOrderInfo")
    Object searchRelevanceCustomer(@QueryMap Map<String, Object> queryMap, Continuation<? super BaseBean<List<SearchRelevanceCustomerBean>>> continuation);


    @FormUrlEncoded
    @POST("crm/config/saas_customer_tag_group_config/list")
    Object customerTagList(@FieldMap Map<String, Object> map, Continuation<? super BaseBean<List<CustomerTagBean>>> continuation);


    @POST("crm/track/followLog/add")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object addFollowLog(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);

    /**
     * Adding a focus returns a String payload, while removing one returns an untyped Object.
     */
    @POST("crm/track/normal/focus/add")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object addCustomerFocus(@Body Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);

    @POST("crm/track/normal/focus/remove")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object delCustomerFocus(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);


    @GET("crm/track/relevance/list")
    Object relevanceCustomerList(@QueryMap Map<String, Object> map, Continuation<? super BaseBean<List<RelevanceCustomerBean>>> continuation);

    /**
     * Takes the id only as a path segment of a GET, with the same encoding rule as deleteContact.
     */
    @GET("crm/track/relevance/{id}")
    Object delRelevanceCustomer(@Path("id") String id, Continuation<? super BaseBean<Object>> continuation);

    @POST("crm/track/relevance/add")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object addRelevanceCustomer(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);

    /**
     * Posts the same kind of body as getFollowLogs and returns the same page type. The two differ
     * only by path.
     */
    @POST("crm/track/followLog/op")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object getOperationLogs(@Body Map<String, Object> map, Continuation<? super BaseBean<BasePageBean<FollowLogBean>>> continuation);

    /**
     * The result type is ArrayList rather than List, so the converter builds that concrete class.
     */
    @GET("crm/track/followLog/op/event")
    Object getOperationEventList(@QueryMap Map<String, Object> map, Continuation<? super BaseBean<ArrayList<OperationEventBean>>> continuation);

    @POST("crm/track/followLog/follow")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object getFollowLogs(@Body Map<String, Object> map, Continuation<? super BaseBean<BasePageBean<FollowLogBean>>> continuation);


    @GET("crm/track/followLog/follow/user/list")
    Object getFollowUserList(@QueryMap Map<String, Object> map, Continuation<? super BaseBean<ArrayList<FollowUserBean>>> continuation);

    /**
     * Names go in and a HashMap of ids comes back, which callers read by key.
     */
    @POST("paas/column/getColumnIdsByNames")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object getColumnIdsByNames(@Body Map<String, Object> map, Continuation<? super BaseBean<HashMap<String, Object>>> continuation);


    /**
     * Customer detail comes back as an untyped HashMap, in the same form as the rows of
     * customerList.
     */
    @GET("crm/track/normal/getOrderInfoById")
    Object getOrderInfoById(@QueryMap Map<String, Object> queryMap, Continuation<? super BaseBean<HashMap<String, Object>>> coroutine);


    /**
     * Form-encoded POST whose result is decoded into CustomerRedirectFlagBean.
     */
    @FormUrlEncoded
    @POST("crm/track/normal/getCustomerRedirectFlag")
    Object getCustomerRedirectFlag(@FieldMap Map<String, Object> fieldMap, Continuation<? super BaseBean<CustomerRedirectFlagBean>> coroutine);

    /**
     * Sea customer detail is read through query parameters and returned as a HashMap, as in
     * getOrderInfoById.
     */
    @GET("crm/track/sea/orderInfo")
    Object seaCustomerInfo(@QueryMap Map<String, Object> queryMap, Continuation<? super BaseBean<HashMap<String, Object>>> coroutine);


    /**
     * Sent as a DELETE with a body, the same way as customerBatchDelete, but the payload is typed
     * as Object instead of String.
     */
    @HTTP(method = "DELETE", path = "crm/track/sea/del", hasBody = true)
    Object seaCustomerBatchDelete(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);

    /**
     * The query map may be empty, but it must not be null or hold null entries.
     */
    @GET("crm/track/seaManage/getSeaSelect")
    Object seaList(@QueryMap Map<String, Object> queryMap, Continuation<? super BaseBean<List<SeaBean>>> coroutine);


    @GET("financial/userCertification/base")
    Object certificationDetail(@QueryMap Map<String, Object> queryMap, Continuation<? super BaseBean<CertificationDetailBean>> coroutine);

    /**
     * Notices come back one page at a time as BasePageBean entries. The map's contents choose the
     * page and the message code.
     */
    @POST("crm/socket-push/select-page-list")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object findByMsgCode(@Body Map<String, Object> map, Continuation<? super BaseBean<BasePageBean<NoticeBean>>> coroutine);

    /**
     * Sends its map as form fields, while deleteMessage sends its map as a JSON body.
     */
    @FormUrlEncoded
    @POST("crm/socket-push/mark-read")
    Object readMessage(@FieldMap Map<String, Object> map, Continuation<? super BaseBean<Object>> coroutine);

    /**
     * Takes no arguments and posts an empty body. The result lists the message groups as
     * MessageTypeBean.
     */
    @POST("crm/socket-push/all-message-group")
    Object requestTabMsg(Continuation<? super BaseBean<List<MessageTypeBean>>> coroutine);

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("crm/socket-push/delByIds")
    Object deleteMessage(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);

    /**
     * Form-encoded POST. Any map entry with a null key or value makes Retrofit throw before the
     * request is made.
     */
    @FormUrlEncoded
    @POST("admin/tenant/tmp-lock")
    Object disableSystem(@FieldMap Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);


    /**
     * Uses the same PassSubmitBean as updateCustomer. Create returns a String payload, while
     * update returns an untyped Object.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("crm/crud/insert")
    Object createCustomer(@Body PassSubmitBean passSubmitBean, Continuation<? super BaseBean<String>> continuation);

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("crm/crud/update")
    Object updateCustomer(@Body PassSubmitBean passSubmitBean, Continuation<? super BaseBean<Object>> continuation);

    /**
     * Unlike the other submits, the response carries a full CertificationDetailBean, the same type
     * that certificationDetail reads.
     */
    @POST("financial/userCertification/auth")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object submitCertification(@Body Map<String, Object> map, Continuation<? super BaseBean<CertificationDetailBean>> continuation);


    /**
     * Returns one page of UserCertificationBean, with the paging keys supplied in the map.
     */
    @POST("financial/userCertification/currentList")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object userCertificationList(@Body Map<String, Object> map, Continuation<? super BaseBean<BasePageBean<UserCertificationBean>>> continuation);

    /**
     * The switch state is read with a POST whose JSON body carries the lookup keys, not with a
     * GET.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("crm/staffAssignSwitchConfig/queryByUserId")
    Object getStaffAssignSwitch(@Body Map<String, Object> map, Continuation<? super BaseBean<StaffAssignSwitch>> continuation);

    @POST("crm/staffAssignSwitchConfig/batchAssignSwitch")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object updateAssignSwitch(@Body Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);


    /**
     * Both workbench calls post a JSON map and receive a HashMap that callers read by key.
     */
    @POST("datacenter/work/bench/dataPenetration")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object workbenchCustomerId(@Body Map<String, Object> map, Continuation<? super BaseBean<HashMap<String, Object>>> continuation);

    @POST("datacenter/work/bench/aggregationsByKey")
    @Headers("Content-Type:application/json;charset=utf-8")
    Object workbenchCustomerData(@Body Map<String, Object> map, Continuation<? super BaseBean<HashMap<String, Object>>> continuation);

}
