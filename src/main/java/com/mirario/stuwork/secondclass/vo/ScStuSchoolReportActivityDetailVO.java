/*
 * Holds one activity row of the transcript: activity name, start date, result and hours, with
 * accessors, equals, hashCode and toString generated by Lombok's @Data.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value="ScStuSchoolReportActivityDetailVO对象", description="二课学生成绩单==活动明细")
public class ScStuSchoolReportActivityDetailVO {

    @ApiModelProperty("活动名称")
    private String activityName;

    /**
     * The date is kept as plain text, so its format is whatever the code filling this object
     * writes.
     */
    @ApiModelProperty("活动开始日期")
    private String partInTime;

    @ApiModelProperty("成绩")
    private String gradeResult;

    /**
     * Boxed Double, so unset hours stay null rather than 0.
     */
    @ApiModelProperty("学时")
    private Double gradeHour;

}
