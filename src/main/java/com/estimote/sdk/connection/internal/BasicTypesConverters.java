/*
 * Converts device property values between typed Java values and the raw byte arrays read from or
 * written to a device, with one stateless DeviceProperty.Converter constant per property kind plus
 * a factory for single-bit flags. Each converter pairs isValid and expectFormatMessage (a check
 * and its message) with fromBytes and toBytes (the two directions of the byte mapping). Multi-byte
 * integers are read least significant byte first through the private helpers at the bottom of the
 * class, and fixed-point sensor values are scaled by 256. Of all the converters here, only those
 * from bitFlipConverter read the configDefault argument of toBytes; they change that array in
 * place and return it.
 */
package com.estimote.sdk.connection.internal;

import com.estimote.sdk.MacAddress;
import com.estimote.sdk.connection.settings.Gpio;
import com.estimote.sdk.connection.settings.ScheduledPeriod;
import com.estimote.sdk.connection.settings.Version;
import com.estimote.sdk.eddystone.internal.EddystoneUtils;
import com.estimote.sdk.internal.utils.ByteUtils;
import com.estimote.sdk.nfc.EstimoteNdefMessage;
import com.estimote.sdk.repackaged.okio_v1_3_0.okio.ByteString;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * A class containing converters for basic types
 */
public class BasicTypesConverters {

    /**
     * fromBytes reads only the first byte and compares it as a signed Java byte, so 0x01–0x7F give
     * true while 0x00 and 0x80–0xFF give false; toBytes always writes a single byte, 1 or 0.
     */
    public final static DeviceProperty.Converter<Boolean> BOOLEAN_CONVERTER = new DeviceProperty.Converter<Boolean>() {
        @Override
        public boolean isValid(Boolean value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "Value is not null";
        }

        @Override
        public Boolean fromBytes(byte[] bytes) {
            return bytes[0] > 0;
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Boolean value) {
            return new byte[] {
                    (byte)(value ? 1 : 0)
            };
        }
    };

    /**
     * Both directions use the platform default charset and keep every byte, including any zero
     * bytes; VERSION_STRING_CONVERTER is the variant that cuts text at the first zero.
     */
    public final static DeviceProperty.Converter<String> STRING_CONVERTER = new DeviceProperty.Converter<String>() {
        @Override
        public boolean isValid(String value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "Value is not null";
        }

        @Override
        public String fromBytes(byte[] bytes) {
            return new String(bytes);
        }

        @Override
        public byte[] toBytes(byte[] configDefault, String value) {
            return value.getBytes();
        }
    };

    public final static DeviceProperty.Converter<Byte> BYTE_CONVERTER = new DeviceProperty.Converter<Byte>() {
        @Override
        public boolean isValid(Byte value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "Value is not null";
        }

        @Override
        public Byte fromBytes(byte[] bytes) {
            return bytes[0];
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Byte value) {
            return new byte[] {value};
        }
    };

    public final static DeviceProperty.Converter<byte[]> DATA_CONVERTER = new DeviceProperty.Converter<byte[]>() {
        @Override
        public boolean isValid(byte[] value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "Value is not null";
        }

        // Returns the very same array reference it was given, in both directions, so the caller
        // and the device buffer share one array.
        @Override
        public byte[] fromBytes(byte[] bytes) {
            return bytes;
        }

        @Override
        public byte[] toBytes(byte[] configDefault, byte[] value) {
            return value;
        }
    };

    public final static DeviceProperty.Converter<Version> VERSION_CONVERTER = new DeviceProperty.Converter<Version>() {
        @Override
        public boolean isValid(Version value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "Value is not null";
        }

        @Override
        public Version fromBytes(byte[] bytes) {
            // The version is carried as its text form: bytes are decoded to a string and parsed,
            // and toBytes writes Version.toString back as bytes.
            return Version.fromString(new String(bytes));
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Version value) {
            return value.toString().getBytes();
        }
    };

