/*
 * Maps rows of STUWORK_SC_ACT_GRADE_RULE_SUIT to a MyBatis-Plus entity holding a grade string,
 * plus a list of ActGradeRuleSuitItemVO that exist = false keeps out of every generated SQL
 * statement.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitItemVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;

@TableName("STUWORK_SC_ACT_GRADE_RULE_SUIT")
@Data
@ApiModel(value = "ActGradeRuleSuit对象", description = "活动学生成绩规则表")
@EqualsAndHashCode(callSuper = true)
public class ActGradeRuleSuit extends BasicEntity {
    private static final long serialVersionUID = 1L;

    /**
     * 学生年级
     */
    @ApiModelProperty(value = "学生年级")
    @TableField(value = "GRADE")
    private String grade;

    /**
     * 成绩规则适用明细
     */
    @ApiModelProperty(value = "成绩规则适用明细")
    @TableField(exist = false)
    List<ActGradeRuleSuitItemVO> actGradeRuleSuitItemList;

}
