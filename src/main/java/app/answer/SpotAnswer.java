/*
 * Defines a requery entity for a spot's answer. Its persisted values live in plain private fields,
 * and static attribute objects describe them; each attribute pairs a value accessor with a
 * PropertyState accessor. The static TYPE gathers those attributes, names RouteSnapshot as the
 * base type, and supplies a factory and a proxy provider so the store can create instances and
 * reach their proxy. Every instance owns one EntityProxy built from TYPE, and each public getter
 * and setter goes through that proxy with an attribute instead of touching the fields directly.
 * Equality, hash code and string form are also delegated to that proxy.
 */
package app.answer;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;

import java.util.Date;

import io.requery.util.function.Supplier;

/**
 * Spot's answer
 */
public class SpotAnswer implements RouteSnapshot {

    /**
     * One PropertyState slot per persisted attribute. Each slot is read and written only by the
     * setPropertyState accessor of the matching static attribute below, which is where the proxy
     * keeps that attribute's state for this instance.
     */
    private PropertyState idState;
    private PropertyState serverIdState;
    private PropertyState createdState;
    private PropertyState updatedState;
    private PropertyState removedState;
    private PropertyState syncState;
    private PropertyState latitudeState;
    private PropertyState longitudeState;
    private PropertyState startedAtState;
    private PropertyState answeredAtState;
    private PropertyState routeServerIdState;
    private PropertyState routeWorkspaceIdState;
    private PropertyState spotIdState;

    /**
     * Backing value for ID. ID is configured as a generated, read-only key, and this class exposes
     * only getId for it, so values reach this field through the LongProperty accessor in ID.
     */
    private long id;

    /**
     * Backing value for SERVER_ID. Like the other object-typed fields, it starts as null on a
     * fresh instance, which the nullable attribute allows.
     */
    private String serverId;

    private String spotId;

    private String routeServerId;

    private String routeWorkspaceId;

    /**
     * Date fields start as null, and each of the four date attributes is declared nullable, so an
     * unset date stays null rather than failing.
     */
    private Date created;

    private Date updated;

    /**
     * Latitude and longitude are boxed Double, so they can hold null, which matches the nullable
     * setting on their attributes.
     */
    private Double latitude;

    private Double longitude;

    private Date startedAt;

    private Date answeredAt;

    /**
     * Primitive booleans default to false on a fresh instance and can never hold null, in line
     * with setNullable(false) on REMOVED and SYNC.
     */
    private boolean removed;

    private boolean sync;

