// Stand-in for the platform's base-data service (outside this service): dictionary item (label/value) view object.
package com.drarara.basedata.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 数据字典项 视图实体类
 */
@Data
public class DictItemVO implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 显示名 */
	private String label;
	/** 值 */
	private String value;
}
