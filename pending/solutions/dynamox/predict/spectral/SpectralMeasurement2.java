package solutions.dynamox.predict.spectral;

import java.util.Date;

import db.EntityFactory;
import db.EntityStateFunction;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.TypeBuilder;

import orm.meta.Attribute;
import orm.meta.AttributeExpression;
import orm.meta.EntityType;
import orm.meta.ReadableAttribute;
import orm.meta.TypedAttribute;
import orm.meta.WritableAttribute;

import solutions.dynamox.predict.measuring.MetricType;

import app.tracking.BooleanAccessor;
import app.tracking.DoubleAccessor;
import app.tracking.EntityProxy;
import app.tracking.FieldState;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;

/**
 * Entity whose reads and writes all go through the proxy, so the per-attribute FieldState fields
 * below can follow each change. The private fields hold only the raw values.
 */
public class SpectralMeasurement2 implements SpectralAware {

    private SpectralMeasurement spectral;
    public static final AttributeExpression<Long> SPECTRAL_ID;
    public static final TypedAttribute<SpectralMeasurement2, SpectralMeasurement> SPECTRAL;
    private double value;
    public static final ReadableAttribute<SpectralMeasurement2, Double> VALUE;
    private MetricType metric;
    public static final TypedAttribute<SpectralMeasurement2, MetricType> METRIC;
    private Date date;
    public static final ReadableAttribute<SpectralMeasurement2, Date> DATE;
    private long id;
    public static final ReadableAttribute<SpectralMeasurement2, Long> ID;
    private String serverId;
    public static final WritableAttribute<SpectralMeasurement2, String> SERVER_ID;
    private Date created;
    public static final ReadableAttribute<SpectralMeasurement2, Date> CREATED;
    private Date updated;
    public static final ReadableAttribute<SpectralMeasurement2, Date> UPDATED;
    private boolean removed;
    public static final TypedAttribute<SpectralMeasurement2, Boolean> REMOVED;
    private boolean sync;
    public static final TypedAttribute<SpectralMeasurement2, Boolean> SYNC;
    private FieldState spectralAttribute;
    private FieldState valueAttribute;
    private FieldState metricAttribute;
    private FieldState dateAttribute;
    private FieldState idAttribute;
    private FieldState serverIdAttribute;
    private FieldState createdAttribute;
    private FieldState updatedAttribute;
    private FieldState removedAttribute;
    private FieldState syncAttribute;
    public static final EntityType<SpectralMeasurement2> TYPE;
    /**
     * Reads TYPE when each instance is built, so TYPE must already be assigned by the static block
     * before any instance exists.
     */
    private final transient EntityProxy<SpectralMeasurement2> proxy = new EntityProxy<>(this, SpectralMeasurement2.TYPE);

    @Override
    public void setSpectral(SpectralMeasurement spectral) {
        // Writing through the proxy instead of the field keeps spectralAttribute in step with the
        // new value.
        proxy.set(SPECTRAL, spectral);
    }

    @Override
    public void setActive(boolean active) {
        // Writes the removed column; isActive reads that same column back.
        proxy.set(REMOVED, active);
    }

    @Override
    public void setCreatedAt(Date createdAt) {
        proxy.set(CREATED, createdAt);
    }

    @Override
    public void setDeleted(boolean deleted) {
        // Writes the sync column.
        proxy.set(SYNC, deleted);
    }

    @Override
    public String getName2() {
        // Reads the serverId column, the same one setName writes.
        return proxy.get(SERVER_ID);
    }

    @Override
    public void setMetric(MetricType metric) {
        proxy.set(METRIC, metric);
    }

    @Override
    public void setUpdatedAt(Date updatedAt) {
        proxy.set(UPDATED, updatedAt);
    }

    @Override
    public void setDate(Date date) {
        proxy.set(DATE, date);
    }

    @Override
    public void setName(String name) {
        // Writes the serverId column, so getName2 returns this value afterwards.
        proxy.set(SERVER_ID, name);
    }

    @Override
    public void setValue(double value) {
        // The double is boxed here and unboxed again by the VALUE accessor.
        proxy.set(VALUE, value);
    }

    @Override
    public boolean isActive() {
        // Unboxes the proxy's result; a null there would throw NullPointerException.
        return proxy.get(REMOVED).booleanValue();
    }

    @Override
    public boolean equals(Object other) {
        // Equality is whatever the two proxies decide, and hashCode uses the same proxy so the two
        // stay consistent.
        return other instanceof SpectralMeasurement2 && ((SpectralMeasurement2) other).proxy.equals(this.proxy);
    }

    @Override
    public Date getUpdatedAt() {
        return proxy.get(UPDATED);
    }

    @Override
    public double getValue() {
        // Unboxes the proxy's result; a null there would throw NullPointerException.
        return proxy.get(VALUE).doubleValue();
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy to match equals.
        return proxy.hashCode();
    }

