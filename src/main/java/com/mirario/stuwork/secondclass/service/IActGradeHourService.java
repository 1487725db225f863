package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActGradeHour;
import com.mirario.stuwork.secondclass.vo.ActGradeHourVO;
import com.mirario.stuwork.secondclass.vo.ActGradeTotalVO;
import com.mirario.stuwork.secondclass.vo.ScStuSchoolReportDetailVO;
import com.mirario.stuwork.secondclass.vo.ScStuSchoolReportVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;

/**
 * 活动成绩二级学时服务接口
 */
public interface IActGradeHourService extends BasicService<ActGradeHour> {

    /**
     * 获取活动成绩二级学时分页数据
     *
     * @param page         分页参数
     * @param actGradeHour 查询条件
     * @return 活动成绩二级学时列表
     */
    IPage<ActGradeHourVO> selectActGradeHourPage(IPage<ActGradeHourVO> page, ActGradeHourVO actGradeHour);

    /**
     * 批量删除
     *
     * @param actGradeHourIds 活动成绩二级学时id
     * @return 操作结果
     */
    R deleteByIds(List<Long> actGradeHourIds);

    /**
     * 计算活动二级学时
     * 二级学时计算（一级学时=min（参与次数*次数，一级学时上限）
     *
     * @param grade 活动成绩
     * @return 活动二级学时成绩
     */
    double calcGradeHour(ActGrade grade);

    /**
     * 计算活动二级学时
     * 二级学时计算（一级学时=min（当期最高评价次数*评价次数分，一级学时上限）（一级学时=当期最高综评次数*综评次数分，一级学时上限）
     *
     * @param grade
     * @param evaluation
     * @return
     */
    double calcGradeHourV2(ActGrade grade, Double evaluation);

    /**
     * 保存或修改活动学时
     *
     * @param actGradeId 活动参与记录id
     * @return 操作结果
     */
    boolean saveOrUpdateGradeHour(Long actGradeId);

    /**
     * 保存或修改活动学时
     *
     * @param actGradeId 活动参与记录id
     * @param user       用户
     * @return 操作结果
     */
    boolean saveOrUpdateGradeHour(Long actGradeId, BladeUser user);

    /**
     * 同步或修改活动学时
     *
     * @param actGradeId
     * @param actGradeHour
     * @return
     */
    boolean saveOrUpdateGradeHourV2(Long actGradeId, ActGradeHour actGradeHour);

    /**
     * 活动学时合计
     *
     * @param page    分页参数
     * @param actHour 二级学时合计
     * @return 二级学时信息
     */
    IPage<ActGradeTotalVO> selectActGradeTotalPage(IPage<ActGradeTotalVO> page, ActGradeTotalVO actHour);

    /**
     * 判断该学期活动学时是否补录
     *
     * @param actHour 三级学时信息
     * @return 是否补录
     */
    List<ActGradeHourVO> getActGradeHourList(ActGradeHourVO actHour);
    
    
    //****************************************************
    // 学校学生素养报告单 活动学时相关
    //****************************************************
    /**
     * 获取活动学时统计标题
     *
     * @return 表头标题
     */
    List<Map<String, String>> getTotalTableTitle();

    /**
     * 获取活动学时统计
     *
     * @return 统计数据
     */
    ScStuSchoolReportDetailVO getScStuSchoolReportDetail();

    /**
     * 获取统计报告单
     * @return
     */
    List<ScStuSchoolReportVO> getScStuSchoolReportByStudent();


    /**
     * 获取统计报告单打印数据
     * @return
     */
    ScStuSchoolReportDetailVO getScStuSchoolReportPrintDetail();
}
