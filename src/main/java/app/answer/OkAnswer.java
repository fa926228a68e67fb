/*
 * Maps one persisted answer row onto private fields through requery metadata. Each of the thirteen
 * columns gets a static attribute whose Property objects read and write the matching field and its
 * PropertyState, and TYPE gathers them with a factory and a proxy provider. Instance accessors
 * never touch fields directly; they call the per-instance EntityProxy in state, which calls back
 * into those Properties so it can track what has been loaded or changed. Several interface methods
 * map onto columns with unrelated names, such as setWeight onto longitude, so check the attribute
 * each accessor passes.
 */
package app.answer;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;

import java.util.Date;

import io.requery.util.function.Supplier;
import io.requery.meta.Type;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;

/**
 * Persisted answer with location, timing and route data; every value is read
 * and written through the entity proxy.
 */
public class OkAnswer implements AnswerScores {

	/**
	 * Generated, read-only, non-nullable key column; read by getId and never written by any
	 * accessor in this class.
	 */
	public static final NumericAttribute<OkAnswer, Long> ID;

	/**
	 * Nullable string column built with buildString; getName, getName2 and getServerId all read
	 * it, and setName writes it.
	 */
	public static final StringAttribute<OkAnswer, String> SERVER_ID;

	/**
	 * Written by setCreatedAt and read by getCreatedAt.
	 */
	public static final NumericAttribute<OkAnswer, Date> CREATED;

	/**
	 * Written by setUpdatedAt and read by getUpdatedAt.
	 */
	public static final NumericAttribute<OkAnswer, Date> UPDATED;

	/**
	 * Non-nullable boolean column built with plain build(); setActive and isActive are its only
	 * accessors, so an active flag is stored under "removed".
	 */
	public static final QueryAttribute<OkAnswer, Boolean> REMOVED;

	/**
	 * Non-nullable boolean column reached only through setDeleted and isDeleted.
	 */
	public static final QueryAttribute<OkAnswer, Boolean> SYNC;

	/**
	 * Nullable Double column; getMaxScore and setMaxScore are its accessors.
	 */
	public static final NumericAttribute<OkAnswer, Double> LATITUDE;

	/**
	 * Nullable Double column; getWeight and setWeight are its accessors.
	 */
	public static final NumericAttribute<OkAnswer, Double> LONGITUDE;

	/**
	 * Written by setCreatedAt2, read by both getCreatedAt2 and getStartedAt.
	 */
	public static final NumericAttribute<OkAnswer, Date> STARTED_AT;

	/**
	 * Written by setUpdatedAt2, read by both getUpdatedAt2 and getAnsweredAt.
	 */
	public static final NumericAttribute<OkAnswer, Date> ANSWERED_AT;

	/**
	 * Written by setComment, read by getComment and getRouteServerId.
	 */
	public static final StringAttribute<OkAnswer, String> ROUTE_SERVER_ID;

	/**
	 * Written by setLabel, read by getLabel and getRouteWorkspaceId.
	 */
	public static final StringAttribute<OkAnswer, String> ROUTE_WORKSPACE_ID;

	/**
	 * Written by both setLocked and setScored; no getter in this class reads it.
	 */
	public static final QueryAttribute<OkAnswer, Boolean> LOCKED;

	/**
	 * Entity metadata built last in the static block, after every attribute it registers exists.
	 */
	public static final Type<OkAnswer> TYPE;

