/*
 * Export row for preview reminders: title, content, campus name, a single display-time column,
 * publisher name and publish time. Because the display time is one String, any start and end must
 * already be combined into it before export.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动预告提醒导出模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ActPredictRemindTemplate extends ExcelTemplate {

	@ApiModelProperty(value = "预告标题")
	@ExcelProperty("预告标题")
	private String title;

	@ApiModelProperty(value = "预告内容")
	@ExcelProperty("预告内容")
	private String content;

	@ApiModelProperty(value = "校区")
	@ExcelProperty("校区")
	private String campusName;

	@ApiModelProperty(value = "预告展示时间")
	@ExcelProperty("预告展示时间")
	private String predictTime;

	@ApiModelProperty(value = "发布人")
	@ExcelProperty("发布人")
	private String publishUserName;

	@ApiModelProperty(value = "发布时间")
	@ExcelProperty("发布时间")
	private String createTime;
}
