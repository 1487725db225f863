/*
 * Checks each row of an activity-grade spreadsheet import and passes the accepted rows to
 * actGradeService.importExcelV3. The constructor stores the services and then calls afterInit,
 * which builds the school-year and school-term lookup maps and an empty set of row keys.
 * verifyHandler checks one row at a time: required fields, the activity type, year and term, the
 * student number and name, and duplicates both in the database and earlier in the same sheet. It
 * records each problem through setErrorMessage. The row-key set lives on the instance and grows
 * with every checked row, so one listener covers a single import.
 */
package com.mirario.stuwork.secondclass.excel.listener;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV3;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActTypeService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;

/**
 * 活动成绩v3系统导入
 */
public class ActGradeTemplateReadListenerV3 extends ExcelTemplateReadListenerV1<ActGradeTemplateV3> {
	/**
	 * Maps a school year as written in the sheet to its key, the reverse of the cached map.
	 */
	private Map<String,String> schoolYearMap = new HashMap<>();
	private Map<String,String> schoolTermMap = new HashMap<>();
	/**
	 * Holds the concatenated student number, activity name, class name and school year of every
	 * row already checked, to find repeats within the sheet.
	 */
	private Set<String> studentNoForImport;
	private IActGradeService actGradeService;
	private IActTypeService actTypeService;
	private IStudentClient studentClient;

	public ActGradeTemplateReadListenerV3(BladeUser user,IActGradeService actGradeService,
										  IActTypeService actTypeService,
										  IStudentClient studentClient) {
		super(user);
		this.actGradeService = actGradeService;
		this.actTypeService = actTypeService;
		this.studentClient = studentClient;
		// Called after super(user), so afterInit can read the user.
		this.afterInit();
	}

	public String getRedisKeyPrefix() {
		// Scoped by user id, so user 42 gets "secondClass:actGrade:42".
		return "secondClass:" + "actGrade" + ":" + user.getUserId();
	}

	public void afterInit() {
		String tenantId = "000000";
		if (user != null && user.getTenantId() != null) {
			tenantId = user.getTenantId();
		}

		// Reverses the cached map; if two keys share a display value, the one iterated last is
		// kept.
		Map<String,String> temMap = BaseCache.getSchoolYearMap(user.getTenantId());
		for(String key : temMap.keySet()) {
			this.schoolYearMap.put(temMap.get(key), key);
		}
		// Maps a term as written in the sheet to its dictionary key, so an unknown term gives
		// null.
		schoolTermMap = DictCache.getValueKeyMap("school_term");

		studentNoForImport = new HashSet<>();
	}

	public void importEnd() {

	}

	public boolean saveDataBase(List<ActGradeTemplateV3> successList, BladeUser user) {

		// Receives only the rows that passed verifyHandler.
		return actGradeService.importExcelV3(successList, user);
	}

