package solutions.dynamox.predict.spectral;

import java.util.Date;

import db.EntityFactory;
import db.EntityStateFunction;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.TypeBuilder;

import orm.meta.Attribute;
import orm.meta.AttributeExpression;
import orm.meta.EntityType;
import orm.meta.ReadableAttribute;
import orm.meta.TypedAttribute;
import orm.meta.WritableAttribute;

import app.tracking.BooleanAccessor;
import app.tracking.EntityProxy;
import app.tracking.FieldState;
import app.tracking.IntAccessor;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;

import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.spot.DynamicRange;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;

/**
 * Requery entity of a spectral measurement. Every attribute is read and written
 * through the entity's proxy, using the attribute metadata built in the static block.
 */
public class Spectral implements SpectralMeasurement {

    /**
     * These backing fields are read and written only by the accessors built in the static block.
     * The public getters and setters never touch them directly; they always go through the proxy.
     */
    private SpotData spotEntity;

    private long idValue;
    private String serverIdValue;
    private Date createdDate;
    private Date updatedDate;

    private boolean removedFlag;
    private boolean syncFlag;

    private int spectralSamples;
    private int spectralSampleRate;
    private boolean simultaneous;
    private AxisSelection axis;
    private DynamicRange dynamicRange;
    private int spectralRealSamples;
    private FwVersion fwVersion;
    private String dyId;

    private String MAC;
    private boolean portable;
    private String comment;
    private boolean locked;

    /**
     * There is one FieldState per attribute. Each is reached only through the state accessor
     * handed to that attribute's builder.
     */
    private FieldState spotState;
    private FieldState idState;
    private FieldState serverIdState;
    private FieldState createdState;
    private FieldState updatedState;
    private FieldState removedState;
    private FieldState syncState;
    private FieldState spectralSamplesState;
    private FieldState spectralSampleRateState;
    private FieldState simultaneousState;
    private FieldState axisState;
    private FieldState dynamicRangeState;
    private FieldState spectralRealSamplesState;
    private FieldState fwVersionState;
    private FieldState dyIdState;
    private FieldState macAddressState;
    private FieldState portableState;
    private FieldState commentState;
    private FieldState lockedState;

    /**
     * Attach the entity's proxy to this instance
     */
    private final transient EntityProxy<Spectral> state = new EntityProxy<>(this, TYPE);

    @Override
    public String getServerId() {
        return state.get(Spectral.serverId);
    }

    /**
     * The parameter serverId hides the static attribute of the same name. The class qualifier is
     * needed, or the parameter would be passed where the attribute belongs.
     */
    @Override
    public void setServerId(String serverId) {
        state.set(Spectral.serverId, serverId);
    }

    /**
     * The parameter is named createdDate, so created here resolves to the static attribute without
     * a qualifier.
     */
    @Override
    public void setCreatedAt(Date createdDate) {
        state.set(created, createdDate);
    }

    @Override
    public Date getUpdatedAt() {
        return state.get(Spectral.updated);
    }

    @Override
    public void setUpdatedAt(Date updatedDate) {
        state.set(updated, updatedDate);
    }

    /**
     * The result is unboxed to boolean, so this attribute must never hold null. The same holds for
     * the other boolean, int and long getters.
     */
    @Override
    public boolean isRemoved() {
        return state.get(removed);
    }

    /**
     * The parameter removed hides the static attribute, so the class qualifier is required here.
     */
    @Override
    public void setRemoved(boolean removed) {
        state.set(Spectral.removed, removed);
    }

    /**
     * The parameter sync hides the static attribute, so the class qualifier is required here.
     */
    @Override
    public void setSync(boolean sync) {
        state.set(Spectral.sync, sync);
    }

    /**
     * The parameter simultaneous hides only the instance field. The attribute itself is
     * simultaneous2.
     */
    @Override
    public void setSimultaneous(boolean simultaneous) {
        state.set(Spectral.simultaneous2, simultaneous);
    }

    @Override
    public FwVersion getFwVersion() {
        return state.get(Spectral.fwVersion2);
    }

    @Override
    public void setFwVersion(FwVersion fwVersion) {
        state.set(Spectral.fwVersion2, fwVersion);
    }

    @Override
    public String getMac() {
        return state.get(Spectral.macAddress2);
    }

    @Override
    public boolean isPortable() {
        return state.get(Spectral.portable2);
    }

