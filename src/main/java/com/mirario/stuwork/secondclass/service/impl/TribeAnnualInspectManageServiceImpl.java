/*
 * Handles tribe annual-inspection and registration records: it finds the current inspection
 * window, creates an inspection row for each tribe, and records approval-flow results. Flow
 * callbacks pass a JSON string to saveOrUpdateAnnualInspectApply or saveOrUpdateRegisterApply.
 * Each one copies the approval status onto the TribeManage row, inserts or updates the apply
 * record keyed by school year, tribe and flow id, then stores the JSON file list against that
 * record's id through saveOrUpdateAttachement. The class-level transaction rolls back on any
 * Exception, including the wrapped ones these methods rethrow.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.mirario.stuwork.secondclass.entity.TribeAnnualInspectTimeManage;
import com.mirario.stuwork.secondclass.entity.TribeAttachment;
import com.mirario.stuwork.secondclass.entity.TribeManage;
import com.mirario.stuwork.secondclass.entity.TribeRegisterApply;
import com.mirario.stuwork.secondclass.excel.template.TribeAnnualInspectExportTemplate;
import com.mirario.stuwork.secondclass.mapper.TribeAnnualInspectManageMapper;
import com.mirario.stuwork.secondclass.service.ITribeAnnualInspectManageService;
import com.mirario.stuwork.secondclass.service.ITribeAttachmentService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.service.ITribeRegisterService;
import com.mirario.stuwork.secondclass.vo.TribeAnnualCheckFormVO;
import com.mirario.stuwork.secondclass.vo.TribeAnnualInspectApplyVO;
import com.mirario.stuwork.secondclass.vo.TribeAnnualInspectTimeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeAttachmentVO;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeRegisterApplyVO;
import com.mirario.stuwork.secondclass.vo.TribeRegisterCheckFormVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 学生社团年检实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TribeAnnualInspectManageServiceImpl extends BasicServiceImpl<TribeAnnualInspectManageMapper, TribeAnnualInspectTimeManage> implements ITribeAnnualInspectManageService {

	@Autowired
	private ITribeManageService tribeManageService;
	@Autowired
	private ITribeAttachmentService tribeAttachmentService;
	@Autowired
	private ITribeRegisterService tribeRegisterService;
	
	private final Logger log = LoggerFactory.getLogger(this.getClass());

	@Override
	public List<TribeAnnualInspectTimeManageVO> selectList() {
		return baseMapper.selectList();
	}

	@Override
	public IPage<TribeManageVO> selectPage(IPage<TribeManageVO> page, TribeManageVO tribeManageVO) {
		// The mapper runs the query with the page argument, and the returned rows become the
		// page's records, so callers get a single IPage back.
		List<TribeManageVO> list = baseMapper.selectPage(page,tribeManageVO);
		return page.setRecords(list);
	}

	@Override
	public IPage<TribeAnnualInspectApplyVO> selectAnnualInspectListByTribeId(IPage<TribeAnnualInspectApplyVO> page,String tribeManageId) {
		List<TribeAnnualInspectApplyVO> list = baseMapper.selectAnnualInspectListByTribeId(page,tribeManageId);
		return page.setRecords(list);
	}

	@Override
	public IPage<TribeRegisterApplyVO> selectRegisterListByTribeId(IPage<TribeRegisterApplyVO> page,String tribeManageId) {
		List<TribeRegisterApplyVO> list = baseMapper.selectRegisterListByTribeId(page,tribeManageId);
		return page.setRecords(list);
	}

	@Override
	public R deleteByIds(List<Long> ids){
		// Deletes one id at a time and counts the outcomes instead of stopping at the first
		// failure.
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : ids) {
			boolean res = deleteById(id);
			if (res) {
				cntSuccess +=1;
			}else {
				cntFail +=1;
			}
		}
		// For example, with three ids of which two are removed, the message reads "删除2条，失败1条".
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条",
				cntSuccess,cntFail));
	}

	@Transactional(rollbackFor = Exception.class)
	boolean deleteById(Long id){
		return removeById(id);
	}

	@Override
	public void saveAnnualInspectApply() throws Exception {
		try {
			// A blank school year throws here, and the catch below rethrows it wrapped in the
			// "新增年检记录失败" message.
			String currentSchoolYear = tribeManageService.getNowSchoolTerm().getSchoolYear();
			if (StrUtil.isBlank(currentSchoolYear)){
				throw new Exception("当前学年为空!");
			}
			TribeAnnualInspectTimeManageVO annualInspectTimeManage = findAnnualInspectDate(currentSchoolYear);
			// Rows are created only while today falls inside an inspection or registration window;
			// findAnnualInspectDate returns null otherwise.
			if(null != annualInspectTimeManage && null != annualInspectTimeManage.getStartDate()){
				// One VO is reused for every tribe, and only tribeManageId changes between
				// inserts, so all rows share the same year, timestamps and user.
				TribeAnnualInspectApplyVO annualInspectApply = new TribeAnnualInspectApplyVO();
				annualInspectApply.setSchoolYear(currentSchoolYear);
				annualInspectApply.setCreateTime(new Date());
				BladeUser user = SecureUtil.getUser();
				annualInspectApply.setCreateUser(null == user ? null : user.getUserId());
				annualInspectApply.setUpdateTime(new Date());
				annualInspectApply.setUpdateUser(null == user ? null : user.getUserId());
				// A null page and an empty filter make the list query return every tribe it
				// matches, not one page.
				List<TribeManageVO> needAnnualInspectList = baseMapper.selectPage(null,new TribeManageVO());
				for (TribeManageVO tribeManage :needAnnualInspectList) {
					annualInspectApply.setTribeManageId(tribeManage.getId());
					// No flow id is passed, so existence is checked by school year and tribe,
					// which keeps repeat runs from inserting duplicates for a tribe.
					boolean isExists = baseMapper.isExistsBySchoolYear(currentSchoolYear,String.valueOf(tribeManage.getId()),null);
					if (!isExists){
						baseMapper.insertAnnualInspectApply(annualInspectApply);
					}
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			log.info("新增年检记录失败", e1);
			throw new Exception("新增年检记录失败："+e1);
		}
	}

	@Override
	public boolean saveOrUpdateAnnualInspectApply(String params,String approvalStatus) throws Exception {
		try{
			JSONObject json = JSONObject.parseObject(params);
			String flowId = json.getString("processInstanceId");
			String ffid = json.getString("ffid");
			String tribeId = json.getString("tribeId");
			// hasBlank is true if any value is null or blank. tribeId is not checked here, but
			// Long.parseLong in changeToActPublishBean throws on a missing or non-numeric id, and
			// that lands in the catch.
			if (StrUtil.hasBlank(flowId,ffid,approvalStatus)){
				return Boolean.FALSE;
			}
			String currentSchoolYear = tribeManageService.getNowSchoolTerm().getSchoolYear();
			if (StrUtil.isBlank(currentSchoolYear)){
				return Boolean.FALSE;
			}
			TribeAnnualCheckFormVO tribeAnnualCheckForm = JSONObject.toJavaObject(json,TribeAnnualCheckFormVO.class);
			tribeAnnualCheckForm.setApprovalStatus(approvalStatus);
			tribeAnnualCheckForm.setCurrentSchoolYear(currentSchoolYear);
			TribeAnnualInspectApplyVO annualInspectApply = changeToActPublishBean(tribeAnnualCheckForm);
			// The tribe's yearInspectStatus is written before the record upsert. If a later step
			// throws, the rollback also undoes this update.
			updateTribeProcessStatus(annualInspectApply);
			// A record counts as existing only when school year, tribe and flow id all match.
			boolean isExists = baseMapper.isExistsBySchoolYear(currentSchoolYear,String.valueOf(tribeId),flowId);
			if (!isExists){
				// A new key is a random UUID without dashes, 32 hex characters.
				annualInspectApply.setId(UUID.randomUUID().toString().replace("-",""));
				baseMapper.insertAnnualInspectApply(annualInspectApply);
			}else {
				baseMapper.updateAnnualInspectRecordStatus(annualInspectApply);
				// The update yields no id, so the id is read back by flow id so that the
				// attachments link to the existing record.
				annualInspectApply.setId(baseMapper.selectIdByFlowId(flowId));
			}
			saveOrUpdateAttachement(json,annualInspectApply.getId());
		} catch (Exception e1) {
			e1.printStackTrace();
			log.error("更新年检申请状态失败", e1);
			throw new Exception(e1);
		}
		return Boolean.TRUE;
	}

	/**
	 * Maps the flow form onto an apply VO. Create and update times share one timestamp, and the
	 * user fields stay null when no user is logged in.
	 */
	private TribeAnnualInspectApplyVO changeToActPublishBean(TribeAnnualCheckFormVO tribeAnnualCheckForm){
		TribeAnnualInspectApplyVO annualInspectApply = new TribeAnnualInspectApplyVO();
		annualInspectApply.setFid(tribeAnnualCheckForm.getFid());
		annualInspectApply.setFfid(tribeAnnualCheckForm.getFfid());
		annualInspectApply.setFlowId(tribeAnnualCheckForm.getProcessInstanceId());
		annualInspectApply.setTribeManageId(Long.parseLong(tribeAnnualCheckForm.getTribeId()));
		annualInspectApply.setApprovalStatus(tribeAnnualCheckForm.getApprovalStatus());
		annualInspectApply.setSchoolYear(tribeAnnualCheckForm.getCurrentSchoolYear());
		annualInspectApply.setAnnualWorkSummary(tribeAnnualCheckForm.getAnnualWorkSummary());
		annualInspectApply.setRemark(tribeAnnualCheckForm.getRemark());
		Date now = DateUtil.now();
		annualInspectApply.setCreateTime(now);
		annualInspectApply.setUpdateTime(now);
		BladeUser user = SecureUtil.getUser();
		if(null != user && null != user.getUserId()){
			annualInspectApply.setCreateUser(user.getUserId());
			annualInspectApply.setUpdateUser(user.getUserId());
		}
		return annualInspectApply;
	}

	/**
	 * Reconciles the JSON "fileList" with stored attachments by matching each entry's "id" to
	 * flowAttachmentId. A null JSON or an empty list does nothing.
	 */
	private void saveOrUpdateAttachement(JSONObject json, String serviceId){
		if (null != json){
			JSONArray fileList = json.getJSONArray("fileList");
			if (null != fileList && fileList.size()> 0){
				List<TribeAttachment> addList = new ArrayList<>();
				List<TribeAttachment> updateList = new ArrayList<>();
				for (int i = 0; i < fileList.size(); i++) {
					JSONObject file = fileList.getJSONObject(i);
					TribeAttachmentVO attachment = new TribeAttachmentVO();
					attachment.setFlowAttachmentId(file.getString("id"));
					attachment.setName(file.getString("name"));
					attachment.setUrl(file.getString("url"));
					attachment.setUpdateTime(new Date());
					if (isExistsAttachment(file)){
						// The false argument makes getOne return the first match instead of
						// throwing when several rows share the flow attachment id.
						TribeAttachment existing = tribeAttachmentService.getOne(Wrappers.<TribeAttachment>lambdaQuery().eq(TribeAttachment::getFlowAttachmentId,file.getString("id")), false);
						attachment.setId(existing.getId());
						updateList.add(attachment);
					}else {
						// Only new attachments get serviceId, so an updated one keeps the record
						// it was first linked to.
						attachment.setServiceId(serviceId);
						addList.add(attachment);
					}
				}
				// The batch calls run only for non-empty lists.
				if (addList.size()>0){
					tribeAttachmentService.saveBatch(addList);
				}
				if (updateList.size()>0){
					tribeAttachmentService.updateBatchById(updateList);
				}
			}
		}
	}

	private boolean isExistsAttachment(JSONObject json){
		long count = tribeAttachmentService.count(Wrappers.<TribeAttachment>lambdaQuery().eq(TribeAttachment::getFlowAttachmentId,json.getString("id")));
		if (count > 0){
			return true;
		}
		return false;
	}

	/**
	 * Copies the approval status onto the tribe's yearInspectStatus column, matched by tribe id.
	 */
	private boolean updateTribeProcessStatus(TribeAnnualInspectApplyVO annualInspectApply){
		return tribeManageService.update(Wrappers.<TribeManage>lambdaUpdate().eq(TribeManage::getId,annualInspectApply.getTribeManageId())
							.set(TribeManage::getYearInspectStatus,annualInspectApply.getApprovalStatus()));
	}

	@Override
	public TribeAnnualInspectTimeManageVO findAnnualInspectDate(String schoolYear) {
		TribeAnnualInspectTimeManageVO newAnnualInspectManage = null;
		// The year queried always comes from BaseCache.getNowSchoolTerm(), whatever the argument
		// holds.
		schoolYear = BaseCache.getNowSchoolTerm().getSchoolYear();
		List<TribeAnnualInspectTimeManageVO> list = baseMapper.findAnnualInspectDate(schoolYear);
		// today() is parsed as a number and reformatted with yyyyMMdd, so nowTime is midnight of
		// the current day in the default time zone.
		Long nowDateStr = Long.parseLong(DateUtil.today());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Long nowTime = 0L;
		try {
			// If parsing fails, nowTime stays 0, which lies before any window after the epoch, so
			// the method returns null.
			nowTime = sdf.parse(Long.toString(nowDateStr)).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		for (TribeAnnualInspectTimeManageVO annualInspectDate : list){
			Date startDate = annualInspectDate.getStartDate();
			Date endDate = annualInspectDate.getEndDate();
			Date regStartDate = annualInspectDate.getRegisterStartDate();
			Date regEndDate = annualInspectDate.getRegisterEndDate();
			// Rows missing any of the four dates are skipped.
			if (null !=startDate && null != endDate && null != regStartDate && null != regEndDate) {
				// Both ranges include their ends. A row matches if today is in the inspection
				// range or the registration range, and the first matching row wins.
				if ((nowTime >= startDate.getTime() && nowTime <= endDate.getTime()) || (nowTime >= regStartDate.getTime() && nowTime <= regEndDate.getTime())) {
					newAnnualInspectManage = new TribeAnnualInspectTimeManageVO();
					newAnnualInspectManage.setStartDate(startDate);
					newAnnualInspectManage.setEndDate(endDate);
					newAnnualInspectManage.setRegisterStartDate(regStartDate);
					newAnnualInspectManage.setRegisterEndDate(regEndDate);
					newAnnualInspectManage.setSchoolYear(annualInspectDate.getSchoolYear());
					break;
				}
			}
		}
		return newAnnualInspectManage;
	}

	@Override
	public TribeAnnualInspectApplyVO findCurrentAnnualInspectData(TribeAnnualInspectApplyVO annualInspectApply) {
		// The current school year is written onto the caller's object before querying.
		annualInspectApply.setSchoolYear(tribeManageService.getNowSchoolTerm().getSchoolYear());
		return baseMapper.findCurrentAnnualInspectData(annualInspectApply);
	}

	@Override
	public TribeRegisterApplyVO findCurrentRegisterData(TribeRegisterApplyVO registerApply) {
		registerApply.setSchoolYear(tribeManageService.getNowSchoolTerm().getSchoolYear());
		return baseMapper.findCurrentRegisterData(registerApply);
	}

	@Override
	public List<TribeAnnualInspectExportTemplate> exportExcelByQuery(TribeManageVO tribeManageVO) {
		// Returns whatever rows the mapper's export query yields for the filter.
		return baseMapper.exportExcelByQuery(tribeManageVO);
	}

	@Override
	public boolean saveOrUpdateRegisterApply(String params, String approvalStatus) throws Exception {
		try {
			JSONObject json = JSONObject.parseObject(params);
			String flowId = json.getString("processInstanceId");
			String ffid = json.getString("ffid");
			String tribeId = json.getString("tribeId");
			// Same validation as the annual inspection path; an invalid tribeId fails later at
			// Long.parseLong and is rethrown.
			if (StrUtil.hasBlank(flowId,ffid,approvalStatus)){
				return Boolean.FALSE;
			}
			String currentSchoolYear = tribeManageService.getNowSchoolTerm().getSchoolYear();
			if (StrUtil.isBlank(currentSchoolYear)){
				return Boolean.FALSE;
			}
			TribeRegisterCheckFormVO checkFormVO = JSONObject.toJavaObject(json,TribeRegisterCheckFormVO.class);
			checkFormVO.setApprovalStatus(approvalStatus);
			checkFormVO.setCurrentSchoolYear(currentSchoolYear);
			TribeRegisterApplyVO registerApplyVO = changeToTribeRegister(checkFormVO);
			// The tribe's registerStatus is updated before the register record is saved.
			updateTribeRegisterStatus(registerApplyVO);
			long cnt = tribeRegisterService.count(Wrappers.<TribeRegisterApply>lambdaQuery().eq(TribeRegisterApply::getSchoolYear,currentSchoolYear)
										.eq(TribeRegisterApply::getTribeManageId,Long.parseLong(tribeId))
										.eq(TribeRegisterApply::getFlowId,flowId));
			if (cnt == 0){
				TribeRegisterApply registerApply = new TribeRegisterApply();
				// BeanUtil.copy moves the VO fields onto the entity, and save fills the generated
				// id, which is copied back for the attachments.
				BeanUtil.copy(registerApplyVO,registerApply);
				tribeRegisterService.save(registerApply);
				registerApplyVO.setId(registerApply.getId());
			}else {
				// The existing record is fetched by flow id alone, and only status, ffid, fid and
				// remark change, so create time and user stay as they were.
				TribeRegisterApply registerApply = tribeRegisterService.getOne(Wrappers.<TribeRegisterApply>lambdaQuery().eq(TribeRegisterApply::getFlowId,registerApplyVO.getFlowId()));
				registerApply.setApprovalStatus(registerApplyVO.getApprovalStatus());
				registerApply.setFfid(registerApplyVO.getFfid());
				registerApply.setFid(registerApplyVO.getFid());
				registerApply.setRemark(registerApplyVO.getRemark());
				tribeRegisterService.updateById(registerApply);
				registerApplyVO.setId(registerApply.getId());
			}
			// The numeric register id becomes the attachments' string serviceId.
			saveOrUpdateAttachement(json,registerApplyVO.getId().toString());
		}catch (Exception e1){
			e1.printStackTrace();
			log.error("更新注册申请状态失败", e1);
			throw new Exception(e1);
		}
		return Boolean.TRUE;

	}

	/**
	 * Same mapping as changeToActPublishBean without the work summary, building a register VO with
	 * matching timestamps and user fields.
	 */
	private TribeRegisterApplyVO changeToTribeRegister(TribeRegisterCheckFormVO checkFormVO){
		TribeRegisterApplyVO registerApplyVO = new TribeRegisterApplyVO();
		registerApplyVO.setFid(checkFormVO.getFid());
		registerApplyVO.setFfid(checkFormVO.getFfid());
		registerApplyVO.setFlowId(checkFormVO.getProcessInstanceId());
		registerApplyVO.setTribeManageId(Long.parseLong(checkFormVO.getTribeId()));
		registerApplyVO.setApprovalStatus(checkFormVO.getApprovalStatus());
		registerApplyVO.setSchoolYear(checkFormVO.getCurrentSchoolYear());
		registerApplyVO.setRemark(checkFormVO.getRemark());
		Date now = DateUtil.now();
		registerApplyVO.setCreateTime(now);
		registerApplyVO.setUpdateTime(now);
		BladeUser user = SecureUtil.getUser();
		if(null != user && null != user.getUserId()){
			registerApplyVO.setCreateUser(user.getUserId());
			registerApplyVO.setUpdateUser(user.getUserId());
		}
		return registerApplyVO;
	}

	/**
	 * Copies the approval status onto the tribe's registerStatus column.
	 */
	private boolean updateTribeRegisterStatus(TribeRegisterApplyVO registerApplyVO){
		return tribeManageService.update(Wrappers.<TribeManage>lambdaUpdate().eq(TribeManage::getId,registerApplyVO.getTribeManageId())
				.set(TribeManage::getRegisterStatus,registerApplyVO.getApprovalStatus()));
	}

	/**
	 * Assigns the three collaborating services.
	 */
	public TribeAnnualInspectManageServiceImpl(final ITribeManageService tribeManageService,
			final ITribeAttachmentService tribeAttachmentService, final ITribeRegisterService tribeRegisterService) {
		this.tribeManageService = tribeManageService;
		this.tribeAttachmentService = tribeAttachmentService;
		this.tribeRegisterService = tribeRegisterService;
	}

}
