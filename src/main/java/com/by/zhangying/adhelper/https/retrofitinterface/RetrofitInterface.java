/*
 * Declares the HTTP calls the library makes through Retrofit, each bound to a path, a body
 * encoding and the form fields, headers or parts it sends. Three generic calls take caller-built
 * header, query, field or part collections and return the body as a String. The typed calls list
 * each form field as its own parameter, and most of them also send a per-call "timeout" header.
 * Retrofit writes fields in parameter order and leaves out any @Field or @Header argument passed
 * as null, so a caller drops an optional field by passing null. Every result is an RxJava
 * Observable, and no request is sent until it is subscribed.
 */
package com.by.zhangying.adhelper.https.retrofitinterface;

import com.by.zhangying.adhelper.https.entity.News;
import com.by.zhangying.adhelper.https.entity.ZYOFF;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit service interface. Every call returns an Observable wrapping the decoded body. Paths without
 * a leading slash resolve under the base URL's path. A path starting with "/" (the three generic
 * calls and agrts) resolves from the host root, so any path segment in the base URL is dropped for
 * those calls only.
 */
public interface RetrofitInterface {

    /**
     * GET to the host root. Each map entry becomes one header or one query parameter, with its
     * Object value turned into text by the configured String converter (toString by default).
     * Retrofit throws IllegalArgumentException for a null map or for a null key or value in it, so
     * callers must leave optional entries out rather than set them to null.
     */
    @GET("/")
    Observable<String> getString(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> querys);

    /**
     * Form-encoded POST to the host root. The field map follows the same null rules as the query
     * map above, and an empty map sends an empty form body. The response is decoded as a String,
     * exactly like getString.
     */
    @FormUrlEncoded
    @POST("/")
    Observable<String> postString(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> fields);

    @Multipart
    @POST("/")
    Observable<String> postMultipart(@HeaderMap Map<String, Object> headers, @Part List<MultipartBody.Part> parts);

    /*访问状态v3*/
    @FormUrlEncoded
    @POST("zy/v1/app/ad/status/v3")
    Observable<ZYOFF> requestZYOFF(@Header("timeout") String timeout,
                                   @Field("a") String a,
                                   @Field("c") String c,
                                   @Field("r") Integer r,
                                   @Field("t") String t,
                                   @Field("uuid") String uuid,
                                   @Field("v") Integer v);
    /**
     * Overload of the status request without the timeout header. It sends a token field where the
     * first overload sends t, while both post to the same path and decode into ZYOFF. Java picks
     * the variant by argument count: six here, seven above.
     */
    @FormUrlEncoded
    @POST("zy/v1/app/ad/status/v3")
    Observable<ZYOFF> requestZYOFF(
            @Field("a") String a,
            @Field("c") String c,
            @Field("r") Integer r,
            @Field("token") String token,
            @Field("uuid") String uuid,
            @Field("v") Integer v);

    /*
    * 最新消息 toutiao/index
    * */
    @FormUrlEncoded
    @POST("toutiao/index")
    @Headers({"url_base:news", "exclude:args"})
    Observable<News> getNews(
            @Header("timeout") String timeout,
            @Field("type") String type,
            @Field("key") String key);

    @FormUrlEncoded
    @POST("toutiao/index")
    @Headers({"url_base:news", "exclude:args"})
    Observable<News> getNews(
            @Field("type") String type,
            @Field("key") String key);

    /**
     * 用户反馈
     * <p>
     * aid     请求授权ID
     * contact 联系方式
     * info    反馈详情
     * model   反馈附加信息
     * token   访问令牌
     * uuid    当前设备id
     * vid     app id
     */
    @FormUrlEncoded
    @POST("zy/v1/app/feedback")
    Observable<String> feedback(
            @Header("timeout") String timeout,
            @Field("aid") String aid,
            @Field("contact") String contact,
            @Field("info") String info,
            @Field("rtype") Integer rtype,
            @Field("sid") String sid,
            @Field("token") String token,
            @Field("uuid") String uuid,
            @Field("vid") Integer vid,
            @Field("model") String model);

    @FormUrlEncoded
    @POST
    Observable<String> feedbackCheck(@Header("timeout") String timeout,
                                     @Url String url,
                                     @Field("aid") String aid,
                                     @Field("fid") String fid,
                                     @Field("rtype") Integer rtype,
                                     @Field("sid") String sid,
                                     @Field("token") String token,
                                     @Field("uuid") String uuid,
                                     @Field("vid") Integer vid);

    /**
     * 用户找回密码
     * <p>
     * aid           请求授权ID
     * code          验证码
     * phone         手机号
     * pwd           用户新密码
     * uuid          当前设备id
     * vid           app id
     * */
    @FormUrlEncoded
    @POST("zy/v1/app/forget")
    Observable<String> forget(@Header("timeout") String timeout,
                              @Field("aid") String aid,
                              @Field("code") String code,
                              @Field("phone") String phone,
                              @Field("pwd") String pwd,
                              @Field("rtype") Integer rtype,
                              @Field("sid") String sid,
                              @Field("token") String token,
                              @Field("uuid") String uuid,
                              @Field("vid") Integer vid);

    /**
     * 用户注册
     * aid           请求授权ID
     * code          验证码
     * phone         手机号
     * pwd           密码
     * uuid          当前设备id
     * vid           app id
     */
    @FormUrlEncoded
    @POST("zy/v1/app/re")
    Observable<String> register(@Header("timeout") String timeout,
                                @Field("aid") String aid,
                                @Field("code") String code,
                                @Field("phone") String phone,
                                @Field("pwd") String pwd,
                                @Field("nickname") String nickname,
                                @Field("sex") Integer sex,
                                @Field("rtype") Integer rtype,
                                @Field("sid") String sid,
                                @Field("token") String token,
                                @Field("uuid") String uuid,
                                @Field("vid") Integer vid);

