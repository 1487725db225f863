// Stand-in for the platform's base-data service (outside this service): IClassClient answered from table stub_class (grade -> class tree).
package com.drarara.basedata.stub;

import com.drarara.basedata.feign.IClassClient;
import com.drarara.basedata.vo.ClassVO;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.node.ForestNodeMerger;
import org.springblade.core.tool.node.TreeNode;
import org.springblade.core.tool.utils.Func;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 班级接口（本地表实现）
 */
public class ClassClientStub implements IClassClient {

	private final JdbcTemplate jdbcTemplate;

	public ClassClientStub(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	/**
	 * 年级为第一层（节点ID为年级数字），班级为第二层；modelCode 为数据权限模块编码，本地实现不区分
	 */
	@Override
	public R<List<TreeNode>> treeByStudents(String modelCode) {
		List<ClassVO> classList = jdbcTemplate.query("select id, class_code, class_name, dept_id, major_id, grade from stub_class order by grade, class_code",
			new BeanPropertyRowMapper<>(ClassVO.class));
		List<TreeNode> nodes = new ArrayList<>();
		Set<String> grades = new LinkedHashSet<>();
		for (ClassVO c : classList) {
			if (Func.isNotBlank(c.getGrade()) && grades.add(c.getGrade())) {
				TreeNode gradeNode = new TreeNode();
				gradeNode.setId(Func.toLong(c.getGrade()));
				gradeNode.setParentId(0L);
				gradeNode.setTitle(c.getGrade() + "级");
				gradeNode.setKey(gradeNode.getId());
				gradeNode.setValue(gradeNode.getId());
				nodes.add(gradeNode);
			}
			TreeNode classNode = new TreeNode();
			classNode.setId(c.getId());
			classNode.setParentId(Func.isNotBlank(c.getGrade()) ? Func.toLong(c.getGrade()) : 0L);
			classNode.setTitle(c.getClassName());
			classNode.setKey(c.getId());
			classNode.setValue(c.getId());
			nodes.add(classNode);
		}
		return R.data(ForestNodeMerger.merge(nodes));
	}
}
