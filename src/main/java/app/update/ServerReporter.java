package app.update;

import android.content.Context;

import com.obdara.app.MainApplication;

import app.config.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import t0.Constants;

/**
 * 上传信息到服务器
 */

public class ServerReporter {
    private Context context;
    public ServerReporter(Context context){
        this.context = context;
    }


    public void reportUserAgent(String browserId){
        // The user agent comes from the JVM "http.agent" property. Both the response and any
        // failure are ignored.
        Call<Object> postUserAgent = MainApplication.getServerAPI().postUserAgent(browserId,
                System.getProperty("http.agent"));
        postUserAgent.enqueue(new Callback<Object>() {
            @Override public void onResponse(Call<Object> call, Response<Object> response) {

            }

            @Override public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    /**
     * 上传用户id与tokenid
     * @param token
     */
    public void reportUserToken(String token){
        // The user id and token are read from AppConfig at call time, together with the constant
        // "1".
        Call<Object> apiCall = MainApplication.getServerAPI().postUserToken(Constants.reportType,
                AppConfig.getInstance(context).userId, AppConfig.getInstance(context).token, "1", token);
        apiCall.enqueue(new Callback<Object>() {
            @Override public void onResponse(Call<Object> call, Response<Object> response) {

            }

            @Override public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    /**
     * 上传设备唯一id
     * @param deviceId  设备唯一id
     */
    public void reportDeviceAgent(String deviceId){
        Call<Object> apiCall = MainApplication.getServerAPI().postDeviceAgent(deviceId,
                System.getProperty("http.agent"));
        apiCall.enqueue(new Callback<Object>() {
            @Override public void onResponse(Call<Object> call, Response<Object> response) {

            }

            @Override public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }
}
