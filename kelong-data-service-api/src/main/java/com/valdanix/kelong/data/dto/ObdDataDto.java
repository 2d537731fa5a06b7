/*
 * A plain mutable holder for one OBD driving-data reading. It has 37 boolean flags, each followed
 * by the value field or fields it qualifies, plus the reading's time, its bitmap, the device ID
 * and createTime. Nothing ties a flag to its value: each setter writes only its own field, and
 * primitives start at false or 0. A reader must check the flag before trusting a value, because an
 * unset value and a real 0 look the same. Counting flags from 0, canProtocolFlag, remainOilFlag
 * and torquePercentageFlag sit at positions 0, 13 and 36. These are the bit numbers
 * Packet0x0012ItemTest maps to those three flags.
 */
package com.valdanix.kelong.data.dto;

import java.util.Date;

/**
 * OBD行驶数据: 每项数据及其有效标志(Flag), 另有设备ID与入库时间
 */
public class ObdDataDto {

    /**
     * The reading's own timestamp, as opposed to createTime.
     */
    private Date time;

    /**
     * Kept next to the 37 booleans, but nothing here keeps the two in step; setting either one
     * leaves the other unchanged.
     */
    private String bitMap;

    /**
     * In the driving-data test, a packet with this flag false still carries canProtocol "0002", so
     * a false flag does not mean the value is empty.
     */
    private boolean canProtocolFlag;

    /**
     * A String, so a code such as "0001" keeps its leading zeros.
     */
    private String canProtocol;

    private boolean ignitionStateFlag;

    private int ignitionState;

    private boolean accStateFlag;

    private int accState;

    private boolean batteryVoltageFlag;

    private int batteryVoltage;

    private boolean milFlag;

    private int mil;

    private boolean faultCodeCntFlag;

    private int faultCodeCnt;

    private boolean engineSpeedFlag;

    private int engineSpeed;

    private boolean carSpeedFlag;

    private int carSpeed;

    private boolean instrumentMillageFlag;

    /**
     * A long where most values are int, so counts beyond Integer.MAX_VALUE still fit. The same
     * holds for totalFaultMillage, totalCostOilValue, carRunTime and meterFuelConsumption.
     */
    private long instrumentMillage;

    private boolean totalMillageTypeFlag;

    private int totalMillageType;

    private boolean totalMillageFlag;

    /**
     * A float, for a scaled value such as 123.456 from the raw 123456 in Packet0x0012ItemTest. A
     * float keeps about seven significant digits, so very large mileages lose their last decimals.
     */
    private float totalMillage;

    private boolean totalFaultMillageFlag;

    private long totalFaultMillage;

    /**
     * This one flag covers two fields, the value and its unit.
     */
    private boolean totalCostOilFlag;

    private long totalCostOilValue;

    private String totalCostOilUnit;

    /**
     * Also covers two fields, the value and its unit; this is flag position 13, the bit the item
     * test sets for remaining oil.
     */
    private boolean remainOilFlag;

    /**
     * A float: the item decoder yields 12.3 for the raw value 123, keeping one decimal place.
     */
    private float remainOilValue;

    /**
     * Packet0x0012ItemTest shows "L" when the raw value's top bit is set and "%" when it is not.
     */
    private String remainOilUnit;

    private boolean carRunTimeFlag;

    /**
     * A long, while engineRunTime below is an int, so the two run times have different ranges.
     */
    private long carRunTime;

    private boolean engineRunTimeFlag;

    private int engineRunTime;

    private boolean airInletTemperatureFlag;

    private int airInletTemperature;

    private boolean coolingLiquidTemperatureFlag;

    private int coolingLiquidTemperature;

    private boolean carEnvironmentTemperatureFlag;

    private int carEnvironmentTemperature;

    private boolean intakeManifoldKpaFlag;

    private int intakeManifoldKpa;

    private boolean fuelPressureFlag;

    private int fuelPressure;

    private boolean barometricPressureFlag;

