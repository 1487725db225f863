/*
 * Manages "normal declaration" items, each filed under a category and optionally carrying dropdown
 * GradeLevel options, and the grade records (ActGrade) built from them together with their hour
 * rows (ActGradeHour) and sport-type rows (GradeHourSport). saveOrUpdateProcessData takes workflow
 * callbacks: status "2" stores a proposed result in the confirm fields, "1" promotes it into the
 * grade and writes hours, and any other status marks the grade "3". Manual save, Excel import and
 * delete keep the grade → hour → sport-type chain in step. Page and export queries widen a
 * department or category filter to include descendants before the mapper runs.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.entity.SchoolCalendar;
import com.drarara.basedata.entity.StudentCache;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActGradeHour;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.entity.GradeHourSport;
import com.mirario.stuwork.secondclass.entity.GradeLevel;
import com.mirario.stuwork.secondclass.entity.NormalDeclaration;
import com.mirario.stuwork.secondclass.excel.template.ProcessGradeTemplate;
import com.mirario.stuwork.secondclass.mapper.NormalDeclarationMapper;
import com.mirario.stuwork.secondclass.service.IActGradeHourService;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IGradeHourSportService;
import com.mirario.stuwork.secondclass.service.IGradeLevelService;
import com.mirario.stuwork.secondclass.service.INormalDeclarationService;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;
import com.mirario.stuwork.secondclass.vo.NormalDeclarationVO;
import com.mirario.stuwork.secondclass.vo.ProcessGradeHistoryVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;
import org.springblade.system.cache.SysCache;
import org.springblade.system.entity.Dept;
import org.springblade.system.util.SysUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * Service实现类
 * </p>
 *
 */
@Service
public class NormalDeclarationServiceImpl extends BasicServiceImpl<NormalDeclarationMapper, NormalDeclaration> implements INormalDeclarationService {

	/**
	 * Records the reason for each early FALSE return in saveOrUpdateProcessData and the sport-type
	 * failure in saveOrUpdateProcessGrade.
	 */
	private static final Logger log = LoggerFactory.getLogger(NormalDeclarationServiceImpl.class);

	@Autowired
	private IGradeLevelService gradeLevelService;
	@Autowired
    @Lazy
	private IActGradeService actGradeService;
	@Autowired
    @Lazy
	private IActGradeHourService actGradeHourService;
	@Autowired
    @Lazy
	private IActTypeService actTypeService;
	@Autowired
	private IGradeHourSportService gradeHourSportService;

	/**
	 * The page object goes to the mapper so the query is limited by it, and the returned rows
	 * become the page's records.
	 */
	@Override
	public IPage<NormalDeclarationVO> selectNormalDeclarationPage(IPage<NormalDeclarationVO> page, NormalDeclarationVO entity) {
        List<NormalDeclarationVO> list = baseMapper.selectNormalDeclarationPage(page, entity);
        return page.setRecords(list);
    }

