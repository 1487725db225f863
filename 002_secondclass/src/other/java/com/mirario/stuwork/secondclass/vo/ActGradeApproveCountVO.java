/*
 * Carries two head counts for a grade-approval summary; Lombok's @Data supplies the accessors,
 * equals and hashCode, and Jackson writes both counts as JSON strings.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 成绩审核统计
 */
@Data
@ApiModel(value = "ActGradeApproveCountVO对象", description = "成绩审核统计")
public class ActGradeApproveCountVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ToStringSerializer turns a count of 12 into "12" in the JSON rather than the number 12.
     */
    @ApiModelProperty(value = "参与人数")
    @JsonSerialize(using= ToStringSerializer.class)
    private Integer totalNum;

    @ApiModelProperty(value = "通过人数")
    @JsonSerialize(using= ToStringSerializer.class)
    private Integer passNum;
}
