/*
 * Maps a spot record onto a requery table. Each public static attribute binds a column name, a
 * Java type and column flags to two accessors: one reads and writes the value field, the other
 * reads and writes that field's PropertyState. entityType gathers these attributes together with a
 * factory and a proxy provider, so the store can create instances, reach each instance's
 * EntityProxy and copy rows into the fields. Every SpotData getter and setter goes through that
 * proxy rather than touching a field, which keeps each PropertyState in step with its value. The
 * public method names differ from the attribute names, so each method comment names the attribute
 * it uses, and some attributes, such as serverId, are reached by more than one method.
 */
package solutions.dynamox.predict.spot;

import io.requery.meta.AttributeBuilder;
import io.requery.ReferentialAction;
import io.requery.CascadeAction;
import io.requery.meta.Cardinality;

import app.machine.MachineEntity;
import app.machine.MachineEntity2;

import io.requery.proxy.BooleanProperty;
import io.requery.proxy.DoubleProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PropertyState;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;

import io.requery.util.function.Supplier;
import io.requery.util.function.Function;

import io.requery.meta.TypeBuilder;

import io.requery.meta.Attribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;

import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.limits.SensorLimit;

import java.util.Date;

/**
 * Bean representation of an entity.
 */
public class SpotEntity implements SpotData {