	/**
	 * Requires a category ID and a logged-in user. Mode "2" (dropdown) needs a non-empty option
	 * list, and any other mode deletes the options stored for this item. The item is saved before
	 * its options are rewritten.
	 */
	@Override
	@Transactional
	public Boolean saveOrUpdateNormalDeclaration(NormalDeclarationVO entity) {

		if (Func.isNull(entity.getActTypeId())) {
			throw new ServiceException("分类ID不可为空！");
		}

		BladeUser user = SecureUtil.getUser();
		if (Func.isNull(user)) {
			throw new ServiceException("未获取到用户信息！");
		}

		List<GradeLevel> levelList = new ArrayList<>();
		if ("2".equals(entity.getGradeAddType())) { //下拉选择
			levelList = entity.getGradeLevelList();
			if (CollectionUtil.isEmpty(levelList)) {
				throw new ServiceException("成绩申报方式为下拉选择时，下拉成绩选项不可为空！");
			}
		} else {
			// Runs before the save, so for a new item the entity's ID is still whatever the caller
			// sent.
			gradeLevelService.remove(Wrappers.<GradeLevel>lambdaQuery().eq(GradeLevel::getParentId, entity.getId()));
		}

		// For position type "1", the position is nulled on this entity and, through the explicit
		// update, on every declaration that shares this category ID.
		if ("1".equals(entity.getEntranceOpenPositionType())) {
			entity.setEntranceOpenPosition(null);
			update(Wrappers.<NormalDeclaration>lambdaUpdate().eq(NormalDeclaration::getActTypeId, entity.getActTypeId()).set(NormalDeclaration::getEntranceOpenPosition, null));
		}

		Date now = DateUtil.now();
		// Saving first gives a new item its ID, which each option then uses as parentId.
		Boolean result = this.saveOrUpdate(entity);
		if (CollectionUtil.isNotEmpty(levelList)) {
			// Old options are deleted and the submitted list is inserted whole, so the stored
			// options match the last submission; every option gets this user and the same
			// timestamp.
			gradeLevelService.remove(Wrappers.<GradeLevel>lambdaQuery().eq(GradeLevel::getParentId, entity.getId()));
			for (GradeLevel level : levelList) {
				level.setParentId(entity.getId());
				level.setCreateUser(user.getUserId());
				level.setCreateTime(now);
			}
			gradeLevelService.saveBatch(levelList);
		}

		return result;
	}

	/**
	 * Returns the mapper's row, or null unchanged. For mode "2" the options are attached, sorted
	 * ascending by levelSort.
	 */
	@Override
	public NormalDeclarationVO getDetail(Long id) {
		if (Func.isNull(id)) {
			throw new ServiceException("常态申报项ID不可为空!");
		}
		NormalDeclarationVO entity = baseMapper.selectDetail(id);
		if (Func.isNotEmpty(entity) && "2".equals(entity.getGradeAddType())) {
			List<GradeLevel> levelList = gradeLevelService.list(Wrappers.<GradeLevel>lambdaQuery().eq(GradeLevel::getParentId, id).orderByAsc(GradeLevel::getLevelSort));
			entity.setGradeLevelList(levelList);
		}
		return entity;
	}

	/**
	 * The gradeAddType of the passed entity decides whether option rows are removed, so callers
	 * must send the stored mode along with the ID.
	 */
	@Override
	@Transactional
	public Boolean deleteNormalDeclaration(NormalDeclaration entity) {
		if ("2".equals(entity.getGradeAddType())) {
			gradeLevelService.remove(Wrappers.<GradeLevel>lambdaQuery().eq(GradeLevel::getParentId, entity.getId()));
		}
		return removeById(entity.getId());
	}

	/**
	 * Returns TRUE without touching anything when the list is null or empty or matches no items.
	 * Otherwise it deletes options for each mode-"2" item, then all matched items in one call.
	 */
	@Override
	@Transactional
	public Boolean deleteNormalDeclarationBatchByActTypeId(List<Long> actTypeIdList) {
		Boolean result = Boolean.TRUE;
		if (CollectionUtil.isNotEmpty(actTypeIdList)) {
			List<NormalDeclaration> list = baseMapper.selectNormalDeclaration(actTypeIdList);
			if (CollectionUtil.isNotEmpty(list)) {
				List<Long> normalDeclarationIdList = new ArrayList<>();
				for (NormalDeclaration entity : list) {
					if ("2".equals(entity.getGradeAddType())) {
						gradeLevelService.remove(Wrappers.<GradeLevel>lambdaQuery().eq(GradeLevel::getParentId, entity.getId()));
					}
					normalDeclarationIdList.add(entity.getId());
				}
				result = removeByIds(normalDeclarationIdList);
			}
		}
        return result;
	}

