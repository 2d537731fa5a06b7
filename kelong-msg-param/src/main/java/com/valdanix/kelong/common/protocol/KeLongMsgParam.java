/*
 * Gathers the string names of message parameters in one interface, so that code reading or writing
 * a parameter can refer to a constant instead of retyping its text. Nothing here runs or holds
 * state. Each member is a constant string and is not tied to any other member. The keys cover
 * device and SIM identity, firmware details, resent data packets, vehicle readings, event and
 * position types, and upload interval settings. Many readings come as a pair: one key for the
 * value and one for its validity flag.
 */
package com.valdanix.kelong.common.protocol;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers on the
 * constants below change nothing. A constant written without them behaves the same. Each one is a
 * final String initialized from a literal, which makes it a constant variable that the Java
 * compiler copies into every class that uses it. Changing a value therefore means recompiling
 * those classes; otherwise they keep the old text. No two constants here share a value, so a new
 * key needs text not already used here if it is to stay distinguishable from the others.
 */
public interface KeLongMsgParam {
    
    /**
     * The constant's name and its text differ: RUNNING_RUM holds "runningNum". Anything that looks
     * the parameter up by literal text must use "runningNum", not the constant's name. Renaming
     * the constant changes only the Java references to it, while changing the text changes the key
     * itself. Code built against the old text would then stop matching, and that includes classes
     * that were compiled with the inlined value and not rebuilt.
     */
    public static final String RUNNING_RUM = "runningNum";
    
    /**
     * DEVICE_CODE and the identity keys further down (CPU_ID, SIM_IMSI, SIM_CCID, SIM_IMEI) are
     * independent strings. Nothing in this interface links a deviceCode entry to any of them. The
     * first five keys, RUNNING_RUM through RESULT_CODE, have no doc comment, while the keys after
     * them are documented.
     */
    public static final String DEVICE_CODE = "deviceCode";
    
    /**
     * The strings "packetCode", "packet", "packetCount" and "packetList" share a prefix but are
     * distinct keys. Because they are compared as whole strings, a value stored under one is never
     * found under another. PACKET_COUNT and PACKET_LIST are separate keys for the count and the
     * list. Nothing here checks that the count matches the number of entries in the list.
     */
    public static final String PACKET_CODE = "packetCode";
    
    /**
     * "ackPacketCode" is a key of its own, not PACKET_CODE's text combined with something else. A
     * value stored under PACKET_CODE is therefore not found under this key, and the reverse holds
     * too, even though both texts end in "PacketCode".
     */
    public static final String ACK_PACKET_CODE = "ackPacketCode";
    
    /**
     * Where a reading below has a validity flag, the flag key is the reading key with "Flag"
     * appended: ENGINE_SPEED "engineSpeed" pairs with ENGINE_SPEED_FLAG "engineSpeedFlag", and
     * CAN_PROTOCOL "canProtocol" with "canProtocolFlag". The two fuel groups break this pattern.
     * TOTAL_COST_OIL_UNIT and TOTAL_COST_OIL_VALUE share the single flag "totalCostOilFlag", and
     * REMAIN_OIL_UNIT and REMAIN_OIL_VALUE share "remainOilFlag"; neither "Unit" nor "Value"
     * appears in the flag text. POSITION_TYPE, EVENT_TYPE and the DATA_ keys have no flag partner.
     * TIMESTAMP holds "time", not its own name.
     */
    public static final String RESULT_CODE = "resultCode";
    
    /**
     * CPU序列号
     */
    public static final String CPU_ID = "cpuId";
    /**
     * SIM卡IMSI
     */
    public static final String SIM_IMSI = "simImsi";
    /**
     * SIM卡CCID
     */
    public static final String SIM_CCID = "simCcid";
    /**
     * SIM卡IMEI
     */
    public static final String SIM_IMEI = "simImei";
    /**
     * 固件版本
     */
    public static final String FW_VERSION = "fwVersion";
    /**
     *  固件编译时间
     */
    public static final String FW_COMPILE_TIME = "fwCompileTime";
    /**
     * 程序文件大小
     */
    public static final String FW_FILE_SIZE = "fwFileSize";
    /**
     * 固件gsm特有标识
     */
    public static final String FW_GSM_CODE = "fwGsmCode";
    
    /**
     * OBDITEMList
     */
    public static final String OBD_ADAPTOR_ITEM_LIST = "obdAdaptorItemList";
    
    /**
     * 补传数据包包数
     */
    public static final String PACKET_COUNT = "packetCount";
    
