/*
 * Maps a scheduled route onto a requery entity. Each persisted field has a raw backing value and a
 * PropertyState. One static attribute per field wraps the accessors for both, entityType bundles
 * all the attributes, and each instance builds its stateHolder proxy from that type. Every
 * Schedulable getter and setter goes through stateHolder, except getEndDate, which computes its
 * value, so the proxy can see each read and write. Interface method names do not follow attribute
 * names, so the comments on the accessors below give the attribute each one uses.
 */
package app.answer;

import io.requery.CascadeAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.Date;
import java.util.List;


public class Route implements Schedulable {

	/**
	 * Raw storage for idProp. The interface methods never touch these Value fields directly; only
	 * the attribute property accessors further down read and write them.
	 */
	private long idValue;

	private Date createdValue;

	/**
	 * Starts null and changes only when a list is assigned through the justifications attribute's
	 * property.
	 */
	private List<Justification> justificationsValue;

	private String serverIdValue;

	private Date updatedValue;

	/**
	 * Primitive, so it is false on a new instance; the removed attribute is declared non-nullable
	 * to match.
	 */
	private boolean removedValue;

	private boolean syncValue;

	private String nameValue;

	private String descriptionValue;

	private String contextIdValue;

	/**
	 * Starts at 0 on a new instance, like the other int fields, and can never hold null.
	 */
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

	/**
	 * The only enum-typed field; it stays null until setRecurrence or the store assigns a value.
	 */
	private RouteWorkspace.Status lastStatusValue;

	// Change-tracking state for each persisted field
	private PropertyState justificationsState;

	private PropertyState idState;

	private PropertyState serverIdState;

	private PropertyState createdState;

	private PropertyState updatedState;

	private PropertyState removedState;

	private PropertyState syncState;

	private PropertyState nameState;

	private PropertyState descriptionState;

	private PropertyState contextIdState;

	private PropertyState frequencyState;

	private PropertyState frequencyUnitState;

	private PropertyState activatedState;

	private PropertyState visualizationState;

	private PropertyState visualizationUnitState;

	private PropertyState adherenceState;

	private PropertyState expirationState;

	private PropertyState lastInteractionState;

	private PropertyState activatedAtState;

	private PropertyState toleranceState;

	private PropertyState toleranceUnitState;

	private PropertyState lastStatusState;

	/**
	 * Reads the adherence attribute, which setDayOffset writes.
	 */
	@Override
	public int getCount() {
		return stateHolder.get(adherence);
	}

	/**
	 * Stores into the activated attribute, whose name is isActivated; isCompleted reads the same
	 * attribute back.
	 */
	@Override
	public void setCompleted(boolean completed) {
		stateHolder.set(activated, completed);
	}

	/**
	 * Reads the visualization attribute, which setPriority writes.
	 */
	@Override
	public int getDayOffset() {
		return stateHolder.get(visualization);
	}

	/**
	 * Reads the frequency attribute, which setInterval writes.
	 */
	@Override
	public int getRepeatInterval() {
		return stateHolder.get(frequency);
	}

	/**
	 * Stores into the removed attribute, which isActive reads back, so passing true sets removed
	 * to true.
	 */
	@Override
	public void setActive(boolean active) {
		stateHolder.set(removed, active);
	}

	/**
	 * Stores into created, read back by getCreatedAt.
	 */
	@Override
	public void setCreatedAt(Date createdAt) {
		stateHolder.set(created, createdAt);
	}

	/**
	 * Stores into frequency, read back by getRepeatInterval.
	 */
	@Override
	public void setInterval(int interval) {
		stateHolder.set(frequency, interval);
	}

	/**
	 * Stores into the sync attribute, which isDeleted reads.
	 */
	@Override
	public void setDeleted(boolean deleted) {
		stateHolder.set(sync, deleted);
	}

	/**
	 * Reads the visualizationUnit attribute, which setCategory writes.
	 */
	@Override
	public String getDisplayName() {
		return stateHolder.get(visualizationUnit);
	}

	/**
	 * Reads the serverId attribute, which setName writes.
	 */
	@Override
	public String getServerId() {
		return stateHolder.get(serverId);
	}

	/**
	 * Stores into updated, read back by getUpdatedAt.
	 */
	@Override
	public void setUpdatedAt(Date updatedAt) {
		stateHolder.set(updated, updatedAt);
	}

	/**
	 * Stores into the toleranceUnit attribute, which getUnitName reads.
	 */
	@Override
	public void setDisplayName(String displayName) {
		stateHolder.set(toleranceUnit, displayName);
	}

