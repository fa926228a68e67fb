/*
 * Maps one route justification row for the requery ORM. The static block builds a descriptor for
 * each column, each holding accessors for a private field and that field's PropertyState, and
 * registers them in TYPE. Every instance owns an EntityProxy bound to TYPE. All public getters and
 * setters go through that proxy rather than the fields, so requery can track what was loaded and
 * what changed. Two extra foreign-key expressions let queries filter on the route and workspace
 * ids without a backing field.
 */
package app.answer;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryExpression;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;

import java.util.Date;

import io.requery.util.function.Supplier;
import io.requery.meta.Attribute;
import io.requery.meta.Type;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import solutions.dynamox.predict.sensitive.common.StopReason;

/**
 * Entity class RouteJustification.
 */
public class RouteJustification implements Justification {
    /**
     * Query-only expression for the route foreign-key column. It has no property accessor and is
     * registered with addExpression, so it serves in query conditions rather than being read from
     * an instance.
     */
    public static final QueryExpression<Long> ROUTE_ID;

    /**
     * Many-to-one link to the owning Route, stored in the same route column as ROUTE_ID and paired
     * with Route.justifications as its inverse side.
     */
    public static final QueryAttribute<RouteJustification, Route> ROUTE;

    /**
     * Query-only expression for the routeWorkspace foreign-key column, which references
     * RouteWorkspace2.ID.
     */
    public static final QueryExpression<Long> ROUTE_WORKSPACE_ID;

    /**
     * Many-to-one link that shares the routeWorkspace column with ROUTE_WORKSPACE_ID. No mapped
     * attribute is declared for it, so no inverse collection is named on the other side.
     */
    public static final QueryAttribute<RouteJustification, RouteWorkspace> ROUTE_WORKSPACE;

    /**
     * Primary key marked as key, generated and read-only, so the database assigns it on insert and
     * callers only read it through getId.
     */
    public static final NumericAttribute<RouteJustification, Long> ID;

    public static final StringAttribute<RouteJustification, String> SERVER_ID;

    public static final NumericAttribute<RouteJustification, Date> CREATED;

    public static final NumericAttribute<RouteJustification, Date> UPDATED;

    /**
     * Non-nullable flag backed by a primitive boolean. setActive and isActive write and read this
     * column.
     */
    public static final QueryAttribute<RouteJustification, Boolean> REMOVED;

    /**
     * Non-nullable flag backed by a primitive boolean. setDeleted and isDeleted write and read
     * this column.
     */
    public static final QueryAttribute<RouteJustification, Boolean> SYNC;

    public static final NumericAttribute<RouteJustification, Date> END;

    /**
     * getReason, getUnit, setReason and setUnit all go through this one attribute.
     */
    public static final QueryAttribute<RouteJustification, StopReason> REASON;

    public static final NumericAttribute<RouteJustification, Date> JUSTIFIED_AT;

    /**
     * Nullable Double. getMaxValue and setMaxValue use this same attribute, so a value set through
     * either pair is visible through the other.
     */
    public static final NumericAttribute<RouteJustification, Double> LATITUDE;

    /**
     * Nullable Double. getMinValue and setMinValue use this same attribute, so a value set through
     * either pair is visible through the other.
     */
    public static final NumericAttribute<RouteJustification, Double> LONGITUDE;

    /**
     * Assigned last in the static block. It must exist before any instance is created, because
     * each instance builds its proxy from it.
     */
    public static final Type<RouteJustification> TYPE;

