/*
 * Maps a scheduled spectral measurement request to a persisted row through requery. A static
 * initializer builds one attribute descriptor per column plus a foreign-key expression, then
 * registers them in schedulerType with a factory and a proxy provider. Every ScheduleRequest
 * getter and setter goes through stateHolder, the EntityProxy bound to this instance, which
 * reaches the plain backing fields through each attribute's Property accessors and tracks
 * per-field state through the matching PropertyState field. The proxy is built from schedulerType,
 * so the static block must finish before any instance exists, and class initialization ensures
 * that. Equality, hashing and text form all delegate to the proxy.
 */
package app.spectral;

import io.requery.util.function.Supplier;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.TypeBuilder;

import java.util.Date;

import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;

import io.requery.util.function.Function;

import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.Attribute;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;

import io.requery.proxy.EntityProxy;
import io.requery.proxy.PropertyState;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;

public class SchedulerSpectralSettingsEntity implements ScheduleRequest {
	/**
	 * Backing fields for the six attributes; the Property accessors in the static block are the
	 * only code that reads or writes them directly.
	 */
	private SpotData spotValue;
	private long idValue;
	private int spectralSamplesValue;
	private int spectralSampleRateValue;
	private AxisSelection spectralAxisValue;
	private Date scheduledDateValue;

	@Override
	public void setSpot(SpotData spot) {
		// Qualified with the class name because the parameter named spot shadows the static
		// attribute of the same name.
		stateHolder.set(SchedulerSpectralSettingsEntity.spot, spot);
	}

	@Override
	public int getSampleRate() {
		// getSampleRate and setSampleRate both use the spectralSamples attribute, so a value
		// stored by one comes back through the other.
		return stateHolder.get(spectralSamples);
	}

	@Override
	public void setSampleRate(int sampleRate) {
		stateHolder.set(spectralSamples, sampleRate);
	}

	@Override
	public int getWindowSize() {
		// getWindowSize and setWindowSize both use the spectralSampleRate attribute.
		return stateHolder.get(spectralSampleRate);
	}

	@Override
	public SpotData getSpot() {
		return stateHolder.get(spot);
	}

	@Override
	public void setWindowSize(int windowSize) {
		stateHolder.set(spectralSampleRate, windowSize);
	}

	@Override
	public boolean equals(Object other) {
		// Two instances are equal only when both are this type and their proxies compare equal;
		// hashCode uses the same proxy, so the two stay consistent.
		return other instanceof SchedulerSpectralSettingsEntity && ((SchedulerSpectralSettingsEntity) other).stateHolder.equals(this.stateHolder);
	}

	@Override
	public Date getStartDate() {
		// The start date lives in the scheduledDate attribute, which is marked nullable, so this
		// can return null.
		return stateHolder.get(scheduledDate);
	}

	@Override
	public void setBleConfig(AxisSelection bleConfig) {
		// The BLE axis choice is kept in the nullable spectralAxis attribute.
		stateHolder.set(spectralAxis, bleConfig);
	}

	@Override
	public void setStartDate(Date scheduledDate) {
		// Qualified because the parameter shadows the static scheduledDate attribute.
		stateHolder.set(SchedulerSpectralSettingsEntity.scheduledDate, scheduledDate);
	}

	@Override
	public int hashCode() {
		return stateHolder.hashCode();
	}

	@Override
	public AxisSelection getBleConfig() {
		return stateHolder.get(spectralAxis);
	}

	@Override
	public String toString() {
		return stateHolder.toString();
	}

	/**
	 * spotKey and spot share the name "spot": one is the foreign key column and the other the
	 * many-to-one relation over it. Both reference SpotEntity.idAttribute, with both referential
	 * actions set to CASCADE and SAVE cascading, so their settings must stay identical.
	 */
	public static final QueryExpression<Long> spotKey;
	public static final QueryAttribute<SchedulerSpectralSettingsEntity, SpotData> spot;
	/**
	 * Primary key, marked generated and read-only, so it is set by the store rather than through
	 * the ScheduleRequest setters.
	 */
	public static final NumericAttribute<SchedulerSpectralSettingsEntity, Long> id;
	public static final NumericAttribute<SchedulerSpectralSettingsEntity, Integer> spectralSamples;
	public static final NumericAttribute<SchedulerSpectralSettingsEntity, Integer> spectralSampleRate;
	public static final QueryAttribute<SchedulerSpectralSettingsEntity, AxisSelection> spectralAxis;
	public static final NumericAttribute<SchedulerSpectralSettingsEntity, Date> scheduledDate;
	/**
	 * Type descriptor that ties all attributes together; each instance's stateHolder is created
	 * from it.
	 */
	public static final Type<SchedulerSpectralSettingsEntity> schedulerType;

