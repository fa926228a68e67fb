package app.answer;

import java.util.Date;
import java.util.List;

import app.tracking.BooleanAccessor;
import app.tracking.EntityProxy;
import app.tracking.FieldState;
import app.tracking.IntAccessor;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;
import db.EntityFactory;
import db.EntityStateFunction;
import meta.EntityListAttributeBuilder;
import orm.meta.EntityType;
import orm.meta.ListAttribute;
import orm.meta.ReadableAttribute;
import orm.meta.TypedAttribute;
import orm.meta.WritableAttribute;

/**
 * Route entity. Every interface getter and setter goes through stateHolder instead of the backing
 * fields below, so the proxy sees each read and write. Only the accessor objects in the static
 * attribute constants touch the fields directly. New accessors should take the same path, or their
 * changes bypass tracking.
 */
public class Route implements Schedulable {

	/**
	 * For a new Route, the primitive fields start at 0 or false and the reference fields start at
	 * null, until something writes them through an attribute accessor.
	 */
	private long idValue;

	private Date createdValue;

	private List<Justification> justificationsValue;

	private String serverIdValue;

	private Date updatedValue;

	private boolean removedValue;

	private boolean syncValue;

	private String nameValue;

	private String descriptionValue;

	private String contextIdValue;

	private int frequencyValue;

	private String frequencyUnitValue;

	private boolean activatedValue;

	private int visualizationValue;

	private String visualizationUnitValue;

	private int adherenceValue;

	private Date expirationValue;

	private Date lastInteractionValue;

	private Date activatedAtValue;

	private int toleranceValue;

	private String toleranceUnitValue;

	private RouteWorkspace.Status lastStatusValue;

	// Change-tracking state for each persisted field
	private FieldState justificationsState;

	private FieldState idState;

	private FieldState serverIdState;

	private FieldState createdState;

	private FieldState updatedState;

	private FieldState removedState;

	private FieldState syncState;

	private FieldState nameState;

	private FieldState descriptionState;

	private FieldState contextIdState;

	private FieldState frequencyState;

	private FieldState frequencyUnitState;

	private FieldState activatedState;

	private FieldState visualizationState;

	private FieldState visualizationUnitState;

	private FieldState adherenceState;

	private FieldState expirationState;

	private FieldState lastInteractionState;

	private FieldState activatedAtState;

	private FieldState toleranceState;

	private FieldState toleranceUnitState;

	private FieldState lastStatusState;

	/**
	 * Each interface method reaches an attribute through the constant passed to stateHolder, not
	 * through its own name. Check that constant before assuming which field a method reads or
	 * writes.
	 */
	@Override
	public int getCount() {
		return stateHolder.get(adherence);
	}

	@Override
	public void setCompleted(boolean completed) {
		stateHolder.set(activated, completed);
	}

	@Override
	public int getDayOffset() {
		return stateHolder.get(visualization);
	}

	@Override
	public int getRepeatInterval() {
		return stateHolder.get(frequency);
	}

	@Override
	public void setActive(boolean active) {
		stateHolder.set(removed, active);
	}

	@Override
	public void setCreatedAt(Date createdAt) {
		stateHolder.set(created, createdAt);
	}

	@Override
	public void setInterval(int interval) {
		stateHolder.set(frequency, interval);
	}

	@Override
	public void setDeleted(boolean deleted) {
		stateHolder.set(sync, deleted);
	}

	@Override
	public String getDisplayName() {
		return stateHolder.get(visualizationUnit);
	}

	@Override
	public String getServerId() {
		return stateHolder.get(serverId);
	}

	@Override
	public void setUpdatedAt(Date updatedAt) {
		stateHolder.set(updated, updatedAt);
	}

	@Override
	public void setDisplayName(String displayName) {
		stateHolder.set(toleranceUnit, displayName);
	}

	@Override
	public void setName(String id) {
		stateHolder.set(serverId, id);
	}

	@Override
	public void setStartDate(Date startDate) {
		stateHolder.set(expiration, startDate);
	}

	@Override
	public String getNote() {
		return stateHolder.get(frequencyUnit);
	}

	@Override
	public int getOffsetCount() {
		return stateHolder.get(tolerance);
	}

	@Override
	public void setOffsetCount(int offsetCount) {
		stateHolder.set(tolerance, offsetCount);
	}

