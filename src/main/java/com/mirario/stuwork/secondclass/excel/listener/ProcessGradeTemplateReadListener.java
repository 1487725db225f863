/*
 * Checks each row of a process-grade spreadsheet import and passes the accepted rows to
 * normalDeclarationService.importExcel. The constructor stores the services and then calls
 * afterInit, which loads the school-year and term lookups and the uniqueness switch from system
 * parameters. verifyHandler checks required fields, the grade type (class form "2"), year, term,
 * and the student number and name. Only when the switch is "1" does it also reject rows that
 * already exist in the database or repeat an earlier row of the sheet. The row-key set is held on
 * the instance and grows across the rows of one import.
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
import com.mirario.stuwork.secondclass.excel.template.ProcessGradeTemplate;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.INormalDeclarationService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;
import org.springblade.system.cache.SysCache;

/**
 * 过程成绩导入
 */
@Slf4j
public class ProcessGradeTemplateReadListener extends ExcelTemplateReadListenerV1<ProcessGradeTemplate> {
	/**
	 * Maps a school year as written in the sheet to its key, the reverse of the cached map.
	 */
	private Map<String,String> schoolYearMap = new HashMap<>();
	private Map<String,String> schoolTermMap = new HashMap<>();
	/**
	 * Holds the concatenated student number, grade name, grade type and school year of checked
	 * rows; it is filled only while the uniqueness check is on.
	 */
	private Set<String> studentNoForImport;
	private IActTypeService actTypeService;
	private IActGradeService actGradeService;
	private INormalDeclarationService normalDeclarationService;
	/**
	 * Any value other than "1", including null when the parameter is absent, turns off both
	 * duplicate checks.
	 */
	private String checkParam;//为"1"时检查唯一性
	private IStudentClient studentClient;

	public ProcessGradeTemplateReadListener(BladeUser user,IActTypeService actTypeService,IActGradeService actGradeService,INormalDeclarationService normalDeclarationService,IStudentClient studentClient) {
		super(user);
		this.actTypeService = actTypeService;
		this.actGradeService = actGradeService;
		this.normalDeclarationService = normalDeclarationService;
		this.studentClient = studentClient;
		this.afterInit();
	}

	public String getRedisKeyPrefix() {
		// Scoped by user id, e.g. "secondClass:processGrade:42" for user 42.
		return "secondClass:" + "processGrade" + ":" + user.getUserId();
	}

	public void afterInit(){
		String tenantId = "000000";
		if (user != null && user.getTenantId() != null) {
			tenantId = user.getTenantId();
		}

		// Reverses the cached map; if two keys share a display value, the last one iterated wins.
		Map<String,String> temMap = BaseCache.getSchoolYearMap(user.getTenantId());
		for(String key : temMap.keySet()) {
			this.schoolYearMap.put(temMap.get(key), key);
		}
		this.schoolTermMap = DictCache.getValueKeyMap("school_term");
		// Read once per listener, so a change to the parameter applies only to later imports.
		this.checkParam = SysCache.getParamByKey("second_class_grade_import_check_uniqueness");

		studentNoForImport = new HashSet<>();
	}

	public void importEnd() {

	}

	public boolean saveDataBase(List<ProcessGradeTemplate> successList, BladeUser user) {
		// Saving goes through the declaration service, while the duplicate lookup reads grades
		// through actGradeService.
		return normalDeclarationService.importExcel(successList, user);
	}