	static {
		// Foreign key column referencing the spot table
		spotKey = new AttributeBuilder<SchedulerSpectralSettingsEntity, Long>("spot", long.class)
				.setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(SpotEntity.class).setReferencedAttribute((Supplier<Attribute>) () -> SpotEntity.idAttribute)
				.setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE)
				.build();

		// Each attribute has two accessor pairs. One reads and writes the raw field directly,
		// bypassing stateHolder. The other holds that attribute's PropertyState.
		spot = new AttributeBuilder<SchedulerSpectralSettingsEntity, SpotData>("spot", SpotData.class).setProperty(new Property<SchedulerSpectralSettingsEntity, SpotData>() {
			@Override
			public SpotData get(SchedulerSpectralSettingsEntity s) {
				return s.spotValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, SpotData spot) {
				s.spotValue = spot;
			}
		}).setPropertyName("getSpot").setPropertyState(new Property<SchedulerSpectralSettingsEntity, PropertyState>() {
			// The PropertyState accessors give the proxy a per-attribute slot to record each
			// attribute's load and modify state without extra maps.
			@Override
			public PropertyState get(SchedulerSpectralSettingsEntity s) {
				return s.spotRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, PropertyState r) {
				s.spotRef = r;
			}
		}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(SpotEntity.class).setReferencedAttribute((Supplier<Attribute>) () -> SpotEntity.idAttribute)
				.setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).
				build();

		// Built with long.class and a LongProperty, which adds primitive getLong and setLong
		// alongside the boxed get and set.
		id = new AttributeBuilder<SchedulerSpectralSettingsEntity, Long>("id", long.class).setProperty(new LongProperty<SchedulerSpectralSettingsEntity>() {
			@Override
			public Long get(SchedulerSpectralSettingsEntity s) {
				return s.idValue;
			}

			@Override
			public long getLong(SchedulerSpectralSettingsEntity s) {
				return s.idValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, Long l) {
				// Unboxes the incoming Long, so passing null here would throw; the attribute is
				// marked non-null.
				s.idValue = l;
			}

			@Override
			public void setLong(SchedulerSpectralSettingsEntity s, long l) {
				s.idValue = l;
			}
		}).setPropertyName("getId").setPropertyState(new Property<SchedulerSpectralSettingsEntity, PropertyState>() {
			@Override
			public PropertyState get(SchedulerSpectralSettingsEntity s) {
				return s.idRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, PropertyState r) {
				s.idRef = r;
			}
		}).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

