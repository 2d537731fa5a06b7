/*
 * Holds the protocol's message type codes as four-digit uppercase hexadecimal strings, grouped by
 * direction and purpose. Codes beginning with 8 sit beside a code that shares its last three
 * digits and begins with 0, as with login, time sync, the OBD adaptor request and the upgrade
 * steps.
 */
package com.valdanix.kelong.common.protocol;

/**
 * Fields in an interface are implicitly public, static and final, so the modifiers written on each
 * constant add nothing, and any class can read them without implementing the interface.
 */
public interface KeLongMsgCode {
	/**
	 * 0000 and 8000 differ only in the leading digit, the same split used by the other paired
	 * codes below.
	 */
	static final String UP_GENERAL_RES = "0000";
	static final String DOWN_GENERAL_RES = "8000";
	// 上行消息
	// 可靠性管理

	static final String UP_LOGIN = "0002";

	/**
	 * Pairs with UP_LOGIN: 0002 becomes 8002.
	 */
	static final String UP_LOGIN_RES = "8002";

	static final String UP_KEEP = "0003";

	static final String UP_TIME_SYNCHRONIZATION = "0004";

	/**
	 * Pairs with UP_TIME_SYNCHRONIZATION: 0004 becomes 8004.
	 */
	static final String UP_TIME_SYNCHRONIZATION_RES = "8004";

	static final String UP_FW = "0005";

	static final String UP_CAR_ID = "0006";

	static final String UP_OBD_ADPTOR_REQUEST = "0007";

	/**
	 * Pairs with UP_OBD_ADPTOR_REQUEST: 0007 becomes 8007.
	 */
	static final String UP_OBD_ADPTOR_REQUEST_RES = "8007";

	static final String UP_OBD_ADPTOR = "0008";

	/**
	 * Letter digits are uppercase, so an exact string match against "000a" would not find this
	 * code.
	 */
	static final String UP_BATTERY_VOLTAGE_SAMPLE = "000A";

	// 定位数据/报警处理/车身状态/工况采集/监控管理
	static final String UP_GPS = "0010";

	static final String UP_STATION = "0011";

	static final String UP_CAN = "0012";

	static final String UP_ELECTROCAR_CAN = "0013";

	static final String UP_SECURITY_STATE_CAR = "0014";

	static final String UP_INTENSIVE_SAMPLE = "0015";

	static final String UP_SECURITY_STATE_CAR_BODY = "0017";

	static final String UP_CAR_CHANAGE = "0018";

	// 故障代码
	static final String UP_FAULT_CODE = "001A";

	static final String UP_FREEZE_FRAME = "001B";

	// 故障代码(扩展)
	static final String UP_FAULT_CODE_EXTEND = "001C";

	static final String UP_ALL_FAULT_CODE_READ_PROGRESS = "001D";

	static final String UP_ALL_FAULT_CODE_READ_RESULT = "001E";

	// 其他数据
	static final String UP_EVENT = "0021";

	static final String UP_PERIPHERAL = "0022";

	static final String UP_MOTOR_CONTROLLER_STATE = "0023";

	static final String UP_MOTOR_CONTROLLER_FUNCTION = "0024";

	static final String UP_MOTOR_CONTROLLER_DATA_FLOW = "0025";

	static final String UP_MOTOR_CONTROLLER_ALARM = "0026";

	static final String UP_TRAVEL_STATISTICS = "0027";

	static final String UP_DRIVER = "0030";

	static final String UP_SENSOR_SAMPLE = "0031";

	static final String UP_SENSOR_STATE = "0032";

	// 透传数据/文件上传
	static final String UP_TRANSPARENT_TRANSFER_DATA = "0033";

	static final String UP_FILE_UPLOAD_START = "0034";

	static final String UP_FILE_UPLOAD = "0035";

	static final String UP_PERIPHERAL_STATE = "0037";

	static final String UP_NOISE = "0038";

	// 其他数据
	static final String UP_REMOTE_DEBUG_INFO = "00F0";

	static final String UP_HIBERNATION = "00FF";

	// 下行
	static final String DOWN_OBD_ADPTOR = "8206";

	/**
	 * 获取升级文件数据包
	 */
	public static final String UP_GET_UPGRADE_DATA = "0302";

	/**
	 * 远程升级应答
	 */
	public static final String DOWN_UPGRADE_RES = "0301";

	/**
	 * 远程升级
	 */
	public static final String DOWN_UPGRADE = "8301";

	/**
	 * Pairs with UP_GET_UPGRADE_DATA: 0302 becomes 8302.
	 */
	public static final String UP_GET_UPGRADE_DATA_RES = "8302";

	/**
	 * 升级结果
	 */
	public static final String UP_UPGRADE_RESULT = "0303";

}
