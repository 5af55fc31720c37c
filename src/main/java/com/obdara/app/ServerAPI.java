package com.obdara.app;

import com.obdara.app.modes.UpdateMode;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's server.
 */
public interface ServerAPI {

    /**
     * A relative path resolved against server_url. Every value travels as query text, and Retrofit
     * leaves out null values.
     */
    @GET("api/update")
    Call<UpdateMode> getUpdateInfo(@Query("appid") String appId, @Query("appkey") String appKey,
                                   @Query("versioncode") String versionCode, @Query("version") String versionName,
                                   @Query("jsno") String jsVersion, @Query("cssno") String cssVersion,
                                   @Query("brand") String brand, @Query("model") String model,
                                   @Query("osversion") String osVersion);

    /**
     * Takes a full URL that overrides the base, or a relative one resolved against it.
     */
    @GET
    Call<UpdateMode> getConfig(@Url String url);

    /**
     * Form-encoded body; null fields are left out.
     */
    @FormUrlEncoded
    @POST("api/useragent")
    Call<Object> postUserAgent(@Field("browserid") String browserId, @Field("useragent") String userAgent);

    /**
     * Object as the answer type, so Gson parses the body into untyped maps and lists.
     */
    @FormUrlEncoded
    @POST("api/usertoken")
    Call<Object> postUserToken(@Field("type") String type, @Field("userid") String userId,
                               @Field("token") String token, @Field("status") String status,
                               @Field("usertoken") String userToken);

    @FormUrlEncoded
    @POST("api/deviceagent")
    Call<Object> postDeviceAgent(@Field("deviceid") String deviceId, @Field("useragent") String userAgent);
}
