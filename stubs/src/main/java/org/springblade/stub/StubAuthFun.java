// Stand-in for the platform's permission function permissionAllV2() (part of its sign-in/permission
// service, not rebuilt): SpringBlade 3.7.1's AuthFun lacks it; here any signed-in user passes.
package org.springblade.stub;

import org.springblade.core.secure.auth.AuthFun;
import org.springblade.core.secure.utils.SecureUtil;

/**
 * 权限判断：在 SpringBlade AuthFun 之上加 permissionAllV2()
 */
public class StubAuthFun extends AuthFun {

	/**
	 * 已登录（请求带有可校验的 blade-auth 令牌）即放行
	 */
	public boolean permissionAllV2() {
		return SecureUtil.getUser() != null;
	}

}
