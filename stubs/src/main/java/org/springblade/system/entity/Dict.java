// Stand-in for SpringBlade's system-service dictionary entity (blade-system-api, outside this service);
// rows come from the stand-in table blade_dict.
package org.springblade.system.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 系统字典
 */
@Data
public class Dict implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	private Long id;

	/**
	 * 字典码
	 */
	private String code;

	/**
	 * 字典值
	 */
	private String dictKey;

	/**
	 * 字典名称
	 */
	private String dictValue;

	/**
	 * 排序
	 */
	private Integer sort;

}