    /**
     * isValid rejects zero and negatives. fromBytes reads the first four bytes least significant
     * first through getUint32, and toBytes passes 20 to ByteUtils.toByteArray, the same argument
     * used by UTC_TIME_CONVERTER and AMBIENT_LIGHT_THRESHOLD.
     */
    public final static DeviceProperty.Converter<Integer> UINT32_CONVERTER = new DeviceProperty.Converter<Integer>() {
        @Override
        public boolean isValid(Integer value) {
            return value != null && value > 0;
        }

        @Override
        public String expectFormatMessage() {
            return "Value should be not null and positive";
        }

        @Override
        public Integer fromBytes(byte[] bytes) {
            return getUint32(bytes);
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Integer value) {
            return ByteUtils.toByteArray(value, 20);
        }
    };

    /**
     * Reads two bytes least significant first, so {0x34, 0x12} gives 4660; toBytes passes 18, the
     * argument shared with ADVERTISING_INTERVAL_CONVERTER and TEMPERATURE_OFFSET.
     */
    public final static DeviceProperty.Converter<Integer> UINT16_CONVERTER = new DeviceProperty.Converter<Integer>() {
        @Override
        public boolean isValid(Integer value) {
            return value != null && value > 0;
        }

        @Override
        public String expectFormatMessage() {
            return "Value should be not null and positive";
        }

        @Override
        public Integer fromBytes(byte[] bytes) {
            return getUint16(bytes);
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Integer value) {
            return ByteUtils.toByteArray(value, 18);
        }
    };

    public final static DeviceProperty.Converter<Integer> UINT8_CONVERTER = new DeviceProperty.Converter<Integer>() {
        @Override
        public boolean isValid(Integer value) {
            return value != null && value >= -128 && value < 128;
        }

        @Override
        public String expectFormatMessage() {
            return "Value should be not null and between -128 and 127";
        }

        @Override
        public Integer fromBytes(byte[] bytes) {
            // The cast sign-extends the first byte, so 0xFF reads as -1; this matches the
            // -128..127 range that isValid accepts.
            return (int) bytes[0];
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Integer value) {
            return ByteUtils.toByteArray(value, 33);
        }
    };

    /**
     * Unlike the UINT converters, zero passes isValid here. fromBytes sign-extends one byte, so
     * raw 0x80 reads back as -128.
     */
    public final static DeviceProperty.Converter<Integer> EVENTLOG_COUNT = new DeviceProperty.Converter<Integer>() {
        @Override
        public boolean isValid(Integer value) {
            return value != null && value >= 0;
        }

        @Override
        public String expectFormatMessage() {
            return "Value should be not null and positive";
        }

        @Override
        public Integer fromBytes(byte[] bytes) {
            return (int)bytes[0];
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Integer value) {
            return ByteUtils.toByteArray(value, 17);
        }
    };

    public final static DeviceProperty.Converter<Date> UTC_TIME_CONVERTER = new DeviceProperty.Converter<Date>() {
        @Override
        public boolean isValid(Date value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "Value should be not null and positive";
        }

        @Override
        public Date fromBytes(byte[] bytes) {
            // The device value counts whole seconds: raw bytes {0x10, 0x0E, 0, 0} give 3600
            // seconds, which becomes 3,600,000 ms.
            long unsignedInt = getUlong32(bytes);
            return new Date(TimeUnit.SECONDS.toMillis(unsignedInt));
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Date value) {
            // Milliseconds are truncated to whole seconds before the int cast, so a getTime of
            // 3,600,500 ms is sent as 3600.
            int seconds = (int)TimeUnit.MILLISECONDS.toSeconds(value.getTime());
            return ByteUtils.toByteArray(seconds, 20);
        }
    };

    public final static DeviceProperty.Converter<MacAddress> MAC_ADDRESS_CONVERTER = new DeviceProperty.Converter<MacAddress>() {
        @Override
        public boolean isValid(MacAddress value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "MAC address should be not null";
        }

        @Override
        public MacAddress fromBytes(byte[] bytes) {
            return MacAddress.fromBytes(bytes);
        }

        @Override
        public byte[] toBytes(byte[] configDefault, MacAddress value) {
            return value.toBytes();
        }
    };

