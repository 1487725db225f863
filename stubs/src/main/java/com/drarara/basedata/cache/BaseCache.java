// Stand-in for the platform's base-data service (outside this service): base-data cache; reads the stand-in's tables (stub_school_calendar, stub_student) on each call.
package com.drarara.basedata.cache;

import com.drarara.basedata.entity.SchoolCalendar;
import com.drarara.basedata.entity.StudentCache;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础数据缓存
 */
public class BaseCache {

	private static final String CALENDAR_COLUMNS = "id, school_year, school_year_name, school_term, start_date, end_date, tenant_id";

	private static JdbcTemplate jdbc() {
		return SpringUtil.getBean(JdbcTemplate.class);
	}

	/**
	 * 当前学年学期：开始、结束日期包含今天的校历
	 */
	public static SchoolCalendar getNowSchoolTerm() {
		List<SchoolCalendar> list = jdbc().query("select " + CALENDAR_COLUMNS + " from stub_school_calendar"
				+ " where start_date <= current_date and end_date >= current_date order by start_date desc",
			new BeanPropertyRowMapper<>(SchoolCalendar.class));
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 学年编码 -> 学年名称
	 */
	public static Map<String, String> getSchoolYearMap(String tenantId) {
		Map<String, String> map = new LinkedHashMap<>();
		List<SchoolCalendar> list = jdbc().query("select " + CALENDAR_COLUMNS + " from stub_school_calendar"
				+ " where tenant_id = ? order by school_year, school_term",
			new BeanPropertyRowMapper<>(SchoolCalendar.class), Func.toStr(tenantId, "000000"));
		for (SchoolCalendar calendar : list) {
			map.put(calendar.getSchoolYear(), calendar.getSchoolYearName());
		}
		return map;
	}

	/**
	 * 学年编码转学年名称，找不到时返回 null
	 */
	public static String getSchoolYearStrByCode(String code) {
		if (Func.isBlank(code)) {
			return null;
		}
		List<String> list = jdbc().queryForList("select school_year_name from stub_school_calendar where school_year = ? limit 1",
			String.class, code);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 学号 -> 学生
	 */
	public static Map<String, StudentCache> getStudentMapNoToStudent(String tenantId) {
		Map<String, StudentCache> map = new LinkedHashMap<>();
		List<StudentCache> list = jdbc().query("select id, student_no, student_name from stub_student where tenant_id = ?",
			new BeanPropertyRowMapper<>(StudentCache.class), Func.toStr(tenantId, "000000"));
		for (StudentCache student : list) {
			map.put(student.getStudentNo(), student);
		}
		return map;
	}
}
