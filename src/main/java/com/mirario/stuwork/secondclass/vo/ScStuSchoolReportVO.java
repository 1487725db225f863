/*
 * Groups the transcript's activity rows under one school-year name, with accessors and equality
 * generated by Lombok's @Data.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(value="ScStuSchoolReportVO对象", description="二课学生成绩单")
public class ScStuSchoolReportVO {

    @ApiModelProperty("学年名称")
    private String schoolYearName;

    /**
     * The setter stores the list reference as given, and an unset list stays null rather than
     * empty.
     */
    @ApiModelProperty("学年下活动明细集合")
    private List<ScStuSchoolReportActivityDetailVO> stuSchoolReportActivityDetailVOS;


}
