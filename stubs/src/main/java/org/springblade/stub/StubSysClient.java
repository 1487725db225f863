// Stand-in for the platform's system service behind ISysClient (outside this service): reads the
// stand-in table blade_dept (stubs-schema.sql).
package org.springblade.stub;

import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.List;

public class StubSysClient implements ISysClient {

	private final JdbcTemplate jdbcTemplate;

	public StubSysClient(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	public R<List<Dept>> getDeptListByTenantId(String jglb, String tenantId) {
		StringBuilder sql = new StringBuilder("SELECT id, tenant_id, parent_id, dept_category, dept_name, sort FROM blade_dept WHERE is_deleted = 0");
		List<Object> args = new ArrayList<>();
		if (StringUtil.isNotBlank(jglb)) {
			sql.append(" AND dept_category = ?");
			args.add(jglb);
		}
		if (StringUtil.isNotBlank(tenantId)) {
			sql.append(" AND tenant_id = ?");
			args.add(tenantId);
		}
		sql.append(" ORDER BY sort, id");
		return R.data(jdbcTemplate.query(sql.toString(), new BeanPropertyRowMapper<>(Dept.class), args.toArray()));
	}

}
