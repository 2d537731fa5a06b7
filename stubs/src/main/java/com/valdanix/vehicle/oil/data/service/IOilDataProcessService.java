/*
 * Stand-in for the oil service's remote interface: takes the oil readings of vehicles.
 */
package com.valdanix.vehicle.oil.data.service;

import com.valdanix.vehicle.oil.data.dto.OilDto;

import java.util.List;

public interface IOilDataProcessService {

    void process(List<OilDto> oilDtoList);
}
