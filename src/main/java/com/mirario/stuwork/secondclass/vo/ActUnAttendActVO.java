/*
 * Extends the ActUnAttendAct entity, a blacklist record of activities not attended, with a
 * quick-query keyword and the activity's name; Lombok equality also includes the inherited fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActUnAttendAct;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper=true)
@ApiModel(value="ActUnAttendActVO对象", description="活动黑名单未参加活动")
public class ActUnAttendActVO extends ActUnAttendAct{

    private static final long serialVersionUID = 1L;
    @ApiModelProperty("快捷查询关键字")
    private String  queryKey;
    @ApiModelProperty("活动名称")
    private String activityName;
}