	/**
	 * Handles a workflow callback whose params JSON holds processInstanceId plus
	 * NormalDeclarationVO fields. Any exception is wrapped and rethrown, so rollbackFor undoes all
	 * writes. A plain FALSE return throws nothing, so writes made earlier in the same call still
	 * commit.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public Boolean saveOrUpdateProcessData(String params, String approvalStatus) throws Exception {
		Boolean isSuccess = Boolean.TRUE;
		try {
			JSONObject json = JSONObject.parseObject(params);
			String flowId = json.getString("processInstanceId"); //流程实例ID
			// hasBlank is true if either the flow ID or the status is null or blank.
			if (StrUtil.hasBlank(flowId, approvalStatus)) {
				log.info("---------流程实例ID,审批状态不能为空---------");
				R.fail("流程实例ID,审批状态不能为空！");
				return Boolean.FALSE;
			}

			NormalDeclarationVO flowData = JSONObject.toJavaObject(json, NormalDeclarationVO.class);
			// The JSON is bound onto the VO, so category, mode and name must all be present under
			// matching keys.
			if (Func.hasEmpty(flowData.getActTypeId(), flowData.getGradeAddType(), flowData.getEntranceName())) {
				log.info("---------缺少业务关键数据；成绩分类ID，成绩申报方式，成绩名称不可为空---------");
				R.fail("缺少业务关键数据；成绩分类ID，成绩申报方式，成绩名称不可为空！");
				return Boolean.FALSE;
			}

			BladeUser user = SecureUtil.getUser();
			if (Func.isNull(user)) {
				log.info("---------未获取到登录信息---------");
				R.fail("未获取到登录信息！");
				return Boolean.FALSE;
			}

			ActGrade actGrade = new ActGrade();
			// In status "2" a grade already linked to this flow keeps its row. Only its ID and
			// confirm fields are set on the object that is saved. Otherwise a new row is built for
			// the current user in the current school term.
			if ("2".equals(approvalStatus)) {
				ActGrade history = actGradeService.getOne(Wrappers.<ActGrade>lambdaQuery().eq(ActGrade::getFlowId, flowId));
				if (Func.isNotEmpty(history)) {
					actGrade.setId(history.getId());
				} else {
					actGrade.setStudentId(user.getUserId());
					actGrade.setActTypeId(flowData.getActTypeId());
					actGrade.setGradeName(flowData.getEntranceName());
					// Rows from this flow get datasource "1", while manual save and import use
					// "3".
					actGrade.setDatasources("1");
					actGrade.setGradeStatus("1");
					actGrade.setApprovalStatus(approvalStatus);
					actGrade.setFlowId(flowId);
					// With no current term cached, no row is written and the call returns FALSE.
					SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
					if (Func.isNotEmpty(schoolCalendar)) {
						actGrade.setSchoolYear(schoolCalendar.getSchoolYear());
						actGrade.setSchoolTerm(schoolCalendar.getSchoolTerm());
					} else {
						log.info("---------获取校历信息失败---------");
						R.fail("获取校历信息失败！");
						return Boolean.FALSE;
					}
				}
				// Mode "1" takes the typed result and hours directly. Otherwise selectGrade is an
				// option ID: an option named "A" with changeHour 2 gives confirm result "A" and
				// confirm hours 2.
				if ("1".equals(flowData.getGradeAddType())) {
					if (Func.hasEmpty(flowData.getWriteGrade(), flowData.getWriteHour())) {
						log.info("---------缺少业务关键数据；手动填写成绩为空---------");
						R.fail("缺少业务关键数据；手动填写成绩为空！");
						return Boolean.FALSE;
					}
					actGrade.setConfirmGradeResult(flowData.getWriteGrade());
					actGrade.setConfirmGradeHour(flowData.getWriteHour());
				} else {
					if (Func.isNull(flowData.getSelectGrade())) {
						log.info("---------缺少业务关键数据；下拉选择成绩为空---------");
						R.fail("缺少业务关键数据；下拉选择成绩为空！");
						return Boolean.FALSE;
					}
					GradeLevel level = gradeLevelService.getOne(Wrappers.<GradeLevel>lambdaQuery().eq(GradeLevel::getId, flowData.getSelectGrade()));
					actGrade.setConfirmGradeResult(level.getLevelName());
					actGrade.setConfirmGradeHour(level.getChangeHour());
				}
				isSuccess = actGradeService.saveOrUpdate(actGrade);
				if (!isSuccess) {
					log.info("---------保存成绩失败---------");
					R.fail("保存成绩失败！");
					return Boolean.FALSE;
				}
			} else {
				// Any status other than "2" needs a grade row already linked to this flow ID.
				actGrade = actGradeService.getOne(Wrappers.<ActGrade>lambdaQuery().eq(ActGrade::getFlowId, flowId));
				if (Func.isNull(actGrade)) {
					log.info("---------查询学工成绩记录失败---------");
					R.fail("查询学工成绩记录失败！");
					return Boolean.FALSE;
				}
				// Status "1" copies the confirmed result into gradeResult and sets gradeStatus
				// "2". Hours are written only when confirm hours exist, and both confirm columns
				// are cleared last.
				if ("1".equals(approvalStatus)) {
					actGrade.setGradeResult(actGrade.getConfirmGradeResult());
					actGrade.setGradeStatus("2");
					actGrade.setApprovalStatus(approvalStatus);
					isSuccess = actGradeService.saveOrUpdate(actGrade);
					if (!isSuccess) {
						log.info("---------更新成绩失败---------");
						R.fail("更新成绩失败！");
						return Boolean.FALSE;
					}
					if (Func.isNotEmpty(actGrade.getConfirmGradeHour()) ) {
						// The category is looked up by the ID in the callback data, not by the ID
						// stored on the grade.
						ActTypeVO actType = actTypeService.getOne(flowData.getActTypeId());
						if (Func.isNull(actType)) {
							log.info("---------未查询到成绩分类信息---------");
							R.fail("未查询到成绩分类信息！");
							return Boolean.FALSE;
						}
						// A fresh hour row is created each time; no existing hour row for this
						// grade is looked up.
						ActGradeHour actGradeHour = new ActGradeHour();
						actGradeHour.setActGradeId(actGrade.getId());
						actGradeHour.setGradeHour(actGrade.getConfirmGradeHour());
						isSuccess = actGradeHourService.saveOrUpdate(actGradeHour);
						if (!isSuccess) {
							log.info("---------保存学时失败---------");
							R.fail("保存学时失败！");
							return Boolean.FALSE;
						}
						if (StrUtil.isNotBlank(actType.getClassSportTypes())) {
							// The category's sport-type string is passed with the new hour row's
							// ID, which is set once saveOrUpdate has run.
							isSuccess = gradeHourSportService.saveGradeHourSport(actType.getClassSportTypes(), actGradeHour.getId());
							if (!isSuccess) {
								log.info("---------保存学时五育类型失败---------");
								R.fail("保存学时五育类型失败！");
								return Boolean.FALSE;
							}
						}
					}
					// An explicit update is used so both confirm columns are written as null.
					isSuccess = actGradeService.update(Wrappers.<ActGrade>lambdaUpdate().eq(ActGrade::getId, actGrade.getId()).set(ActGrade::getConfirmGradeResult, null).set(ActGrade::getConfirmGradeHour, null));
					if (!isSuccess) {
						log.info("---------更新成绩失败---------");
						R.fail("更新成绩失败！");
						return Boolean.FALSE;
					}
				} else {
					// Other statuses keep the confirm values on the row and only change the two
					// status fields.
					actGrade.setGradeStatus("3"); // 3驳回
					actGrade.setApprovalStatus(approvalStatus);
					isSuccess = actGradeService.saveOrUpdate(actGrade);
					if (!isSuccess) {
						log.info("---------更新成绩失败---------");
						R.fail("更新成绩失败！");
						return Boolean.FALSE;
					}
				}
			}
			R.success("保存常态申报成绩成功！");
			return isSuccess;
		} catch (Exception e) {
			log.error("---------调用常态申报成绩保存接口失败---------");
			// Wrapping in a checked Exception still triggers rollback, because rollbackFor covers
			// Exception.
			throw new Exception(e);
		}
	}

	/**
	 * studentId is always overwritten with the logged-in user, so callers can only read their own
	 * history.
	 */
	@Override
	public List<ProcessGradeHistoryVO> selectLastSixMonthHistoryGrade(ProcessGradeHistoryVO entity) {
		if (Func.isNull(entity.getActTypeId())) {
			throw new ServiceException("成绩分类ID不可为空！");
		}
		BladeUser user = SecureUtil.getUser();
		if (Func.isNull(user)) {
			throw new ServiceException("未获取到用户信息！");
		}
		entity.setStudentId(user.getUserId());
		List<ProcessGradeHistoryVO> historyList = baseMapper.selectLastSixMonthHistoryGrade(entity);
		return historyList;
	}

