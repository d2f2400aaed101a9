/*
 * Declares HTTP endpoints for Retrofit, which builds the implementation at runtime. Each method
 * takes a trailing Kotlin Continuation, which is how Retrofit recognises a suspend function when
 * seen from Java. Each returns Object because the call may suspend, and the eventual result is the
 * typed BaseBean given to the Continuation. Most calls send a JSON body built from a map or a
 * query bean, one sends form fields, and two are plain GETs with no parameters.
 */
package com.app.pass.net;

import com.app.common.bean.BaseBean;
import com.app.common.bean.BasePageBean;
import com.app.pass.bean.ColumnDataBean;
import com.app.pass.bean.CurrentAppTable;
import com.app.pass.bean.DepartmentTreeBean;
import com.app.pass.bean.PagePositionBean;
import com.app.pass.bean.PassQueryBean;
import com.app.pass.bean.RoleFieldBean;
import com.app.pass.bean.SearchColumnInfo;
import com.app.pass.bean.TableSearchColumn;
import com.app.pass.bean.TitleColumnBean;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PassApiService {


    /**
     * The Content-Type header marks the body as JSON, and the map is serialised by the converter
     * the Retrofit instance was built with.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("crm/member/component/tree")
    Object departmentList(@Body Map<String, Object> body, Continuation<? super BaseBean<DepartmentTreeBean>> continuation);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("paas/config/position")
    Object tablePageConfig(@Body Map<String, Object> body, Continuation<? super BaseBean<PagePositionBean>> continuation);

    /**
     * The data comes back as a raw Gson JsonArray, so the caller parses elements whose shape is
     * not fixed here.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("crm/component/pageAcquire")
    Object getColumnDataList(@Body Map<String, Object> body, Continuation<? super BaseBean<JsonArray>> continuation);

    /**
     * Sent as application/x-www-form-urlencoded, with each map entry becoming one form field, so
     * no JSON header is set.
     */
    @FormUrlEncoded
    @POST("admin/role/currentFieldList")
    Object roleField(@FieldMap Map<String, Object> body, Continuation<? super BaseBean<List<RoleFieldBean>>> continuation);

    // 回显查询
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("crm/component/echoAcquire")
    Object getColumnDataValue(@Body Map<String, Object> body, Continuation<? super BaseBean<List<ColumnDataBean>>> continuation);

    /**
     * Takes no request parameters, and the response data is an untyped map.
     */
    @GET("admin/menu/system/tree")
    Object tableAppList(Continuation<? super BaseBean<HashMap<String, Object>>> continuation);

    @GET("admin/menu/current/system")
    Object currentAppTable( Continuation<? super BaseBean<List<CurrentAppTable>>> continuation);

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("paas/page/webSearchColumnList")
    Object searchColumnList(@Body Map<String, Object> body, Continuation<? super BaseBean<ArrayList<SearchColumnInfo>>> continuation);

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("paas/page/webTitleColumnList")
        Object titleColumnList(@Body Map<String, Object> body, Continuation<? super BaseBean<List<TitleColumnBean>>> continuation);

    // 查询显示主表单
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("crm/crud/group")
    Object customerPassInfo(@Body PassQueryBean passQueryBean, Continuation<? super BaseBean<HashMap<String, Object>>> continuation);

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("crm/crud/sublist")
    Object passSublistInfo(@Body PassQueryBean passQueryBean, Continuation<? super BaseBean<BasePageBean<HashMap<String, Object>>>> continuation);

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("paas/page/webSearchColumnResultList")
    Object searchColumnSavedList(@Body Map<String, Object> body, Continuation<? super BaseBean<ArrayList<TableSearchColumn>>> continuation);

    // 更新全局搜索栏列表配置
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("paas/page/tableSearchColumnUpdater")
    Object updateSearchColumnList(@Body Map<String, Object> body, Continuation<? super BaseBean<Object>> continuation);
}
