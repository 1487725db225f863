/*
 * Validates each row of a grade-registration spreadsheet, then hands the rows that passed to
 * normalDeclarationService.importExcel for saving. The constructor stores the services and calls
 * afterInit, which loads the tenant's students keyed by student number, the school-year and
 * school-term lookups, and an empty set for spotting repeats within the sheet. verifyHandler
 * checks the row's required cells, numeric hours, grade type, school year and term, and student
 * number and name. It also checks for existing grade records and for repeats earlier in the same
 * sheet. Each failure appends a message, and checking goes on, so one row reports all of its
 * problems.
 */
package com.mirario.stuwork.secondclass.excel.listener;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.entity.StudentCache;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.excel.template.ProcessGradeTemplate;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.INormalDeclarationService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;

/**
 * 成绩登记excel读取监听器
 *
 */
public class ProcessGradeTemplateReadListener extends ExcelTemplateReadListenerV1<ProcessGradeTemplate> {

	private static final Logger log = LoggerFactory.getLogger(ProcessGradeTemplateReadListener.class);

	/**
	 * 由学号获取学生缓存中的信息{@link StudentCache}
	 */
	private Map<String, StudentCache> studentMapNoToStudent = new HashMap<>();

	/**
	 * Maps a school-year label, as typed in the sheet, back to its key; afterInit fills it by
	 * inverting BaseCache's key-to-label map.
	 */
	private Map<String, String> schoolYearMap = new HashMap<>();

	/**
	 * School-term dictionary map from label to key; a non-blank term cell is accepted only when
	 * its text is a key here.
	 */
	private Map<String, String> schoolTermMap = new HashMap<>();

	/**
	 * Holds the composite keys of student number, grade name, grade type and school year seen so
	 * far in this import; afterInit creates it empty.
	 */
	private Set<String> studentNoForImport;
	private IActTypeService actTypeService;
	private IActGradeService actGradeService;

	private INormalDeclarationService normalDeclarationService;

	public ProcessGradeTemplateReadListener(BladeUser user, IActTypeService actTypeService, IActGradeService actGradeService, INormalDeclarationService normalDeclarationService) {
		super(user);
		this.actTypeService = actTypeService;
		this.actGradeService = actGradeService;
		this.normalDeclarationService = normalDeclarationService;
		// Runs after super(user) because the cache lookups read the user's tenant.
		afterInit();
	}

	@Override
	public String getRedisKeyPrefix() {
		// Scoped by user id; for example, user 42 gives "secondClass:processGrade:42".
		return "secondClass:processGrade:" + user.getUserId();
	}

	@Override
	public void afterInit() {
		// Falls back to tenant "000000" for the student cache only; the school-year lookup below
		// reads user.getTenantId() directly.
		String tenantId = "000000";
		if (user != null && user.getTenantId() != null) {
			tenantId = user.getTenantId();
		}
		studentMapNoToStudent = BaseCache.getStudentMapNoToStudent(tenantId);
		Map<String, String> temMap = BaseCache.getSchoolYearMap(user.getTenantId());
		// Inverts key to label: if key K maps to label L, this stores L to K, and when two keys
		// share a label the last one iterated wins.
		for (String key : temMap.keySet()) {
			schoolYearMap.put(temMap.get(key), key);
		}
		schoolTermMap = DictCache.getValueKeyMap("school_term");
		studentNoForImport = new HashSet<>();
	}

	@Override
	public void importEnd() {

	}

	@Override
	public boolean saveDataBase(List<ProcessGradeTemplate> successList, BladeUser user) {
		return normalDeclarationService.importExcel(successList, user);
	}

