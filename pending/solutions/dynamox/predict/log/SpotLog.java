package solutions.dynamox.predict.log;

import io.requery.meta.l_2;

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

import orm.meta.i_2;

import app.tracking.m_2;
import app.tracking.n_2;
import app.tracking.v_2;

/**
 * Persistent entity mapped to the "Log" table. Each property is declared twice: once as a static
 * attribute built in the static block, and once as a private Value field with a matching Attr
 * field. Only the accessor objects registered on those attributes touch the fields. All public
 * getters and setters go through entityState instead.
 */
public class SpotLog implements Log2 {

    /**
     * Long key column named "spot" that points at SpotEntity.id. The spot relation below uses the
     * same column name, so the target, the CASCADE settings and the SAVE option of the two
     * attributes must stay in step. It is added to TYPE through d(), not with the other
     * attributes.
     */
    public static final ta.g_2<Long> spotId;
    public static final ta.f_2<SpotLog, SpotData> spot;
    public static final ta.e_2<SpotLog, Long> id;
    public static final ta.h_2<SpotLog, String> serverId;
    public static final ta.e_2<SpotLog, Date> created;
    public static final ta.e_2<SpotLog, Date> updated;
    public static final ta.f_2<SpotLog, Boolean> removed;
    public static final ta.f_2<SpotLog, Boolean> sync;
    public static final ta.f_2<SpotLog, Boolean> corrupted;
    public static final ta.e_2<SpotLog, Date> lastCollectionDate;
    public static final ta.f_2<SpotLog, Boolean> pendingSpot;
    public static final ta.f_2<SpotLog, SensorLimit> alertRangeStatus;
    public static final ta.f_2<SpotLog, TriggeredLimit> alertStatus;
    public static final ta.e_2<SpotLog, Integer> batteryLevel;
    public static final ta.h_2<SpotLog, String> dyIdStatus;
    public static final ta.f_2<SpotLog, DynamicRange> dynamicRangeStatus;
    public static final ta.e_2<SpotLog, Integer> sampleIntervalStatus;
    public static final ta.h_2<SpotLog, String> macStatus;
    public static final ta.f_2<SpotLog, SpotData.SpotPeriod> sampleRateUnitStatus;
    public static final ta.f_2<SpotLog, FirmwareModel> spotModel;
    public static final ta.f_2<SpotLog, Boolean> monitoringAcc;
    public static final ta.f_2<SpotLog, Boolean> monitoringVel;
    public static final ta.f_2<SpotLog, Boolean> monitoringTemp;
    public static final ta.f_2<SpotLog, FwVersion> fwVersion;
    public static final ta.f_2<SpotLog, ComponentType> axisXStatus;
    public static final ta.f_2<SpotLog, ComponentType> axisYStatus;
    public static final ta.f_2<SpotLog, ComponentType> axisZStatus;
    public static final ta.e_2<SpotLog, Float> rpmStatus;
    public static final ta.h_2<SpotLog, String> nameStatus;
    public static final ta.f_2<SpotLog, SpotType> typeStatus;

    /**
     * Assigned last in the static block because it takes every attribute above as input. If an
     * attribute were assigned after this, TYPE would receive null for it.
     */
    public static final i_2<SpotLog> TYPE;