	/**
	 * Writes the serverId attribute, which getServerId returns; getName reads the name attribute
	 * instead.
	 */
	@Override
	public void setName(String id) {
		stateHolder.set(serverId, id);
	}

	/**
	 * Stores into expiration, which both getStartDate and getExpiration read.
	 */
	@Override
	public void setStartDate(Date startDate) {
		stateHolder.set(expiration, startDate);
	}

	/**
	 * Reads the frequencyUnit attribute, which setLabel writes.
	 */
	@Override
	public String getNote() {
		return stateHolder.get(frequencyUnit);
	}

	/**
	 * Reads tolerance, the same attribute setOffsetCount writes.
	 */
	@Override
	public int getOffsetCount() {
		return stateHolder.get(tolerance);
	}

	@Override
	public void setOffsetCount(int offsetCount) {
		stateHolder.set(tolerance, offsetCount);
	}

	/**
	 * Stores into the adherence attribute, which getCount reads.
	 */
	@Override
	public void setDayOffset(int dayOffset) {
		stateHolder.set(adherence, dayOffset);
	}

	/**
	 * Stores into lastInteraction. getEndDate does not read this attribute; it computes its date
	 * through ScheduleDates.
	 */
	@Override
	public void setEndDate(Date endDate) {
		stateHolder.set(lastInteraction, endDate);
	}

	/**
	 * Stores into lastStatus, which getRecurrence reads. Null is accepted because the attribute is
	 * nullable and its backing field is an object.
	 */
	@Override
	public void setRecurrence(RouteWorkspace.Status recurrence) {
		stateHolder.set(lastStatus, recurrence);
	}

	/**
	 * Stores into the name attribute, which getName reads.
	 */
	@Override
	public void setNote(String note) {
		stateHolder.set(name, note);
	}

	/**
	 * Reads the removed attribute, which setActive writes.
	 */
	@Override
	public boolean isActive() {
		return stateHolder.get(removed);
	}

	/**
	 * Stores into the description attribute, which getDescription reads.
	 */
	@Override
	public void setColor(String color) {
		stateHolder.set(description, color);
	}

	/**
	 * Equality is delegated to the two proxies, not computed from the raw fields or object
	 * identity. hashCode delegates to the same proxy so the two stay consistent.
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

	/**
	 * Reads the name attribute, which setNote writes.
	 */
	@Override
	public String getName() {
		return stateHolder.get(name);
	}

	@Override
	public int hashCode() {
		return stateHolder.hashCode();
	}

	/**
	 * Stores into the visualization attribute, which getDayOffset reads.
	 */
	@Override
	public void setPriority(int priority) {
		stateHolder.set(visualization, priority);
	}

	/**
	 * Stores into contextId; none of this class's methods read contextId back.
	 */
	@Override
	public void setUnit(String unit) {
		stateHolder.set(contextId, unit);
	}

	/**
	 * Reads expiration, the same attribute getExpiration returns.
	 */
	@Override
	public Date getStartDate() {
		return stateHolder.get(expiration);
	}

	@Override
	public RouteWorkspace.Status getRecurrence() {
		return stateHolder.get(lastStatus);
	}

	/**
	 * Reads the activated attribute, which setCompleted writes.
	 */
	@Override
	public boolean isCompleted() {
		return stateHolder.get(activated);
	}

	/**
	 * Reads the toleranceUnit attribute, which setDisplayName writes.
	 */
	@Override
	public String getUnitName() {
		return stateHolder.get(toleranceUnit);
	}

	/**
	 * The text comes from the proxy's toString, not from the backing fields.
	 */
	@Override
	public String toString() {
		return stateHolder.toString();
	}

	/**
	 * Stores into activatedAt, read back by getDueDate.
	 */
	@Override
	public void setDueDate(Date dueDate) {
		stateHolder.set(activatedAt, dueDate);
	}

	/**
	 * Stores into frequencyUnit, which getNote reads.
	 */
	@Override
	public void setLabel(String label) {
		stateHolder.set(frequencyUnit, label);
	}

	@Override
	public Date getDueDate() {
		return stateHolder.get(activatedAt);
	}

	/**
	 * Stores into the visualizationUnit attribute, which getDisplayName reads.
	 */
	@Override
	public void setCategory(String category) {
		stateHolder.set(visualizationUnit, category);
	}

	/**
	 * Computed on every call by ScheduleDates.computeDate with this route as input, rather than
	 * read from a stored attribute.
	 */
	@Override
	public Date getEndDate() {
		return ScheduleDates.computeDate(this);
	}

