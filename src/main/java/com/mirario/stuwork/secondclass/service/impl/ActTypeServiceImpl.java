/*
 * Serves activity grade categories, which are stored as flat rows linked by classPid, with 0 as
 * the root parent. The tree methods rebuild nested maps or objects by repeatedly matching each
 * row's classPid to a parent id. submit checks that the name is unique, saves the category, then
 * keeps its declaration row and its sport-type rows in step with classForm and classSportTypes.
 * deleteByIds runs deleteById once per id through TransactionTemplate and removes a category set
 * only when no hour change, activity, grade rule or grade references it.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.mirario.stuwork.secondclass.dto.ActTypeDTO;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.entity.ActTypeSport;
import com.mirario.stuwork.secondclass.entity.NormalDeclaration;
import com.mirario.stuwork.secondclass.mapper.ActTypeMapper;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IActTypeSportService;
import com.mirario.stuwork.secondclass.service.INormalDeclarationService;
import com.mirario.stuwork.secondclass.vo.ActType4Query;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.entity.DictBiz;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * <p>
 * 活动成绩等级分类表 服务实现类
 * </p>
 *
 */
@Service
public class ActTypeServiceImpl extends BasicServiceImpl<ActTypeMapper, ActType> implements IActTypeService {

	/**
	 * Holds the declaration row tied to a category; submit creates or removes it, and deleteById
	 * clears it.
	 */
	@Autowired
	private INormalDeclarationService normalDeclarationService;

	/**
	 * Holds one row per sport type of a category; submit rewrites these rows and deleteById clears
	 * them.
	 */
	@Autowired
	private IActTypeSportService actTypeSportService;

	/**
	 * Lets deleteByIds run each deleteById call in its own programmatic transaction, so whether
	 * one id is removed does not decide the others.
	 */
	@Autowired
	private TransactionTemplate transactionTemplate;

	@Override
	public IPage<ActTypeVO> selectActTypePage(IPage<ActTypeVO> page, ActTypeVO actType) {
		// The mapper reads paging settings from page and returns the rows, which become the page's
		// records.
		return page.setRecords(baseMapper.selectActTypePage(page, actType));
	}

	@Override
	public List<ActTypeVO> selectTypeListFromFlow(ActTypeVO actType) {

		// The flow query needs both classForm and actLevel, so a blank value in either fails
		// before the mapper is reached.
		if (StrUtil.isBlank(actType.getClassForm())) {
			throw new ServiceException("classForm不可为空！");
		}

		if (StrUtil.isBlank(actType.getActLevel())) {
			throw new ServiceException("actLevel不可为空！");
		}

		List<ActTypeVO> list = baseMapper.selectTypeListFromFlow(actType);

		//顶级分类不返回父级ID
		Long temp = 0L;
		// Root rows carry classPid 0; setting it to null makes callers see them as having no
		// parent.
		list.forEach(as -> {
			if (temp.longValue()==as.getClassPid()){
				as.setClassPid(null);
			}
		});

		return list;
	}

