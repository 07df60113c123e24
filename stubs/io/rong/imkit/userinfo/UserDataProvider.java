// Stand-in for the RongCloud chat SDK (not served by any registry): the app-supplied user-info source.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    public interface UserInfoProvider {
        /** The profile for userId, or null when it is only known later (pushed with refreshUserInfoCache). */
        UserInfo getUserInfo(String userId);
    }
}