    @Override
    public MetricType getMetric() {
        return proxy.get(METRIC);
    }

    @Override
    public String toString() {
        return proxy.toString();
    }

    // Attribute metadata describing the persisted columns of this entity.
    static {
        // Key-only view of the spectral column, with no accessor. It is added to TYPE through d,
        // not a, and is named "spectral" like SPECTRAL.
        SPECTRAL_ID = new AttributeBuilder<SpectralMeasurement2, Long>("spectral", Long.TYPE).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(Spectral.class).V0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                // Spectral.id is read only when this factory is called, not while this class is
                // being initialized.
                return Spectral.id;
            }
        }).J0(ReferentialAction.CASCADE).Y0(ReferentialAction.CASCADE).I0(CascadeAction.SAVE).E0();
        // Object view of the same "spectral" column. Its reference target, referential actions and
        // CascadeAction.SAVE repeat SPECTRAL_ID's, so a change to one must be copied to the other.
        SPECTRAL = new AttributeBuilder<SpectralMeasurement2, SpectralMeasurement>("spectral", SpectralMeasurement.class).R0(new PropertyAccessor<SpectralMeasurement2, SpectralMeasurement>() {
            @Override
            public SpectralMeasurement get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.spectral;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, SpectralMeasurement spectralMeasurement) {
                spectralMeasurement2.spectral = spectralMeasurement;
            }
        }).S0("getSpectral").T0(new PropertyAccessor<SpectralMeasurement2, FieldState>() {
            @Override
            public FieldState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.spectralAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, FieldState fieldState) {
                spectralMeasurement2.spectralAttribute = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(Spectral.class).V0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                // Spectral.id is read only when this factory is called, as in SPECTRAL_ID.
                return Spectral.id;
            }
        }).J0(ReferentialAction.CASCADE).Y0(ReferentialAction.CASCADE).I0(CascadeAction.SAVE).H0(Cardinality.MANY_TO_ONE).E0();
        // Primitive double column. Until a value is set, the field reads 0.0.
        VALUE = new AttributeBuilder<SpectralMeasurement2, Double>("value", Double.TYPE).R0(new DoubleAccessor<SpectralMeasurement2>() {
            // The primitive read and write methods avoid boxing. The boxed get and set below must
            // act on the same field.
            @Override
            public void writeDouble(SpectralMeasurement2 spectralMeasurement2, double n) {
                spectralMeasurement2.value = n;
            }

            @Override
            public double readDouble(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.value;
            }

            @Override
            public Double get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.value;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Double n) {
                // Unboxing a null Double here throws NullPointerException.
                spectralMeasurement2.value = n;
            }
        }).S0("getValue").T0(new PropertyAccessor<SpectralMeasurement2, FieldState>() {
            @Override
            public FieldState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.valueAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, FieldState fieldState) {
                spectralMeasurement2.valueAttribute = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();
        METRIC = new AttributeBuilder<SpectralMeasurement2, MetricType>("metric", MetricType.class).R0(new PropertyAccessor<SpectralMeasurement2, MetricType>() {
            @Override
            public MetricType get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.metric;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, MetricType metricType) {
                spectralMeasurement2.metric = metricType;
            }
        }).S0("getMetric").T0(new PropertyAccessor<SpectralMeasurement2, FieldState>() {
            @Override
            public FieldState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.metricAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, FieldState fieldState) {
                spectralMeasurement2.metricAttribute = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();
        DATE = new AttributeBuilder<SpectralMeasurement2, Date>("date", Date.class).R0(new PropertyAccessor<SpectralMeasurement2, Date>() {
            @Override
            public Date get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.date;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Date date) {
                spectralMeasurement2.date = date;
            }
        }).S0("getDate").T0(new PropertyAccessor<SpectralMeasurement2, FieldState>() {
            @Override
            public FieldState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.dateAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, FieldState fieldState) {
                spectralMeasurement2.dateAttribute = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        // Primitive long key, so an entity that has not been given an id reads 0.
        ID = new AttributeBuilder<SpectralMeasurement2, Long>("id", Long.TYPE).R0(new LongAccessor<SpectralMeasurement2>() {
            @Override
            public void writeLong(SpectralMeasurement2 spectralMeasurement2, long n) {
                spectralMeasurement2.id = n;
            }

            @Override
            public long readLong(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.id;
            }

            @Override
            public Long get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.id;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Long n) {
                // The cast unboxes, so a null Long throws NullPointerException.
                spectralMeasurement2.id = (long)n;
            }
        }).S0("getId").T0(new PropertyAccessor<SpectralMeasurement2, FieldState>() {
            @Override
            public FieldState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.idAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, FieldState fieldState) {
                spectralMeasurement2.idAttribute = fieldState;
            }
        }).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();
        // Declared as a WritableAttribute, unlike the other columns here, which are exposed as
        // Readable or Typed attributes.
        SERVER_ID = new AttributeBuilder<SpectralMeasurement2, String>("serverId", String.class).R0(new PropertyAccessor<SpectralMeasurement2, String>() {
            @Override
            public String get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.serverId;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, String s) {
                spectralMeasurement2.serverId = s;
            }
        }).S0("getServerId").T0(new PropertyAccessor<SpectralMeasurement2, FieldState>() {
            @Override
            public FieldState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.serverIdAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, FieldState fieldState) {
                spectralMeasurement2.serverIdAttribute = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        CREATED = new AttributeBuilder<SpectralMeasurement2, Date>("created", Date.class).R0(new PropertyAccessor<SpectralMeasurement2, Date>() {
            @Override
            public Date get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.created;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Date date) {
                spectralMeasurement2.created = date;
            }
        }).S0("getCreated").T0(new PropertyAccessor<SpectralMeasurement2, FieldState>() {
            @Override
            public FieldState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.createdAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, FieldState fieldState) {
                spectralMeasurement2.createdAttribute = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        UPDATED = new AttributeBuilder<SpectralMeasurement2, Date>("updated", Date.class).R0(new PropertyAccessor<SpectralMeasurement2, Date>() {
            @Override
            public Date get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.updated;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Date date) {
                spectralMeasurement2.updated = date;
            }
        }).S0("getUpdated").T0(new PropertyAccessor<SpectralMeasurement2, FieldState>() {
            @Override
            public FieldState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.updatedAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, FieldState fieldState) {
                spectralMeasurement2.updatedAttribute = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        // Primitive boolean column, false until set. setActive and isActive both map onto it.
        REMOVED = new AttributeBuilder<SpectralMeasurement2, Boolean>("removed", Boolean.TYPE).R0(new BooleanAccessor<SpectralMeasurement2>() {
            @Override
            public void writeBoolean(SpectralMeasurement2 spectralMeasurement2, boolean b) {
                spectralMeasurement2.removed = b;
            }

            @Override
            public boolean readBoolean(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.removed;
            }

            @Override
            public Boolean get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.removed;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Boolean b) {
                // Unboxing a null Boolean here throws NullPointerException.
                spectralMeasurement2.removed = b;
            }
        }).S0("isRemoved").T0(new PropertyAccessor<SpectralMeasurement2, FieldState>() {
            @Override
            public FieldState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.removedAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, FieldState fieldState) {
                spectralMeasurement2.removedAttribute = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        // Primitive boolean column, false until set. setDeleted writes it.
        SYNC = new AttributeBuilder<SpectralMeasurement2, Boolean>("sync", Boolean.TYPE).R0(new BooleanAccessor<SpectralMeasurement2>() {
            @Override
            public void writeBoolean(SpectralMeasurement2 spectralMeasurement2, boolean b) {
                spectralMeasurement2.sync = b;
            }

            @Override
            public boolean readBoolean(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.sync;
            }

            @Override
            public Boolean get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.sync;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Boolean b) {
                // Unboxing a null Boolean here throws NullPointerException.
                spectralMeasurement2.sync = b;
            }
        }).S0("isSync").T0(new PropertyAccessor<SpectralMeasurement2, FieldState>() {
            @Override
            public FieldState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.syncAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, FieldState fieldState) {
                spectralMeasurement2.syncAttribute = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        // Built last because its a(...) and d(...) calls read the attribute constants above. A
        // constant read before it is assigned would be null. The entity is registered under the
        // name "SpectralMeasurement", not the class name.
        TYPE = new TypeBuilder<SpectralMeasurement2>(SpectralMeasurement2.class, "SpectralMeasurement").g(SpectralAware.class).h(true).j(false).n(false).o(false).p(false).i(new EntityFactory<SpectralMeasurement2>() {
            @Override
            public SpectralMeasurement2 get() {
                // Instances made here get their proxy from the field initializer, which needs TYPE
                // to be set by then.
                return new SpectralMeasurement2();
            }
        }).l(new EntityStateFunction<SpectralMeasurement2, EntityProxy<SpectralMeasurement2>>() {
            @Override
            public EntityProxy<SpectralMeasurement2> apply(SpectralMeasurement2 spectralMeasurement2) {
                // Lets the framework reach the tracking state of any instance it holds.
                return spectralMeasurement2.proxy;
            }
        }).a(SpectralMeasurement2.DATE).a(SpectralMeasurement2.CREATED).a(SpectralMeasurement2.SERVER_ID).a(SpectralMeasurement2.METRIC).a(SpectralMeasurement2.UPDATED).a(SpectralMeasurement2.VALUE).a(SpectralMeasurement2.ID).a(SpectralMeasurement2.SYNC).a(SpectralMeasurement2.SPECTRAL).a(SpectralMeasurement2.REMOVED).d(SpectralMeasurement2.SPECTRAL_ID).f();
    }
}
