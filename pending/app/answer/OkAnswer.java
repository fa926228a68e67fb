package app.answer;

import java.util.Date;

import db.EntityFactory;
import db.EntityStateFunction;
import orm.meta.EntityType;
import orm.meta.ReadableAttribute;
import orm.meta.TypedAttribute;
import orm.meta.WritableAttribute;
import app.tracking.BooleanAccessor;
import app.tracking.EntityProxy;
import app.tracking.FieldState;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;

/**
 * Persisted answer with location, timing and route data; every value is read
 * and written through the entity proxy.
 */
public class OkAnswer implements AnswerScores {

	public static final ReadableAttribute<OkAnswer, Long> ID;

	public static final WritableAttribute<OkAnswer, String> SERVER_ID;

	public static final ReadableAttribute<OkAnswer, Date> CREATED;

	public static final ReadableAttribute<OkAnswer, Date> UPDATED;

	public static final TypedAttribute<OkAnswer, Boolean> REMOVED;

	public static final TypedAttribute<OkAnswer, Boolean> SYNC;

	public static final ReadableAttribute<OkAnswer, Double> LATITUDE;

	public static final ReadableAttribute<OkAnswer, Double> LONGITUDE;

	public static final ReadableAttribute<OkAnswer, Date> STARTED_AT;

	public static final ReadableAttribute<OkAnswer, Date> ANSWERED_AT;

	public static final WritableAttribute<OkAnswer, String> ROUTE_SERVER_ID;

	public static final WritableAttribute<OkAnswer, String> ROUTE_WORKSPACE_ID;

	public static final TypedAttribute<OkAnswer, Boolean> LOCKED;

	public static final EntityType<OkAnswer> TYPE;

