package app.spectral;

import db.EntityFactory;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.TypeBuilder;

import java.util.Date;

import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;

import db.EntityStateFunction;

import orm.meta.AttributeExpression;
import orm.meta.EntityType;
import orm.meta.MetaAttribute;
import orm.meta.ReadableAttribute;
import orm.meta.TypedAttribute;

import app.tracking.EntityStateHolder;
import app.tracking.FieldState;
import app.tracking.IntAccessor;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;

/**
 * Persisted schedule entity. Values live in the *Value fields and are read and written through
 * stateHolder using the static attribute metadata. equals, hashCode and toString all delegate to
 * stateHolder, so they stay consistent with each other.
 */
public class SchedulerSpectralSettingsEntity implements ScheduleRequest {
	private SpotData spotValue;
	private long idValue;
	private int spectralSamplesValue;
	private int spectralSampleRateValue;
	private AxisSelection spectralAxisValue;
	private Date scheduledDateValue;

	@Override
	public void setSpot(SpotData spot) {
		stateHolder.set(SchedulerSpectralSettingsEntity.spot, spot);
	}

	/**
	 * The sample rate is stored under the spectralSamples attribute.
	 */
	@Override
	public int getSampleRate() {
		return stateHolder.get(spectralSamples);
	}

	@Override
	public void setSampleRate(int sampleRate) {
		stateHolder.set(spectralSamples, sampleRate);
	}

	/**
	 * The window size is stored under the spectralSampleRate attribute. Keep the getter and setter
	 * pairs on the same attribute when renaming.
	 */
	@Override
	public int getWindowSize() {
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
		// Two entities are equal when their state holders are equal, matching hashCode.
		return other instanceof SchedulerSpectralSettingsEntity && ((SchedulerSpectralSettingsEntity) other).stateHolder.equals(this.stateHolder);
	}

	@Override
	public Date getStartDate() {
		return stateHolder.get(scheduledDate);
	}

	@Override
	public void setBleConfig(AxisSelection bleConfig) {
		stateHolder.set(spectralAxis, bleConfig);
	}