	/**
	 * Primary key, marked generated and read-only, so the store assigns it and it is not meant to
	 * be written from the entity side. LongProperty adds primitive getLong and setLong so the
	 * value can move without boxing.
	 */
	public static final NumericAttribute<Route, Long> idProp = new AttributeBuilder<Route, Long>("id", long.class)
			.setProperty(new LongProperty<Route>() {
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
					// Unboxing the Long throws NullPointerException when value is null; the
					// attribute is non-nullable to match.
					route.idValue = value;
				}

				@Override
				public void setLong(Route route, long value) {
					route.idValue = value;
				}
			}).setPropertyName("getId").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.idState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.idState = state;
				}
			}).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

	/**
	 * Date attributes are nullable and have no default, so created starts null until setCreatedAt
	 * or the store assigns it.
	 */
	public static final NumericAttribute<Route, Date> created = new AttributeBuilder<Route, Date>("created", Date.class)
			.setProperty(new Property<Route, Date>() {
				@Override
				public Date get(Route route) {
					return route.createdValue;
				}

				@Override
				public void set(Route route, Date value) {
					route.createdValue = value;
				}
			}).setPropertyName("getCreated").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.createdState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.createdState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

	/**
	 * One-to-many list whose link lives on the other side: setMappedAttribute names
	 * RouteJustification.ROUTE as the mapping attribute. CascadeAction.SAVE makes saving a route
	 * also save its justifications. setReadOnly(true) keeps this side from being written as a
	 * column.
	 */
	public static final Attribute<Route, List<Justification>> justifications = new ListAttributeBuilder<Route,
			List<Justification>, Justification>("justifications", List.class, Justification.class)
			.setProperty(new Property<Route, List<Justification>>() {
				@Override
				public List<Justification> get(Route route) {
					return route.justificationsValue;
				}

				@Override
				public void set(Route route, List<Justification> value) {
					route.justificationsValue = value;
				}
			}).setPropertyName("getJustifications").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.justificationsState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.justificationsState = state;
				}
			}).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE)
			.setCardinality(Cardinality.ONE_TO_MANY)
			.setMappedAttribute(new Supplier<Attribute>() {
				// Supplied lazily, so RouteJustification.ROUTE is read only when the mapping is
				// resolved, not while this class's static fields are still being initialized.
				@Override
				public Attribute get() {
					return RouteJustification.ROUTE;
				}
			}).build();

	/**
	 * Nullable, so a route can exist with no serverId; only setName writes it.
	 */
	public static final StringAttribute<Route, String> serverId = new AttributeBuilder<Route, String>("serverId", String.class)
			.setProperty(new Property<Route, String>() {
				@Override
				public String get(Route route) {
					return route.serverIdValue;
				}

				@Override
				public void set(Route route, String value) {
					route.serverIdValue = value;
				}
			}).setPropertyName("getServerId").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.serverIdState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.serverIdState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

	public static final NumericAttribute<Route, Date> updated = new AttributeBuilder<Route, Date>("updated", Date.class)
			.setProperty(new Property<Route, Date>() {
				@Override
				public Date get(Route route) {
					return route.updatedValue;
				}

				@Override
				public void set(Route route, Date value) {
					route.updatedValue = value;
				}
			}).setPropertyName("getUpdated").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.updatedState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.updatedState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

	/**
	 * Boolean attributes use BooleanProperty so the primitive field can be read and written
	 * without boxing. They are non-nullable because the backing field is a primitive boolean.
	 */
	public static final QueryAttribute<Route, Boolean> removed = new AttributeBuilder<Route, Boolean>("removed", boolean.class)
			.setProperty(new BooleanProperty<Route>() {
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
					// Unboxing here throws NullPointerException if a null Boolean is passed.
					route.removedValue = value;
				}

				@Override
				public void setBoolean(Route route, boolean value) {
					route.removedValue = value;
				}
			}).setPropertyName("isRemoved").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.removedState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.removedState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

	/**
	 * Non-nullable flag behind isDeleted and setDeleted.
	 */
	public static final QueryAttribute<Route, Boolean> sync = new AttributeBuilder<Route, Boolean>("sync", boolean.class)
			.setProperty(new BooleanProperty<Route>() {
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
			}).setPropertyName("isSync").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.syncState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.syncState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

	/**
	 * Written by setNote and read by getName.
	 */
	public static final StringAttribute<Route, String> name = new AttributeBuilder<Route, String>("name", String.class)
			.setProperty(new Property<Route, String>() {
				@Override
				public String get(Route route) {
					return route.nameValue;
				}

				@Override
				public void set(Route route, String value) {
					route.nameValue = value;
				}
			}).setPropertyName("getName").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.nameState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.nameState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

	public static final StringAttribute<Route, String> description = new AttributeBuilder<Route, String>("description", String.class)
			.setProperty(new Property<Route, String>() {
				@Override
				public String get(Route route) {
					return route.descriptionValue;
				}

				@Override
				public void set(Route route, String value) {
					route.descriptionValue = value;
				}
			}).setPropertyName("getDescription").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.descriptionState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.descriptionState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

	public static final StringAttribute<Route, String> contextId = new AttributeBuilder<Route, String>("contextId", String.class)
			.setProperty(new Property<Route, String>() {
				@Override
				public String get(Route route) {
					return route.contextIdValue;
				}

				@Override
				public void set(Route route, String value) {
					route.contextIdValue = value;
				}
			}).setPropertyName("getContextId").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.contextIdState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.contextIdState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

	/**
	 * Int attributes follow the same pattern as the booleans: IntProperty avoids boxing, and the
	 * non-nullable setting plus the unboxing in set(Route, Integer) keep null out.
	 */
	public static final NumericAttribute<Route, Integer> frequency = new AttributeBuilder<Route, Integer>("frequency", int.class)
			.setProperty(new IntProperty<Route>() {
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
			}).setPropertyName("getFrequency").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.frequencyState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.frequencyState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

	public static final StringAttribute<Route, String> frequencyUnit = new AttributeBuilder<Route, String>("frequencyUnit", String.class)
			.setProperty(new Property<Route, String>() {
				@Override
				public String get(Route route) {
					return route.frequencyUnitValue;
				}

				@Override
				public void set(Route route, String value) {
					route.frequencyUnitValue = value;
				}
			}).setPropertyName("getFrequencyUnit").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.frequencyUnitState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.frequencyUnitState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

	/**
	 * The attribute's name is isActivated, unlike the constant's name, so code refers to it
	 * through this constant.
	 */
	public static final QueryAttribute<Route, Boolean> activated = new AttributeBuilder<Route, Boolean>("isActivated", boolean.class)
			.setProperty(new BooleanProperty<Route>() {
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
			}).setPropertyName("getIsActivated").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.activatedState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.activatedState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

	public static final NumericAttribute<Route, Integer> visualization = new AttributeBuilder<Route, Integer>("visualization", int.class)
			.setProperty(new IntProperty<Route>() {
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
			}).setPropertyName("getVisualization").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.visualizationState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.visualizationState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

	public static final StringAttribute<Route, String> visualizationUnit = new AttributeBuilder<Route, String>("visualizationUnit", String.class)
			.setProperty(new Property<Route, String>() {
				@Override
				public String get(Route route) {
					return route.visualizationUnitValue;
				}

				@Override
				public void set(Route route, String value) {
					route.visualizationUnitValue = value;
				}
			}).setPropertyName("getVisualizationUnit").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.visualizationUnitState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.visualizationUnitState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

	public static final NumericAttribute<Route, Integer> adherence = new AttributeBuilder<Route, Integer>("adherence", int.class)
			.setProperty(new IntProperty<Route>() {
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
			}).setPropertyName("getAdherence").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.adherenceState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.adherenceState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

	/**
	 * Shared by three accessors: setStartDate writes it, and getStartDate and getExpiration both
	 * read it.
	 */
	public static final NumericAttribute<Route, Date> expiration = new AttributeBuilder<Route, Date>("expiration", Date.class)
			.setProperty(new Property<Route, Date>() {
				@Override
				public Date get(Route route) {
					return route.expirationValue;
				}

				@Override
				public void set(Route route, Date value) {
					route.expirationValue = value;
				}
			}).setPropertyName("getExpiration").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.expirationState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.expirationState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

	public static final NumericAttribute<Route, Date> lastInteraction = new AttributeBuilder<Route, Date>("lastInteraction", Date.class)
			.setProperty(new Property<Route, Date>() {
				@Override
				public Date get(Route route) {
					return route.lastInteractionValue;
				}

				@Override
				public void set(Route route, Date value) {
					route.lastInteractionValue = value;
				}
			}).setPropertyName("getLastInteraction").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.lastInteractionState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.lastInteractionState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

	/**
	 * Written by setDueDate and read by getDueDate.
	 */
	public static final NumericAttribute<Route, Date> activatedAt = new AttributeBuilder<Route, Date>("activatedAt", Date.class)
			.setProperty(new Property<Route, Date>() {
				@Override
				public Date get(Route route) {
					return route.activatedAtValue;
				}

				@Override
				public void set(Route route, Date value) {
					route.activatedAtValue = value;
				}
			}).setPropertyName("getActivatedAt").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.activatedAtState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.activatedAtState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

	/**
	 * Written and read by setOffsetCount and getOffsetCount.
	 */
	public static final NumericAttribute<Route, Integer> tolerance = new AttributeBuilder<Route, Integer>("tolerance", int.class)
			.setProperty(new IntProperty<Route>() {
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
			}).setPropertyName("getTolerance").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.toleranceState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.toleranceState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

	public static final StringAttribute<Route, String> toleranceUnit = new AttributeBuilder<Route, String>("toleranceUnit", String.class)
			.setProperty(new Property<Route, String>() {
				@Override
				public String get(Route route) {
					return route.toleranceUnitValue;
				}

				@Override
				public void set(Route route, String value) {
					route.toleranceUnitValue = value;
				}
			}).setPropertyName("getToleranceUnit").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.toleranceUnitState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.toleranceUnitState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

	/**
	 * Enum attribute stored through a plain Property rather than a primitive one, so it accepts
	 * null.
	 */
	public static final QueryAttribute<Route, RouteWorkspace.Status> lastStatus = new AttributeBuilder<Route,
			RouteWorkspace.Status>("lastStatus", RouteWorkspace.Status.class)
			.setProperty(new Property<Route, RouteWorkspace.Status>() {
				@Override
				public RouteWorkspace.Status get(Route route) {
					return route.lastStatusValue;
				}

				@Override
				public void set(Route route, RouteWorkspace.Status value) {
					route.lastStatusValue = value;
				}
			}).setPropertyName("lastStatus").setPropertyState(new Property<Route, PropertyState>() {
				@Override
				public PropertyState get(Route route) {
					return route.lastStatusState;
				}

				@Override
				public void set(Route route, PropertyState state) {
					route.lastStatusState = state;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Static initializers run in textual order, so every attribute above is already built when
     * this builder adds it. Moving entityType above any attribute would register null. Each of the
     * 22 attributes declared above is added exactly once; an attribute left out would not belong
     * to the entity type.
     */
    public static final Type<Route> entityType = new TypeBuilder<Route>(Route.class, "Route")
            .setBaseType(Schedulable.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Route>() {
                // The factory lets the store create empty Route instances when it needs new
                // objects of this type.
                @Override
                public Route get() {
                    return new Route();
                }
            })
            .setProxyProvider(new Function<Route, EntityProxy<Route>>() {
                // Hands back each instance's own stateHolder, so the store and the interface
                // methods share one proxy per Route.
                @Override
                public EntityProxy<Route> apply(Route route) {
                    return route.stateHolder;
                }
            })
                .addAttribute(visualization)
                .addAttribute(serverId)
                .addAttribute(tolerance)
                .addAttribute(updated)
                .addAttribute(frequencyUnit)
                .addAttribute(activated)
                .addAttribute(visualizationUnit)
                .addAttribute(toleranceUnit)
                .addAttribute(justifications)
                .addAttribute(adherence)
                .addAttribute(name)
                .addAttribute(expiration)
                .addAttribute(activatedAt)
                .addAttribute(created)
                .addAttribute(description)
                .addAttribute(lastStatus)
                .addAttribute(contextId)
                .addAttribute(frequency)
                .addAttribute(idProp)
                .addAttribute(sync)
                .addAttribute(lastInteraction)
                .addAttribute(removed)
    	.build();

    /**
     * Built per instance from this object and the static entityType, and every accessor reads and
     * writes through it. The field initializer runs before any constructor body, so the proxy
     * exists before any accessor can be called. It is transient, so Java serialization skips it.
     */
    private final transient EntityProxy<Route> stateHolder = new EntityProxy<Route>(
        this, entityType);

    @Override
    public Date getCreatedAt() {
        return stateHolder.get(created);
    }

    /**
     * Unboxes the Long that the proxy returns for idProp into a primitive long.
     */
    @Override
    public long getId() {
        return stateHolder.get(idProp);
    }

    /**
     * Reads the sync attribute, which setDeleted writes.
     */
    @Override
    public boolean isDeleted() {
        return stateHolder.get(sync);
    }

    @Override
    public String getDescription() {
        return stateHolder.get(description);
    }

    /**
     * Reads expiration, the same value getStartDate returns.
     */
    @Override
    public Date getExpiration() {
        return stateHolder.get(expiration);
    }

    /**
     * Returns whatever list the proxy holds for justifications; this class has no setter for it,
     * and the attribute is read-only.
     */
    @Override
    public List<Justification> getJustifications() {
        return stateHolder.get(justifications);
    }
}
