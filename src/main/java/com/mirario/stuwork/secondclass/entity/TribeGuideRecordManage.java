/*
 * Maps one row of STUWORK_SC_TRIBE_GUIDE_RECORD, a teacher's guidance session for a tribe. The row
 * stores the tribe's id as a String column. tribeManage has exist = false, so it is never read or
 * written by MyBatis-Plus and stays null unless a caller loads the TribeManage and sets it.
 * guideDate uses the yyyy-MM-dd pattern both for bound request parameters (DateTimeFormat) and for
 * JSON (JsonFormat).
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
import lombok.ToString;

import org.springblade.core.mp.basic.TenantBasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 指导记录管理
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_TRIBE_GUIDE_RECORD")
@ApiModel(value = "GuideRecordManage对象", description = "指导记录管理")
public class TribeGuideRecordManage extends TenantBasicEntity {

	/**
	 * guideDuration, schoolYear and schoolTerm are plain Strings, so no unit, numeric range or
	 * format is enforced here. Lombok equals and hashCode include the nested tribeManage object
	 * when it is set.
	 */
	private static final long serialVersionUID = 1L;

	/**指导老师工号*/
	@ApiModelProperty(value = "指导老师工号")
	@TableField("GUIDE_TEACHER_NO")
	private String guideTeacherNo;

	/**部落管理id*/
	@ApiModelProperty(value = "部落管理id")
	@TableField("TRIBE_MANAGE_ID")
	private String tribeManageId;

	/**部落管理*/
	@ApiModelProperty(value = "部落管理")
	@TableField( exist = false )
	private TribeManage tribeManage;

	/**指导学年*/
	@ApiModelProperty(value = "指导学年")
	@TableField("SCHOOL_YEAR")
	private String schoolYear;

	/**指导学期*/
	@ApiModelProperty(value = "指导学期")
	@TableField("SCHOOL_TERM")
	private String schoolTerm;

	/**指导主题*/
	@ApiModelProperty(value = "指导主题")
	@TableField("GUIDE_TITLE")
	private String guideTitle;

	/**指导日期*/
	@ApiModelProperty(value = "指导日期")
	@TableField("GUIDE_DATE")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd")
	private Date guideDate;

	/**指导时长*/
	@ApiModelProperty(value = "指导时长")
	@TableField("GUIDE_DURATION")
	private String guideDuration;

	/**指导详情*/
	@ApiModelProperty(value = "指导详情")
	@TableField("GUIDE_DETAIL")
	private String guideDetail;

}
