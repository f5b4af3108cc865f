package app.auth;

import app.model.DeviceResponse;
import app.model.UserInfoResponse;

public interface AuthService {

    /**
     * 用户游客登陆
     *
     * @param showDeviceIcon 未使用
     * @return DeviceResponse 返回游客登陆的数据
     */
    public DeviceResponse loginGuest(boolean showDeviceIcon);

    /**
     * 清除登陆
     *
     * @return 始终为 true
     */
    public boolean logout();

    /**
     * 用户登陆
     *
     * @param username 用户名
     * @param password 密码
     * @return true 登陆成功，false登陆失败
     */
    public boolean login(String username, String password);

    /**
     * 获取用户的auth认证信息
     *
     * @return auth认证信息
     */
    public String getToken();

    /**
     * 获取用户的信息
     *
     * @return 用户信息，未登陆或请求失败时为 null
     */
    public UserInfoResponse getUserInfo();

    /**
     * 获取保存的 ForumCode
     *
     * @return 保存的 ForumCode，没有时为 null
     */
    public String getForumCode();

}
