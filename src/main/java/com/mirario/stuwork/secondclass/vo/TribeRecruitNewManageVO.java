/*
 * Extends the recruitment entity with school-year and semester display names; equality also covers
 * the inherited fields through callSuper.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.TribeRecruitNewManage;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 实体VO
 *
 */
@Data
@ApiModel(value = "RecruitNewManageVO对象", description = "招新管理")
@EqualsAndHashCode(callSuper = true)
public class TribeRecruitNewManageVO extends TribeRecruitNewManage {

	/**
	 * Java serialization checks this value when reading instances back.
	 */
	private static final long serialVersionUID = 1L;

	private String schoolYearName;

	private String semesterName;

}
