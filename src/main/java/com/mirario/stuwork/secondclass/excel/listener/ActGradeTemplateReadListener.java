/*
 * Checks each spreadsheet row of an activity grade import and passes accepted rows to the grade
 * service. The constructor fixes the activity id, result type, grade status and level list for the
 * whole import, then afterInit loads the tenant's student-number map from BaseCache and starts an
 * empty set of numbers seen in this file. verifyHandler tests one row at a time: required fields,
 * the grade's format for the result type, the student's number and name, an existing grade, the
 * blacklist and repeats within the file. saveDataBase hands a list of rows to importExcel together
 * with the same settings.
 */
package com.mirario.stuwork.secondclass.excel.listener;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.entity.StudentCache;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplate;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActSignService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;

public class ActGradeTemplateReadListener extends ExcelTemplateReadListenerV1<ActGradeTemplate> {
	private static final Logger log = LoggerFactory.getLogger(ActGradeTemplateReadListener.class);

	private IActGradeService actGradeService;
	private IActSignService actSignService;
	private IStudentClient studentClient;
	private Map<String, StudentCache> studentMapNoToStudent = new HashMap<>();
	private Set<String> studentNoForImport;
	/**
	 * Picks the grade rule in verifyHandler: "1" and "3" need a number, "2" needs a level name
	 * from actHourLevelList, and any other value skips the format check.
	 */
	private String resultType;
	List<ActHourLevel> actHourLevelList;
	private Long publishId;
	private String gradeStatus;

	public ActGradeTemplateReadListener(BladeUser user, IActGradeService actGradeService, IActSignService actSignService, Long publishId, String resultType, String gradeStatus, List<ActHourLevel> actHourLevelList, IStudentClient studentClient) {
		super(user);
		this.actGradeService = actGradeService;
		this.actSignService = actSignService;
		this.publishId = publishId;
		this.resultType = resultType;
		this.gradeStatus = gradeStatus;
		this.actHourLevelList = actHourLevelList;
		this.studentClient = studentClient;
		this.afterInit();
	}

	public String getRedisKeyPrefix() {
		return "secondclass:actGrade:" + user.getUserId();
	}

	public void afterInit() {
		studentMapNoToStudent = BaseCache.getStudentMapNoToStudent(user.getTenantId());
		log.info("查询到的学生数据条数" + studentMapNoToStudent.size());
		studentNoForImport = new HashSet<>();
	}

	public void importEnd() {

	}

	public boolean saveDataBase(List<ActGradeTemplate> successList, BladeUser user) {
		return actGradeService.importExcel(successList, user, publishId, resultType, gradeStatus, actHourLevelList);

	}

	@Override
	public boolean verifyHandler(ActGradeTemplate entity) {
		boolean isSuccess = true;

		if(StrUtil.isBlank(entity.getStudentName())) {
			setErrorMessage(entity,"[姓名]不能为空;");
			isSuccess = false;
		}

		if(StrUtil.isBlank(entity.getStudentNo())) {
			setErrorMessage(entity, "[学号]不能为空;");
			isSuccess = false;
		}

		// A blank grade under result type "1" or "3" also fails the number test below, so the row
		// gets two messages.
		if (StrUtil.isBlank(entity.getGradeResult())) {
			setErrorMessage(entity,"[成绩]不能为空;");
			isSuccess = false;
		}

		if ("1".equals(this.resultType) || "3".equals(this.resultType)) { // 类型分数
			if (!NumberUtil.isNumber(entity.getGradeResult())) {
				setErrorMessage(entity,"[成绩]该成绩类型只能为数字;");
				isSuccess = false;
			}

		} else if("2".equals(this.resultType)) { // 类型等级
			if(CollectionUtil.isEmpty(actHourLevelList)) {
				setErrorMessage(entity,"[成绩]未获取到该活动的成绩等级设置;");
				isSuccess = false;
			} else {
				// Level names are matched to the cell text by exact, case-sensitive string
				// equality, with no trimming.
				List<ActHourLevel> currentLevel = actHourLevelList.stream().filter(l -> l.getLevelName().equals(entity.getGradeResult())).collect(Collectors.toList());
				if (CollectionUtil.isEmpty(currentLevel)) {
					setErrorMessage(entity,"[成绩]成绩等级不正确;");
					isSuccess = false;
				}
			}
		}

		// A blank number skips the lookup, the existing-grade and blacklist checks and the repeat
		// check.
		if(StrUtil.isNotBlank(entity.getStudentNo())) {
			// 验证学号是否存在
			StudentCache studentCache = studentMapNoToStudent.get(entity.getStudentNo());
			if(Func.isNull(studentCache)) {
				setErrorMessage(entity,"[学号]不存在;");
				isSuccess = false;
			} else {
				// 如果填写了学生姓名，验证是否和学号匹配
				if(StrUtil.isNotBlank(entity.getStudentName())) {
					if(!entity.getStudentName().equals(studentCache.getStudentName())) {
						setErrorMessage(entity,"[学生姓名]同学号不匹配;");
						isSuccess = false;
					}
				}
			}

			if (Func.notNull(studentCache)) {
				// 是否已经存在成绩记录
				long count = actGradeService.count(Wrappers.<ActGrade>lambdaQuery().eq(ActGrade::getPublishId, publishId).eq(ActGrade::getStudentId, studentCache.getId()));
				if(count > 0) {
					setErrorMessage(entity,"[已存在]该学生已存在成绩记录;");
					isSuccess = false;
				}
				// 是否已被拉入黑名单
				boolean isBlackListUser = actSignService.isBlackListUser(studentCache.getId());
				if(isBlackListUser) {
					setErrorMessage(entity,"该学生已被拉入黑名单;");
					isSuccess = false;
				}
			}

			// 学号是否重复
			if(studentNoForImport.contains(entity.getStudentNo())) {
				setErrorMessage(entity,"[学号]在表格中已存在;");
				isSuccess = false;
			}

			// Recorded whether or not the row passed, so every later row with this number is
			// reported as a repeat.
			studentNoForImport.add(entity.getStudentNo());

		}
		return isSuccess;
	}
}