    @Override
    public void setPortable(boolean portable) {
        state.set(Spectral.portable2, portable);
    }

    @Override
    public int getSpectralRealSamples() {
        return state.get(Spectral.spectralRealSamples2);
    }

    @Override
    public String getComment() {
        return state.get(comment2);
    }

    @Override
    public void setComment(String comment) {
        state.set(comment2, comment);
    }

    @Override
    public DynamicRange getDynamicRange() {
        return state.get(Spectral.dynamicRange2);
    }

    @Override
    public long getId() {
        return state.get(Spectral.id);
    }

    @Override
    public int getSpectralSamples() {
        return state.get(Spectral.spectralSamples2);
    }

    /**
     * The parameter spot hides the static attribute, so the class qualifier is required here.
     */
    @Override
    public void setSpot(SpotData spot) {
        state.set(Spectral.spot, spot);
    }

    @Override
    public boolean isLocked() {
        return state.get(Spectral.locked2);
    }

    @Override
    public void setLocked(boolean locked) {
        state.set(Spectral.locked2, locked);
    }

    @Override
    public AxisSelection getAxis() {
        return state.get(Spectral.axis2);
    }

    @Override
    public SpotData getSpot() {
        return state.get(Spectral.spot);
    }

    @Override
    public void setAxis(AxisSelection axis) {
        state.set(Spectral.axis2, axis);
    }

    @Override
    public void setDyid(String dyId) {
        state.set(Spectral.dyId2, dyId);
    }

    @Override
    public String getDyid() {
        return state.get(Spectral.dyId2);
    }

    @Override
    public void setDynamicRange(DynamicRange dyRange) {
        state.set(Spectral.dynamicRange2, dyRange);
    }

    @Override
    public void setMac(String mac) {
        state.set(Spectral.macAddress2, mac);
    }

    @Override
    public int getSpectralSampleRate() {
        return state.get(Spectral.spectralSampleRate2);
    }

    @Override
    public void setSpectralSamples(int spectralSamples) {
        state.set(Spectral.spectralSamples2, spectralSamples);
    }

    @Override
    public void setSpectralSampleRate(int spectralSampleRate) {
        state.set(Spectral.spectralSampleRate2, spectralSampleRate);
    }

    @Override
    public void setSpectralRealSamples(int spectralRealSamples) {
        state.set(Spectral.spectralRealSamples2, spectralRealSamples);
    }

    @Override
    public boolean isSimultaneous() {
        return state.get(Spectral.simultaneous2);
    }

    @Override
    public String toString() {
        return state.toString();
    }

    /**
     * Equality is decided by the proxies, not by comparing backing fields here.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Spectral && ((Spectral) o).state.equals(state);
    }

    /**
     * This delegates to the same proxy as equals, so equal entities always produce equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return state.hashCode();
    }

    /**
     * TYPE is assigned last in the static block. Each instance builds its proxy from TYPE in a
     * field initializer, so no Spectral may be constructed before that assignment. The block only
     * creates instances inside the factory, which runs later.
     */
    public static final EntityType<Spectral> TYPE;

    /**
     * This is a long-typed view of the spot reference. It is built separately from spot and given
     * to TYPE apart from the attribute list.
     */
    public static final AttributeExpression<Long> spotCascade;

    public static final TypedAttribute<Spectral, SpotData> spot;

    public static final ReadableAttribute<Spectral, Long> id;

    public static final WritableAttribute<Spectral, String> serverId;

    public static final ReadableAttribute<Spectral, Date> created;

    public static final ReadableAttribute<Spectral, Date> updated;

    public static final TypedAttribute<Spectral, Boolean> removed;

    public static final TypedAttribute<Spectral, Boolean> sync;

    /**
     * Attributes whose plain names are already taken by instance fields carry a 2 suffix. Java
     * does not allow a static and an instance field with the same name.
     */
    public static final ReadableAttribute<Spectral, Integer> spectralSamples2;

    public static final ReadableAttribute<Spectral, Integer> spectralSampleRate2;

    public static final TypedAttribute<Spectral, Boolean> simultaneous2;

    public static final TypedAttribute<Spectral, AxisSelection> axis2;

    public static final TypedAttribute<Spectral, DynamicRange> dynamicRange2;

    public static final ReadableAttribute<Spectral, Integer> spectralRealSamples2;

    public static final TypedAttribute<Spectral, FwVersion> fwVersion2;