    static {
        // foreign key column backing the spot relation
        spotId = new io.requery.meta.a_2<SpotLog, Long>("spot", long.class)
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .K0(true)
            .W0(SpotEntity.class)
            .V0(new db.d_2<ta.a_2>() {
                // The target is supplied through get() rather than read directly. SpotEntity.id is
                // then read only when this is called. A direct read here would force SpotEntity's
                // static initialization in the middle of this one.
                @Override
                public ta.a_2 get() {
                    return SpotEntity.id;
                }
            })
            .J0(io.requery.b_2.CASCADE)
            .Y0(io.requery.b_2.CASCADE)
            .I0(io.requery.a_2.SAVE)
            .E0();
        // Object side of the same "spot" column, declared MANY_TO_ONE, so many log rows may refer
        // to one spot. It repeats the reference settings of spotId and adds accessors for
        // spotValue and spotAttr.
        spot = new io.requery.meta.a_2<SpotLog, SpotData>("spot", SpotData.class)
            .R0(new v_2<SpotLog, SpotData>() {
                @Override
                public SpotData get(SpotLog entity) {
                    return entity.spotValue;
                }

                @Override
                public void l(SpotLog entity, SpotData value) {
                    entity.spotValue = value;
                }
            })
            .S0("getSpot")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.spotAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.spotAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .K0(true)
            .W0(SpotEntity.class)
            .V0(new db.d_2<ta.a_2>() {
                @Override
                public ta.a_2 get() {
                    return SpotEntity.id;
                }
            })
            .J0(io.requery.b_2.CASCADE)
            .Y0(io.requery.b_2.CASCADE)
            .I0(io.requery.a_2.SAVE)
            .H0(io.requery.meta.d_2.MANY_TO_ONE)
            .E0();
        // Primary key held in a primitive long. The boxed setter l unboxes its argument, so
        // passing null throws NullPointerException. Until a value is assigned, the field holds 0.
        id = new io.requery.meta.a_2<SpotLog, Long>("id", long.class)
            .R0(new n_2<SpotLog>() {
                @Override
                public Long get(SpotLog entity) {
                    return entity.idValue;
                }

                // Primitive read path next to the boxed get above. Both read the same field, so
                // they cannot disagree.
                @Override
                public long b(SpotLog entity) {
                    return entity.idValue;
                }

                @Override
                public void l(SpotLog entity, Long value) {
                    entity.idValue = value;
                }

                @Override
                public void i(SpotLog entity, long value) {
                    entity.idValue = value;
                }
            })
            .S0("getId")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.idAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.idAttr = state;
                }
            })
            .N0(true)
            .L0(true)
            .U0(true)
            .O0(false)
            .Q0(false)
            .X0(false)
            .F0();
        serverId = new io.requery.meta.a_2<SpotLog, String>("serverId", String.class)
            .R0(new v_2<SpotLog, String>() {
                @Override
                public String get(SpotLog entity) {
                    return entity.serverIdValue;
                }

                @Override
                public void l(SpotLog entity, String value) {
                    entity.serverIdValue = value;
                }
            })
            .S0("getServerId")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.serverIdAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.serverIdAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .G0();
        created = new io.requery.meta.a_2<SpotLog, Date>("created", Date.class)
            .R0(new v_2<SpotLog, Date>() {
                @Override
                public Date get(SpotLog entity) {
                    return entity.createdValue;
                }

                @Override
                public void l(SpotLog entity, Date value) {
                    entity.createdValue = value;
                }
            })
            .S0("getCreated")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.createdAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.createdAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .F0();
        updated = new io.requery.meta.a_2<SpotLog, Date>("updated", Date.class)
            .R0(new v_2<SpotLog, Date>() {
                @Override
                public Date get(SpotLog entity) {
                    return entity.updatedValue;
                }

                @Override
                public void l(SpotLog entity, Date value) {
                    entity.updatedValue = value;
                }
            })
            .S0("getUpdated")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.updatedAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.updatedAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .F0();
        // Boolean attributes like this one are declared with boolean.class and backed by a
        // primitive boolean field. The field starts as false, and the boxed setter l throws
        // NullPointerException when given null. The same holds for sync, corrupted, pendingSpot
        // and the three monitoring flags.
        removed = new io.requery.meta.a_2<SpotLog, Boolean>("removed", boolean.class)
            .R0(new ua.a_2<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.removedValue;
                }

                @Override
                public boolean a(SpotLog entity) {
                    return entity.removedValue;
                }

                @Override
                public void l(SpotLog entity, Boolean value) {
                    entity.removedValue = value;
                }

                @Override
                public void g(SpotLog entity, boolean value) {
                    entity.removedValue = value;
                }
            })
            .S0("isRemoved")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.removedAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.removedAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(false)
            .X0(false)
            .E0();
        sync = new io.requery.meta.a_2<SpotLog, Boolean>("sync", boolean.class)
            .R0(new ua.a_2<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.syncValue;
                }

                @Override
                public boolean a(SpotLog entity) {
                    return entity.syncValue;
                }

                @Override
                public void l(SpotLog entity, Boolean value) {
                    entity.syncValue = value;
                }

                @Override
                public void g(SpotLog entity, boolean value) {
                    entity.syncValue = value;
                }
            })
            .S0("isSync")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.syncAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.syncAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(false)
            .X0(false)
            .E0();
        corrupted = new io.requery.meta.a_2<SpotLog, Boolean>("corrupted", boolean.class)
            .R0(new ua.a_2<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.corruptedValue;
                }

                @Override
                public boolean a(SpotLog entity) {
                    return entity.corruptedValue;
                }

                @Override
                public void l(SpotLog entity, Boolean value) {
                    entity.corruptedValue = value;
                }

                @Override
                public void g(SpotLog entity, boolean value) {
                    entity.corruptedValue = value;
                }
            })
            .S0("isCorrupted")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.corruptedAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.corruptedAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(false)
            .X0(false)
            .E0();
        lastCollectionDate = new io.requery.meta.a_2<SpotLog, Date>("lastCollectionDate", Date.class)
            .R0(new v_2<SpotLog, Date>() {
                @Override
                public Date get(SpotLog entity) {
                    return entity.lastCollectionDateValue;
                }

                @Override
                public void l(SpotLog entity, Date value) {
                    entity.lastCollectionDateValue = value;
                }
            })
            .S0("getLastCollectionDate")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.lastCollectionDateAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.lastCollectionDateAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .F0();
        pendingSpot = new io.requery.meta.a_2<SpotLog, Boolean>("pendingSpot", boolean.class)
            .R0(new ua.a_2<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.pendingSpotValue;
                }

                @Override
                public boolean a(SpotLog entity) {
                    return entity.pendingSpotValue;
                }

                @Override
                public void l(SpotLog entity, Boolean value) {
                    entity.pendingSpotValue = value;
                }

                @Override
                public void g(SpotLog entity, boolean value) {
                    entity.pendingSpotValue = value;
                }
            })
            .S0("getPendingSpot")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.pendingSpotAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.pendingSpotAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(false)
            .X0(false)
            .E0();
        alertRangeStatus = new io.requery.meta.a_2<SpotLog, SensorLimit>("alertRangeStatus", SensorLimit.class)
            .R0(new v_2<SpotLog, SensorLimit>() {
                @Override
                public SensorLimit get(SpotLog entity) {
                    return entity.alertRangeStatusValue;
                }

                @Override
                public void l(SpotLog entity, SensorLimit value) {
                    entity.alertRangeStatusValue = value;
                }
            })
            .S0("getAlertRangeStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.alertRangeStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.alertRangeStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .E0();
        alertStatus = new io.requery.meta.a_2<SpotLog, TriggeredLimit>("alertStatus", TriggeredLimit.class)
            .R0(new v_2<SpotLog, TriggeredLimit>() {
                @Override
                public TriggeredLimit get(SpotLog entity) {
                    return entity.alertStatusValue;
                }

                @Override
                public void l(SpotLog entity, TriggeredLimit value) {
                    entity.alertStatusValue = value;
                }
            })
            .S0("getAlertStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.alertStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.alertStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .E0();
        // Declared with the boxed Integer.class and backed by an Integer field, unlike
        // sampleIntervalStatus. A missing battery level therefore stays null instead of becoming
        // 0.
        batteryLevel = new io.requery.meta.a_2<SpotLog, Integer>("batteryLevel", Integer.class)
            .R0(new v_2<SpotLog, Integer>() {
                @Override
                public Integer get(SpotLog entity) {
                    return entity.batteryLevelValue;
                }

                @Override
                public void l(SpotLog entity, Integer value) {
                    entity.batteryLevelValue = value;
                }
            })
            .S0("getBatteryLevel")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.batteryLevelAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.batteryLevelAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .F0();
        dyIdStatus = new io.requery.meta.a_2<SpotLog, String>("dyIdStatus", String.class)
            .R0(new v_2<SpotLog, String>() {
                @Override
                public String get(SpotLog entity) {
                    return entity.dyIdStatusValue;
                }

                @Override
                public void l(SpotLog entity, String value) {
                    entity.dyIdStatusValue = value;
                }
            })
            .S0("getDyIdStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.dyIdStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.dyIdStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .G0();
        dynamicRangeStatus = new io.requery.meta.a_2<SpotLog, DynamicRange>("dynamicRangeStatus", DynamicRange.class)
            .R0(new v_2<SpotLog, DynamicRange>() {
                @Override
                public DynamicRange get(SpotLog entity) {
                    return entity.dynamicRangeStatusValue;
                }

                @Override
                public void l(SpotLog entity, DynamicRange value) {
                    entity.dynamicRangeStatusValue = value;
                }
            })
            .S0("getDynamicRangeStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.dynamicRangeStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.dynamicRangeStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .E0();
        // Declared with int.class and backed by an int field. The value is never null and starts
        // at 0. The boxed setter l throws NullPointerException for a null Integer.
        sampleIntervalStatus = new io.requery.meta.a_2<SpotLog, Integer>("sampleIntervalStatus", int.class)
            .R0(new m_2<SpotLog>() {
                @Override
                public Integer get(SpotLog entity) {
                    return entity.sampleIntervalStatusValue;
                }

                @Override
                public int j(SpotLog entity) {
                    return entity.sampleIntervalStatusValue;
                }

                @Override
                public void l(SpotLog entity, Integer value) {
                    entity.sampleIntervalStatusValue = value;
                }

                @Override
                public void c(SpotLog entity, int value) {
                    entity.sampleIntervalStatusValue = value;
                }
            })
            .S0("getSampleIntervalStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.sampleIntervalStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.sampleIntervalStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(false)
            .X0(false)
            .F0();
        // The attribute is named "mACStatus" and its getter string is "getMACStatus", not the Java
        // field name macStatus. Renaming the field leaves the attribute as it is. Changing the
        // string changes the attribute's name.
        macStatus = new io.requery.meta.a_2<SpotLog, String>("mACStatus", String.class)
            .R0(new v_2<SpotLog, String>() {
                @Override
                public String get(SpotLog entity) {
                    return entity.macStatusValue;
                }

                @Override
                public void l(SpotLog entity, String value) {
                    entity.macStatusValue = value;
                }
            })
            .S0("getMACStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.macStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.macStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .G0();
        sampleRateUnitStatus = new io.requery.meta.a_2<SpotLog, SpotData.SpotPeriod>("sampleRateUnitStatus", SpotData.SpotPeriod.class)
            .R0(new v_2<SpotLog, SpotData.SpotPeriod>() {
                @Override
                public SpotData.SpotPeriod get(SpotLog entity) {
                    return entity.sampleRateUnitStatusValue;
                }

                @Override
                public void l(SpotLog entity, SpotData.SpotPeriod value) {
                    entity.sampleRateUnitStatusValue = value;
                }
            })
            .S0("getSampleRateUnitStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.sampleRateUnitStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.sampleRateUnitStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .E0();
        spotModel = new io.requery.meta.a_2<SpotLog, FirmwareModel>("spotModel", FirmwareModel.class)
            .R0(new v_2<SpotLog, FirmwareModel>() {
                @Override
                public FirmwareModel get(SpotLog entity) {
                    return entity.spotModelValue;
                }

                @Override
                public void l(SpotLog entity, FirmwareModel value) {
                    entity.spotModelValue = value;
                }
            })
            .S0("getSpotModel")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.spotModelAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.spotModelAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .E0();
        monitoringAcc = new io.requery.meta.a_2<SpotLog, Boolean>("monitoringAcc", boolean.class)
            .R0(new ua.a_2<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.monitoringAccValue;
                }

                @Override
                public boolean a(SpotLog entity) {
                    return entity.monitoringAccValue;
                }

                @Override
                public void l(SpotLog entity, Boolean value) {
                    entity.monitoringAccValue = value;
                }

                @Override
                public void g(SpotLog entity, boolean value) {
                    entity.monitoringAccValue = value;
                }
            })
            .S0("isMonitoringAcc")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.monitoringAccAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.monitoringAccAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(false)
            .X0(false)
            .E0();
        monitoringVel = new io.requery.meta.a_2<SpotLog, Boolean>("monitoringVel", boolean.class)
            .R0(new ua.a_2<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.monitoringVelValue;
                }

                @Override
                public boolean a(SpotLog entity) {
                    return entity.monitoringVelValue;
                }

                @Override
                public void l(SpotLog entity, Boolean value) {
                    entity.monitoringVelValue = value;
                }

                @Override
                public void g(SpotLog entity, boolean value) {
                    entity.monitoringVelValue = value;
                }
            })
            .S0("isMonitoringVel")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.monitoringVelAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.monitoringVelAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(false)
            .X0(false)
            .E0();
        monitoringTemp = new io.requery.meta.a_2<SpotLog, Boolean>("monitoringTemp", boolean.class)
            .R0(new ua.a_2<SpotLog>() {
                @Override
                public Boolean get(SpotLog entity) {
                    return entity.monitoringTempValue;
                }

                @Override
                public boolean a(SpotLog entity) {
                    return entity.monitoringTempValue;
                }

                @Override
                public void l(SpotLog entity, Boolean value) {
                    entity.monitoringTempValue = value;
                }

                @Override
                public void g(SpotLog entity, boolean value) {
                    entity.monitoringTempValue = value;
                }
            })
            .S0("isMonitoringTemp")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.monitoringTempAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.monitoringTempAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(false)
            .X0(false)
            .E0();
        fwVersion = new io.requery.meta.a_2<SpotLog, FwVersion>("fwVersion", FwVersion.class)
            .R0(new v_2<SpotLog, FwVersion>() {
                @Override
                public FwVersion get(SpotLog entity) {
                    return entity.fwVersionValue;
                }

                @Override
                public void l(SpotLog entity, FwVersion value) {
                    entity.fwVersionValue = value;
                }
            })
            .S0("getFwVersion")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.fwVersionAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.fwVersionAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .E0();
        axisXStatus = new io.requery.meta.a_2<SpotLog, ComponentType>("axisXStatus", ComponentType.class)
            .R0(new v_2<SpotLog, ComponentType>() {
                @Override
                public ComponentType get(SpotLog entity) {
                    return entity.axisXStatusValue;
                }

                @Override
                public void l(SpotLog entity, ComponentType value) {
                    entity.axisXStatusValue = value;
                }
            })
            .S0("getAxisXStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.axisXStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.axisXStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .E0();
        axisYStatus = new io.requery.meta.a_2<SpotLog, ComponentType>("axisYStatus", ComponentType.class)
            .R0(new v_2<SpotLog, ComponentType>() {
                @Override
                public ComponentType get(SpotLog entity) {
                    return entity.axisYStatusValue;
                }

                @Override
                public void l(SpotLog entity, ComponentType value) {
                    entity.axisYStatusValue = value;
                }
            })
            .S0("getAxisYStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.axisYStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.axisYStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .E0();
        axisZStatus = new io.requery.meta.a_2<SpotLog, ComponentType>("axisZStatus", ComponentType.class)
            .R0(new v_2<SpotLog, ComponentType>() {
                @Override
                public ComponentType get(SpotLog entity) {
                    return entity.axisZStatusValue;
                }

                @Override
                public void l(SpotLog entity, ComponentType value) {
                    entity.axisZStatusValue = value;
                }
            })
            .S0("getAxisZStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.axisZStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.axisZStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .E0();
        // Boxed Float with a Float field, so a missing rpm is kept as null.
        rpmStatus = new io.requery.meta.a_2<SpotLog, Float>("rpmStatus", Float.class)
            .R0(new v_2<SpotLog, Float>() {
                @Override
                public Float get(SpotLog entity) {
                    return entity.rpmStatusValue;
                }

                @Override
                public void l(SpotLog entity, Float value) {
                    entity.rpmStatusValue = value;
                }
            })
            .S0("getRpmStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.rpmStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.rpmStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .F0();
        nameStatus = new io.requery.meta.a_2<SpotLog, String>("nameStatus", String.class)
            .R0(new v_2<SpotLog, String>() {
                @Override
                public String get(SpotLog entity) {
                    return entity.nameStatusValue;
                }

                @Override
                public void l(SpotLog entity, String value) {
                    entity.nameStatusValue = value;
                }
            })
            .S0("getNameStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.nameStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.nameStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .G0();
        typeStatus = new io.requery.meta.a_2<SpotLog, SpotType>("typeStatus", SpotType.class)
            .R0(new v_2<SpotLog, SpotType>() {
                @Override
                public SpotType get(SpotLog entity) {
                    return entity.typeStatusValue;
                }

                @Override
                public void l(SpotLog entity, SpotType value) {
                    entity.typeStatusValue = value;
                }
            })
            .S0("getTypeStatus")
            .T0(new v_2<SpotLog, ua.x_2>() {
                @Override
                public ua.x_2 get(SpotLog entity) {
                    return entity.typeStatusAttr;
                }

                @Override
                public void l(SpotLog entity, ua.x_2 state) {
                    entity.typeStatusAttr = state;
                }
            })
            .L0(false)
            .U0(false)
            .O0(false)
            .Q0(true)
            .X0(false)
            .E0();

        // entity type of the "Log" table with all its attributes
        TYPE = new l_2<>(SpotLog.class, "Log")
            .g(Log2.class)
            .h(true)
            .j(false)
            .n(false)
            .o(false)
            .p(false)
            .i(new db.d_2<SpotLog>() {
                // Factory that TYPE uses to create blank instances. Each new SpotLog gets its own
                // entityState from its field initializer.
                @Override
                public SpotLog get() {
                    return new SpotLog();
                }
            })
            .l(new db.b_2<SpotLog, ua.h_2<SpotLog>>() {
                // Gives TYPE the state of any instance without needing access to the private
                // field.
                @Override
                public ua.h_2<SpotLog> apply(SpotLog entity) {
                    return entity.entityState;
                }
            })
            .a(axisXStatus)
            .a(monitoringAcc)
            .a(serverId)
            .a(sampleIntervalStatus)
            .a(lastCollectionDate)
            .a(updated)
            .a(dynamicRangeStatus)
            .a(nameStatus)
            .a(pendingSpot)
            .a(created)
            .a(axisZStatus)
            .a(rpmStatus)
            .a(macStatus)
            .a(id)
            .a(batteryLevel)
            .a(removed)
            .a(typeStatus)
            .a(monitoringTemp)
            .a(spot)
            .a(sampleRateUnitStatus)
            .a(corrupted)
            .a(fwVersion)
            .a(monitoringVel)
            .a(spotModel)
            .a(axisYStatus)
            .a(alertRangeStatus)
            .a(dyIdStatus)
            .a(sync)
            .a(alertStatus)
            .d(spotId)
            .f();
    }

    /**
     * One state object per instance, bound to this entity and to TYPE. The initializer reads TYPE,
     * so it depends on the static block having finished first. Instances are only created after
     * class initialization, so this holds. The field is transient, which keeps it out of Java
     * serialization.
     */
    private final transient ua.h_2<SpotLog> entityState = new ua.h_2<>(this, SpotLog.TYPE);

    /**
     * The Attr fields are read and written only by the second accessor object registered on each
     * attribute in the static block. No method in this class touches them directly.
     */
    private ua.x_2 rpmStatusAttr;

    private ua.x_2 nameStatusAttr;

    private ua.x_2 typeStatusAttr;

    private SpotData spotValue;

    private long idValue;

    private String serverIdValue;

    private Date createdValue;

    private Date updatedValue;

    private boolean removedValue;

    private boolean syncValue;

    private boolean corruptedValue;

    private Date lastCollectionDateValue;

    private boolean pendingSpotValue;

    private SensorLimit alertRangeStatusValue;

    private TriggeredLimit alertStatusValue;

    private Integer batteryLevelValue;

    private String dyIdStatusValue;

    private DynamicRange dynamicRangeStatusValue;

    private int sampleIntervalStatusValue;

    private String macStatusValue;

    private SpotData.SpotPeriod sampleRateUnitStatusValue;

    private FirmwareModel spotModelValue;

    private boolean monitoringAccValue;

    private boolean monitoringVelValue;

    private boolean monitoringTempValue;

    private FwVersion fwVersionValue;

    private ComponentType axisXStatusValue;

    private ua.x_2 spotAttr;

    private ComponentType axisYStatusValue;

    private ua.x_2 idAttr;

    private ComponentType axisZStatusValue;

    private ua.x_2 serverIdAttr;

    private Float rpmStatusValue;

    private ua.x_2 createdAttr;

    private String nameStatusValue;

    private ua.x_2 updatedAttr;

    private SpotType typeStatusValue;

    private ua.x_2 removedAttr;

    private ua.x_2 syncAttr;

    private ua.x_2 corruptedAttr;

    private ua.x_2 lastCollectionDateAttr;

    private ua.x_2 pendingSpotAttr;

    private ua.x_2 alertRangeStatusAttr;

    private ua.x_2 alertStatusAttr;

    private ua.x_2 batteryLevelAttr;

    private ua.x_2 dyIdStatusAttr;

    private ua.x_2 dynamicRangeStatusAttr;

    private ua.x_2 sampleIntervalStatusAttr;

    private ua.x_2 macStatusAttr;

    private ua.x_2 sampleRateUnitStatusAttr;

    private ua.x_2 spotModelAttr;

    private ua.x_2 monitoringAccAttr;

    private ua.x_2 monitoringVelAttr;

    private ua.x_2 monitoringTempAttr;

    private ua.x_2 fwVersionAttr;

    private ua.x_2 axisXStatusAttr;

    private ua.x_2 axisYStatusAttr;

    private ua.x_2 axisZStatusAttr;

    /**
     * No-argument constructor called by the factory registered on TYPE. Adding required parameters
     * would break that factory.
     */
    public SpotLog() {
        super();
    }

    /**
     * Stored in the int attribute sampleIntervalStatus, so the value is always a plain int and
     * never null.
     */
    @Override
    public void setInterval(int value) {
        this.entityState.F(sampleIntervalStatus, value);
    }

    /**
     * Null is accepted and kept, because rpmStatus is a boxed Float.
     */
    @Override
    public void setRpm(Float rpm) {
        this.entityState.F(rpmStatus, rpm);
    }

    /**
     * Written through the object relation spot, not through the key attribute spotId.
     */
    @Override
    public void setSpot(SpotData spot) {
        this.entityState.F(SpotLog.spot, spot);
    }

    @Override
    public void setAlertStatus(TriggeredLimit alertStatus) {
        this.entityState.F(SpotLog.alertStatus, alertStatus);
    }

    @Override
    public DynamicRange getDynamicRange() {
        return this.entityState.q(SpotLog.dynamicRangeStatus);
    }

    @Override
    public void setName4(String name) {
        this.entityState.F(SpotLog.dyIdStatus, name);
    }

    @Override
    public void setAccelerometerEnabled(boolean accelerometerEnabled) {
        this.entityState.F(monitoringVel, accelerometerEnabled);
    }

    @Override
    public ComponentType getAxisZ() {
        return this.entityState.q(axisZStatus);
    }

    @Override
    public void setActive(boolean active) {
        this.entityState.F(removed, active);
    }

    @Override
    public void setAxisZ(ComponentType axisY) {
        this.entityState.F(axisYStatus, axisY);
    }

    @Override
    public void setCreatedAt(Date createdAt) {
        this.entityState.F(created, createdAt);
    }

    /**
     * May return null, because batteryLevel is a boxed Integer and nothing here gives it a
     * default.
     */
    @Override
    public Integer getBatteryLevel() {
        return this.entityState.q(batteryLevel);
    }

    @Override
    public void setDeleted(boolean deleted) {
        this.entityState.F(sync, deleted);
    }

    @Override
    public void setType(SpotType type) {
        this.entityState.F(typeStatus, type);
    }

    @Override
    public boolean isAccelerometerEnabled() {
        return this.entityState.q(monitoringAcc);
    }

    @Override
    public void setTemperatureEnabled(boolean temperatureEnabled) {
        this.entityState.F(monitoringAcc, temperatureEnabled);
    }

    @Override
    public void setAlert(SensorLimit alert) {
        this.entityState.F(alertRangeStatus, alert);
    }

    @Override
    public String getName2() {
        return this.entityState.q(serverId);
    }

    @Override
    public void setUpdatedAt(Date updatedAt) {
        this.entityState.F(updated, updatedAt);
    }

    /**
     * Returns an int from the int attribute sampleIntervalStatus. An instance that was never set
     * reads 0.
     */
    @Override
    public int getInterval() {
        return this.entityState.q(sampleIntervalStatus);
    }

    @Override
    public void setName(String name) {
        this.entityState.F(serverId, name);
    }

    @Override
    public String getDyid() {
        return this.entityState.q(dyIdStatus);
    }

    @Override
    public boolean isVelocityEnabled() {
        return this.entityState.q(monitoringVel);
    }

    @Override
    public void setVelocityEnabled(boolean velocityEnabled) {
        this.entityState.F(corrupted, velocityEnabled);
    }

    @Override
    public void setPendingSync(boolean pendingSync) {
        this.entityState.F(monitoringTemp, pendingSync);
    }

    @Override
    public TriggeredLimit getAlertStatus() {
        return this.entityState.q(SpotLog.alertStatus);
    }

    @Override
    public SpotData getSpot() {
        return this.entityState.q(SpotLog.spot);
    }

    @Override
    public boolean isActive() {
        return this.entityState.q(removed);
    }

    @Override
    public SpotData.SpotPeriod getUnit() {
        return this.entityState.q(SpotLog.sampleRateUnitStatus);
    }

    /**
     * The backing field is a primitive long, so an entity without an assigned key holds 0 rather
     * than null.
     */
    @Override
    public long getId() {
        return this.entityState.q(SpotLog.id);
    }

    @Override
    public boolean isTemperatureEnabled() {
        return this.entityState.q(monitoringTemp);
    }

    @Override
    public String getMac() {
        return this.entityState.q(macStatus);
    }

    @Override
    public void setLastCollectionDate(Date lastCollectionDate) {
        this.entityState.F(SpotLog.lastCollectionDate, lastCollectionDate);
    }

    /**
     * Equality is decided entirely by entityState, not by Java identity or the fields. Two SpotLog
     * objects are equal exactly when their states compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SpotLog && ((SpotLog) obj).entityState.equals(this.entityState);
    }

    @Override
    public Date getUpdatedAt() {
        return this.entityState.q(updated);
    }

    @Override
    public boolean isCorrupted() {
        return this.entityState.q(corrupted);
    }

    /**
     * Must stay consistent with equals. Both delegate to entityState, so equal instances share a
     * hash.
     */
    @Override
    public int hashCode() {
        return this.entityState.hashCode();
    }

    @Override
    public void setFirmware(FwVersion firmware) {
        this.entityState.F(fwVersion, firmware);
    }

    @Override
    public Date getLastCollectionDate() {
        return this.entityState.q(SpotLog.lastCollectionDate);
    }

    @Override
    public void setUnit(SpotData.SpotPeriod unit) {
        this.entityState.F(SpotLog.sampleRateUnitStatus, unit);
    }

    @Override
    public FirmwareModel getModel() {
        return this.entityState.q(spotModel);
    }

    @Override
    public FwVersion getFirmware() {
        return this.entityState.q(fwVersion);
    }

    @Override
    public SpotType getType() {
        return this.entityState.q(typeStatus);
    }

    @Override
    public void setCorrupted(boolean corrupted) {
        this.entityState.F(pendingSpot, corrupted);
    }

    /**
     * Null is accepted and kept, because batteryLevel is boxed.
     */
    @Override
    public void setBatteryLevel(Integer batteryLevel) {
        this.entityState.F(SpotLog.batteryLevel, batteryLevel);
    }

    @Override
    public void setAxisY(ComponentType axisX) {
        this.entityState.F(axisXStatus, axisX);
    }

    @Override
    public Float getRpm() {
        return this.entityState.q(rpmStatus);
    }

    @Override
    public void setMac(String mac) {
        this.entityState.F(macStatus, mac);
    }

    @Override
    public void setAxisX(ComponentType axisZ) {
        this.entityState.F(axisZStatus, axisZ);
    }

    @Override
    public void setDyid(String dyid) {
        this.entityState.F(nameStatus, dyid);
    }

    @Override
    public SensorLimit getAlert() {
        return this.entityState.q(alertRangeStatus);
    }

    @Override
    public boolean isPendingSync() {
        return this.entityState.q(pendingSpot);
    }

    @Override
    public ComponentType getAxisY() {
        return this.entityState.q(axisYStatus);
    }

    @Override
    public void setDynamicRange(DynamicRange dynamicRangeStatus) {
        this.entityState.F(SpotLog.dynamicRangeStatus, dynamicRangeStatus);
    }

    @Override
    public ComponentType getAxisX() {
        return this.entityState.q(axisXStatus);
    }

    @Override
    public void setModel(FirmwareModel model) {
        this.entityState.F(spotModel, model);
    }

    @Override
    public String getName() {
        return this.entityState.q(nameStatus);
    }

    /**
     * The text comes from entityState, not from the Value fields.
     */
    @Override
    public String toString() {
        return this.entityState.toString();
    }

}
