/*
 * Carries all ActGrade fields unchanged for transfer and adds none; equality and hashing include
 * the inherited fields.
 */
package com.mirario.stuwork.secondclass.dto;

import com.mirario.stuwork.secondclass.entity.ActGrade;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 第二课堂学分（活动成绩）数据传输对象
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class ActGradeDTO extends ActGrade {

    private static final long serialVersionUID = 1L;

}
