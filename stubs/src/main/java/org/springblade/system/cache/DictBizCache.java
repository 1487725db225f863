// Stand-in for SpringBlade's business dictionary cache (blade-system-api, outside this service):
// reads the stand-in table blade_dict_biz (stubs-schema.sql) on every call, no caching.
package org.springblade.system.cache;

import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.entity.DictBiz;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 业务字典缓存
 */
public class DictBizCache {

	private static final String LIST_SQL = "SELECT id, code, dict_key, dict_value, sort FROM blade_dict_biz WHERE code = ? AND is_deleted = 0 ORDER BY sort, id";

	private static JdbcTemplate jdbc() {
		return SpringUtil.getBean(JdbcTemplate.class);
	}

	/**
	 * 获取字典值，无此项时返回空字符串
	 *
	 * @param code    字典码
	 * @param dictKey 字典键
	 * @return 字典值
	 */
	public static String getValue(String code, String dictKey) {
		List<String> values = jdbc().queryForList("SELECT dict_value FROM blade_dict_biz WHERE code = ? AND dict_key = ? AND is_deleted = 0", String.class, code, dictKey);
		return values.isEmpty() || values.get(0) == null ? "" : values.get(0);
	}

	/**
	 * 获取字典集合
	 *
	 * @param code 字典码
	 * @return 字典项
	 */
	public static List<DictBiz> getList(String code) {
		return jdbc().query(LIST_SQL, new BeanPropertyRowMapper<>(DictBiz.class), code);
	}

	/**
	 * 字典值集合
	 */
	public static List<String> getValueList(String code) {
		return getList(code).stream().map(DictBiz::getDictValue).collect(Collectors.toList());
	}

	/**
	 * 字典键 -> 字典值
	 */
	public static Map<String, String> getKeyValueMap(String code) {
		Map<String, String> map = new LinkedHashMap<>();
		getList(code).forEach(d -> map.put(d.getDictKey(), d.getDictValue()));
		return map;
	}

	/**
	 * 字典值 -> 字典键
	 */
	public static Map<String, String> getValueKeyMap(String code) {
		Map<String, String> map = new LinkedHashMap<>();
		getList(code).forEach(d -> map.put(d.getDictValue(), d.getDictKey()));
		return map;
	}

}
