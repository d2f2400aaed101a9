/*
 * Declares the call-center backend endpoints as a Retrofit service, one HTTP request per method,
 * covering call records and audio upload, SIP lines, SIM cards, round-call tasks and staff call
 * settings. Each method ends with a Kotlin Continuation, so Kotlin callers invoke it as a suspend
 * function that yields the decoded BaseBean envelope. Requests take one of four shapes: a JSON
 * body built from a Map, form fields, multipart parts, or GET query parameters. The
 * call/callDetailRecord/uploadCallRecord path is reached two ways, as two form fields by
 * uploadCallAudioWithoutAudio and as a list of multipart parts by uploadCallRecord. The methods
 * hold no shared state.
 */
package com.app.callcenter.net;

import com.app.callcenter.bean.AddCallRoundTaskBean;
import com.app.callcenter.bean.CallCenterConfig;
import com.app.callcenter.bean.CallFollowConfigBean;
import com.app.callcenter.bean.CallRecordConfig;
import com.app.callcenter.bean.CallWayBean;
import com.app.callcenter.bean.CustomerRedirectFlagBean;
import com.app.callcenter.bean.CustomerWithPhoneBean;
import com.app.callcenter.bean.DefaultCallTypeBean;
import com.app.callcenter.bean.DefaultSimBean;
import com.app.callcenter.bean.HistoryCallBean;
import com.app.callcenter.bean.LineSelectorBean;
import com.app.callcenter.bean.OrganConfig;
import com.app.callcenter.bean.PcEvokeMobileBean;
import com.app.callcenter.bean.PcEvokeMobileCallConfigBean;
import com.app.callcenter.bean.PcEvokeMobileCallTypeBean;
import com.app.callcenter.bean.PhoneNumberConfig;
import com.app.callcenter.bean.PreCheckSipBean;
import com.app.callcenter.bean.RoundCallConfigBean;
import com.app.callcenter.bean.RoundCallPhoneBean;
import com.app.callcenter.bean.RoundCallTaskItemBean;
import com.app.callcenter.bean.SimCallLimitInfoBean;
import com.app.callcenter.bean.SimCardInfoBean;
import com.app.callcenter.bean.StartCallRoundBean;
import com.app.callcenter.bean.SupportDeviceBean;
import com.app.callcenter.bean.UploadStsTokenBean;
import com.app.callcenter.bean.WaitUploadCallRecordBean;
import com.app.common.bean.BaseBean;
import com.app.common.bean.BasePageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CallApiService {

    /**
     * 获取上传音频的sts Token
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/oss_upload/getUploadStsToken")
    Object getUploadStsToken(@Body Map<String, Object> map, Continuation<? super BaseBean<UploadStsTokenBean>> continuation);

    /**
     * 呼叫中心配置信息
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/queryCurrentCallCenterConf")
    Object callCenterConfig(@Body Map<String, Object> map, Continuation<? super BaseBean<CallCenterConfig>> continuation);

    /**
     * 呼唤音频地址
     */
    @GET("call/callDetailRecord/callRecordingPlayback")
    Object geCallAudioPath(@Query("cdr") String str, Continuation<? super BaseBean<HashMap<String, String>>> continuation);

    /**
     * 上传呼叫记录
     */
    @FormUrlEncoded
    @POST("call/shopordercdr/add")
    Object addCallRecords(@FieldMap Map<String, Object> map, Continuation<? super BaseBean<String>> continuation);

    /**
     * 呼叫记录关联信息
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callDetailRecord/newLinkmanList")
    Object attachCustomerAndCallRecord(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * sip 关联联系人
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/sipQuickDialRelateCdr")
    Object attachCustomerAndCallRecordSip(
            @Body Map<String, Object> requestMap,
            Continuation<? super BaseBean<Object>> continuation);

    /**
     * Posts the request map as JSON to the SIP upAndDownCall endpoint. Its result is typed as
     * BaseBean<Object>, so no typed bean is produced for the payload and callers can rely on the
     * envelope alone. Giving it a concrete bean type would change how the response is parsed.
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/sip/upAndDownCall")
    Object upAndDownCall(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);


    /**
     * 因为没有音频上传呼叫记录
     */
    @FormUrlEncoded
    @POST("call/callDetailRecord/uploadCallRecord")
    Object uploadCallAudioWithoutAudio(@Field("callRecordId") String callRecordId, @Field("fileLength") long audioLength, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 正常上传音频
     */
    @Multipart
    @POST("call/callDetailRecord/uploadCallRecord")
    Object uploadCallRecord(@Part List<MultipartBody.Part> body, Continuation<? super BaseBean<String>> continuation);

    /**
     * 根据手机号查询客户
     *
     * @param map 手机号列表
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/inbound/queryLinkInfo")
    Object queryCustomerByPhone(@Body Map<String, Object> map,
                                Continuation<? super BaseBean<ArrayList<CustomerWithPhoneBean>>> continuation);

    /**
     * 转移跟进
     */
    @FormUrlEncoded
    @POST("call/shopordercdr/follow")
    Object followCallRecords(
            @FieldMap Map<String, Object> requestMap,
            Continuation<? super BaseBean<Object>> continuation);

    /**
     * 获取呼出中线路 选择器
     *
     * @param requestMap pageId(int) 页码 pageSize(int) 每页条数 keyword(String) 搜索关键词
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/v2/getLineSelector")
    Object getLineSelector(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<LineSelectorBean>> continuation);

    /**
     * 设置默认线路
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/setDefaultSipLine")
    Object setDefaultSipLine(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 获取不兼容手机型号
     */
    @FormUrlEncoded
    @POST("call/callCenter/getSpecialPhoneModelConf")
    Object getNonsupportDeviceModel(@FieldMap Map<String, Object> requestMap, Continuation<? super BaseBean<SupportDeviceBean>> continuation);

    /**
     * 获取企业明文手机号配置
     */
    @FormUrlEncoded
    @POST("call/callCenter/queryPlaintextPhoneNum")
    Object queryPhoneNumber(@FieldMap Map<String, Object> requestMap, Continuation<? super BaseBean<String>> continuation);

    /**
     * 获取企业配置
     */
    @FormUrlEncoded
    @POST("crm/config/organ_transfer_range_config/getConfig")
    Object querySimEnable(@FieldMap Map<String, Object> requestMap, Continuation<? super BaseBean<OrganConfig>> continuation);

    /**
     * 获取循环呼叫简介
     */
    @FormUrlEncoded
    @POST("call/call-round-task/callRoundSelectByTaskId")
    Object getCallRoundDetail(@FieldMap Map<String, Object> requestMap, Continuation<? super BaseBean<RoundCallTaskItemBean>> continuation);

    /**
     * 呼叫中求预判断接口
     *
     * @param requestMap phoneNum(String) 手机号
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/pre/outbound/check")
    Object callPreCheck(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<PreCheckSipBean>> continuation);

    /**
     * 获取通话记录列表
     *
     * @param requestMap pageId(String) 页码 pageSize 每页数量
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callDetailRecord/linkedCdrList")
    Object callRecordsList(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<BasePageBean<HistoryCallBean>>> continuation);

    /**
     * 上传呼叫记录
     */
    @FormUrlEncoded
    @POST("call/callDetailRecord/uploadCallback")
    Object uploadCallAudioPath(@FieldMap Map<String, Object> map, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 获取下一个循环呼叫联系人
     */
    @FormUrlEncoded
    @POST("call/callRoundContactInfo/getNextContactInfo")
    Object previewNextContactInfo(@FieldMap Map<String, Object> requestMap, Continuation<? super BaseBean<StartCallRoundBean>> continuation);

    /**
     * 开始循环呼叫并获取联系人
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call//callRoundContactInfo/startAndGetContactInfo")
    Object startCallRound(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<StartCallRoundBean>> continuation);

    /**
     * 关闭循环呼叫
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callRoundContactInfo/shutdown")
    Object shutdownCallRoundTask(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 循环呼叫重拨
     */
    @FormUrlEncoded
    @POST("call/callRoundContactInfo/recall")
    Object recallCallRoundTask(@FieldMap Map<String, Object> requestMap, Continuation<? super BaseBean<StartCallRoundBean>> continuation);

    /**
     * 呼叫后，同步循环呼叫状态
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callRoundContactInfo/syncRoundCallStatus")
    Object syncRoundCallStatus(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 呼叫后，关联联系人
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callRoundContactInfo/relateCustomer")
    Object roundCallRelateCustomer(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 循环呼叫任务列表
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/call/call-round-task/callRoundTaskList")
    Object roundCallTaskList(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<BasePageBean<RoundCallTaskItemBean>>> continuation);

    /**
     * 循环呼叫配置
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call//callRoundContactInfo/queryRoundCallConf")
    Object getCallRoundTaskConfig(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<RoundCallConfigBean>> continuation);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callRoundUncontactInfo/addToContactedProcess")
    Object addToContactedProcess(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<String>> continuation);

    /**
     * 循环呼叫导入状态
     */
    @FormUrlEncoded
    @POST("call/callRoundUncontactInfo/getImportProgress")
    Object getImportProgress(@FieldMap Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 获取循环呼叫待拨打号码列表
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callRoundContactInfo/selectRoundCallContactPages")
    Object getCallRoundTaskCustomerList(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<BasePageBean<RoundCallPhoneBean>>> continuation);

    /**
     * 删除循环呼叫待拨打号码
     */
    @FormUrlEncoded
    @POST("call//callRoundUncontactInfo/delUncontactOrder")
    Object deleteCallRoundCustomer(@FieldMap Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);


    /**
     * 循环呼叫待拨打号码新增、编辑
     *
     * @param requestMap phoneNum: string 手机号 id: Number 待拨打号码id
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callRoundUncontactInfo/insertOrUpdate")
    Object updateCallRoundCustomer(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 循环呼叫配置编辑
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call//callRoundContactInfo/updateRoundCallConf")
    Object updateCallRoundTaskConfig(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 获取循环呼叫待呼号码缓存
     *
     * @param requestMap pageId pageSize
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/call/call-round-task-add-tmp/query")
    Object getCallRoundTaskPhoneList(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<BasePageBean<RoundCallPhoneBean>>> continuation);

    /**
     * 导入手机号
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/call-round-task-add-tmp/v2batchInertToRoundTask")
    Object batchInertToRoundTask(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<String>> continuation);

    /**
     * 创建循环呼叫任务
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/call/call-round-task/v2addCallRoundTask")
    Object addCallRoundTask(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<AddCallRoundTaskBean>> continuation);

    /**
     * 新增或编辑待呼号码
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/call/call-round-task-add-tmp/addOrEdit")
    Object addOrEditTaskPhone(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<String>> continuation);

    /**
     * 删除循环呼叫缓存手机号
     *
     * @param requestMap idList: list id: Number 待拨打号码id
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call//call-round-task-add-tmp/delete")
    Object deleteCallRoundTaskPhone(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);


    /**
     * 删除缓存
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/call-round-task-add-tmp/deleteCache")
    Object deleteCache(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 删除群呼任务
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/call-round-task/deleteRoundTaskCommon")
    Object deleteRoundTask(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 呼叫中心上报心跳包
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callDetailRecord/callEventLoop")
    Object reportCallHeartbeat(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 唤起接通/无应答状态
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/evokeAckStatus")
    Object evokeAckStatus(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * Posts the JSON map to callCenter/releaseGlobalDialLock with BaseBean<Object> as the result
     * type. As a suspend call it completes only when the response arrives or the request fails, so
     * any step that depends on it should run after it returns. A non-2xx reply arrives as an
     * exception, not as a BaseBean.
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/releaseGlobalDialLock")
    Object releaseGlobalDialLock(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);


    /**
     * 获取可用sim列表
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/call_center_config/detail")
    Object getSimCallLimit(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<SimCallLimitInfoBean>> continuation);

    /**
     * 获取通话记录和录音
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callDetailRecord/audioList")
    Object callRecordWithoutAudioList(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<BasePageBean<WaitUploadCallRecordBean>>> continuation);


    /**
     * 查询呼叫类型
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenterStaff/queryOrUpdateCallType")
    Object queryCallType(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<CallWayBean>> continuation);

    /***
     * 查询当前使用的sim卡
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/call_center_blacklist/queryDefaultSim")
    Object querySimNumber(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<SimCardInfoBean>> continuation);

    /***
     * 修改当前使用的sim卡
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/call_center_blacklist/updateSimAndSetDefaultSim")
    Object updateSimNumber(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /***
     * 初始化第一次选中的sim
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/call_center_blacklist/addSimAndSetDefaultSim")
    Object addSimNumber(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 获取添加sim卡的下拉选项
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/call_center_blacklist/getAddSimDropData")
    Object getPhoneNumberConfig(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<PhoneNumberConfig>> continuation);

    /**
     * 修改回调方式
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenterStaff/setDefaultCallTypeFirst")
    Object queryDefaultCallType(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<DefaultCallTypeBean>> continuation);

    /**
     * pc唤起手机端自动拨打配置
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenterStaff/queryPcEvokeMobile")
    Object queryCallEvokeWithPc(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<PcEvokeMobileBean>> continuation);

    /**
     * pc唤起手机端自动拨打配置
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenterStaff/setPcEvokeMobile")
    Object setCallEvokeWithPc(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<PcEvokeMobileBean>> continuation);


    /**
     * 录音配置
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenterStaff/queryStaffCallCenterConfig")
    Object queryCallRecordSett(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<CallRecordConfig>> continuation);


    /**
     * 修改录音设置
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenterStaff/updateByUserId")
    Object updateCallRecordSett(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 录音存储位置
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenterStaff/callRecordingPath")
    Object getOrSetCallRecordPath(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 强制检查音频上传
     **/
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callSetting/checkUploadSet")
    Object checkForceUploadAudio(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 获取回拨配置
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/getCustomerRedirectFlag")
    Object getCustomerRedirectFlag(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<CustomerRedirectFlagBean>> continuation);

    /**
     * pc呼叫手机方式配置
     **/
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/queryPcEvokeMobileCallType")
    Object queryPcEvokeMobileCallType(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<PcEvokeMobileCallTypeBean>> continuation);

    /**
     * pc呼叫手机方式配置
     **/
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callCenter/queryPcEvokeMobileCallConfig")
    Object queryPcEvokeMobileCallConfig(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<PcEvokeMobileCallConfigBean>> continuation);

    /**
     * 跟进记录配置
     */
    @GET("/crm/config/follow_log_config/get")
    Object getCallFollowConfig(@QueryMap Map<String, Object> params, Continuation<? super BaseBean<CallFollowConfigBean>> continuation);

    /**
     * 关联通话记录与客户/线索
     */
    @FormUrlEncoded
    @POST("call/shopordercdr/cdrRelationUser")
    Object attachCustomerAndCallPoint(@FieldMap Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 获取默认sim卡
     */
    @FormUrlEncoded
    @POST("call/callUserBindDialPhone/queryDialNum")
    Object queryDefaultSim(@FieldMap Map<String, Object> requestMap, Continuation<? super BaseBean<DefaultSimBean>> continuation);

    /**
     * 设置默认sim卡
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callUserBindDialPhone/setDefaultDialNum")
    Object updateDefaultSim(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

    /**
     * 循环呼叫手机端挂断
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("call/callRoundContactInfo/roundCallMobileHangUp")
    Object roundCallMobileHangUp(@Body Map<String, Object> requestMap, Continuation<? super BaseBean<Object>> continuation);

}
