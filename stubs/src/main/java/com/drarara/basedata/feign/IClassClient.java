// Stand-in for the platform's base-data service (outside this service): class client; a plain interface here, implemented over the stand-in's tables by stub.ClassClientStub.
package com.drarara.basedata.feign;

import org.springblade.core.tool.api.R;
import org.springblade.core.tool.node.TreeNode;

import java.util.List;

/**
 * 班级 Feign 接口
 */
public interface IClassClient {

	/**
	 * 年级-班级 树形结构
	 */
	R<List<TreeNode>> treeByStudents(String modelCode);
}
