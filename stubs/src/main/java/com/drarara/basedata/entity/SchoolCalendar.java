// Stand-in for the platform's base-data service (outside this service): school calendar row (table stub_school_calendar), one row a term.
package com.drarara.basedata.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 校历（学年学期）
 */
@Data
public class SchoolCalendar implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;
	/** 学年编码，如 2026 */
	private String schoolYear;
	/** 学年名称，如 2026-2027学年 */
	private String schoolYearName;
	/** 学期（字典 school_term 的键） */
	private String schoolTerm;
	/** 开始日期 */
	private Date startDate;
	/** 结束日期 */
	private Date endDate;
	/** 租户ID */
	private String tenantId;
}