	@Override
	public void setDayOffset(int dayOffset) {
		stateHolder.set(adherence, dayOffset);
	}

	@Override
	public void setEndDate(Date endDate) {
		stateHolder.set(lastInteraction, endDate);
	}

	@Override
	public void setRecurrence(RouteWorkspace.Status recurrence) {
		stateHolder.set(lastStatus, recurrence);
	}

	@Override
	public void setNote(String note) {
		stateHolder.set(name, note);
	}

	@Override
	public boolean isActive() {
		return stateHolder.get(removed);
	}

	@Override
	public void setColor(String color) {
		stateHolder.set(description, color);
	}

	/**
	 * Equality and hashing both delegate to the proxy, so the two stay consistent with each other.
	 * Only a Route (or a subclass) can compare equal to a Route.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Route && ((Route) o).stateHolder.equals(
				this.stateHolder);
	}

	@Override
	public Date getUpdatedAt() {
		return stateHolder.get(updated);
	}

	@Override
	public String getName() {
		return stateHolder.get(name);
	}

	@Override
	public int hashCode() {
		return stateHolder.hashCode();
	}

	@Override
	public void setPriority(int priority) {
		stateHolder.set(visualization, priority);
	}

	@Override
	public void setUnit(String unit) {
		stateHolder.set(contextId, unit);
	}

	@Override
	public Date getStartDate() {
		return stateHolder.get(expiration);
	}

	@Override
	public RouteWorkspace.Status getRecurrence() {
		return stateHolder.get(lastStatus);
	}

	@Override
	public boolean isCompleted() {
		return stateHolder.get(activated);
	}

	@Override
	public String getUnitName() {
		return stateHolder.get(toleranceUnit);
	}

	@Override
	public String toString() {
		return stateHolder.toString();
	}

	@Override
	public void setDueDate(Date dueDate) {
		stateHolder.set(activatedAt, dueDate);
	}

	@Override
	public void setLabel(String label) {
		stateHolder.set(frequencyUnit, label);
	}

	@Override
	public Date getDueDate() {
		return stateHolder.get(activatedAt);
	}

	@Override
	public void setCategory(String category) {
		stateHolder.set(visualizationUnit, category);
	}

	/**
	 * Not read from a stored attribute. ScheduleDates computes it from this route on every call,
	 * and it does not read the lastInteraction attribute that setEndDate writes.
	 */
	@Override
	public Date getEndDate() {
		return ScheduleDates.computeDate(this);
	}