    /**
     * 补传数据内容包列表
     */
    public static final String PACKET_LIST = "packetList";
    
    /**
     * 补传数据内容包(包类型：加速度数据包/OBD实时数据包/OBD统计数据包/GPS定位数
据包/GPS驾驶行为数据包)
     */
    public static final String PACKET = "packet";
    
    /**
     * 数据时间
     */
    public static final String TIMESTAMP = "time";
    
    /**
     * OBD实时数据包或数据包中的item
     * OBD实时数据包 bitmap
     * 数据包中的item bitmap
     */
    public static final String BIT_MAP = "bitMap";
    
    /**
     * 默认CAN协议
     * 数据包中的item CAN协议，仅在intelligentDiagnostic开启有效
     */
    public static final String CAN_PROTOCOL = "canProtocol";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String CAN_PROTOCOL_FLAG = "canProtocolFlag";
    
    /**
     * 点火状态
     * 数据包中的item 点火状态
     */
    public static final String IGNITION_STATE = "ignitionState";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String IGNITION_STATE_FLAG = "ignitionStateFlag";
    
    /**
     * ACC状态
     */
    public static final String ACC_STATE = "accState";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String ACC_STATE_FLAG = "accStateFlag";
    
    /**
     * 电池电压
     */
    public static final String BATTERY_VOLTAGE = "batteryVoltage";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String BATTERY_VOLTAGE_FLAG = "batteryVoltageFlag";
    
    /**
     * MIL状态
     */
    public static final String MIL = "mil";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String MIL_FLAG = "milFlag";
    
    /**
     * 车辆故障码个数
     */
    public static final String FAULT_CODE_CNT = "faultCodeCnt";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String FAULT_CODE_CNT_FLAG = "faultCodeCntFlag";
    
    /**
     * 实时发动机转速
     */
    public static final String ENGINE_SPEED = "engineSpeed";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String ENGINE_SPEED_FLAG = "engineSpeedFlag";
    
    /**
     * 实时车速
     */
    public static final String CAR_SPEED = "carSpeed";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String CAR_SPEED_FLAG = "carSpeedFlag";
    
    /**
     * 仪表里程
     */
    public static final String INSTRUMENT_MILLAGE = "instrumentMillage";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String INSTRUMENT_MILLAGE_FLAG = "instrumentMillageFlag";
    
    /**
     * 总里程值选取标志
     */
    public static final String TOTAL_MILLAGE_TYPE = "totalMillageType";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String TOTAL_MILLAGE_TYPE_FLAG = "totalMillageTypeFlag";
    
    /**
     * 车辆总里程
     */
    public static final String TOTAL_MILLAGE = "totalMillage";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String TOTAL_MILLAGE_FLAG = "totalMillageFlag";
    
    /**
     * 故障后里程
     */
    public static final String TOTAL_FAULT_MILLAGE = "totalFaultMillage";
    
    /**
     * 内容有值标志（0无效，1有效）
     */
    public static final String TOTAL_FAULT_MILLAGE_FLAG = "totalFaultMillageFlag";
    
    /**
     * 不可清表过程中油耗的单位
     */
    public static final String TOTAL_COST_OIL_UNIT = "totalCostOilUnit";
    
    /**
     * 不可清表（自车辆出厂累计）过程中油耗的值
     */
    public static final String TOTAL_COST_OIL_VALUE = "totalCostOilValue";
    
    /**
     * 不可清表（自车辆出厂累计）过程中油耗的内容有值标志（0无效，1有效）
     */
    public static final String TOTAL_COST_OIL_FLAG = "totalCostOilFlag";
    
    /**
     * 车辆剩余油量的单位
     */
    public static final String REMAIN_OIL_UNIT = "remainOilUnit";
    
    /**
     * 车辆剩余油量的值
     */
    public static final String REMAIN_OIL_VALUE = "remainOilValue";
    
    /**
     * 车辆剩余油量的内容有值标志（0无效，1有效）
     */
    public static final String REMAIN_OIL_FLAG = "remainOilFlag";
    
    /**
     * 车辆运行时间
     */
    public static final String CAR_RUN_TIME = "carRunTime";
    
    /**
     * 车辆运行时间的内容有值标志（0无效，1有效)
     */
    public static final String CAR_RUN_TIME_FLAG = "carRunTimeFlag";
    
    /**
     * 引擎运行时间
     */
    public static final String ENGINE_RUN_TIME = "engineRunTime";
    
