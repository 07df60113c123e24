/*
 * Declares the Retrofit endpoints the app calls, each path relative to the base URL of the
 * Retrofit instance built from this interface. Calling a method sends nothing by itself: the
 * returned Observable makes the request when it is subscribed and emits the BaseResponse envelope
 * around the typed payload. Form endpoints take a map whose entries become the form fields, so
 * callers choose the field names. The GET endpoints pass their arguments as query parameters.
 */
package com.example.paidandemo.httpconfig;

import com.example.paidandemo.base.BaseResponse;
import com.example.paidandemo.bean.BianMinListBean;
import com.example.paidandemo.bean.FalvDetailsBean;
import com.example.paidandemo.bean.LoginBean;
import com.example.paidandemo.bean.PersonDataBean;
import com.example.paidandemo.bean.RongYunUserBean;
import com.example.paidandemo.bean.VersionBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.Map;

/**
 * The server's calls. Each answers the envelope that BaseObserver unpacks.
 */
public interface ApiJavaService {
    @FormUrlEncoded
    @POST("user/findMyUserByUserId")
    Observable<BaseResponse<PersonDataBean>> findMyUserByUserId(@FieldMap Map<String, String> map);

    /**
     * With Object as the payload type the data part stays untyped; only the envelope's own fields
     * are typed.
     */
    @FormUrlEncoded
    @POST("user/updateUserType")
    Observable<BaseResponse<Object>> updateUserType(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/getRongyuninfo")
    Observable<BaseResponse<RongYunUserBean.DataBean>> getRongyuninfo(@FieldMap Map<String, String> map);

    /**
     * This is the one form call with a fixed field: the uid argument becomes the single form field
     * named uid.
     */
    @FormUrlEncoded
    @POST("user/exitUser")
    Observable<BaseResponse<Object>> exitUser(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("user/cancelUser")
    Observable<BaseResponse<Object>> cancelUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/withdrawMoney")
    Observable<BaseResponse<String>> withdrawMoney(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("upload/upLoadImage")
    Observable<BaseResponse<String>> upLoadImage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/updateUsers")
    Observable<BaseResponse<Object>> updateUsers(@FieldMap Map<String, String> map);

    /**
     * The id travels as a query parameter; for example, id 7 requests findInfoDetailById?id=7.
     */
    @GET("info/findInfoDetailById")
    Observable<BaseResponse<BianMinListBean.ListBean>> findInfoDetailById(@Query("id") int id);

    @FormUrlEncoded
    @POST("info/updateInfo")
    Observable<BaseResponse<String>> updateInfo(@FieldMap Map<String, String> map);

    /**
     * Answers the whole list bean, while findInfoDetailById answers one of its ListBean entries.
     */
    @FormUrlEncoded
    @POST("info/findMyInfoList")
    Observable<BaseResponse<BianMinListBean>> findMyInfoList(@FieldMap Map<String, String> map);

    @GET("insure/findInsureDetail")
    Observable<BaseResponse<FalvDetailsBean>> findInsureDetail(@Query("id") int id);

    @FormUrlEncoded
    @POST("upload/upLoadFile")
    Observable<BaseResponse<String>> upLoadFile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("insure/addInsuranceInformation")
    Observable<BaseResponse<String>> addInsuranceInformation(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("team/updateTeam")
    Observable<BaseResponse<Object>> updateTeam(@FieldMap Map<String, String> map);

    /**
     * This and the two login calls below answer the same LoginBean, whichever way the user signs
     * in.
     */
    @FormUrlEncoded
    @POST("login/WechatLogin")
    Observable<BaseResponse<LoginBean>> WechatLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login/authNewInfo")
    Observable<BaseResponse<String>> authNewInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login/alipayNewAuthLogin")
    Observable<BaseResponse<LoginBean>> alipayNewAuthLogin(@FieldMap Map<String, String> map);

    /**
     * Takes no parameters; the answer carries only the version bean.
     */
    @GET("version/findVersion")
    Observable<BaseResponse<VersionBean>> findVersion();

    @FormUrlEncoded
    @POST("login/login")
    Observable<BaseResponse<LoginBean>> login(@FieldMap Map<String, String> map);
}