	/**
	 * A department ID expands to its children plus itself; for example, 10 with children 11 and 12
	 * gives [11, 12, 10]. A category ID expands to the IDs returned for it. When that list is
	 * non-empty, the given ID is included only if the list contains it; otherwise the list is just
	 * that ID.
	 */
	@Override
	public IPage<ActGradeVO> selectProcessGradePage(IPage<ActGradeVO> page, ActGradeVO entity) {
		if (Func.notNull(entity.getDeptId())) {
			List<Long> deptIds = new ArrayList<>();
			List<Dept> deptChild = SysCache.getDeptChild(entity.getDeptId());
			if (deptChild != null && deptChild.size() > 0) {
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			deptIds.add(entity.getDeptId());
			entity.setDeptIds(deptIds);
		}
		if (Func.notNull(entity.getActTypeId())) {
			List<Long> typeIds = new ArrayList<>();
			List<ActType> actTypeList = actTypeService.selectAllTypeListByParentId(entity.getActTypeId());
			if (CollectionUtil.isNotEmpty(actTypeList)) {
				typeIds = actTypeList.stream().map(ActType::getId).collect(Collectors.toList());
			} else {
				typeIds.add(entity.getActTypeId());
			}
			entity.setActTypeIdList(typeIds);
		}
		List<ActGradeVO> list = baseMapper.selectProcessGradePage(page, entity);
		return page.setRecords(list);
	}

	/**
	 * New rows need student, name, category, year and result, and get datasource "3". Existing
	 * rows need a result, and approval status "0" becomes "1" with the confirm columns cleared.
	 * Every save sets gradeStatus "2", and a missing term defaults to "0".
	 */
	@Override
	@Transactional
	public Boolean saveOrUpdateProcessGrade(ActGradeVO entity) {
		if (Func.isNull(entity.getId())) {
			if (Func.hasEmpty(entity.getStudentId(), entity.getGradeName(), entity.getActTypeId(), entity.getSchoolYear(), entity.getGradeResult())) {
				throw new ServiceException("学生ID，成绩名称，成绩分类，成绩认定学年，成绩均不可为空！");
			}
			entity.setDatasources("3");
		} else {
			if (Func.isNull(entity.getGradeResult())) {
				throw new ServiceException("成绩不可为空！");
			}
			if (StrUtil.isNotBlank(entity.getApprovalStatus()) && "0".equals(entity.getApprovalStatus())) {
				entity.setApprovalStatus("1");
				Boolean isSuccess = actGradeService.update(Wrappers.<ActGrade>lambdaUpdate().eq(ActGrade::getId, entity.getId()).set(ActGrade::getConfirmGradeResult, null).set(ActGrade::getConfirmGradeHour, null));
				if (!isSuccess) {
					throw new ServiceException("保存或更新自主申报成绩失败！");
				}
			}
		}
		if (Func.isNull(entity.getSchoolTerm())) {
			entity.setSchoolTerm("0");
		}
		// requireNonNull turns a null copy into a NullPointerException before anything is saved.
		ActGrade actGrade = Objects.requireNonNull(BeanUtil.copy(entity, ActGrade.class));
		actGrade.setGradeStatus("2");
		Boolean isSuccess = actGradeService.saveOrUpdate(actGrade);
		if (!isSuccess) {
			throw new ServiceException("保存或更新自主申报成绩失败！");
		}
		// Looks up the hour row by grade ID, so given hours update that row or create one. With no
		// hours given, an existing row and its sport-type rows are deleted.
		ActGradeHour gradeHour = actGradeHourService.getOne(Wrappers.<ActGradeHour>lambdaQuery().eq(ActGradeHour::getActGradeId, actGrade.getId()));
		if (Func.notNull(entity.getGradeHour())) {
			if (Func.isNull(gradeHour)) {
				gradeHour = new ActGradeHour();
			}
			ActTypeVO actType = actTypeService.getOne(actGrade.getActTypeId());
			gradeHour.setActGradeId(actGrade.getId());
			gradeHour.setGradeHour(entity.getGradeHour());
			isSuccess = actGradeHourService.saveOrUpdate(gradeHour);
			if (!isSuccess) {
				throw new ServiceException("保存或更新自主申报学时失败！");
			}
			// A sport-type failure returns FALSE instead of throwing, so the grade and hour saves
			// above still commit.
			if (StrUtil.isNotBlank(actType.getClassSportTypes())) {
				isSuccess = gradeHourSportService.saveGradeHourSport(actType.getClassSportTypes(), gradeHour.getId());
				if (!isSuccess) {
					log.info("---------保存学时五育类型失败---------");
					R.fail("保存学时五育类型失败！");
					return Boolean.FALSE;
				}
			}
		} else {
			if (Func.notNull(gradeHour)) {
				// Sport-type rows are deleted before the hour row they reference.
				gradeHourSportService.remove(Wrappers.<GradeHourSport>lambdaQuery().eq(GradeHourSport::getGradeHourId, gradeHour.getId()));
				isSuccess = actGradeHourService.removeById(gradeHour.getId());
				if (!isSuccess) {
					throw new ServiceException("删除学时失败！");
				}
			}
		}
		return Boolean.TRUE;
	}

	/**
	 * Each ID is deleted on its own, and failures are counted rather than thrown: three IDs with
	 * one already gone report 2 deleted and 1 failed.
	 */
	@Override
	@Transactional
	public String deleteByIds(List<Long> ids) {
		int success = 0, failure = 0;
		for (Long id : ids) {
			boolean result = deleteGradeAndGradeHourByGradeId(id);
			if (result) {
				success++;
			} else {
				failure++;
			}
		}
		return StrUtil.format("操作成功，删除{}条，失败{}条!", success, failure);
	}

	/**
	 * Deletes the grade first and stops with FALSE if that fails, leaving any hour rows in place.
	 * Then it removes the hour row, followed by its sport-type rows if any exist. The result is
	 * that of the last step run, so a grade with no hour row returns TRUE.
	 */
	private Boolean deleteGradeAndGradeHourByGradeId(Long id) {
		boolean isSuccess = actGradeService.removeById(id);
		if (!isSuccess) {
			return Boolean.FALSE;
		}
		ActGradeHour actGradeHour = actGradeHourService.getOne(Wrappers.<ActGradeHour>lambdaQuery().eq(ActGradeHour::getActGradeId, id));
		if (Func.notNull(actGradeHour)) {
			isSuccess = actGradeHourService.removeById(actGradeHour.getId());
			if (!isSuccess) {
				return Boolean.FALSE;
			}
			List<GradeHourSport> gradeHourSportList = gradeHourSportService.list(Wrappers.<GradeHourSport>lambdaQuery().eq(GradeHourSport::getGradeHourId, actGradeHour.getId()));
			if (CollectionUtil.isNotEmpty(gradeHourSportList)) {
				isSuccess = gradeHourSportService.remove(Wrappers.<GradeHourSport>lambdaQuery().eq(GradeHourSport::getGradeHourId, actGradeHour.getId()));
			}
		}
		return isSuccess;
	}

	@Override
	public ActGradeVO selectProcessGradeDetail(Long id) {
		return baseMapper.selectProcessGradeDetail(id);
	}


	/**
	 * Root categories are those with classPid 0; with no categories an empty list is returned.
	 */
	@Override
	public List<Map<String, Object>> selectNormalDeclarationTypeTree() {
		List<ActType> typeList = baseMapper.selectNormalDeclarationType();
		List<Map<String, Object>> returnList = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(typeList)) {
			returnList = packageTree(0L, typeList);
		}
		return returnList;
	}

