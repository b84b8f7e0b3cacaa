/*
 * Maps each SettingId to an Accessor that reads or writes one value on a cloud-model
 * Device.Settings object, so callers can copy settings between a device and its cloud record by
 * key alone. Most advertiser settings are built from two parts joined by CompoundAccessor: an
 * AdvertiserProvider picks which list in Device.Advertisers to use, and an AdvertizorAccessor
 * picks the field on that list's first element. Generic-advertiser settings locate their entry by
 * its index field instead, general settings live on settings.generalSettings, and NFC data is
 * handed to NfcUtils. Write paths create any missing container objects before assigning, while
 * read paths dereference them directly and expect them to exist.
 */
package com.estimote.sdk.connection.internal;

import com.estimote.sdk.cloud.model.ConditionalBroadcasting;
import com.estimote.sdk.cloud.model.Device;
import com.estimote.sdk.connection.internal.protocols.nearables.NearableMode;
import com.estimote.sdk.nfc.internal.NfcUtils;
import com.estimote.sdk.repackaged.okio_v1_3_0.okio.ByteString;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.estimote.sdk.connection.internal.SettingId.*;

/**
 * Static lookup table from setting identifiers to accessors, built once when the class loads; it
 * holds no per-instance state.
 */
public class CloudSettingsMapping {

  /**
   * Binds the iBeacon list of Device.Advertisers; create() supplies the element that
   * findAdvertiser adds when the list is empty.
   */
  private static final AdvertiserProvider IBEACON_PROVIDER = new AdvertiserProvider<Device.BeaconAdvertiser>() {
    @Override
    public List<Device.BeaconAdvertiser> get(Device.Advertisers advertisers) {
      return advertisers.iBeacon;
    }

    @Override
    public void set(Device.Advertisers advertisers, List<Device.BeaconAdvertiser> values) {
      // set is only reached from CompoundAccessor.write, when the iBeacon list was null and a
      // fresh empty list must be installed before an element can be added.
      advertisers.iBeacon = values;
    }

    @Override
    public Device.BeaconAdvertiser create() {
      return new Device.BeaconAdvertiser();
    }
  };

  /**
   * Binds the Eddystone-UID list; its element type carries the namespace and instance strings used
   * by the accessors below.
   */
  private static final AdvertiserProvider EDDYSTONE_UID_PROVIDER = new AdvertiserProvider<Device.EddystoneUidAdvertiser>() {
    @Override
    public List<Device.EddystoneUidAdvertiser> get(Device.Advertisers advertisers) {
      return advertisers.eddystoneUid;
    }

    @Override
    public void set(Device.Advertisers advertisers, List<Device.EddystoneUidAdvertiser> values) {
      advertisers.eddystoneUid = values;
    }

    @Override
    public Device.EddystoneUidAdvertiser create() {
      return new Device.EddystoneUidAdvertiser();
    }
  };

  /**
   * Binds the Eddystone-URL list, whose elements hold the url string read and written by
   * EDDYSTONE_URL_DATA.
   */
  private static final AdvertiserProvider EDDYSTONE_URL_PROVIDER = new AdvertiserProvider<Device.EddystoneUrlAdvertiser>() {
    @Override
    public List<Device.EddystoneUrlAdvertiser> get(Device.Advertisers advertisers) {
      return advertisers.eddystoneUrl;
    }

    @Override
    public void set(Device.Advertisers advertisers, List<Device.EddystoneUrlAdvertiser> values) {
      advertisers.eddystoneUrl = values;
    }

    @Override
    public Device.EddystoneUrlAdvertiser create() {
      return new Device.EddystoneUrlAdvertiser();
    }
  };

  /**
   * Binds the eddystoneTelemetry list using the base Device.Advertiser type, so it is paired only
   * with the shared enable, interval and power accessors in the table.
   */
  private static final AdvertiserProvider EDDYSTONE_TLM_PROVIDER = new AdvertiserProvider<Device.Advertiser>() {
    @Override
    public List<Device.Advertiser> get(Device.Advertisers advertisers) {
      return advertisers.eddystoneTelemetry;
    }

    @Override
    public void set(Device.Advertisers advertisers, List<Device.Advertiser> values) {
      advertisers.eddystoneTelemetry = values;
    }

    @Override
    public Device.Advertiser create() {
      return new Device.Advertiser();
    }
  };

  /**
   * Binds the Eddystone-EID list; its element type adds the rotation scaler and identity key used
   * by two entries below.
   */
  private static final AdvertiserProvider EDDYSTONE_EID_PROVIDER = new AdvertiserProvider<Device.EddystoneEidAdvertiser>() {
    @Override
    public List<Device.EddystoneEidAdvertiser> get(Device.Advertisers advertisers) {
      return advertisers.eddystoneEid;
    }

    @Override
    public void set(Device.Advertisers advertisers, List<Device.EddystoneEidAdvertiser> values) {
      advertisers.eddystoneEid = values;
    }

    @Override
    public Device.EddystoneEidAdvertiser create() {
      return new Device.EddystoneEidAdvertiser();
    }
  };

  /**
   * Binds the estimoteTelemetry list, which is separate from eddystoneTelemetry even though both
   * use the base advertiser type.
   */
  private static final AdvertiserProvider TELEMETRY_PROVIDER = new AdvertiserProvider<Device.Advertiser>() {
    @Override
    public List<Device.Advertiser> get(Device.Advertisers advertisers) {
      return advertisers.estimoteTelemetry;
    }

    @Override
    public void set(Device.Advertisers advertisers, List<Device.Advertiser> values) {
      advertisers.estimoteTelemetry = values;
    }

    @Override
    public Device.Advertiser create() {
      return new Device.Advertiser();
    }
  };

