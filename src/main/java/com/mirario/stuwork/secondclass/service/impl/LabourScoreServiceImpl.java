/*
 * Manages labour-education score records. It reads one student's detail, adding per-school-year
 * labour counts and a dictionary name. It pages scores filtered by a department and its children
 * and by tenant, and deletes rows one id at a time while counting outcomes. It imports spreadsheet
 * rows as upserts keyed by student id. The import loads the tenant's existing student ids once,
 * updates matching rows in place, and collects the rest for a single batch insert.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.entity.StudentCache;
import com.mirario.stuwork.secondclass.entity.LabourScore;
import com.mirario.stuwork.secondclass.excel.template.LabourScoreTemplate;
import com.mirario.stuwork.secondclass.mapper.LabourScoreMapper;
import com.mirario.stuwork.secondclass.service.ILabourScoreService;
import com.mirario.stuwork.secondclass.service.ILabourService;
import com.mirario.stuwork.secondclass.vo.LabourCountVO;
import com.mirario.stuwork.secondclass.vo.LabourScoreVO;
import com.mirario.stuwork.secondclass.vo.LabourVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;
import org.springblade.system.cache.SysCache;
import org.springblade.system.entity.Dept;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LabourScoreServiceImpl extends BasicServiceImpl<LabourScoreMapper, LabourScore> implements ILabourScoreService{

	@Autowired
	ILabourService labourService;

	@Override
	public LabourScoreVO getDetailByStudentId(Long studentId) {
		LabourScoreVO labourScoreVO = baseMapper.selectDetailByStudentId(studentId);
		if(labourScoreVO != null) {
			LabourVO labour = new LabourVO();
			labour.setStudentId(labourScoreVO.getStudentId());
			// The query object carries only the student id, so the counts are that student's
			// totals grouped by school year.
			List<LabourCountVO> labourCountVOS = labourService.selectLabourTotalCountBySchoolYear(labour);
			labourScoreVO.setLabourSchoolYearCounts(labourCountVOS);

			if(StrUtil.isNotBlank(labourScoreVO.getTrainingLevel())) {
				labourScoreVO.setTrainingLevelName(DictCache.getValue("training_level",labourScoreVO.getTrainingLevel()));
			}
		}
		// Null when the mapper finds no row; the enrichment above is skipped in that case.
		return labourScoreVO;
	}

	@Override
	public IPage<LabourScoreVO> selectLabourScorePage(IPage<LabourScoreVO> page, LabourScoreVO labourScore) {
		if(StrUtil.isNotBlank(labourScore.getQueryKey())) {
            // Wraps the key for a contains-style match, e.g. "2021" becomes "%2021%"; this changes
            // the caller's object.
            labourScore.setQueryKey("%" + labourScore.getQueryKey() + "%");
        }
		if(Func.notNull(labourScore.getDeptId())){
			List<Long> deptIds = new ArrayList<>();
			List<Dept> deptChild = SysCache.getDeptChild(labourScore.getDeptId());
			if(deptChild != null && deptChild.size() > 0){
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			// The chosen department is appended after its children, e.g. dept 5 with children 7
			// and 8 gives [7, 8, 5]; without children the list is just [5].
			deptIds.add(labourScore.getDeptId());
			labourScore.setDeptIds(deptIds);
		}

		if(StrUtil.isBlank(labourScore.getTenantId())){
			// A blank tenant falls back to this fixed default, so the query is always
			// tenant-filtered.
			labourScore.setTenantId("000000");
		}

		List<LabourScoreVO> labourScoreVOS = baseMapper.selectLabourScorePage(page, labourScore);

		if (CollectionUtil.isNotEmpty(labourScoreVOS)) {
            // Dictionary codes are turned into display names only when present; blank codes leave
            // the name fields unset.
            labourScoreVOS.forEach(ls -> {
				//训练分层 字典名称
				if(StrUtil.isNotBlank(ls.getTrainingLevel())) {
					ls.setTrainingLevelName(DictCache.getValue("training_level", ls.getTrainingLevel()));
				}
				//是否达标 字典名称
				if(StrUtil.isNotBlank(ls.getIsQualified())) {
					ls.setIsQualifiedName(DictCache.getValue("is_qualified", ls.getIsQualified()));
				}

            });
        }

		// The mapper fills the page's paging data, and the enriched rows become its records.
		return page.setRecords(labourScoreVOS);
	}

	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;
		for(Long id: ids){
			boolean res = deleteById(id);
			if(res){
				cntSuccess++;
			}else{
				cntFail++;
			}
		}

		// Always a success result, even if every delete failed. The fixed reason text is appended
		// whatever the failure count, e.g. 3 ids with one failure give "删除2条，失败1条".
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})",cntSuccess,cntFail,"劳动教育成绩已被使用，不可删除"));
	}

	@Transactional
	boolean deleteById(Long id) {
		return removeById(id);
	}

	@Override
	@Transactional
	public boolean importExcel(List<LabourScoreTemplate> list, BladeUser user) {

		if (CollectionUtil.isEmpty(list)) {
			// An empty or null list returns false before any database or cache access.
			return Boolean.FALSE;
		}

		// 根据学号获取学生Map
		Map<String, StudentCache> studentMapNoToStudent = BaseCache.getStudentMapNoToStudent(user.getTenantId());

		if (MapUtil.isEmpty(studentMapNoToStudent)) {
			// Throwing here rolls back the transaction before anything is written.
			throw new ServiceException("获取学生信息失败");
		}

		// 获取劳动教育成绩列表，并设置已经存在的学生
		Set<Long> labourScoreStudentIdList = new HashSet<>();
		// Only student ids are selected; the set serves as a fast membership test inside the loop.
		List<LabourScore> LabourScoreList = this.list(Wrappers.<LabourScore>lambdaQuery().eq(LabourScore::getTenantId, user.getTenantId())
				.select(LabourScore::getStudentId));
		if (CollectionUtil.isNotEmpty(LabourScoreList)) {
            LabourScoreList.forEach(ls -> labourScoreStudentIdList.add(ls.getStudentId()));
        }

		 // 创建劳动教育成绩列表
        List<LabourScore> addList = new ArrayList<>();

		 // 获取当前时间
		 Date now = DateUtil.now();

		list.forEach(template -> {
			LabourScore labourScore = new LabourScore();
			if (StrUtil.isNotBlank(template.getTheoryScore())) {
				// A non-numeric cell makes Double.valueOf throw, which aborts and rolls back the
				// whole import.
				labourScore.setTheoryScore(Double.valueOf((template.getTheoryScore())));
			}
			if (StrUtil.isNotBlank(template.getServiceHours())) {
				labourScore.setServiceHours(Double.valueOf((template.getServiceHours())));
			}
			if (StrUtil.isNotBlank(template.getProductionHours())) {
				labourScore.setProductionHours(Double.valueOf(template.getProductionHours()));
			}

			// Rows are matched to students by student number within the importing user's tenant.
			StudentCache studentCache = studentMapNoToStudent.get(template.getStudentNo());
			labourScore.setStudentId(studentCache.getId());
			
			if (labourScoreStudentIdList.contains(labourScore.getStudentId())) {
				// 存在则更新
				LambdaUpdateWrapper<LabourScore> updateWrapper = Wrappers.lambdaUpdate();
				updateWrapper.eq(LabourScore::getStudentId,labourScore.getStudentId());
				updateWrapper.set(LabourScore::getUpdateTime, now);
				updateWrapper.set(LabourScore::getUpdateUser, user.getUserId());
				// Only cells filled in the sheet are written, so a blank cell keeps the stored
				// value rather than clearing it.
				if(Func.notNull(labourScore.getTheoryScore())){
					updateWrapper.set(LabourScore::getTheoryScore, labourScore.getTheoryScore());
				}
				if(Func.notNull(labourScore.getProductionHours())){
					updateWrapper.set(LabourScore::getProductionHours, labourScore.getProductionHours());
				}
				if(Func.notNull(labourScore.getServiceHours())) {
					updateWrapper.set(LabourScore::getServiceHours, labourScore.getServiceHours());
				}

				this.update(updateWrapper);
			} else {
				// 设置公共字段
				labourScore.setCreateTime(now);
				labourScore.setCreateUser(user.getUserId());
				labourScore.setTenantId(user.getTenantId());
				labourScore.setIsDeleted(0);

				// 加入新增列表
				addList.add(labourScore);
			}
		});

		// 如果新增列表里有数据，则保存这部分数据
		if (addList.size() > 0) {
            // One batch insert after the loop instead of an insert per row.
            this.saveBatch(addList);
        }

		// True once every row has been updated or queued, regardless of how many took each path.
		return Boolean.TRUE;
	}
}