	@Override
	public boolean verifyHandler(ProcessGradeTemplate entity){
		// No check returns early; each one appends its message and clears the flag, so all errors
		// for the row are collected.
		boolean isSuccess = true;
		if (StrUtil.isBlank(entity.getStudentNo())) {
			setErrorMessage(entity, "[学号]不能为空;");
			isSuccess = false;
		}
		if (StrUtil.isBlank(entity.getStudentName())) {
			setErrorMessage(entity, "[姓名]不能为空;");
			isSuccess = false;
		}
		if (StrUtil.isBlank(entity.getGradeName())) {
			setErrorMessage(entity, "[成绩名称]不能为空;");
			isSuccess = false;
		}
		if (StrUtil.isBlank(entity.getGradeType())) {
			setErrorMessage(entity, "[成绩分类]不能为空;");
			isSuccess = false;
		}
		if (StrUtil.isBlank(entity.getSchoolYear())) {
			setErrorMessage(entity, "[成绩认定学年]不能为空;");
			isSuccess = false;
		}
		if (StrUtil.isBlank(entity.getGradeResult())) {
			setErrorMessage(entity, "[成绩]不能为空;");
			isSuccess = false;
		}
		// Hours are optional, and only a non-blank value has to pass NumberUtil.isNumber.
		if (StrUtil.isNotBlank(entity.getGradeHour()) && !NumberUtil.isNumber(entity.getGradeHour())) {
			setErrorMessage(entity, "[二课学时]只能为数字;");
			isSuccess = false;
		}
		ActType type = new ActType();
		if (StrUtil.isNotBlank(entity.getGradeType())) {
			// Matches the grade type by exact class name among types whose classForm is "2";
			// getOne yields null when nothing matches, which is reported just below.
			type = actTypeService.getOne(Wrappers.<ActType>lambdaQuery().eq(ActType::getClassName, entity.getGradeType()).eq(ActType::getClassForm, "2"));
			if (Func.isNull(type)) {
				setErrorMessage(entity, "[成绩分类]未找到成绩分类;");
				isSuccess = false;
			}
		}
		if (StrUtil.isNotBlank(entity.getSchoolYear())) {
			// The sheet's year text must be a label in the inverted map; a null or blank key
			// result marks the year as wrong.
			String schoolYear = schoolYearMap.get(entity.getSchoolYear());
			if (StrUtil.isBlank(schoolYear)) {
				setErrorMessage(entity, "[成绩认定学年]学年不正确;");
				isSuccess = false;
			}
		}
		if (StrUtil.isNotBlank(entity.getSchoolTerm())) {
			String schoolTerm = schoolTermMap.get(entity.getSchoolTerm());
			if (StrUtil.isBlank(schoolTerm)) {
				setErrorMessage(entity, "[成绩认定学期]学期不正确;");
				isSuccess = false;
			}
		}

		if (StrUtil.isNotBlank(entity.getStudentNo())) {
			// Looks up the exact student number in the tenant cache, then compares the name as an
			// exact, case-sensitive string.
			StudentCache studentCache = studentMapNoToStudent.get(entity.getStudentNo());
			if (Func.isNull(studentCache)) {
				setErrorMessage(entity, "[学号]不存在;");
				isSuccess = false;
			} else {
				if (StrUtil.isNotBlank(entity.getStudentName()) && !entity.getStudentName().equals(studentCache.getStudentName())) {
					setErrorMessage(entity, "[姓名]同学号不匹配;");
					isSuccess = false;
				}
			}
			//判断是否存在
			if(Func.notNull(type) && Func.notNull(studentCache)){
				// Any existing ActGrade for this student and grade type rejects the row, whatever
				// its grade name or school year.
				int count = actGradeService.count(Wrappers.<ActGrade>lambdaQuery().eq(ActGrade::getActTypeId, type.getId()).eq(ActGrade::getStudentId, studentCache.getId()));
				if (count > 0) {
					setErrorMessage(entity, "[已存在]该学生已存在成绩记录;");
					isSuccess = false;
				}
			}
			// The key is a plain concatenation, such as
			// "2021001"+"Volunteer"+"Sports"+"2023-2024". It is checked before it is added, so the
			// first occurrence passes and every later one fails. The key is added even when the
			// row failed other checks.
			if (studentNoForImport.contains(entity.getStudentNo()+entity.getGradeName()+entity.getGradeType()+entity.getSchoolYear())) {
				setErrorMessage(entity, "[学号][成绩名称][成绩分类][成绩认定学年]在表格中已存在;");
				isSuccess = false;
			}
			studentNoForImport.add(entity.getStudentNo()+entity.getGradeName()+entity.getGradeType()+entity.getSchoolYear());
		}


		return isSuccess;
	}

}
