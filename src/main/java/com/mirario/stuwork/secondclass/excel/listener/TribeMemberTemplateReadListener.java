/*
 * Validates rows of a member spreadsheet imported into one tribe, which the caller identifies
 * through a TribeMemberManageVO. Accepted rows are saved with that tribe's id. For each row it
 * checks that the student exists, is not already a member, and is under the tribe type's join
 * limit. It also checks that any given position exists and has room, and that the tribe itself has
 * room. The shared VO's student number is overwritten on each row before the membership query, so
 * verification runs in row order against a single context object.
 */
package com.mirario.stuwork.secondclass.excel.listener;

import cn.hutool.core.util.StrUtil;

import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.mirario.stuwork.secondclass.entity.TribeBaseManage;
import com.mirario.stuwork.secondclass.entity.TribePosition;
import com.mirario.stuwork.secondclass.excel.template.TribeMemberManageImportTemplate;
import com.mirario.stuwork.secondclass.service.ITribeBaseManageService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.service.ITribeMemberManageService;
import com.mirario.stuwork.secondclass.service.ITribePositionService;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;

/**
 * 部落成员excel读取监听器
 *
 */
public class TribeMemberTemplateReadListener extends ExcelTemplateReadListenerV1<TribeMemberManageImportTemplate> {

	private static final Logger log = LoggerFactory.getLogger(TribeMemberTemplateReadListener.class);


	/**
	 * Import context carrying the tribe id and tribe type id; verifyHandler sets its studentNo for
	 * each row, so after verification it holds the last checked number.
	 */
	private TribeMemberManageVO tribeMemberManage;

	private ITribeManageService tribeManageService;

	private ITribePositionService tribePositionService;

	private ITribeMemberManageService tribeMemberManageService;

	private ITribeBaseManageService tribeBaseManageService;



	public TribeMemberTemplateReadListener(BladeUser user,
										   TribeMemberManageVO tribeMemberManageVO,
										   ITribeManageService tribeManageService,
										   ITribePositionService tribePositionService,
										   ITribeMemberManageService tribeMemberManageService,
										   ITribeBaseManageService tribeBaseManageService) {
		super(user);
		this.tribeMemberManage = tribeMemberManageVO;
		this.tribeManageService = tribeManageService;
		this.tribePositionService = tribePositionService;
		this.tribeMemberManageService = tribeMemberManageService;
		this.tribeBaseManageService = tribeBaseManageService;
		afterInit();
	}

	@Override
	public void afterInit() {
	}

	@Override
	public String getRedisKeyPrefix() {
		return "secondclass:blcygl:" + user.getUserId();
	}

	@Override
	public void importEnd() {

	}

	@Override
	public boolean saveDataBase(List<TribeMemberManageImportTemplate> successList, BladeUser user) {
		// Every saved row is tied to the tribe id held in the context.
		return tribeMemberManageService.importExcel(successList, user, tribeMemberManage.getTribeManageId());
	}

	@Override
	public boolean verifyHandler(TribeMemberManageImportTemplate entity) {

		//校验单元格是否为空
		boolean isSuccess = true;
		if(StrUtil.isBlank(entity.getStudentNo())){
			setErrorMessage(entity, "[学号]不能为空;");
			isSuccess = false;
		}else{
			//查基础信息
			//根据学号查询学生信息
			R<StudentDTO> data = tribeManageService.getStudentByNo(entity.getStudentNo());
			StudentDTO student = data.getData();
			// A missing payload or a null id means the student is unknown. The membership check is
			// then skipped, but the join-limit check below still runs.
			if(student == null || student.getId() == null){
				setErrorMessage(entity, "学号<" + entity.getStudentNo() + ">在系统中不存在;");
				isSuccess = false;
			}else{
				// Reuses the shared context as the query object, combining the tribe id with this
				// row's student number.
				tribeMemberManage.setStudentNo(entity.getStudentNo());
				TribeMemberManageVO tribeMember = tribeMemberManageService.selectByTribeAndStudentNo(tribeMemberManage);
				if(tribeMember != null){
					setErrorMessage(entity, "学号<" + entity.getStudentNo() + ">已加入该部落;");
					isSuccess = false;
				}
			}

			// Reads the join limit from the tribe type; a missing type, a null limit or a blank
			// limit skips the check.
			TribeBaseManage tribeBaseManage = tribeBaseManageService.getById(tribeMemberManage.getTribeTypeId());
			if(tribeBaseManage !=null && tribeBaseManage.getStudentJoinTribeNum()!=null){
				int joinedTribeNum = tribeMemberManageService.selectJoinedTribeNum(tribeMemberManage.getTribeTypeId(), entity.getStudentNo());
				// Fails when the joined count has reached the limit, so a student already at
				// the limit is rejected; for example, with a limit of 2 and 2 joins the row is
				// rejected. Integer.parseInt throws on a non-numeric limit.
				if( StrUtil.isNotBlank(tribeBaseManage.getStudentJoinTribeNum()) && joinedTribeNum >= Integer.parseInt(tribeBaseManage.getStudentJoinTribeNum())){
					setErrorMessage(entity, "学号<"+entity.getStudentNo()+">已达到加入部落的上限;");
					isSuccess = false;
				}
			}

		}

		if (StrUtil.isNotBlank(entity.getPositionName())) {
			log.info("00000000000");
			// Looks up the position by name within this tribe, with the tribe id passed as a
			// string.
			TribePosition tribePosition = tribePositionService.selectByTribeAndPositionName(String.valueOf(tribeMemberManage.getTribeManageId()),entity.getPositionName());
			if(tribePosition == null){
				setErrorMessage(entity, "[职位]："+entity.getPositionName()+"不存在;");
				isSuccess = false;
			}else{

				// A local VO that shadows the field and carries only the tribe id and position id,
				// so the headcount check covers this position in this tribe.
				TribeMemberManageVO tribeMemberManage = new TribeMemberManageVO();
				tribeMemberManage.setTribeManageId(this.tribeMemberManage.getTribeManageId());
				tribeMemberManage.setPositionId(String.valueOf(tribePosition.getId()));
				// Any code other than 200 is treated as the position being full.
				int code = tribeMemberManageService.isBeyondLimitPersonNum(tribeMemberManage);
				if(code != 200){
					setErrorMessage(entity, "[职位]："+entity.getPositionName()+"已超出限定人数;");
					isSuccess = false;

				}
			}
		}




		log.info("1111111111111");

		// Runs for every row, including rows with a blank student number or earlier failures; only
		// the tribe id is set on the query.
		TribeMemberManageVO tribeMemberManage = new TribeMemberManageVO();
		tribeMemberManage.setTribeManageId(this.tribeMemberManage.getTribeManageId());
		// Any code other than 200 rejects the row as the tribe being full.
		int code = tribeMemberManageService.isMemberUpLimit(tribeMemberManage);
		if(code != 200){
			setErrorMessage(entity, "已达到此部落人数上限");
			isSuccess = false;

		}


		return isSuccess;
	}

}
