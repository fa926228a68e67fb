/*
 * Maps one log row holding a monitored spot's settings and status to the "Log" table through
 * requery's entity metadata API. The static initializer builds one descriptor per column. Each
 * descriptor pairs a value accessor over a private ...Value field with a state accessor over a
 * matching ...Attr field. Only after all descriptors exist does it assemble TYPE from them, so the
 * order inside that block matters. Every instance holds an EntityProxy bound to TYPE, and each
 * Log2 getter and setter reads or writes through that proxy instead of touching fields. The spot
 * column links each row many-to-one to a SpotEntity, and deletes and updates on that row cascade
 * to its logs.
 */
package solutions.dynamox.predict.log;

import io.requery.meta.AttributeBuilder;
import io.requery.ReferentialAction;
import io.requery.CascadeAction;
import io.requery.meta.Cardinality;
import io.requery.proxy.PropertyState;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.meta.Attribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.QueryExpression;
import io.requery.util.function.Supplier;
import io.requery.util.function.Function;

import io.requery.meta.TypeBuilder;

import java.util.Date;

import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.TriggeredLimit;
import solutions.dynamox.predict.spot.ComponentType;
import solutions.dynamox.predict.spot.DynamicRange;
import solutions.dynamox.predict.spot.FirmwareModel;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotType;

import io.requery.meta.Type;

import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;

/**
 * Implements Log2 by forwarding each accessor to a single column attribute, but the interface
 * names do not always match the columns. setName, getName2 and getServerId all use serverId.
 * setName4 and getName use nameStatus. setActive and isActive use removed. setDeleted and
 * isDeleted use sync. A change to one accessor must therefore be checked against the column it
 * really touches.
 */
public class SpotLog implements Log2 {

    /**
     * Raw Long view of the "spot" foreign-key column. It has no property accessors on the entity.
     * It is registered through addExpression rather than addAttribute, so queries can compare the
     * stored key while the spot attribute carries the object link.
     */
    public static final QueryExpression<Long> spotId;
    /**
     * Object side of the same "spot" column, holding the linked SpotData. Both this and spotId
     * name the column "spot", so renaming one without the other would split one key into two
     * columns.
     */
    public static final QueryAttribute<SpotLog, SpotData> spot;
    /**
     * Primary key, marked generated and read-only, so the database supplies it on insert and no
     * Log2 setter writes it. Until then the primitive backing field reads 0, and getId returns 0.
     */
    public static final NumericAttribute<SpotLog, Long> id;
    /**
     * Nullable text column. getServerId and getName2 read it and setName writes it, so those three
     * always see the same value.
     */
    public static final StringAttribute<SpotLog, String> serverId;
    /**
     * created and updated are nullable Date columns built with buildNumeric. That gives them the
     * comparison operators that queries need to filter or order logs by time.
     */
    public static final NumericAttribute<SpotLog, Date> created;
    public static final NumericAttribute<SpotLog, Date> updated;
    /**
     * removed, sync and corrupted are non-nullable flags backed by primitive booleans. A new,
     * unsaved entity reports false for each until a setter runs.
     */
    public static final QueryAttribute<SpotLog, Boolean> removed;
    public static final QueryAttribute<SpotLog, Boolean> sync;
    public static final QueryAttribute<SpotLog, Boolean> corrupted;
    /**
     * Nullable Date of the last collection. It is numeric, so a query can compare it with a cutoff
     * date.
     */
    public static final NumericAttribute<SpotLog, Date> lastCollectionDate;
    /**
     * Non-nullable flag written by setPendingSync and read by isPendingSync.
     */
    public static final QueryAttribute<SpotLog, Boolean> pendingSpot;
    /**
     * alertRangeStatus holds a SensorLimit and alertStatus holds a TriggeredLimit. Both are
     * nullable, so a log may carry neither, and getAlert or getAlertStatus then return null.
     */
    public static final QueryAttribute<SpotLog, SensorLimit> alertRangeStatus;
    public static final QueryAttribute<SpotLog, TriggeredLimit> alertStatus;
    /**
     * Boxed Integer with a plain Property rather than an IntProperty, so null stays a valid
     * reading. Contrast sampleIntervalStatus, whose int field cannot hold null.
     */
    public static final NumericAttribute<SpotLog, Integer> batteryLevel;
    /**
     * Nullable text read by getDyid and written by setDyid.
     */
    public static final StringAttribute<SpotLog, String> dyIdStatus;
    /**
     * Nullable DynamicRange read by getDynamicRange and written by setDynamicRange.
     */
    public static final QueryAttribute<SpotLog, DynamicRange> dynamicRangeStatus;
    /**
     * Non-nullable int backed by a primitive field, so getInterval returns 0 for a fresh entity
     * rather than null.
     */
    public static final NumericAttribute<SpotLog, Integer> sampleIntervalStatus;
    /**
     * The Java field is macStatus, but the attribute, and so the column, is named "mACStatus".
     * Code that looks the column up by name must use that spelling.
     */
    public static final StringAttribute<SpotLog, String> macStatus;
    /**
     * Nullable SpotData.SpotPeriod written by setUnit and read by getUnit.
     */
    public static final QueryAttribute<SpotLog, SpotData.SpotPeriod> sampleRateUnitStatus;
    /**
     * Nullable FirmwareModel behind getModel and setModel.
     */
    public static final QueryAttribute<SpotLog, FirmwareModel> spotModel;
    /**
     * monitoringAcc, monitoringVel and monitoringTemp are non-nullable flags backed by primitive
     * booleans, and they default to false. They back, in that order, the accelerometer, velocity
     * and temperature enable accessors of Log2.
     */
    public static final QueryAttribute<SpotLog, Boolean> monitoringAcc;
    public static final QueryAttribute<SpotLog, Boolean> monitoringVel;
    public static final QueryAttribute<SpotLog, Boolean> monitoringTemp;
    /**
     * Nullable FwVersion behind getFirmware and setFirmware.
     */
    public static final QueryAttribute<SpotLog, FwVersion> fwVersion;
    /**
     * Each of the three axis columns holds a nullable ComponentType, reached through getAxisX/Y/Z
     * and setAxisX/Y/Z.
     */
    public static final QueryAttribute<SpotLog, ComponentType> axisXStatus;
    public static final QueryAttribute<SpotLog, ComponentType> axisYStatus;
    public static final QueryAttribute<SpotLog, ComponentType> axisZStatus;
    /**
     * Boxed Float built as numeric, so it stays nullable while still supporting range comparisons
     * in queries.
     */
    public static final NumericAttribute<SpotLog, Float> rpmStatus;
    /**
     * Nullable text read by getName and written by setName4. It is a separate column from
     * serverId.
     */
    public static final StringAttribute<SpotLog, String> nameStatus;
    /**
     * Nullable SpotType behind getType and setType.
     */
    public static final QueryAttribute<SpotLog, SpotType> typeStatus;

