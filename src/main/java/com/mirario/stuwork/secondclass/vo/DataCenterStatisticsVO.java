/*
 * View object that extends the data-center statistics entity with student, college, grade, campus,
 * score, activity-class and count fields for API responses. Lombok generates the accessors, and
 * Swagger annotations describe each field.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.DataCenterStatistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 数据中心统计表 视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "DataCenterStatisticsVO对象", description = "数据中心统计")
public class DataCenterStatisticsVO extends DataCenterStatistics {
	/**
	 * Because equals and hashCode use callSuper false, two instances count as equal when only the
	 * fields declared here match, whatever the inherited entity fields hold.
	 */
	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value="性别")
	private String sex;
	@ApiModelProperty(value="学号")
	private String studentNo;
	@ApiModelProperty(value="姓名")
	private String studentName;
	@ApiModelProperty(value="学院编码")
	private String deptCode;
	@ApiModelProperty(value="学院")
	private String deptName;
	@ApiModelProperty(value="年级")
	private String grade;
	@ApiModelProperty(value="总分")
	private String totalScore;
	@ApiModelProperty(value="校区名称")
	private String campusName;
	@ApiModelProperty(value="总数")
	private Integer cnt;
	@ApiModelProperty(value="活动类别名称")
	private String className;
	@ApiModelProperty(value="总数集合")
	private List<Integer> cntList;
	@ApiModelProperty(value="月份")
	private String month;
	@ApiModelProperty(value="五育类型")
	private String fiveEduType;

}
