// Stand-in for SpringBlade's system-service department entity (blade-system-api, outside this service);
// rows come from the stand-in table blade_dept.
package org.springblade.system.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import lombok.Data;

import java.io.Serializable;

/**
 * 部门
 */
@Data
public class Dept implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;

	/**
	 * 租户ID
	 */
	private String tenantId;

	/**
	 * 父主键
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long parentId;

	/**
	 * 机构类别
	 */
	private String deptCategory;

	/**
	 * 部门名
	 */
	private String deptName;

	/**
	 * 排序
	 */
	private Integer sort;

}