    public static final WritableAttribute<Spectral, String> dyId2;

    public static final WritableAttribute<Spectral, String> macAddress2;

    public static final TypedAttribute<Spectral, Boolean> portable2;

    public static final WritableAttribute<Spectral, String> comment2;

    public static final TypedAttribute<Spectral, Boolean> locked2;

    /*
     * Weaving attributes to EntityType
     */
    static {

        // This uses the same name "spot", SpotEntity target, referential actions and SAVE cascade
        // as the spot attribute below. The two builders repeat these settings, so a change to one
        // belongs in the other too.
        spotCascade = new AttributeBuilder<Spectral, Long>("spot", long.class).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(SpotEntity.class).V0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                // SpotEntity.idAttribute is read only when get() is called, not while this block
                // runs. SpotEntity's own static setup therefore need not have finished yet.
                return SpotEntity.idAttribute;
            }
        }).J0(ReferentialAction.CASCADE).Y0(ReferentialAction.CASCADE).I0(CascadeAction.SAVE).E0();

        // This attribute holds the SpotData object itself. MANY_TO_ONE lets many Spectral rows
        // refer to the same spot.
        spot = new AttributeBuilder<Spectral, SpotData>("spot", SpotData.class).R0(new PropertyAccessor<Spectral, SpotData>() {
            @Override
            public SpotData get(Spectral entity) {
                return entity.spotEntity;
            }

            @Override
            public void set(Spectral entity, SpotData value) {
                entity.spotEntity = value;
            }
        }).S0("getSpot").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.spotState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.spotState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(SpotEntity.class).V0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                return SpotEntity.idAttribute;
            }
        }).J0(ReferentialAction.CASCADE).Y0(ReferentialAction.CASCADE).I0(CascadeAction.SAVE).H0(Cardinality.MANY_TO_ONE).E0();

        // The id is stored in a primitive long, so it is never null inside the entity.
        id = new AttributeBuilder<Spectral, Long>("id", long.class).R0(new LongAccessor<Spectral>() {
            @Override
            public Long get(Spectral entity) {
                return entity.idValue;
            }

            // The primitive read and write paths avoid boxing. They and get/set must keep touching
            // the same field.
            @Override
            public long readLong(Spectral entity) {
                return entity.idValue;
            }

            // value.longValue() throws NullPointerException for a null id.
            @Override
            public void set(Spectral entity, Long value) {
                entity.idValue = value.longValue();
            }

            @Override
            public void writeLong(Spectral entity, long value) {
                entity.idValue = value;
            }
        }).S0("getId").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.idState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.idState = value;
            }
        }).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();

        serverId = new AttributeBuilder<Spectral, String>("serverId", String.class).R0(new PropertyAccessor<Spectral, String>() {
            @Override
            public String get(Spectral entity) {
                return entity.serverIdValue;
            }

            @Override
            public void set(Spectral entity, String value) {
                entity.serverIdValue = value;
            }
        }).S0("getServerId").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.serverIdState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.serverIdState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

        created = new AttributeBuilder<Spectral, Date>("created", Date.class).R0(new PropertyAccessor<Spectral, Date>() {
            @Override
            public Date get(Spectral entity) {
                return entity.createdDate;
            }

            @Override
            public void set(Spectral entity, Date value) {
                entity.createdDate = value;
            }
        }).S0("getCreated").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.createdState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.createdState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

        updated = new AttributeBuilder<Spectral, Date>("updated", Date.class).R0(new PropertyAccessor<Spectral, Date>() {
            @Override
            public Date get(Spectral entity) {
                return entity.updatedDate;
            }

            @Override
            public void set(Spectral entity, Date value) {
                entity.updatedDate = value;
            }
        }).S0("getUpdated").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.updatedState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.updatedState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

        removed = new AttributeBuilder<Spectral, Boolean>("removed", boolean.class).R0(new BooleanAccessor<Spectral>() {
            @Override
            public Boolean get(Spectral entity) {
                return entity.removedFlag;
            }

            @Override
            public boolean readBoolean(Spectral entity) {
                return entity.removedFlag;
            }

            // Unboxing a null Boolean into the primitive field throws NullPointerException. The
            // sync, simultaneous, portable and locked accessors do the same.
            @Override
            public void set(Spectral entity, Boolean value) {
                entity.removedFlag = value;
            }

            @Override
            public void writeBoolean(Spectral entity, boolean value) {
                entity.removedFlag = value;
            }
        }).S0("isRemoved").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.removedState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.removedState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        sync = new AttributeBuilder<Spectral, Boolean>("sync", boolean.class).R0(new BooleanAccessor<Spectral>() {
            @Override
            public Boolean get(Spectral entity) {
                return entity.syncFlag;
            }

            @Override
            public boolean readBoolean(Spectral entity) {
                return entity.syncFlag;
            }

            @Override
            public void set(Spectral entity, Boolean value) {
                entity.syncFlag = value;
            }

            @Override
            public void writeBoolean(Spectral entity, boolean value) {
                entity.syncFlag = value;
            }
        }).S0("isSync").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.syncState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.syncState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        spectralSamples2 = new AttributeBuilder<Spectral, Integer>("spectralSamples", int.class).R0(new IntAccessor<Spectral>() {
            @Override
            public Integer get(Spectral entity) {
                return entity.spectralSamples;
            }

            @Override
            public int readInt(Spectral entity) {
                return entity.spectralSamples;
            }

            // value.intValue() throws NullPointerException on null. The spectralSampleRate and
            // spectralRealSamples accessors behave the same.
            @Override
            public void set(Spectral entity, Integer value) {
                entity.spectralSamples = value.intValue();
            }

            @Override
            public void writeInt(Spectral entity, int value) {
                entity.spectralSamples = value;
            }
        }).S0("getSpectralSamples").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.spectralSamplesState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.spectralSamplesState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();

        spectralSampleRate2 = new AttributeBuilder<Spectral, Integer>("spectralSampleRate", int.class).R0(new IntAccessor<Spectral>() {
            @Override
            public Integer get(Spectral entity) {
                return entity.spectralSampleRate;
            }

            @Override
            public int readInt(Spectral entity) {
                return entity.spectralSampleRate;
            }

            @Override
            public void set(Spectral entity, Integer value) {
                entity.spectralSampleRate = value.intValue();
            }

            @Override
            public void writeInt(Spectral entity, int value) {
                entity.spectralSampleRate = value;
            }
        }).S0("getSpectralSampleRate").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.spectralSampleRateState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.spectralSampleRateState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();

        simultaneous2 = new AttributeBuilder<Spectral, Boolean>("simultaneous", boolean.class).R0(new BooleanAccessor<Spectral>() {
            @Override
            public Boolean get(Spectral entity) {
                return entity.simultaneous;
            }

            @Override
            public boolean readBoolean(Spectral entity) {
                return entity.simultaneous;
            }

            @Override
            public void set(Spectral entity, Boolean value) {
                entity.simultaneous = value;
            }

            @Override
            public void writeBoolean(Spectral entity, boolean value) {
                entity.simultaneous = value;
            }
        }).S0("isSimultaneous").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.simultaneousState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.simultaneousState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        axis2 = new AttributeBuilder<Spectral, AxisSelection>("axis", AxisSelection.class).R0(new PropertyAccessor<Spectral, AxisSelection>() {
            @Override
            public AxisSelection get(Spectral entity) {
                return entity.axis;
            }

            @Override
            public void set(Spectral entity, AxisSelection value) {
                entity.axis = value;
            }
        }).S0("getAxis").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.axisState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.axisState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();

        dynamicRange2 = new AttributeBuilder<Spectral, DynamicRange>("dynamicRange", DynamicRange.class).R0(new PropertyAccessor<Spectral, DynamicRange>() {
            @Override
            public DynamicRange get(Spectral entity) {
                return entity.dynamicRange;
            }

            @Override
            public void set(Spectral entity, DynamicRange value) {
                entity.dynamicRange = value;
            }
        }).S0("getDynamicRange").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.dynamicRangeState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.dynamicRangeState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();

        spectralRealSamples2 = new AttributeBuilder<Spectral, Integer>("spectralRealSamples", int.class).R0(new IntAccessor<Spectral>() {
            @Override
            public Integer get(Spectral entity) {
                return entity.spectralRealSamples;
            }

            @Override
            public int readInt(Spectral entity) {
                return entity.spectralRealSamples;
            }

            @Override
            public void set(Spectral entity, Integer value) {
                entity.spectralRealSamples = value.intValue();
            }

            @Override
            public void writeInt(Spectral entity, int value) {
                entity.spectralRealSamples = value;
            }
        }).S0("getSpectralRealSamples").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.spectralRealSamplesState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.spectralRealSamplesState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();

        fwVersion2 = new AttributeBuilder<Spectral, FwVersion>("fwVersion", FwVersion.class).R0(new PropertyAccessor<Spectral, FwVersion>() {
            @Override
            public FwVersion get(Spectral entity) {
                return entity.fwVersion;
            }

            @Override
            public void set(Spectral entity, FwVersion value) {
                entity.fwVersion = value;
            }
        }).S0("getFwVersion").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.fwVersionState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.fwVersionState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();

        // This is stored under the name "dyId". The public getDyid and setDyid reach it only
        // through this attribute.
        dyId2 = new AttributeBuilder<Spectral, String>("dyId", String.class).R0(new PropertyAccessor<Spectral, String>() {
            @Override
            public String get(Spectral entity) {
                return entity.dyId;
            }

            @Override
            public void set(Spectral entity, String value) {
                entity.dyId = value;
            }
        }).S0("getDyId").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.dyIdState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.dyIdState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

        // This is stored under the name "MAC", matching the backing field. The public getMac and
        // setMac reach it only through this attribute.
        macAddress2 = new AttributeBuilder<Spectral, String>("MAC", String.class).R0(new PropertyAccessor<Spectral, String>() {
            @Override
            public String get(Spectral entity) {
                return entity.MAC;
            }

            @Override
            public void set(Spectral entity, String value) {
                entity.MAC = value;
            }
        }).S0("getMAC").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.macAddressState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.macAddressState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

        portable2 = new AttributeBuilder<Spectral, Boolean>("portable", boolean.class).R0(new BooleanAccessor<Spectral>() {
            @Override
            public Boolean get(Spectral entity) {
                return entity.portable;
            }

            @Override
            public boolean readBoolean(Spectral entity) {
                return entity.portable;
            }

            @Override
            public void set(Spectral entity, Boolean value) {
                entity.portable = value;
            }

            @Override
            public void writeBoolean(Spectral entity, boolean value) {
                entity.portable = value;
            }
        }).S0("isPortable").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.portableState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.portableState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        comment2 = new AttributeBuilder<Spectral, String>("comment", String.class).R0(new PropertyAccessor<Spectral, String>() {
            @Override
            public String get(Spectral entity) {
                return entity.comment;
            }

            @Override
            public void set(Spectral entity, String value) {
                entity.comment = value;
            }
        }).S0("getComment").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.commentState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.commentState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

        locked2 = new AttributeBuilder<Spectral, Boolean>("locked", boolean.class).R0(new BooleanAccessor<Spectral>() {
            @Override
            public Boolean get(Spectral entity) {
                return entity.locked;
            }

            @Override
            public boolean readBoolean(Spectral entity) {
                return entity.locked;
            }

            @Override
            public void set(Spectral entity, Boolean value) {
                entity.locked = value;
            }

            @Override
            public void writeBoolean(Spectral entity, boolean value) {
                entity.locked = value;
            }
        }).S0("isLocked").T0(new PropertyAccessor<Spectral, FieldState>() {
            @Override
            public FieldState get(Spectral entity) {
                return entity.lockedState;
            }

            @Override
            public void set(Spectral entity, FieldState value) {
                entity.lockedState = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        // Each of the attribute constants above appears exactly once in this list, and spotCascade
        // is passed on its own. A new attribute needs both its builder above and an entry here.
        TYPE = new TypeBuilder<Spectral>(Spectral.class, "Spectral").g(SpectralMeasurement.class).h(true).j(false).n(false).o(false).p(false).i(new EntityFactory<Spectral>() {
            @Override
            public Spectral get() {
                // Each new Spectral creates its own proxy from TYPE, which is already assigned by
                // the time this runs.
                return new Spectral();
            }
        }).l(new EntityStateFunction<Spectral, EntityProxy<Spectral>>() {

            @Override
            public EntityProxy<Spectral> apply(Spectral entity) {
                // This hands back the per-instance proxy, so the framework and the getters and
                // setters share one state object.
                return entity.state;
            }
        }).a(simultaneous2).a(locked2).a(spot).a(serverId).a(spectralSampleRate2).a(updated).a(fwVersion2).a(dyId2).a(macAddress2).a(portable2).a(comment2).a(spectralRealSamples2).a(created).a(dynamicRange2).a(id).a(sync).a(spectralSamples2)
                .a(removed).a(axis2).d(spotCascade).f();

    }
}
