// Stand-in for the platform's system helper (org.springblade.system.util of a SpringBlade fork, outside this service).
package org.springblade.system.util;

import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.WebUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 系统工具
 */
public class SysUtil {

	/**
	 * SecureUtil.getUser() 先读取的请求属性
	 */
	private static final String BLADE_USER_REQUEST_ATTR = "_BLADE_USER_REQUEST_ATTR_";

	/**
	 * 将用户放入当前请求，之后 SecureUtil.getUser() 返回该用户
	 *
	 * @param user 用户
	 */
	public static void addUserInRequest(BladeUser user) {
		HttpServletRequest request = WebUtil.getRequest();
		if (request != null) {
			request.setAttribute(BLADE_USER_REQUEST_ATTR, user);
		}
	}

}
