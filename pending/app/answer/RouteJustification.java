package app.answer;

import java.util.Date;

import app.tracking.BooleanAccessor;
import app.tracking.EntityProxy;
import app.tracking.FieldState;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;
import db.EntityFactory;
import db.EntityStateFunction;
import orm.meta.Attribute;
import orm.meta.AttributeExpression;
import orm.meta.EntityType;
import orm.meta.ReadableAttribute;
import orm.meta.TypedAttribute;
import orm.meta.WritableAttribute;
import solutions.dynamox.predict.sensitive.common.StopReason;

/**
 * Entity class RouteJustification.
 */
public class RouteJustification implements Justification {
    /**
     * Attribute descriptors for the entity. The static block below assigns each of them exactly
     * once, before any instance can be built.
     */
    public static final AttributeExpression<Long> ROUTE_ID;

    public static final TypedAttribute<RouteJustification, Route> ROUTE;

    public static final AttributeExpression<Long> ROUTE_WORKSPACE_ID;

    public static final TypedAttribute<RouteJustification, RouteWorkspace> ROUTE_WORKSPACE;

    public static final ReadableAttribute<RouteJustification, Long> ID;

    public static final WritableAttribute<RouteJustification, String> SERVER_ID;

    public static final ReadableAttribute<RouteJustification, Date> CREATED;

    public static final ReadableAttribute<RouteJustification, Date> UPDATED;

    public static final TypedAttribute<RouteJustification, Boolean> REMOVED;

    public static final TypedAttribute<RouteJustification, Boolean> SYNC;

    public static final ReadableAttribute<RouteJustification, Date> END;

    public static final TypedAttribute<RouteJustification, StopReason> REASON;

    public static final ReadableAttribute<RouteJustification, Date> JUSTIFIED_AT;

    public static final ReadableAttribute<RouteJustification, Double> LATITUDE;

    public static final ReadableAttribute<RouteJustification, Double> LONGITUDE;

    public static final EntityType<RouteJustification> TYPE;

