/*
 * Adds a helper student's profile details to the ActPubHelper entity for display, along with a
 * quick-search keyword and a set of keys.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActPubHelper;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ActPubHelperVO对象
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ActPubHelperVO对象", description = "发布协作人表")
public class ActPubHelperVO extends ActPubHelper {

    private static final long serialVersionUID = 1L;

    /**
     * Because callSuper is true, equals and hashCode cover these fields along with the inherited
     * ActPubHelper fields.
     */
    @ApiModelProperty(value = "姓名")
    private String studentName;

    @ApiModelProperty(value = "学院")
    private String deptName;

    @ApiModelProperty(value = "专业")
    private String majorName;

    @ApiModelProperty(value = "年级")
    private String grade;

    @ApiModelProperty(value = "班级")
    private String className;

    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;

    /**
     * The keys are held in one String rather than a list, so the code that fills this field and
     * the code that reads it must use the same delimiter.
     */
    @ApiModelProperty(value = "主键集合")
    private String ids;
}