    private int barometricPressure;

    private boolean airFlowFlag;

    private int airFlow;

    private boolean valveLocationSensorFlag;

    private int valveLocationSensor;

    private boolean acceleratorPedalFlag;

    private int acceleratorPedal;

    private boolean engineLoadFlag;

    private int engineLoad;

    private boolean longtermFuelCorrectionGroup1Flag;

    private int longtermFuelCorrectionGroup1;

    private boolean sparkAdvanceAngleFlag;

    private int sparkAdvanceAngle;

    private boolean b1s1OxygenSensorOutputVoltageFlag;

    private int b1s1OxygenSensorOutputVoltage;

    private boolean b1s2OxygenSensorOutputVoltageFlag;

    private int b1s2OxygenSensorOutputVoltage;

    private boolean b1s1OxygenSensorOutputElectricityFlag;

    private int b1s1OxygenSensorOutputElectricity;

    private boolean b1s2OxygenSensorOutputElectricityFlag;

    private int b1s2OxygenSensorOutputElectricity;

    private boolean instantFuelConsumptionFlag;

    private int instantFuelConsumption;

    private boolean meterFuelConsumptionFlag;

    private long meterFuelConsumption;

    private boolean engineAbsoluteLoadFlag;

    private int engineAbsoluteLoad;

    private boolean steeringWheelAngleFlag;

    private int steeringWheelAngle;

    private boolean torquePercentageFlag;

    /**
     * The last flag, position 36. The item decoder gives a short such as 7, which widens to this
     * int without loss.
     */
    private int torquePercentage;

    private String deviceId;

    private Date createTime;

    /**
     * Each accessor below only reads or writes its own field, with no validation and no null
     * checks; the boolean fields use the isXxx getter form.
     */
    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getBitMap() {
        return bitMap;
    }

    public void setBitMap(String bitMap) {
        this.bitMap = bitMap;
    }

    public boolean isCanProtocolFlag() {
        return canProtocolFlag;
    }

    public void setCanProtocolFlag(boolean canProtocolFlag) {
        this.canProtocolFlag = canProtocolFlag;
    }

    public String getCanProtocol() {
        return canProtocol;
    }

    public void setCanProtocol(String canProtocol) {
        this.canProtocol = canProtocol;
    }

    public boolean isIgnitionStateFlag() {
        return ignitionStateFlag;
    }

    public void setIgnitionStateFlag(boolean ignitionStateFlag) {
        this.ignitionStateFlag = ignitionStateFlag;
    }

    public int getIgnitionState() {
        return ignitionState;
    }

    public void setIgnitionState(int ignitionState) {
        this.ignitionState = ignitionState;
    }

    public boolean isAccStateFlag() {
        return accStateFlag;
    }

    public void setAccStateFlag(boolean accStateFlag) {
        this.accStateFlag = accStateFlag;
    }

    public int getAccState() {
        return accState;
    }

    public void setAccState(int accState) {
        this.accState = accState;
    }

    public boolean isBatteryVoltageFlag() {
        return batteryVoltageFlag;
    }

    public void setBatteryVoltageFlag(boolean batteryVoltageFlag) {
        this.batteryVoltageFlag = batteryVoltageFlag;
    }

