/*
 * Serves tribe recruitment period settings: listing them, finding the period that covers today in
 * the current school term, and deleting lists of ids. findRecruitNewDate takes the school year and
 * term from ITribeManageService and passes them to the mapper. It then copies the first returned
 * setting whose start and end dates enclose today into the result. Batch deletion removes ids one
 * at a time and reports how many succeeded and how many failed.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.drarara.basedata.entity.SchoolCalendar;
import com.mirario.stuwork.secondclass.entity.TribeRecruitNewManage;
import com.mirario.stuwork.secondclass.mapper.TribeRecruitNewManageMapper;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.service.ITribeRecruitNewManageService;
import com.mirario.stuwork.secondclass.vo.TribeRecruitNewManageVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.DateUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部落招新设置表 服务实现类
 *
 */
@Service
public class TribeRecruitNewManageServiceImpl extends BasicServiceImpl<TribeRecruitNewManageMapper, TribeRecruitNewManage> implements ITribeRecruitNewManageService {

      @Autowired
      private ITribeManageService tribeManageService;

      @Override
      public List<TribeRecruitNewManageVO> selectList() {
            return baseMapper.selectList();
      }


      /**
       * Always returns a VO with the current school year and term set. The start and end dates
       * stay null when no setting covers today.
       */
      @Override
      public TribeRecruitNewManageVO findRecruitNewDate() {
            TribeRecruitNewManageVO recruitNewManageVO = new TribeRecruitNewManageVO();
            SchoolCalendar schoolCalendar = tribeManageService.getNowSchoolTerm();
            String xn = schoolCalendar.getSchoolYear();
            String xq = schoolCalendar.getSchoolTerm();
            recruitNewManageVO.setSchoolYear(xn);
            recruitNewManageVO.setSemester(xq);
            List<TribeRecruitNewManageVO> list = baseMapper.findRecruitNewDate(recruitNewManageVO);
            //当前时间戳
            Long nowDateStr = Long.parseLong(DateUtil.today());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Long nowTime = 0L;
            try {
                  // Parsing with yyyyMMdd gives midnight at the start of today, so settings are
                  // compared by day and not by time of day. If parsing fails, nowTime stays 0 and
                  // is compared as it is.
                  nowTime =  sdf.parse(Long.toString(nowDateStr)).getTime();
            } catch (ParseException e) {
                  e.printStackTrace();
            }
            for (TribeRecruitNewManageVO recruitNewDate : list) {
                  Date startDate = recruitNewDate.getStartDate();
                  Date endDate = recruitNewDate.getEndDate();
                  if (startDate != null && endDate != null) {
                        // Both ends are inclusive. Example: start 1 March, end 10 March, and today
                        // 10 March at midnight gives nowTime equal to the end, so the setting
                        // matches. The break means the first match in list order wins.
                        if (nowTime>= startDate.getTime() && nowTime<= endDate.getTime()) {
                              recruitNewManageVO.setStartDate(recruitNewDate.getStartDate());
                              recruitNewManageVO.setEndDate(recruitNewDate.getEndDate());
                              recruitNewManageVO.setSchoolYear(recruitNewDate.getSchoolYear());
                              recruitNewManageVO.setSemester(recruitNewDate.getSemester());
                              break;
                        }
                  }
            }
            return recruitNewManageVO;
      }

      /**
       * Deleting each id separately means a failed removal is counted and the loop goes on instead
       * of stopping. An empty list reports zero deleted and zero failed.
       */
      @Override
      public R deleteByIds(List<Long> ids) {
            int cntSuccess = 0;
            int cntFail = 0;
            for (Long id : ids) {
                  boolean res = deleteById(id);
                  if(res)
                        cntSuccess++;
                  else
                        cntFail++;
            }

            return R.success(StrUtil.format("操作成功，删除{}条，失败{}条", cntSuccess, cntFail));
      }

      /**
       * Returns the outcome of removeById, which is false when no row with that id was removed.
       */
      @Transactional(rollbackFor = Exception.class)
      boolean deleteById(Long id)
      {
            return removeById( id);
      }
}