    static {
        // The Supplier wrappers defer reading Route.idProp and Route.justifications until requery
        // calls get, instead of reading them while this static block runs. CASCADE on delete and
        // update lets the database remove or rewrite this row when the referenced route row is
        // deleted or its key changes. CascadeAction.SAVE saves the related route along with this
        // entity.
        ROUTE_ID = new AttributeBuilder<RouteJustification, Long>("route", Long.TYPE).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Route.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Route.idProp;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Route.justifications;
            }
        }).build();

        // The proxy calls this Property pair to fill the route field from a row and to read it
        // back when saving. The fields are touched only here, never by the public accessors.
        ROUTE = new AttributeBuilder<RouteJustification, Route>("route", Route.class).setProperty(new Property<RouteJustification, Route>() {
            @Override
            public Route get(RouteJustification entity) {
                return entity.route;
            }

            @Override
            public void set(RouteJustification entity, Route value) {
                entity.route = value;
            }
        }).setPropertyName("getRoute").setPropertyState(new Property<RouteJustification, PropertyState>() {
            // Holds this attribute's PropertyState, such as loaded or modified, in routeAttribute,
            // so the proxy can tell whether the field holds a current value.
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.routeAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.routeAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Route.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Route.idProp;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Route.justifications;
            }
        }).build();

        // Uses the same referential and cascade actions as the route column. Deleting or updating
        // the referenced RouteWorkspace2 row cascades to this row, and saving this entity saves
        // the linked workspace entry.
        ROUTE_WORKSPACE_ID = new AttributeBuilder<RouteJustification, Long>("routeWorkspace", Long.TYPE).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(RouteWorkspace2.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return RouteWorkspace2.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

        // Declared MANY_TO_ONE, so many justifications can point at one workspace entry. The
        // property pair stores whatever RouteWorkspace object the proxy passes it.
        ROUTE_WORKSPACE = new AttributeBuilder<RouteJustification, RouteWorkspace>("routeWorkspace", RouteWorkspace.class).setProperty(new Property<RouteJustification, RouteWorkspace>() {
            @Override
            public RouteWorkspace get(RouteJustification entity) {
                return entity.routeWorkspace;
            }

            @Override
            public void set(RouteJustification entity, RouteWorkspace value) {
                entity.routeWorkspace = value;
            }
        }).setPropertyName("getRouteWorkspace").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.routeWorkspaceAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.routeWorkspaceAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(RouteWorkspace2.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return RouteWorkspace2.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();

        // LongProperty adds primitive getLong and setLong, so the proxy can move the id without
        // boxing. The boxed set unboxes its argument, so passing null throws NullPointerException.
        ID = new AttributeBuilder<RouteJustification, Long>("id", Long.TYPE).setProperty(new LongProperty<RouteJustification>() {
            @Override
            public long getLong(RouteJustification entity) {
                return entity.id;
            }

            @Override
            public void setLong(RouteJustification entity, long value) {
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
        }).setPropertyName("getId").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.idAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.idAttribute = value;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

        // Nullable string column. getServerId, getName, getName2 and setName all map to it.
        SERVER_ID = new AttributeBuilder<RouteJustification, String>("serverId", String.class).setProperty(new Property<RouteJustification, String>() {
            @Override
            public String get(RouteJustification entity) {
                return entity.serverId;
            }

            @Override
            public void set(RouteJustification entity, String value) {
                entity.serverId = value;
            }
        }).setPropertyName("getServerId").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.serverIdAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.serverIdAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

        // buildNumeric yields a NumericAttribute, so queries can use ordering comparisons on this
        // date. The value is nullable.
        CREATED = new AttributeBuilder<RouteJustification, Date>("created", Date.class).setProperty(new Property<RouteJustification, Date>() {
            @Override
            public Date get(RouteJustification entity) {
                return entity.created;
            }

            @Override
            public void set(RouteJustification entity, Date value) {
                entity.created = value;
            }
        }).setPropertyName("getCreated").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.createdAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.createdAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

        // Written only through setUpdatedAt and read through getUpdatedAt. Nothing in this class
        // fills it automatically.
        UPDATED = new AttributeBuilder<RouteJustification, Date>("updated", Date.class).setProperty(new Property<RouteJustification, Date>() {
            @Override
            public Date get(RouteJustification entity) {
                return entity.updated;
            }

            @Override
            public void set(RouteJustification entity, Date value) {
                entity.updated = value;
            }
        }).setPropertyName("getUpdated").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.updatedAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.updatedAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

        // BooleanProperty supplies primitive getBoolean and setBoolean. The boxed set unboxes its
        // argument, so a null value throws NullPointerException, in line with setNullable(false).
        REMOVED = new AttributeBuilder<RouteJustification, Boolean>("removed", Boolean.TYPE).setProperty(new BooleanProperty<RouteJustification>() {
            @Override
            public boolean getBoolean(RouteJustification entity) {
                return entity.removed;
            }

            @Override
            public void setBoolean(RouteJustification entity, boolean value) {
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
        }).setPropertyName("isRemoved").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.removedAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.removedAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Same primitive boolean mapping as REMOVED, applied to the sync column.
        SYNC = new AttributeBuilder<RouteJustification, Boolean>("sync", Boolean.TYPE).setProperty(new BooleanProperty<RouteJustification>() {
            @Override
            public boolean getBoolean(RouteJustification entity) {
                return entity.sync;
            }

            @Override
            public void setBoolean(RouteJustification entity, boolean value) {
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
        }).setPropertyName("isSync").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.syncAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.syncAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Read and written through getStartDate and setStartDate.
        END = new AttributeBuilder<RouteJustification, Date>("end", Date.class).setProperty(new Property<RouteJustification, Date>() {
            @Override
            public Date get(RouteJustification entity) {
                return entity.end;
            }

            @Override
            public void set(RouteJustification entity, Date value) {
                entity.end = value;
            }
        }).setPropertyName("getEnd").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.endAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.endAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

        // Built with plain build() rather than buildNumeric, so it is a QueryAttribute without
        // numeric comparison operators.
        REASON = new AttributeBuilder<RouteJustification, StopReason>("reason", StopReason.class).setProperty(new Property<RouteJustification, StopReason>() {
            @Override
            public StopReason get(RouteJustification entity) {
                return entity.reason;
            }

            @Override
            public void set(RouteJustification entity, StopReason value) {
                entity.reason = value;
            }
        }).setPropertyName("getReason").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.reasonAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.reasonAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // getEndDate, setEndDate, getJustifiedAt and setJustifiedAt all go through this attribute.
        JUSTIFIED_AT = new AttributeBuilder<RouteJustification, Date>("justifiedAt", Date.class).setProperty(new Property<RouteJustification, Date>() {
            @Override
            public Date get(RouteJustification entity) {
                return entity.justifiedAt;
            }

            @Override
            public void set(RouteJustification entity, Date value) {
                entity.justifiedAt = value;
            }
        }).setPropertyName("getJustifiedAt").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.justifiedAtAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.justifiedAtAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

        // Boxed Double, so null is a possible value and getLatitude or getMaxValue may return it.
        LATITUDE = new AttributeBuilder<RouteJustification, Double>("latitude", Double.class).setProperty(new Property<RouteJustification, Double>() {
            @Override
            public Double get(RouteJustification entity) {
                return entity.latitude;
            }

            @Override
            public void set(RouteJustification entity, Double value) {
                entity.latitude = value;
            }
        }).setPropertyName("getLatitude").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.latitudeAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.latitudeAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

        // Boxed Double, so null is a possible value and getLongitude or getMinValue may return it.
        LONGITUDE = new AttributeBuilder<RouteJustification, Double>("longitude", Double.class).setProperty(new Property<RouteJustification, Double>() {
            @Override
            public Double get(RouteJustification entity) {
                return entity.longitude;
            }

            @Override
            public void set(RouteJustification entity, Double value) {
                entity.longitude = value;
            }
        }).setPropertyName("getLongitude").setPropertyState(new Property<RouteJustification, PropertyState>() {
            @Override
            public PropertyState get(RouteJustification entity) {
                return entity.longitudeAttribute;
            }

            @Override
            public void set(RouteJustification entity, PropertyState value) {
                entity.longitudeAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

        // Registers Justification as the base type and turns caching on. setStateless(false) keeps
        // per-attribute state tracking active. The thirteen mapped attributes are added with
        // addAttribute, while the two id expressions are added with addExpression and have no
        // backing field.
        TYPE = new TypeBuilder<RouteJustification>(RouteJustification.class, "RouteJustification")
            .setBaseType(Justification.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<RouteJustification>() {
                // requery calls this factory to get an empty instance, for example when it builds
                // an entity from a row. The implicit constructor also creates that instance's
                // proxy.
                @Override
                public RouteJustification get() {
                    return new RouteJustification();
                }
            })
            .setProxyProvider(new Function<RouteJustification, EntityProxy<RouteJustification>>() {
                // Returns the proxy created with the instance, so requery and the public accessors
                // share one state holder per entity.
                @Override
                public EntityProxy<RouteJustification> apply(RouteJustification entity) {
                    return entity.entityProxy;
                }
            })
            .addAttribute(ROUTE).addAttribute(SERVER_ID).addAttribute(ROUTE_WORKSPACE).addAttribute(JUSTIFIED_AT).addAttribute(LONGITUDE).addAttribute(UPDATED).addAttribute(CREATED).addAttribute(END).addAttribute(ID).addAttribute(SYNC).addAttribute(REASON).addAttribute(LATITUDE).addAttribute(REMOVED).addExpression(ROUTE_WORKSPACE_ID).addExpression(ROUTE_ID).build();
    }

    /**
     * One PropertyState slot for each of the thirteen mapped attributes. Each is read and written
     * only through the setPropertyState accessors in the static block.
     */
    private PropertyState routeAttribute;

    private PropertyState routeWorkspaceAttribute;

    private PropertyState idAttribute;

    private PropertyState serverIdAttribute;

    private PropertyState createdAttribute;

    private PropertyState updatedAttribute;

    private PropertyState removedAttribute;

    private PropertyState syncAttribute;

    private PropertyState endAttribute;

    private PropertyState justifiedAtAttribute;

    private PropertyState reasonAttribute;

    private PropertyState latitudeAttribute;

    private PropertyState longitudeAttribute;

    /**
     * Raw column values. The public methods never access them directly; entityProxy reaches them
     * through the Property objects in the static block.
     */
    private Route route;

    private RouteWorkspace routeWorkspace;

    /**
     * Primitive long, so a new instance holds 0 until a key is assigned.
     */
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
     * Created during construction from the static TYPE, which is already set because static
     * initialisation finishes before any instance exists. transient keeps it out of Java
     * serialization.
     */
    private final transient EntityProxy<RouteJustification> entityProxy = new EntityProxy<RouteJustification>(this, TYPE);

    /**
     * Writes the latitude attribute, the same one setLatitude writes.
     */
    @Override
    public void setMaxValue(Double maxValue) {
        entityProxy.set(LATITUDE, maxValue);
    }

    /**
     * Reads the updated column.
     */
    @Override
    public Date getUpdatedAt() {
        return entityProxy.get(UPDATED);
    }

    /**
     * Reads the longitude attribute, the same one getLongitude reads.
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
     * Writes serverId, the column that getName, getName2 and getServerId read back.
     */
    @Override
    public void setName(String serverId) {
        entityProxy.set(SERVER_ID, serverId);
    }

    /**
     * Stores the argument in the removed column as given, so isActive returns exactly the value
     * last set here.
     */
    @Override
    public void setActive(boolean active) {
        entityProxy.set(REMOVED, active);
    }

    /**
     * Reads justifiedAt, as getJustifiedAt does.
     */
    @Override
    public Date getEndDate() {
        return entityProxy.get(JUSTIFIED_AT);
    }

    /**
     * Stores the flag in the sync column, where isDeleted reads it back.
     */
    @Override
    public void setDeleted(boolean deleted) {
        entityProxy.set(SYNC, deleted);
    }

    /**
     * Unboxes the Boolean from the proxy into the primitive result.
     */
    @Override
    public boolean isDeleted() {
        return entityProxy.get(SYNC);
    }

    /**
     * Casts the Schedulable to Route before storing it. A non-null argument of another type throws
     * ClassCastException, while null passes the cast and clears the link.
     */
    public void setRoute(Schedulable value) {
        entityProxy.set(ROUTE, (Route) value);
    }

    /**
     * Writes the ROUTE_WORKSPACE link, which getStatus reads back.
     */
    @Override
    public void setStatus(RouteWorkspace status) {
        entityProxy.set(ROUTE_WORKSPACE, status);
    }

    /**
     * Writes justifiedAt, the same attribute setJustifiedAt writes.
     */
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

    /**
     * Writes the longitude attribute, the same one setLongitude writes.
     */
    @Override
    public void setMinValue(Double minValue) {
        entityProxy.set(LONGITUDE, minValue);
    }

    /**
     * Returns the removed column, unboxed from the proxy's Boolean.
     */
    @Override
    public boolean isActive() {
        return entityProxy.get(REMOVED);
    }

    /**
     * Reads the end column, which setStartDate writes.
     */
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

    /**
     * Reads latitude, as getLatitude does.
     */
    @Override
    public Double getMaxValue() {
        return entityProxy.get(LATITUDE);
    }

    /**
     * Delegates to the proxies, so two instances are equal exactly when their proxies are. A null
     * argument or any other type yields false through the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RouteJustification && ((RouteJustification) obj).entityProxy.equals(entityProxy);
    }

    /**
     * Delegates to the proxy, so hash codes stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    /**
     * Reads the same reason attribute as getReason.
     */
    @Override
    public StopReason getUnit() {
        return entityProxy.get(REASON);
    }

    /**
     * Delegates to the proxy's own string form.
     */
    @Override
    public String toString() {
        return entityProxy.toString();
    }

    @Override
    public void setUnit(StopReason unit) {
        entityProxy.set(REASON, unit);
    }

    @Override
    public Date getCreatedAt() {
        return entityProxy.get(CREATED);
    }

    /**
     * Unboxes the Long from the proxy into a primitive long.
     */
    @Override
    public long getId() {
        return entityProxy.get(ID);
    }

    /**
     * Reads the same serverId column as getServerId and getName2.
     */
    @Override
    public String getName() {
        return entityProxy.get(SERVER_ID);
    }

    @Override
    public String getServerId() {
        return entityProxy.get(SERVER_ID);
    }

    @Override
    public solutions.dynamox.predict.sensitive.common.StopReason getReason() {
        return entityProxy.get(REASON);
    }

    @Override
    public void setReason(solutions.dynamox.predict.sensitive.common.StopReason reason) {
        entityProxy.set(REASON, reason);
    }

    @Override
    public Date getJustifiedAt() {
        return entityProxy.get(JUSTIFIED_AT);
    }

    @Override
    public void setJustifiedAt(Date justifiedAt) {
        entityProxy.set(JUSTIFIED_AT, justifiedAt);
    }

    @Override
    public Double getLatitude() {
        return entityProxy.get(LATITUDE);
    }

    @Override
    public void setLatitude(Double latitude) {
        entityProxy.set(LATITUDE, latitude);
    }

    @Override
    public Double getLongitude() {
        return entityProxy.get(LONGITUDE);
    }

    @Override
    public void setLongitude(Double longitude) {
        entityProxy.set(LONGITUDE, longitude);
    }

    /**
     * Reads the ROUTE link, which can be null because the column is nullable.
     */
    @Override
    public Route getRoute() {
        return entityProxy.get(ROUTE);
    }
}
