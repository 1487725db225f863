// Stand-in for SpringBlade's system cache (blade-system-api, outside this service): departments from
// the stand-in table blade_dept and parameters from blade_param (stubs-schema.sql), read on every call.
package org.springblade.system.cache;

import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.entity.Dept;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统缓存
 */
public class SysCache {

	private static final String CHILD_SQL = "SELECT id, tenant_id, parent_id, dept_category, dept_name, sort FROM blade_dept WHERE parent_id = ? AND is_deleted = 0 ORDER BY sort, id";

	private static JdbcTemplate jdbc() {
		return SpringUtil.getBean(JdbcTemplate.class);
	}

	/**
	 * 获取子部门集合（所有下级，不含本部门）
	 *
	 * @param deptId 主键
	 * @return 子部门
	 */
	public static List<Dept> getDeptChild(Long deptId) {
		List<Dept> result = new ArrayList<>();
		if (deptId == null) {
			return result;
		}
		List<Long> parents = new ArrayList<>();
		parents.add(deptId);
		while (!parents.isEmpty()) {
			List<Long> next = new ArrayList<>();
			for (Long parentId : parents) {
				List<Dept> children = jdbc().query(CHILD_SQL, new BeanPropertyRowMapper<>(Dept.class), parentId);
				for (Dept child : children) {
					result.add(child);
					next.add(child.getId());
				}
			}
			parents = next;
		}
		return result;
	}

	/**
	 * 获取部门名
	 *
	 * @param id 主键
	 * @return 部门名
	 */
	public static String getDeptName(Long id) {
		List<String> names = jdbc().queryForList("SELECT dept_name FROM blade_dept WHERE id = ? AND is_deleted = 0", String.class, id);
		return names.isEmpty() ? null : names.get(0);
	}

	/**
	 * 获取参数值
	 *
	 * @param paramKey 参数键
	 * @return 参数值
	 */
	public static String getParamByKey(String paramKey) {
		return ParamCache.getValue(paramKey);
	}

}