	@Override
	public boolean verifyHandler(ProcessGradeTemplate entity) {
		boolean isSuccess = true;
		// isSchoolYear becomes false when the year is blank or unknown, and that skips the
		// database duplicate query.
		boolean isSchoolYear = true;//学年是否有效
		if(StrUtil.isBlank(entity.getStudentNo())) {
			this.setErrorMessage(entity, "[学号]不能为空;");

			isSuccess = false;
		}
		if(StrUtil.isBlank(entity.getStudentName())) {
			this.setErrorMessage(entity, "[姓名]不能为空;");

			isSuccess = false;
		}
		if(StrUtil.isBlank(entity.getGradeName())) {
			this.setErrorMessage(entity, "[成绩名称]不能为空;");

			isSuccess = false;
		}
		if(StrUtil.isBlank(entity.getGradeType())) {
			this.setErrorMessage(entity, "[成绩分类]不能为空;");

			isSuccess = false;
		}
		if(StrUtil.isBlank(entity.getSchoolYear())) {
			this.setErrorMessage(entity, "[成绩认定学年]不能为空;");

			isSuccess = false;
			isSchoolYear = false;
		}
		if(StrUtil.isBlank(entity.getGradeResult())) {
			this.setErrorMessage(entity, "[成绩]不能为空;");

			isSuccess = false;
		}
		if(StrUtil.isNotBlank(entity.getGradeHour()) && !NumberUtil.isNumber(entity.getGradeHour())) {
			this.setErrorMessage(entity, "[二课学时]只能为数字;");

			isSuccess = false;
		}
		ActType type = new ActType();
		//判断类别是否能找到
		if(StrUtil.isNotBlank(entity.getGradeType())) {
			// Only types with class form "2" qualify; a blank grade type leaves type as an empty
			// ActType.
			type = actTypeService.getOne(Wrappers.<ActType>lambdaQuery().eq(ActType::getClassName, entity.getGradeType()).eq(ActType::getClassForm, "2"));
			if(Func.isNull(type)) {
				this.setErrorMessage(entity, "[成绩分类]未找到成绩分类;");

				isSuccess = false;
			}
		}

		//判断学年有没有填写时候正确
		String schoolYear = "";
		if(StrUtil.isNotBlank(entity.getSchoolYear())) {
			schoolYear = schoolYearMap.get(entity.getSchoolYear());
			if(StrUtil.isBlank(schoolYear)) {
				this.setErrorMessage(entity, "[成绩认定学年]学年不正确;");

				isSuccess = false;
				isSchoolYear = false;
			}
		}
		// The term is optional; a term that is filled in must exist in the school_term dictionary.
		if(StrUtil.isNotBlank(entity.getSchoolTerm())) {
			String schoolTerm = schoolTermMap.get(entity.getSchoolTerm());
			if(StrUtil.isBlank(schoolTerm)) {
				this.setErrorMessage(entity, "[成绩认定学期]学期不正确;");

				isSuccess = false;
			}
		}


		//判断学号姓名是否正确
		if(StrUtil.isNotBlank(entity.getStudentNo())) {
			// Remote lookup by student number, made once per row that has a number.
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
			//判断唯一性
			if("1".equals(checkParam)) {
				//判断这个人有没有同一数据
				if(Func.notNull(studentDTO) && Func.notNull(type) && isSchoolYear) {
					// Matches on type, student and year only, so an existing record with a
					// different grade name still counts as a duplicate.
					Long count = actGradeService.count(Wrappers.<ActGrade>lambdaQuery()
						.eq(ActGrade::getActTypeId,type.getId())
						.eq(ActGrade::getStudentId,studentDTO.getId())
						.eq(ActGrade::getSchoolYear,schoolYear));
					if(count > 0) {
						this.setErrorMessage(entity, "[已存在]该学生已存在成绩记录;");
						isSuccess = false;
					}
				}

				//判断表格中有没有相同的数据
				if(studentNoForImport.contains(entity.getStudentNo() + entity.getGradeName() + entity.getGradeType() + entity.getSchoolYear())) {
					this.setErrorMessage(entity, "[学号][成绩名称][成绩分类][成绩认定学年]在表格中已存在;");
					isSuccess = false;
				}
				// Added whether or not the row passed, so a repeat of a failed row is also
				// flagged.
				this.studentNoForImport.add(entity.getStudentNo() + entity.getGradeName() + entity.getGradeType() + entity.getSchoolYear());
			}


			if(isSuccess) {
				// studentDTO is non-null here, because a missing student already set isSuccess to
				// false.
				entity.setStudentId(studentDTO.getId());
			}
		}

		return isSuccess;
	}

}
