/*
 * View object that extends a dictionary item with a property name; equals and hashCode also
 * compare the inherited dictionary fields because callSuper is true.
 */
package com.mirario.stuwork.secondclass.vo;

import com.drarara.basedata.vo.DictItemVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 字典 视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "LabourColumnVO对象", description = "劳动次数")
public class LabourColumnVO extends DictItemVO {
	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value="属性名")
	private String prop;

}
