/*
 * Extends the ActSignCycle entity with a quick-query keyword and a cycle display name for API use;
 * Lombok's equals and hashCode also include the parent entity's fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActSignCycle;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value="ActSignCycleVO对象", description="活动周期设置")
public class ActSignCycleVO extends ActSignCycle{

	private static final long serialVersionUID = 1L;
	@ApiModelProperty("快捷查询关键字")
	private String queryKey;
	@ApiModelProperty("活动周期名称")
	private String activityWeekName;
}
