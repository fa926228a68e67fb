package app.answer;

import java.util.Date;

import db.b_2;
import db.d_2;
import io.requery.meta.a_2;
import io.requery.meta.l_2;
import orm.meta.e_2;
import orm.meta.f_2;
import orm.meta.h_2;
import orm.meta.i_2;
import app.tracking.n_2;
import app.tracking.v_2;
import app.tracking.x_2;

/**
 * Spot's answer
 */
public class SpotAnswer implements RouteSnapshot {

    /**
     * Every persisted property has two fields: the value and an x_2 state beside it. Each state
     * field is read and written only through the accessor passed to T0 in its attribute constant.
     * No method of this class touches a state field directly.
     */
    private x_2 idState;
    private x_2 serverIdState;
    private x_2 createdState;
    private x_2 updatedState;
    private x_2 removedState;
    private x_2 syncState;
    private x_2 latitudeState;
    private x_2 longitudeState;
    private x_2 startedAtState;
    private x_2 answeredAtState;
    private x_2 routeServerIdState;
    private x_2 routeWorkspaceIdState;
    private x_2 spotIdState;

    /**
     * The value fields are read and written only by the R0 accessors of the attribute constants
     * below. The public getters and setters go through entityProxy instead, so code that reads or
     * assigns these fields directly bypasses the proxy. id is a primitive and holds 0 until it is
     * assigned.
     */
    private long id;

    private String serverId;

    private String spotId;

    private String routeServerId;

    private String routeWorkspaceId;

    private Date created;

    private Date updated;

    /**
     * The coordinates are boxed, so either one can be null. id, removed and sync are primitives
     * and can never hold null.
     */
    private Double latitude;

    private Double longitude;

    private Date startedAt;

    private Date answeredAt;

    /**
     * Both booleans start out false until a value is set.
     */
    private boolean removed;

    private boolean sync;