	@Override
	public boolean verifyHandler(ActGradeTemplateV3 entity) {
		// Every check runs even after one fails, so a row collects all of its error messages;
		// schoolYearIsCheck is false only when a filled-in year is unknown.
		boolean isSuccess = true;
		boolean schoolYearIsCheck = true;//学年是否检查通过
		if(StrUtil.isBlank(entity.getStudentNo())) {
			this.setErrorMessage(entity, "[学号]不能为空;");

			isSuccess = false;
		}
		if(StrUtil.isBlank(entity.getStudentName())) {
			this.setErrorMessage(entity, "[姓名]不能为空;");

			isSuccess = false;
		}
		if(StrUtil.isBlank(entity.getActivityName())) {
			this.setErrorMessage(entity, "[活动名称]不能为空;");

			isSuccess = false;
		}
		if(StrUtil.isBlank(entity.getClassName())) {
			this.setErrorMessage(entity, "[活动分类]不能为空;");

			isSuccess = false;
		}
		if(StrUtil.isBlank(entity.getSchoolYear())) {
			this.setErrorMessage(entity, "[成绩认定学年]不能为空;");

			isSuccess = false;
		}
		if(StrUtil.isBlank(entity.getGradeResult())) {
			this.setErrorMessage(entity, "[活动成绩]不能为空;");

			isSuccess = false;
		}
		// Class hours are optional, but if filled in they must be numeric.
		if(StrUtil.isNotBlank(entity.getGradeHour()) && !NumberUtil.isNumber(entity.getGradeHour())) {
			this.setErrorMessage(entity, "[二课学时]只能为数字;");

			isSuccess = false;
		}

		ActType type = new ActType();
		//判断类别是否能找到
		if(StrUtil.isNotBlank(entity.getClassName())) {
			// The type must match by class name and have a non-null class form; when the class
			// name is blank, type stays an empty ActType.
			type = actTypeService.getOne(Wrappers.<ActType>lambdaQuery().eq(ActType::getClassName, entity.getClassName()).isNotNull(ActType::getClassForm));
			if(Func.isNull(type)) {
				this.setErrorMessage(entity, "[活动分类]未找到活动分类;");

				isSuccess = false;
			}
		}
		//成绩类型为1或3时，成绩只能为数字
		if (Func.isNotEmpty(type)) {
			String resultType = type.getClassResulttype();
			// Result types "1" and "3" need numeric results, so "85" passes and "good" fails.
			if (("1".equals(resultType) || "3".equals(resultType)) && !NumberUtil.isNumber(entity.getGradeResult())) {
				this.setErrorMessage(entity, "[活动成绩]该成绩类型只能为数字;");
				isSuccess = false;
			}
		}

		//判断学年有没有填写时候正确
		if(StrUtil.isNotBlank(entity.getSchoolYear())) {
			String schoolYear = schoolYearMap.get(entity.getSchoolYear());
			if(StrUtil.isBlank(schoolYear)) {
				schoolYearIsCheck = false;
				this.setErrorMessage(entity, "[成绩认定学年]学年不正确;");

				isSuccess = false;
			}
		}
		if(StrUtil.isNotBlank(entity.getSchoolTerm())) {
			String schoolTerm = schoolTermMap.get(entity.getSchoolTerm());
			if(StrUtil.isBlank(schoolTerm)) {
				this.setErrorMessage(entity, "[成绩认定学期]学期不正确;");

				isSuccess = false;
			}
		}


		//判断学号姓名是否正确
		if(StrUtil.isNotBlank(entity.getStudentNo())) {
			// Looks up the student by number with a remote call for each row that has a number.
			StudentDTO studentDTO = studentClient.getStudentByNo(entity.getStudentNo()).getData();
			if(Func.isNull(studentDTO)) {
				this.setErrorMessage(entity, "[学号]不存在;");

				isSuccess = false;
			}else {
				if(StrUtil.isNotBlank(entity.getStudentName()) && !entity.getStudentName().equals(studentDTO.getStudentName())) {
					this.setErrorMessage(entity, "[姓名]同学号不匹配;");

					isSuccess = false;
				}
			}
			//判断这个人有没有同一数据
			if(Func.notNull(studentDTO) && Func.isNotEmpty(type) && schoolYearIsCheck) {
				Long count = actGradeService.count(Wrappers.<ActGrade>lambdaQuery()
					.eq(ActGrade::getStudentId,studentDTO.getId())
					.eq(ActGrade::getActTypeId,type.getId())
					.eq(ActGrade::getGradeName,entity.getActivityName())
					.eq(ActGrade::getSchoolYear,schoolYearMap.get(entity.getSchoolYear())));
				if(count > 0) {
					this.setErrorMessage(entity, "[已存在]该学生已存在成绩记录;");
					isSuccess = false;
				}
			}

			//判断表格中有没有相同的数据
			if(studentNoForImport.contains(entity.getStudentNo() + entity.getActivityName() + entity.getClassName() + entity.getSchoolYear())) {
				this.setErrorMessage(entity, "[学号][活动名称][活动分类][成绩认定学年]在表格中已存在;");
				isSuccess = false;
			}
			// The key is added even when the row fails, so a later identical row is also reported
			// as a repeat.
			this.studentNoForImport.add(entity.getStudentNo() + entity.getActivityName() + entity.getClassName() + entity.getSchoolYear());


			if(isSuccess) {
				// studentDTO is non-null here, because a missing student already set isSuccess to
				// false.
				entity.setStudentId(studentDTO.getId());
			}
		}

		return isSuccess;
	}

}
