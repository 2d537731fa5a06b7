/*
 * Decodes one fixed-layout vehicle data record into the packet's parameter map. unpack wraps the
 * bytes in a Netty buffer and reads strictly in order: a six-byte timestamp, a five-byte presence
 * bitmap, then every data field at its fixed width. For each field a matching ...Flag entry is
 * taken from the next bitmap position. The value is read whether or not its flag is set, so byte
 * positions never depend on the bitmap. The private helpers turn the bitmap bytes into a '1'/'0'
 * string and the timestamp bytes into a Date.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.DateUtil;
import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Packet0x0012Item extends AbstractPacket {
	private static final Logger logger = LoggerFactory.getLogger(Packet0x0012Item.class);

	public static final int DATA_LENGTH = 83;

	public Packet0x0012Item() {
		super("0x0012Item");
	}

	@Override
	public void unpack(byte[] bytes) {
		// The reader index starts at 0 and every read below advances it, so the order of the
		// statements is the order of the bytes on the wire.
		ByteBuf byteBuf = Unpooled.wrappedBuffer(bytes);

		//时间
		super.put("time", getTimestamp(byteBuf));

		//第二部分: bit map
		byte[] tmpBytes = new byte[5];
		byteBuf.readBytes(tmpBytes);
		// The bitmap is kept as a character string so getFlagFromBitMap can test a position by
		// index; bitIndex runs from 0 to 36 below, so this string needs at least 37 characters.
		String bitMap = toBinaryString(tmpBytes);
		super.put("bitMap", bitMap);

		int bitIndex = 0;
		// canProtocol is read as two raw bytes and stored as a hex string rather than as a number.
		tmpBytes = new byte[2];
		byteBuf.readBytes(tmpBytes);
		// Each flag uses bitIndex++, so the nth field takes bitmap position n; inserting or
		// reordering a field shifts every later flag and every later byte offset.
		super.put("canProtocolFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("canProtocol", ByteUtil.bytesToHexString(tmpBytes));
		super.put("ignitionStateFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("ignitionState", byteBuf.readUnsignedByte());
		super.put("accStateFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("accState", byteBuf.readUnsignedByte());
		super.put("batteryVoltageFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("batteryVoltage", byteBuf.readUnsignedShort());
		super.put("milFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("mil", byteBuf.readUnsignedByte());
		super.put("faultCodeCntFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("faultCodeCnt", byteBuf.readUnsignedByte());
		super.put("engineSpeedFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("engineSpeed", byteBuf.readUnsignedShort());
		super.put("carSpeedFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("carSpeed", byteBuf.readUnsignedByte());
		super.put("instrumentMillageFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("instrumentMillage", byteBuf.readUnsignedInt());
		super.put("totalMillageTypeFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("totalMillageType", byteBuf.readUnsignedByte());
		super.put("totalMillageFlag", getFlagFromBitMap(bitMap, bitIndex++));
		//0.001 Km
		super.put("totalMillage", byteBuf.readUnsignedInt()/1000F);
		super.put("totalFaultMillageFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("totalFaultMillage", byteBuf.readUnsignedInt());
		super.put("totalCostOilFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("totalCostOilValue", byteBuf.readUnsignedInt());
		// The consumption value is stored as read, and this constant unit goes with it.
		super.put("totalCostOilUnit", "ml");
		super.put("remainOilFlag", getFlagFromBitMap(bitMap, bitIndex++));
		// The top bit of this two-byte value selects the unit, and the low 15 bits carry the
		// amount in tenths.
		int remainOil = byteBuf.readUnsignedShort();
		int remainOilValue = remainOil & 0x7FFF;
		//0.1 L或0.1%
		super.put("remainOilValue", remainOilValue/10F);
		String remainOilUnit = null;
		// For example, 0x81F4 has bit 15 set, so the unit is "L" and 0x01F4 = 500 gives 50.0; a
		// raw 0x01F4 gives the same 50.0 with unit "%".
		if ((remainOil & 0x8000) == 0x8000) {
			remainOilUnit = "L";
		} else {
			remainOilUnit = "%";
		}
		super.put("remainOilUnit", remainOilUnit);
		super.put("carRunTimeFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("carRunTime", byteBuf.readUnsignedInt());
		super.put("engineRunTimeFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("engineRunTime", byteBuf.readUnsignedShort());
		super.put("airInletTemperatureFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("airInletTemperature", byteBuf.readUnsignedByte());
		super.put("coolingLiquidTemperatureFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("coolingLiquidTemperature", byteBuf.readUnsignedByte());
		super.put("carEnvironmentTemperatureFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("carEnvironmentTemperature", byteBuf.readUnsignedByte());
		super.put("intakeManifoldKpaFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("intakeManifoldKpa", byteBuf.readUnsignedByte());
		super.put("fuelPressureFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("fuelPressure", byteBuf.readUnsignedShort());
		super.put("barometricPressureFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("barometricPressure", byteBuf.readUnsignedByte());
		super.put("airFlowFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("airFlow", byteBuf.readUnsignedShort());
		super.put("valveLocationSensorFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("valveLocationSensor", byteBuf.readUnsignedShort());
		super.put("acceleratorPedalFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("acceleratorPedal", byteBuf.readUnsignedShort());
		super.put("engineLoadFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("engineLoad", byteBuf.readUnsignedByte());
		super.put("longtermFuelCorrectionGroup1Flag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("longtermFuelCorrectionGroup1", byteBuf.readUnsignedShort());
		super.put("sparkAdvanceAngleFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("sparkAdvanceAngle", byteBuf.readUnsignedShort());
		super.put("b1s1OxygenSensorOutputVoltageFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("b1s1OxygenSensorOutputVoltage", byteBuf.readUnsignedByte());
		super.put("b1s2OxygenSensorOutputVoltageFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("b1s2OxygenSensorOutputVoltage", byteBuf.readUnsignedByte());
		super.put("b1s1OxygenSensorOutputElectricityFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("b1s1OxygenSensorOutputElectricity", byteBuf.readUnsignedShort());
		super.put("b1s2OxygenSensorOutputElectricityFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("b1s2OxygenSensorOutputElectricity", byteBuf.readUnsignedShort());
		super.put("instantFuelConsumptionFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("instantFuelConsumption", byteBuf.readUnsignedShort());
		super.put("meterFuelConsumptionFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("meterFuelConsumption", byteBuf.readUnsignedInt());
		super.put("engineAbsoluteLoadFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("engineAbsoluteLoad", byteBuf.readUnsignedShort());
		super.put("steeringWheelAngleFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("steeringWheelAngle", byteBuf.readUnsignedShort());
		super.put("torquePercentageFlag", getFlagFromBitMap(bitMap, bitIndex++));
		super.put("torquePercentage", byteBuf.readUnsignedByte());

	}

	/**
	 * Only the character '1' counts as set; an index past the end of the string throws
	 * StringIndexOutOfBoundsException.
	 */
	private boolean getFlagFromBitMap(String bitMap, int index) {
		char c = bitMap.charAt(index);
		return (c == '1');
	}
	
	/**
	 * The output for each byte is appended in input order, so the first byte's bits lead the
	 * string and map to the lowest indexes.
	 */
	private String toBinaryString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(ByteUtil.toBinaryString(b));
		}
		return sb.toString();
	}

	/**
	 * Reads six bytes, each as a decimal number left-padded to two digits, so 5 becomes "05" and
	 * 23 stays "23", and parses the twelve digits with the pattern yyMMddHHmmss.
	 */
	private Date getTimestamp(ByteBuf byteBuf) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < 6; i++) {
			sb.append(getTimeStr(byteBuf.readUnsignedByte()));
		}
		Date timestamp = null;
		try {
			// A parse failure is only logged and leaves timestamp null; the six bytes are already
			// consumed, so the fields after it stay aligned.
			timestamp = DateUtil.parse(sb.toString(), "yyMMddHHmmss");
		} catch (Exception e) {
			logger.error(e.toString(), e);
		}
		// Shifts the parsed time forward by 480 minutes, that is eight hours.
		return DateUtil.addMinute(timestamp, 480);
	}

	private String getTimeStr(short s) {
		// leftPad only adds zeros up to width 2; a value that already has two or more digits is
		// kept whole.
		return StringUtils.leftPad(String.valueOf(s), 2, "0");
	}
}