    public final static DeviceProperty.Converter<Integer> ADVERTISING_INTERVAL_CONVERTER = new DeviceProperty.Converter<Integer>() {
        @Override
        public boolean isValid(Integer value) {
            // The bounds are inclusive, so 100 and 10000 both pass; the value is carried as two
            // bytes, least significant first, like UINT16_CONVERTER.
            return value != null && value >= 100 && value <= 10000;
        }

        @Override
        public String expectFormatMessage() {
            return "Value should be not null and positive between 100 and 10000";
        }

        @Override
        public Integer fromBytes(byte[] bytes) {
            return getUint16(bytes);
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Integer value) {
            return ByteUtils.toByteArray(value, 18);
        }
    };

    public final static DeviceProperty.Converter<ScheduledPeriod> SCHEDULED_ADVERTISING_CONVERTER = new DeviceProperty.Converter<ScheduledPeriod>() {
        @Override
        public boolean isValid(ScheduledPeriod value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "Value should not be null";
        }

        @Override
        public ScheduledPeriod fromBytes(byte[] bytes) {
            // The payload holds two 4-byte little-endian words: bytes 0–3 give the first
            // constructor argument and bytes 4–7 the second.
            return new ScheduledPeriod(getUlong32(Arrays.copyOfRange(bytes, 0, 4)),
                    getUlong32(Arrays.copyOfRange(bytes, 4, 8)));
        }

        @Override
        public byte[] toBytes(byte[] configDefault, ScheduledPeriod value) {
            return value.toBytes();
        }
    };

    public final static DeviceProperty.Converter<Integer> ROTATION_PERIOD = new DeviceProperty.Converter<Integer>() {
        @Override
        public boolean isValid(Integer value) {
            // Accepts 0 through 15 inclusive. fromBytes sign-extends the single byte it reads.
            return value != null && value >= 0 && value <= 0x0F;
        }

        @Override
        public String expectFormatMessage() {
            return "Value should be not null and positive between 100 and 10000";
        }

        @Override
        public Integer fromBytes(byte[] bytes) {
            return (int)bytes[0];
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Integer value) {
            return ByteUtils.toByteArray(value, 17);
        }
    };

    public final static DeviceProperty.Converter<Integer> TRANSMIT_POWER = new DeviceProperty.Converter<Integer>() {
        // The table must stay sorted in ascending order because isValid and toBytes both look
        // values up with Arrays.binarySearch.
        private final int[] VALID_POWER_VALUES = {-40, -30, -20, -16, -12, -8, -4, 0, 4, 10};

        @Override
        public boolean isValid(Integer value) {
            // Only exact table entries pass: -16 is found at index 3, while 5 gives a negative
            // search result and is rejected.
            return value != null && Arrays.binarySearch(VALID_POWER_VALUES, value) >= 0;
        }

        @Override
        public String expectFormatMessage() {
            return "Value should be not null and positive between 100 and 10000";
        }

        @Override
        public Integer fromBytes(byte[] bytes) {
            // The single byte is sign-extended, so raw 0xF0 reads back as -16.
            return (int)bytes[0];
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Integer value) {
            // Relies on the value having passed isValid: for a value not in the table the index is
            // negative and the array access throws. The byte written is the power value itself, so
            // -4 is sent as 0xFC.
            int index = Arrays.binarySearch(VALID_POWER_VALUES, value);
            return new byte[]{(byte)VALID_POWER_VALUES[index]};
        }
    };

    public final static DeviceProperty.Converter<Float> AMBIENT_LIGHT = new DeviceProperty.Converter<Float>() {
        @Override
        public boolean isValid(Float value) {
            return value != null && 0 <= value && value <= 10000;
        }

        @Override
        public String expectFormatMessage() {
            return "Ambient light value should be non-negative";
        }

        // Example: raw bytes {0x80, 0x01, 0, 0} give 384, and 384 / 256 gives 1.5.
        @Override
        public Float fromBytes(byte[] bytes) {
            // convert from 24.8 fixed point format to float
            return getUlong32(bytes) / 256.0f;
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Float value) {
            // Writing is refused with an exception, so this property can only be read.
            throw new UnsupportedOperationException("Light value is read-only");
        }
    };