    /**
     * Entity metadata assembled at the end of the static block. The entityState initializer of
     * every instance reads it, so it is non-null for any object created after class
     * initialization.
     */
    public static final Type<SpotLog> TYPE;

    static {
        // foreign key column backing the spot relation
        spotId = new AttributeBuilder<SpotLog, Long>("spot", long.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(SpotEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // Wrapped in a Supplier, so SpotEntity.idAttribute is read only when the
                    // referenced attribute is requested, not while this static block runs. That
                    // keeps this block from needing SpotEntity's static fields to be ready first.
                    return SpotEntity.idAttribute;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();
        // Builds the mapped relation. The value accessor stores the SpotData object itself,
        // cardinality is many-to-one, and CascadeAction.SAVE makes saving a log also save the spot
        // it points to. Deleting or updating the referenced SpotEntity key cascades to these rows.
        spot = new AttributeBuilder<SpotLog, SpotData>("spot", SpotData.class)
            .setProperty(new Property<SpotLog, SpotData>() {
                @Override
                public SpotData get(SpotLog entity) {
                    // Reads the field directly. getSpot goes through the proxy, which uses this
                    // accessor, so calling getSpot here would loop back.
                    return entity.spotValue;
                }

                @Override
                public void set(SpotLog entity, SpotData value) {
                    entity.spotValue = value;
                }
            })
            .setPropertyName("getSpot")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    // Load and change state for spot lives in spotAttr, apart from the value, and
                    // is reached only through this get/set pair.
                    return entity.spotAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.spotAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(SpotEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // Same deferred lookup as for spotId. Both must point at
                    // SpotEntity.idAttribute so the expression and the relation describe one key.
                    return SpotEntity.idAttribute;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();
        // long.class with a LongProperty gives primitive getLong/setLong paths besides the boxed
        // ones. The key is generated, read-only and non-nullable, so it is filled from the
        // database and not from callers.
        id = new AttributeBuilder<SpotLog, Long>("id", long.class)
            .setProperty(new LongProperty<SpotLog>() {
                @Override
                public Long get(SpotLog entity) {
                    return entity.idValue;
                }

                @Override
                public long getLong(SpotLog entity) {
                    return entity.idValue;
                }

                @Override
                public void set(SpotLog entity, Long value) {
                    // Assigning a Long to the long field unboxes it, so a null here throws
                    // NullPointerException, in line with the attribute being non-nullable.
                    entity.idValue = value;
                }

                @Override
                public void setLong(SpotLog entity, long value) {
                    // Primitive path that moves the value without boxing.
                    entity.idValue = value;
                }
            })
            .setPropertyName("getId")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.idAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.idAttr = state;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();
        // Plain String property built with buildString, which adds text operators such as like to
        // queries on this column.
        serverId = new AttributeBuilder<SpotLog, String>("serverId", String.class)
            .setProperty(new Property<SpotLog, String>() {
                @Override
                public String get(SpotLog entity) {
                    return entity.serverIdValue;
                }

                @Override
                public void set(SpotLog entity, String value) {
                    entity.serverIdValue = value;
                }
            })
            .setPropertyName("getServerId")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.serverIdAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.serverIdAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();
        // buildNumeric on a Date attribute lets queries compare created with other dates. It is
        // nullable, so a row may have no creation time, and getCreatedAt then returns null.
        created = new AttributeBuilder<SpotLog, Date>("created", Date.class)
            .setProperty(new Property<SpotLog, Date>() {
                @Override
                public Date get(SpotLog entity) {
                    return entity.createdValue;
                }

                @Override
                public void set(SpotLog entity, Date value) {
                    entity.createdValue = value;
                }
            })
            .setPropertyName("getCreated")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.createdAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.createdAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();
        // Same shape as created. setUpdatedAt and getUpdatedAt are its only accessors in this
        // class.
        updated = new AttributeBuilder<SpotLog, Date>("updated", Date.class)
            .setProperty(new Property<SpotLog, Date>() {
                @Override
                public Date get(SpotLog entity) {
                    return entity.updatedValue;
                }

                @Override
                public void set(SpotLog entity, Date value) {
                    entity.updatedValue = value;
                }
            })
            .setPropertyName("getUpdated")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.updatedAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.updatedAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();
        // boolean.class with a BooleanProperty gives primitive getBoolean/setBoolean paths. The
        // attribute is non-nullable to match the primitive field behind it.
        removed = new AttributeBuilder<SpotLog, Boolean>("removed", boolean.class)
            .setProperty(new BooleanProperty<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.removedValue;
                }

                @Override
                public boolean getBoolean(SpotLog entity) {
                    return entity.removedValue;
                }

                @Override
                public void set(SpotLog entity, Boolean value) {
                    // Unboxing the Boolean into the primitive field throws NullPointerException
                    // when value is null.
                    entity.removedValue = value;
                }

                @Override
                public void setBoolean(SpotLog entity, boolean value) {
                    entity.removedValue = value;
                }
            })
            .setPropertyName("isRemoved")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.removedAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.removedAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();
        // Same primitive boolean mapping as removed. setDeleted writes it and isDeleted reads it.
        sync = new AttributeBuilder<SpotLog, Boolean>("sync", boolean.class)
            .setProperty(new BooleanProperty<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.syncValue;
                }

                @Override
                public boolean getBoolean(SpotLog entity) {
                    return entity.syncValue;
                }

                @Override
                public void set(SpotLog entity, Boolean value) {
                    entity.syncValue = value;
                }

                @Override
                public void setBoolean(SpotLog entity, boolean value) {
                    entity.syncValue = value;
                }
            })
            .setPropertyName("isSync")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.syncAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.syncAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();
        // Same primitive boolean mapping. isCorrupted reads it and setCorrupted writes it.
        corrupted = new AttributeBuilder<SpotLog, Boolean>("corrupted", boolean.class)
            .setProperty(new BooleanProperty<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.corruptedValue;
                }