    static {
        // Key view of the route relation. It is a Long under the same name "route" as ROUTE, with
        // no field accessor, so it serves expressions rather than reading or writing an instance.
        // The target and reverse attributes come from factories, so RouteEntity's static fields
        // are read only when get() is called, not while this class initializes.
        ROUTE_ID = new io.requery.meta.a_2<RouteJustification, Long>("route", Long.TYPE).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(RouteEntity.class).V0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                return RouteEntity.idProp;
            }
        }).J0(io.requery.b_2.CASCADE).Y0(io.requery.b_2.CASCADE).I0(io.requery.a_2.SAVE).P0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                return RouteEntity.justifications;
            }
        }).E0();

        // Object view of the same "route" name, backed by the route field and its FieldState. Its
        // target, cascade and reverse settings match ROUTE_ID, so both views describe one
        // relation.
        ROUTE = new io.requery.meta.a_2<RouteJustification, Route>("route", Route.class).R0(new PropertyAccessor<RouteJustification, Route>() {
            @Override
            public Route get(RouteJustification entity) {
                return entity.route;
            }

            @Override
            public void set(RouteJustification entity, Route value) {
                entity.route = value;
            }
        }).S0("getRoute").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.routeAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.routeAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(RouteEntity.class).V0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                return RouteEntity.idProp;
            }
        }).J0(io.requery.b_2.CASCADE).Y0(io.requery.b_2.CASCADE).I0(io.requery.a_2.SAVE).H0(io.requery.meta.d_2.MANY_TO_ONE).P0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                return RouteEntity.justifications;
            }
        }).E0();

        // Key view of the workspace relation. Unlike ROUTE_ID, it names no reverse attribute on
        // the target.
        ROUTE_WORKSPACE_ID = new io.requery.meta.a_2<RouteJustification, Long>("routeWorkspace", Long.TYPE).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(RouteWorkspace2.class).V0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                return RouteWorkspace2.idProp;
            }
        }).J0(io.requery.b_2.CASCADE).Y0(io.requery.b_2.CASCADE).I0(io.requery.a_2.SAVE).E0();

        // Typed as RouteWorkspace but keyed by RouteWorkspace2.idProp, the same key
        // ROUTE_WORKSPACE_ID uses.
        ROUTE_WORKSPACE = new io.requery.meta.a_2<RouteJustification, RouteWorkspace>("routeWorkspace", RouteWorkspace.class).R0(new PropertyAccessor<RouteJustification, RouteWorkspace>() {
            @Override
            public RouteWorkspace get(RouteJustification entity) {
                return entity.routeWorkspace;
            }

            @Override
            public void set(RouteJustification entity, RouteWorkspace value) {
                entity.routeWorkspace = value;
            }
        }).S0("getRouteWorkspace").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.routeWorkspaceAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.routeWorkspaceAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(RouteWorkspace2.class).V0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                return RouteWorkspace2.idProp;
            }
        }).J0(io.requery.b_2.CASCADE).Y0(io.requery.b_2.CASCADE).I0(io.requery.a_2.SAVE).H0(io.requery.meta.d_2.MANY_TO_ONE).E0();

        // The id field is a primitive long, so set() with a null Long throws NullPointerException
        // on unboxing. readLong and writeLong move the value without boxing.
        ID = new io.requery.meta.a_2<RouteJustification, Long>("id", Long.TYPE).R0(new LongAccessor<RouteJustification>() {
            @Override
            public long readLong(RouteJustification entity) {
                return entity.id;
            }

            @Override
            public void writeLong(RouteJustification entity, long value) {
                entity.id = value;
            }

            @Override
            public Long get(RouteJustification entity) {
                return entity.id;
            }

            @Override
            public void set(RouteJustification entity, Long value) {
                entity.id = value;
            }
        }).S0("getId").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.idAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.idAttribute = value;
            }
        }).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();

        SERVER_ID = new io.requery.meta.a_2<RouteJustification, String>("serverId", String.class).R0(new PropertyAccessor<RouteJustification, String>() {
            @Override
            public String get(RouteJustification entity) {
                return entity.serverId;
            }

            @Override
            public void set(RouteJustification entity, String value) {
                entity.serverId = value;
            }
        }).S0("getServerId").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.serverIdAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.serverIdAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

        // Only setCreatedAt writes this attribute here. This class has no getter for it.
        CREATED = new io.requery.meta.a_2<RouteJustification, Date>("created", Date.class).R0(new PropertyAccessor<RouteJustification, Date>() {
            @Override
            public Date get(RouteJustification entity) {
                return entity.created;
            }

            @Override
            public void set(RouteJustification entity, Date value) {
                entity.created = value;
            }
        }).S0("getCreated").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.createdAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.createdAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

        // Backs both getUpdatedAt and setUpdatedAt.
        UPDATED = new io.requery.meta.a_2<RouteJustification, Date>("updated", Date.class).R0(new PropertyAccessor<RouteJustification, Date>() {
            @Override
            public Date get(RouteJustification entity) {
                return entity.updated;
            }

            @Override
            public void set(RouteJustification entity, Date value) {
                entity.updated = value;
            }
        }).S0("getUpdated").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.updatedAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.updatedAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

        // Backed by a primitive boolean, as SYNC is. set() with a null Boolean throws
        // NullPointerException, and a new instance starts at false.
        REMOVED = new io.requery.meta.a_2<RouteJustification, Boolean>("removed", Boolean.TYPE).R0(new BooleanAccessor<RouteJustification>() {
            @Override
            public boolean readBoolean(RouteJustification entity) {
                return entity.removed;
            }

            @Override
            public void writeBoolean(RouteJustification entity, boolean value) {
                entity.removed = value;
            }

            @Override
            public Boolean get(RouteJustification entity) {
                return entity.removed;
            }

            @Override
            public void set(RouteJustification entity, Boolean value) {
                entity.removed = value;
            }
        }).S0("isRemoved").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.removedAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.removedAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        SYNC = new io.requery.meta.a_2<RouteJustification, Boolean>("sync", Boolean.TYPE).R0(new BooleanAccessor<RouteJustification>() {
            @Override
            public boolean readBoolean(RouteJustification entity) {
                return entity.sync;
            }

            @Override
            public void writeBoolean(RouteJustification entity, boolean value) {
                entity.sync = value;
            }

            @Override
            public Boolean get(RouteJustification entity) {
                return entity.sync;
            }

            @Override
            public void set(RouteJustification entity, Boolean value) {
                entity.sync = value;
            }
        }).S0("isSync").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.syncAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.syncAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        // Backs the start-date pair, while JUSTIFIED_AT backs the end-date pair.
        END = new io.requery.meta.a_2<RouteJustification, Date>("end", Date.class).R0(new PropertyAccessor<RouteJustification, Date>() {
            @Override
            public Date get(RouteJustification entity) {
                return entity.end;
            }

            @Override
            public void set(RouteJustification entity, Date value) {
                entity.end = value;
            }
        }).S0("getEnd").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.endAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.endAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

        REASON = new io.requery.meta.a_2<RouteJustification, StopReason>("reason", StopReason.class).R0(new PropertyAccessor<RouteJustification, StopReason>() {
            @Override
            public StopReason get(RouteJustification entity) {
                return entity.reason;
            }

            @Override
            public void set(RouteJustification entity, StopReason value) {
                entity.reason = value;
            }
        }).S0("getReason").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.reasonAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.reasonAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();

        JUSTIFIED_AT = new io.requery.meta.a_2<RouteJustification, Date>("justifiedAt", Date.class).R0(new PropertyAccessor<RouteJustification, Date>() {
            @Override
            public Date get(RouteJustification entity) {
                return entity.justifiedAt;
            }

            @Override
            public void set(RouteJustification entity, Date value) {
                entity.justifiedAt = value;
            }
        }).S0("getJustifiedAt").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.justifiedAtAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.justifiedAtAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

        // Boxed Double, as LONGITUDE is, so an unset value reads as null rather than 0.0.
        LATITUDE = new io.requery.meta.a_2<RouteJustification, Double>("latitude", Double.class).R0(new PropertyAccessor<RouteJustification, Double>() {
            @Override
            public Double get(RouteJustification entity) {
                return entity.latitude;
            }

            @Override
            public void set(RouteJustification entity, Double value) {
                entity.latitude = value;
            }
        }).S0("getLatitude").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.latitudeAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.latitudeAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

        LONGITUDE = new io.requery.meta.a_2<RouteJustification, Double>("longitude", Double.class).R0(new PropertyAccessor<RouteJustification, Double>() {
            @Override
            public Double get(RouteJustification entity) {
                return entity.longitude;
            }

            @Override
            public void set(RouteJustification entity, Double value) {
                entity.longitude = value;
            }
        }).S0("getLongitude").T0(new PropertyAccessor<RouteJustification, FieldState>() {
            @Override
            public FieldState get(RouteJustification entity) {
                return entity.longitudeAttribute;
            }

            @Override
            public void set(RouteJustification entity, FieldState value) {
                entity.longitudeAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

        // Built last because it lists every attribute above. If it were moved earlier, those
        // constants would still be null when passed in. The two key views go through d() instead
        // of a().
        TYPE = new io.requery.meta.l_2<RouteJustification>(RouteJustification.class, "RouteJustification")
            .g(Justification.class)
            .h(true)
            .j(false)
            .n(false)
            .o(false)
            .p(false)
            .i(new EntityFactory<RouteJustification>() {
                // Each call creates a fresh entity, whose proxy is bound to TYPE by its field
                // initializer.
                @Override
                public RouteJustification get() {
                    return new RouteJustification();
                }
            })
            .l(new EntityStateFunction<RouteJustification, EntityProxy<RouteJustification>>() {
                // Hands out the per-instance proxy, so code holding only the type can reach an
                // entity's proxy.
                @Override
                public EntityProxy<RouteJustification> apply(RouteJustification entity) {
                    return entity.entityProxy;
                }
            })
            .a(ROUTE).a(SERVER_ID).a(ROUTE_WORKSPACE).a(JUSTIFIED_AT).a(LONGITUDE).a(UPDATED).a(CREATED).a(END).a(ID).a(SYNC).a(REASON).a(LATITUDE).a(REMOVED).d(ROUTE_WORKSPACE_ID).d(ROUTE_ID).f();
    }

    /**
     * One FieldState per persisted property. Each is read and written only through the T0
     * accessors above.
     */
    private FieldState routeAttribute;

    private FieldState routeWorkspaceAttribute;

    private FieldState idAttribute;

    private FieldState serverIdAttribute;

    private FieldState createdAttribute;

    private FieldState updatedAttribute;

    private FieldState removedAttribute;

    private FieldState syncAttribute;

    private FieldState endAttribute;

    private FieldState justifiedAtAttribute;

    private FieldState reasonAttribute;

    private FieldState latitudeAttribute;

    private FieldState longitudeAttribute;

    private Route route;

    private RouteWorkspace routeWorkspace;

    private long id;

    private String serverId;

    private Date created;

    private Date updated;

    private boolean removed;

    private boolean sync;

    private Date end;

    private StopReason reason;

    private Date justifiedAt;

    private Double latitude;

    private Double longitude;

    /**
     * Created per instance with this and TYPE. TYPE is already set, because static initialization
     * finishes before any constructor runs. Being transient, it is skipped by Java serialization.
     */
    private final transient EntityProxy<RouteJustification> entityProxy = new EntityProxy<RouteJustification>(this, TYPE);

    /**
     * Stores into LATITUDE, so getMaxValue returns the same value.
     */
    @Override
    public void setMaxValue(Double maxValue) {
        entityProxy.set(LATITUDE, maxValue);
    }

    @Override
    public Date getUpdatedAt() {
        return entityProxy.get(UPDATED);
    }

    /**
     * Reads LONGITUDE, the attribute setMinValue writes.
     */
    @Override
    public Double getMinValue() {
        return entityProxy.get(LONGITUDE);
    }

    @Override
    public void setUpdatedAt(Date updatedAt) {
        entityProxy.set(UPDATED, updatedAt);
    }

    /**
     * Writes SERVER_ID, and getName2 reads it back.
     */
    @Override
    public void setName(String serverId) {
        entityProxy.set(SERVER_ID, serverId);
    }

    /**
     * Maps the flag onto REMOVED with no negation: setActive(true) stores removed = true, and
     * isActive reads it back unchanged.
     */
    @Override
    public void setActive(boolean active) {
        entityProxy.set(REMOVED, active);
    }

    /**
     * Reads JUSTIFIED_AT, which setEndDate writes. END backs getStartDate instead.
     */
    @Override
    public Date getEndDate() {
        return entityProxy.get(JUSTIFIED_AT);
    }

    /**
     * Stores the flag in SYNC, and isDeleted reads the same attribute.
     */
    @Override
    public void setDeleted(boolean deleted) {
        entityProxy.set(SYNC, deleted);
    }

    /**
     * Unboxes the proxy's Boolean for SYNC into a primitive.
     */
    @Override
    public boolean isDeleted() {
        return entityProxy.get(SYNC);
    }

    /**
     * The only write path for the route relation in this class. It goes through the proxy with the
     * ROUTE descriptor instead of assigning the field, so the attribute's FieldState accessor
     * stays reachable.
     */
    public void setRoute(Route value) {
        entityProxy.set(ROUTE, value);
    }

    /**
     * Sets the workspace relation that getStatus returns.
     */
    @Override
    public void setStatus(RouteWorkspace status) {
        entityProxy.set(ROUTE_WORKSPACE, status);
    }

    @Override
    public void setEndDate(Date justifiedAt) {
        entityProxy.set(JUSTIFIED_AT, justifiedAt);
    }

    @Override
    public RouteWorkspace getStatus() {
        return entityProxy.get(ROUTE_WORKSPACE);
    }

    @Override
    public String getName2() {
        return entityProxy.get(SERVER_ID);
    }

    @Override
    public void setMinValue(Double minValue) {
        entityProxy.set(LONGITUDE, minValue);
    }

    @Override
    public boolean isActive() {
        return entityProxy.get(REMOVED);
    }

    @Override
    public Date getStartDate() {
        return entityProxy.get(END);
    }

    @Override
    public void setStartDate(Date end) {
        entityProxy.set(END, end);
    }

    @Override
    public void setCreatedAt(Date createdAt) {
        entityProxy.set(CREATED, createdAt);
    }

    @Override
    public Double getMaxValue() {
        return entityProxy.get(LATITUDE);
    }

    /**
     * Equality and hash both delegate to the proxy, so they stay consistent with each other. A
     * null argument, or any other Justification implementation, is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RouteJustification && ((RouteJustification) obj).entityProxy.equals(entityProxy);
    }

    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    /**
     * REASON backs the unit pair, and setUnit writes the same attribute.
     */
    @Override
    public StopReason getUnit() {
        return entityProxy.get(REASON);
    }

    @Override
    public String toString() {
        return entityProxy.toString();
    }

    @Override
    public void setUnit(StopReason unit) {
        entityProxy.set(REASON, unit);
    }
}
