/*
 * Implements login, guest registration, logout and user-info lookup against one HTTP endpoint,
 * keeping the session in PreferenceStore. Each call builds a protobuf body plus an ApiRequest
 * envelope naming the action and the build display string, posts both through GzipHttpClient, and
 * parses the returned bytes into the matching response type. login stores the token and time on
 * success, sendDeviceInfo and buildUserInfoRequest copy that stored token into their bodies, and
 * logout clears it, so getUserInfo only calls the server while a token is stored.
 */
package app.auth;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.model.AuthRequest;
import app.model.AuthResponse;
import app.model.DeviceRequest;
import app.model.DeviceResponse;
import app.model.ResultCode;
import app.model.UserInfoRequest;
import app.model.UserInfoResponse;
import app.request.ApiRequest;
import app.storage.PreferenceStore;
import app.storage.SystemInfo;
import app.net.GzipHttpClient;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Locale;

/**
 * 用户登陆
 */
public class AuthServiceImpl implements AuthService {

    /**
     * Made by the first getInstance call, which fixes its context; contexts passed to later calls
     * are ignored.
     */
    private static AuthServiceImpl instance;
    private Context context;

    public AuthServiceImpl(Context context){
        this.context = context;
    }

    public static AuthService getInstance(Context context){
        if(instance==null){
            instance = new AuthServiceImpl(context);
        }
        return instance;
    }

    /**
     * Sends the device details to the guessmobile action and returns the parsed reply, which is
     * null only when parsing throws; a reply whose ForumCode is longer than five characters also
     * saves that code.
     */
    private DeviceResponse sendDeviceInfo(String imei, String language, String model, String macAddress,
                                          int sdkVer, String version, String namemd5_4, String namemd5_5,
                                          String device4_6, String device4_7){

        String token = PreferenceStore.getAuthToken(context);
        // Protobuf builders reject null strings, so a missing token or IMEI is sent as an empty
        // string instead.
        if(token == null){
            token = "";
        }

        if(imei == null){
            imei = "";
        }

        DeviceRequest.Builder deviceRequest = DeviceRequest.newBuilder();
        deviceRequest.setModel(model).setMacAddress(macAddress).setSdkVer(sdkVer).setVersion(version)
                .setNamemd54(namemd5_4).setNamemd55(namemd5_5)
                .setDevice46(device4_6).setDevice47(device4_7).setImei(imei).setLanguage(language).setToken(token);

        ApiRequest request = new ApiRequest();
        request.setAction("guessmobile");
        request.setVersion(Build.DISPLAY);

        byte[] result = GzipHttpClient.postBytes("http://api.service.example/client", request, deviceRequest.build().toByteArray());
        DeviceResponse response = null;
        try {
            response =DeviceResponse.parseFrom(result);
            // Only codes of six or more characters are kept, so a reply with a five-character code
            // leaves the stored one unchanged.
            if(response != null && response.getForumCode().length() > 5){
                PreferenceStore.setForumCode(context,response.getForumCode());
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Fills in the stored token, empty when none is saved, so callers only supply action, type,
     * index and uid.
     */
    private UserInfoRequest buildUserInfoRequest(String action, int typeId, int index, String uid){
        String token = PreferenceStore.getAuthToken(context);
        if(token == null){
            token = "";
        }

        UserInfoRequest.Builder request = UserInfoRequest.newBuilder();
        request.setAction(action).setUid(uid).setTypeId(typeId).setIndex(index).setToken(token);
        return request.build();
    }

    @Override
    public DeviceResponse loginGuest(boolean showDeviceIcon) {

        // The raw text of build.prop and /proc/version, each empty when unreadable, fills
        // namemd5_5 and namemd5_4, and the last two device fields are sent empty.
        String buildProp = SystemInfo.readBuildProp();
        String procVersion = SystemInfo.readProcVersion();
        String language = Locale.getDefault().getLanguage();

        int sdkVer = Build.VERSION.SDK_INT;
        String version = Build.DISPLAY;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // May be null; sendDeviceInfo turns a null IMEI into an empty string.
        String imei = tm.getDeviceId();

        return this.sendDeviceInfo(imei, language, Build.BRAND, Build.MODEL, sdkVer, version, procVersion, buildProp, "", "");
    }

    @Override
    public boolean logout() {
        // A null token removes the key, so getToken then returns null and getUserInfo sends
        // nothing.
        PreferenceStore.setAuthTime(context, 0);
        PreferenceStore.setAuthToken(context, null);
        return true;
    }

    @Override
    public boolean login(String userName, String passwd) {

        AuthRequest.Builder authRequest = AuthRequest.newBuilder();
        authRequest.setUsername(userName).setPassword(passwd);

        ApiRequest request = new ApiRequest();
        request.setAction("userauth");
        request.setVersion(Build.DISPLAY);

        boolean success = false;
        byte[] result = GzipHttpClient.postBytes("http://api.service.example/client", request, authRequest.build().toByteArray());
        try {
            AuthResponse response =AuthResponse.parseFrom(result);
            // Token and time are stored only when the server answers OK; any other code, or a
            // reply that fails to parse, leaves the stored session as it was and returns false.
            if(response != null && response.getResultCode().equals(ResultCode.OK)){
                PreferenceStore.setAuthTime(context, System.currentTimeMillis());
                PreferenceStore.setAuthToken(context,response.getAuthToken());
                success = true;
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    @Override
    public String getToken() {
        return PreferenceStore.getAuthToken(context);
    }

    @Override
    public UserInfoResponse getUserInfo() {

        UserInfoResponse userInfo = null;
        // Without a stored token no request is made and null is returned.
        if(PreferenceStore.getAuthToken(context) != null){
            // The body carries action getuserinfo while the envelope carries userinfo; type, index
            // and uid are left at 0, 0 and empty.
            UserInfoRequest userInfoRequest = buildUserInfoRequest("getuserinfo", 0, 0, "");
            ApiRequest request = new ApiRequest();
            request.setAction("userinfo");
            request.setVersion(Build.DISPLAY);

            byte[] result = GzipHttpClient.postBytes("http://api.service.example/client", request, userInfoRequest.toByteArray());
            try {
                userInfo = UserInfoResponse.parseFrom(result);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    @Override
    public String getForumCode() {
        return PreferenceStore.getForumCode(context);
    }
}