    /**
     * Primary-key attribute: a key, generated, read-only and non-nullable. buildNumeric makes it a
     * NumericAttribute typed over Long, matching the declared constant type.
     */
    public static final NumericAttribute<SpotAnswer, Long> ID =
            new AttributeBuilder<SpotAnswer, Long>("id", long.class)
                    .setProperty(new LongProperty<SpotAnswer>() {
                        // The primitive long accessors let the proxy read and write the id without
                        // boxing. The get and set methods below are the boxed equivalents over the
                        // same field.
                        @Override
                        public long getLong(SpotAnswer object) {
                            return object.id;
                        }

                        @Override
                        public void setLong(SpotAnswer object, long value) {
                            object.id = value;
                        }

                        @Override
                        public Long get(SpotAnswer object) {
                            return object.id;
                        }

                        // Assigning the Long to the primitive field unboxes it, so a null argument
                        // throws NullPointerException here; the attribute is declared
                        // non-nullable.
                        @Override
                        public void set(SpotAnswer object, Long value) {
                            object.id = value;
                        }
                    })
                    .setPropertyName("getId")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        // The state accessor gives the proxy a slot on this entity, idState, in
                        // which to record the id's PropertyState.
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.idState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.idState = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false).
                            buildNumeric();

    /**
     * Nullable, non-key string attribute over serverId. The property name getServerId records
     * which accessor corresponds to it, and buildString yields the StringAttribute type declared
     * for the constant.
     */
    public static final StringAttribute<SpotAnswer, String> SERVER_ID =
            new AttributeBuilder<SpotAnswer, String>("serverId", String.class)
                    .setProperty(new Property<SpotAnswer, String>() {
                        @Override
                        public String get(SpotAnswer object) {
                            return object.serverId;
                        }

                        @Override
                        public void set(SpotAnswer object, String value) {
                            object.serverId = value;
                        }
                    })
                    .setPropertyName("getServerId")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.serverIdState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.serverIdState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString();

    /**
     * Date attributes here are built with buildNumeric, so created is typed as a NumericAttribute
     * over Date. It is nullable and not unique, with no uniqueness constraint across rows.
     */
    public static final NumericAttribute<SpotAnswer, Date> CREATED =
            new AttributeBuilder<SpotAnswer, Date>("created", Date.class)
                    .setProperty(new Property<SpotAnswer, Date>() {
                        @Override
                        public Date get(SpotAnswer object) {
                            return object.created;
                        }

                        @Override
                        public void set(SpotAnswer object, Date value) {
                            object.created = value;
                        }
                    })
                    .setPropertyName("getCreated")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.createdState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.createdState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Same configuration as CREATED, but bound to the updated field and the updatedState slot
     * through its two anonymous accessors.
     */
    public static final NumericAttribute<SpotAnswer, Date> UPDATED =
            new AttributeBuilder<SpotAnswer, Date>("updated", Date.class)
                    .setProperty(new Property<SpotAnswer, Date>() {
                        @Override
                        public Date get(SpotAnswer object) {
                            return object.updated;
                        }

                        @Override
                        public void set(SpotAnswer object, Date value) {
                            object.updated = value;
                        }
                    })
                    .setPropertyName("getUpdated")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.updatedState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.updatedState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Boolean flag attribute registered with boolean.class and marked non-nullable. It is built
     * with plain build(), which gives a QueryAttribute rather than a numeric or string one.
     */
    public static final QueryAttribute<SpotAnswer, Boolean> REMOVED =
            new AttributeBuilder<SpotAnswer, Boolean>("removed", boolean.class)
                    .setProperty(new BooleanProperty<SpotAnswer>() {
                        // getBoolean and setBoolean are the unboxed path for the proxy. The get
                        // and set methods below box and unbox around the same removed field.
                        @Override
                        public boolean getBoolean(SpotAnswer object) {
                            return object.removed;
                        }

                        @Override
                        public void setBoolean(SpotAnswer object, boolean value) {
                            object.removed = value;
                        }

                        @Override
                        public Boolean get(SpotAnswer object) {
                            return object.removed;
                        }

                        // Assigning a Boolean to the primitive field unboxes it, so passing null
                        // here throws NullPointerException.
                        @Override
                        public void set(SpotAnswer object, Boolean value) {
                            object.removed = value;
                        }
                    })
                    .setPropertyName("isRemoved")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {

                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.removedState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.removedState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * Second non-nullable boolean flag, configured exactly like REMOVED but bound to the sync
     * field and the syncState slot.
     */
    public static final QueryAttribute<SpotAnswer, Boolean> SYNC =
            new AttributeBuilder<SpotAnswer, Boolean>("sync", boolean.class)
                    .setProperty(new BooleanProperty<SpotAnswer>() {
                        @Override
                        public boolean getBoolean(SpotAnswer object) {
                            return object.sync;
                        }

                        @Override
                        public void setBoolean(SpotAnswer object, boolean value) {
                            object.sync = value;
                        }

                        @Override
                        public Boolean get(SpotAnswer object) {
                            return object.sync;
                        }

                        @Override
                        public void set(SpotAnswer object, Boolean value) {
                            object.sync = value;
                        }
                    })
                    .setPropertyName("isSync")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {

                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.syncState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.syncState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * Nullable Double attribute. Because the backing field is boxed, set can store null without
     * error, unlike the boolean and long accessors, which unbox.
     */
    public static final NumericAttribute<SpotAnswer, Double> LATITUDE =
            new AttributeBuilder<SpotAnswer, Double>("latitude", Double.class)
                    .setProperty(new Property<SpotAnswer, Double>() {
                        @Override
                        public Double get(SpotAnswer object) {
                            return object.latitude;
                        }

                        @Override
                        public void set(SpotAnswer object, Double value) {
                            object.latitude = value;
                        }
                    })
                    .setPropertyName("getLatitude")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.latitudeState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.latitudeState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Mirrors LATITUDE for the longitude field and its longitudeState slot, with the same
     * nullable, non-unique settings.
     */
    public static final NumericAttribute<SpotAnswer, Double> LONGITUDE =
            new AttributeBuilder<SpotAnswer, Double>("longitude", Double.class)
                    .setProperty(new Property<SpotAnswer, Double>() {
                        @Override
                        public Double get(SpotAnswer object) {
                            return object.longitude;
                        }

                        @Override
                        public void set(SpotAnswer object, Double value) {
                            object.longitude = value;
                        }
                    })
                    .setPropertyName("getLongitude")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.longitudeState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.longitudeState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Nullable Date attribute over startedAt, typed numeric like the other dates and tied to the
     * getStartedAt property name.
     */
    public static final NumericAttribute<SpotAnswer, Date> STARTED_AT =
            new AttributeBuilder<SpotAnswer, Date>("startedAt", Date.class)
                    .setProperty(new Property<SpotAnswer, Date>() {
                        @Override
                        public Date get(SpotAnswer object) {
                            return object.startedAt;
                        }

                        @Override
                        public void set(SpotAnswer object, Date value) {
                            object.startedAt = value;
                        }
                    })
                    .setPropertyName("getStartedAt")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.startedAtState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.startedAtState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Nullable Date attribute over answeredAt and the answeredAtState slot, configured the same as
     * STARTED_AT.
     */
    public static final NumericAttribute<SpotAnswer, Date> ANSWERED_AT =
            new AttributeBuilder<SpotAnswer, Date>("answeredAt", Date.class)
                    .setProperty(new Property<SpotAnswer, Date>() {
                        @Override
                        public Date get(SpotAnswer object) {
                            return object.answeredAt;
                        }

                        @Override
                        public void set(SpotAnswer object, Date value) {
                            object.answeredAt = value;
                        }
                    })
                    .setPropertyName("getAnsweredAt")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.answeredAtState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.answeredAtState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Nullable string attribute over routeServerId. setUnique(false) means there is no uniqueness
     * constraint, so any number of rows can share a value.
     */
    public static final StringAttribute<SpotAnswer, String> ROUTE_SERVER_ID =
            new AttributeBuilder<SpotAnswer, String>("routeServerId", String.class)
                    .setProperty(new Property<SpotAnswer, String>() {
                        @Override
                        public String get(SpotAnswer object) {
                            return object.routeServerId;
                        }

                        @Override
                        public void set(SpotAnswer object, String value) {
                            object.routeServerId = value;
                        }
                    })
                    .setPropertyName("getRouteServerId")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.routeServerIdState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.routeServerIdState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString();

    /**
     * Companion string attribute for routeWorkspaceId, with the same nullable, non-unique settings
     * as ROUTE_SERVER_ID.
     */
    public static final StringAttribute<SpotAnswer, String> ROUTE_WORKSPACE_ID =
            new AttributeBuilder<SpotAnswer, String>("routeWorkspaceId", String.class)
                    .setProperty(new Property<SpotAnswer, String>() {
                        @Override
                        public String get(SpotAnswer object) {
                            return object.routeWorkspaceId;
                        }

                        @Override
                        public void set(SpotAnswer object, String value) {
                            object.routeWorkspaceId = value;
                        }
                    })
                    .setPropertyName("getRouteWorkspaceId")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.routeWorkspaceIdState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.routeWorkspaceIdState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString();

    /**
     * Nullable string attribute over spotId. All attribute constants must be declared above TYPE:
     * static initializers run in textual order, and TYPE passes each of them to addAttribute,
     * which would otherwise receive null.
     */
    public static final StringAttribute<SpotAnswer, String> SPOT_ID =
            new AttributeBuilder<SpotAnswer, String>("spotId", String.class)
                    .setProperty(new Property<SpotAnswer, String>() {
                        @Override
                        public String get(SpotAnswer object) {
                            return object.spotId;
                        }

                        @Override
                        public void set(SpotAnswer object, String value) {
                            object.spotId = value;
                        }
                    })
                    .setPropertyName("getSpotId")
                    .setPropertyState(new Property<SpotAnswer, PropertyState>() {
                        @Override
                        public PropertyState get(SpotAnswer object) {
                            return object.spotIdState;
                        }

                        @Override
                        public void set(SpotAnswer object, PropertyState value) {
                            object.spotIdState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString();

    /**
     * Entity metadata that binds the class to the name SpotAnswer with RouteSnapshot as its base
     * type. It is cacheable, mutable, writable, not stateless and not a view. The addAttribute
     * calls follow a different order from the field declarations, but together they register all
     * thirteen attributes.
     */
    public static final Type<SpotAnswer> TYPE =
            new TypeBuilder<>(SpotAnswer.class, "SpotAnswer")
                    .setBaseType(RouteSnapshot.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<SpotAnswer>() {
                        // Factory that produces a blank instance on each call. Each construction
                        // runs the field initializer below, so every instance created this way
                        // gets its own proxy.
                        @Override
                        public SpotAnswer get() {
                            return new SpotAnswer();
                        }
                    })
                    .setProxyProvider(new Function<SpotAnswer, EntityProxy<SpotAnswer>>() {
                        // Hands the metadata the instance's own entityProxy. That field is private
                        // but reachable here because this anonymous class is nested in SpotAnswer.
                        @Override
                        public EntityProxy<SpotAnswer> apply(SpotAnswer entity) {
                            return entity.entityProxy;
                        }
                    })
                    .addAttribute(STARTED_AT)
                    .addAttribute(SERVER_ID)
                    .addAttribute(ANSWERED_AT)
                    .addAttribute(LONGITUDE)
                    .addAttribute(UPDATED)
                    .addAttribute(SPOT_ID)
                    .addAttribute(CREATED)
                    .addAttribute(ROUTE_WORKSPACE_ID)
                    .addAttribute(ID)
                    .addAttribute(SYNC)
                    .addAttribute(ROUTE_SERVER_ID)
                    .addAttribute(LATITUDE)
                    .addAttribute(REMOVED)
                    .build();

    /**
     * Per-instance proxy built from this entity and TYPE during construction. TYPE is already set
     * because static initialization finishes before the factory or any other code can construct an
     * instance. transient keeps the proxy out of Java serialization, and final means it is never
     * replaced for the life of the instance.
     */
    private transient final EntityProxy<SpotAnswer> entityProxy = new EntityProxy<>(this, TYPE);


    /**
     * Writes go through the proxy rather than the field, so the proxy can record the change in
     * spotIdState along with the new value.
     */
    @Override
    public void setSpotId(String value) {
        entityProxy.set(SPOT_ID, value);
    }

    /**
     * Passes the primitive through the proxy, which autoboxes it for the generic set call; the
     * BooleanProperty accessor then stores it back into the primitive field.
     */
    @Override
    public void setRemoved(boolean value) {
        entityProxy.set(REMOVED, value);
    }

    @Override
    public void setCreated(Date value) {
        entityProxy.set(STARTED_AT, value);
    }

    /**
     * Same path as setRemoved, applied to the SYNC attribute and its syncState slot.
     */
    @Override
    public void setSync(boolean value) {
        entityProxy.set(SYNC, value);
    }

    /**
     * Reads through the proxy rather than the field, so the value comes back through SERVER_ID's
     * property accessor.
     */
    @Override
    public String getServerId() {
        return entityProxy.get(SERVER_ID);
    }

    @Override
    public void setUpdated(Date value) {
        entityProxy.set(ANSWERED_AT, value);
    }

    @Override
    public void setServerId(String value) {
        entityProxy.set(SERVER_ID, value);
    }

    /**
     * Returns the boxed Double; this is null when no longitude has been set, because the backing
     * field starts as null.
     */
    @Override
    public Double getLongitude() {
        return entityProxy.get(LONGITUDE);
    }

    /**
     * The proxy returns a Boolean, which is unboxed to the primitive return type.
     */
    @Override
    public boolean isRemoved() {
        return entityProxy.get(REMOVED);
    }

    /**
     * Accepts null, since the attribute is nullable and the backing field is boxed.
     */
    @Override
    public void setLongitude(Double value) {
        entityProxy.set(LONGITUDE, value);
    }

    /**
     * Two answers are equal only if both are SpotAnswer instances and their proxies compare equal,
     * so equality is whatever EntityProxy defines rather than a field comparison here. A null
     * argument fails the instanceof test and yields false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SpotAnswer && ((SpotAnswer) obj).entityProxy.equals(entityProxy);
    }

    /**
     * Reads the boxed latitude through the proxy. The value may be null.
     */
    @Override
    public Double getLatitude() {
        return entityProxy.get(LATITUDE);
    }

    @Override
    public Date getUpdated() {
        return entityProxy.get(ANSWERED_AT);
    }

    /**
     * Nullable setter; passing null clears the stored latitude through the proxy.
     */
    @Override
    public void setLatitude(Double value) {
        entityProxy.set(LATITUDE, value);
    }

    /**
     * Delegates to the proxy, so it stays consistent with equals, which also compares proxies.
     */
    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    /**
     * Routes through ROUTE_WORKSPACE_ID, the same attribute that getRouteWorkspaceId reads.
     */
    @Override
    public void setRouteWorkspaceId(String value) {
        entityProxy.set(ROUTE_WORKSPACE_ID, value);
    }

    /**
     * Reads SPOT_ID, the attribute that setSpotId writes.
     */
    @Override
    public String getSpotId() {
        return entityProxy.get(SPOT_ID);
    }

    /**
     * Reads ROUTE_SERVER_ID, the attribute that setRouteServerId writes through the proxy.
     */
    @Override
    public String getRouteServerId() {
        return entityProxy.get(ROUTE_SERVER_ID);
    }

    /**
     * Reads STARTED_AT through the proxy; the result is null until a start time is stored.
     */
    @Override
    public Date getStartedAt() {
        return entityProxy.get(STARTED_AT);
    }

    /**
     * Writes ROUTE_SERVER_ID through the proxy, which records the change in routeServerIdState.
     */
    @Override
    public void setRouteServerId(String value) {
        entityProxy.set(ROUTE_SERVER_ID, value);
    }

    /**
     * The string form comes from the proxy, so its content follows EntityProxy's own formatting
     * rather than a format defined here.
     */
    @Override
    public String toString() {
        return entityProxy.toString();
    }

    /**
     * Reads ROUTE_WORKSPACE_ID, the attribute that setRouteWorkspaceId writes.
     */
    @Override
    public String getRouteWorkspaceId() {
        return entityProxy.get(ROUTE_WORKSPACE_ID);
    }

    /**
     * Reads ANSWERED_AT, the attribute that setAnsweredAt writes; the result is null when no
     * answer time has been stored.
     */
    @Override
    public Date getAnsweredAt() {
        return entityProxy.get(ANSWERED_AT);
    }

    /**
     * Writes STARTED_AT through the proxy, so startedAtState records the change.
     */
    @Override
    public void setStartedAt(Date value) {
        entityProxy.set(STARTED_AT, value);
    }

    /**
     * Writes ANSWERED_AT through the proxy, so answeredAtState records the change.
     */
    @Override
    public void setAnsweredAt(Date value) {
        entityProxy.set(ANSWERED_AT, value);
    }

    @Override
    public Date getCreated() {
        return entityProxy.get(STARTED_AT);
    }

    /**
     * Reads CREATED, the attribute that setCreatedAt writes.
     */
    @Override
    public Date getCreatedAt() {
        return entityProxy.get(CREATED);
    }

    /**
     * The proxy yields a Long, which is unboxed to the primitive return type; ID is declared
     * non-nullable.
     */
    @Override
    public long getId() {
        return entityProxy.get(ID);
    }

    @Override
    public String getName() {
        return entityProxy.get(SERVER_ID);
    }

    @Override
    public String getQuizId() {
        return entityProxy.get(ROUTE_SERVER_ID);
    }

    @Override
    public void setQuizId(String value) {
        entityProxy.set(ROUTE_SERVER_ID, value);
    }

    /**
     * Reads UPDATED, paired with setUpdatedAt.
     */
    @Override
    public Date getUpdatedAt() {
        return entityProxy.get(UPDATED);
    }

    @Override
    public boolean isActive() {
        return entityProxy.get(REMOVED);
    }

    @Override
    public boolean isDeleted() {
        return entityProxy.get(SYNC);
    }

    @Override
    public void setActive(boolean value) {
        entityProxy.set(REMOVED, value);
    }

    /**
     * Writes CREATED through the proxy, which records the change in createdState.
     */
    @Override
    public void setCreatedAt(Date value) {
        entityProxy.set(CREATED, value);
    }

    @Override
    public void setDeleted(boolean value) {
        entityProxy.set(SYNC, value);
    }

    @Override
    public void setName(String value) {
        entityProxy.set(SERVER_ID, value);
    }

    /**
     * Writes UPDATED through the proxy, which records the change in updatedState.
     */
    @Override
    public void setUpdatedAt(Date value) {
        entityProxy.set(UPDATED, value);
    }
}
