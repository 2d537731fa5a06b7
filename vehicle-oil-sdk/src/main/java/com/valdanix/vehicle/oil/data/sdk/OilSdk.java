/*
 * Returns a reference to IOilDataProcessService, looked up under one fixed application name at the
 * address each caller supplies.
 */
package com.valdanix.vehicle.oil.data.sdk;

import com.valdanix.util.dubbo.DubboUtils;
import com.valdanix.vehicle.oil.data.service.IOilDataProcessService;

/**
 * 油量服务的调用入口
 */
public class OilSdk {

	/**
	 * Every lookup from this class uses this name.
	 */
	private static final String APP_NAME = "vehicle-oil-provider";
	
	public static IOilDataProcessService getProcessService(String zkAddress){
		
		return DubboUtils.getServcieReference(APP_NAME, zkAddress, IOilDataProcessService.class);
		
	}
	
}