    /**
     * 引擎运行时间的内容有值标志（0无效，1有效)
     */
    public static final String ENGINE_RUN_TIME_FLAG = "engineRunTimeFlag";
    
    /**
     * 进气温度
     */
    public static final String AIR_INLET_TEMPERATURE = "airInletTemperature";
    
    /**
     * 进气温度的内容有值标志（0无效，1有效)
     */
    public static final String AIR_INLET_TEMPERATURE_FLAG = "airInletTemperatureFlag";
    
    /**
     * 冷却液温度
     */
    public static final String COOLING_LIQUID_TEMPERATURE = "coolingLiquidTemperature";
    
    /**
     * 冷却液温度的内容有值标志（0无效，1有效)
     */
    public static final String COOLING_LIQUID_TEMPERATURE_FLAG = "coolingLiquidTemperatureFlag";
    
    /**
     * 车辆外界温度
     */
    public static final String CAR_ENVIRONMENT_TEMPERATURE = "carEnvironmentTemperature";
    
    /**
     * 车辆外界温度的内容有值标志（0无效，1有效)
     */
    public static final String CAR_ENVIRONMENT_TEMPERATURE_FLAG = "carEnvironmentTemperatureFlag";
    
    /**
     * 进气压力(MAP)
     */
    public static final String INTAKE_MANIFOLD_KPA = "intakeManifoldKpa";
    
    /**
     * 进气压力(MAP)的内容有值标志（0无效，1有效)
     */
    public static final String INTAKE_MANIFOLD_KPA_FLAG = "intakeManifoldKpaFlag";
    
    /**
     * 燃油压力
     */
    public static final String FUEL_PRESSURE = "fuelPressure";
    
    /**
     * 燃油压力的内容有值标志（0无效，1有效)
     */
    public static final String FUEL_PRESSURE_FLAG = "fuelPressureFlag";
    
    /**
     * 大气压力
     */
    public static final String BAROMETRIC_PRESSURE = "barometricPressure";
    
    /**
     * 大气压力的内容有值标志（0无效，1有效)
     */
    public static final String BAROMETRIC_PRESSURE_FLAG = "barometricPressureFlag";
    
    /**
     * 空气流量
     */
    public static final String AIR_FLOW = "airFlow";
    
    /**
     * 空气流量的内容有值标志（0无效，1有效)
     */
    public static final String AIR_FLOW_FLAG = "airFlowFlag";
    
    /**
     * 进气门位置传感器
     */
    public static final String VALVE_LOCATION_SENSOR = "valveLocationSensor";
    
    /**
     * 进气门位置传感器的内容有值标志（0无效，1有效)
     */
    public static final String VALVE_LOCATION_SENSOR_FLAG = "valveLocationSensorFlag";
    
    /**
     * 加速踏板
     */
    public static final String ACCELERATOR_PEDAL = "acceleratorPedal";
    
    /**
     * 加速踏板的内容有值标志（0无效，1有效)
     */
    public static final String ACCELERATOR_PEDAL_FLAG = "acceleratorPedalFlag";
    
    /**
     * 发动机负荷计算值
     */
    public static final String ENGINE_LOAD = "engineLoad";
    
    /**
     * 发动机负荷计算值的内容有值标志（0无效，1有效)
     */
    public static final String ENGINE_LOAD_FLAG = "engineLoadFlag";
    
    
    /**
     * 长期燃油修正（组1）
     */
    public static final String LONGTERM_FUEL_CORRECTION_GROUP1 = "longtermFuelCorrectionGroup1";
    
    /**
     * 长期燃油修正（组1）的内容有值标志（0无效，1有效)
     */
    public static final String LONGTERM_FUEL_CORRECTION_GROUP1_FLAG = "longtermFuelCorrectionGroup1Flag";
    
    
    /**
     * 点火提前角
     */
    public static final String SPARK_ADVANCE_ANGLE = "sparkAdvanceAngle";
    
    /**
     * 点火提前角的内容有值标志（0无效，1有效)
     */
    public static final String SPARK_ADVANCE_ANGLE_FLAG = "sparkAdvanceAngleFlag";
    
    
    /**
     * b1s1 氧传感器输出电压
     */
    public static final String B1S1_OXYGEN_SENSOR_OUTPUT_VOLTAGE = "b1s1OxygenSensorOutputVoltage";
    