    public final static DeviceProperty.Converter<Float> AMBIENT_LIGHT_THRESHOLD = new DeviceProperty.Converter<Float>() {
        @Override
        public boolean isValid(Float value) {
            // Both ends of 0..10000 are inclusive, as for AMBIENT_LIGHT.
            return value != null && 0 <= value && value <= 10000;
        }

        @Override
        public String expectFormatMessage() {
            return "Ambient light value should be non-negative";
        }

        @Override
        public Float fromBytes(byte[] bytes) {
            // convert from 24.8 fixed point format to float
            return getUlong32(bytes) / 256.0f;
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Float value) {
            // convert from float to 24.8 fixed point format
            int convertedValue = (int)(value * 256);
            // The cast truncates toward zero: 1.5 becomes 384, and 0.999 becomes 255.744 and then
            // 255.
            return ByteUtils.toByteArray(convertedValue, 20);
        }
    };

    public final static DeviceProperty.Converter<Float> TEMPERATURE_OFFSET = new DeviceProperty.Converter<Float>() {
        @Override
        public boolean isValid(Float value) {
            // Offsets of exactly -32 and 32 are accepted.
            return value != null && -32 <= value && value <= 32;
        }

        @Override
        public String expectFormatMessage() {
            return "Temperature offset value should be between -32 and 32 deg C";
        }

        @Override
        public Float fromBytes(byte[] bytes) {
            // convert from 8.8 unsigned fixed point format to 8.8 signed fixed point format
            int unsigned = getUint16(bytes);
            // Example: raw {0x40, 0x01} is 320, and 320 / 256 gives 1.25.
            return ByteUtils.unsignedToSigned(unsigned, 16) / 256.0f;
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Float value) {
            // convert from float to 6.2 fixed point format
            short convertedValue = (short)((short)((short)(Math.round(value / 0.25) * 0.25f * 256)) & 0xFFC0);
            // Steps for 1.3: 1.3 / 0.25 = 5.2 rounds to 5, times 0.25 is 1.25, times 256 is 320
            // (0x0140). The mask 0xFFC0 then clears the low six bits, leaving 0x0140, since
            // quarter-degree steps are multiples of 64.
            return ByteUtils.toByteArray(convertedValue, 18);
        }
    };

    public final static DeviceProperty.Converter<String> IDENTITY_KEY_CONVERTER = new DeviceProperty.Converter<String>() {
        @Override
        public boolean isValid(String value) {
            // The value must be exactly 32 hex digits (either case), which is 16 bytes once
            // decoded.
            return value != null && isHexadecimal(value) && value.length() == 32;
        }

        @Override
        public String expectFormatMessage() {
            return "Identity key value must be a 32 character string.";
        }

        @Override
        public String fromBytes(byte[] bytes) {
            // okio renders the key as lowercase hex, so a key written in uppercase reads back in
            // lowercase.
            return ByteString.of(bytes).hex();
        }

        @Override
        public byte[] toBytes(byte[] configDefault, String value) {
            return ByteString.decodeHex(value).toByteArray();
        }
    };

    public final static DeviceProperty.Converter<String> ECS_LOCK_CODE_CONVERTER = new DeviceProperty.Converter<String>() {
        @Override
        public boolean isValid(String value) {
            // Uses the same 32-hex-digit, 16-byte encoding as IDENTITY_KEY_CONVERTER.
            return value != null && isHexadecimal(value) && value.length() == 32;
        }

        @Override
        public String expectFormatMessage() {
            return "Lock code value must be a 32 character string.";
        }

        @Override
        public String fromBytes(byte[] bytes) {
            return ByteString.of(bytes).hex();
        }

        @Override
        public byte[] toBytes(byte[] configDefault, String value) {
            return ByteString.decodeHex(value).toByteArray();
        }
    };

    public final static DeviceProperty.Converter<Gpio.PinConfig> GPIO_CONFIG = new DeviceProperty.Converter<Gpio.PinConfig>() {
        @Override
        public boolean isValid(Gpio.PinConfig value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "Value is not null";
        }

        @Override
        public Gpio.PinConfig fromBytes(byte[] bytes) {
            // Only the low two bits select the enum constant, so raw 0x05 and 0x01 both map to
            // values()[1]; the higher bits are ignored.
            return Gpio.PinConfig.values()[bytes[0] & 0x03];
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Gpio.PinConfig value) {
            // Writes the enum ordinal, so reading it back gives the same constant only while the
            // ordinal fits in those two bits.
            return new byte[] { (byte)value.ordinal() };
        }
    };