	@Override
	public List<Map<String, Object>> selectActTypeTree(ActTypeVO actType) {
		if (StrUtil.isBlank(actType.getIsFilter())) {
			throw new ServiceException("isFilter不可为空！");
		}
		// actLevel is only required when isFilter is "1"; any other non-blank isFilter value skips
		// that check.
		if ("1".equals(actType.getIsFilter()) && StrUtil.isBlank(actType.getActLevel())) {
			throw new ServiceException("actLevel不可为空！");
		}
		// Overwrites any auth value the caller sent, so this tree is always queried with "all".
		actType.setAuth("all");
		List<ActTypeVO> typeList = baseMapper.selectActTypeTree(actType);
		List<Map<String, Object>> returnList = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(typeList)) {
			// Building starts from root id 0, so only rows reachable from a top-level category
			// appear in the result.
			returnList = packageTree(0L, typeList);
		}
		return returnList;
	}

	/**
	 * Recursive: each call scans the whole list for rows whose classPid equals parentId, then
	 * recurses with each match's id. Rows whose parent chain never reaches the starting id are
	 * left out.
	 */
	private List<Map<String, Object>> packageTree(Long parentId, List<ActTypeVO> typeList) {
		List<Map<String, Object>> list = new ArrayList<>();

		for (ActTypeVO type : typeList) {
			Map<String, Object> map = new HashMap<>();
			if (parentId.equals(type.getClassPid())) {
				map.put("id", type.getId());
				map.put("className", type.getClassName());
				map.put("classPid", type.getClassPid());
				map.put("classSportTypes", type.getClassSportTypes());
				map.put("classSportTypeName", type.getClassSportTypeName());
				map.put("classResulttype", type.getClassResulttype());
				map.put("classForm", type.getClassForm());
				map.put("classFormUrl", type.getClassFormUrl());
				map.put("hourchanheId", type.getHourchanheId());

				// actLevel is a comma-separated list of codes, each turned into its
				// act_ACTIVITY_LEVEL dictionary label; for example, "1,3" becomes "label1,label3"
				// once the trailing comma is cut.
				String actLevelName = "";
				if (StrUtil.isNotBlank(type.getActLevel())) {
					List<String> levelList = Func.toStrList(type.getActLevel());
					for (String level : levelList) {
						actLevelName += DictBizCache.getValue("act_ACTIVITY_LEVEL", level) + ",";
					}
					if (StrUtil.isNotBlank(actLevelName)) {
						actLevelName = actLevelName.substring(0, actLevelName.length() - 1);
					}
				} else if ("2".equals(type.getClassResulttype())) {
					List<DictBiz> dictList = DictBizCache.getList("act_ACTIVITY_LEVEL");
					for (DictBiz dict : dictList) {
						actLevelName += dict.getDictValue() + ",";
					}
					if (StrUtil.isNotBlank(actLevelName)) {
						actLevelName = actLevelName.substring(0, actLevelName.length() - 1);
					}
				}
				map.put("actLevelName", actLevelName);
				// Children are built by recursing with this row's id as the parent.
				map.put("children", packageTree(type.getId(), typeList));
				list.add(map);
			}
		}
		return list;
	}

	@Override
	public List<Map<String, Object>> selectActTypeParentTree( ActTypeVO actTypeVO) {
		if (StrUtil.isNotBlank(actTypeVO.getClassName())){
			// Wraps the name in % for a fuzzy LIKE match; this changes the caller's VO.
			actTypeVO.setClassName("%"+actTypeVO.getClassName()+"%");
		}
		List<ActTypeVO> typeList = baseMapper.selectActTypeParentList(actTypeVO);
		List<Map<String, Object>> parentTreeList = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(typeList)) {
			parentTreeList = packageParentTree(0L, typeList);
		}
		return parentTreeList;
	}

	/**
	 * Same recursion as packageTree, but each node keeps only id, className, classPid and
	 * children.
	 */
	private List<Map<String, Object>> packageParentTree(Long parentId, List<ActTypeVO> typeList) {
		List<Map<String, Object>> list = new ArrayList<>();

		for (ActTypeVO type : typeList) {
			Map<String, Object> map = new HashMap<>();
			if (parentId.equals(type.getClassPid())) {
				map.put("id", type.getId());
				map.put("className", type.getClassName());
				map.put("classPid", type.getClassPid());
				map.put("children", packageParentTree(type.getId(), typeList));
				list.add(map);
			}
		}
		return list;
	}

	@Override
	public List<Map<String, Object>> selectAuthActTypeListTree() {
		BladeUser user = SecureUtil.getUser();
		String roleName = user.getRoleName();
		ActTypeVO actType = new ActTypeVO();

		// Checks role names by substring. The administrator, league committee manager and second
		// class manager roles get "limitAll"; every other role, college_committee included, gets
		// "limit".
		if (StrUtil.containsAny(roleName, "administrator") ||
			StringUtil.containsAny(roleName, "leaguecommittee_manager") ||
			StringUtil.containsAny(roleName, "secondclass_manager")) {
			actType.setAuth("limitAll");
		} else if (StringUtil.containsAny(roleName, "college_committee")) {
			actType.setAuth("limit");
		} else {
			actType.setAuth("limit");
		}

		List<ActTypeVO> typeList = baseMapper.selectActTypeTree(actType);
		List<Map<String, Object>> returnList = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(typeList)) {
			returnList = packageTree(0L, typeList);
		}
		return returnList;
	}

	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : ids) {
			// A null result from execute counts as a failure. An exception thrown inside
			// deleteById leaves the loop, while ids already removed stay committed.
			boolean res = Boolean.TRUE.equals(transactionTemplate.execute(status -> this.deleteById(id)));
			if (res) {
				++cntSuccess;
			}
			else {
				++cntFail;
			}
		}

		String template = "操作成功，删除{}条";
		if (cntFail > 0) {
			// The {} placeholders are filled in order, first with cntSuccess and then with
			// cntFail.
			template += "，失败{}条（活动分类表已被使用，不可删除）！";
			return R.success(StrUtil.format(template, cntSuccess, cntFail));
		}
		else {
			template += "！";
			return R.success(StrUtil.format(template, cntSuccess));
		}
	}

	@Transactional
	boolean deleteById(Long id) {
		// The returned rows form the full set of category ids that this call checks and removes.
		// An empty result is an error, not a silent success.
		List<ActType> list = baseMapper.selectAllTypeListByParentId(id);
		if (CollectionUtil.isEmpty(list)) {
			throw new ServiceException("校验数据是否已被使用异常！");
		}

		List<Long> hourChangeIdList = new ArrayList<>();
		List<Long> typeIdList = new ArrayList<>();
		for (ActType type : list) {
			typeIdList.add(type.getId());
			if (Func.isNotEmpty(type.getHourchanheId())) {
				hourChangeIdList.add(type.getHourchanheId());
			}
		}

		//校验数据是否已被使用
		if (CollectionUtil.isNotEmpty(hourChangeIdList)) {
			int changeNum = baseMapper.selectHourChangeByIds(hourChangeIdList);
			if (changeNum > 0) {
				return Boolean.FALSE;
			}
		}

		int actNum = baseMapper.selectActivityByIds(typeIdList);
		if (actNum > 0) {
			return Boolean.FALSE;
		}

		int ruleNum = baseMapper.selectActGradeRuleByIds(typeIdList);
		if (ruleNum > 0) {
			return Boolean.FALSE;
		}

		int gradeNum = baseMapper.selectActGradeByIds(typeIdList);
		if (gradeNum > 0) {
			return Boolean.FALSE;
		}

		// Dependent declaration and sport-type rows are removed before the categories themselves.
		normalDeclarationService.deleteNormalDeclarationBatchByActTypeId(typeIdList);

		actTypeSportService.remove(Wrappers.<ActTypeSport>lambdaQuery().in(ActTypeSport::getActTypeId, typeIdList));

		return removeByIds(typeIdList);
	}

	@Override
	public ActTypeVO selectSmallActType(String className) {
		return baseMapper.selectSmallActType(className);
	}

	@Override
	public List<ActTypeDTO> selectAllLeafTypes() {
		return baseMapper.selectAllLeafTypes();
	}

	@Override
	@Transactional
	public boolean submit(ActTypeVO actType) {
		BladeUser user = SecureUtil.getUser();
		if (Func.isNull(user)) {
			throw new ServiceException("未获取到用户信息！");
		}

		NormalDeclaration normalDeclaration = new NormalDeclaration();

		QueryWrapper<ActType> wrappers = new QueryWrapper<>();

		// The name must be unique. On update, the category's own id is excluded so that it can
		// keep its current name.
		wrappers.eq("CLASS_NAME", actType.getClassName());
		if (Func.isNotEmpty(actType.getId())) {
			wrappers.ne("ID", actType.getId());
		}

		Long count = count(wrappers);
		if (count > 0) {
			throw new ServiceException("类别名称重复，请修改！");
		}

		// On insert, saveOrUpdate fills in actType's id, which the declaration and sport-type
		// steps below rely on.
		Boolean result = saveOrUpdate(actType);

		// The existing declaration is looked up by category id only when classForm is given.
		if (Func.isNotEmpty(actType.getClassForm())) {
			normalDeclaration = normalDeclarationService.getOne(Wrappers.<NormalDeclaration>lambdaQuery().eq(NormalDeclaration::getActTypeId, actType.getId()));
		}

		// classForm "2" ensures a declaration row exists for the category; any other value removes
		// an existing one.
		if ("2".equals(actType.getClassForm())) {
			if (Func.isNull(normalDeclaration)) {
				normalDeclaration = new NormalDeclaration();
				normalDeclaration.setActTypeId(actType.getId());
				normalDeclarationService.saveOrUpdate(normalDeclaration);
			}
		} else {
			if (Func.isNotEmpty(normalDeclaration)) {
				normalDeclarationService.deleteNormalDeclaration(normalDeclaration);
			}
		}

		// Replaces the sport types: old rows are deleted and one row per code is inserted. For
		// example, "1,2" gives two rows. A blank value leaves the existing rows untouched.
		if (StrUtil.isNotBlank(actType.getClassSportTypes())) {
			List<ActTypeSport> actTypeSportList = new ArrayList<>();
			List<String> sportTypeList = Func.toStrList(actType.getClassSportTypes());
			Date now = DateUtil.now();
			for (String s : sportTypeList) {
				ActTypeSport actTypeSport = new ActTypeSport();
				actTypeSport.setActTypeId(actType.getId());
				actTypeSport.setClassSportType(s);
				actTypeSport.setCreateUser(user.getUserId());
				actTypeSport.setCreateTime(now);
				actTypeSportList.add(actTypeSport);
			}

			actTypeSportService.remove(Wrappers.<ActTypeSport>lambdaQuery().eq(ActTypeSport::getActTypeId, actType.getId()));
			actTypeSportService.saveBatch(actTypeSportList);
		}

		// Only the outcome of saving the category is reported; the results of the later steps are
		// not part of the return value.
		return result;
	}


	@Override
	public List<ActType> selectAllTypeListByParentId(Long id) {
		return baseMapper.selectAllTypeListByParentId(id);
	}

	@Override
	public List<Map<String, String>> getTypeTableTitle() {
		List<Map<String, String>> titleList = new ArrayList<>();
		// The sport-type column is added only when the switch parameter equals "open". The order
		// of the calls below sets the column order.
		String paramValue = baseMapper.selectParamValue("second_class_sport_type_switch");

		titleList = addTitleList(titleList, "className", "成绩分类名称");
		titleList = addTitleList(titleList, "classForm", "成绩获得方式");
		if ("open".equals(paramValue)) {
			titleList = addTitleList(titleList, "classSportTypeName", "五育类型");
		}
		titleList = addTitleList(titleList, "classResulttype", "成绩类型");
		titleList = addTitleList(titleList, "classStartroleName", "可发起角色");
		titleList = addTitleList(titleList, "classStatus", "启用");
		return titleList;
	}

	/**
	 * Appends to the given list and returns that same list, so the reassignments in
	 * getTypeTableTitle keep one list.
	 */
	private List<Map<String, String>> addTitleList(List<Map<String, String>> list, String prop, String label) {
		Map<String, String> map = new HashMap<>();
		map.put("prop", prop);
		map.put("label", label);
		list.add(map);
		return list;
	}

	@Override
	public String getParamValue(String paramKey) {
		return baseMapper.selectParamValue(paramKey);
	}

	@Override
	public List<Map<String, Object>> selectAllTypeTree() {
		List<Map<String, Object>> returnList = new ArrayList<>();
		// Unlike selectActTypeTree, this sets no auth or filter value before querying and builds
		// from root 0.
		List<ActTypeVO> typeList = baseMapper.selectAllTypeList();
		if (CollectionUtil.isNotEmpty(typeList)) {
			returnList = packageTree(0L, typeList);
		}
		return returnList;
	}

	@Override
	public ActTypeVO getOne(Long actTypeId) {
		return baseMapper.getOne(actTypeId);
	}

	@Override
	public List<ActType4Query> allTypeTreeCondition() {
		List<ActType4Query> data = baseMapper.allTypeTreeCondition();
		// In ActType4Query, ids and parent ids are strings, so the root parent is "0" rather than
		// 0L.
		String pId = "0";

		List<ActType4Query> tree = toTree(pId, data);

		return tree;

	}

	/**
	 * Filters the rows whose classPid equals parentId and recurses for each one. It sets children
	 * on the given objects themselves instead of copying them, so treeList's items end up linked
	 * into the tree.
	 */
	public static List<ActType4Query> toTree(String parentId, List<ActType4Query> treeList) {
		List<ActType4Query> list = treeList.stream().filter(t -> t.getClassPid().equals(parentId))
			.map(item -> {
				item.setChildren(toTree(item.getId(), treeList));
				return item;
			}).collect(Collectors.toList());

		return list;
	}

}