	static {
		// Each attribute pairs a value accessor with a FieldState accessor. These anonymous
		// accessors are the only code in the class that touches the private fields directly; every
		// other method goes through state.
		ID = new io.requery.meta.a_2<>("id", long.class).R0(
				new LongAccessor<OkAnswer>() {
					@Override
					public Long get(OkAnswer getter) {
						return getter.id;
					}

					@Override
					public long readLong(OkAnswer getter) {
						return getter.id;
					}

					@Override
					public void set(OkAnswer setter, Long value) {
						// The Long argument is unboxed into the primitive field, so passing null
						// throws NullPointerException. The writeLong path takes a primitive and
						// never unboxes.
						setter.id = value;
					}

					@Override
					public void writeLong(OkAnswer setter, long value) {
						setter.id = value;
					}
				}).S0("getId").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.idState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.idState = value;
					}
				}).N0(true).L0(true).U0(true).O0(false).Q0(false)
				.X0(false).F0();

		SERVER_ID = new io.requery.meta.a_2<>("serverId",
				String.class).R0(
				new PropertyAccessor<OkAnswer, String>() {
					@Override
					public String get(OkAnswer getter) {
						return getter.serverId;
					}

					@Override
					public void set(OkAnswer setter, String value) {
						setter.serverId = value;
					}
				}).S0("getServerId").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.serverIdState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.serverIdState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(true)
				.X0(false).G0();

		CREATED = new io.requery.meta.a_2<>("created",
				Date.class).R0(
				new PropertyAccessor<OkAnswer, Date>() {
					@Override
					public Date get(OkAnswer getter) {
						return getter.created;
					}

					@Override
					public void set(OkAnswer setter, Date value) {
						setter.created = value;
					}
				}).S0("getCreated").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.createdState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.createdState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(true)
				.X0(false).F0();

		UPDATED = new io.requery.meta.a_2<>("updated", Date.class)
				.R0(
						new PropertyAccessor<OkAnswer, Date>() {
							@Override
							public Date get(OkAnswer getter) {
								return getter.updated;
							}

							@Override
							public void set(OkAnswer setter, Date value) {
								setter.updated = value;
							}
						}).S0("getUpdated").T0(
						new PropertyAccessor<OkAnswer, FieldState>() {

							@Override
							public FieldState get(OkAnswer instance) {
								return instance.updatedState;
							}

							@Override
							public void set(OkAnswer instance,
											FieldState value) {
								instance.updatedState = value;
							}
						}).L0(false).U0(false).O0(false).Q0(true)
						.X0(false).F0();

		REMOVED = new io.requery.meta.a_2<>("removed",
				boolean.class).R0(
				new BooleanAccessor<OkAnswer>() {
					@Override
					public Boolean get(OkAnswer getter) {
						return getter.removed;
					}

					@Override
					public boolean readBoolean(OkAnswer getter) {
						return getter.removed;
					}

					@Override
					public void set(OkAnswer setter, Boolean value) {
						// The Boolean argument is unboxed into a primitive, so null throws
						// NullPointerException. The flag reads false until it is first written.
						setter.removed = value;
					}

					@Override
					public void writeBoolean(OkAnswer setter, boolean value) {
						setter.removed = value;
					}
				}).S0("isRemoved").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.removedState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.removedState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(false)
				.X0(false).E0();

		SYNC = new io.requery.meta.a_2<>("sync", boolean.class).R0(
				new BooleanAccessor<OkAnswer>() {
					@Override
					public Boolean get(OkAnswer getter) {
						return getter.sync;
					}

					@Override
					public boolean readBoolean(OkAnswer getter) {
						return getter.sync;
					}

					@Override
					public void set(OkAnswer setter, Boolean value) {
						// Same unboxing rule as removed: a null Boolean throws here.
						setter.sync = value;
					}

					@Override
					public void writeBoolean(OkAnswer setter, boolean value) {
						setter.sync = value;
					}
				}).S0("isSync").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.syncState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.syncState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(false)
				.X0(false).E0();

		// Latitude, longitude, the dates and the strings are held in reference types, so null is a
		// storable value and their getters may return it.
		LATITUDE = new io.requery.meta.a_2<>("latitude",
				Double.class).R0(
				new PropertyAccessor<OkAnswer, Double>() {
					@Override
					public Double get(OkAnswer getter) {
						return getter.latitude;
					}

					@Override
					public void set(OkAnswer setter, Double value) {
						setter.latitude = value;
					}
				}).S0("getLatitude").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.latitudeState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.latitudeState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(true)
				.X0(false).F0();

		LONGITUDE = new io.requery.meta.a_2<>("longitude",
				Double.class).R0(
				new PropertyAccessor<OkAnswer, Double>() {
					@Override
					public Double get(OkAnswer getter) {
						return getter.longitude;
					}

					@Override
					public void set(OkAnswer setter, Double value) {
						setter.longitude = value;
					}
				}).S0("getLongitude").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.longitudeState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.longitudeState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(true)
				.X0(false).F0();

		STARTED_AT = new io.requery.meta.a_2<>("startedAt", Date.class).R0(
				new PropertyAccessor<OkAnswer, Date>() {
					@Override
					public Date get(OkAnswer getter) {
						return getter.startedAt;
					}

					@Override
					public void set(OkAnswer setter, Date value) {
						setter.startedAt = value;
					}
				}).S0("getStartedAt").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.startedAtState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.startedAtState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(true)
				.X0(false).F0();

		ANSWERED_AT = new io.requery.meta.a_2<>("answeredAt", Date.class).R0(
				new PropertyAccessor<OkAnswer, Date>() {
					@Override
					public Date get(OkAnswer getter) {
						return getter.answeredAt;
					}

					@Override
					public void set(OkAnswer setter, Date value) {
						setter.answeredAt = value;
					}
				}).S0("getAnsweredAt").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.answeredAtState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.answeredAtState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(true)
				.X0(false).F0();

		ROUTE_SERVER_ID = new io.requery.meta.a_2<>("routeServerId",
				String.class).R0(
				new PropertyAccessor<OkAnswer, String>() {
					@Override
					public String get(OkAnswer getter) {
						return getter.routeServerId;
					}

					@Override
					public void set(OkAnswer setter, String value) {
						setter.routeServerId = value;
					}
				}).S0("getRouteServerId").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.routeServerIdState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.routeServerIdState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(true)
				.X0(false).G0();

		ROUTE_WORKSPACE_ID = new io.requery.meta.a_2<>("routeWorkspaceId",
				String.class).R0(
				new PropertyAccessor<OkAnswer, String>() {
					@Override
					public String get(OkAnswer getter) {
						return getter.routeWorkspaceId;
					}

					@Override
					public void set(OkAnswer setter, String value) {
						setter.routeWorkspaceId = value;
					}
				}).S0("getRouteWorkspaceId").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.routeWorkspaceIdState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.routeWorkspaceIdState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(true)
				.X0(false).G0();

		LOCKED = new io.requery.meta.a_2<>("locked",
				boolean.class).R0(
				new BooleanAccessor<OkAnswer>() {
					@Override
					public Boolean get(OkAnswer getter) {
						return getter.locked;
					}

					@Override
					public boolean readBoolean(OkAnswer getter) {
						return getter.locked;
					}

					@Override
					public void set(OkAnswer setter, Boolean value) {
						// Same unboxing rule as removed: a null Boolean throws here.
						setter.locked = value;
					}

					@Override
					public void writeBoolean(OkAnswer setter, boolean value) {
						setter.locked = value;
					}
				}).S0("isLocked").T0(
				new PropertyAccessor<OkAnswer, FieldState>() {

					@Override
					public FieldState get(OkAnswer instance) {
						return instance.lockedState;
					}

					@Override
					public void set(OkAnswer instance, FieldState value) {
						instance.lockedState = value;
					}
				}).L0(false).U0(false).O0(false).Q0(false)
				.X0(false).E0();

		// TYPE is built last because it registers every attribute constant above. Java rejects
		// reading a blank static final before it is assigned, so any new attribute must be
		// assigned before this statement and added to the list here.
		TYPE = new io.requery.meta.l_2<>(
				OkAnswer.class, "OkAnswer").g(
				AnswerScores.class).h(true).j(false)
				.n(false).o(false).p(false).i(
						new EntityFactory<OkAnswer>() {
							@Override
							public OkAnswer get() {
								return new OkAnswer();
							}
						}).l(
						new EntityStateFunction<OkAnswer, EntityProxy<OkAnswer>>() {
							@Override
							public EntityProxy<OkAnswer> apply(
									OkAnswer sensitivity) {
								// Returns the proxy owned by the given instance, the one created
								// together with that object.
								return sensitivity.state;
							}
						}).a(STARTED_AT).a(LOCKED).a(SERVER_ID).a(
						ANSWERED_AT).a(LONGITUDE).a(UPDATED).a(CREATED)
				.a(ROUTE_WORKSPACE_ID).a(ID).a(SYNC).a(ROUTE_SERVER_ID).a(
						LATITUDE).a(REMOVED).f();
	}

	// Load state of each attribute, kept by the proxy.
	private FieldState idState;

	/**
	 * Each FieldState field stays null until written through its state accessor in the static
	 * block.
	 */
	private FieldState serverIdState;

	private FieldState createdState;

	private FieldState updatedState;

	private FieldState removedState;

	private FieldState syncState;

	private FieldState latitudeState;

	private FieldState longitudeState;

	private FieldState startedAtState;

	private FieldState answeredAtState;

	private FieldState routeServerIdState;

	private FieldState routeWorkspaceIdState;

	private FieldState lockedState;

	/**
	 * id is a primitive long, so an answer whose id was never assigned reads 0 rather than null.
	 */
	private long id;

	private String serverId;

	private Date created;

	private Date updated;

	/**
	 * The flags are primitive booleans and default to false before any write.
	 */
	private boolean removed;

	private boolean sync;
	private Double latitude;

	private Double longitude;
	private Date startedAt;
	private Date answeredAt;

	private String routeServerId;

	private String routeWorkspaceId;

	private boolean locked;

	/**
	 * The proxy is bound to this instance and to TYPE at construction. The static block has
	 * finished before any instance can be created, so TYPE is already set here. Being transient,
	 * the proxy is left out of Java serialization.
	 */
	private final transient EntityProxy<OkAnswer> state = new EntityProxy<>(
			this, TYPE);

	/**
	 * setActive and isActive both use REMOVED, so the value written is the one read back.
	 */
	@Override
	public void setActive(boolean active) {
		state.set(REMOVED, active);
	}

	@Override
	public void setCreatedAt(Date created) {
		state.set(CREATED, created);

	}

	@Override
	public void setDeleted(boolean deleted) {
		state.set(SYNC, deleted);
	}

	@Override
	public String getName2() {
		return state.get(SERVER_ID);
	}

	/**
	 * setUpdatedAt and getUpdatedAt share UPDATED and round-trip.
	 */
	@Override
	public void setUpdatedAt(Date updated) {
		state.set(UPDATED, updated);
	}

	/**
	 * setName and getName2 both use SERVER_ID, so a name set here is what getName2 returns.
	 */
	@Override
	public void setName(String name) {
		state.set(SERVER_ID, name);
	}

	@Override
	public Double getWeight() {
		return state.get(LONGITUDE);
	}

	@Override
	public boolean isActive() {
		// The value is unboxed for the boolean return type, so a null from the proxy would throw
		// NullPointerException.
		return state.get(OkAnswer.REMOVED);
	}

	/**
	 * setWeight and getWeight share LONGITUDE, and setMaxScore and getMaxScore share LATITUDE, so
	 * each pair round-trips.
	 */
	@Override
	public void setWeight(Double weight) {
		state.set(LONGITUDE, weight);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hashCode both delegate to the proxy, which keeps them consistent. Two
		// answers are equal exactly when their proxies are equal.
		return obj instanceof OkAnswer && ((OkAnswer) obj).state.equals(state);
	}

	@Override
	public Double getMaxScore() {
		return state.get(LATITUDE);
	}

	@Override
	public Date getUpdatedAt() {
		return state.get(UPDATED);
	}

	@Override
	public void setMaxScore(Double t) {
		state.set(LATITUDE, t);
	}

	@Override
	public int hashCode() {
		return state.hashCode();
	}

	@Override
	public void setLocked(boolean locked) {
		state.set(LOCKED, locked);
	}

	@Override
	public void setComment(String comment) {
		state.set(ROUTE_WORKSPACE_ID, comment);
	}

	@Override
	public String getComment() {
		return state.get(ROUTE_SERVER_ID);
	}

	@Override
	public Date getCreatedAt2() {
		return state.get(STARTED_AT);
	}
	@Override
	public void setLabel(String label) {
		state.set(ROUTE_SERVER_ID, label);

	}
	@Override
	public String getLabel() {
		return state.get(ROUTE_WORKSPACE_ID);
	}

	@Override
	public Date getUpdatedAt2() {
		return state.get(ANSWERED_AT);

	}

	@Override
	public void setUpdatedAt2(Date updated) {
		state.set(STARTED_AT,updated);
	}

	@Override
	public void setCreatedAt2(Date created) {
		state.set(ANSWERED_AT,created);
	}

	@Override
	public String toString() {
		// Delegates to the proxy, like equals and hashCode.
		return state.toString();
	}
}