    public final static DeviceProperty.Converter<String> VERSION_STRING_CONVERTER = new DeviceProperty.Converter<String>() {
        @Override
        public boolean isValid(String value) {
            // Accepts only strings of 21 or more characters; toBytes writes them with the default
            // charset and no terminator.
            return value != null && value.length() > 20;
        }

        @Override
        public String expectFormatMessage() {
            return "Version should not be null and longer than 20 characters";
        }

        @Override
        public String fromBytes(byte[] bytes) {
            int i = 0;

            // Scans for the first zero byte, which marks the end of the text.
            while (i < bytes.length && bytes[i] != 0) {
                i++;
            }

            if (i == bytes.length - 1 && bytes[i] != 0) {
                return "Unknown";
            }

            // Example: {'1', '.', '2', 0, 'x'} stops at i = 3 and yields "1.2"; an array with no
            // zero keeps all its bytes, and an empty array yields "".
            byte[] clean = new byte[i];

            for (int j = 0; j != clean.length; j++) {
                clean[j] = bytes[j];
            }

            return new String(clean);
        }

        @Override
        public byte[] toBytes(byte[] configDefault, String value) {
            return value.getBytes();
        }
    };

    public final static DeviceProperty.Converter<String> STICKER_EDDYSTONE_URL_CONVERTER = new DeviceProperty.Converter<String>() {
        @Override
        public boolean isValid(String value) {
            try {
                // Validity is judged on the encoded form: anything longer than 16 bytes, or any
                // string the encoder rejects with IllegalArgumentException, is invalid.
                return EddystoneUtils.urlToBytesForSticker(value).length <= 16;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        @Override
        public String expectFormatMessage() {
            return "URL cannot be bigger than 15 bytes and cannot be empty.";
        }

        @Override
        public String fromBytes(byte[] bytes) {
            if (bytes.length == 0)
                return "";

            // Layout: byte 0 is the URL byte count plus one, byte 1 is the scheme code, and the
            // encoded URL follows. For example, {4, s, a, b, c} gives urlLength 3 and needs at
            // least 5 bytes.
            int urlLength = bytes[0] - 1;
            // A zero length byte or a payload shorter than its declared length yields "" rather
            // than an exception.
            if (urlLength < 0 || bytes.length < 2 + urlLength)
                return "";

            byte[] clean = new byte[urlLength];

            System.arraycopy(bytes, 2, clean, 0, urlLength);

            // Any failure while decoding the scheme or the URL body also yields "".
            try {
                return EddystoneUtils.urlScheme(bytes[1]) + EddystoneUtils.encodedUrl(clean, 0);
            } catch (Exception exception) {
                return "";
            }
        }

        @Override
        public byte[] toBytes(byte[] configDefault, String value) {
            return EddystoneUtils.urlToBytesForSticker(value);
        }
    };

    public final static DeviceProperty.Converter<UUID> UUID_CONVERTER = new DeviceProperty.Converter<UUID>() {
        @Override
        public boolean isValid(UUID value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "UUID must be 32 characters without dashes";
        }

        @Override
        public UUID fromBytes(byte[] bytes) {
            // Needs at least 16 bytes. The eight little-endian longs are read low half first, so
            // the whole 16-byte array is the big-endian UUID byte sequence reversed.
            ByteBuffer bb = ByteBuffer.wrap(bytes);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            long low = bb.getLong();
            long high = bb.getLong();
            return new UUID(high, low);
        }

        @Override
        public byte[] toBytes(byte[] configDefault, UUID value) {
            ByteBuffer bb = ByteBuffer.allocate(16);
            bb.order(ByteOrder.LITTLE_ENDIAN);

            // Example: most significant bits 0x0102030405060708 and least 0x090A0B0C0D0E0F10 are
            // written as 10 0F 0E … 02 01, the mirror of fromBytes.
            bb.putLong(value.getLeastSignificantBits());
            bb.putLong(value.getMostSignificantBits());

            return bb.array();
        }
    };

    public final static DeviceProperty.Converter<EstimoteNdefMessage> NFC_DATA_CONVERTER = new DeviceProperty.Converter<EstimoteNdefMessage>() {
        @Override
        public boolean isValid(EstimoteNdefMessage value) {
            // A message is valid only if it has at least one record and a total size of no more
            // than 256.
            return value != null && value.getRecords().length != 0 && value.getSize() <= 256;
        }

        @Override
        public String expectFormatMessage() {
            return "NDEF message size should be less then 256 bytes and should contain at least one record.";
        }

        @Override
        public EstimoteNdefMessage fromBytes(byte[] bytes) {
            return null;
        }

        @Override
        public byte[] toBytes(byte[] configDefault, EstimoteNdefMessage value) {
            return null;
        }
    };

    public final static DeviceProperty.Converter<Float> PRESSURE_VALUE_CONVERTER = new DeviceProperty.Converter<Float>() {
        @Override
        public boolean isValid(Float value) {
            // Accepts 30000 to 110000 inclusive.
            return value != null && 30000 <= value && value <= 110000;
        }

        @Override
        public String expectFormatMessage() {
            return "Pressure value should be between 30000 and 110000 Pa.";
        }

        // Same 24.8 scaling as AMBIENT_LIGHT: a raw 25,939,200 divided by 256 gives 101325.0.
        @Override
        public Float fromBytes(byte[] bytes) {
            // convert from 24.8 fixed point format to float
            return getUlong32(bytes) / 256.0f;
        }

        @Override
        public byte[] toBytes(byte[] configDefault, Float value) {
            // Writing is refused with an exception, so this property can only be read.
            throw new UnsupportedOperationException("Pressure value is read-only");
        }
    };

    public final static DeviceProperty.Converter<List<String>> MESH_SETTINGS_LIST_CONVERTER = new DeviceProperty.Converter<List<String>>() {
        @Override
        public boolean isValid(List<String> value) {
            return value != null;
        }

        @Override
        public String expectFormatMessage() {
            return "Settings list must not be null and have items of size 4 (two bytes register";
        }

        // Each pair of bytes is a little-endian 16-bit entry shown as four hex digits, high byte
        // first: {0x34, 0x12, 0xCD, 0xAB} gives ["1234", "abcd"]. The input length must be even,
        // or bytes[i+1] runs past the end.
        @Override
        public List<String> fromBytes(byte[] bytes) {
            List<String> list = new LinkedList<>();

            for (int i = 0; i < bytes.length; i+=2) {
                list.add(twoBytesToHex(bytes[i+1], bytes[i]));
            }

            return list;
        }

        @Override
        public byte[] toBytes(byte[] configDefault, List<String> value) {
            // Two bytes are reserved per list entry, and an empty list gives an empty array.
            ByteBuffer byteBuffer = ByteBuffer.allocate(2 * value.size());
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

            for (String element : value) {
                // put(byte[]) copies the bytes as they are, so the swap into little-endian order
                // is done inside hexToTwoBytes.
                byteBuffer.put(hexToTwoBytes(element));
            }

            return byteBuffer.array();
        }

        String twoBytesToHex(byte first, byte second) {
            // %02x on a Byte prints its unsigned value, so 0xAB gives "ab" rather than a
            // sign-extended form.
            return String.format("%02x", first) + String.format("%02x", second);
        }

        byte[] hexToTwoBytes(String hexString) {
            byte[] retBytes = new byte[2];
            // Only the first four characters are read: "1234" puts 0x12 at index 1 and 0x34 at
            // index 0, giving {0x34, 0x12}, the inverse of twoBytesToHex.
            retBytes[1] = (byte) ((Character.digit(hexString.charAt(0), 16) << 4)
                    + Character.digit(hexString.charAt(1), 16));
            retBytes[0] = (byte) ((Character.digit(hexString.charAt(2), 16) << 4)
                    + Character.digit(hexString.charAt(3), 16));

            return retBytes;
        }
    };

    public final static DeviceProperty.Converter<String> MESH_KEY_CONVERTER = new DeviceProperty.Converter<String>() {
        @Override
        public boolean isValid(String value) {
            // Uses the same 32-hex-digit, 16-byte encoding as IDENTITY_KEY_CONVERTER.
            return value != null && isHexadecimal(value) && value.length() == 32;
        }

        @Override
        public String expectFormatMessage() {
            return "Mesh key value must be a 32 character string.";
        }

        @Override
        public String fromBytes(byte[] bytes) {
            return ByteString.of(bytes).hex();
        }

        @Override
        public byte[] toBytes(byte[] configDefault, String value) {
            return ByteString.decodeHex(value).toByteArray();
        }
    };

    /**
     * Anchored with one or more digits required, so an empty string is not hexadecimal.
     */
    private static final Pattern HEXADECIMAL_PATTERN = Pattern.compile("^[0-9a-fA-F]+$");

    private static boolean isHexadecimal(final String hexStr) {
        return HEXADECIMAL_PATTERN.matcher(hexStr).matches();
    }

    /**
     * Builds a converter for one flag inside a multi-byte bit field, where bit counts from 0 at
     * the lowest bit of byte 0.
     */
    public static DeviceProperty.Converter<Boolean> bitFlipConverter(int bit) {
        return new DeviceProperty.Converter<Boolean>() {
            @Override
            public boolean isValid(Boolean value) {
                return value != null;
            }

            @Override
            public String expectFormatMessage() {
                return "Value should be not null";
            }

            @Override
            public Boolean fromBytes(byte[] bytes) {
                int byteNumber = bit / 8;
                int bitNumber = bit % 8;
                // Example: bit 10 selects byte 1 and mask 1 << 2 = 0x04. For bit 7 the
                // sign-extended byte 0x80 is -128, and -128 & 128 = 128 > 0, so the top bit still
                // reads as true.
                return (bytes[byteNumber] & (1 << bitNumber)) > 0;
            }

            @Override
            public byte[] toBytes(byte[] configDefault, Boolean value) {
                int byteNumber = bit / 8;
                int bitNumber = bit % 8;

                // Sets or clears only the chosen bit and keeps the rest of configDefault. The
                // caller's array is changed in place, and that same array is returned, so several
                // flags can be applied to it one after another.
                if (value)
                    configDefault[byteNumber] = (byte) (configDefault[byteNumber] | (1 << bitNumber));
                else
                    configDefault[byteNumber] = (byte) (configDefault[byteNumber] & (~(1 << bitNumber)));

                return configDefault;
            }
        };
    }

    private static String uuidStringFromBytes(byte[] bytes) {
        return String.format("%s-%s-%s-%s-%s",
                ByteString.of(Arrays.copyOfRange(bytes, 0, 4)).hex(),
                ByteString.of(Arrays.copyOfRange(bytes, 4, 6)).hex(),
                ByteString.of(Arrays.copyOfRange(bytes, 6, 8)).hex(),
                ByteString.of(Arrays.copyOfRange(bytes, 8, 10)).hex(),
                ByteString.of(Arrays.copyOfRange(bytes, 10, 16)).hex());
    }

    private static int getUint16(byte[] bytes) {
        // Least significant byte first: {0x34, 0x12} gives 0x34 + (0x12 << 8) = 4660.
        return unsignedByteToInt(bytes[0]) + (unsignedByteToInt(bytes[1]) << 8);
    }

    private static long getUlong32(byte[] bytes) {
        // Four bytes, least significant first: {0x00, 0x01, 0x00, 0x00} gives 256. Bytes past
        // index 3 are ignored.
        return unsignedByteToInt(bytes[0]) + (unsignedByteToInt(bytes[1]) << 8) +
                (unsignedByteToInt(bytes[2]) << 16) + (unsignedByteToInt(bytes[3]) << 24);
    }

    private static int getUint32(byte[] bytes) {
        // Same byte order as getUlong32 but with an int result: {0x10, 0x27, 0, 0} gives 10000.
        return unsignedByteToInt(bytes[0]) + (unsignedByteToInt(bytes[1]) << 8) +
                (unsignedByteToInt(bytes[2]) << 16) + (unsignedByteToInt(bytes[3]) << 24);
    }

    private static int unsignedByteToInt(byte b) {
        // Masking undoes sign extension, so byte -1 (0xFF) becomes 255 instead of -1.
        return (int) b & 0xFF;
    }
}