    public int getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(int batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public boolean isMilFlag() {
        return milFlag;
    }

    public void setMilFlag(boolean milFlag) {
        this.milFlag = milFlag;
    }

    public int getMil() {
        return mil;
    }

    public void setMil(int mil) {
        this.mil = mil;
    }

    public boolean isFaultCodeCntFlag() {
        return faultCodeCntFlag;
    }

    public void setFaultCodeCntFlag(boolean faultCodeCntFlag) {
        this.faultCodeCntFlag = faultCodeCntFlag;
    }

    public int getFaultCodeCnt() {
        return faultCodeCnt;
    }

    public void setFaultCodeCnt(int faultCodeCnt) {
        this.faultCodeCnt = faultCodeCnt;
    }

    public boolean isEngineSpeedFlag() {
        return engineSpeedFlag;
    }

    public void setEngineSpeedFlag(boolean engineSpeedFlag) {
        this.engineSpeedFlag = engineSpeedFlag;
    }

    public int getEngineSpeed() {
        return engineSpeed;
    }

    public void setEngineSpeed(int engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    public boolean isCarSpeedFlag() {
        return carSpeedFlag;
    }

    public void setCarSpeedFlag(boolean carSpeedFlag) {
        this.carSpeedFlag = carSpeedFlag;
    }

    public int getCarSpeed() {
        return carSpeed;
    }

    public void setCarSpeed(int carSpeed) {
        this.carSpeed = carSpeed;
    }

    public boolean isInstrumentMillageFlag() {
        return instrumentMillageFlag;
    }

    public void setInstrumentMillageFlag(boolean instrumentMillageFlag) {
        this.instrumentMillageFlag = instrumentMillageFlag;
    }

    public long getInstrumentMillage() {
        return instrumentMillage;
    }

    public void setInstrumentMillage(long instrumentMillage) {
        this.instrumentMillage = instrumentMillage;
    }

    public boolean isTotalMillageTypeFlag() {
        return totalMillageTypeFlag;
    }

    public void setTotalMillageTypeFlag(boolean totalMillageTypeFlag) {
        this.totalMillageTypeFlag = totalMillageTypeFlag;
    }

    public int getTotalMillageType() {
        return totalMillageType;
    }

    public void setTotalMillageType(int totalMillageType) {
        this.totalMillageType = totalMillageType;
    }

    public boolean isTotalMillageFlag() {
        return totalMillageFlag;
    }

    public void setTotalMillageFlag(boolean totalMillageFlag) {
        this.totalMillageFlag = totalMillageFlag;
    }

    public float getTotalMillage() {
        return totalMillage;
    }

    public void setTotalMillage(float totalMillage) {
        this.totalMillage = totalMillage;
    }

    public boolean isTotalFaultMillageFlag() {
        return totalFaultMillageFlag;
    }

    public void setTotalFaultMillageFlag(boolean totalFaultMillageFlag) {
        this.totalFaultMillageFlag = totalFaultMillageFlag;
    }

    public long getTotalFaultMillage() {
        return totalFaultMillage;
    }

    public void setTotalFaultMillage(long totalFaultMillage) {
        this.totalFaultMillage = totalFaultMillage;
    }

    public boolean isTotalCostOilFlag() {
        return totalCostOilFlag;
    }

    public void setTotalCostOilFlag(boolean totalCostOilFlag) {
        this.totalCostOilFlag = totalCostOilFlag;
    }

    public long getTotalCostOilValue() {
        return totalCostOilValue;
    }

    public void setTotalCostOilValue(long totalCostOilValue) {
        this.totalCostOilValue = totalCostOilValue;
    }

    public String getTotalCostOilUnit() {
        return totalCostOilUnit;
    }

    public void setTotalCostOilUnit(String totalCostOilUnit) {
        this.totalCostOilUnit = totalCostOilUnit;
    }

    public boolean isRemainOilFlag() {
        return remainOilFlag;
    }

    public void setRemainOilFlag(boolean remainOilFlag) {
        this.remainOilFlag = remainOilFlag;
    }

    public float getRemainOilValue() {
        return remainOilValue;
    }

    public void setRemainOilValue(float remainOilValue) {
        this.remainOilValue = remainOilValue;
    }

    public String getRemainOilUnit() {
        return remainOilUnit;
    }

    public void setRemainOilUnit(String remainOilUnit) {
        this.remainOilUnit = remainOilUnit;
    }

    public boolean isCarRunTimeFlag() {
        return carRunTimeFlag;
    }

    public void setCarRunTimeFlag(boolean carRunTimeFlag) {
        this.carRunTimeFlag = carRunTimeFlag;
    }

    public long getCarRunTime() {
        return carRunTime;
    }

    public void setCarRunTime(long carRunTime) {
        this.carRunTime = carRunTime;
    }

    public boolean isEngineRunTimeFlag() {
        return engineRunTimeFlag;
    }

    public void setEngineRunTimeFlag(boolean engineRunTimeFlag) {
        this.engineRunTimeFlag = engineRunTimeFlag;
    }

    public int getEngineRunTime() {
        return engineRunTime;
    }

    public void setEngineRunTime(int engineRunTime) {
        this.engineRunTime = engineRunTime;
    }

    public boolean isAirInletTemperatureFlag() {
        return airInletTemperatureFlag;
    }

    public void setAirInletTemperatureFlag(boolean airInletTemperatureFlag) {
        this.airInletTemperatureFlag = airInletTemperatureFlag;
    }

    public int getAirInletTemperature() {
        return airInletTemperature;
    }

    public void setAirInletTemperature(int airInletTemperature) {
        this.airInletTemperature = airInletTemperature;
    }

    public boolean isCoolingLiquidTemperatureFlag() {
        return coolingLiquidTemperatureFlag;
    }

    public void setCoolingLiquidTemperatureFlag(boolean coolingLiquidTemperatureFlag) {
        this.coolingLiquidTemperatureFlag = coolingLiquidTemperatureFlag;
    }

    public int getCoolingLiquidTemperature() {
        return coolingLiquidTemperature;
    }

    public void setCoolingLiquidTemperature(int coolingLiquidTemperature) {
        this.coolingLiquidTemperature = coolingLiquidTemperature;
    }

    public boolean isCarEnvironmentTemperatureFlag() {
        return carEnvironmentTemperatureFlag;
    }

    public void setCarEnvironmentTemperatureFlag(boolean carEnvironmentTemperatureFlag) {
        this.carEnvironmentTemperatureFlag = carEnvironmentTemperatureFlag;
    }

    public int getCarEnvironmentTemperature() {
        return carEnvironmentTemperature;
    }

    public void setCarEnvironmentTemperature(int carEnvironmentTemperature) {
        this.carEnvironmentTemperature = carEnvironmentTemperature;
    }

    public boolean isIntakeManifoldKpaFlag() {
        return intakeManifoldKpaFlag;
    }

    public void setIntakeManifoldKpaFlag(boolean intakeManifoldKpaFlag) {
        this.intakeManifoldKpaFlag = intakeManifoldKpaFlag;
    }

    public int getIntakeManifoldKpa() {
        return intakeManifoldKpa;
    }

    public void setIntakeManifoldKpa(int intakeManifoldKpa) {
        this.intakeManifoldKpa = intakeManifoldKpa;
    }

    public boolean isFuelPressureFlag() {
        return fuelPressureFlag;
    }

    public void setFuelPressureFlag(boolean fuelPressureFlag) {
        this.fuelPressureFlag = fuelPressureFlag;
    }

    public int getFuelPressure() {
        return fuelPressure;
    }

    public void setFuelPressure(int fuelPressure) {
        this.fuelPressure = fuelPressure;
    }

    public boolean isBarometricPressureFlag() {
        return barometricPressureFlag;
    }

    public void setBarometricPressureFlag(boolean barometricPressureFlag) {
        this.barometricPressureFlag = barometricPressureFlag;
    }

    public int getBarometricPressure() {
        return barometricPressure;
    }

    public void setBarometricPressure(int barometricPressure) {
        this.barometricPressure = barometricPressure;
    }

    public boolean isAirFlowFlag() {
        return airFlowFlag;
    }

    public void setAirFlowFlag(boolean airFlowFlag) {
        this.airFlowFlag = airFlowFlag;
    }

    public int getAirFlow() {
        return airFlow;
    }

    public void setAirFlow(int airFlow) {
        this.airFlow = airFlow;
    }

    public boolean isValveLocationSensorFlag() {
        return valveLocationSensorFlag;
    }

    public void setValveLocationSensorFlag(boolean valveLocationSensorFlag) {
        this.valveLocationSensorFlag = valveLocationSensorFlag;
    }

    public int getValveLocationSensor() {
        return valveLocationSensor;
    }

    public void setValveLocationSensor(int valveLocationSensor) {
        this.valveLocationSensor = valveLocationSensor;
    }

    public boolean isAcceleratorPedalFlag() {
        return acceleratorPedalFlag;
    }

    public void setAcceleratorPedalFlag(boolean acceleratorPedalFlag) {
        this.acceleratorPedalFlag = acceleratorPedalFlag;
    }

    public int getAcceleratorPedal() {
        return acceleratorPedal;
    }

    public void setAcceleratorPedal(int acceleratorPedal) {
        this.acceleratorPedal = acceleratorPedal;
    }

    public boolean isEngineLoadFlag() {
        return engineLoadFlag;
    }

    public void setEngineLoadFlag(boolean engineLoadFlag) {
        this.engineLoadFlag = engineLoadFlag;
    }

    public int getEngineLoad() {
        return engineLoad;
    }

    public void setEngineLoad(int engineLoad) {
        this.engineLoad = engineLoad;
    }

    public boolean isLongtermFuelCorrectionGroup1Flag() {
        return longtermFuelCorrectionGroup1Flag;
    }

    public void setLongtermFuelCorrectionGroup1Flag(boolean longtermFuelCorrectionGroup1Flag) {
        this.longtermFuelCorrectionGroup1Flag = longtermFuelCorrectionGroup1Flag;
    }

    public int getLongtermFuelCorrectionGroup1() {
        return longtermFuelCorrectionGroup1;
    }

    public void setLongtermFuelCorrectionGroup1(int longtermFuelCorrectionGroup1) {
        this.longtermFuelCorrectionGroup1 = longtermFuelCorrectionGroup1;
    }

    public boolean isSparkAdvanceAngleFlag() {
        return sparkAdvanceAngleFlag;
    }

    public void setSparkAdvanceAngleFlag(boolean sparkAdvanceAngleFlag) {
        this.sparkAdvanceAngleFlag = sparkAdvanceAngleFlag;
    }

    public int getSparkAdvanceAngle() {
        return sparkAdvanceAngle;
    }

    public void setSparkAdvanceAngle(int sparkAdvanceAngle) {
        this.sparkAdvanceAngle = sparkAdvanceAngle;
    }

    public boolean isB1s1OxygenSensorOutputVoltageFlag() {
        return b1s1OxygenSensorOutputVoltageFlag;
    }

    public void setB1s1OxygenSensorOutputVoltageFlag(boolean b1s1OxygenSensorOutputVoltageFlag) {
        this.b1s1OxygenSensorOutputVoltageFlag = b1s1OxygenSensorOutputVoltageFlag;
    }

    public int getB1s1OxygenSensorOutputVoltage() {
        return b1s1OxygenSensorOutputVoltage;
    }

    public void setB1s1OxygenSensorOutputVoltage(int b1s1OxygenSensorOutputVoltage) {
        this.b1s1OxygenSensorOutputVoltage = b1s1OxygenSensorOutputVoltage;
    }

    public boolean isB1s2OxygenSensorOutputVoltageFlag() {
        return b1s2OxygenSensorOutputVoltageFlag;
    }

    public void setB1s2OxygenSensorOutputVoltageFlag(boolean b1s2OxygenSensorOutputVoltageFlag) {
        this.b1s2OxygenSensorOutputVoltageFlag = b1s2OxygenSensorOutputVoltageFlag;
    }

    public int getB1s2OxygenSensorOutputVoltage() {
        return b1s2OxygenSensorOutputVoltage;
    }

    public void setB1s2OxygenSensorOutputVoltage(int b1s2OxygenSensorOutputVoltage) {
        this.b1s2OxygenSensorOutputVoltage = b1s2OxygenSensorOutputVoltage;
    }

    public boolean isB1s1OxygenSensorOutputElectricityFlag() {
        return b1s1OxygenSensorOutputElectricityFlag;
    }

    public void setB1s1OxygenSensorOutputElectricityFlag(boolean b1s1OxygenSensorOutputElectricityFlag) {
        this.b1s1OxygenSensorOutputElectricityFlag = b1s1OxygenSensorOutputElectricityFlag;
    }

    public int getB1s1OxygenSensorOutputElectricity() {
        return b1s1OxygenSensorOutputElectricity;
    }

    public void setB1s1OxygenSensorOutputElectricity(int b1s1OxygenSensorOutputElectricity) {
        this.b1s1OxygenSensorOutputElectricity = b1s1OxygenSensorOutputElectricity;
    }

    public boolean isB1s2OxygenSensorOutputElectricityFlag() {
        return b1s2OxygenSensorOutputElectricityFlag;
    }

    public void setB1s2OxygenSensorOutputElectricityFlag(boolean b1s2OxygenSensorOutputElectricityFlag) {
        this.b1s2OxygenSensorOutputElectricityFlag = b1s2OxygenSensorOutputElectricityFlag;
    }

    public int getB1s2OxygenSensorOutputElectricity() {
        return b1s2OxygenSensorOutputElectricity;
    }

    public void setB1s2OxygenSensorOutputElectricity(int b1s2OxygenSensorOutputElectricity) {
        this.b1s2OxygenSensorOutputElectricity = b1s2OxygenSensorOutputElectricity;
    }

    public boolean isInstantFuelConsumptionFlag() {
        return instantFuelConsumptionFlag;
    }

    public void setInstantFuelConsumptionFlag(boolean instantFuelConsumptionFlag) {
        this.instantFuelConsumptionFlag = instantFuelConsumptionFlag;
    }

    public int getInstantFuelConsumption() {
        return instantFuelConsumption;
    }

    public void setInstantFuelConsumption(int instantFuelConsumption) {
        this.instantFuelConsumption = instantFuelConsumption;
    }

    public boolean isMeterFuelConsumptionFlag() {
        return meterFuelConsumptionFlag;
    }

    public void setMeterFuelConsumptionFlag(boolean meterFuelConsumptionFlag) {
        this.meterFuelConsumptionFlag = meterFuelConsumptionFlag;
    }

    public long getMeterFuelConsumption() {
        return meterFuelConsumption;
    }

    public void setMeterFuelConsumption(long meterFuelConsumption) {
        this.meterFuelConsumption = meterFuelConsumption;
    }

    public boolean isEngineAbsoluteLoadFlag() {
        return engineAbsoluteLoadFlag;
    }

    public void setEngineAbsoluteLoadFlag(boolean engineAbsoluteLoadFlag) {
        this.engineAbsoluteLoadFlag = engineAbsoluteLoadFlag;
    }

    public int getEngineAbsoluteLoad() {
        return engineAbsoluteLoad;
    }

    public void setEngineAbsoluteLoad(int engineAbsoluteLoad) {
        this.engineAbsoluteLoad = engineAbsoluteLoad;
    }

    public boolean isSteeringWheelAngleFlag() {
        return steeringWheelAngleFlag;
    }

    public void setSteeringWheelAngleFlag(boolean steeringWheelAngleFlag) {
        this.steeringWheelAngleFlag = steeringWheelAngleFlag;
    }

    public int getSteeringWheelAngle() {
        return steeringWheelAngle;
    }

    public void setSteeringWheelAngle(int steeringWheelAngle) {
        this.steeringWheelAngle = steeringWheelAngle;
    }

    public boolean isTorquePercentageFlag() {
        return torquePercentageFlag;
    }

    public void setTorquePercentageFlag(boolean torquePercentageFlag) {
        this.torquePercentageFlag = torquePercentageFlag;
    }

    public int getTorquePercentage() {
        return torquePercentage;
    }

    public void setTorquePercentage(int torquePercentage) {
        this.torquePercentage = torquePercentage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