	static {
		// Declared with long.class and a LongProperty so the primitive id field can be read and
		// written without boxing; key, generated and read-only together mean the store supplies
		// the value rather than a setter.
		ID = new AttributeBuilder<OkAnswer, Long>("id", long.class).setProperty(
				new LongProperty<OkAnswer>() {
					@Override
					public Long get(OkAnswer getter) {
						return getter.id;
					}

					// Primitive path used when the caller asks for a long; get and set above are
					// the boxed equivalents over the same field.
					@Override
					public long getLong(OkAnswer getter) {
						return getter.id;
					}

					@Override
					public void set(OkAnswer setter, Long value) {
						setter.id = value;
					}

					@Override
					public void setLong(OkAnswer setter, long value) {
						setter.id = value;
					}
				}).setPropertyName("getId").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					// Lets the proxy record and query the load or change state of this column per
					// instance.
					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.idState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.idState = value;
					}
				}).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false)
				.setUnique(false).buildNumeric();

		// Built with buildString, giving a StringAttribute; nullable, so a missing server id is
		// stored as null.
		SERVER_ID = new AttributeBuilder<OkAnswer, String>("serverId",
				String.class).setProperty(
				new Property<OkAnswer, String>() {
					@Override
					public String get(OkAnswer getter) {
						return getter.serverId;
					}

					@Override
					public void set(OkAnswer setter, String value) {
						setter.serverId = value;
					}
				}).setPropertyName("getServerId").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.serverIdState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.serverIdState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
				.setUnique(false).buildString();

		CREATED = new AttributeBuilder<OkAnswer, Date>("created",
				Date.class).setProperty(
				new Property<OkAnswer, Date>() {
					@Override
					public Date get(OkAnswer getter) {
						return getter.created;
					}

					@Override
					public void set(OkAnswer setter, Date value) {
						setter.created = value;
					}
				}).setPropertyName("getCreated").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.createdState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.createdState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
				.setUnique(false).buildNumeric();

		// Same shape as CREATED: a nullable Date column with a plain field-backed Property.
		UPDATED = new AttributeBuilder<OkAnswer, Date>("updated", Date.class)
				.setProperty(
						new Property<OkAnswer, Date>() {
							@Override
							public Date get(OkAnswer getter) {
								return getter.updated;
							}

							@Override
							public void set(OkAnswer setter, Date value) {
								setter.updated = value;
							}
						}).setPropertyName("getUpdated").setPropertyState(
						new Property<OkAnswer, PropertyState>() {

							@Override
							public PropertyState get(OkAnswer instance) {
								return instance.updatedState;
							}

							@Override
							public void set(OkAnswer instance,
											PropertyState value) {
								instance.updatedState = value;
							}
						}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
						.setUnique(false).buildNumeric();

		// Declared with boolean.class and a BooleanProperty over a primitive field, so before any
		// load or set the value is Java's default false.
		REMOVED = new AttributeBuilder<OkAnswer, Boolean>("removed",
				boolean.class).setProperty(
				new BooleanProperty<OkAnswer>() {
					@Override
					public Boolean get(OkAnswer getter) {
						return getter.removed;
					}

					@Override
					public boolean getBoolean(OkAnswer getter) {
						return getter.removed;
					}

					@Override
					public void set(OkAnswer setter, Boolean value) {
						setter.removed = value;
					}

					@Override
					public void setBoolean(OkAnswer setter, boolean value) {
						setter.removed = value;
					}
				}).setPropertyName("isRemoved").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.removedState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.removedState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false)
				.setUnique(false).build();

		// Same boolean shape as REMOVED; non-nullable, backed by the primitive sync field.
		SYNC = new AttributeBuilder<OkAnswer, Boolean>("sync", boolean.class).setProperty(
				new BooleanProperty<OkAnswer>() {
					@Override
					public Boolean get(OkAnswer getter) {
						return getter.sync;
					}

					@Override
					public boolean getBoolean(OkAnswer getter) {
						return getter.sync;
					}

					@Override
					public void set(OkAnswer setter, Boolean value) {
						setter.sync = value;
					}

					@Override
					public void setBoolean(OkAnswer setter, boolean value) {
						setter.sync = value;
					}
				}).setPropertyName("isSync").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.syncState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.syncState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false)
				.setUnique(false).build();

		// Boxed Double column, so unlike the boolean columns it can hold null.
		LATITUDE = new AttributeBuilder<OkAnswer, Double>("latitude",
				Double.class).setProperty(
				new Property<OkAnswer, Double>() {
					@Override
					public Double get(OkAnswer getter) {
						return getter.latitude;
					}

					@Override
					public void set(OkAnswer setter, Double value) {
						setter.latitude = value;
					}
				}).setPropertyName("getLatitude").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.latitudeState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.latitudeState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
				.setUnique(false).buildNumeric();

		LONGITUDE = new AttributeBuilder<OkAnswer, Double>("longitude",
				Double.class).setProperty(
				new Property<OkAnswer, Double>() {
					@Override
					public Double get(OkAnswer getter) {
						return getter.longitude;
					}

					@Override
					public void set(OkAnswer setter, Double value) {
						setter.longitude = value;
					}
				}).setPropertyName("getLongitude").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.longitudeState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.longitudeState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
				.setUnique(false).buildNumeric();

		// Nullable Date column shared by the getCreatedAt2 and getStartedAt accessors.
		STARTED_AT = new AttributeBuilder<OkAnswer, Date>("startedAt", Date.class).setProperty(
				new Property<OkAnswer, Date>() {
					@Override
					public Date get(OkAnswer getter) {
						return getter.startedAt;
					}

					@Override
					public void set(OkAnswer setter, Date value) {
						setter.startedAt = value;
					}
				}).setPropertyName("getStartedAt").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.startedAtState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.startedAtState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
				.setUnique(false).buildNumeric();

		ANSWERED_AT = new AttributeBuilder<OkAnswer, Date>("answeredAt", Date.class).setProperty(
				new Property<OkAnswer, Date>() {
					@Override
					public Date get(OkAnswer getter) {
						return getter.answeredAt;
					}

					@Override
					public void set(OkAnswer setter, Date value) {
						setter.answeredAt = value;
					}
				}).setPropertyName("getAnsweredAt").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.answeredAtState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.answeredAtState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
				.setUnique(false).buildNumeric();

		ROUTE_SERVER_ID = new AttributeBuilder<OkAnswer, String>("routeServerId",
				String.class).setProperty(
				new Property<OkAnswer, String>() {
					@Override
					public String get(OkAnswer getter) {
						return getter.routeServerId;
					}

					@Override
					public void set(OkAnswer setter, String value) {
						setter.routeServerId = value;
					}
				}).setPropertyName("getRouteServerId").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.routeServerIdState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.routeServerIdState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
				.setUnique(false).buildString();

		ROUTE_WORKSPACE_ID = new AttributeBuilder<OkAnswer, String>("routeWorkspaceId",
				String.class).setProperty(
				new Property<OkAnswer, String>() {
					@Override
					public String get(OkAnswer getter) {
						return getter.routeWorkspaceId;
					}

					@Override
					public void set(OkAnswer setter, String value) {
						setter.routeWorkspaceId = value;
					}
				}).setPropertyName("getRouteWorkspaceId").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.routeWorkspaceIdState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.routeWorkspaceIdState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
				.setUnique(false).buildString();

		// Third boolean column, same BooleanProperty pattern as REMOVED and SYNC.
		LOCKED = new AttributeBuilder<OkAnswer, Boolean>("locked",
				boolean.class).setProperty(
				new BooleanProperty<OkAnswer>() {
					@Override
					public Boolean get(OkAnswer getter) {
						return getter.locked;
					}

					@Override
					public boolean getBoolean(OkAnswer getter) {
						return getter.locked;
					}

					@Override
					public void set(OkAnswer setter, Boolean value) {
						setter.locked = value;
					}

					@Override
					public void setBoolean(OkAnswer setter, boolean value) {
						setter.locked = value;
					}
				}).setPropertyName("isLocked").setPropertyState(
				new Property<OkAnswer, PropertyState>() {

					@Override
					public PropertyState get(OkAnswer instance) {
						return instance.lockedState;
					}

					@Override
					public void set(OkAnswer instance, PropertyState value) {
						instance.lockedState = value;
					}
				}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false)
				.setUnique(false).build();

		// Registers AnswerScores as the base type and marks the entity cacheable and mutable; the
		// factory builds blank instances for the library to fill, and the provider hands back each
		// instance's own proxy.
		TYPE = new TypeBuilder<>(
				OkAnswer.class, "OkAnswer").setBaseType(
				AnswerScores.class).setCacheable(true).setImmutable(false)
				.setReadOnly(false).setStateless(false).setView(false).setFactory(
						new Supplier<OkAnswer>() {
							@Override
							public OkAnswer get() {
								return new OkAnswer();
							}
						}).setProxyProvider(
						new Function<OkAnswer, EntityProxy<OkAnswer>>() {
							@Override
							public EntityProxy<OkAnswer> apply(
									OkAnswer sensitivity) {
								// Returns the same proxy the instance's accessors use, so changes
								// made by the library and by setters are seen in one place.
								return sensitivity.state;
							}
						}).addAttribute(STARTED_AT).addAttribute(LOCKED).addAttribute(SERVER_ID).addAttribute(
						ANSWERED_AT).addAttribute(LONGITUDE).addAttribute(UPDATED).addAttribute(CREATED)
				.addAttribute(ROUTE_WORKSPACE_ID).addAttribute(ID).addAttribute(SYNC).addAttribute(ROUTE_SERVER_ID).addAttribute(
						LATITUDE).addAttribute(REMOVED).build();
	}

	// Load state of each attribute, kept by the proxy.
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

	private PropertyState lockedState;

	/**
	 * Primitive long, so it reads 0 until the store assigns a generated key.
	 */
	private long id;

	private String serverId;

	private Date created;

	private Date updated;

	private boolean removed;

	private boolean sync;
	/**
	 * Boxed, so unlike the primitive fields it can hold null.
	 */
	private Double latitude;

	private Double longitude;
	private Date startedAt;
	private Date answeredAt;

	private String routeServerId;

	private String routeWorkspaceId;

	private boolean locked;

	/**
	 * Created once per instance with this object and TYPE; since TYPE is assigned in the static
	 * block, class initialization finishes before the proxy receives it. Marked transient so Java
	 * serialization skips it.
	 */
	private final transient EntityProxy<OkAnswer> state = new EntityProxy<>(
			this, TYPE);

	/**
	 * Writes the flag into the removed column; isActive reads the same column back.
	 */
	@Override
	public void setActive(boolean active) {
		state.set(REMOVED, active);
	}

	/**
	 * Routes through the proxy rather than the created field, so the change is tracked.
	 */
	@Override
	public void setCreatedAt(Date created) {
		state.set(CREATED, created);

	}

	/**
	 * Stores the flag in the sync column; isDeleted reads it back.
	 */
	@Override
	public void setDeleted(boolean deleted) {
		state.set(SYNC, deleted);
	}

	/**
	 * Same column as getName and getServerId, so all three always return the same value.
	 */
	@Override
	public String getName2() {
		return state.get(SERVER_ID);
	}

	@Override
	public void setUpdatedAt(Date updated) {
		state.set(UPDATED, updated);
	}

	@Override
	public void setName(String name) {
		state.set(SERVER_ID, name);
	}

	/**
	 * Reads the longitude column.
	 */
	@Override
	public Double getWeight() {
		return state.get(LONGITUDE);
	}

	@Override
	public boolean isActive() {
		// The proxy returns a Boolean that is unboxed here; the column is declared non-nullable.
		return state.get(OkAnswer.REMOVED);
	}

	@Override
	public void setWeight(Double weight) {
		state.set(LONGITUDE, weight);
	}

	/**
	 * Equality is delegated to the proxies, so two instances compare equal exactly when their
	 * proxies do.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof OkAnswer && ((OkAnswer) obj).state.equals(state);
	}

	/**
	 * Reads the latitude column.
	 */
	@Override
	public Double getMaxScore() {
		return state.get(LATITUDE);
	}

	@Override
	public Date getUpdatedAt() {
		return state.get(UPDATED);
	}

	/**
	 * Writes the latitude column; getMaxScore reads it back.
	 */
	@Override
	public void setMaxScore(Double t) {
		state.set(LATITUDE, t);
	}

	/**
	 * Uses the proxy's hash so it stays consistent with equals.
	 */
	@Override
	public int hashCode() {
		return state.hashCode();
	}

	/**
	 * Shares the locked column with setScored; whichever is called last decides the stored value.
	 */
	@Override
	public void setLocked(boolean locked) {
		state.set(LOCKED, locked);
	}

	/**
	 * Writes the route server id column, the same one getComment and getRouteServerId read.
	 */
	@Override
	public void setComment(String comment) {
		state.set(ROUTE_SERVER_ID, comment);
	}

	@Override
	public String getComment() {
		return state.get(ROUTE_SERVER_ID);
	}

	/**
	 * Reads the started-at column, returning the same value as getStartedAt.
	 */
	@Override
	public Date getCreatedAt2() {
		return state.get(STARTED_AT);
	}
	/**
	 * Writes the route workspace id column, read by getLabel and getRouteWorkspaceId.
	 */
	@Override
	public void setLabel(String label) {
		state.set(ROUTE_WORKSPACE_ID, label);

	}
	@Override
	public String getLabel() {
		return state.get(ROUTE_WORKSPACE_ID);
	}

	/**
	 * Reads the answered-at column, returning the same value as getAnsweredAt.
	 */
	@Override
	public Date getUpdatedAt2() {
		return state.get(ANSWERED_AT);

	}

	/**
	 * Writes the answered-at column.
	 */
	@Override
	public void setUpdatedAt2(Date updated) {
		state.set(ANSWERED_AT,updated);
	}

	/**
	 * Writes the started-at column that getCreatedAt2 and getStartedAt read.
	 */
	@Override
	public void setCreatedAt2(Date created) {
		state.set(STARTED_AT,created);
	}

	/**
	 * Text comes from the proxy, not from the fields.
	 */
	@Override
	public String toString() {
		return state.toString();
	}

    @Override
    public Date getCreatedAt() {
        return state.get(CREATED);
    }

    /**
     * The proxy returns a Long, unboxed into the primitive return type.
     */
    @Override
    public long getId() {
        return state.get(ID);
    }

    @Override
    public String getName() {
        return state.get(SERVER_ID);
    }

    @Override
    public boolean isDeleted() {
        return state.get(SYNC);
    }

    /**
     * Writes the same locked column as setLocked.
     */
    @Override
    public void setScored(boolean scored) {
        state.set(LOCKED, scored);
    }

    @Override
    public String getServerId() {
        return state.get(SERVER_ID);
    }

    @Override
    public String getRouteServerId() {
        return state.get(ROUTE_SERVER_ID);
    }

    @Override
    public String getRouteWorkspaceId() {
        return state.get(ROUTE_WORKSPACE_ID);
    }

    @Override
    public Date getStartedAt() {
        return state.get(STARTED_AT);
    }

    @Override
    public Date getAnsweredAt() {
        return state.get(ANSWERED_AT);
    }
}
