/*
 * Maps recruitment settings for one school year and semester: a window given by start and end
 * dates, plus base fields from TenantBasicEntity. Both dates use the yyyy-MM-dd pattern for
 * request binding and for JSON, so JSON output carries no time of day. Year and semester are both
 * held as text.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.TenantBasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 部落招新设置
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_TRIBE_RECRUIT_NEW")
@ApiModel(value = "TribeRecruitNewManage对象", description = "部落招新设置")
public class TribeRecruitNewManage extends TenantBasicEntity {

	private static final long serialVersionUID = 1L;

	/**学年*/
	@ApiModelProperty(value = "学年")
	@TableField("SCHOOL_YEAR")
	private String schoolYear;

	/**学期*/
	@ApiModelProperty(value = "学期")
	@TableField("SEMESTER")
	private String semester;

	/**招新开始日期*/
	@ApiModelProperty(value = "招新开始日期")
	@TableField("START_DATE")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd")
	private Date startDate;

	/**招新结束日期*/
	@ApiModelProperty(value = "招新结束日期")
	@TableField("END_DATE")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd")
	private Date endDate;

}
