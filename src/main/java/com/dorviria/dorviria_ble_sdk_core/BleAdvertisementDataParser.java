/*
 * Extracts fields from raw Bluetooth LE advertisement bytes. Static helpers walk the
 * length-type-data structures of a raw record to pull out manufacturer data or a local name. The
 * two retrieveServiceAdvertisedData overloads fetch a service's data either from a parsed
 * ScanResult or by scanning raw scan-response bytes.
 */
package com.dorviria.dorviria_ble_sdk_core;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * This is utility class to parse RAW Advertised data
 */
public class BleAdvertisementDataParser {

    /**
     * Each structure is a length byte followed by that many bytes, the first of which is the type,
     * and i always sits on a type byte. For {3, 0x01, 'A', 'B'} and type 0x01, length is 3 and
     * bytes 2 to 3 are returned. An overrunning length returns null, and a zero length advances
     * one byte.
     */
    private static byte[] findAdStructure(byte[] data, byte adType) {
        int i = 1;
        while (i < data.length) {
            int length = data[i - 1] & 0xFF;
            if (data[i] == adType && length > 0) {
                if (i + length > data.length) {
                    return null;
                }
                return Arrays.copyOfRange(data, i + 1, i + length);
            }
            i += length + 1;
        }
        return null;
    }

    private static String getCompleteName(byte[] data) {
        byte[] code = findAdStructure(data, (byte) 0x09);
        return code == null ? null : new String(code);
    }

    public static byte[] getManufacturerSpecificData(byte[] data) {
        // Manufacturer Specific Data AD Type = 0xFF
        return findAdStructure(data, (byte) 0xFF);
    }

    public static String getRemoteLocalName(byte[] data) {
        // Type 0x08 is tried first and 0x09 only when it is absent. The bytes are decoded with the
        // platform default charset.
        String deviceName = getShortName(data);
        if(deviceName == null) {
            deviceName = getCompleteName(data);
        }
        return deviceName;
    }

    private static String getShortName(byte[] data) {
        byte[] code = findAdStructure(data, (byte) 0x08);
        return code == null ? null : new String(code);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public byte[] retrieveServiceAdvertisedData(String serviceIdentifier, ScanResult scanResult) {
        try {
            ParcelUuid pUuid = new ParcelUuid(UUID.fromString(serviceIdentifier));
            // Only a NullPointerException, such as from a null scan record, is caught and gives
            // null; a malformed UUID string still throws.
            Map<ParcelUuid, byte[]> serviceData = scanResult.getScanRecord().getServiceData();
            if(serviceData.containsKey(pUuid)) {
                return serviceData.get(pUuid);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] retrieveServiceAdvertisedData(String serviceIdentifier, byte[] scanResponse) {
        try {
            // The hex identifier becomes two big-endian bytes, so "ABCD" gives {0xAB, 0xCD}, which
            // are matched low byte first. The method returns the seven bytes after them, and
            // copyOfRange zero-pads them if the array ends early.
            byte[] serviceUuidbytes = ByteBuffer.allocate(2).putShort((short) Integer.parseInt(serviceIdentifier, 16)).array();
            for(int i = 0 ; i + 3 < scanResponse.length ; i++) {
                if(scanResponse[i] == 0x0A && scanResponse[i+1] == 0x16 && scanResponse[i+2]==serviceUuidbytes[1] && scanResponse[i+3] == serviceUuidbytes[0]) {
                    i = i + 4;
                    return Arrays.copyOfRange(scanResponse, i, i + 7);
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }
}