    /**
     * The getter name passed to S0 is a plain string, so the compiler will not flag it if the
     * method it names is renamed; this holds for every attribute below. ID is the only attribute
     * that calls N0, and the only one that passes true to L0 and U0; all the others pass false to
     * both.
     */
    public static final e_2<SpotAnswer, Long> ID =
            new a_2<>("id", long.class)
                    .R0(new n_2<SpotAnswer>() {
                        // ID carries two accessor pairs over the same field: b and i work on the
                        // primitive long, and get and l work on the boxed Long.
                        @Override
                        public long b(SpotAnswer object) {
                            return object.id;
                        }

                        @Override
                        public void i(SpotAnswer object, long value) {
                            object.id = value;
                        }

                        @Override
                        public Long get(SpotAnswer object) {
                            return object.id;
                        }

                        @Override
                        public void l(SpotAnswer object, Long value) {
                            // Unboxing happens here, so passing a null Long throws
                            // NullPointerException.
                            object.id = value;
                        }
                    })
                    .S0("getId")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.idState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.idState = value;
                        }
                    })
                    .N0(true)
                    .L0(true)
                    .U0(true)
                    .O0(false)
                    .Q0(false)
                    .X0(false).
                            F0();

    /**
     * The four String attributes (SERVER_ID, ROUTE_SERVER_ID, ROUTE_WORKSPACE_ID, SPOT_ID) are h_2
     * constants ending in G0. The Date and Double attributes are e_2 ending in F0, and the two
     * booleans are f_2 ending in E0. Every reference-typed attribute except ID passes true to Q0.
     */
    public static final h_2<SpotAnswer, String> SERVER_ID =
            new a_2<>("serverId", String.class)
                    .R0(new v_2<SpotAnswer, String>() {
                        @Override
                        public String get(SpotAnswer object) {
                            return object.serverId;
                        }

                        @Override
                        public void l(SpotAnswer object, String value) {
                            object.serverId = value;
                        }
                    })
                    .S0("getServerId")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.serverIdState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.serverIdState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(true)
                    .X0(false)
                    .G0();

    public static final e_2<SpotAnswer, Date> CREATED =
            new a_2<>("created", Date.class)
                    .R0(new v_2<SpotAnswer, Date>() {
                        @Override
                        public Date get(SpotAnswer object) {
                            return object.created;
                        }

                        @Override
                        public void l(SpotAnswer object, Date value) {
                            object.created = value;
                        }
                    })
                    .S0("getCreated")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.createdState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.createdState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(true)
                    .X0(false)
                    .F0();

    public static final e_2<SpotAnswer, Date> UPDATED =
            new a_2<>("updated", Date.class)
                    .R0(new v_2<SpotAnswer, Date>() {
                        @Override
                        public Date get(SpotAnswer object) {
                            return object.updated;
                        }

                        @Override
                        public void l(SpotAnswer object, Date value) {
                            object.updated = value;
                        }
                    })
                    .S0("getUpdated")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.updatedState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.updatedState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(true)
                    .X0(false)
                    .F0();

    /**
     * REMOVED, like SYNC, passes false to Q0 and keeps both a primitive pair (a, g) and a boxed
     * pair (get, l) over one boolean field.
     */
    public static final f_2<SpotAnswer, Boolean> REMOVED =
            new a_2<>("removed", boolean.class)
                    .R0(new ua.a_2<SpotAnswer>() {
                        @Override
                        public boolean a(SpotAnswer object) {
                            return object.removed;
                        }

                        @Override
                        public void g(SpotAnswer object, boolean value) {
                            object.removed = value;
                        }

                        @Override
                        public Boolean get(SpotAnswer object) {
                            return object.removed;
                        }

                        @Override
                        public void l(SpotAnswer object, Boolean value) {
                            // The boxed value is unboxed into the primitive field, so a null
                            // Boolean throws NullPointerException.
                            object.removed = value;
                        }
                    })
                    .S0("isRemoved")
                    .T0(new v_2<SpotAnswer, x_2>() {

                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.removedState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.removedState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(false)
                    .X0(false)
                    .E0();

    /**
     * Set up the same way as REMOVED. Only the field and the getter name differ.
     */
    public static final f_2<SpotAnswer, Boolean> SYNC =
            new a_2<>("sync", boolean.class)
                    .R0(new ua.a_2<SpotAnswer>() {
                        @Override
                        public boolean a(SpotAnswer object) {
                            return object.sync;
                        }

                        @Override
                        public void g(SpotAnswer object, boolean value) {
                            object.sync = value;
                        }

                        @Override
                        public Boolean get(SpotAnswer object) {
                            return object.sync;
                        }

                        @Override
                        public void l(SpotAnswer object, Boolean value) {
                            // As with REMOVED, a null Boolean here throws NullPointerException on
                            // unboxing.
                            object.sync = value;
                        }
                    })
                    .S0("isSync")
                    .T0(new v_2<SpotAnswer, x_2>() {

                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.syncState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.syncState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(false)
                    .X0(false)
                    .E0();

    public static final e_2<SpotAnswer, Double> LATITUDE =
            new a_2<>("latitude", Double.class)
                    .R0(new v_2<SpotAnswer, Double>() {
                        @Override
                        public Double get(SpotAnswer object) {
                            return object.latitude;
                        }

                        @Override
                        public void l(SpotAnswer object, Double value) {
                            object.latitude = value;
                        }
                    })
                    .S0("getLatitude")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.latitudeState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.latitudeState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(true)
                    .X0(false)
                    .F0();

    public static final e_2<SpotAnswer, Double> LONGITUDE =
            new a_2<>("longitude", Double.class)
                    .R0(new v_2<SpotAnswer, Double>() {
                        @Override
                        public Double get(SpotAnswer object) {
                            return object.longitude;
                        }

                        @Override
                        public void l(SpotAnswer object, Double value) {
                            object.longitude = value;
                        }
                    })
                    .S0("getLongitude")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.longitudeState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.longitudeState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(true)
                    .X0(false)
                    .F0();

    public static final e_2<SpotAnswer, Date> STARTED_AT =
            new a_2<>("startedAt", Date.class)
                    .R0(new v_2<SpotAnswer, Date>() {
                        @Override
                        public Date get(SpotAnswer object) {
                            return object.startedAt;
                        }

                        @Override
                        public void l(SpotAnswer object, Date value) {
                            object.startedAt = value;
                        }
                    })
                    .S0("getStartedAt")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.startedAtState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.startedAtState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(true)
                    .X0(false)
                    .F0();

    public static final e_2<SpotAnswer, Date> ANSWERED_AT =
            new a_2<>("answeredAt", Date.class)
                    .R0(new v_2<SpotAnswer, Date>() {
                        @Override
                        public Date get(SpotAnswer object) {
                            return object.answeredAt;
                        }

                        @Override
                        public void l(SpotAnswer object, Date value) {
                            object.answeredAt = value;
                        }
                    })
                    .S0("getAnsweredAt")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.answeredAtState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.answeredAtState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(true)
                    .X0(false)
                    .F0();

    public static final h_2<SpotAnswer, String> ROUTE_SERVER_ID =
            new a_2<>("routeServerId", String.class)
                    .R0(new v_2<SpotAnswer, String>() {
                        @Override
                        public String get(SpotAnswer object) {
                            return object.routeServerId;
                        }

                        @Override
                        public void l(SpotAnswer object, String value) {
                            object.routeServerId = value;
                        }
                    })
                    .S0("getRouteServerId")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.routeServerIdState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.routeServerIdState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(true)
                    .X0(false)
                    .G0();

    public static final h_2<SpotAnswer, String> ROUTE_WORKSPACE_ID =
            new a_2<>("routeWorkspaceId", String.class)
                    .R0(new v_2<SpotAnswer, String>() {
                        @Override
                        public String get(SpotAnswer object) {
                            return object.routeWorkspaceId;
                        }

                        @Override
                        public void l(SpotAnswer object, String value) {
                            object.routeWorkspaceId = value;
                        }
                    })
                    .S0("getRouteWorkspaceId")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.routeWorkspaceIdState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.routeWorkspaceIdState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(true)
                    .X0(false)
                    .G0();

    public static final h_2<SpotAnswer, String> SPOT_ID =
            new a_2<>("spotId", String.class)
                    .R0(new v_2<SpotAnswer, String>() {
                        @Override
                        public String get(SpotAnswer object) {
                            return object.spotId;
                        }

                        @Override
                        public void l(SpotAnswer object, String value) {
                            object.spotId = value;
                        }
                    })
                    .S0("getSpotId")
                    .T0(new v_2<SpotAnswer, x_2>() {
                        @Override
                        public x_2 get(SpotAnswer object) {
                            return object.spotIdState;
                        }

                        @Override
                        public void l(SpotAnswer object, x_2 value) {
                            object.spotIdState = value;
                        }
                    })
                    .L0(false)
                    .U0(false)
                    .O0(false)
                    .Q0(true)
                    .X0(false)
                    .G0();

    /**
     * TYPE must stay declared after all thirteen attribute constants. Static finals are
     * initialized in textual order, so a constant declared below TYPE would still be null when
     * passed to a(...). Each constant is passed to a(...) exactly once, in an order that differs
     * from the declaration order above.
     */
    public static final i_2<SpotAnswer> TYPE =
            new l_2<>(SpotAnswer.class, "SpotAnswer")
                    .g(RouteSnapshot.class)
                    .h(true)
                    .j(false)
                    .n(false)
                    .o(false)
                    .p(false)
                    .i(new d_2<SpotAnswer>() {
                        // This factory calls the no-argument constructor, so the class must keep
                        // one reachable. Each instance it returns builds its own entityProxy.
                        @Override
                        public SpotAnswer get() {
                            return new SpotAnswer();
                        }
                    })
                    .l(new b_2<SpotAnswer, ua.h_2<SpotAnswer>>() {
                        @Override
                        public ua.h_2<SpotAnswer> apply(SpotAnswer entity) {
                            // Returns the given entity's own proxy, the same object that entity's
                            // getters and setters use.
                            return entity.entityProxy;
                        }
                    })
                    .a(STARTED_AT)
                    .a(SERVER_ID)
                    .a(ANSWERED_AT)
                    .a(LONGITUDE)
                    .a(UPDATED)
                    .a(SPOT_ID)
                    .a(CREATED)
                    .a(ROUTE_WORKSPACE_ID)
                    .a(ID)
                    .a(SYNC)
                    .a(ROUTE_SERVER_ID)
                    .a(LATITUDE)
                    .a(REMOVED)
                    .f();

    /**
     * Built once per instance from the static TYPE, which is already initialized before any
     * constructor runs. transient keeps the proxy out of Java serialization. final guarantees that
     * every getter and setter reaches the same proxy for the life of the object.
     */
    private transient final ua.h_2<SpotAnswer> entityProxy = new ua.h_2<>(this, TYPE);


    /**
     * Every setter hands its value to entityProxy.F rather than assigning the field.
     */
    @Override
    public void setSpotId(String value) {
        entityProxy.F(SPOT_ID, value);
    }

    @Override
    public void setRemoved(boolean value) {
        entityProxy.F(REMOVED, value);
    }

    @Override
    public void setCreated(Date value) {
        entityProxy.F(CREATED, value);
    }

    @Override
    public void setSync(boolean value) {
        entityProxy.F(SYNC, value);
    }

    /**
     * Every getter reads through entityProxy.q rather than returning the field.
     */
    @Override
    public String getServerId() {
        return entityProxy.q(SERVER_ID);
    }

    @Override
    public void setUpdated(Date value) {
        entityProxy.F(UPDATED, value);
    }

    @Override
    public void setServerId(String value) {
        entityProxy.F(SERVER_ID, value);
    }

    @Override
    public Double getLongitude() {
        return entityProxy.q(LONGITUDE);
    }

    @Override
    public boolean isRemoved() {
        return entityProxy.q(REMOVED);
    }

    @Override
    public void setLongitude(Double value) {
        entityProxy.F(LONGITUDE, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the proxies, not by comparing fields here. instanceof makes null
        // and any other type unequal.
        return obj instanceof SpotAnswer && ((SpotAnswer) obj).entityProxy.equals(entityProxy);
    }

    @Override
    public Double getLatitude() {
        return entityProxy.q(LATITUDE);
    }

    @Override
    public Date getUpdated() {
        return entityProxy.q(UPDATED);
    }

    @Override
    public void setLatitude(Double value) {
        entityProxy.F(LATITUDE, value);
    }

    @Override
    public int hashCode() {
        // Delegates to the same proxy as equals, which keeps the two consistent. Changing one
        // without the other would break hash-based collections.
        return entityProxy.hashCode();
    }

    @Override
    public void setRouteWorkspaceId(String value) {
        entityProxy.F(ROUTE_WORKSPACE_ID, value);
    }

    @Override
    public String getSpotId() {
        return entityProxy.q(SPOT_ID);
    }

    @Override
    public String getRouteServerId() {
        return entityProxy.q(ROUTE_SERVER_ID);
    }

    @Override
    public Date getStartedAt() {
        return entityProxy.q(STARTED_AT);
    }

    @Override
    public void setRouteServerId(String value) {
        entityProxy.F(ROUTE_SERVER_ID, value);
    }

    @Override
    public String toString() {
        // The text comes entirely from the proxy and does not read the fields listed above.
        return entityProxy.toString();
    }

    @Override
    public String getRouteWorkspaceId() {
        return entityProxy.q(ROUTE_WORKSPACE_ID);
    }

    @Override
    public Date getAnsweredAt() {
        return entityProxy.q(ANSWERED_AT);
    }

    @Override
    public void setStartedAt(Date value) {
        entityProxy.F(STARTED_AT, value);
    }

    @Override
    public void setAnsweredAt(Date value) {
        entityProxy.F(ANSWERED_AT, value);
    }
}