    /**
     * b1s1 氧传感器输出电压的内容有值标志（0无效，1有效)
     */
    public static final String B1S1_OXYGEN_SENSOR_OUTPUT_VOLTAGE_FLAG = "b1s1OxygenSensorOutputVoltageFlag";
    
    
    /**
     * b1s2 氧传感器输出电压
     */
    public static final String B1S2_OXYGEN_SENSOR_OUTPUT_VOLTAGE = "b1s2OxygenSensorOutputVoltage";
    
    /**
     * b1s2 氧传感器输出电压的内容有值标志（0无效，1有效)
     */
    public static final String B1S2_OXYGEN_SENSOR_OUTPUT_VOLTAGE_FLAG = "b1s2OxygenSensorOutputVoltageFlag";
    
    
    
    /**
     * b1s1 氧传感器输出电流
     */
    public static final String B1S1_OXYGEN_SENSOR_OUTPUT_ELECTRICITY = "b1s1OxygenSensorOutputElectricity";
    
    /**
     * b1s1 氧传感器输出电流的内容有值标志（0无效，1有效)
     */
    public static final String B1S1_OXYGEN_SENSOR_OUTPUT_ELECTRICITY_FLAG = "b1s1OxygenSensorOutputElectricityFlag";
    
    
    
    /**
     * b1s2 氧传感器输出电流
     */
    public static final String B1S2_OXYGEN_SENSOR_OUTPUT_ELECTRICITY = "b1s2OxygenSensorOutputElectricity";
    
    /**
     * b1s2 氧传感器输出电流的内容有值标志（0无效，1有效)
     */
    public static final String B1S2_OXYGEN_SENSOR_OUTPUT_ELECTRICITY_FLAG = "b1s2OxygenSensorOutputElectricityFlag";
    
    
    
    /**
     * 瞬时油耗
     */
    public static final String INSTANT_FUEL_CONSUMPTION = "instantFuelConsumption";
    
    /**
     * 瞬时油耗的内容有值标志（0无效，1有效)
     */
    public static final String INSTANT_FUEL_CONSUMPTION_FLAG = "instantFuelConsumptionFlag";
    
    
    /**
     * 仪表油耗
     */
    public static final String METER_FUEL_CONSUMPTION = "meterFuelConsumption";
    
    /**
     * 仪表油耗的内容有值标志（0无效，1有效)
     */
    public static final String METER_FUEL_CONSUMPTION_FLAG = "meterFuelConsumptionFlag";
    
    
    /**
     * 发动机绝对负荷
     */
    public static final String ENGINE_ABSOLUTE_LOAD = "engineAbsoluteLoad";
    
    /**
     * 发动机绝对负荷的内容有值标志（0无效，1有效)
     */
    public static final String ENGINE_ABSOLUTE_LOAD_FLAG = "engineAbsoluteLoadFlag";
    
    
    
    /**
     * 方向盘角度值
     */
    public static final String STEERING_WHEEL_ANGLE = "steeringWheelAngle";
    
    /**
     * 方向盘角度值的内容有值标志（0无效，1有效)
     */
    public static final String STEERING_WHEEL_ANGLE_FLAG = "steeringWheelAngleFlag";
    
    
    
    /**
     * 百分比扭矩
     */
    public static final String TORQUE_PERCENTAGE = "torquePercentage";
    
    /**
     * 百分比扭矩的内容有值标志（0无效，1有效)
     */
    public static final String TORQUE_PERCENTAGE_FLAG = "torquePercentageFlag";
    
    /**
     * 位置信息汇报方式
     */
    public static final String POSITION_TYPE = "positionType";
    
    
    /**
     * 事件类型
     */
    public static final String EVENT_TYPE = "eventType";
    
    /**
     * 数据偏移量
     */
    public static final String DATA_OFFSET = "dataOffset";
    
    
    /**
     * 数据长度
     */
    public static final String DATA_LENGTH = "dataLength";
    
    /**
     * 数据
     */
    public static final String DATA = "data";
    
    /**
     * 数据类型(010a - 30、0113-2f、0118 - 30、0119 - 30)
     */
    public static final String DATA_TYPE = "dataType";
    
    
    
    /**
     * 自动有效期
     */
    public static final String YES_OR_NO = "yesOrNo";
    
    /**
     * 固定间隔方式
     */
    public static final String DATA_UPLOAD_INTERVAL_WAY = "dataUploadIntervalWay";
    
    
    /**
     * 数据上报间隔
     */
    public static final String DATA_UPLOAD_INTERVAL = "dataUploadInterval";
    
    
}