	/**
	 * Scans the whole list at each level and recurses into each match. A type whose parent is
	 * missing from the list never appears, and a cycle in classPid links would recurse without
	 * end.
	 */
	private List<Map<String, Object>> packageTree(Long parentId, List<ActType> typeList) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (ActType type : typeList) {
			Map<String, Object> map = new HashMap<>();
			if (parentId.equals(type.getClassPid())) {
				map.put("id", type.getId());
				map.put("className", type.getClassName());
				map.put("classPid", type.getClassPid());
				map.put("children", packageTree(type.getId(), typeList));
				list.add(map);
			}
		}
		return list;
	}

	/**
	 * Builds help rows for the import sheet, max(3, leaf-category count) of them. Row 0 carries
	 * the current school-year name, rows 0–2 carry the term names for dictionary keys "0"–"2", and
	 * row i carries the i-th category name. For example, 5 categories give 5 rows, rows 3 and 4
	 * with a category only; 2 categories give 3 rows, the last with no category.
	 */
	@Override
	public List<ProcessGradeTemplate> getProcessGradeHelpList() {
		BladeUser user = SecureUtil.getUser();
		if (Func.isNull(user)) {
			throw new ServiceException("获取用户信息失败");
		}
		List<ActTypeVO> typeList = baseMapper.selectNormalDeclarationLastChildType();
		if (CollectionUtil.isEmpty(typeList)) {
			throw new ServiceException("未获取到成绩分类设置");
		}
		SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
		if (Func.isNull(schoolCalendar)) {
			throw new ServiceException("获取学年信息失败");
		}
		Map<String, String> schoolTermMap = DictCache.getKeyValueMap("school_term");
		if (MapUtil.isEmpty(schoolTermMap)) {
			throw new ServiceException("获取学期信息失败");
		}
		int max = 3;
		if (max < typeList.size()) {
			max = typeList.size();
		}
		List<ProcessGradeTemplate> returnList = new ArrayList<>();
		for (int i = 0; i < max; i++) {
			ProcessGradeTemplate template = new ProcessGradeTemplate();
			if (i == 0) {
				template.setSchoolYear(schoolCalendar.getSchoolYearName());
			}
			if (i < 3) {
				// A dictionary key that is absent leaves that row's term null.
				template.setSchoolTerm(schoolTermMap.get(String.valueOf(i)));
			}
			if (i < typeList.size()) {
				template.setGradeType(typeList.get(i).getClassName());
			}
			returnList.add(template);
		}
		return returnList;
	}

	/**
	 * Turns each template row into a grade with datasource "3" and status "2", plus an hour row
	 * and sport types when hours are given. The passed user is put into the request before any
	 * save. The first row with an unknown student, year, term or category throws a
	 * ServiceException and ends the import.
	 */
	@Override
	@Transactional
	public Boolean importExcel(List<ProcessGradeTemplate> list, BladeUser user) {
		if (CollectionUtil.isEmpty(list)) {
			return Boolean.FALSE;
		}
		SysUtil.addUserInRequest(user);
		Map<String, StudentCache> studentMapNoToStudent = BaseCache.getStudentMapNoToStudent(user.getTenantId());
		if (MapUtil.isEmpty(studentMapNoToStudent)) {
			throw new ServiceException("获取学生信息失败");
		}
		Map<String, String> schoolYearMap = BaseCache.getSchoolYearMap(user.getTenantId());
		if (MapUtil.isEmpty(schoolYearMap)) {
			throw new ServiceException("获取学年信息失败");
		}
		// Inverted so the year text from the sheet maps back to its key; if two keys share a name,
		// the last one read wins.
		Map<String, String> schoolYearMap2 = new HashMap<>();
		for (String key : schoolYearMap.keySet()) {
			schoolYearMap2.put(schoolYearMap.get(key), key);
		}
		// The value-to-key map turns the term text in the sheet into its stored key.
		Map<String, String> schoolTermMap = DictCache.getValueKeyMap("school_term");
		if (MapUtil.isEmpty(schoolTermMap)) {
			throw new ServiceException("获取学期信息失败");
		}
		List<ActTypeVO> typeList = baseMapper.selectNormalDeclarationLastChildType();
		if (CollectionUtil.isEmpty(typeList)) {
			throw new ServiceException("获取成绩分类失败");
		}
		// Keyed by category name, so a duplicate name keeps the last category's ID and sport
		// types.
		Map<String, Long> typeIdMap = new HashMap<>();
		Map<String, String> sportTypeMap = new HashMap<>();
		typeList.forEach(type -> {
			typeIdMap.put(type.getClassName(), type.getId());
			sportTypeMap.put(type.getClassName(), type.getClassSportTypes());
		});
		Date now = DateUtil.now();
		list.forEach(template -> {
			ActGrade actGrade = new ActGrade();
			StudentCache studentCache = studentMapNoToStudent.get(template.getStudentNo());
			if (Func.isNull(studentCache)) {
				throw new ServiceException("未找到学号对应的学生：" + template.getStudentNo());
			}
			actGrade.setStudentId(studentCache.getId());
			actGrade.setGradeResult(template.getGradeResult());
			actGrade.setDatasources("3");
			actGrade.setGradeStatus("2");
			actGrade.setCreateUser(user.getUserId());
			actGrade.setCreateTime(now);
			actGrade.setIsDeleted(0);
			actGrade.setSchoolYear(schoolYearMap2.get(template.getSchoolYear()));
			if (StrUtil.isNotBlank(template.getSchoolTerm())) {
				actGrade.setSchoolTerm(schoolTermMap.get(template.getSchoolTerm()));
			} else {
				// A blank term in the sheet is stored as "0", the same default that manual save
				// uses.
				actGrade.setSchoolTerm("0");
			}
			actGrade.setActTypeId(typeIdMap.get(template.getGradeType()));
			actGrade.setGradeName(template.getGradeName());
			if (Func.hasEmpty(actGrade.getSchoolYear(), actGrade.getSchoolTerm(), actGrade.getActTypeId())) {
				throw new ServiceException("成绩分类、学年或学期不存在，学号：" + template.getStudentNo());
			}
			actGradeService.saveOrUpdate(actGrade);
			if (StrUtil.isNotBlank(template.getGradeHour())) {
				ActGradeHour actGradeHour = new ActGradeHour();
				actGradeHour.setActGradeId(actGrade.getId());
				// Hour text such as "1.5" becomes 1.5; non-numeric text throws
				// NumberFormatException, which ends the import.
				actGradeHour.setGradeHour(Double.valueOf(template.getGradeHour()));
				actGradeHour.setCreateUser(user.getUserId());
				actGradeHour.setCreateTime(now);
				actGradeHour.setIsDeleted(0);
				actGradeHourService.saveOrUpdate(actGradeHour);
				if (StrUtil.isNotBlank(sportTypeMap.get(template.getGradeType()))) {
					gradeHourSportService.saveGradeHourSport(sportTypeMap.get(template.getGradeType()), actGradeHour.getId());
				}
			}
		});
		return Boolean.TRUE;
	}

	/**
	 * Applies the same department and category expansion as the page query, then returns the
	 * mapper's export rows without paging.
	 */
	@Override
	public List<ProcessGradeTemplate> getProcessGradeExportData(ActGradeVO entity) {
		if (Func.notNull(entity.getDeptId())) {
			List<Long> deptIds = new ArrayList<>();
			List<Dept> deptChild = SysCache.getDeptChild(entity.getDeptId());
			if (deptChild != null && deptChild.size() > 0) {
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			deptIds.add(entity.getDeptId());
			entity.setDeptIds(deptIds);
		}
		if (Func.notNull(entity.getActTypeId())) {
			List<Long> typeIds = new ArrayList<>();
			List<ActType> actTypeList = actTypeService.selectAllTypeListByParentId(entity.getActTypeId());
			if (CollectionUtil.isNotEmpty(actTypeList)) {
				typeIds = actTypeList.stream().map(ActType::getId).collect(Collectors.toList());
			} else {
				typeIds.add(entity.getActTypeId());
			}
			entity.setActTypeIdList(typeIds);
		}
		return baseMapper.selectExportData(entity);
	}

}