    /**
     * 发送验证码
     * aid           请求授权ID
     * ctype         验证码类型
     * phone         手机号
     * uuid          当前设备id
     * vid           app id
     * */
    @FormUrlEncoded
    @POST("zy/v1/app/scode")
    Observable<String> sendCode(@Header("timeout") String timeout,
                                @Field("aid") String aid,
                                @Field("ctype") Integer ctype,
                                @Field("phone") String phone,
                                @Field("rtype") Integer rtype,
                                @Field("sid") String sid,
                                @Field("token") String token,
                                @Field("uuid") String uuid,
                                @Field("vid") Integer vid);

    /**
     * 修改用户信息
     * aid           请求授权ID
     * dtoken        当前用户令牌
     * uid           用户Id
     * uuid          当前设备id
     * vid           app id
     * */
    @FormUrlEncoded
    @POST("zy/v1/app/info")
    Observable<String> userInfo(@Header("timeout") String timeout,
                                @Field("aid") String aid,
                                @Field("dtoken") String dtoken,
                                @Field("rtype") Integer rtype,
                                @Field("sid") String sid,
                                @Field("token") String token,
                                @Field("uid") String uid,
                                @Field("uuid") String uuid,
                                @Field("vid") Integer vid ,
                                @Field("ext") String ext ,
                                @Field("nname") String nname ,
                                @Field("icon") String icon);

    /**
     * 上传头像
     */
    @Multipart
    @POST("zy/v1/app/put/icon")
    Observable<String> uploadIcon(@Header("timeout") String timeout,
                                  @Part List<MultipartBody.Part> parts);

    /**
     * 支付商品列表
     */
    @FormUrlEncoded
    @POST("zy/v1/app/plist")
    Observable<String> payList(@Header("timeout") String timeout,
                               @Field("aid") String aid,
                               @Field("dtoken") String dtoken,
                               @Field("ptype") String ptype,
                               @Field("rtype") Integer rtype,
                               @Field("sid") String sid,
                               @Field("token") String token,
                               @Field("uid") String uid,
                               @Field("uuid") String uuid,
                               @Field("vid") Integer vid);

    /**
     * Same fields as payList plus pid, all listed alphabetically. Retrofit writes them into the
     * form body in that order, skipping any passed as null.
     */
    @FormUrlEncoded
    @POST("zy/v1/app/pay")
    Observable<String> pay(@Header("timeout") String timeout,
                           @Field("aid") String aid,
                           @Field("dtoken") String dtoken,
                           @Field("pid") String pid,
                           @Field("ptype") String ptype,
                           @Field("rtype") Integer rtype,
                           @Field("sid") String sid,
                           @Field("token") String token,
                           @Field("uid") String uid,
                           @Field("uuid") String uuid,
                           @Field("vid") Integer vid);

    /**
     * Same parameter list as payList, posted to the olist path instead. Like every
     * String-returning call here, the raw body is handed to the caller to interpret.
     */
    @FormUrlEncoded
    @POST("zy/v1/app/olist")
    Observable<String> payHistory(@Header("timeout") String timeout,
                                  @Field("aid") String aid,
                                  @Field("dtoken") String dtoken,
                                  @Field("ptype") String ptype,
                                  @Field("rtype") Integer rtype,
                                  @Field("sid") String sid,
                                  @Field("token") String token,
                                  @Field("uid") String uid,
                                  @Field("uuid") String uuid,
                                  @Field("vid") Integer vid);

    /**
     * 退出登录
     * filed aid           请求授权ID
     * filed dtoken        用户令牌
     * filed uuid          当前设备id
     * filed vid           app id
     * filed phone         手机号
     * filed pwd           用户密码
     * */
    @FormUrlEncoded
    @POST("zy/v1/app/logout")
    Observable<String> logout(@Header("timeout") String timeout,
                              @Field("aid") String aid,
                              @Field("dtoken") String dtoken,
                              @Field("phone") String phone,
                              @Field("pwd") String pwd,
                              @Field("rtype") Integer rtype,
                              @Field("sid") String sid,
                              @Field("token") String token,
                              @Field("uid") String uid,
                              @Field("uuid") String uuid,
                              @Field("vid") Integer vid);

    /**
     * 用户登录
     * aid           请求授权ID
     * phone         手机号
     * pwd           密码
     * uuid          当前设备id
     * vid           app id
     */
    @FormUrlEncoded
    @POST("zy/v1/app/login")
    Observable<String> login(@Header("timeout") String timeout,
                             @Field("aid") String aid,
                             @Field("phone") String phone,
                             @Field("pwd") String pwd,
                             @Field("rtype") Integer rtype,
                             @Field("sid") String sid,
                             @Field("token") String token,
                             @Field("uuid") String uuid,
                             @Field("vid") Integer vid);

    /**
     * 用户协议
     * uuid          当前设备id
     * */
    @FormUrlEncoded
    @POST("/zy/v1/app/comms/agrts")
    Observable<String> agrts(@Header("timeout") String timeout,
                             @Field("a") String a,
                             @Field("c") String c,
                             @Field("r") Integer r,
                             @Field("token") String token,
                             @Field("uuid") String uuid,
                             @Field("v") Integer v,
                             @Field("v1") Integer v1);

}
