// Stand-in for the platform's base-data service (outside this service): position client; a plain interface here, implemented over the stand-in's tables by stub.PositionClientStub.
package com.drarara.basedata.feign;

import com.drarara.basedata.entity.Position;
import org.springblade.core.tool.api.R;

/**
 * 地点 Feign 接口
 */
public interface IPositionClient {

	/**
	 * 根据ID获取地点
	 */
	R<Position> getById(Long id);
}
