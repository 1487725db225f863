// Stand-in for the platform's base-data service (outside this service): IPositionClient answered from table stub_position.
package com.drarara.basedata.stub;

import com.drarara.basedata.entity.Position;
import com.drarara.basedata.feign.IPositionClient;
import org.springblade.core.tool.api.R;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

/**
 * 地点接口（本地表实现）
 */
public class PositionClientStub implements IPositionClient {

	private final JdbcTemplate jdbcTemplate;

	public PositionClientStub(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	public R<Position> getById(Long id) {
		List<Position> list = jdbcTemplate.query("select id, position_name from stub_position where id = ?",
			new BeanPropertyRowMapper<>(Position.class), id);
		return R.data(list.isEmpty() ? null : list.get(0));
	}
}