  /**
   * Binds the estimoteLocation list; like the telemetry providers it creates plain
   * Device.Advertiser elements.
   */
  private static final AdvertiserProvider LOCATION_PROVIDER = new AdvertiserProvider<Device.Advertiser>() {
    @Override
    public List<Device.Advertiser> get(Device.Advertisers advertisers) {
      return advertisers.estimoteLocation;
    }

    @Override
    public void set(Device.Advertisers advertisers, List<Device.Advertiser> values) {
      advertisers.estimoteLocation = values;
    }

    @Override
    public Device.Advertiser create() {
      return new Device.Advertiser();
    }
  };

  /**
   * Binds the nearable list, whose elements carry broadcasting scheme, UUID, major, minor and URL
   * fields in addition to the shared ones.
   */
  private static final AdvertiserProvider NEARABLE_PROVIDER = new AdvertiserProvider<Device.NearableAdvertiser>() {
    @Override
    public List<Device.NearableAdvertiser> get(Device.Advertisers advertisers) {
      return advertisers.nearable;
    }

    @Override
    public void set(Device.Advertisers advertisers, List<Device.NearableAdvertiser> values) {
      advertisers.nearable = values;
    }

    @Override
    public Device.NearableAdvertiser create() {
      return new Device.NearableAdvertiser();
    }
  };

  /**
   * Binds the mesh list, used only by the MESH_* entries near the end of the table.
   */
  private static final AdvertiserProvider MESH_PROVIDER = new AdvertiserProvider<Device.MeshAdvertiser>() {
    @Override
    public List<Device.MeshAdvertiser> get(Device.Advertisers advertisers) {
      return advertisers.mesh;
    }

    @Override
    public void set(Device.Advertisers advertisers, List<Device.MeshAdvertiser> values) {
      advertisers.mesh = values;
    }

    @Override
    public Device.MeshAdvertiser create() {
      return new Device.MeshAdvertiser();
    }
  };

  /**
   * Binds the connectivity list, shared by the connectivity interval and power entries and by the
   * shake-to-connect and near-to-connect flags.
   */
  private static final AdvertiserProvider CONNECTIVITY_PROVIDER = new AdvertiserProvider<Device.ConnectivityAdvertiser>() {
    @Override
    public List<Device.ConnectivityAdvertiser> get(Device.Advertisers advertisers) {
      return advertisers.connectivity;
    }

    @Override
    public void set(Device.Advertisers advertisers, List<Device.ConnectivityAdvertiser> values) {
      advertisers.connectivity = values;
    }

    @Override
    public Device.ConnectivityAdvertiser create() {
      return new Device.ConnectivityAdvertiser();
    }
  };

  /**
   * Typed on the base Device.Advertiser, so this single instance serves every provider whose
   * element type extends it; the same holds for the interval and enabled accessors below.
   */
  private static final AdvertizorAccessor<Integer, Device.Advertiser> POWER_ACCESSOR =
      new AdvertizorAccessor<Integer, Device.Advertiser>() {
        @Override
        public Integer read(Device.Advertiser advertiser) {
          return advertiser.power;
        }

        @Override
        public void write(Device.Advertiser advertiser, Integer value) {
          advertiser.power = value;
        }
      };

  /**
   * Reads and writes the interval field that every advertiser type inherits; values pass through
   * as boxed Integer, so null can be stored.
   */
  private static final AdvertizorAccessor<Integer, Device.Advertiser> INTERVAL_ACCESSOR =
      new AdvertizorAccessor<Integer, Device.Advertiser>() {
        @Override
        public Integer read(Device.Advertiser advertiser) {
          return advertiser.interval;
        }

        @Override
        public void write(Device.Advertiser advertiser, Integer value) {
          advertiser.interval = value;
        }
      };

  /**
   * Typed on NearableAdvertiser rather than the base class, so it can only be combined with
   * NEARABLE_PROVIDER.
   */
  private static final AdvertizorAccessor<NearableMode, Device.NearableAdvertiser> NEARABLE_MODE_ACCESSOR =
      new AdvertizorAccessor<NearableMode, Device.NearableAdvertiser>() {
        @Override
        public NearableMode read(Device.NearableAdvertiser advertiser) {
          return advertiser.broadcastingScheme;
        }

        @Override
        public void write(Device.NearableAdvertiser advertiser, NearableMode value) {
          advertiser.broadcastingScheme = value;
        }
      };

  /**
   * Shared enable flag accessor; each *_ENABLE and *_EN entry pairs it with the provider for its
   * own advertiser list.
   */
  private static final AdvertizorAccessor<Boolean, Device.Advertiser> ENABLED_ACCESSOR =
      new AdvertizorAccessor<Boolean, Device.Advertiser>() {
        @Override
        public Boolean read(Device.Advertiser advertiser) {
          return advertiser.enabled;
        }

        @Override
        public void write(Device.Advertiser advertiser, Boolean value) {
          advertiser.enabled = value;
        }
      };

  /**
   * Filled only by the static initializer; lookups for an unmapped SettingId return null from get,
   * and the LinkedHashMap keeps iteration in the order the entries are put below.
   */
  public static Map<SettingId, Accessor> settingsMap;