	/**
	 * Primitive-backed id. The boxed set unboxes its argument, so passing a null Long throws
	 * NullPointerException; the primitive get and set pair avoids boxing altogether. A new Route's
	 * idValue is 0.
	 */
	public static final ReadableAttribute<Route, Long> idProp = new io.requery.meta.a_2<Route, Long>("id", long.class)
			.R0(new LongAccessor<Route>() {
				@Override
				public Long get(Route route) {
					return route.idValue;
				}

				@Override
				public long getLong(Route route) {
					return route.idValue;
				}

				@Override
				public void set(Route route, Long value) {
					route.idValue = value;
				}

				@Override
				public void setLong(Route route, long value) {
					route.idValue = value;
				}
			}).S0("getId").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.idState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.idState = state;
				}
			}).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();

	/**
	 * Date attributes store the reference they are handed without copying it. Mutating that Date
	 * object afterwards also changes the value held in this field.
	 */
	public static final ReadableAttribute<Route, Date> created = new io.requery.meta.a_2<Route, Date>("created", Date.class)
			.R0(new PropertyAccessor<Route, Date>() {
				@Override
				public Date get(Route route) {
					return route.createdValue;
				}

				@Override
				public void set(Route route, Date value) {
					route.createdValue = value;
				}
			}).S0("getCreated").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.createdState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.createdState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

	/**
	 * One-to-many list. The mapped-by side comes from a factory, so JustificationEntity.route is
	 * read only when the factory is called, not while Route's static fields initialize. Reading it
	 * eagerly here would tie the two classes' initialization order together. The accessor stores
	 * the caller's list object itself, not a copy.
	 */
	public static final ListAttribute<Route, List<Justification>> justifications = new EntityListAttributeBuilder<Route,
			List<Justification>, Justification>("justifications", List.class, Justification.class)
			.R0(new PropertyAccessor<Route, List<Justification>>() {
				@Override
				public List<Justification> get(Route route) {
					return route.justificationsValue;
				}

				@Override
				public void set(Route route, List<Justification> value) {
					route.justificationsValue = value;
				}
			}).S0("getJustifications").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.justificationsState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.justificationsState = state;
				}
			}).L0(false).U0(true).O0(false).Q0(true).X0(false).I0(io.requery.a_2.SAVE)
			.H0(io.requery.meta.d_2.ONE_TO_MANY)
			.P0(new EntityFactory<ListAttribute>() {
				@Override
				public ListAttribute get() {
					return JustificationEntity.route;
				}
			}).E0();

	public static final WritableAttribute<Route, String> serverId = new io.requery.meta.a_2<Route, String>("serverId", String.class)
			.R0(new PropertyAccessor<Route, String>() {
				@Override
				public String get(Route route) {
					return route.serverIdValue;
				}

				@Override
				public void set(Route route, String value) {
					route.serverIdValue = value;
				}
			}).S0("getServerId").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.serverIdState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.serverIdState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

	public static final ReadableAttribute<Route, Date> updated = new io.requery.meta.a_2<Route, Date>("updated", Date.class)
			.R0(new PropertyAccessor<Route, Date>() {
				@Override
				public Date get(Route route) {
					return route.updatedValue;
				}

				@Override
				public void set(Route route, Date value) {
					route.updatedValue = value;
				}
			}).S0("getUpdated").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.updatedState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.updatedState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

	/**
	 * Boolean attributes follow the same boxed and primitive pattern as idProp. A null Boolean
	 * passed to the boxed set throws NullPointerException on unboxing.
	 */
	public static final TypedAttribute<Route, Boolean> removed = new io.requery.meta.a_2<Route, Boolean>("removed", boolean.class)
			.R0(new BooleanAccessor<Route>() {
				@Override
				public Boolean get(Route route) {
					return route.removedValue;
				}

				@Override
				public boolean getBoolean(Route route) {
					return route.removedValue;
				}

				@Override
				public void set(Route route, Boolean value) {
					route.removedValue = value;
				}

				@Override
				public void setBoolean(Route route, boolean value) {
					route.removedValue = value;
				}
			}).S0("isRemoved").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.removedState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.removedState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

	public static final TypedAttribute<Route, Boolean> sync = new io.requery.meta.a_2<Route, Boolean>("sync", boolean.class)
			.R0(new BooleanAccessor<Route>() {
				@Override
				public Boolean get(Route route) {
					return route.syncValue;
				}

				@Override
				public boolean getBoolean(Route route) {
					return route.syncValue;
				}

				@Override
				public void set(Route route, Boolean value) {
					route.syncValue = value;
				}

				@Override
				public void setBoolean(Route route, boolean value) {
					route.syncValue = value;
				}
			}).S0("isSync").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.syncState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.syncState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

	public static final WritableAttribute<Route, String> name = new io.requery.meta.a_2<Route, String>("name", String.class)
			.R0(new PropertyAccessor<Route, String>() {
				@Override
				public String get(Route route) {
					return route.nameValue;
				}

				@Override
				public void set(Route route, String value) {
					route.nameValue = value;
				}
			}).S0("getName").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.nameState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.nameState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

	public static final WritableAttribute<Route, String> description = new io.requery.meta.a_2<Route, String>("description", String.class)
			.R0(new PropertyAccessor<Route, String>() {
				@Override
				public String get(Route route) {
					return route.descriptionValue;
				}

				@Override
				public void set(Route route, String value) {
					route.descriptionValue = value;
				}
			}).S0("getDescription").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.descriptionState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.descriptionState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

	public static final WritableAttribute<Route, String> contextId = new io.requery.meta.a_2<Route, String>("contextId", String.class)
			.R0(new PropertyAccessor<Route, String>() {
				@Override
				public String get(Route route) {
					return route.contextIdValue;
				}

				@Override
				public void set(Route route, String value) {
					route.contextIdValue = value;
				}
			}).S0("getContextId").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.contextIdState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.contextIdState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

	/**
	 * int attributes follow the same pattern. A null Integer passed to the boxed set throws
	 * NullPointerException, and the field defaults to 0 on a new Route.
	 */
	public static final ReadableAttribute<Route, Integer> frequency = new io.requery.meta.a_2<Route, Integer>("frequency", int.class)
			.R0(new IntAccessor<Route>() {
				@Override
				public Integer get(Route route) {
					return route.frequencyValue;
				}

				@Override
				public int getInt(Route route) {
					return route.frequencyValue;
				}

				@Override
				public void set(Route route, Integer value) {
					route.frequencyValue = value;
				}

				@Override
				public void setInt(Route route, int value) {
					route.frequencyValue = value;
				}
			}).S0("getFrequency").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.frequencyState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.frequencyState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();

	public static final WritableAttribute<Route, String> frequencyUnit = new io.requery.meta.a_2<Route, String>("frequencyUnit", String.class)
			.R0(new PropertyAccessor<Route, String>() {
				@Override
				public String get(Route route) {
					return route.frequencyUnitValue;
				}

				@Override
				public void set(Route route, String value) {
					route.frequencyUnitValue = value;
				}
			}).S0("getFrequencyUnit").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.frequencyUnitState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.frequencyUnitState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

	/**
	 * The name string "isActivated" and the getter name "getIsActivated" differ from the constant
	 * name activated. Anything that looks this attribute up by string must use "isActivated".
	 */
	public static final TypedAttribute<Route, Boolean> activated = new io.requery.meta.a_2<Route, Boolean>("isActivated", boolean.class)
			.R0(new BooleanAccessor<Route>() {
				@Override
				public Boolean get(Route route) {
					return route.activatedValue;
				}

				@Override
				public boolean getBoolean(Route route) {
					return route.activatedValue;
				}

				@Override
				public void set(Route route, Boolean value) {
					route.activatedValue = value;
				}

				@Override
				public void setBoolean(Route route, boolean value) {
					route.activatedValue = value;
				}
			}).S0("getIsActivated").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.activatedState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.activatedState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

	public static final ReadableAttribute<Route, Integer> visualization = new io.requery.meta.a_2<Route, Integer>("visualization", int.class)
			.R0(new IntAccessor<Route>() {
				@Override
				public Integer get(Route route) {
					return route.visualizationValue;
				}

				@Override
				public int getInt(Route route) {
					return route.visualizationValue;
				}

				@Override
				public void set(Route route, Integer value) {
					route.visualizationValue = value;
				}

				@Override
				public void setInt(Route route, int value) {
					route.visualizationValue = value;
				}
			}).S0("getVisualization").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.visualizationState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.visualizationState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();

	public static final WritableAttribute<Route, String> visualizationUnit = new io.requery.meta.a_2<Route, String>("visualizationUnit", String.class)
			.R0(new PropertyAccessor<Route, String>() {
				@Override
				public String get(Route route) {
					return route.visualizationUnitValue;
				}

				@Override
				public void set(Route route, String value) {
					route.visualizationUnitValue = value;
				}
			}).S0("getVisualizationUnit").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.visualizationUnitState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.visualizationUnitState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

	public static final ReadableAttribute<Route, Integer> adherence = new io.requery.meta.a_2<Route, Integer>("adherence", int.class)
			.R0(new IntAccessor<Route>() {
				@Override
				public Integer get(Route route) {
					return route.adherenceValue;
				}

				@Override
				public int getInt(Route route) {
					return route.adherenceValue;
				}

				@Override
				public void set(Route route, Integer value) {
					route.adherenceValue = value;
				}

				@Override
				public void setInt(Route route, int value) {
					route.adherenceValue = value;
				}
			}).S0("getAdherence").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.adherenceState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.adherenceState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();

	public static final ReadableAttribute<Route, Date> expiration = new io.requery.meta.a_2<Route, Date>("expiration", Date.class)
			.R0(new PropertyAccessor<Route, Date>() {
				@Override
				public Date get(Route route) {
					return route.expirationValue;
				}

				@Override
				public void set(Route route, Date value) {
					route.expirationValue = value;
				}
			}).S0("getExpiration").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.expirationState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.expirationState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

	public static final ReadableAttribute<Route, Date> lastInteraction = new io.requery.meta.a_2<Route, Date>("lastInteraction", Date.class)
			.R0(new PropertyAccessor<Route, Date>() {
				@Override
				public Date get(Route route) {
					return route.lastInteractionValue;
				}

				@Override
				public void set(Route route, Date value) {
					route.lastInteractionValue = value;
				}
			}).S0("getLastInteraction").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.lastInteractionState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.lastInteractionState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

	public static final ReadableAttribute<Route, Date> activatedAt = new io.requery.meta.a_2<Route, Date>("activatedAt", Date.class)
			.R0(new PropertyAccessor<Route, Date>() {
				@Override
				public Date get(Route route) {
					return route.activatedAtValue;
				}

				@Override
				public void set(Route route, Date value) {
					route.activatedAtValue = value;
				}
			}).S0("getActivatedAt").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.activatedAtState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.activatedAtState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

	public static final ReadableAttribute<Route, Integer> tolerance = new io.requery.meta.a_2<Route, Integer>("tolerance", int.class)
			.R0(new IntAccessor<Route>() {
				@Override
				public Integer get(Route route) {
					return route.toleranceValue;
				}

				@Override
				public int getInt(Route route) {
					return route.toleranceValue;
				}

				@Override
				public void set(Route route, Integer value) {
					route.toleranceValue = value;
				}

				@Override
				public void setInt(Route route, int value) {
					route.toleranceValue = value;
				}
			}).S0("getTolerance").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.toleranceState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.toleranceState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();

	public static final WritableAttribute<Route, String> toleranceUnit = new io.requery.meta.a_2<Route, String>("toleranceUnit", String.class)
			.R0(new PropertyAccessor<Route, String>() {
				@Override
				public String get(Route route) {
					return route.toleranceUnitValue;
				}

				@Override
				public void set(Route route, String value) {
					route.toleranceUnitValue = value;
				}
			}).S0("getToleranceUnit").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.toleranceUnitState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.toleranceUnitState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

	/**
	 * Enum-typed attribute backed by a reference field, so unlike the primitive-backed attributes
	 * it can hold null. Its getter name "lastStatus" has no get prefix.
	 */
	public static final TypedAttribute<Route, RouteWorkspace.Status> lastStatus = new io.requery.meta.a_2<Route,
			RouteWorkspace.Status>("lastStatus", RouteWorkspace.Status.class)
			.R0(new PropertyAccessor<Route, RouteWorkspace.Status>() {
				@Override
				public RouteWorkspace.Status get(Route route) {
					return route.lastStatusValue;
				}

				@Override
				public void set(Route route, RouteWorkspace.Status value) {
					route.lastStatusValue = value;
				}
			}).S0("lastStatus").T0(new PropertyAccessor<Route, FieldState>() {
				@Override
				public FieldState get(Route route) {
					return route.lastStatusState;
				}

				@Override
				public void set(Route route, FieldState state) {
					route.lastStatusState = state;
				}
			}).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();

    /**
     * Must stay below every attribute constant. Static initializers run in textual order, so
     * moving this above any of them would register null for that attribute. It is built once per
     * class and shared by every instance's proxy.
     */
    public static final EntityType<Route> entityType = new io.requery.meta.l_2<Route>(Route.class, "Route")
            .g(Schedulable.class)
            .h(true)
            .j(false)
            .n(false)
            .o(false)
            .p(false)
            .i(new EntityFactory<Route>() {
                @Override
                public Route get() {
                    // Instances are created through the no-argument constructor, so Route must
                    // keep one that this factory can reach.
                    return new Route();
                }
            })
            .l(new EntityStateFunction<Route, EntityProxy<Route>>() {
                @Override
                public EntityProxy<Route> apply(Route route) {
                    // Hands out the same proxy the instance's own accessors use, so state changed
                    // through either path is the same state.
                    return route.stateHolder;
                }
            })
                .a(visualization)
                .a(serverId)
                .a(tolerance)
                .a(updated)
                .a(frequencyUnit)
                .a(activated)
                .a(visualizationUnit)
                .a(toleranceUnit)
                .a(justifications)
                .a(adherence)
                .a(name)
                .a(expiration)
                .a(activatedAt)
                .a(created)
                .a(description)
                .a(lastStatus)
                .a(contextId)
                .a(frequency)
                .a(idProp)
                .a(sync)
                .a(lastInteraction)
                .a(removed)
    	.f();

    /**
     * Runs per instance, after class initialization, so entityType is already built when the proxy
     * receives it. It passes this from a field initializer, before any constructor body runs, so
     * the proxy cannot rely on the Route being fully constructed. transient excludes it from Java
     * serialization: a Route restored that way would not rerun this initializer, leaving
     * stateHolder null for every accessor.
     */
    private final transient EntityProxy<Route> stateHolder = new EntityProxy<Route>(
        this, entityType);
}
