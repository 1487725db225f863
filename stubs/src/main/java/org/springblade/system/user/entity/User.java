// Stand-in for SpringBlade's user entity (blade-user-api, outside this service); the project's
// ActLeaderMapper reads and updates it in the stand-in table blade_user.
package org.springblade.system.user.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户
 */
@Data
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	private Long id;

	/**
	 * 账号
	 */
	private String account;

	/**
	 * 真名
	 */
	private String realName;

	/**
	 * 角色id（逗号分隔）
	 */
	private String roleId;

	/**
	 * 部门id
	 */
	private String deptId;

	/**
	 * 更新人
	 */
	private Long updateUser;

	/**
	 * 更新时间
	 */
	private Date updateTime;

}
