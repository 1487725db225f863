/*
 * Holds six string values (campus, college, grade, class, tribe IDs, integrity points), with
 * Lombok generating the getters, setters, equals, hashCode and toString.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class StudentApplyVO {
    @ApiModelProperty("校区")
    private String campus;
    @ApiModelProperty("学院")
    private String deptId;
    @ApiModelProperty("年级")
    private String grade;
    @ApiModelProperty("班级")
    private String classId;
    @ApiModelProperty("部落")
    private String tribeIds;
    /**
     * Integrity points are stored as a String rather than a number, so any numeric parsing falls
     * to callers.
     */
    @ApiModelProperty("诚信分")
    private String integrityPoints;
}
