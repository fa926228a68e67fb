/*
 * Maps a spectral measurement onto requery metadata so the store and the SpectralMeasurement
 * methods share one set of values. The static block first builds spotCascade, then one attribute
 * per stored value, each wired to a private backing field and to that field's PropertyState, and
 * finally assembles them into type with a factory and a proxy provider. Each instance gets an
 * EntityProxy from type, and the interface getters and setters reach values by attribute through
 * it rather than touching fields. The spot attribute links many spectral rows to one SpotEntity
 * with cascading delete, update and save, and spotCascade describes the same link as a long.
 */
package solutions.dynamox.predict.spectral;

import java.util.Date;

import io.requery.util.function.Supplier;
import io.requery.util.function.Function;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.TypeBuilder;

import io.requery.meta.Attribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;

import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PropertyState;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;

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
     * Holds the linked spot; only the spot attribute's Property reads or writes it, and the proxy
     * invokes that Property from getSpot and setSpot.
     */
    private SpotData spotEntity;

    /**
     * Like every backing field below, idValue is touched only by the Property objects in the
     * static block; a direct field write from an instance method would bypass the proxy and leave
     * the matching PropertyState unchanged.
     */
    private long idValue;
    private String serverIdValue;
    private Date createdDate;
    private Date updatedDate;

    /**
     * removedFlag backs isActive/setActive and syncFlag backs isDeleted/setDeleted; both are
     * primitives, so they start false on a new instance.
     */
    private boolean removedFlag;
    private boolean syncFlag;

    /**
     * spectralSamples backs getMeasuredCount/setMeasuredCount, spectralSampleRate backs
     * getTotalCount/setTotalCount, and spectralRealSamples below backs
     * getMeasuredSamples/setDynamicRangeInG; all three start at 0.
     */
    private int spectralSamples;
    private int spectralSampleRate;
    private boolean simultaneous;
    private AxisSelection axis;
    private DynamicRange dynamicRange;
    private int spectralRealSamples;
    /**
     * fwVersion backs getSensor/setSensor, and dyId backs getDyid/setDyid.
     */
    private FwVersion fwVersion;
    private String dyId;

    /**
     * Stored under the attribute name MAC by macAddress2 and reached through getMac/setMac.
     */
    private String MAC;
    private boolean portable;
    private String comment;
    /**
     * Backs isCompleted/setCompleted.
     */
    private boolean locked;

    /**
     * There is one PropertyState per attribute. Each is reached only through the state accessor
     * handed to that attribute's builder.
     */
    private PropertyState spotState;
    private PropertyState idState;
    private PropertyState serverIdState;
    private PropertyState createdState;
    private PropertyState updatedState;
    private PropertyState removedState;
    private PropertyState syncState;
    private PropertyState spectralSamplesState;
    private PropertyState spectralSampleRateState;
    private PropertyState simultaneousState;
    private PropertyState axisState;
    private PropertyState dynamicRangeState;
    private PropertyState spectralRealSamplesState;
    private PropertyState fwVersionState;
    private PropertyState dyIdState;
    private PropertyState macAddressState;
    private PropertyState portableState;
    private PropertyState commentState;
    private PropertyState lockedState;

    /**
     * Attach the entity's proxy to this instance
     */
    private final transient EntityProxy<Spectral> state = new EntityProxy<>(this, type);

    /**
     * Reads the serverId attribute, the same value getServerId returns, so a string given to
     * setName is what getServerId reports.
     */
    @Override
    public String getName() {
        return state.get(Spectral.serverId);
    }

    @Override
    public void setName(String serverId) {
        state.set(Spectral.serverId, serverId);
    }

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
     * Returns the removed attribute unchanged; setActive writes the same attribute, so
     * setActive(true) followed by isActive() gives true.
     */
    @Override
    public boolean isActive() {
        return state.get(removed);
    }

    @Override
    public void setActive(boolean removed) {
        state.set(Spectral.removed, removed);
    }

    /**
     * Writes the sync attribute, which isDeleted reads back.
     */
    @Override
    public void setDeleted(boolean sync) {
        state.set(Spectral.sync, sync);
    }

    @Override
    public void setSimultaneous(boolean simultaneous) {
        state.set(Spectral.simultaneous2, simultaneous);
    }

    /**
     * The sensor is the fwVersion attribute; setSensor below writes it.
     */
    @Override
    public FwVersion getSensor() {
        return state.get(Spectral.fwVersion2);
    }

    @Override
    public void setSensor(FwVersion fwVersion) {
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

    /**
     * Reads spectralRealSamples, the attribute setDynamicRangeInG writes; getMeasuredCount reads a
     * different attribute, spectralSamples.
     */
    @Override
    public int getMeasuredSamples() {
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

    /**
     * No method here sets the id; the attribute is a generated, read-only key, so its value
     * arrives only through the id Property.
     */
    @Override
    public long getId() {
        return state.get(Spectral.id);
    }

    /**
     * Reads spectralSamples, written by setMeasuredCount.
     */
    @Override
    public int getMeasuredCount() {
        return state.get(Spectral.spectralSamples2);
    }

    @Override
    public void setSpot(SpotData spot) {
        state.set(Spectral.spot, spot);
    }

    /**
     * Completion is stored as the locked attribute; setCompleted writes it.
     */
    @Override
    public boolean isCompleted() {
        return state.get(Spectral.locked2);
    }

    @Override
    public void setCompleted(boolean locked) {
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

    /**
     * Reads spectralSampleRate, written by setTotalCount.
     */
    @Override
    public int getTotalCount() {
        return state.get(Spectral.spectralSampleRate2);
    }

    @Override
    public void setMeasuredCount(int spectralSamples) {
        state.set(Spectral.spectralSamples2, spectralSamples);
    }

    @Override
    public void setTotalCount(int spectralSampleRate) {
        state.set(Spectral.spectralSampleRate2, spectralSampleRate);
    }

    /**
     * Writes spectralRealSamples, the value getMeasuredSamples returns; dynamicRange2 is set only
     * by setDynamicRange.
     */
    @Override
    public void setDynamicRangeInG(int spectralRealSamples) {
        state.set(Spectral.spectralRealSamples2, spectralRealSamples);
    }

    @Override
    public boolean isSimultaneous() {
        return state.get(Spectral.simultaneous2);
    }

    @Override
    public Date getCreatedAt() {
        return state.get(created);
    }

    @Override
    public String getServerId() {
        return state.get(Spectral.serverId);
    }

    @Override
    public boolean isDeleted() {
        return state.get(Spectral.sync);
    }

    @Override
    public String toString() {
        // The text comes entirely from the proxy.
        return state.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Equality is decided by the two proxies; a null or non-Spectral argument fails the
        // instanceof check and yields false.
        return o instanceof Spectral && ((Spectral) o).state.equals(state);
    }

    @Override
    public int hashCode() {
        // Hashes the same proxy that equals compares, keeping the two consistent.
        return state.hashCode();
    }

    /**
     * type is assigned last in the static block. Each instance builds its proxy from type in a
     * field initializer, so no Spectral may be constructed before that assignment. The block only
     * creates instances inside the factory, which runs later.
     */
    public static final Type<Spectral> type;

    /**
     * This is a long-typed view of the spot reference. It is built separately from spot and given
     * to type apart from the attribute list.
     */
    public static final QueryExpression<Long> spotCascade;

    /**
     * Many-to-one link to SpotEntity by its idAttribute: deleting or updating the referenced spot
     * cascades to this row, and CascadeAction.SAVE makes saving this entity save the spot too.
     */
    public static final QueryAttribute<Spectral, SpotData> spot;

    /**
     * Generated, read-only, non-null key backed by idValue.
     */
    public static final NumericAttribute<Spectral, Long> id;

    public static final StringAttribute<Spectral, String> serverId;

    /**
     * Date values are declared as NumericAttribute because the static block builds them with
     * buildNumeric; the declared type and the build call must match for the assignment to compile.
     */
    public static final NumericAttribute<Spectral, Date> created;

    public static final NumericAttribute<Spectral, Date> updated;

    /**
     * removed and sync are non-nullable booleans built with plain build(), so they are plain
     * QueryAttributes.
     */
    public static final QueryAttribute<Spectral, Boolean> removed;

    public static final QueryAttribute<Spectral, Boolean> sync;

    /**
     * A 2 suffix appears where an instance field already uses the plain name, since one class
     * cannot declare two fields with the same name; macAddress2 carries it although its field is
     * MAC.
     */
    public static final NumericAttribute<Spectral, Integer> spectralSamples2;

    public static final NumericAttribute<Spectral, Integer> spectralSampleRate2;

    public static final QueryAttribute<Spectral, Boolean> simultaneous2;

    /**
     * axis2, dynamicRange2 and fwVersion2 hold object values and are nullable, unlike the
     * primitive-backed attributes.
     */
    public static final QueryAttribute<Spectral, AxisSelection> axis2;

    public static final QueryAttribute<Spectral, DynamicRange> dynamicRange2;

    public static final NumericAttribute<Spectral, Integer> spectralRealSamples2;

    public static final QueryAttribute<Spectral, FwVersion> fwVersion2;

    public static final StringAttribute<Spectral, String> dyId2;

    public static final StringAttribute<Spectral, String> macAddress2;

    public static final QueryAttribute<Spectral, Boolean> portable2;

    public static final StringAttribute<Spectral, String> comment2;

    public static final QueryAttribute<Spectral, Boolean> locked2;

    /*
     * Weaving attributes to Type
     */
    static {

        // Carries the same name, spot, and the same foreign-key and cascade settings as the spot
        // attribute, but is typed long and has no Property or PropertyState accessor, so no
        // instance field backs it; keep both in step when changing the relationship.
        spotCascade = new AttributeBuilder<Spectral, Long>("spot", long.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(SpotEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The Supplier defers reading SpotEntity.idAttribute until get() is called, so
            // building this expression does not itself touch SpotEntity's static fields while this
            // block runs.
            @Override
            public Attribute get() {
                return SpotEntity.idAttribute;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

        // Both value accessors read and write spotEntity directly, and the proxy calls them when
        // getSpot or setSpot runs; Cardinality.MANY_TO_ONE is given here only, not on spotCascade.
        spot = new AttributeBuilder<Spectral, SpotData>("spot", SpotData.class).setProperty(new Property<Spectral, SpotData>() {
            @Override
            public SpotData get(Spectral entity) {
                return entity.spotEntity;
            }

            @Override
            public void set(Spectral entity, SpotData value) {
                entity.spotEntity = value;
            }
        }).setPropertyName("getSpot").setPropertyState(new Property<Spectral, PropertyState>() {
            // Every attribute below pairs its value Property with one like this, which returns and
            // stores that field's own PropertyState; a pair pointing at another attribute's state
            // field would mix up the two attributes' tracking.
            @Override
            public PropertyState get(Spectral entity) {
                return entity.spotState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.spotState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(SpotEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return SpotEntity.idAttribute;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();

        // LongProperty adds getLong/setLong so the value can move without boxing, and both paths
        // must touch idValue; set(Long) calls longValue(), so a null Long throws
        // NullPointerException. The chain marks it a generated, read-only, non-null key and builds
        // a NumericAttribute.
        id = new AttributeBuilder<Spectral, Long>("id", long.class).setProperty(new LongProperty<Spectral>() {
            @Override
            public Long get(Spectral entity) {
                return entity.idValue;
            }

            @Override
            public long getLong(Spectral entity) {
                return entity.idValue;
            }

            @Override
            public void set(Spectral entity, Long value) {
                entity.idValue = value.longValue();
            }

            @Override
            public void setLong(Spectral entity, long value) {
                entity.idValue = value;
            }
        }).setPropertyName("getId").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.idState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.idState = value;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

        // A plain reference Property: null passes straight through to serverIdValue, matching
        // setNullable(true), and buildString yields the StringAttribute the field declares.
        serverId = new AttributeBuilder<Spectral, String>("serverId", String.class).setProperty(new Property<Spectral, String>() {
            @Override
            public String get(Spectral entity) {
                return entity.serverIdValue;
            }

            @Override
            public void set(Spectral entity, String value) {
                entity.serverIdValue = value;
            }
        }).setPropertyName("getServerId").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.serverIdState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.serverIdState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

        // created and updated hold Date but are built with buildNumeric, which is why they are
        // NumericAttribute; both accept null.
        created = new AttributeBuilder<Spectral, Date>("created", Date.class).setProperty(new Property<Spectral, Date>() {
            @Override
            public Date get(Spectral entity) {
                return entity.createdDate;
            }

            @Override
            public void set(Spectral entity, Date value) {
                entity.createdDate = value;
            }
        }).setPropertyName("getCreated").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.createdState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.createdState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

        updated = new AttributeBuilder<Spectral, Date>("updated", Date.class).setProperty(new Property<Spectral, Date>() {
            @Override
            public Date get(Spectral entity) {
                return entity.updatedDate;
            }

            @Override
            public void set(Spectral entity, Date value) {
                entity.updatedDate = value;
            }
        }).setPropertyName("getUpdated").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.updatedState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.updatedState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

        // The setters auto-unbox into removedFlag, so a null Boolean throws NullPointerException
        // and the attribute is built non-nullable; get boxes a primitive, so it never returns
        // null.
        removed = new AttributeBuilder<Spectral, Boolean>("removed", boolean.class).setProperty(new BooleanProperty<Spectral>() {
            @Override
            public Boolean get(Spectral entity) {
                return entity.removedFlag;
            }

            @Override
            public boolean getBoolean(Spectral entity) {
                return entity.removedFlag;
            }

            @Override
            public void set(Spectral entity, Boolean value) {
                entity.removedFlag = value;
            }

            @Override
            public void setBoolean(Spectral entity, boolean value) {
                entity.removedFlag = value;
            }
        }).setPropertyName("isRemoved").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.removedState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.removedState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Same shape as removed, backed by syncFlag and non-nullable; isDeleted and setDeleted
        // reach it through the proxy.
        sync = new AttributeBuilder<Spectral, Boolean>("sync", boolean.class).setProperty(new BooleanProperty<Spectral>() {
            @Override
            public Boolean get(Spectral entity) {
                return entity.syncFlag;
            }

            @Override
            public boolean getBoolean(Spectral entity) {
                return entity.syncFlag;
            }

            @Override
            public void set(Spectral entity, Boolean value) {
                entity.syncFlag = value;
            }

            @Override
            public void setBoolean(Spectral entity, boolean value) {
                entity.syncFlag = value;
            }
        }).setPropertyName("isSync").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.syncState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.syncState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // IntProperty's get/set and getInt/setInt must all target spectralSamples; set(Integer)
        // unboxes with intValue(), so null throws NullPointerException, consistent with
        // setNullable(false).
        spectralSamples2 = new AttributeBuilder<Spectral, Integer>("spectralSamples", int.class).setProperty(new IntProperty<Spectral>() {
            @Override
            public Integer get(Spectral entity) {
                return entity.spectralSamples;
            }

            @Override
            public int getInt(Spectral entity) {
                return entity.spectralSamples;
            }

            @Override
            public void set(Spectral entity, Integer value) {
                entity.spectralSamples = value.intValue();
            }

            @Override
            public void setInt(Spectral entity, int value) {
                entity.spectralSamples = value;
            }
        }).setPropertyName("getSpectralSamples").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.spectralSamplesState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.spectralSamplesState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

        // Same int pattern as spectralSamples2, backed by spectralSampleRate and reached by
        // getTotalCount/setTotalCount.
        spectralSampleRate2 = new AttributeBuilder<Spectral, Integer>("spectralSampleRate", int.class).setProperty(new IntProperty<Spectral>() {
            @Override
            public Integer get(Spectral entity) {
                return entity.spectralSampleRate;
            }

            @Override
            public int getInt(Spectral entity) {
                return entity.spectralSampleRate;
            }

            @Override
            public void set(Spectral entity, Integer value) {
                entity.spectralSampleRate = value.intValue();
            }

            @Override
            public void setInt(Spectral entity, int value) {
                entity.spectralSampleRate = value;
            }
        }).setPropertyName("getSpectralSampleRate").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.spectralSampleRateState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.spectralSampleRateState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

        // Non-nullable boolean backed by simultaneous; a null Boolean passed to set throws
        // NullPointerException on unboxing.
        simultaneous2 = new AttributeBuilder<Spectral, Boolean>("simultaneous", boolean.class).setProperty(new BooleanProperty<Spectral>() {
            @Override
            public Boolean get(Spectral entity) {
                return entity.simultaneous;
            }

            @Override
            public boolean getBoolean(Spectral entity) {
                return entity.simultaneous;
            }

            @Override
            public void set(Spectral entity, Boolean value) {
                entity.simultaneous = value;
            }

            @Override
            public void setBoolean(Spectral entity, boolean value) {
                entity.simultaneous = value;
            }
        }).setPropertyName("isSimultaneous").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.simultaneousState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.simultaneousState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Object-valued and nullable: set stores whatever AxisSelection it receives, null
        // included, and get returns it unchanged.
        axis2 = new AttributeBuilder<Spectral, AxisSelection>("axis", AxisSelection.class).setProperty(new Property<Spectral, AxisSelection>() {
            @Override
            public AxisSelection get(Spectral entity) {
                return entity.axis;
            }

            @Override
            public void set(Spectral entity, AxisSelection value) {
                entity.axis = value;
            }
        }).setPropertyName("getAxis").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.axisState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.axisState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // Same nullable object pattern as axis2, backed by dynamicRange and written only by
        // setDynamicRange.
        dynamicRange2 = new AttributeBuilder<Spectral, DynamicRange>("dynamicRange", DynamicRange.class).setProperty(new Property<Spectral, DynamicRange>() {
            @Override
            public DynamicRange get(Spectral entity) {
                return entity.dynamicRange;
            }

            @Override
            public void set(Spectral entity, DynamicRange value) {
                entity.dynamicRange = value;
            }
        }).setPropertyName("getDynamicRange").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.dynamicRangeState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.dynamicRangeState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // Int pattern again, backed by spectralRealSamples; getMeasuredSamples reads it and
        // setDynamicRangeInG writes it.
        spectralRealSamples2 = new AttributeBuilder<Spectral, Integer>("spectralRealSamples", int.class).setProperty(new IntProperty<Spectral>() {
            @Override
            public Integer get(Spectral entity) {
                return entity.spectralRealSamples;
            }

            @Override
            public int getInt(Spectral entity) {
                return entity.spectralRealSamples;
            }

            @Override
            public void set(Spectral entity, Integer value) {
                entity.spectralRealSamples = value.intValue();
            }

            @Override
            public void setInt(Spectral entity, int value) {
                entity.spectralRealSamples = value;
            }
        }).setPropertyName("getSpectralRealSamples").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.spectralRealSamplesState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.spectralRealSamplesState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

        // Nullable FwVersion reference, reached through getSensor/setSensor.
        fwVersion2 = new AttributeBuilder<Spectral, FwVersion>("fwVersion", FwVersion.class).setProperty(new Property<Spectral, FwVersion>() {
            @Override
            public FwVersion get(Spectral entity) {
                return entity.fwVersion;
            }

            @Override
            public void set(Spectral entity, FwVersion value) {
                entity.fwVersion = value;
            }
        }).setPropertyName("getFwVersion").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.fwVersionState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.fwVersionState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // Nullable string built with buildString, backed by dyId and reached by getDyid/setDyid.
        dyId2 = new AttributeBuilder<Spectral, String>("dyId", String.class).setProperty(new Property<Spectral, String>() {
            @Override
            public String get(Spectral entity) {
                return entity.dyId;
            }

            @Override
            public void set(Spectral entity, String value) {
                entity.dyId = value;
            }
        }).setPropertyName("getDyId").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.dyIdState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.dyIdState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

        // The attribute name passed here is MAC, matching the backing field rather than the static
        // name macAddress2; getMac and setMac reach it.
        macAddress2 = new AttributeBuilder<Spectral, String>("MAC", String.class).setProperty(new Property<Spectral, String>() {
            @Override
            public String get(Spectral entity) {
                return entity.MAC;
            }

            @Override
            public void set(Spectral entity, String value) {
                entity.MAC = value;
            }
        }).setPropertyName("getMAC").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.macAddressState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.macAddressState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

        // Non-nullable boolean backed by portable; a null on set throws NullPointerException on
        // unboxing.
        portable2 = new AttributeBuilder<Spectral, Boolean>("portable", boolean.class).setProperty(new BooleanProperty<Spectral>() {
            @Override
            public Boolean get(Spectral entity) {
                return entity.portable;
            }

            @Override
            public boolean getBoolean(Spectral entity) {
                return entity.portable;
            }

            @Override
            public void set(Spectral entity, Boolean value) {
                entity.portable = value;
            }

            @Override
            public void setBoolean(Spectral entity, boolean value) {
                entity.portable = value;
            }
        }).setPropertyName("isPortable").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.portableState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.portableState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Nullable string backed by comment; setComment(null) stores null.
        comment2 = new AttributeBuilder<Spectral, String>("comment", String.class).setProperty(new Property<Spectral, String>() {
            @Override
            public String get(Spectral entity) {
                return entity.comment;
            }

            @Override
            public void set(Spectral entity, String value) {
                entity.comment = value;
            }
        }).setPropertyName("getComment").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.commentState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.commentState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

        // Non-nullable boolean backed by locked, reached by isCompleted/setCompleted.
        locked2 = new AttributeBuilder<Spectral, Boolean>("locked", boolean.class).setProperty(new BooleanProperty<Spectral>() {
            @Override
            public Boolean get(Spectral entity) {
                return entity.locked;
            }

            @Override
            public boolean getBoolean(Spectral entity) {
                return entity.locked;
            }

            @Override
            public void set(Spectral entity, Boolean value) {
                entity.locked = value;
            }

            @Override
            public void setBoolean(Spectral entity, boolean value) {
                entity.locked = value;
            }
        }).setPropertyName("isLocked").setPropertyState(new Property<Spectral, PropertyState>() {
            @Override
            public PropertyState get(Spectral entity) {
                return entity.lockedState;
            }

            @Override
            public void set(Spectral entity, PropertyState value) {
                entity.lockedState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Built last because Java's definite-assignment rules require every attribute to be
        // assigned before this chain reads it; a new attribute must be built above and passed to
        // addAttribute, or type will not include it. All 19 attributes are added, plus spotCascade
        // as an expression, with SpectralMeasurement as the base type.
        type = new TypeBuilder<Spectral>(Spectral.class, "Spectral").setBaseType(SpectralMeasurement.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<Spectral>() {
            @Override
            public Spectral get() {
                // Each new Spectral creates its own proxy from type, which is already assigned by
                // the time this runs.
                return new Spectral();
            }
        }).setProxyProvider(new Function<Spectral, EntityProxy<Spectral>>() {

            // Returns the instance's own proxy, the same object every interface method uses, so
            // values written by the store and by the setters end up in one place.
            @Override
            public EntityProxy<Spectral> apply(Spectral entity) {
                return entity.state;
            }
        }).addAttribute(simultaneous2).addAttribute(locked2).addAttribute(spot).addAttribute(serverId).addAttribute(spectralSampleRate2).addAttribute(updated).addAttribute(fwVersion2).addAttribute(dyId2).addAttribute(macAddress2).addAttribute(portable2).addAttribute(comment2).addAttribute(spectralRealSamples2).addAttribute(created).addAttribute(dynamicRange2).addAttribute(id).addAttribute(sync).addAttribute(spectralSamples2)
                .addAttribute(removed).addAttribute(axis2).addExpression(spotCascade).build();

    }
}
