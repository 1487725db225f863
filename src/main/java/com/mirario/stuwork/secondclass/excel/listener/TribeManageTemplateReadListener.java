/*
 * Validates each row of a tribe spreadsheet import and passes the rows that passed to
 * tribeManageService.importExcel. afterInit, called from the constructor, loads the enabled tribe
 * types and the allowed values of the "tribe_level" business dictionary once for the whole import.
 * verifyHandler checks the type, name, level, guide teacher number, and responsible student number
 * and name. It queries the service per row for class codes, teachers and students. Every failure
 * appends a message, and checking continues.
 */
package com.mirario.stuwork.secondclass.excel.listener;

import cn.hutool.core.util.StrUtil;

import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.Teacher;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.drarara.basedata.vo.ClassVO;
import com.mirario.stuwork.secondclass.excel.template.TribeManageImportTemplate;
import com.mirario.stuwork.secondclass.service.ITribeBaseManageService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.vo.TribeBaseManageVO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;
import org.springblade.system.cache.DictBizCache;

/**
 * 部落管理excel读取监听器
 *
 */
public class TribeManageTemplateReadListener extends ExcelTemplateReadListenerV1<TribeManageImportTemplate> {

	private static final Logger log = LoggerFactory.getLogger(TribeManageTemplateReadListener.class);


	private ITribeManageService tribeManageService;

	private ITribeBaseManageService tribeBaseManageService;

	/**
	 * Enabled tribe types, loaded once; a row's type must equal one of their tribeType values
	 * exactly.
	 */
	private List<TribeBaseManageVO> tribeTypeList = new ArrayList<>();


	/**
	 * Allowed level values from the business dictionary, kept as a set so each row's lookup is a
	 * direct contains test.
	 */
	private Set<String> tribeLevelSet = new HashSet<>();


	public TribeManageTemplateReadListener(BladeUser user, ITribeManageService tribeManageService, ITribeBaseManageService tribeBaseManageService) {
		super(user);
		this.tribeManageService = tribeManageService;
		this.tribeBaseManageService = tribeBaseManageService;
		// afterInit uses tribeBaseManageService, so it has to run after that field is assigned.
		afterInit();
	}

	@Override
	public String getRedisKeyPrefix() {
		// Scoped by user id; for example, user 42 gives "secondclass:blgl:42".
		return "secondclass:blgl:" + user.getUserId();
	}

	@Override
	public void afterInit() {

		tribeTypeList = tribeBaseManageService.selectEnabledTribeTypeList();
		tribeLevelSet = new HashSet<>(DictBizCache.getValueList("tribe_level"));
	}

	@Override
	public void importEnd() {

	}

	@Override
	public boolean saveDataBase(List<TribeManageImportTemplate> successList, BladeUser user) {

		return tribeManageService.importExcel(successList, user);
	}

	@Override
	public boolean verifyHandler(TribeManageImportTemplate entity) {

		//校验单元格是否为空
		boolean isSuccess = true;
		if (!StrUtil.isBlank(entity.getTribeType())) {
			// Acts as a found flag: it is set to 1 on the first type whose name matches, and the
			// scan stops there.
			int i = 0;
			for (TribeBaseManageVO tribeBase : tribeTypeList) {
				if (tribeBase.getTribeType().equals(entity.getTribeType())) {
					i = 1;
					break;
				}
			}
			if (i == 0) {
				setErrorMessage(entity, "[部落类型]验证不通过;");
				isSuccess = false;
			}
		} else {
			setErrorMessage(entity, "[部落类型]不能为空;");
			isSuccess = false;
		}
		if (StrUtil.isBlank(entity.getTribeName())) {
			setErrorMessage(entity, "[部落名称]不能为空;");
			isSuccess = false;
		}else{
			// The type is trimmed before the contains test, so "  班级组织 " qualifies, and the tribe
			// name is then treated as a class code that must resolve to a class.
			if(StrUtil.isNotBlank(entity.getTribeType()) && entity.getTribeType().trim().contains("班级")){
				//如果是班级组织的验证班级code是否存在
				ClassVO classVO = tribeManageService.selectClassByCode(entity.getTribeName());
				if(classVO == null){
					setErrorMessage(entity, "部落类型为班级组织的,需要填写正确的班级编号code;");
					isSuccess = false;
				}
			}
		}
		if (StrUtil.isBlank(entity.getTribeLevel())) {
			setErrorMessage(entity, "[部落级别]不能为空;");
			isSuccess = false;
		} else {
			if (!tribeLevelSet.contains(entity.getTribeLevel())) {
				setErrorMessage(entity, "[部落级别]验证不通过;");
				isSuccess = false;
			}
		}
		if (StrUtil.isBlank(entity.getGuideTeacherNo())) {
			setErrorMessage(entity, "[指导老师工号]不能为空;");
			isSuccess = false;
		}else {
			//根据工号查询老师信息
			R<Teacher> data = tribeManageService.getTeacherByNo(entity.getGuideTeacherNo());
			Teacher teacher = data.getData();
			if(teacher == null || StrUtil.isBlank(teacher.getTeacherNo()) ){
				setErrorMessage(entity, "工号<" + entity.getGuideTeacherNo() + ">在学工系统中不存在;");
				isSuccess = false;
			}

		}
		if (StrUtil.isBlank(entity.getStudentNo())) {
			setErrorMessage(entity, "[负责人学号]不能为空;");
			isSuccess = false;
		}
		if (StrUtil.isBlank(entity.getStudentName())) {
			setErrorMessage(entity, "[负责人姓名]不能为空;");
			isSuccess = false;
		}
		// Queries only when both student cells are filled, so a row with a missing cell reports
		// just the blank-cell message.
		if(StrUtil.isNotBlank(entity.getStudentNo()) && StrUtil.isNotBlank(entity.getStudentName())){
			//根据学号查询学生信息
			R<StudentDTO> data = tribeManageService.getStudentByNo(entity.getStudentNo());
			StudentDTO student = data.getData();
			if(student == null || StrUtil.isBlank(student.getStudentNo())){
				setErrorMessage(entity, "学号<" + entity.getStudentNo() + ">在学工系统中不存在;");
				isSuccess = false;
			}else{
				// Compares the name exactly, with no trimming or case folding.
				if(!entity.getStudentName().equals(student.getStudentName())){
					setErrorMessage(entity, "学号<" + entity.getStudentNo() + ">和姓名<" + entity.getStudentName()+ ">不匹配;");
					isSuccess = false;
				}
			}
		}


		return isSuccess;
	}

}