  static {

    // LinkedHashMap is chosen so that iterating the map visits settings in the exact order listed
    // here, grouped by advertiser type.
    settingsMap = new LinkedHashMap<>();

    // Each entry couples a provider with a field accessor; writing true here sets enabled on the
    // first iBeacon advertiser, creating the list and element if needed.
    settingsMap.put(IBEACON_ENABLE, new CompoundAccessor<>(IBEACON_PROVIDER, ENABLED_ACCESSOR));
    // The UUID is stored as a java.util.UUID object; any conversion from the device's byte form
    // happens outside this table.
    settingsMap.put(IBEACON_UUID,
                    new CompoundAccessor<>(IBEACON_PROVIDER, new AdvertizorAccessor<UUID, Device.BeaconAdvertiser>() {
                      @Override
                      public UUID read(Device.BeaconAdvertiser advertiser) {
                        return advertiser.uuid;
                      }

                      @Override
                      public void write(Device.BeaconAdvertiser advertiser, UUID value) {
                        advertiser.uuid = value;
                      }
                    }));

    // Major and minor are boxed Integers assigned unchanged; this table does no range check on
    // them.
    settingsMap.put(IBEACON_MAJOR,
                    new CompoundAccessor<>(IBEACON_PROVIDER, new AdvertizorAccessor<Integer, Device.BeaconAdvertiser>() {
                      @Override
                      public Integer read(Device.BeaconAdvertiser advertiser) {
                        return advertiser.major;
                      }

                      @Override
                      public void write(Device.BeaconAdvertiser advertiser, Integer value) {
                        advertiser.major = value;
                      }
                    }));

    settingsMap.put(IBEACON_MINOR,
                    new CompoundAccessor<>(IBEACON_PROVIDER, new AdvertizorAccessor<Integer, Device.BeaconAdvertiser>() {
                      @Override
                      public Integer read(Device.BeaconAdvertiser advertiser) {
                        return advertiser.minor;
                      }

                      @Override
                      public void write(Device.BeaconAdvertiser advertiser, Integer value) {
                        advertiser.minor = value;
                      }
                    }));

    // Writes nonStrictMode on the first iBeacon advertiser; like the other iBeacon entries it
    // never touches later list elements.
    settingsMap.put(IBEACON_NON_STRICT_MODE,
                    new CompoundAccessor<>(IBEACON_PROVIDER, new AdvertizorAccessor<Boolean, Device.BeaconAdvertiser>() {
                      @Override
                      public Boolean read(Device.BeaconAdvertiser advertiser) {
                        return advertiser.nonStrictMode;
                      }

                      @Override
                      public void write(Device.BeaconAdvertiser advertiser, Boolean value) {
                        advertiser.nonStrictMode = value;
                      }
                    }));

    settingsMap.put(IBEACON_ADVERTISING_INTERVAL, new CompoundAccessor<>(IBEACON_PROVIDER, INTERVAL_ACCESSOR));
    settingsMap.put(IBEACON_TX_POWER, new CompoundAccessor<>(IBEACON_PROVIDER, POWER_ACCESSOR));

    // Secure UUID settings live in a nested Security object rather than on the advertiser itself.
    settingsMap.put(IBEACON_SECURE_UUID_ENABLE,
                    new CompoundAccessor<>(IBEACON_PROVIDER, new AdvertizorAccessor<Boolean, Device.BeaconAdvertiser>() {
                      @Override
                      public Boolean read(Device.BeaconAdvertiser advertiser) {
                        // Read dereferences security directly, so the advertiser must already
                        // carry a Security object when this is called.
                        return advertiser.security.enabled;
                      }

                      @Override
                      public void write(Device.BeaconAdvertiser advertiser, Boolean value) {
                        // Security is created on first write so that setting either the enable
                        // flag or the scaler works on an advertiser that has none yet; both
                        // writers share the same lazily created object.
                        if (advertiser.security == null) {
                          advertiser.security = new Device.Security();
                        }
                        advertiser.security.enabled = value;
                      }
                    }));

    // The rotation period scaler is stored on the same Security object as the enable flag, not on
    // the advertiser.
    settingsMap.put(IBEACON_SECURE_UUID_ROTATION_PERIOD_SCALER,
                    new CompoundAccessor<>(IBEACON_PROVIDER, new AdvertizorAccessor<Integer, Device.BeaconAdvertiser>() {
                      @Override
                      public Integer read(Device.BeaconAdvertiser advertiser) {
                        return advertiser.security.intervalScaler;
                      }

                      @Override
                      public void write(Device.BeaconAdvertiser advertiser, Integer value) {
                        if (advertiser.security == null) {
                          advertiser.security = new Device.Security();
                        }
                        advertiser.security.intervalScaler = value;
                      }
                    }));

    // Enables the Eddystone-UID frame through the shared accessor applied to the first element of
    // the eddystoneUid list.
    settingsMap.put(EDDYSTONE_UID_ENABLE, new CompoundAccessor<>(EDDYSTONE_UID_PROVIDER, ENABLED_ACCESSOR));

    // The instance and namespace IDs are kept as Strings; their format is whatever the caller
    // supplies, since the accessor assigns without parsing.
    settingsMap.put(EDDYSTONE_UID_INSTANCE_ID,
                    new CompoundAccessor<>(EDDYSTONE_UID_PROVIDER,
                                           new AdvertizorAccessor<String, Device.EddystoneUidAdvertiser>() {
                                             @Override
                                             public String read(
                                                 Device.EddystoneUidAdvertiser advertiser) {
                                               return advertiser.instance;
                                             }

                                             @Override
                                             public void write(
                                                 Device.EddystoneUidAdvertiser advertiser,
                                                 String value) {
                                               advertiser.instance = value;
                                             }
                                           }));

    settingsMap.put(EDDYSTONE_UID_NAMESPACE_ID,
                    new CompoundAccessor<>(EDDYSTONE_UID_PROVIDER,
                                           new AdvertizorAccessor<String, Device.EddystoneUidAdvertiser>() {
                                             @Override
                                             public String read(
                                                 Device.EddystoneUidAdvertiser advertiser) {
                                               return advertiser.namespace;
                                             }

                                             @Override
                                             public void write(
                                                 Device.EddystoneUidAdvertiser advertiser,
                                                 String value) {
                                               advertiser.namespace = value;
                                             }
                                           }));

    // Interval and power reuse the shared accessors, which works because EddystoneUidAdvertiser
    // extends Device.Advertiser.
    settingsMap.put(EDDYSTONE_UID_ADVERTISING_INTERVAL,
                    new CompoundAccessor<>(EDDYSTONE_UID_PROVIDER, INTERVAL_ACCESSOR));
    settingsMap.put(EDDYSTONE_UID_TX_POWER,
                    new CompoundAccessor<>(EDDYSTONE_UID_PROVIDER, POWER_ACCESSOR));

    settingsMap.put(EDDYSTONE_URL_ENABLE, new CompoundAccessor<>(EDDYSTONE_URL_PROVIDER, ENABLED_ACCESSOR));

    // The URL is stored as a plain String; any frame encoding of it happens outside this table.
    settingsMap.put(EDDYSTONE_URL_DATA,
                    new CompoundAccessor<>(EDDYSTONE_URL_PROVIDER,
                                           new AdvertizorAccessor<String, Device.EddystoneUrlAdvertiser>() {
                                             @Override
                                             public String read(
                                                 Device.EddystoneUrlAdvertiser advertiser) {
                                               return advertiser.url;
                                             }

                                             @Override
                                             public void write(
                                                 Device.EddystoneUrlAdvertiser advertiser,
                                                 String value) {
                                               advertiser.url = value;
                                             }
                                           }));

    settingsMap.put(EDDYSTONE_URL_ADVERTISING_INTERVAL,
                    new CompoundAccessor<>(EDDYSTONE_URL_PROVIDER, INTERVAL_ACCESSOR));
    settingsMap.put(EDDYSTONE_URL_TX_POWER, new CompoundAccessor<>(EDDYSTONE_URL_PROVIDER, POWER_ACCESSOR));

    // EID enable, interval and power all act on element 0 of the eddystoneEid list.
    settingsMap.put(EDDYSTONE_EID_ENABLE, new CompoundAccessor<>(EDDYSTONE_EID_PROVIDER, ENABLED_ACCESSOR));
    settingsMap.put(EDDYSTONE_EID_ADVERTISING_INTERVAL,
                    new CompoundAccessor<>(EDDYSTONE_EID_PROVIDER, INTERVAL_ACCESSOR));
    settingsMap.put(EDDYSTONE_EID_TX_POWER, new CompoundAccessor<>(EDDYSTONE_EID_PROVIDER, POWER_ACCESSOR));

    // Unlike the iBeacon scaler, the EID rotation scaler is a field directly on
    // EddystoneEidAdvertiser, so no nested object has to be created.
    settingsMap.put(EDDYSTONE_EID_ROTATION_PERIOD_SCALER,
                    new CompoundAccessor<>(EDDYSTONE_EID_PROVIDER, new AdvertizorAccessor<Integer, Device.EddystoneEidAdvertiser>() {
                      @Override
                      public Integer read(Device.EddystoneEidAdvertiser advertise) {
                        return advertise.intervalScaler;
                      }

                      @Override
                      public void write(Device.EddystoneEidAdvertiser advertiser, Integer value) {
                        advertiser.intervalScaler = value;
                      }
                    }));

    // The identity key is kept as a String and copied by reference in both directions.
    settingsMap.put(EDDYSTONE_EID_IDENTITY_KEY,
                    new CompoundAccessor<>(EDDYSTONE_EID_PROVIDER, new AdvertizorAccessor<String, Device.EddystoneEidAdvertiser>() {
                      @Override
                      public String read(Device.EddystoneEidAdvertiser advertise) {
                        return advertise.identityKey;
                      }

                      @Override
                      public void write(Device.EddystoneEidAdvertiser advertiser, String value) {
                        advertiser.identityKey = value;
                      }
                    }));

    // These three entries go to the eddystoneTelemetry list, not the estimoteTelemetry list used
    // by TELEMETRY_*.
    settingsMap.put(EDDYSTONE_TLM_ENABLE, new CompoundAccessor<>(EDDYSTONE_TLM_PROVIDER, ENABLED_ACCESSOR));
    settingsMap.put(EDDYSTONE_TLM_ADVERTISING_INTERVAL,
                    new CompoundAccessor<>(EDDYSTONE_TLM_PROVIDER, INTERVAL_ACCESSOR));
    settingsMap.put(EDDYSTONE_TLM_TX_POWER, new CompoundAccessor<>(EDDYSTONE_TLM_PROVIDER, POWER_ACCESSOR));

    // Generic advertisers are not reached through a provider; each setting finds its entry by the
    // index field, and instance 0 maps to index 1.
    settingsMap.put(GENERIC_ADVERTISER_INSTANCE_0_ADVERTISING_DATA, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        Device.GenericAdvertiser advertiser = findGenericAdvertiser(settings, 1);
        // The payload is stored as a hex string and decoded back to bytes on read, so a payload of
        // "0aff" is returned as the two bytes 0x0A and 0xFF.
        return ByteString.decodeHex(advertiser.payload).toByteArray();
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        // The caller must pass a byte array; any other type raises ClassCastException here before
        // the advertiser is looked up or created.
        byte[] bytes = (byte[]) value;

        Device.GenericAdvertiser advertiser = findGenericAdvertiserAndCreate(settings, 1);
        // Encodes bytes to lowercase hex, so the two bytes 0x0A and 0xFF become "0aff", the form
        // read() decodes.
        advertiser.payload = ByteString.of(bytes).hex();
      }
    });

    // Interval for generic instance 0, again located as the entry whose index is 1.
    settingsMap.put(GENERIC_ADVERTISER_INSTANCE_0_ADVERTISING_INTERVAL, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        Device.GenericAdvertiser advertiser = findGenericAdvertiser(settings, 1);
        return advertiser.interval;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        // Cast happens before findGenericAdvertiserAndCreate, so a wrongly typed value fails
        // without adding an empty generic advertiser.
        Integer integer = (Integer) value;

        Device.GenericAdvertiser advertiser = findGenericAdvertiserAndCreate(settings, 1);
        advertiser.interval = integer;
      }
    });

    // Power for generic instance 0; reads return the boxed Integer as stored, which may be null.
    settingsMap.put(GENERIC_ADVERTISER_INSTANCE_0_TX_POWER, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        Device.GenericAdvertiser advertiser = findGenericAdvertiser(settings, 1);
        return advertiser.power;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        Integer integer = (Integer) value;

        Device.GenericAdvertiser advertiser = findGenericAdvertiserAndCreate(settings, 1);
        advertiser.power = integer;
      }
    });

    // Generic instance 1 uses index 2; the shift by one applies to every generic entry.
    settingsMap.put(GENERIC_ADVERTISER_INSTANCE_1_ADVERTISING_DATA, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        Device.GenericAdvertiser advertiser = findGenericAdvertiser(settings, 2);
        return ByteString.decodeHex(advertiser.payload).toByteArray();
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        byte[] bytes = (byte[]) value;

        Device.GenericAdvertiser advertiser = findGenericAdvertiserAndCreate(settings, 2);
        advertiser.payload = ByteString.of(bytes).hex();
      }
    });

    // Same lookup as above with index 2; a write creates that entry if absent even when index 1
    // does not exist.
    settingsMap.put(GENERIC_ADVERTISER_INSTANCE_1_ADVERTISING_INTERVAL, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        Device.GenericAdvertiser advertiser = findGenericAdvertiser(settings, 2);
        return advertiser.interval;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        Integer integer = (Integer) value;

        Device.GenericAdvertiser advertiser = findGenericAdvertiserAndCreate(settings, 2);
        advertiser.interval = integer;
      }
    });

    // Power for generic instance 1, stored on the entry with index 2.
    settingsMap.put(GENERIC_ADVERTISER_INSTANCE_1_TX_POWER, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        Device.GenericAdvertiser advertiser = findGenericAdvertiser(settings, 2);
        return advertiser.power;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        Integer integer = (Integer) value;

        Device.GenericAdvertiser advertiser = findGenericAdvertiserAndCreate(settings, 2);
        advertiser.power = integer;
      }
    });

    // Generic instance 2 uses index 3, completing the range 1 to 3 of generic indexes handled by
    // this table.
    settingsMap.put(GENERIC_ADVERTISER_INSTANCE_2_ADVERTISING_DATA, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        Device.GenericAdvertiser advertiser = findGenericAdvertiser(settings, 3);
        return ByteString.decodeHex(advertiser.payload).toByteArray();
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        byte[] bytes = (byte[]) value;

        Device.GenericAdvertiser advertiser = findGenericAdvertiserAndCreate(settings, 3);
        advertiser.payload = ByteString.of(bytes).hex();
      }
    });

    // Interval for generic instance 2; like the other generic writers it mutates the entry found,
    // never a copy.
    settingsMap.put(GENERIC_ADVERTISER_INSTANCE_2_ADVERTISING_INTERVAL, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        Device.GenericAdvertiser advertiser = findGenericAdvertiser(settings, 3);
        return advertiser.interval;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        Integer integer = (Integer) value;

        Device.GenericAdvertiser advertiser = findGenericAdvertiserAndCreate(settings, 3);
        advertiser.interval = integer;
      }
    });

    // Power for generic instance 2, stored on the entry with index 3.
    settingsMap.put(GENERIC_ADVERTISER_INSTANCE_2_TX_POWER, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        Device.GenericAdvertiser advertiser = findGenericAdvertiser(settings, 3);
        return advertiser.power;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        Integer integer = (Integer) value;

        Device.GenericAdvertiser advertiser = findGenericAdvertiserAndCreate(settings, 3);
        advertiser.power = integer;
      }
    });

    // The connectivity list has no enable entry here; only interval and power and, further down,
    // the two connect flags use CONNECTIVITY_PROVIDER.
    settingsMap.put(CONNECTIVITY_ADVERTISING_INTERVAL,
                    new CompoundAccessor<>(CONNECTIVITY_PROVIDER, INTERVAL_ACCESSOR));
    settingsMap.put(CONNECTIVITY_TX_POWER, new CompoundAccessor<>(CONNECTIVITY_PROVIDER, POWER_ACCESSOR));

    // TELEMETRY_* and LOCATION_* entries act on the estimoteTelemetry and estimoteLocation lists
    // respectively.
    settingsMap.put(TELEMETRY_EN, new CompoundAccessor<>(TELEMETRY_PROVIDER, ENABLED_ACCESSOR));
    settingsMap.put(TELEMETRY_ADVERTISING_INTERVAL,
                    new CompoundAccessor<>(TELEMETRY_PROVIDER, INTERVAL_ACCESSOR));
    settingsMap.put(TELEMETRY_TX_POWER, new CompoundAccessor<>(TELEMETRY_PROVIDER, POWER_ACCESSOR));

    settingsMap.put(LOCATION_EN, new CompoundAccessor<>(LOCATION_PROVIDER, ENABLED_ACCESSOR));
    settingsMap.put(LOCATION_ADVERTISING_INTERVAL,
                    new CompoundAccessor<>(LOCATION_PROVIDER, INTERVAL_ACCESSOR));
    settingsMap.put(LOCATION_TX_POWER, new CompoundAccessor<>(LOCATION_PROVIDER, POWER_ACCESSOR));

    // The broadcasting scheme is passed through as a NearableMode value with no conversion.
    settingsMap.put(NEARABLE_BROADCASTING_SCHEME,
                    new CompoundAccessor<>(NEARABLE_PROVIDER, NEARABLE_MODE_ACCESSOR));

    // Nearable interval and power reuse the shared accessors on the first nearable advertiser.
    settingsMap.put(NEARABLE_INTERVAL, new CompoundAccessor<>(NEARABLE_PROVIDER, INTERVAL_ACCESSOR));
    settingsMap.put(NEARABLE_TX_POWER, new CompoundAccessor<>(NEARABLE_PROVIDER, POWER_ACCESSOR));

    // Nearables keep their own UUID, major and minor fields, independent of the iBeacon
    // advertiser's fields of the same names.
    settingsMap.put(NEARABLE_UUID,
                    new CompoundAccessor<>(NEARABLE_PROVIDER, new AdvertizorAccessor<UUID, Device.NearableAdvertiser>() {
                      @Override
                      public UUID read(Device.NearableAdvertiser advertiser) {
                        return advertiser.uuid;
                      }

                      @Override
                      public void write(Device.NearableAdvertiser advertiser, UUID value) {
                        advertiser.uuid = value;
                      }
                    }));

    settingsMap.put(NEARABLE_MINOR,
                    new CompoundAccessor<>(NEARABLE_PROVIDER, new AdvertizorAccessor<Integer, Device.NearableAdvertiser>() {
                      @Override
                      public Integer read(Device.NearableAdvertiser advertiser) {
                        return advertiser.minor;
                      }

                      @Override
                      public void write(Device.NearableAdvertiser advertiser, Integer value) {
                        advertiser.minor = value;
                      }
                    }));

    settingsMap.put(NEARABLE_MAJOR,
                    new CompoundAccessor<>(NEARABLE_PROVIDER, new AdvertizorAccessor<Integer, Device.NearableAdvertiser>() {
                      @Override
                      public Integer read(Device.NearableAdvertiser advertiser) {
                        return advertiser.major;
                      }

                      @Override
                      public void write(Device.NearableAdvertiser advertiser, Integer value) {
                        advertiser.major = value;
                      }
                    }));

    // Stores the nearable's URL string, separate from the Eddystone-URL advertiser's url field.
    settingsMap.put(NEARABLE_EDDYSTONE_URL,
                    new CompoundAccessor<>(NEARABLE_PROVIDER, new AdvertizorAccessor<String, Device.NearableAdvertiser>() {
                      @Override
                      public String read(Device.NearableAdvertiser advertiser) {
                        return advertiser.eddystoneUrl;
                      }

                      @Override
                      public void write(Device.NearableAdvertiser advertiser, String value) {
                        advertiser.eddystoneUrl = value;
                      }
                    }));

    // General settings follow one pattern: read dereferences generalSettings directly, write
    // creates it if null and then casts the value to the field's type.
    settingsMap.put(MOTION_DETECTION_ENABLE, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return settings.generalSettings.motionDetection;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        // Creating GeneralSettings on demand lets the first general setting written to an empty
        // Settings succeed; later writes reuse the same object.
        if (settings.generalSettings == null) {
          settings.generalSettings = new Device.GeneralSettings();
        }

        settings.generalSettings.motionDetection = (Boolean) value;
      }
    });

    settingsMap.put(DARK_TO_SLEEP_ENABLE, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return settings.generalSettings.darkToSleepEnabled;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        if (settings.generalSettings == null) {
          settings.generalSettings = new Device.GeneralSettings();
        }

        settings.generalSettings.darkToSleepEnabled = (Boolean) value;
      }
    });

    // The threshold is a Float; passing an Integer or Double fails with ClassCastException at the
    // cast below.
    settingsMap.put(DARK_TO_SLEEP_THRESHOLD, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return settings.generalSettings.darkToSleepThreshold;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        if (settings.generalSettings == null) {
          settings.generalSettings = new Device.GeneralSettings();
        }

        settings.generalSettings.darkToSleepThreshold = (Float) value;
      }
    });

    // The ConditionalBroadcasting object is stored by reference, so later changes by the caller
    // remain visible in the settings.
    settingsMap.put(CONDITIONAL_BROADCASTING, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return settings.generalSettings.conditionalBroadcasting;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        if (settings.generalSettings == null) {
          settings.generalSettings = new Device.GeneralSettings();
        }

        settings.generalSettings.conditionalBroadcasting = (ConditionalBroadcasting) value;
      }
    });

    settingsMap.put(FLIP_TO_SLEEP_ENABLE, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return settings.generalSettings.flipToSleepEnabled;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        if (settings.generalSettings == null) {
          settings.generalSettings = new Device.GeneralSettings();
        }

        settings.generalSettings.flipToSleepEnabled = (Boolean) value;
      }
    });

    settingsMap.put(MOTION_ONLY_ADVERTISING_ENABLE, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return settings.generalSettings.motionOnlyEnabled;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        if (settings.generalSettings == null) {
          settings.generalSettings = new Device.GeneralSettings();
        }

        settings.generalSettings.motionOnlyEnabled = (Boolean) value;
      }
    });


    settingsMap.put(SMART_POWER_MODE_ENABLE, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return settings.generalSettings.smartPowerModeEnabled;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        if (settings.generalSettings == null) {
          settings.generalSettings = new Device.GeneralSettings();
        }

        settings.generalSettings.smartPowerModeEnabled = (Boolean) value;
      }
    });

    // The temperature offset is cast to Float like the dark-to-sleep threshold; no unit conversion
    // is applied here.
    settingsMap.put(TEMPERATURE_OFFSET, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return settings.generalSettings.temperatureOffset;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        if (settings.generalSettings == null) {
          settings.generalSettings = new Device.GeneralSettings();
        }

        settings.generalSettings.temperatureOffset = (Float) value;
      }
    });

    // Stores the Eddystone configuration service flag on generalSettings, not on any advertiser.
    settingsMap.put(EDDYSTONE_CONFIGURATION_SERVICE_ENABLE, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return settings.generalSettings.eddystoneConfigurationServiceEnabled;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        if (settings.generalSettings == null) {
          settings.generalSettings = new Device.GeneralSettings();
        }

        settings.generalSettings.eddystoneConfigurationServiceEnabled = (Boolean) value;
      }
    });

    // NFC data bypasses both the advertiser lists and generalSettings; both directions are
    // delegated whole to NfcUtils, which decides where in the settings the message lives.
    settingsMap.put(NFC_DATA, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return NfcUtils.readNdefMessageFromSettings(settings);
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        NfcUtils.writeNdefMessageToSettings(settings, value);
      }
    });

    // The motion-only delay is cast to Integer and stored on generalSettings next to the
    // motion-only enable flag.
    settingsMap.put(MOTION_ONLY_ADVERTISING_DELAY, new Accessor() {
      @Override
      public Object read(Device.Settings settings) {
        return settings.generalSettings.motionOnlyDelay;
      }

      @Override
      public void write(Device.Settings settings, Object value) {
        if (settings.generalSettings == null) {
          settings.generalSettings = new Device.GeneralSettings();
        }

        settings.generalSettings.motionOnlyDelay = (Integer) value;
      }
    });

    // Connect behaviour flags are fields on the first connectivity advertiser, so writing one
    // creates the connectivity list if it is missing.
    settingsMap.put(SHAKE_TO_CONNECT_ENABLE,
                    new CompoundAccessor<>(CONNECTIVITY_PROVIDER, new AdvertizorAccessor<Boolean, Device.ConnectivityAdvertiser>() {
                      @Override
                      public Boolean read(Device.ConnectivityAdvertiser advertiser) {
                        return advertiser.shakeToConnectEnabled;
                      }

                      @Override
                      public void write(Device.ConnectivityAdvertiser advertiser, Boolean value) {
                        advertiser.shakeToConnectEnabled = value;
                      }
                    }));

    settingsMap.put(NEAR_TO_CONNECT_ENABLE,
                    new CompoundAccessor<>(CONNECTIVITY_PROVIDER, new AdvertizorAccessor<Boolean, Device.ConnectivityAdvertiser>() {
                      @Override
                      public Boolean read(Device.ConnectivityAdvertiser advertiser) {
                        return advertiser.nearToConnectEnabled;
                      }

                      @Override
                      public void write(Device.ConnectivityAdvertiser advertiser, Boolean value) {
                        advertiser.nearToConnectEnabled = value;
                      }
                    }));

    settingsMap.put(NEAR_TO_CONNECT_ENABLE,
                    new CompoundAccessor<>(CONNECTIVITY_PROVIDER, new AdvertizorAccessor<Boolean, Device.ConnectivityAdvertiser>() {
                      @Override
                      public Boolean read(Device.ConnectivityAdvertiser advertiser) {
                        return advertiser.nearToConnectEnabled;
                      }

                      @Override
                      public void write(Device.ConnectivityAdvertiser advertiser, Boolean value) {
                        advertiser.nearToConnectEnabled = value;
                      }
                    }));

    // The mesh key is a String and the network ID an Integer, both on element 0 of the mesh list.
    settingsMap.put(MESH_NET_KEY,
                    new CompoundAccessor<>(MESH_PROVIDER, new AdvertizorAccessor<String, Device.MeshAdvertiser>() {
                      @Override
                      public String read(Device.MeshAdvertiser advertiser) {
                        return advertiser.meshKey;
                      }

                      @Override
                      public void write(Device.MeshAdvertiser advertiser, String value) {
                        advertiser.meshKey = value;
                      }
                    }));

    settingsMap.put(MESH_NET_ID,
                    new CompoundAccessor<>(MESH_PROVIDER, new AdvertizorAccessor<Integer, Device.MeshAdvertiser>() {
                      @Override
                      public Integer read(Device.MeshAdvertiser advertiser) {
                        return advertiser.meshIdentifier;
                      }

                      @Override
                      public void write(Device.MeshAdvertiser advertiser, Integer value) {
                        advertiser.meshIdentifier = value;
                      }
                    }));

    // The sync list is assigned by reference in both directions, so the caller and the settings
    // share one List instance.
    settingsMap.put(MESH_SETTINGS_LIST,
                    new CompoundAccessor<>(MESH_PROVIDER, new AdvertizorAccessor<List<String>, Device.MeshAdvertiser>() {
                      @Override
                      public List<String> read(Device.MeshAdvertiser advertiser) {
                        return advertiser.syncList;
                      }

                      @Override
                      public void write(Device.MeshAdvertiser advertiser, List<String> value) {
                        advertiser.syncList = value;
                      }
                    }));

    // Hop counter and settings version are plain boxed Integers with no range check in this table.
    settingsMap.put(MESH_HOP_COUNT,
                    new CompoundAccessor<>(MESH_PROVIDER, new AdvertizorAccessor<Integer, Device.MeshAdvertiser>() {
                      @Override
                      public Integer read(Device.MeshAdvertiser advertiser) {
                        return advertiser.hopCounter;
                      }

                      @Override
                      public void write(Device.MeshAdvertiser advertiser, Integer value) {
                        advertiser.hopCounter = value;
                      }
                    }));

    settingsMap.put(MESH_SETTINGS_VERSION,
                    new CompoundAccessor<>(MESH_PROVIDER, new AdvertizorAccessor<Integer, Device.MeshAdvertiser>() {
                      @Override
                      public Integer read(Device.MeshAdvertiser advertiser) {
                        return advertiser.settingsVersion;
                      }

                      @Override
                      public void write(Device.MeshAdvertiser advertiser, Integer value) {
                        advertiser.settingsVersion = value;
                      }
                    }));

    // Both sync flags are Booleans on the same mesh advertiser.
    settingsMap.put(MESH_SETTINGS_SYNC_ENABLE,
                    new CompoundAccessor<>(MESH_PROVIDER, new AdvertizorAccessor<Boolean, Device.MeshAdvertiser>() {
                      @Override
                      public Boolean read(Device.MeshAdvertiser advertiser) {
                        return advertiser.settingsSyncEnabled;
                      }

                      @Override
                      public void write(Device.MeshAdvertiser advertiser, Boolean value) {
                        advertiser.settingsSyncEnabled = value;
                      }
                    }));

    settingsMap.put(MESH_FIRMWARE_SYNC_ENABLE,
                    new CompoundAccessor<>(MESH_PROVIDER, new AdvertizorAccessor<Boolean, Device.MeshAdvertiser>() {
                      @Override
                      public Boolean read(Device.MeshAdvertiser advertiser) {
                        return advertiser.firmwareSyncEnabled;
                      }

                      @Override
                      public void write(Device.MeshAdvertiser advertiser, Boolean value) {
                        advertiser.firmwareSyncEnabled = value;
                      }
                    }));
  }

  /**
   * Strategy for one advertiser list in Device.Advertisers: get and set read and replace that list
   * field, create builds an empty element of the matching type.
   */
  private interface AdvertiserProvider<T> {
    List<T> get(Device.Advertisers advertisers);

    void set(Device.Advertisers advertisers, List<T> values);

    /**
     * Only called by findAdvertiser when the list is empty; the new element's index is then set to
     * 1 there.
     */
    T create();
  }

  /**
   * Strategy for one field on an advertiser of type D; implementations assign and return values
   * unchanged.
   */
  private interface AdvertizorAccessor<T, D extends Device.Advertiser> {
    T read(D advertiser);

    void write(D advertiser, T value);
  }

  /**
   * Joins a provider and a field accessor into an Accessor, always acting on the first element of
   * the provider's list.
   */
  private static class CompoundAccessor<T, D extends Device.Advertiser> implements Accessor {
    private AdvertizorAccessor<T, D> accessor;
    private AdvertiserProvider<D> provider;

    public CompoundAccessor(AdvertiserProvider<D> provider,
                            AdvertizorAccessor<T, D> accessor) {
      this.accessor = accessor;
      this.provider = provider;
    }

    @Override
    public Object read(Device.Settings settings) {
      // Read expects settings.advertisers and the selected list to be non-null and non-empty; it
      // never creates anything, unlike write.
      D advertiser = provider.get(settings.advertisers).get(0);
      return accessor.read(advertiser);
    }

    @Override
    public void write(Device.Settings settings, Object value) {
      // Containers are created top-down: first Advertisers, then the list through provider.set, so
      // the element added later is reachable from settings.
      if (settings.advertisers == null) {
        settings.advertisers = new Device.Advertisers();
      }

      List<D> values = provider.get(settings.advertisers);
      if (values == null) {
        values = new ArrayList<>();
        provider.set(settings.advertisers, values);
      }

      // findAdvertiser returns element 0 or adds a new one with index 1; the cast to T is
      // unchecked and erased, so a wrongly typed value surfaces as ClassCastException inside the
      // typed accessor's write rather than here.
      D advertiser = findAdvertiser(values, provider);

      //noinspection unchecked
      accessor.write(advertiser, (T) value);
    }
  }

  /**
   * Returns the first element of values, or creates one through the provider and appends it when
   * the list is empty; values must be non-null and modifiable.
   */
  private static <T extends Device.Advertiser> T findAdvertiser(List<T> values, AdvertiserProvider<T> provider) {
    T advertiser;
    if (values.isEmpty()) {
      // if no advertisers with the same type, create new one and add it to collection
      advertiser = provider.create();
      // A newly created typed advertiser is given index 1, matching the numbering that starts at 1
      // for generic advertisers.
      advertiser.index = 1;
      values.add(advertiser);
    } else {
      advertiser = values.get(0);
    }
    return advertiser;
  }

  /**
   * Contract for every entry in settingsMap: read returns the stored value as Object, write takes
   * a value that each implementation casts to its own field type.
   */
  public interface Accessor {
    Object read(Device.Settings settings);

    void write(Device.Settings settings, Object value);
  }

  /**
   * Finds the generic advertiser whose index field equals index, creating Advertisers, the generic
   * list and the element as needed; for index 2 on an empty list it adds one element with index 2.
   */
  private static Device.GenericAdvertiser findGenericAdvertiserAndCreate(Device.Settings settings, int index) {
    if (settings.advertisers == null) {
      settings.advertisers = new Device.Advertisers();
    }

    if (settings.advertisers.generic == null) {
      settings.advertisers.generic = new ArrayList<>();
    }

    Device.GenericAdvertiser genericAdvertiser = null;
    // Linear search stops at the first match, so with duplicate indexes only the earliest entry is
    // ever read or written.
    for (Device.GenericAdvertiser advertiser : settings.advertisers.generic) {
      if (advertiser.index == index) {
        genericAdvertiser = advertiser;
        break;
      }
    }

    // New entries are appended rather than placed by index, so list order reflects the order of
    // first writes, not index order.
    if (genericAdvertiser == null) {
      List<Device.GenericAdvertiser> genericAdvertisers = settings.advertisers.generic;
      genericAdvertiser = new Device.GenericAdvertiser();
      genericAdvertisers.add(genericAdvertiser);
      genericAdvertiser.index = index;
    }

    return genericAdvertiser;
  }

  /**
   * Read-side lookup that creates nothing: returns null when advertisers is null or no entry has
   * the index, and otherwise the first matching entry.
   */
  private static Device.GenericAdvertiser findGenericAdvertiser(Device.Settings settings, int index) {
    if (settings.advertisers == null) {
      return null;
    }

    Device.GenericAdvertiser genericAdvertiser = null;
    // Unlike the creating variant, this loop expects settings.advertisers.generic to be non-null
    // whenever advertisers is present.
    for (Device.GenericAdvertiser advertiser : settings.advertisers.generic) {
      if (advertiser.index == index) {
        genericAdvertiser = advertiser;
        break;
      }
    }

    return genericAdvertiser;
  }

}
