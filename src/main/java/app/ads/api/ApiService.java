package app.ads.api;

import com.ixvovia.livetalk.videocall.retromodel.RegisterModel;
import com.ixvovia.livetalk.videocall.retromodel.VideoCallUserModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app server's HTTP API, relative to Constant.baseAppUrl(). Every call is a form-encoded POST
 * answered with JSON.
 */
public interface ApiService {

    /**
     * Registers this device's user, or returns the user already registered under the same name
     * and device id.
     */
    @FormUrlEncoded
    @POST("register")
    Call<RegisterModel> fetchData(@Field("name") String name, @Field("device_id") String deviceId);

    /**
     * Asks for a room: either one where another caller waits, or a new waiting room.
     */
    @FormUrlEncoded
    @POST("call_user")
    Call<VideoCallUserModel> getVideoCallUser(@Field("user_id") String userId,
                                              @Field("device_id") String deviceId,
                                              @Field("name") String name);

    /**
     * Records that userId blocks blockUserId.
     */
    @FormUrlEncoded
    @POST("block_user")
    Call<VideoCallUserModel> blockUser(@Field("user_id") String userId,
                                       @Field("block_user_id") String blockUserId);
}
