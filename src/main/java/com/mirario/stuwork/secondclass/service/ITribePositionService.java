/*
 * Service contract for TribePosition, the positions configured inside a tribe. It declares a usage
 * count, an update, and three single-position lookups: by name, by position id and by base
 * position.
 */
package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.TribePosition;

import org.springblade.core.mp.basic.BasicService;

/**
 * <p>
 * 学生空间下的职称配置表 服务类
 * </p>
 *
 */
public interface ITribePositionService extends BasicService<TribePosition> {

	/**
	 * Returns an int usage count for a tribe id and a job id, both given as strings.
	 */
	int selectUsedPositionNumByTribe(String tribeId, String jobId);

	/**
	 * Declared with a boolean result for a whole TribePosition argument.
	 */
	boolean update(TribePosition tribePosition);

	/**
	 * Returns one TribePosition matching a tribe id and a position name.
	 */
	TribePosition selectByTribeAndPositionName(String tribeId, String positionName);

	/**
	 * Same shape as selectByTribeAndPositionName, but matches on a position id string.
	 */
	TribePosition selectByTribeAndPositionId(String tribeId, String positionId);

	/**
	 * Takes a whole TribePosition as the criteria and returns one match, unlike the two
	 * string-pair lookups above.
	 */
	TribePosition selectByTribeIdAndBasePositionId(TribePosition tribePosition);
}