		// Non-nullable int column; IntProperty supplies the primitive getInt and setInt path next
		// to the boxed one.
		spectralSamples = new AttributeBuilder<SchedulerSpectralSettingsEntity, Integer>("spectralSamples", int.class).setProperty(new IntProperty<SchedulerSpectralSettingsEntity>() {
			@Override
			public Integer get(SchedulerSpectralSettingsEntity s) {
				return s.spectralSamplesValue;
			}

			@Override
			public int getInt(SchedulerSpectralSettingsEntity s) {
				return s.spectralSamplesValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, Integer i) {
				// Unboxing the Integer means a null argument throws a NullPointerException.
				s.spectralSamplesValue = i;
			}

			@Override
			public void setInt(SchedulerSpectralSettingsEntity s, int i) {
				s.spectralSamplesValue = i;
			}
		}).setPropertyName("getSpectralSamples").setPropertyState(new Property<SchedulerSpectralSettingsEntity, PropertyState>() {
			@Override
			public PropertyState get(SchedulerSpectralSettingsEntity s) {
				return s.spectralSamplesRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, PropertyState r) {
				s.spectralSamplesRef = r;
			}
		}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

		// Same shape as spectralSamples: a non-nullable int column with primitive accessors.
		spectralSampleRate = new AttributeBuilder<SchedulerSpectralSettingsEntity, Integer>("spectralSampleRate", int.class).setProperty(new IntProperty<SchedulerSpectralSettingsEntity>() {
			@Override
			public Integer get(SchedulerSpectralSettingsEntity s) {
				return s.spectralSampleRateValue;
			}

			@Override
			public int getInt(SchedulerSpectralSettingsEntity s) {
				return s.spectralSampleRateValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, Integer i) {
				s.spectralSampleRateValue = i;
			}

			@Override
			public void setInt(SchedulerSpectralSettingsEntity s, int i) {
				s.spectralSampleRateValue = i;
			}
		}).setPropertyName("getSpectralSampleRate").setPropertyState(new Property<SchedulerSpectralSettingsEntity, PropertyState>() {
			@Override
			public PropertyState get(SchedulerSpectralSettingsEntity s) {
				return s.spectralSampleRateRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, PropertyState r) {
				s.spectralSampleRateRef = r;
			}
		}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

		// Nullable column for the axis choice; it uses a plain Property because the value has no
		// primitive form.
		spectralAxis = new AttributeBuilder<SchedulerSpectralSettingsEntity, AxisSelection>("spectralAxis", AxisSelection.class).setProperty(new Property<SchedulerSpectralSettingsEntity, AxisSelection>() {
			@Override
			public AxisSelection get(SchedulerSpectralSettingsEntity s) {
				return s.spectralAxisValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, AxisSelection bleAxisConfig) {
				s.spectralAxisValue = bleAxisConfig;
			}
		}).setPropertyName("getSpectralAxis").setPropertyState(new Property<SchedulerSpectralSettingsEntity, PropertyState>() {
			@Override
			public PropertyState get(SchedulerSpectralSettingsEntity s) {
				return s.spectralAxisRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, PropertyState r) {
				s.spectralAxisRef = r;
			}
		}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

		// Nullable date column built with buildNumeric; it has no primitive accessors, so all
		// access goes through get and set.
		scheduledDate = new AttributeBuilder<SchedulerSpectralSettingsEntity, Date>("scheduledDate", Date.class).setProperty(new Property<SchedulerSpectralSettingsEntity, Date>() {
			@Override
			public Date get(SchedulerSpectralSettingsEntity s) {
				return s.scheduledDateValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, Date date) {
				s.scheduledDateValue = date;
			}
		}).setPropertyName("getScheduledDate").setPropertyState(new Property<SchedulerSpectralSettingsEntity, PropertyState>() {
			@Override
			public PropertyState get(SchedulerSpectralSettingsEntity s) {
				return s.scheduledDateRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, PropertyState r) {
				s.scheduledDateRef = r;
			}
		}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();


		// Registers the entity under the name SchedulerSpectralSettings with ScheduleRequest as
		// its base type. addExpression(spotKey) adds the foreign key column alongside the spot
		// relation.
		schedulerType = new TypeBuilder<>(SchedulerSpectralSettingsEntity.class, "SchedulerSpectralSettings").setBaseType(ScheduleRequest.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<SchedulerSpectralSettingsEntity>() {
			@Override
			public SchedulerSpectralSettingsEntity get() {
				// The factory uses the no-arg constructor, whose field initializer builds the
				// instance's stateHolder.
				return new SchedulerSpectralSettingsEntity();
			}
		}).setProxyProvider(new Function<SchedulerSpectralSettingsEntity, EntityProxy<SchedulerSpectralSettingsEntity>>() {
			@Override
			public EntityProxy<SchedulerSpectralSettingsEntity> apply(SchedulerSpectralSettingsEntity s) {
				// Returns the instance's existing proxy rather than a new one, so the state
				// recorded by the setters is the state requery works with.
				return s.stateHolder;
			}
		}).addAttribute(spectralAxis).addAttribute(spot).addAttribute(scheduledDate).addAttribute(spectralSampleRate).addAttribute(id).addAttribute(spectralSamples).addExpression(spotKey).build();
	}

	/**
	 * One PropertyState per attribute, written only through the state accessors above.
	 */
	private PropertyState spotRef;
	private PropertyState idRef;
	private PropertyState spectralSamplesRef;
	private PropertyState spectralSampleRateRef;
	private PropertyState spectralAxisRef;
	private PropertyState scheduledDateRef;

	/**
	 * Created per instance from schedulerType, which the static block has already set by the time
	 * any instance is made; transient keeps it out of Java serialization.
	 */
	private final transient EntityProxy<SchedulerSpectralSettingsEntity> stateHolder = new EntityProxy<SchedulerSpectralSettingsEntity>(this, schedulerType);
}