    /** The foreign key attribute 'machine' referencing {@link MachineEntity2}. */
    public static final QueryExpression<Long> machineIdAttribute =
        new AttributeBuilder<>("machine", long.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(MachineEntity2.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Supplies the column that the 'machine' foreign key points at.
                // MachineEntity2.idAttr is read only when this supplier is called, not while this
                // class's static fields are being built, so this class can be initialized before
                // MachineEntity2 has set that field. This expression uses the same column name as
                // machineAttribute and is added to entityType through addExpression, which gives
                // queries a plain long key to filter on. Deletes and updates cascade from the
                // referenced row, and saves cascade to it.
                @Override
                public Attribute get() {
                    return MachineEntity2.idAttr;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();

    /** The attribute for the {@link MachineEntity} field 'machine'. */
    public static final QueryAttribute<SpotEntity, MachineEntity> machineAttribute =
        new AttributeBuilder<SpotEntity, MachineEntity>("machine", MachineEntity.class)
            .setProperty(new Property<SpotEntity, MachineEntity>() {
                // Value accessor for the many-to-one machine link; the proxy reads and writes the
                // machine field through this pair. Assigning the field any other way leaves
                // machineRef untouched, so the proxy's record of the link goes stale.
                @Override
                public MachineEntity get(SpotEntity instance) {
                    return instance.machine;
                }
                @Override
                public void set(SpotEntity instance, MachineEntity value) {
                    instance.machine = value;
                }
            })
            .setPropertyName("getMachine")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                // State accessor for the machine link. machineIdAttribute carries no Property, but
                // this attribute has both a Property and a PropertyState, so the store can track
                // whether the linked machine is loaded or modified.
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.machineRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.machineRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(MachineEntity2.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Uses the same deferred lookup as machineIdAttribute, and both point at
                // MachineEntity2.idAttr, so the object link and the raw key describe one column.
                // Changing the target in one place but not the other would make them disagree.
                // MANY_TO_ONE lets many spots hold the same machine, and the nullable flag lets a
                // spot have no machine at all.
                @Override
                public Attribute get() {
                    return MachineEntity2.idAttr;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /** The attribute for the {@link DynamicRange} field 'dynamicRangeInG'  */
    public static final QueryAttribute<SpotEntity, DynamicRange> dynamicRangeAttribute =
        new AttributeBuilder<SpotEntity, DynamicRange>("dynamicRangeInG", DynamicRange.class)
            .setProperty(new Property<SpotEntity, DynamicRange>() {
                // Value accessor for the column named 'dynamicRangeInG', which is held in the
                // dynamicRange field. The string given to AttributeBuilder names the column, while
                // the field keeps its own name; getKind and setKind are the public way to reach
                // it.
                @Override
                public DynamicRange get(SpotEntity instance) {
                    return instance.dynamicRange;
                }
                @Override
                public void set(SpotEntity instance, DynamicRange value) {
                    instance.dynamicRange = value;
                }
            })
            .setPropertyName("getDynamicRange")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.dynamicRangeRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.dynamicRangeRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the {@link SensorLimit} field 'alert'  */
    public static final QueryAttribute<SpotEntity, SensorLimit> alertRangeAttribute =
        new AttributeBuilder<SpotEntity, SensorLimit>("alert", SensorLimit.class)
            .setProperty(new Property<SpotEntity, SensorLimit>() {
                // Value accessor for the column named 'alert', held in the alertRange field and
                // reached through getLimits and setLimits. The column is nullable, so a spot may
                // hold no SensorLimit, and getLimits then returns null.
                @Override
                public SensorLimit get(SpotEntity instance) {
                    return instance.alertRange;
                }
                @Override
                public void set(SpotEntity instance, SensorLimit value) {
                    instance.alertRange = value;
                }
            })
            .setPropertyName("getAlertRange")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.alertRangeRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.alertRangeRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the boolean field 'pendingSyncToDatalogger'  */
    public static final QueryAttribute<SpotEntity, Boolean> pendingSyncToDatalogger2 =
        new AttributeBuilder<SpotEntity, Boolean>("pending_sync_to_datalogger", boolean.class)
            .setProperty(new BooleanProperty<SpotEntity>() {
                // Boxed read. It never returns null, because the backing field is a primitive that
                // starts as false.
                @Override
                public Boolean get(SpotEntity instance) {
                    return instance.pendingSyncToDatalogger;
                }
                // Primitive read, used when the value is wanted as a plain boolean, so no Boolean
                // object is created.
                @Override
                public boolean getBoolean(SpotEntity instance) {
                    return instance.pendingSyncToDatalogger;
                }
                // Boxed write. A null value is skipped instead of being unboxed, so
                // pendingSyncToDatalogger keeps its previous value: after setEnabled(true),
                // set(instance, null) leaves the field true. The other Boolean attributes in this
                // class unbox without this check, so passing null to them throws
                // NullPointerException.
                @Override
                public void set(SpotEntity instance, Boolean value) {
                    if (value != null) {
                        instance.pendingSyncToDatalogger = value;
                    }
                }
                // Primitive write. No guard is needed, because a primitive boolean cannot be null.
                @Override
                public void setBoolean(SpotEntity instance, boolean value) {
                    instance.pendingSyncToDatalogger = value;
                }
            })
            .setPropertyName("isPendingSyncToDatalogger")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                // The state for the column 'pending_sync_to_datalogger' lives in pendingSyncRef, a
                // name that does not follow the value field's name. When tracing state changes for
                // this column, search for pendingSyncRef.
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.pendingSyncRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.pendingSyncRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the long field 'id'  */
    public static final NumericAttribute<SpotEntity, Long> idAttribute =
        new AttributeBuilder<SpotEntity, Long>("id", long.class)
            .setProperty(new LongProperty<SpotEntity>() {
                // Boxed read of the key. The long field starts at 0, so an instance whose id has
                // not been assigned reports 0.
                @Override
                public Long get(SpotEntity instance) {
                    return instance.id;
                }
                // Primitive read of the key, used when no Long object is wanted.
                @Override
                public long getLong(SpotEntity instance) {
                    return instance.id;
                }
                // Boxed write; a null Long is unboxed into the primitive field and throws
                // NullPointerException. The attribute is marked key, generated and read-only, so
                // its value comes from the store, which writes it through this property.
                // SpotEntity has no public setter for it.
                @Override
                public void set(SpotEntity instance, Long value) {
                    instance.id = value;
                }
                @Override
                public void setLong(SpotEntity instance, long value) {
                    instance.id = value;
                }
            })
            .setPropertyName("getId")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                // idRef holds the proxy's state for the key. setKey(true) makes this the attribute
                // the store uses to identify rows, and buildNumeric gives it numeric comparison
                // operators in queries.
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.idRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.idRef = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();

    /** The attribute for the String field 'serverId'  */
    public static final StringAttribute<SpotEntity, String> serverIdAttribute =
        new AttributeBuilder<SpotEntity, String>("serverId", String.class)
            .setProperty(new Property<SpotEntity, String>() {
                // Value accessor for 'serverId'. Three public methods reach this one column:
                // getName2 and getServerId read it, and setName5 writes it. buildString gives the
                // attribute string query operators.
                @Override
                public String get(SpotEntity instance) {
                    return instance.serverId;
                }
                @Override
                public void set(SpotEntity instance, String value) {
                    instance.serverId = value;
                }
            })
            .setPropertyName("getServerId")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.serverIdRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.serverIdRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    /** The attribute for the java.util.Date field 'created'  */
    public static final NumericAttribute<SpotEntity, Date> createdAttribute =
        new AttributeBuilder<SpotEntity, Date>("created", Date.class)
            .setProperty(new Property<SpotEntity, Date>() {
                // Value accessor for 'created', reached through getCreatedAt and setCreatedAt.
                // Nothing in this class fills it in, so on a new instance it stays null until a
                // caller sets it or a row is loaded.
                @Override
                public Date get(SpotEntity instance) {
                    return instance.created;
                }
                @Override
                public void set(SpotEntity instance, Date value) {
                    instance.created = value;
                }
            })
            .setPropertyName("getCreated")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.createdRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.createdRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();

    /** The attribute for the java.util.Date field 'updated'  */
    public static final NumericAttribute<SpotEntity, Date> updatedAttribute =
        new AttributeBuilder<SpotEntity, Date>("updated", Date.class)
            .setProperty(new Property<SpotEntity, Date>() {
                // Value accessor for 'updated', reached through getUpdatedAt and setUpdatedAt.
                // Like created, it is a nullable Date built as numeric, so queries can compare it
                // with greater-than and less-than.
                @Override
                public Date get(SpotEntity instance) {
                    return instance.updated;
                }
                @Override
                public void set(SpotEntity instance, Date value) {
                    instance.updated = value;
                }
            })
            .setPropertyName("getUpdated")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.updatedRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.updatedRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();

    /** The attribute for the boolean field 'removed'  */
    public static final QueryAttribute<SpotEntity, Boolean> removedAttribute =
        new AttributeBuilder<SpotEntity, Boolean>("removed", boolean.class)
            .setProperty(new BooleanProperty<SpotEntity>() {
                // Value accessor for 'removed', reached through isActive and setActive. The column
                // is not nullable and the field is a primitive, so an instance nobody has set
                // reads false.
                @Override
                public Boolean get(SpotEntity instance) {
                    return instance.removed;
                }
                @Override
                public boolean getBoolean(SpotEntity instance) {
                    return instance.removed;
                }
                // Boxed write with no null check: a null is unboxed into the primitive field and
                // throws NullPointerException. The pendingSyncToDatalogger setter skips null
                // instead.
                @Override
                public void set(SpotEntity instance, Boolean value) {
                    instance.removed = value;
                }
                @Override
                public void setBoolean(SpotEntity instance, boolean value) {
                    instance.removed = value;
                }
            })
            .setPropertyName("isRemoved")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.removedRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.removedRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /** The attribute for the boolean field 'sync'  */
    public static final QueryAttribute<SpotEntity, Boolean> syncAttribute =
        new AttributeBuilder<SpotEntity, Boolean>("sync", boolean.class)
            .setProperty(new BooleanProperty<SpotEntity>() {
                // Value accessor for 'sync', reached through isDeleted and setDeleted; it starts
                // as false on a new instance.
                @Override
                public Boolean get(SpotEntity instance) {
                    return instance.sync;
                }
                @Override
                public boolean getBoolean(SpotEntity instance) {
                    return instance.sync;
                }
                @Override
                public void set(SpotEntity instance, Boolean value) {
                    instance.sync = value;
                }
                @Override
                public void setBoolean(SpotEntity instance, boolean value) {
                    instance.sync = value;
                }
            })
            .setPropertyName("isSync")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.syncRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.syncRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /** The attribute for the String field 'dyId'  */
    public static final StringAttribute<SpotEntity, String> dyIdAttribute =
        new AttributeBuilder<SpotEntity, String>("dyId", String.class)
            .setProperty(new Property<SpotEntity, String>() {
                // Value accessor for 'dyId', reached through getDescription and setDescription; it
                // is nullable, so getDescription may return null.
                @Override
                public String get(SpotEntity instance) {
                    return instance.dyId;
                }
                @Override
                public void set(SpotEntity instance, String value) {
                    instance.dyId = value;
                }
            })
            .setPropertyName("getDyId")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.dyIdRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.dyIdRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    /** The attribute for the String field 'MAC'  */
    public static final StringAttribute<SpotEntity, String> macAttribute =
        new AttributeBuilder<SpotEntity, String>("MAC", String.class)
            .setProperty(new Property<SpotEntity, String>() {
                // Value accessor for the column named 'MAC', held in the mac field. getCode and
                // setCode are the methods that reach it.
                @Override
                public String get(SpotEntity instance) {
                    return instance.mac;
                }
                @Override
                public void set(SpotEntity instance, String value) {
                    instance.mac = value;
                }
            })
            .setPropertyName("getMAC")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.macRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.macRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    /** The attribute for the String field 'name'  */
    public static final StringAttribute<SpotEntity, String> nameAttribute =
        new AttributeBuilder<SpotEntity, String>("name", String.class)
            .setProperty(new Property<SpotEntity, String>() {
                // Value accessor for 'name', reached through getName and setName. This column is
                // separate from serverId, which getName2 reads and setName5 writes.
                @Override
                public String get(SpotEntity instance) {
                    return instance.name;
                }
                @Override
                public void set(SpotEntity instance, String value) {
                    instance.name = value;
                }
            })
            .setPropertyName("getName")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.nameRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.nameRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    /** The attribute for the {@link ActiveAxis} field 'asyncAxis'  */
    public static final QueryAttribute<SpotEntity, ActiveAxis> asyncAxisAttribute =
        new AttributeBuilder<SpotEntity, ActiveAxis>("asyncAxis", ActiveAxis.class)
            .setProperty(new Property<SpotEntity, ActiveAxis>() {
                // Value accessor for 'asyncAxis', reached through getMode and setMode. The column
                // is nullable, so getMode may return null.
                @Override
                public ActiveAxis get(SpotEntity instance) {
                    return instance.asyncAxis;
                }
                @Override
                public void set(SpotEntity instance, ActiveAxis value) {
                    instance.asyncAxis = value;
                }
            })
            .setPropertyName("getAsyncAxis")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.asyncAxisRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.asyncAxisRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the java.util.Date field 'lastUploadDate'  */
    public static final NumericAttribute<SpotEntity, Date> lastUploadDateAttribute =
        new AttributeBuilder<SpotEntity, Date>("lastUploadDate", Date.class)
            .setProperty(new Property<SpotEntity, Date>() {
                // Value accessor for 'lastUploadDate', reached through getTimestamp and
                // setTimestamp. It is built as numeric, so queries can order by it or bound it.
                @Override
                public Date get(SpotEntity instance) {
                    return instance.lastUploadDate;
                }
                @Override
                public void set(SpotEntity instance, Date value) {
                    instance.lastUploadDate = value;
                }
            })
            .setPropertyName("getLastUploadDate")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.lastUploadDateRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.lastUploadDateRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();

    /** The attribute for the {@link SpotData.SpotPeriod} field 'sampleRateUnit'  */
    public static final QueryAttribute<SpotEntity, SpotPeriod> sampleRateUnitAttribute =
        new AttributeBuilder<SpotEntity, SpotPeriod>("sampleRateUnit", SpotPeriod.class)
            .setProperty(new Property<SpotEntity, SpotPeriod>() {
                // Value accessor for 'sampleRateUnit', reached through getPeriod and setPeriod; it
                // may hold null.
                @Override
                public SpotPeriod get(SpotEntity instance) {
                    return instance.sampleRateUnit;
                }
                @Override
                public void set(SpotEntity instance, SpotPeriod value) {
                    instance.sampleRateUnit = value;
                }
            })
            .setPropertyName("getSampleRateUnit")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.sampleRateUnitRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.sampleRateUnitRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the int field 'sampleInterval'  */
    public static final NumericAttribute<SpotEntity, Integer> sampleIntervalAttribute =
        new AttributeBuilder<SpotEntity, Integer>("sampleInterval", int.class)
            .setProperty(new IntProperty<SpotEntity>() {
                // Boxed read of 'sampleInterval', which getPosition unboxes. It is never null,
                // because the field is a primitive int that starts at 0.
                @Override
                public Integer get(SpotEntity instance) {
                    return instance.sampleInterval;
                }
                @Override
                public int getInt(SpotEntity instance) {
                    return instance.sampleInterval;
                }
                // Boxed write; a null Integer throws NullPointerException on unboxing. The same
                // holds for each int and double attribute in this class: sampleInterval,
                // defaultSpectralSamples, defaultSpectralSampleRate and accThreshold.
                @Override
                public void set(SpotEntity instance, Integer value) {
                    instance.sampleInterval = value;
                }
                @Override
                public void setInt(SpotEntity instance, int value) {
                    instance.sampleInterval = value;
                }
            })
            .setPropertyName("getSampleInterval")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.sampleIntervalRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.sampleIntervalRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();

    /** The attribute for the {@link ComponentType} field 'axisX'  */
    public static final QueryAttribute<SpotEntity, ComponentType> axisXAttribute =
        new AttributeBuilder<SpotEntity, ComponentType>("axisX", ComponentType.class)
            .setProperty(new Property<SpotEntity, ComponentType>() {
                // Value accessor for 'axisX', reached through getActiveThreshold and
                // setActiveThreshold. axisX, axisY and axisZ all hold ComponentType, so passing
                // the wrong one of the three still compiles and only shows up as wrong data.
                @Override
                public ComponentType get(SpotEntity instance) {
                    return instance.axisX;
                }
                @Override
                public void set(SpotEntity instance, ComponentType value) {
                    instance.axisX = value;
                }
            })
            .setPropertyName("getAxisX")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.axisXRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.axisXRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the {@link ComponentType} field 'axisY'  */
    public static final QueryAttribute<SpotEntity, ComponentType> axisYAttribute =
        new AttributeBuilder<SpotEntity, ComponentType>("axisY", ComponentType.class)
            .setProperty(new Property<SpotEntity, ComponentType>() {
                // Value accessor for 'axisY', reached through getCriticalThreshold and
                // setCriticalThreshold.
                @Override
                public ComponentType get(SpotEntity instance) {
                    return instance.axisY;
                }
                @Override
                public void set(SpotEntity instance, ComponentType value) {
                    instance.axisY = value;
                }
            })
            .setPropertyName("getAxisY")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.axisYRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.axisYRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the {@link ComponentType} field 'axisZ'  */
    public static final QueryAttribute<SpotEntity, ComponentType> axisZAttribute =
        new AttributeBuilder<SpotEntity, ComponentType>("axisZ", ComponentType.class)
            .setProperty(new Property<SpotEntity, ComponentType>() {
                // Value accessor for 'axisZ', reached through getPendingThreshold and
                // setPendingThreshold.
                @Override
                public ComponentType get(SpotEntity instance) {
                    return instance.axisZ;
                }
                @Override
                public void set(SpotEntity instance, ComponentType value) {
                    instance.axisZ = value;
                }
            })
            .setPropertyName("getAxisZ")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.axisZRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.axisZRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the Float field 'rpm'  */
    public static final NumericAttribute<SpotEntity, Float> rpmAttribute =
        new AttributeBuilder<SpotEntity, Float>("rpm", Float.class)
            .setProperty(new Property<SpotEntity, Float>() {
                // Value accessor for 'rpm'. The field is a boxed Float behind a plain Property, so
                // null passes through both ways. setThreshold(null) stores null without an
                // exception, and getThreshold then returns null; the int and double attributes
                // would throw instead.
                @Override
                public Float get(SpotEntity instance) {
                    return instance.rpm;
                }
                @Override
                public void set(SpotEntity instance, Float value) {
                    instance.rpm = value;
                }
            })
            .setPropertyName("getRpm")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.rpmRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.rpmRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();

    /** The attribute for the {@link SpotType} field 'type'  */
    public static final QueryAttribute<SpotEntity, SpotType> typeAttribute =
        new AttributeBuilder<SpotEntity, SpotType>("type", SpotType.class)
            .setProperty(new Property<SpotEntity, SpotType>() {
                // Value accessor for 'type', reached through getType and setType; it may hold
                // null.
                @Override
                public SpotType get(SpotEntity instance) {
                    return instance.type;
                }
                @Override
                public void set(SpotEntity instance, SpotType value) {
                    instance.type = value;
                }
            })
            .setPropertyName("getType")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.typeRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.typeRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the boolean field 'monitoringAcc'  */
    public static final QueryAttribute<SpotEntity, Boolean> monitoringAccAttribute =
        new AttributeBuilder<SpotEntity, Boolean>("monitoringAcc", boolean.class)
            .setProperty(new BooleanProperty<SpotEntity>() {
                // Value accessor for 'monitoringAcc', reached through isMuted and setMuted. It is
                // not nullable and starts as false.
                @Override
                public Boolean get(SpotEntity instance) {
                    return instance.monitoringAcc;
                }
                @Override
                public boolean getBoolean(SpotEntity instance) {
                    return instance.monitoringAcc;
                }
                @Override
                public void set(SpotEntity instance, Boolean value) {
                    instance.monitoringAcc = value;
                }
                @Override
                public void setBoolean(SpotEntity instance, boolean value) {
                    instance.monitoringAcc = value;
                }
            })
            .setPropertyName("isMonitoringAcc")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.monitoringAccRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.monitoringAccRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /** The attribute for the boolean field 'monitoringVel'  */
    public static final QueryAttribute<SpotEntity, Boolean> monitoringVelAttribute =
        new AttributeBuilder<SpotEntity, Boolean>("monitoringVel", boolean.class)
            .setProperty(new BooleanProperty<SpotEntity>() {
                // Value accessor for 'monitoringVel', reached through isLocked and setLocked; it
                // starts as false.
                @Override
                public Boolean get(SpotEntity instance) {
                    return instance.monitoringVel;
                }
                @Override
                public boolean getBoolean(SpotEntity instance) {
                    return instance.monitoringVel;
                }
                @Override
                public void set(SpotEntity instance, Boolean value) {
                    instance.monitoringVel = value;
                }
                @Override
                public void setBoolean(SpotEntity instance, boolean value) {
                    instance.monitoringVel = value;
                }
            })
            .setPropertyName("isMonitoringVel")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.monitoringVelRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.monitoringVelRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /** The attribute for the boolean field 'monitoringTemp'  */
    public static final QueryAttribute<SpotEntity, Boolean> monitoringTempAttribute =
        new AttributeBuilder<SpotEntity, Boolean>("monitoringTemp", boolean.class)
            .setProperty(new BooleanProperty<SpotEntity>() {
                // Value accessor for 'monitoringTemp', reached through isFavorite and setFavorite;
                // it starts as false.
                @Override
                public Boolean get(SpotEntity instance) {
                    return instance.monitoringTemp;
                }
                @Override
                public boolean getBoolean(SpotEntity instance) {
                    return instance.monitoringTemp;
                }
                @Override
                public void set(SpotEntity instance, Boolean value) {
                    instance.monitoringTemp = value;
                }
                @Override
                public void setBoolean(SpotEntity instance, boolean value) {
                    instance.monitoringTemp = value;
                }
            })
            .setPropertyName("isMonitoringTemp")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.monitoringTempRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.monitoringTempRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /** The attribute for the double field 'accThreshold'  */
    public static final NumericAttribute<SpotEntity, Double> accThresholdAttribute =
        new AttributeBuilder<SpotEntity, Double>("accThreshold", double.class)
            .setProperty(new DoubleProperty<SpotEntity>() {
                // Boxed read of 'accThreshold', which getValue unboxes. It starts at 0.0 on a new
                // instance.
                @Override
                public Double get(SpotEntity instance) {
                    return instance.accThreshold;
                }
                @Override
                public double getDouble(SpotEntity instance) {
                    return instance.accThreshold;
                }
                // Boxed write; a null Double throws NullPointerException when it is unboxed into
                // the primitive field.
                @Override
                public void set(SpotEntity instance, Double value) {
                    instance.accThreshold = value;
                }
                @Override
                public void setDouble(SpotEntity instance, double value) {
                    instance.accThreshold = value;
                }
            })
            .setPropertyName("getAccThreshold")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.accThresholdRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.accThresholdRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();

    /** The attribute for the {@link FirmwareModel} field 'model'  */
    public static final QueryAttribute<SpotEntity, FirmwareModel> modelAttribute =
        new AttributeBuilder<SpotEntity, FirmwareModel>("model", FirmwareModel.class)
            .setProperty(new Property<SpotEntity, FirmwareModel>() {
                // Value accessor for 'model', reached through getRule and setRule. The column is
                // nullable, so getRule may return null.
                @Override
                public FirmwareModel get(SpotEntity instance) {
                    return instance.model;
                }
                @Override
                public void set(SpotEntity instance, FirmwareModel value) {
                    instance.model = value;
                }
            })
            .setPropertyName("getModel")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.modelRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.modelRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the int field 'defaultSpectralSamples'  */
    public static final NumericAttribute<SpotEntity, Integer> defaultSpectralSamplesAttribute =
        new AttributeBuilder<SpotEntity, Integer>("defaultSpectralSamples", int.class)
            .setProperty(new IntProperty<SpotEntity>() {
                // Value accessor for 'defaultSpectralSamples', reached through getCount and
                // setCount. It starts at 0 until it is set or loaded.
                @Override
                public Integer get(SpotEntity instance) {
                    return instance.defaultSpectralSamples;
                }
                @Override
                public int getInt(SpotEntity instance) {
                    return instance.defaultSpectralSamples;
                }
                @Override
                public void set(SpotEntity instance, Integer value) {
                    instance.defaultSpectralSamples = value;
                }
                @Override
                public void setInt(SpotEntity instance, int value) {
                    instance.defaultSpectralSamples = value;
                }
            })
            .setPropertyName("getDefaultSpectralSamples")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.defaultSpectralSamplesRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.defaultSpectralSamplesRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();

    /** The attribute for the int field 'defaultSpectralSampleRate'  */
    public static final NumericAttribute<SpotEntity, Integer> defaultSpectralSampleRateAttribute =
        new AttributeBuilder<SpotEntity, Integer>("defaultSpectralSampleRate", int.class)
            .setProperty(new IntProperty<SpotEntity>() {
                // Value accessor for 'defaultSpectralSampleRate', reached through getSortOrder and
                // setSortOrder. It starts at 0 until it is set or loaded.
                @Override
                public Integer get(SpotEntity instance) {
                    return instance.defaultSpectralSampleRate;
                }
                @Override
                public int getInt(SpotEntity instance) {
                    return instance.defaultSpectralSampleRate;
                }
                @Override
                public void set(SpotEntity instance, Integer value) {
                    instance.defaultSpectralSampleRate = value;
                }
                @Override
                public void setInt(SpotEntity instance, int value) {
                    instance.defaultSpectralSampleRate = value;
                }
            })
            .setPropertyName("getDefaultSpectralSampleRate")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.defaultSpectralSampleRateRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.defaultSpectralSampleRateRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();

    /** The attribute for the {@link AxisSelection} field 'defaultSpectralAxis'  */
    public static final QueryAttribute<SpotEntity, AxisSelection> defaultSpectralAxisAttribute =
        new AttributeBuilder<SpotEntity, AxisSelection>("defaultSpectralAxis", AxisSelection.class)
            .setProperty(new Property<SpotEntity, AxisSelection>() {
                // Value accessor for 'defaultSpectralAxis', reached through getDevice and
                // setDevice. The column is nullable, so getDevice may return null.
                @Override
                public AxisSelection get(SpotEntity instance) {
                    return instance.defaultSpectralAxis;
                }
                @Override
                public void set(SpotEntity instance, AxisSelection value) {
                    instance.defaultSpectralAxis = value;
                }
            })
            .setPropertyName("getDefaultSpectralAxis")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.defaultSpectralAxisRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.defaultSpectralAxisRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The attribute for the boolean field 'defaultSpectralAutoRange'  */
    public static final QueryAttribute<SpotEntity, Boolean> defaultSpectralAutoRangeAttribute =
        new AttributeBuilder<SpotEntity, Boolean>("defaultSpectralAutoRange", boolean.class)
            .setProperty(new BooleanProperty<SpotEntity>() {
                // Value accessor for 'defaultSpectralAutoRange', reached through isHighlighted and
                // setHighlighted. It is not nullable and starts as false.
                @Override
                public Boolean get(SpotEntity instance) {
                    return instance.defaultSpectralAutoRange;
                }
                @Override
                public boolean getBoolean(SpotEntity instance) {
                    return instance.defaultSpectralAutoRange;
                }
                @Override
                public void set(SpotEntity instance, Boolean value) {
                    instance.defaultSpectralAutoRange = value;
                }
                @Override
                public void setBoolean(SpotEntity instance, boolean value) {
                    instance.defaultSpectralAutoRange = value;
                }
            })
            .setPropertyName("isDefaultSpectralAutoRange")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.defaultSpectralAutoRangeRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.defaultSpectralAutoRangeRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /** The attribute for the {@link FwVersion} field 'fwVersion'  */
    public static final QueryAttribute<SpotEntity, FwVersion> fwVersionAttribute =
        new AttributeBuilder<SpotEntity, FwVersion>("fwVersion", FwVersion.class)
            .setProperty(new Property<SpotEntity, FwVersion>() {
                // Value accessor for 'fwVersion', reached through getConnection and setConnection.
                // The column is nullable, so a spot may hold no FwVersion.
                @Override
                public FwVersion get(SpotEntity instance) {
                    return instance.fwVersion;
                }
                @Override
                public void set(SpotEntity instance, FwVersion value) {
                    instance.fwVersion = value;
                }
            })
            .setPropertyName("getFwVersion")
            .setPropertyState(new Property<SpotEntity, PropertyState>() {
                @Override
                public PropertyState get(SpotEntity instance) {
                    return instance.fwVersionRef;
                }
                @Override
                public void set(SpotEntity instance, PropertyState value) {
                    instance.fwVersionRef = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** The {@link Type} describing the {@link SpotData} entity. */
    public static final Type<SpotEntity> entityType = new TypeBuilder<>(SpotEntity.class, "Spot")
        .setBaseType(SpotData.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<SpotEntity>() {
            // Factory the store calls when it needs a fresh instance, for example to turn a result
            // row into a SpotEntity. It returns a new object on each call, which matters because
            // each instance owns its own proxy and state fields.
            @Override
            public SpotEntity get() {
                return new SpotEntity();
            }
        })
        .setProxyProvider(new Function<SpotEntity, EntityProxy<SpotEntity>>() {
            // Gives the store an instance's EntityProxy without a public getter. The store reads
            // and writes attributes and their states through that proxy.
            @Override
            public EntityProxy<SpotEntity> apply(SpotEntity entity) {
                return entity.entityProxy;
            }
        })
        .addAttribute(monitoringAccAttribute)
        .addAttribute(serverIdAttribute)
        .addAttribute(updatedAttribute)
        .addAttribute(defaultSpectralAutoRangeAttribute)
        .addAttribute(rpmAttribute)
        .addAttribute(dynamicRangeAttribute)
        .addAttribute(createdAttribute)
        .addAttribute(asyncAxisAttribute)
        .addAttribute(axisZAttribute)
        .addAttribute(machineAttribute)
        .addAttribute(idAttribute)
        .addAttribute(typeAttribute)
        .addAttribute(axisYAttribute)
        .addAttribute(removedAttribute)
        .addAttribute(axisXAttribute)
        .addAttribute(alertRangeAttribute)
        .addAttribute(sampleRateUnitAttribute)
        .addAttribute(sampleIntervalAttribute)
        .addAttribute(monitoringTempAttribute)
        .addAttribute(lastUploadDateAttribute)
        .addAttribute(pendingSyncToDatalogger2)
        .addAttribute(modelAttribute)
        .addAttribute(fwVersionAttribute)
        .addAttribute(dyIdAttribute)
        .addAttribute(macAttribute)
        .addAttribute(nameAttribute)
        .addAttribute(monitoringVelAttribute)
        .addAttribute(defaultSpectralAxisAttribute)
        .addAttribute(accThresholdAttribute)
        .addAttribute(defaultSpectralSamplesAttribute)
        .addAttribute(defaultSpectralSampleRateAttribute)
        .addAttribute(syncAttribute)
        .addExpression(machineIdAttribute)
        .build();

    /**
     * Each value field below is preceded by a PropertyState field for the same attribute. The second
     * accessor of each attribute reads and writes only that PropertyState and never the value.
     */
    private PropertyState machineRef;

    /**
     * Many-to-one link to the owning machine, stored in the 'machine' foreign key column.
     */
    private MachineEntity machine;

    private PropertyState dynamicRangeRef;

    /**
     * Held under the column name 'dynamicRangeInG'.
     */
    private DynamicRange dynamicRange;

    private PropertyState alertRangeRef;

    /**
     * Held under the column name 'alert'.
     */
    private SensorLimit alertRange;

    private PropertyState pendingSyncRef;

    /**
     * A primitive, so it cannot hold null even though its attribute is marked nullable; it starts
     * as false.
     */
    private boolean pendingSyncToDatalogger;

    private PropertyState idRef;

    /**
     * Generated key; it stays 0 until the store assigns a value.
     */
    private long id;

    private PropertyState serverIdRef;

    /**
     * Shared by getName2, getServerId and setName5.
     */
    private String serverId;

    private PropertyState createdRef;

    private Date created;

    private PropertyState updatedRef;

    private Date updated;

    private PropertyState removedRef;

    private boolean removed;

    private PropertyState syncRef;

    /**
     * Read by isDeleted and written by setDeleted.
     */
    private boolean sync;

    private PropertyState dyIdRef;

    private String dyId;

    private PropertyState macRef;

    /**
     * Held under the column name 'MAC'.
     */
    private String mac;

    private PropertyState nameRef;

    private String name;

    private PropertyState asyncAxisRef;

    private ActiveAxis asyncAxis;

    private PropertyState lastUploadDateRef;

    private Date lastUploadDate;

    private PropertyState sampleRateUnitRef;

    private SpotPeriod sampleRateUnit;

    private PropertyState sampleIntervalRef;

    /**
     * Primitive int; it stays 0 until it is set or loaded.
     */
    private int sampleInterval;

    private PropertyState axisXRef;

    private ComponentType axisX;

    private PropertyState axisYRef;

    private ComponentType axisY;

    private PropertyState axisZRef;

    private ComponentType axisZ;

    private PropertyState rpmRef;

    /**
     * Boxed so it can hold null, in line with its nullable column.
     */
    private Float rpm;

    private PropertyState typeRef;

    private SpotType type;

    private PropertyState monitoringAccRef;

    private boolean monitoringAcc;

    private PropertyState monitoringVelRef;

    private boolean monitoringVel;

    private PropertyState monitoringTempRef;

    private boolean monitoringTemp;

    private PropertyState accThresholdRef;

    /**
     * Primitive double; it stays 0.0 until it is set or loaded.
     */
    private double accThreshold;

    private PropertyState modelRef;

    private FirmwareModel model;

    private PropertyState defaultSpectralSamplesRef;

    private int defaultSpectralSamples;

    private PropertyState defaultSpectralSampleRateRef;

    private int defaultSpectralSampleRate;

    private PropertyState defaultSpectralAxisRef;

    private AxisSelection defaultSpectralAxis;

    private PropertyState defaultSpectralAutoRangeRef;

    private boolean defaultSpectralAutoRange;

    private PropertyState fwVersionRef;

    private FwVersion fwVersion;

    /**
     * One proxy per instance, built during construction from this and entityType. entityType is
     * static, so it already exists before any constructor runs. transient keeps the proxy out of
     * Java serialization, and equals, hashCode and toString all delegate to it.
     */
    private final transient EntityProxy<SpotEntity> entityProxy = new EntityProxy<SpotEntity>(this, entityType);

    /** @see solutions.dynamox.predict.spot.SpotData#setDescription(String) */
    @Override
    public void setDescription(String description) {
        // Writes the description into the 'dyId' attribute through the proxy, which also marks
        // dyIdRef as modified. getDescription reads the same attribute back.
        entityProxy.set(dyIdAttribute, description);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#isEnabled() */
    @Override
    public boolean isEnabled() {
        // Reads 'pending_sync_to_datalogger' and unboxes it. The value is never null, because its
        // field is primitive; setEnabled writes the same attribute.
        return entityProxy.get(pendingSyncToDatalogger2);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getActiveThreshold() */
    @Override
    public ComponentType getActiveThreshold() {
        // Returns the ComponentType held in 'axisX', which setActiveThreshold writes. It may be
        // null, since the column is nullable.
        return entityProxy.get(axisXAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getKind() */
    @Override
    public DynamicRange getKind() {
        // Returns the DynamicRange held under 'dynamicRangeInG', or null if none was set; setKind
        // is its writer.
        return entityProxy.get(dynamicRangeAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setEnabled(boolean) */
    @Override
    public void setEnabled(boolean enabled) {
        // Boxes enabled and passes it to the proxy for 'pending_sync_to_datalogger', the attribute
        // isEnabled reads. setEnabled(false) followed by isEnabled() gives false.
        entityProxy.set(pendingSyncToDatalogger2, enabled);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setMode(ActiveAxis) */
    @Override
    public void setMode(ActiveAxis mode) {
        // Stores mode in 'asyncAxis' and marks that attribute modified; getMode returns it.
        entityProxy.set(asyncAxisAttribute, mode);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getCategory() */
    @Override
    public MachineEntity getCategory() {
        // Returns the linked MachineEntity from the 'machine' attribute, or null when the spot has
        // no machine.
        return entityProxy.get(machineAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setLocked(boolean) */
    @Override
    public void setLocked(boolean locked) {
        // Stores locked in 'monitoringVel', which isLocked reads back.
        entityProxy.set(monitoringVelAttribute, locked);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setActive(boolean) */
    @Override
    public void setActive(boolean active) {
        // Stores active in 'removed'. isActive reads the same attribute, so setActive(true) makes
        // isActive() return true.
        entityProxy.set(removedAttribute, active);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setCreatedAt(Date) */
    @Override
    public void setCreatedAt(Date createdAt) {
        // Stores createdAt in 'created', replacing any earlier value; getCreatedAt returns it.
        entityProxy.set(createdAttribute, createdAt);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setActiveThreshold(ComponentType) */
    @Override
    public void setActiveThreshold(ComponentType activeThreshold) {
        // Stores activeThreshold in 'axisX', the attribute getActiveThreshold reads.
        entityProxy.set(axisXAttribute, activeThreshold);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setDeleted(boolean) */
    @Override
    public void setDeleted(boolean deleted) {
        // Stores deleted in 'sync'. isDeleted reads the same attribute, so setDeleted(true) makes
        // isDeleted() return true.
        entityProxy.set(syncAttribute, deleted);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getSortOrder() */
    @Override
    public int getSortOrder() {
        // Reads 'defaultSpectralSampleRate' and unboxes it to int. It is 0 on a new instance until
        // setSortOrder or a loaded row fills it.
        return entityProxy.get(defaultSpectralSampleRateAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setKind(DynamicRange) */
    @Override
    public void setKind(DynamicRange kind) {
        // Stores kind under 'dynamicRangeInG'; getKind returns it.
        entityProxy.set(dynamicRangeAttribute, kind);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setLimits(SensorLimit) */
    @Override
    public void setLimits(SensorLimit limits) {
        // Stores limits in the 'alert' attribute; getLimits reads it back, and null is accepted.
        entityProxy.set(alertRangeAttribute, limits);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#isMuted() */
    @Override
    public boolean isMuted() {
        // Reads 'monitoringAcc', which setMuted writes.
        return entityProxy.get(monitoringAccAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getCode() */
    @Override
    public String getCode() {
        // Returns the value of the 'MAC' column, which setCode writes; it may be null.
        return entityProxy.get(macAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setPendingThreshold(ComponentType) */
    @Override
    public void setPendingThreshold(ComponentType pendingThreshold) {
        // Stores pendingThreshold in 'axisZ', which getPendingThreshold reads.
        entityProxy.set(axisZAttribute, pendingThreshold);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setSortOrder(int) */
    @Override
    public void setSortOrder(int sortOrder) {
        // Boxes sortOrder and stores it in 'defaultSpectralSampleRate'; getSortOrder reads it
        // back. For example, setSortOrder(3) then getSortOrder() returns 3.
        entityProxy.set(defaultSpectralSampleRateAttribute, sortOrder);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setMuted(boolean) */
    @Override
    public void setMuted(boolean muted) {
        // Stores muted in 'monitoringAcc', which isMuted reads.
        entityProxy.set(monitoringAccAttribute, muted);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getName2() */
    @Override
    public String getName2() {
        // Reads 'serverId', the same attribute getServerId returns and setName5 writes, so the two
        // getters always return the same value.
        return entityProxy.get(serverIdAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setUpdatedAt(Date) */
    @Override
    public void setUpdatedAt(Date updatedAt) {
        // Stores updatedAt in 'updated', which getUpdatedAt returns.
        entityProxy.set(updatedAttribute, updatedAt);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setCount(int) */
    @Override
    public void setCount(int count) {
        // Boxes count and stores it in 'defaultSpectralSamples'; getCount reads it.
        entityProxy.set(defaultSpectralSamplesAttribute, count);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setCode(String) */
    @Override
    public void setCode(String code) {
        // Stores code in the 'MAC' column, which getCode returns.
        entityProxy.set(macAttribute, code);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setName(String) */
    @Override
    public void setName(String name) {
        // Stores name in 'name'. This is a separate column from serverId, so getName2 is not
        // affected.
        entityProxy.set(nameAttribute, name);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setRule(FirmwareModel) */
    @Override
    public void setRule(FirmwareModel rule) {
        // Stores rule in 'model', which getRule returns.
        entityProxy.set(modelAttribute, rule);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setTimestamp(Date) */
    @Override
    public void setTimestamp(Date timestamp) {
        // Stores timestamp in 'lastUploadDate', which getTimestamp returns.
        entityProxy.set(lastUploadDateAttribute, timestamp);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getPosition() */
    @Override
    public int getPosition() {
        // Reads 'sampleInterval' and unboxes it to int; setPosition writes it.
        return entityProxy.get(sampleIntervalAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#isLocked() */
    @Override
    public boolean isLocked() {
        // Reads 'monitoringVel', which setLocked writes.
        return entityProxy.get(monitoringVelAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setHighlighted(boolean) */
    @Override
    public void setHighlighted(boolean ratio) {
        // Stores the argument, named ratio, in 'defaultSpectralAutoRange'; isHighlighted reads it
        // back.
        entityProxy.set(defaultSpectralAutoRangeAttribute, ratio);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getLimits() */
    @Override
    public SensorLimit getLimits() {
        // Returns the SensorLimit held in 'alert', or null if none is set.
        return entityProxy.get(alertRangeAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setFavorite(boolean) */
    @Override
    public void setFavorite(boolean favorite) {
        // Stores favorite in 'monitoringTemp', which isFavorite reads.
        entityProxy.set(monitoringTempAttribute, favorite);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setPeriod(SpotPeriod) */
    @Override
    public void setPeriod(SpotPeriod period) {
        // Stores period in 'sampleRateUnit', which getPeriod returns.
        entityProxy.set(sampleRateUnitAttribute, period);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setThreshold(Float) */
    @Override
    public void setThreshold(Float threshold) {
        // Stores threshold in 'rpm'. Null is kept as null, because the field is a boxed Float.
        entityProxy.set(rpmAttribute, threshold);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getPeriod() */
    @Override
    public SpotPeriod getPeriod() {
        // Reads 'sampleRateUnit', which setPeriod writes.
        return entityProxy.get(sampleRateUnitAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setPosition(int) */
    @Override
    public void setPosition(int position) {
        // Boxes position and stores it in 'sampleInterval', which getPosition reads.
        entityProxy.set(sampleIntervalAttribute, position);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getCriticalThreshold() */
    @Override
    public ComponentType getCriticalThreshold() {
        // Reads 'axisY', which setCriticalThreshold writes.
        return entityProxy.get(axisYAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setName5(String) */
    @Override
    public void setName5(String name) {
        // Writes name into 'serverId', not into 'name'. After setName5("a"), getName2() and
        // getServerId() both return "a" while getName() is unchanged.
        entityProxy.set(serverIdAttribute, name);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#isActive() */
    @Override
    public boolean isActive() {
        // Reads 'removed', which setActive writes.
        return entityProxy.get(removedAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getMode() */
    @Override
    public ActiveAxis getMode() {
        // Reads 'asyncAxis', which setMode writes.
        return entityProxy.get(asyncAxisAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getId() */
    @Override
    public long getId() {
        // Reads the generated key and unboxes it. It is 0 until the store assigns one, and this
        // class has no public setter for it.
        return entityProxy.get(idAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#isFavorite() */
    @Override
    public boolean isFavorite() {
        // Reads 'monitoringTemp', which setFavorite writes.
        return entityProxy.get(monitoringTempAttribute);
    }

    /**
     * Two SpotEntity objects are equal only when their proxies are equal; an object of any other
     * type, including another SpotData implementation, is never equal. hashCode delegates to the
     * same proxy, so both methods rest on one object.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof SpotEntity) {
            return ((SpotEntity) obj).entityProxy.equals(entityProxy);
        }
        return false;
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getUpdatedAt() */
    @Override
    public Date getUpdatedAt() {
        // Reads 'updated', which setUpdatedAt writes.
        return entityProxy.get(updatedAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getThreshold() */
    @Override
    public Float getThreshold() {
        // Reads 'rpm', which setThreshold writes; it may be null.
        return entityProxy.get(rpmAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getName() */
    @Override
    public String getName() {
        // Reads 'name', which setName writes.
        return entityProxy.get(nameAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getType() */
    @Override
    public SpotType getType() {
        // Reads 'type', which setType writes.
        return entityProxy.get(typeAttribute);
    }

    /**
     * Delegates to the proxy, the same object equals compares, so any change to one of these
     * methods has to be matched in the other.
     */
    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setType(SpotType) */
    @Override
    public void setType(SpotType type) {
        // Stores type in 'type', which getType returns.
        entityProxy.set(typeAttribute, type);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setConnection(FwVersion) */
    @Override
    public void setConnection(FwVersion connection) {
        // Stores connection in 'fwVersion', which getConnection returns.
        entityProxy.set(fwVersionAttribute, connection);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getConnection() */
    @Override
    public FwVersion getConnection() {
        // Reads 'fwVersion', which setConnection writes.
        return entityProxy.get(fwVersionAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getDevice() */
    @Override
    public AxisSelection getDevice() {
        // Reads 'defaultSpectralAxis', which setDevice writes.
        return entityProxy.get(defaultSpectralAxisAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setValue(double) */
    @Override
    public void setValue(double value) {
        // Boxes value and stores it in 'accThreshold'; getValue reads it back.
        entityProxy.set(accThresholdAttribute, value);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getDescription() */
    @Override
    public String getDescription() {
        // Reads 'dyId', the attribute setDescription writes.
        return entityProxy.get(dyIdAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getRule() */
    @Override
    public FirmwareModel getRule() {
        // Reads 'model', which setRule writes.
        return entityProxy.get(modelAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getCount() */
    @Override
    public int getCount() {
        // Reads 'defaultSpectralSamples' and unboxes it to int; setCount writes it.
        return entityProxy.get(defaultSpectralSamplesAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setCriticalThreshold(ComponentType) */
    @Override
    public void setCriticalThreshold(ComponentType criticalThreshold) {
        // Stores criticalThreshold in 'axisY', which getCriticalThreshold reads.
        entityProxy.set(axisYAttribute, criticalThreshold);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#isHighlighted() */
    @Override
    public boolean isHighlighted() {
        // Reads 'defaultSpectralAutoRange', which setHighlighted writes.
        return entityProxy.get(defaultSpectralAutoRangeAttribute);
    }

    /**
     * The text comes from the proxy, not from this class's own fields.
     */
    @Override
    public String toString() {
        return entityProxy.toString();
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setDevice(AxisSelection) */
    @Override
    public void setDevice(AxisSelection device) {
        // Stores device in 'defaultSpectralAxis', which getDevice returns.
        entityProxy.set(defaultSpectralAxisAttribute, device);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getPendingThreshold() */
    @Override
    public ComponentType getPendingThreshold() {
        // Reads 'axisZ', which setPendingThreshold writes.
        return entityProxy.get(axisZAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#setCategory(MachineEntity) */
    @Override
    public void setCategory(MachineEntity category) {
        // Stores category as the linked machine. Because this attribute has the SAVE cascade,
        // saving the spot through the store also saves this machine.
        entityProxy.set(machineAttribute, category);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getTimestamp() */
    @Override
    public Date getTimestamp() {
        // Reads 'lastUploadDate', which setTimestamp writes.
        return entityProxy.get(lastUploadDateAttribute);
    }

    /** @see solutions.dynamox.predict.spot.SpotData#getValue() */
    @Override
    public double getValue() {
        // Reads 'accThreshold' and unboxes it to double; setValue writes it.
        return entityProxy.get(accThresholdAttribute);
    }

    @Override
    public Date getCreatedAt() {
        // Reads 'created', which setCreatedAt writes; it is null unless a value was set or loaded.
        return entityProxy.get(createdAttribute);
    }

    @Override
    public boolean isDeleted() {
        // Reads 'sync', which setDeleted writes.
        return entityProxy.get(syncAttribute);
    }

    @Override
    public String getServerId() {
        // Reads 'serverId', so it returns the same value as getName2 and reflects the last
        // setName5 call.
        return entityProxy.get(serverIdAttribute);
    }
}