                @Override
                public boolean getBoolean(SpotLog entity) {
                    return entity.corruptedValue;
                }

                @Override
                public void set(SpotLog entity, Boolean value) {
                    entity.corruptedValue = value;
                }

                @Override
                public void setBoolean(SpotLog entity, boolean value) {
                    entity.corruptedValue = value;
                }
            })
            .setPropertyName("isCorrupted")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.corruptedAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.corruptedAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();
        // Nullable Date, numeric for time comparisons, written by setLastCollectionDate and read
        // by getLastCollectionDate.
        lastCollectionDate = new AttributeBuilder<SpotLog, Date>("lastCollectionDate", Date.class)
            .setProperty(new Property<SpotLog, Date>() {
                @Override
                public Date get(SpotLog entity) {
                    return entity.lastCollectionDateValue;
                }

                @Override
                public void set(SpotLog entity, Date value) {
                    entity.lastCollectionDateValue = value;
                }
            })
            .setPropertyName("getLastCollectionDate")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.lastCollectionDateAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.lastCollectionDateAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();
        // The property name is "getPendingSpot", while Log2 exposes the flag as isPendingSync and
        // setPendingSync. The attribute itself is a non-nullable boolean backed by a primitive.
        pendingSpot = new AttributeBuilder<SpotLog, Boolean>("pendingSpot", boolean.class)
            .setProperty(new BooleanProperty<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    // Boxes the primitive field, so this never returns null. A fresh entity gives
                    // Boolean.FALSE.
                    return entity.pendingSpotValue;
                }

                @Override
                public boolean getBoolean(SpotLog entity) {
                    return entity.pendingSpotValue;
                }

                @Override
                public void set(SpotLog entity, Boolean value) {
                    entity.pendingSpotValue = value;
                }

                @Override
                public void setBoolean(SpotLog entity, boolean value) {
                    entity.pendingSpotValue = value;
                }
            })
            .setPropertyName("getPendingSpot")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.pendingSpotAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.pendingSpotAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();
        // Nullable SensorLimit, finished with build() rather than buildNumeric or buildString.
        // Queries get only the general operators on it.
        alertRangeStatus = new AttributeBuilder<SpotLog, SensorLimit>("alertRangeStatus", SensorLimit.class)
            .setProperty(new Property<SpotLog, SensorLimit>() {
                @Override
                public SensorLimit get(SpotLog entity) {
                    return entity.alertRangeStatusValue;
                }

                @Override
                public void set(SpotLog entity, SensorLimit value) {
                    entity.alertRangeStatusValue = value;
                }
            })
            .setPropertyName("getAlertRangeStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.alertRangeStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.alertRangeStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
        // Nullable TriggeredLimit. setAlertStatus must write SpotLog.alertStatus because its
        // parameter has the same name and would otherwise hide this field.
        alertStatus = new AttributeBuilder<SpotLog, TriggeredLimit>("alertStatus", TriggeredLimit.class)
            .setProperty(new Property<SpotLog, TriggeredLimit>() {
                @Override
                public TriggeredLimit get(SpotLog entity) {
                    return entity.alertStatusValue;
                }

                @Override
                public void set(SpotLog entity, TriggeredLimit value) {
                    entity.alertStatusValue = value;
                }
            })
            .setPropertyName("getAlertStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.alertStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.alertStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
        // Declared with Integer.class and a plain Property, unlike the int-backed interval. A
        // missing battery reading is therefore stored and returned as null rather than 0.
        batteryLevel = new AttributeBuilder<SpotLog, Integer>("batteryLevel", Integer.class)
            .setProperty(new Property<SpotLog, Integer>() {
                @Override
                public Integer get(SpotLog entity) {
                    // Returns the boxed field unchanged, so null passes through to
                    // getBatteryLevel.
                    return entity.batteryLevelValue;
                }

                @Override
                public void set(SpotLog entity, Integer value) {
                    entity.batteryLevelValue = value;
                }
            })
            .setPropertyName("getBatteryLevel")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.batteryLevelAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.batteryLevelAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();
        // Nullable String built as a StringAttribute, written by setDyid.
        dyIdStatus = new AttributeBuilder<SpotLog, String>("dyIdStatus", String.class)
            .setProperty(new Property<SpotLog, String>() {
                @Override
                public String get(SpotLog entity) {
                    return entity.dyIdStatusValue;
                }

                @Override
                public void set(SpotLog entity, String value) {
                    entity.dyIdStatusValue = value;
                }
            })
            .setPropertyName("getDyIdStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.dyIdStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.dyIdStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();
        // Nullable DynamicRange. setDynamicRange qualifies it as SpotLog.dynamicRangeStatus
        // because its parameter shares the name.
        dynamicRangeStatus = new AttributeBuilder<SpotLog, DynamicRange>("dynamicRangeStatus", DynamicRange.class)
            .setProperty(new Property<SpotLog, DynamicRange>() {
                @Override
                public DynamicRange get(SpotLog entity) {
                    return entity.dynamicRangeStatusValue;
                }

                @Override
                public void set(SpotLog entity, DynamicRange value) {
                    entity.dynamicRangeStatusValue = value;
                }
            })
            .setPropertyName("getDynamicRangeStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.dynamicRangeStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.dynamicRangeStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
        // int.class with an IntProperty. The attribute is non-nullable because the backing field
        // is a primitive int.
        sampleIntervalStatus = new AttributeBuilder<SpotLog, Integer>("sampleIntervalStatus", int.class)
            .setProperty(new IntProperty<SpotLog>() {
                @Override
                public Integer get(SpotLog entity) {
                    return entity.sampleIntervalStatusValue;
                }

                @Override
                public int getInt(SpotLog entity) {
                    return entity.sampleIntervalStatusValue;
                }

                @Override
                public void set(SpotLog entity, Integer value) {
                    // Unboxing into the int field throws NullPointerException for a null Integer.
                    entity.sampleIntervalStatusValue = value;
                }

                @Override
                public void setInt(SpotLog entity, int value) {
                    entity.sampleIntervalStatusValue = value;
                }
            })
            .setPropertyName("getSampleIntervalStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.sampleIntervalStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.sampleIntervalStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();
        // Attribute name "mACStatus" and property name "getMACStatus" differ from the Java field
        // macStatus. Lookups by name must use the attribute's spelling, while getMac and setMac
        // reach it through the static field.
        macStatus = new AttributeBuilder<SpotLog, String>("mACStatus", String.class)
            .setProperty(new Property<SpotLog, String>() {
                @Override
                public String get(SpotLog entity) {
                    return entity.macStatusValue;
                }

                @Override
                public void set(SpotLog entity, String value) {
                    entity.macStatusValue = value;
                }
            })
            .setPropertyName("getMACStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.macStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.macStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();
        // Nullable SpotData.SpotPeriod. setUnit and getUnit refer to it as
        // SpotLog.sampleRateUnitStatus.
        sampleRateUnitStatus = new AttributeBuilder<SpotLog, SpotData.SpotPeriod>("sampleRateUnitStatus", SpotData.SpotPeriod.class)
            .setProperty(new Property<SpotLog, SpotData.SpotPeriod>() {
                @Override
                public SpotData.SpotPeriod get(SpotLog entity) {
                    return entity.sampleRateUnitStatusValue;
                }

                @Override
                public void set(SpotLog entity, SpotData.SpotPeriod value) {
                    entity.sampleRateUnitStatusValue = value;
                }
            })
            .setPropertyName("getSampleRateUnitStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.sampleRateUnitStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.sampleRateUnitStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
        // Nullable FirmwareModel, reached through getModel and setModel.
        spotModel = new AttributeBuilder<SpotLog, FirmwareModel>("spotModel", FirmwareModel.class)
            .setProperty(new Property<SpotLog, FirmwareModel>() {
                @Override
                public FirmwareModel get(SpotLog entity) {
                    return entity.spotModelValue;
                }

                @Override
                public void set(SpotLog entity, FirmwareModel value) {
                    entity.spotModelValue = value;
                }
            })
            .setPropertyName("getSpotModel")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.spotModelAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.spotModelAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
        // Non-nullable accelerometer flag backed by a primitive boolean. setAccelerometerEnabled
        // writes it and isAccelerometerEnabled reads it.
        monitoringAcc = new AttributeBuilder<SpotLog, Boolean>("monitoringAcc", boolean.class)
            .setProperty(new BooleanProperty<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.monitoringAccValue;
                }

                @Override
                public boolean getBoolean(SpotLog entity) {
                    return entity.monitoringAccValue;
                }

                @Override
                public void set(SpotLog entity, Boolean value) {
                    entity.monitoringAccValue = value;
                }

                @Override
                public void setBoolean(SpotLog entity, boolean value) {
                    entity.monitoringAccValue = value;
                }
            })
            .setPropertyName("isMonitoringAcc")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.monitoringAccAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.monitoringAccAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();
        // Non-nullable velocity flag with the same primitive boolean mapping as monitoringAcc.
        monitoringVel = new AttributeBuilder<SpotLog, Boolean>("monitoringVel", boolean.class)
            .setProperty(new BooleanProperty<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.monitoringVelValue;
                }

                @Override
                public boolean getBoolean(SpotLog entity) {
                    return entity.monitoringVelValue;
                }

                @Override
                public void set(SpotLog entity, Boolean value) {
                    entity.monitoringVelValue = value;
                }

                @Override
                public void setBoolean(SpotLog entity, boolean value) {
                    entity.monitoringVelValue = value;
                }
            })
            .setPropertyName("isMonitoringVel")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.monitoringVelAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.monitoringVelAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();
        // Non-nullable temperature flag with the same primitive boolean mapping as monitoringAcc.
        monitoringTemp = new AttributeBuilder<SpotLog, Boolean>("monitoringTemp", boolean.class)
            .setProperty(new BooleanProperty<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.monitoringTempValue;
                }

                @Override
                public boolean getBoolean(SpotLog entity) {
                    return entity.monitoringTempValue;
                }

                @Override
                public void set(SpotLog entity, Boolean value) {
                    entity.monitoringTempValue = value;
                }

                @Override
                public void setBoolean(SpotLog entity, boolean value) {
                    entity.monitoringTempValue = value;
                }
            })
            .setPropertyName("isMonitoringTemp")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.monitoringTempAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.monitoringTempAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();
        // Nullable FwVersion whose type comes from the BLE API package. setFirmware writes it and
        // getFirmware reads it.
        fwVersion = new AttributeBuilder<SpotLog, FwVersion>("fwVersion", FwVersion.class)
            .setProperty(new Property<SpotLog, FwVersion>() {
                @Override
                public FwVersion get(SpotLog entity) {
                    return entity.fwVersionValue;
                }

                @Override
                public void set(SpotLog entity, FwVersion value) {
                    entity.fwVersionValue = value;
                }
            })
            .setPropertyName("getFwVersion")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.fwVersionAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.fwVersionAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
        // Nullable ComponentType for the X axis.
        axisXStatus = new AttributeBuilder<SpotLog, ComponentType>("axisXStatus", ComponentType.class)
            .setProperty(new Property<SpotLog, ComponentType>() {
                @Override
                public ComponentType get(SpotLog entity) {
                    return entity.axisXStatusValue;
                }

                @Override
                public void set(SpotLog entity, ComponentType value) {
                    entity.axisXStatusValue = value;
                }
            })
            .setPropertyName("getAxisXStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.axisXStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.axisXStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
        // Nullable ComponentType for the Y axis.
        axisYStatus = new AttributeBuilder<SpotLog, ComponentType>("axisYStatus", ComponentType.class)
            .setProperty(new Property<SpotLog, ComponentType>() {
                @Override
                public ComponentType get(SpotLog entity) {
                    return entity.axisYStatusValue;
                }

                @Override
                public void set(SpotLog entity, ComponentType value) {
                    entity.axisYStatusValue = value;
                }
            })
            .setPropertyName("getAxisYStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.axisYStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.axisYStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
        // Nullable ComponentType for the Z axis.
        axisZStatus = new AttributeBuilder<SpotLog, ComponentType>("axisZStatus", ComponentType.class)
            .setProperty(new Property<SpotLog, ComponentType>() {
                @Override
                public ComponentType get(SpotLog entity) {
                    return entity.axisZStatusValue;
                }

                @Override
                public void set(SpotLog entity, ComponentType value) {
                    entity.axisZStatusValue = value;
                }
            })
            .setPropertyName("getAxisZStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.axisZStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.axisZStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
        // Float.class with buildNumeric keeps the column nullable yet comparable. For example, a
        // query can pick logs whose rpmStatus exceeds 1500, and rows with null do not match.
        rpmStatus = new AttributeBuilder<SpotLog, Float>("rpmStatus", Float.class)
            .setProperty(new Property<SpotLog, Float>() {
                @Override
                public Float get(SpotLog entity) {
                    return entity.rpmStatusValue;
                }

                @Override
                public void set(SpotLog entity, Float value) {
                    entity.rpmStatusValue = value;
                }
            })
            .setPropertyName("getRpmStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.rpmStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.rpmStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();
        // Nullable String, the column behind getName and setName4.
        nameStatus = new AttributeBuilder<SpotLog, String>("nameStatus", String.class)
            .setProperty(new Property<SpotLog, String>() {
                @Override
                public String get(SpotLog entity) {
                    return entity.nameStatusValue;
                }

                @Override
                public void set(SpotLog entity, String value) {
                    entity.nameStatusValue = value;
                }
            })
            .setPropertyName("getNameStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.nameStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.nameStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();
        // Nullable SpotType, the column behind getType and setType.
        typeStatus = new AttributeBuilder<SpotLog, SpotType>("typeStatus", SpotType.class)
            .setProperty(new Property<SpotLog, SpotType>() {
                @Override
                public SpotType get(SpotLog entity) {
                    return entity.typeStatusValue;
                }

                @Override
                public void set(SpotLog entity, SpotType value) {
                    entity.typeStatusValue = value;
                }
            })
            .setPropertyName("getTypeStatus")
            .setPropertyState(new Property<SpotLog, PropertyState>() {
                @Override
                public PropertyState get(SpotLog entity) {
                    return entity.typeStatusAttr;
                }

                @Override
                public void set(SpotLog entity, PropertyState state) {
                    entity.typeStatusAttr = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

        // entity type of the "Log" table with all its attributes
        TYPE = new TypeBuilder<>(SpotLog.class, "Log")
            .setBaseType(Log2.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<SpotLog>() {
                @Override
                public SpotLog get() {
                    // Factory for blank instances, which needs the public no-arg constructor. Each
                    // object it returns already has its own proxy bound to TYPE.
                    return new SpotLog();
                }
            })
            .setProxyProvider(new Function<SpotLog, EntityProxy<SpotLog>>() {
                @Override
                public EntityProxy<SpotLog> apply(SpotLog entity) {
                    // Hands back the instance's own proxy, so metadata-driven access and the Log2
                    // accessors share one state object per entity.
                    return entity.entityState;
                }
            })
            .addAttribute(axisXStatus)
            .addAttribute(monitoringAcc)
            .addAttribute(serverId)
            .addAttribute(sampleIntervalStatus)
            .addAttribute(lastCollectionDate)
            .addAttribute(updated)
            .addAttribute(dynamicRangeStatus)
            .addAttribute(nameStatus)
            .addAttribute(pendingSpot)
            .addAttribute(created)
            .addAttribute(axisZStatus)
            .addAttribute(rpmStatus)
            .addAttribute(macStatus)
            .addAttribute(id)
            .addAttribute(batteryLevel)
            .addAttribute(removed)
            .addAttribute(typeStatus)
            .addAttribute(monitoringTemp)
            .addAttribute(spot)
            .addAttribute(sampleRateUnitStatus)
            .addAttribute(corrupted)
            .addAttribute(fwVersion)
            .addAttribute(monitoringVel)
            .addAttribute(spotModel)
            .addAttribute(axisYStatus)
            .addAttribute(alertRangeStatus)
            .addAttribute(dyIdStatus)
            .addAttribute(sync)
            .addAttribute(alertStatus)
            .addExpression(spotId)
            .build();
    }

    /**
     * One proxy per instance, created from this and TYPE during construction. transient keeps it
     * out of Java serialization, and final means the provider above always returns the same
     * object.
     */
    private final transient EntityProxy<SpotLog> entityState = new EntityProxy<>(this, SpotLog.TYPE);

    /**
     * PropertyState slots, one per column. They start as null and are read and written only
     * through the setPropertyState accessors in the static block.
     */
    private PropertyState rpmStatusAttr;

    private PropertyState nameStatusAttr;

    private PropertyState typeStatusAttr;

    /**
     * The linked spot object, null until set or loaded.
     */
    private SpotData spotValue;

    /**
     * Primitive key field, 0 until an id is assigned.
     */
    private long idValue;

    private String serverIdValue;

    private Date createdValue;

    private Date updatedValue;

    /**
     * Primitive flag fields such as this one default to false on a new instance.
     */
    private boolean removedValue;

    private boolean syncValue;

    private boolean corruptedValue;

    private Date lastCollectionDateValue;

    private boolean pendingSpotValue;

    private SensorLimit alertRangeStatusValue;

    private TriggeredLimit alertStatusValue;

    /**
     * Boxed so that null can stand for no battery reading.
     */
    private Integer batteryLevelValue;

    private String dyIdStatusValue;

    private DynamicRange dynamicRangeStatusValue;

    /**
     * Primitive interval, 0 by default and never null.
     */
    private int sampleIntervalStatusValue;

    private String macStatusValue;

    private SpotData.SpotPeriod sampleRateUnitStatusValue;

    private FirmwareModel spotModelValue;

    private boolean monitoringAccValue;

    private boolean monitoringVelValue;

    private boolean monitoringTempValue;

    private FwVersion fwVersionValue;

    private ComponentType axisXStatusValue;

    private PropertyState spotAttr;

    private ComponentType axisYStatusValue;

    private PropertyState idAttr;

    private ComponentType axisZStatusValue;

    private PropertyState serverIdAttr;

    /**
     * Boxed so that null can stand for no rpm value.
     */
    private Float rpmStatusValue;

    private PropertyState createdAttr;

    private String nameStatusValue;

    private PropertyState updatedAttr;

    private SpotType typeStatusValue;

    private PropertyState removedAttr;

    private PropertyState syncAttr;

    private PropertyState corruptedAttr;

    private PropertyState lastCollectionDateAttr;

    private PropertyState pendingSpotAttr;

    private PropertyState alertRangeStatusAttr;

    private PropertyState alertStatusAttr;

    private PropertyState batteryLevelAttr;

    private PropertyState dyIdStatusAttr;

    private PropertyState dynamicRangeStatusAttr;

    private PropertyState sampleIntervalStatusAttr;

    private PropertyState macStatusAttr;

    private PropertyState sampleRateUnitStatusAttr;

    private PropertyState spotModelAttr;

    private PropertyState monitoringAccAttr;

    private PropertyState monitoringVelAttr;

    private PropertyState monitoringTempAttr;

    private PropertyState fwVersionAttr;

    private PropertyState axisXStatusAttr;

    private PropertyState axisYStatusAttr;

    private PropertyState axisZStatusAttr;

    /**
     * Public no-arg constructor used by the factory in TYPE. Field initializers, including
     * entityState, run right after super().
     */
    public SpotLog() {
        super();
    }

    /**
     * Writes the interval into sampleIntervalStatus through the proxy. The int is boxed for the
     * call and ends up in the primitive field.
     */
    @Override
    public void setInterval(int value) {
        this.entityState.set(sampleIntervalStatus, value);
    }

    /**
     * Stores rpm in rpmStatus. null is accepted, because the column and its field are boxed.
     */
    @Override
    public void setRpm(Float rpm) {
        this.entityState.set(rpmStatus, rpm);
    }

    /**
     * Sets the many-to-one link, and with CascadeAction.SAVE the SpotData is saved along with this
     * log. The name is qualified as SpotLog.spot because the parameter hides the static field.
     */
    @Override
    public void setSpot(SpotData spot) {
        this.entityState.set(SpotLog.spot, spot);
    }

    /**
     * Stores the triggered limit in alertStatus, qualified because the parameter shares its name.
     */
    @Override
    public void setAlertStatus(TriggeredLimit alertStatus) {
        this.entityState.set(SpotLog.alertStatus, alertStatus);
    }

    /**
     * Returns the stored DynamicRange, or null when none has been set.
     */
    @Override
    public DynamicRange getDynamicRange() {
        return this.entityState.get(SpotLog.dynamicRangeStatus);
    }

    /**
     * Writes nameStatus, which getName reads back. setName writes serverId instead.
     */
    @Override
    public void setName4(String name) {
        this.entityState.set(SpotLog.nameStatus, name);
    }

    /**
     * Writes monitoringAcc, which isAccelerometerEnabled reads back.
     */
    @Override
    public void setAccelerometerEnabled(boolean accelerometerEnabled) {
        this.entityState.set(monitoringAcc, accelerometerEnabled);
    }

    /**
     * Reads axisZStatus, which is null when unset.
     */
    @Override
    public ComponentType getAxisZ() {
        return this.entityState.get(axisZStatus);
    }

    /**
     * Writes the flag into the removed column. isActive reads the same column, so setActive(true)
     * followed by isActive() gives true.
     */
    @Override
    public void setActive(boolean active) {
        this.entityState.set(removed, active);
    }

    /**
     * Writes axisZStatus, which getAxisZ reads.
     */
    @Override
    public void setAxisZ(ComponentType axisZ) {
        this.entityState.set(axisZStatus, axisZ);
    }

    /**
     * Writes created, which getCreatedAt reads.
     */
    @Override
    public void setCreatedAt(Date createdAt) {
        this.entityState.set(created, createdAt);
    }

    /**
     * Returns null when no battery level was stored, so callers that unbox the result must check
     * for null first.
     */
    @Override
    public Integer getBatteryLevel() {
        return this.entityState.get(batteryLevel);
    }

    /**
     * Writes the flag into the sync column, which isDeleted reads back.
     */
    @Override
    public void setDeleted(boolean deleted) {
        this.entityState.set(sync, deleted);
    }

    /**
     * Writes typeStatus, which getType reads.
     */
    @Override
    public void setType(SpotType type) {
        this.entityState.set(typeStatus, type);
    }

    /**
     * The proxy returns a Boolean that is unboxed here. Because the backing field is primitive, a
     * fresh entity yields false.
     */
    @Override
    public boolean isAccelerometerEnabled() {
        return this.entityState.get(monitoringAcc);
    }

    /**
     * Writes monitoringTemp, which isTemperatureEnabled reads.
     */
    @Override
    public void setTemperatureEnabled(boolean temperatureEnabled) {
        this.entityState.set(monitoringTemp, temperatureEnabled);
    }

    /**
     * Writes alertRangeStatus, which getAlert reads back.
     */
    @Override
    public void setAlert(SensorLimit alert) {
        this.entityState.set(alertRangeStatus, alert);
    }

    /**
     * Returns serverId, the same value as getServerId and the one setName stores.
     */
    @Override
    public String getName2() {
        return this.entityState.get(serverId);
    }

    /**
     * Writes updated, which getUpdatedAt reads.
     */
    @Override
    public void setUpdatedAt(Date updatedAt) {
        this.entityState.set(updated, updatedAt);
    }

    /**
     * Unboxes the stored interval, which is 0 for a fresh entity.
     */
    @Override
    public int getInterval() {
        return this.entityState.get(sampleIntervalStatus);
    }

    /**
     * Writes serverId, so the value comes back from getServerId and getName2, while getName reads
     * nameStatus. For example, after setName("A") and setName4("B"), getName returns "B" and
     * getName2 returns "A".
     */
    @Override
    public void setName(String name) {
        this.entityState.set(serverId, name);
    }

    /**
     * Reads dyIdStatus, which setDyid writes.
     */
    @Override
    public String getDyid() {
        return this.entityState.get(dyIdStatus);
    }

    /**
     * Unboxes monitoringVel, which is false by default.
     */
    @Override
    public boolean isVelocityEnabled() {
        return this.entityState.get(monitoringVel);
    }

    /**
     * Writes monitoringVel.
     */
    @Override
    public void setVelocityEnabled(boolean velocityEnabled) {
        this.entityState.set(monitoringVel, velocityEnabled);
    }

    /**
     * Writes pendingSpot, which isPendingSync reads.
     */
    @Override
    public void setPendingSync(boolean pendingSync) {
        this.entityState.set(pendingSpot, pendingSync);
    }

    /**
     * Reads alertStatus, which is null when no limit has been set.
     */
    @Override
    public TriggeredLimit getAlertStatus() {
        return this.entityState.get(SpotLog.alertStatus);
    }

    /**
     * Returns the linked SpotData, or null if none is set.
     */
    @Override
    public SpotData getSpot() {
        return this.entityState.get(SpotLog.spot);
    }

    /**
     * Reads the removed column, which setActive writes.
     */
    @Override
    public boolean isActive() {
        return this.entityState.get(removed);
    }

    /**
     * Reads sampleRateUnitStatus, which setUnit writes.
     */
    @Override
    public SpotData.SpotPeriod getUnit() {
        return this.entityState.get(SpotLog.sampleRateUnitStatus);
    }

    /**
     * Unboxes the generated key, which is 0 before the first insert.
     */
    @Override
    public long getId() {
        return this.entityState.get(SpotLog.id);
    }

    /**
     * Unboxes monitoringTemp, which is false by default.
     */
    @Override
    public boolean isTemperatureEnabled() {
        return this.entityState.get(monitoringTemp);
    }

    /**
     * Reads the "mACStatus" column, which setMac writes.
     */
    @Override
    public String getMac() {
        return this.entityState.get(macStatus);
    }

    /**
     * Qualified with SpotLog because the parameter hides the static attribute of the same name.
     */
    @Override
    public void setLastCollectionDate(Date lastCollectionDate) {
        this.entityState.set(SpotLog.lastCollectionDate, lastCollectionDate);
    }

    /**
     * Equality is delegated to the proxies, so two SpotLog objects compare equal exactly when
     * their proxies do. Any other type gives false, and so does null, since instanceof is false
     * for null.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SpotLog && ((SpotLog) obj).entityState.equals(this.entityState);
    }

    /**
     * Reads updated, which is null when unset.
     */
    @Override
    public Date getUpdatedAt() {
        return this.entityState.get(updated);
    }

    /**
     * Unboxes corrupted, which is false for a fresh entity.
     */
    @Override
    public boolean isCorrupted() {
        return this.entityState.get(corrupted);
    }

    /**
     * Goes through the same proxy as equals, which keeps hash codes in step with equality.
     */
    @Override
    public int hashCode() {
        return this.entityState.hashCode();
    }

    /**
     * Writes fwVersion, which getFirmware reads.
     */
    @Override
    public void setFirmware(FwVersion firmware) {
        this.entityState.set(fwVersion, firmware);
    }

    /**
     * Qualified with SpotLog to match the setter, and null when unset.
     */
    @Override
    public Date getLastCollectionDate() {
        return this.entityState.get(SpotLog.lastCollectionDate);
    }

    /**
     * Writes sampleRateUnitStatus, which getUnit reads.
     */
    @Override
    public void setUnit(SpotData.SpotPeriod unit) {
        this.entityState.set(SpotLog.sampleRateUnitStatus, unit);
    }

    /**
     * Reads spotModel, which setModel writes.
     */
    @Override
    public FirmwareModel getModel() {
        return this.entityState.get(spotModel);
    }

    /**
     * Reads fwVersion, which is null when unset.
     */
    @Override
    public FwVersion getFirmware() {
        return this.entityState.get(fwVersion);
    }

    /**
     * Reads typeStatus, which is null when unset.
     */
    @Override
    public SpotType getType() {
        return this.entityState.get(typeStatus);
    }

    /**
     * Qualified as SpotLog.corrupted because the parameter hides the attribute.
     */
    @Override
    public void setCorrupted(boolean corrupted) {
        this.entityState.set(SpotLog.corrupted, corrupted);
    }

    /**
     * Accepts null, which the Integer-backed column keeps and getBatteryLevel returns.
     */
    @Override
    public void setBatteryLevel(Integer batteryLevel) {
        this.entityState.set(SpotLog.batteryLevel, batteryLevel);
    }

    /**
     * Writes axisYStatus, which getAxisY reads.
     */
    @Override
    public void setAxisY(ComponentType axisY) {
        this.entityState.set(axisYStatus, axisY);
    }

    /**
     * Returns null when no rpm was stored.
     */
    @Override
    public Float getRpm() {
        return this.entityState.get(rpmStatus);
    }

    /**
     * Writes the "mACStatus" column.
     */
    @Override
    public void setMac(String mac) {
        this.entityState.set(macStatus, mac);
    }

    /**
     * Writes axisXStatus, which getAxisX reads.
     */
    @Override
    public void setAxisX(ComponentType axisX) {
        this.entityState.set(axisXStatus, axisX);
    }

    /**
     * Writes dyIdStatus, which getDyid reads.
     */
    @Override
    public void setDyid(String dyid) {
        this.entityState.set(dyIdStatus, dyid);
    }

    /**
     * Reads alertRangeStatus, which setAlert writes.
     */
    @Override
    public SensorLimit getAlert() {
        return this.entityState.get(alertRangeStatus);
    }

    /**
     * Unboxes pendingSpot, which is false by default.
     */
    @Override
    public boolean isPendingSync() {
        return this.entityState.get(pendingSpot);
    }

    /**
     * Reads axisYStatus, which is null when unset.
     */
    @Override
    public ComponentType getAxisY() {
        return this.entityState.get(axisYStatus);
    }

    /**
     * The parameter shares the attribute's name, hence the SpotLog qualifier.
     */
    @Override
    public void setDynamicRange(DynamicRange dynamicRangeStatus) {
        this.entityState.set(SpotLog.dynamicRangeStatus, dynamicRangeStatus);
    }

    /**
     * Reads axisXStatus, which is null when unset.
     */
    @Override
    public ComponentType getAxisX() {
        return this.entityState.get(axisXStatus);
    }

    /**
     * Writes spotModel, which getModel reads.
     */
    @Override
    public void setModel(FirmwareModel model) {
        this.entityState.set(spotModel, model);
    }

    /**
     * Reads nameStatus, which setName4 writes, and not the serverId column that setName writes.
     */
    @Override
    public String getName() {
        return this.entityState.get(nameStatus);
    }

    /**
     * The text comes from the proxy rather than being built from the fields here.
     */
    @Override
    public String toString() {
        return this.entityState.toString();
    }


    /**
     * Reads created, which setCreatedAt writes.
     */
    @Override
    public Date getCreatedAt() {
        return this.entityState.get(created);
    }

    /**
     * Reads the sync column, which setDeleted writes.
     */
    @Override
    public boolean isDeleted() {
        return this.entityState.get(sync);
    }

    /**
     * Reads serverId, which is also exposed as getName2.
     */
    @Override
    public String getServerId() {
        return this.entityState.get(serverId);
    }
}
