/*
 * Manages grading-scheme records and their child item rows, and computes how many hours a student
 * has earned from per-activity grade hours. Listing and single lookups attach the item list
 * through the item service. Saving writes the scheme first and then stamps its id onto each item.
 * Deleting removes the items before the scheme. Score queries take the current school year from
 * BaseCache, and some take the logged-in user from SecureUtil, before running a mapper query. They
 * then apply one capping rule: a single hour at or above a positive per-activity cap counts as the
 * cap, and the item's sum is clamped to its total cap.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.SchoolCalendar;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuit;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuitItem;
import com.mirario.stuwork.secondclass.excel.template.ActStudentGradeTemplate;
import com.mirario.stuwork.secondclass.mapper.ActGradeRuleSuitMapper;
import com.mirario.stuwork.secondclass.service.IActGradeActTypeService;
import com.mirario.stuwork.secondclass.service.IActGradeItemService;
import com.mirario.stuwork.secondclass.service.IActGradeRuleSuitItemService;
import com.mirario.stuwork.secondclass.service.IActGradeRuleSuitService;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ActGradeRuleSuitServiceImpl extends BasicServiceImpl<ActGradeRuleSuitMapper, ActGradeRuleSuit> implements IActGradeRuleSuitService {

	private static final Logger log = LoggerFactory.getLogger(ActGradeRuleSuitServiceImpl.class);

	/**
	 * Loads, saves and logically deletes the item rows that belong to a scheme, always keyed by
	 * the scheme id.
	 */
	@Autowired
	IActGradeRuleSuitItemService actGradeRuleSuitItemService;

	/**
	 * Remote student lookup used only by getStudentByUserId.
	 */
	@Autowired
	IStudentClient studentClient;

	@Autowired
	IActGradeActTypeService actGradeActTypeService;

	@Autowired
	IActGradeItemService actGradeItemService;

	@Override
	public IPage<ActGradeRuleSuitVO> selectActGradeRuleSuitPage(IPage<ActGradeRuleSuitVO> page, ActGradeRuleSuitVO actGradeRuleSuit) {
		// The % wrapping for a fuzzy LIKE match is written back onto the caller's object, so the
		// caller sees the changed key after the call.
		if(StrUtil.isNotBlank(actGradeRuleSuit.getQueryKey())) {
			actGradeRuleSuit.setQueryKey("%"+actGradeRuleSuit.getQueryKey()+"%");//模糊查询左右加%
		}
		// The mapper pages through the scheme rows. Each returned row then costs one more item
		// query to fill its item list.
		List<ActGradeRuleSuitVO> actGradeRuleSuitVOS = baseMapper.selectActGradeRuleSuitPage(page, actGradeRuleSuit);
		if(CollectionUtil.isNotEmpty(actGradeRuleSuitVOS)){
			actGradeRuleSuitVOS.forEach(l->{
				l.setActGradeRuleSuitItemList(actGradeRuleSuitItemService.selectActGradeRuleSuitItemListByRuleSuitId(l.getId()));
			});
		}
		return page.setRecords(actGradeRuleSuitVOS);
	}

	@Override
	public ActGradeRuleSuit selectById(Long id) {
		// When no row matches, null is returned and no item query runs.
		ActGradeRuleSuit actGradeRuleSuit = getById(id);
		if(!Func.isNull(actGradeRuleSuit)){
			actGradeRuleSuit.setActGradeRuleSuitItemList(actGradeRuleSuitItemService.selectActGradeRuleSuitItemListByRuleSuitId(id));
		}
		return actGradeRuleSuit;
	}

	/**
	 * 新增或修改方案
	 */
	@Override
	@Transactional
	public boolean saveOrUpdateActGradeRuleSuit(ActGradeRuleSuitVO actGradeRuleSuitVO) {
		// Runs in one transaction, so a failing item write also rolls back the scheme write. When
		// the scheme is new, the insert gives the VO its id, and the item step reads that id from
		// the same object.
		boolean isSave = saveOrUpdate(actGradeRuleSuitVO);
		if (isSave) {
			saveOrUpdateGradeRuleSuitItem(actGradeRuleSuitVO);
		}
		return isSave;
	}

	/**
	 * 新增或修改 项目
	 */
	public boolean saveOrUpdateGradeRuleSuitItem(ActGradeRuleSuitVO actGradeRuleSuitVO) {
		// Each item is inserted or updated according to its own id. Stored items that are missing
		// from the list are left in place. The result is always TRUE.
		List<ActGradeRuleSuitItemVO> actGradeRuleSuitItemVOS= actGradeRuleSuitVO.getActGradeRuleSuitItemList();
		if (CollectionUtil.isNotEmpty(actGradeRuleSuitItemVOS)) {
			actGradeRuleSuitItemVOS.forEach(as -> {
				as.setGradeRuleSuitId(actGradeRuleSuitVO.getId());
				actGradeRuleSuitItemService.saveOrUpdate(as);
			});
		}
		return Boolean.TRUE;
	}

	@Override
	public List<ActGradeItemVO> selectActDevelopPlanListByGradeAndSchoolYear(ActGradeRuleSuitVO actGradeRuleSuit) {
		//未指定年级，未指定学生id，默认获取當前登录人学生信息
		if(Func.isBlank(actGradeRuleSuit.getGrade()) && Func.isNull(actGradeRuleSuit.getStudentId())){
			BladeUser user = SecureUtil.getUser();
			StudentDTO student = this.getStudentByUserId(user.getUserId());
			if(Func.isNull(student)){
				throw new SecurityException("查无此学生");
			}else{
				actGradeRuleSuit.setStudentId(user.getUserId());
				actGradeRuleSuit.setGrade(String.valueOf(student.getGrade()));
			}
		}
		// Each returned item carries its own caps and a comma-separated hours string, which
		// calcActualTotalScore2 turns into the capped, rounded actual score.
		List<ActGradeItemVO> actGradeItemVOS = baseMapper.selectActDevelopPlanListByGradeAndSchoolYear(actGradeRuleSuit);
		if(CollectionUtil.isNotEmpty(actGradeItemVOS)){
			actGradeItemVOS.forEach(l->{
				//计算实际获得学时
				Double actualTotalScore = calcActualTotalScore2(l);
				l.setActualTotalScore(actualTotalScore);
			});
		}

		return actGradeItemVOS;
	}

	@Override
	public ActGradeItemVO getActDevelopPlanTotalScoreByGradeAndSchoolYear(ActGradeRuleSuitVO actGradeRuleSuit) {
		// Sums over the same per-item list. Null actual scores and null caps are skipped. An empty
		// list gives 0 and 0 on a fresh VO that holds only these two totals.
		List<ActGradeItemVO> list=this.selectActDevelopPlanListByGradeAndSchoolYear(actGradeRuleSuit);
		Double actualTotalScore = 0d;
		Double limitTotalScore = 0d;
		ActGradeItemVO entity=new ActGradeItemVO();
		for (ActGradeItemVO l:list){
			if (null!=l.getActualTotalScore()){
				actualTotalScore += l.getActualTotalScore();
			}
			if (null!=l.getTotalScoreUpperlimit()){
				limitTotalScore += l.getTotalScoreUpperlimit();
			}
		}
		entity.setAllItemActualTotalScore(actualTotalScore);
		entity.setAllItemLimitTotalScore(limitTotalScore);
		return entity;
	}

	/**
	 * 学生获取自己的成绩
	 */
	@Override
	public List<ActGradeRuleSuitVO> selectStudentQualityScoreList() {
		//获取当前学年学期
		SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
		// Every score query here needs a current term from the calendar cache; without one it
		// throws before touching the database.
		if(Func.isNull(schoolCalendar)){
			throw new SecurityException("查无校历");
		}
		ActGradeRuleSuitVO actGradeRuleSuit = new ActGradeRuleSuitVO();
		actGradeRuleSuit.setCurrentSchoolYear(schoolCalendar.getSchoolYear());
		// The query key carries the logged-in account, and the null page means the mapper returns
		// all matching rows unpaged.
		actGradeRuleSuit.setQueryKey(SecureUtil.getUserAccount());
		List<ActGradeRuleSuitVO> actGradeRuleSuitVOS = baseMapper.selectStudentGradeList(null, actGradeRuleSuit);
		if(CollectionUtil.isNotEmpty(actGradeRuleSuitVOS)){
			actGradeRuleSuitVOS.forEach(l->{
				// Each row's actGradeItems is the packed multi-item string parsed by
				// calcActualTotalScore1, and the school-year code is turned into its display name.
				l.setTotalGradeHour(this.calcActualTotalScore1(l.getActGradeItems()));
				l.setSchoolYearName(BaseCache.getSchoolYearStrByCode(l.getSchoolYear()));
			});
		}
		return actGradeRuleSuitVOS;
	}

	/**
	 * 获取全校/学院所有学生成绩
	 */
	@Override
	public IPage<ActGradeRuleSuitVO> selectStudentGradeList(IPage<ActGradeRuleSuitVO> page, ActGradeRuleSuitVO actGradeRuleSuit) {
		//获取当前系统学年学期
		SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
		if(Func.isNull(schoolCalendar)){
			throw new SecurityException("查无校历");
		}
		BladeUser user = SecureUtil.getUser();
		String roleName = user.getRoleName();
		// Only the college_committee role gets a department filter. The user's deptId may hold
		// several comma-separated ids, and Func.toLongList turns them into a list. Every other
		// role adds no department restriction here.
		if(roleName.equals("college_committee")){
			//获取当前用户所属学院
			String deptId = user.getDeptId();
			List<Long> deptIdList = Func.toLongList(deptId);
			actGradeRuleSuit.setUserDeptIdList(deptIdList);
		}
		actGradeRuleSuit.setCurrentSchoolYear(schoolCalendar.getSchoolYear());
		//获取全校/学院所有学生成绩
		List<ActGradeRuleSuitVO> actGradeRuleSuitVOS = baseMapper.selectStudentGradeList(page, actGradeRuleSuit);
		if(CollectionUtil.isNotEmpty(actGradeRuleSuitVOS)){
			// Same packed-string total as the student view, but no school-year name is filled in.
			actGradeRuleSuitVOS.forEach(l->{ l.setTotalGradeHour(this.calcActualTotalScore1(l.getActGradeItems())); });
		}
		return  page.setRecords(actGradeRuleSuitVOS);
	}

	@Override
	public List<ActStudentGradeTemplate> selectExportStudentGradeDataByQuery(ActGradeRuleSuitVO actGradeRuleSuit) {
		//获取当前系统学年学期
		SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
		if(Func.isNull(schoolCalendar)){
			throw new SecurityException("查无校历");
		}
		actGradeRuleSuit.setCurrentSchoolYear(schoolCalendar.getSchoolYear());

		// Export rows get the total as text, and the school year and term codes are swapped for
		// display values. A blank code is left unchanged.
		List<ActStudentGradeTemplate> actGradeRuleSuitVOS = baseMapper.selectExportStudentGradeDataByQuery(actGradeRuleSuit);
		if(CollectionUtil.isNotEmpty(actGradeRuleSuitVOS)){
			actGradeRuleSuitVOS.forEach(l->{
				l.setTotalGradeHour(String.valueOf(this.calcActualTotalScore1(l.getActGradeItems())));
				if(StrUtil.isNotBlank(l.getSchoolYear())) {
					l.setSchoolYear(BaseCache.getSchoolYearStrByCode(l.getSchoolYear()));
				}
				if(StrUtil.isNotBlank(l.getSchoolTerm())) {
					l.setSchoolTerm(DictCache.getValue("school_term", l.getSchoolTerm()));
				}
			});
		}
		return actGradeRuleSuitVOS;
	}

	/**
	 * 根据学生id获取学生信息
	 */
	@Override
	public StudentDTO getStudentByUserId(Long userId){
		// userId must not be null because toString is called on it. A failed call or an empty
		// payload both give null.
		R<StudentDTO> r = studentClient.getStudentById(userId.toString());
		if(r.isSuccess() && Func.isNotEmpty(r.getData())){
			return r.getData();
		}
		return null;
	}

	/**
	 * 某个项目的实际获得学分=项目的活动学分之和
	 * 某个项目的活动：1、若活动获得的学分高于某个上限值，按该值计算，否则取活动实际获得学分
	 * 					2、若所有活动的学分和高于某个上限值，按某个上限值计算，否则取活动实际获得学分
	 */
	private Double calcActualTotalScoreByGradeItemId(ActGradeItemVO actGradeItemVO){
		Double actualTotalScore = 0d;
		//获取学习成绩
		List<ActGradeItemVO> actGradeHourVOS = actGradeItemService.selectActGradeHourByGradeItemId(actGradeItemVO.getId());
		if(CollectionUtil.isNotEmpty(actGradeHourVOS)){
			Double singleScoreUpLimit = actGradeItemVO.getSingleScoreUpperlimit();//单活动封顶学时
			Double totalScoreUpLimit = actGradeItemVO.getTotalScoreUpperlimit();//项总的封顶学时
			for (ActGradeItemVO l:actGradeHourVOS){
				if(singleScoreUpLimit > 0 && l.getGradeHour() >= singleScoreUpLimit){
					actualTotalScore += singleScoreUpLimit;
				}else{
					actualTotalScore += l.getGradeHour();
				}
			}
			//校验是否超出某项最高封顶
			if(actualTotalScore >= totalScoreUpLimit){
				actualTotalScore = totalScoreUpLimit;
			}
		}
		return actualTotalScore;
	}

	/**
	 * 项目串格式：项目id:单活动封顶学时:项总的封顶学时:逗号分隔的活动学时，多个项目以分号分隔
	 */
	private Double calcActualTotalScore1(String actGradeItems){
		// Each semicolon-separated segment is handled on its own, so the caps of one item never
		// affect another. The segment totals are added together. Blank or missing input gives
		// 0.00.
		Double actualTotalScore = 0d;

		if(Func.isNotBlank(actGradeItems)) {
			List<String> actGradeItemsList = Func.toStrList(";", actGradeItems);
			for(String l:actGradeItemsList){
				Double actualTotalScore1 = 0d;
				// Each segment needs at least four colon-separated parts: index 1 is the single
				// cap, index 2 is the total cap and index 3 is the hours list. Blank hour entries
				// count as 0.
				String[] actGradeItemsArr = l.split(":");
				Double singleScoreUpLimit = Double.parseDouble(actGradeItemsArr[1]);//单活动封顶学时
				Double totalScoreUpLimit = Double.parseDouble(actGradeItemsArr[2]);//项总的封顶学时

				if(Func.isNotBlank(actGradeItemsArr[3])){
					List<String> gradeHoursList = Func.toStrList(actGradeItemsArr[3]);
					for (String s:gradeHoursList){
						Double gradeHour = Func.isNotBlank(s) ? Double.parseDouble(s) : 0d;
						if(singleScoreUpLimit > 0 && gradeHour >= singleScoreUpLimit){
							actualTotalScore1 += singleScoreUpLimit;
						}else{
							actualTotalScore1 += gradeHour;
						}
					}
					//校验是否超出某项最高封顶
					if(actualTotalScore1 >= totalScoreUpLimit){
						actualTotalScore1 = totalScoreUpLimit;
					}
				}
				// A segment with a blank hours part adds 0, and its total cap is not applied.
				actualTotalScore += actualTotalScore1;
			}
		}

		// Rounds to two places half-up on the exact binary value of the double. For example, 3.456
		// becomes 3.46.
		BigDecimal b = new BigDecimal(Double.valueOf(actualTotalScore));
		actualTotalScore = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return actualTotalScore;
	}

	/**
	 * Single-item version of the packed calculation: the caps come from the VO fields and the
	 * hours from its comma-separated gradeHours. Blank hours give 0.00. Both caps must be non-null
	 * once hours are present.
	 */
	private Double calcActualTotalScore2(ActGradeItemVO actGradeItemVO){
		Double actualTotalScore = 0d;

		Double singleScoreUpLimit = actGradeItemVO.getSingleScoreUpperlimit();//单活动封顶学时
		Double totalScoreUpLimit = actGradeItemVO.getTotalScoreUpperlimit();//项总的封顶学时
		String gradeHours = actGradeItemVO.getGradeHours();
		if(Func.isNotBlank(gradeHours)){
			List<String> gradeHourList = Func.toStrList(gradeHours);
			for (String s:gradeHourList){
				Double gradeHour = Func.isNotBlank(s) ? Double.parseDouble(s) : 0d;
				// A positive single cap replaces any hour that reaches it. With a cap of 2, hours
				// 3, 1, 2 count as 2, 1, 2.
				if(singleScoreUpLimit > 0 && gradeHour >= singleScoreUpLimit){
					actualTotalScore += singleScoreUpLimit;
				}else{
					actualTotalScore += gradeHour;
				}
			}
			//校验是否超出某项最高封顶
			if(actualTotalScore >= totalScoreUpLimit){
				actualTotalScore = totalScoreUpLimit;
			}
		}

		BigDecimal b = new BigDecimal(Double.valueOf(actualTotalScore));
		actualTotalScore = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		return actualTotalScore;
	}

	@Override
	@Transactional
	public R deleteByIds(List<Long> ids) {
		// Each id is deleted on its own and counted as a success or a failure. The response is a
		// success message either way. Because the loop runs in one transaction, a thrown exception
		// rolls back every deletion.
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : ids) {
			boolean res = deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条", cntSuccess, cntFail));
	}

	@Transactional
	boolean deleteById(Long id) {

		//删除方案下的项目数据
		this.deleteActGradeRuleSuitItemByGradeRuleSuitId(id);
		// Items are removed before the scheme itself. The item result is not checked, so this
		// return reflects only the scheme removal.
		return removeById(id);
	}

	/**
	 * 根据规则方案id删除其所有相关项目
	 */
	private boolean deleteActGradeRuleSuitItemByGradeRuleSuitId(Long gradeRuleSuitId){
		// Only the id column is fetched, since the ids are all that is needed for the logical
		// delete. A scheme with no items returns TRUE without a delete call.
		List<ActGradeRuleSuitItem> actGradeRuleSuitItemList = actGradeRuleSuitItemService.list(Wrappers.<ActGradeRuleSuitItem>lambdaQuery().eq(ActGradeRuleSuitItem::getGradeRuleSuitId, gradeRuleSuitId).select(ActGradeRuleSuitItem::getId));
		if(CollectionUtil.isNotEmpty(actGradeRuleSuitItemList)){
			List<Long> actGradeRuleSuitItemIds = actGradeRuleSuitItemList.stream().map(a -> (a.getId())).collect(Collectors.toList());
			return actGradeRuleSuitItemService.deleteLogic(actGradeRuleSuitItemIds);
		}
		return  Boolean.TRUE;
	}

	@Override
	public List<Map<String, Object>> getMyGradeDetail() {
		//获取当前系统学年学期
		SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
		if(Func.isNull(schoolCalendar)){
			throw new SecurityException("查无校历信息！");
		}
		BladeUser user = SecureUtil.getUser();
		if(Func.isNull(user)){
			throw new SecurityException("未获取到登录信息！");
		}

		List<Map<String, Object>> result = new ArrayList<>();
		//初始化平均学时
		Double avgHour = 0d;
		//初始化总计学时
		Double totalHour = 0d;

		//获取当前登录学生各学年的成绩
		List<ActGradeRuleSuitVO> planGradeList = baseMapper.selectMyGradeList(schoolCalendar.getSchoolYear(), user.getUserId());
		if(CollectionUtil.isNotEmpty(planGradeList)){

			for (ActGradeRuleSuitVO planGrade : planGradeList){
				Map<String, Object> map = new HashMap<>();
				List<ActGradeItemVO> gradeItemList  = baseMapper.selectMyGradeDetailList(planGrade.getGrade(), planGrade.getSchoolYear(), planGrade.getStudentId());
				if(CollectionUtil.isNotEmpty(gradeItemList)){
					for (ActGradeItemVO gradeItem :gradeItemList){
						//计算实际获得学时
						gradeItem.setActualTotalScore(this.calcActualTotalScore2(gradeItem));
						// The running total adds the already rounded per-item scores across all
						// years, and the total itself is not rounded again.
						totalHour += gradeItem.getActualTotalScore();
					}
				}
				String schoolYearName = BaseCache.getSchoolYearStrByCode(planGrade.getSchoolYear());
				map.put("title", schoolYearName);
				map.put("data", gradeItemList);
				result.add(map);
			}
			//计算平均
			avgHour = totalHour/planGradeList.size();
			BigDecimal b = new BigDecimal(avgHour);
			avgHour = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}

		/**
		 * 将平均学时和总计学时放置到list中一起返回
		 */
		Map<String, Object> totalMap = new HashMap<>();
		List<ActGradeItemVO> totalGradeItemList = new ArrayList<>();
		ActGradeItemVO avgGradeItem = new ActGradeItemVO();
		avgGradeItem.setGradeItemName("学年平均学时");
		avgGradeItem.setActualTotalScore(avgHour);
		totalGradeItemList.add(avgGradeItem);
		ActGradeItemVO totalGradeItem = new ActGradeItemVO();
		totalGradeItem.setGradeItemName("总计学时");
		totalGradeItem.setActualTotalScore(totalHour);
		totalGradeItemList.add(totalGradeItem);

		totalMap.put("title", "在校总计");
		totalMap.put("data", totalGradeItemList);

		result.add(totalMap);

		return result;
	}

	/**
	 * Runs the packed-string calculation inline on a two-segment sample and prints the sum without
	 * rounding. In the first segment, hour 2 meets cap 2 and counts 2, and hour 1 counts 1, giving
	 * 3, which is under the total cap of 4. In the second segment, 9 is capped to 2. The printed
	 * total is 5.0.
	 */
	public static void main(String[] args) {
		Double actualTotalScore = 0d;
		String actGradeItems = "1500759283847716865:2:4:2,1;1500759283881271297:2:4:9";
		List<String> actGradeItemsList = Func.toStrList(";", actGradeItems);
		for(String l:actGradeItemsList){
			Double actualTotalScore1 = 0d;
			String[] actGradeItemsArr = l.split(":");
			Double singleScoreUpLimit = Double.parseDouble(actGradeItemsArr[1]);//单活动封顶学时
			Double totalScoreUpLimit = Double.parseDouble(actGradeItemsArr[2]);//项总的封顶学时

			if(Func.isNotBlank(actGradeItemsArr[3])){
				List<String> gradeHoursList = Func.toStrList(actGradeItemsArr[3]);
				for (String s:gradeHoursList){
					Double gradeHour = Func.isNotBlank(s) ? Double.parseDouble(s) : 0d;
					if(singleScoreUpLimit > 0 && gradeHour >= singleScoreUpLimit){
						actualTotalScore1 += singleScoreUpLimit;
					}else{
						actualTotalScore1 += gradeHour;
					}
				}
				//校验是否超出某项最高封顶
				if(actualTotalScore1 >= totalScoreUpLimit){
					actualTotalScore1 = totalScoreUpLimit;
				}
			}
			actualTotalScore += actualTotalScore1;
		}
		System.out.println("actualTotalScore:"+actualTotalScore);
	}

}