	@Override
	public void setStartDate(Date scheduledDate) {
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
	 * many-to-one relation over it. Both reference SpotEntity.spotAttribute, with both referential
	 * actions set to CASCADE and SAVE cascading, so their settings must stay identical.
	 */
	public static final AttributeExpression<Long> spotKey;
	public static final TypedAttribute<SchedulerSpectralSettingsEntity, SpotData> spot;
	public static final ReadableAttribute<SchedulerSpectralSettingsEntity, Long> id;
	public static final ReadableAttribute<SchedulerSpectralSettingsEntity, Integer> spectralSamples;
	public static final ReadableAttribute<SchedulerSpectralSettingsEntity, Integer> spectralSampleRate;
	public static final TypedAttribute<SchedulerSpectralSettingsEntity, AxisSelection> spectralAxis;
	public static final ReadableAttribute<SchedulerSpectralSettingsEntity, Date> scheduledDate;
	public static final EntityType<SchedulerSpectralSettingsEntity> schedulerType;

	static {
		// Foreign key column referencing the spot table
		spotKey = new AttributeBuilder<SchedulerSpectralSettingsEntity, Long>("spot", long.class)
				.L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(SpotEntity.class).V0((EntityFactory<MetaAttribute>) () -> SpotEntity.spotAttribute)
				.J0(ReferentialAction.CASCADE).Y0(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE)
				.E0();

		// Each attribute has two accessor pairs. One reads and writes the raw field directly,
		// bypassing stateHolder. The other holds that attribute's FieldState.
		spot = new AttributeBuilder<SchedulerSpectralSettingsEntity, SpotData>("spot", SpotData.class).R0(new PropertyAccessor<SchedulerSpectralSettingsEntity, SpotData>() {
			@Override
			public SpotData get(SchedulerSpectralSettingsEntity s) {
				return s.spotValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, SpotData spot) {
				s.spotValue = spot;
			}
		}).S0("getSpot").T0(new PropertyAccessor<SchedulerSpectralSettingsEntity, FieldState>() {
			@Override
			public FieldState get(SchedulerSpectralSettingsEntity s) {
				return s.spotRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, FieldState r) {
				s.spotRef = r;
			}
		}).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(SpotEntity.class).V0((EntityFactory<MetaAttribute>) () -> SpotEntity.spotAttribute)
				.J0(ReferentialAction.CASCADE).Y0(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).
				E0();

		// The boxed set() unboxes, so a null Long throws NullPointerException. readLong and
		// writeLong avoid boxing.
		id = new AttributeBuilder<SchedulerSpectralSettingsEntity, Long>("id", long.class).R0(new LongAccessor<SchedulerSpectralSettingsEntity>() {
			@Override
			public Long get(SchedulerSpectralSettingsEntity s) {
				return s.idValue;
			}

			@Override
			public long readLong(SchedulerSpectralSettingsEntity s) {
				return s.idValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, Long l) {
				s.idValue = l;
			}

			@Override
			public void writeLong(SchedulerSpectralSettingsEntity s, long l) {
				s.idValue = l;
			}
		}).S0("getId").T0(new PropertyAccessor<SchedulerSpectralSettingsEntity, FieldState>() {
			@Override
			public FieldState get(SchedulerSpectralSettingsEntity s) {
				return s.idRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, FieldState r) {
				s.idRef = r;
			}
		}).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();

		// The int accessors give a primitive path next to the boxed one, as for id.
		spectralSamples = new AttributeBuilder<SchedulerSpectralSettingsEntity, Integer>("spectralSamples", int.class).R0(new IntAccessor<SchedulerSpectralSettingsEntity>() {
			@Override
			public Integer get(SchedulerSpectralSettingsEntity s) {
				return s.spectralSamplesValue;
			}

			@Override
			public int readInt(SchedulerSpectralSettingsEntity s) {
				return s.spectralSamplesValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, Integer i) {
				s.spectralSamplesValue = i;
			}

			@Override
			public void writeInt(SchedulerSpectralSettingsEntity s, int i) {
				s.spectralSamplesValue = i;
			}
		}).S0("getSpectralSamples").T0(new PropertyAccessor<SchedulerSpectralSettingsEntity, FieldState>() {
			@Override
			public FieldState get(SchedulerSpectralSettingsEntity s) {
				return s.spectralSamplesRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, FieldState r) {
				s.spectralSamplesRef = r;
			}
		}).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();

		spectralSampleRate = new AttributeBuilder<SchedulerSpectralSettingsEntity, Integer>("spectralSampleRate", int.class).R0(new IntAccessor<SchedulerSpectralSettingsEntity>() {
			@Override
			public Integer get(SchedulerSpectralSettingsEntity s) {
				return s.spectralSampleRateValue;
			}

			@Override
			public int readInt(SchedulerSpectralSettingsEntity s) {
				return s.spectralSampleRateValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, Integer i) {
				s.spectralSampleRateValue = i;
			}

			@Override
			public void writeInt(SchedulerSpectralSettingsEntity s, int i) {
				s.spectralSampleRateValue = i;
			}
		}).S0("getSpectralSampleRate").T0(new PropertyAccessor<SchedulerSpectralSettingsEntity, FieldState>() {
			@Override
			public FieldState get(SchedulerSpectralSettingsEntity s) {
				return s.spectralSampleRateRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, FieldState r) {
				s.spectralSampleRateRef = r;
			}
		}).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();

		spectralAxis = new AttributeBuilder<SchedulerSpectralSettingsEntity, AxisSelection>("spectralAxis", AxisSelection.class).R0(new PropertyAccessor<SchedulerSpectralSettingsEntity, AxisSelection>() {
			@Override
			public AxisSelection get(SchedulerSpectralSettingsEntity s) {
				return s.spectralAxisValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, AxisSelection bleAxisConfig) {
				s.spectralAxisValue = bleAxisConfig;
			}
		}).S0("getSpectralAxis").T0(new PropertyAccessor<SchedulerSpectralSettingsEntity, FieldState>() {
			@Override
			public FieldState get(SchedulerSpectralSettingsEntity s) {
				return s.spectralAxisRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, FieldState r) {
				s.spectralAxisRef = r;
			}
		}).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();

		scheduledDate = new AttributeBuilder<SchedulerSpectralSettingsEntity, Date>("scheduledDate", Date.class).R0(new PropertyAccessor<SchedulerSpectralSettingsEntity, Date>() {
			@Override
			public Date get(SchedulerSpectralSettingsEntity s) {
				return s.scheduledDateValue;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, Date date) {
				s.scheduledDateValue = date;
			}
		}).S0("getScheduledDate").T0(new PropertyAccessor<SchedulerSpectralSettingsEntity, FieldState>() {
			@Override
			public FieldState get(SchedulerSpectralSettingsEntity s) {
				return s.scheduledDateRef;
			}

			@Override
			public void set(SchedulerSpectralSettingsEntity s, FieldState r) {
				s.scheduledDateRef = r;
			}
		}).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();


		// Registers the entity under the name "SchedulerSpectralSettings" with ScheduleRequest as
		// its base type. The factory builds empty instances, and the state function exposes each
		// instance's holder. Every attribute must be added here, and spotKey is added separately
		// via d().
		schedulerType = new TypeBuilder<>(SchedulerSpectralSettingsEntity.class, "SchedulerSpectralSettings").g(ScheduleRequest.class).h(true).j(false).n(false).o(false).p(false).i(new EntityFactory<SchedulerSpectralSettingsEntity>() {
			@Override
			public SchedulerSpectralSettingsEntity get() {
				return new SchedulerSpectralSettingsEntity();
			}
		}).l(new EntityStateFunction<SchedulerSpectralSettingsEntity, EntityStateHolder<SchedulerSpectralSettingsEntity>>() {
			@Override
			public EntityStateHolder<SchedulerSpectralSettingsEntity> apply(SchedulerSpectralSettingsEntity s) {
				return s.stateHolder;
			}
		}).a(spectralAxis).a(spot).a(scheduledDate).a(spectralSampleRate).a(id).a(spectralSamples).d(spotKey).f();
	}

	/**
	 * One FieldState per attribute, written only through the state accessors above.
	 */
	private FieldState spotRef;
	private FieldState idRef;
	private FieldState spectralSamplesRef;
	private FieldState spectralSampleRateRef;
	private FieldState spectralAxisRef;
	private FieldState scheduledDateRef;

	/**
	 * Created per instance from schedulerType, which the static block has already built. transient
	 * keeps it out of Java serialization.
	 */
	private final transient EntityStateHolder<SchedulerSpectralSettingsEntity> stateHolder = new EntityStateHolder<SchedulerSpectralSettingsEntity>(this, schedulerType);
}
