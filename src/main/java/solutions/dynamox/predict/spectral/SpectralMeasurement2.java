/*
 * Maps a spectral measurement row for the requery ORM. The static block builds one attribute
 * descriptor per column, and each descriptor pairs an accessor for the raw private field with an
 * accessor for that column's PropertyState; all of them are then registered in TYPE. Every public
 * getter and setter goes through the EntityProxy in proxy, which reaches the private fields only
 * through those descriptors. Because proxy is built from TYPE, the static block must finish before
 * any instance exists, and the factory in TYPE is not called while the block runs. SPECTRAL_ID
 * exposes the spectral column as a plain key for queries, while SPECTRAL carries the object
 * reference.
 */
package solutions.dynamox.predict.spectral;

import java.util.Date;

import io.requery.util.function.Supplier;
import io.requery.util.function.Function;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.TypeBuilder;

import io.requery.meta.Attribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;

import solutions.dynamox.predict.measuring.MetricType;

import io.requery.proxy.BooleanProperty;
import io.requery.proxy.DoubleProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PropertyState;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;

/**
 * Entity whose reads and writes all go through the proxy, so the per-attribute PropertyState fields
 * below can follow each change. The private fields hold only the raw values.
 */
public class SpectralMeasurement2 implements SpectralAware {

    /**
     * Raw referenced object for the spectral column. In the shown code it is read and written only
     * by the accessor inside SPECTRAL, so assigning it directly would skip the proxy's state
     * tracking.
     */
    private SpectralMeasurement spectral;
    /**
     * Query view of the same "spectral" column, typed as its Long key. It is registered with
     * addExpression rather than addAttribute, so it has no backing field or PropertyState here.
     */
    public static final QueryExpression<Long> SPECTRAL_ID;
    public static final QueryAttribute<SpectralMeasurement2, SpectralMeasurement> SPECTRAL;
    private double value;
    public static final NumericAttribute<SpectralMeasurement2, Double> VALUE;
    private MetricType metric;
    public static final QueryAttribute<SpectralMeasurement2, MetricType> METRIC;
    private Date date;
    public static final NumericAttribute<SpectralMeasurement2, Date> DATE;
    /**
     * Holds the key value; ID marks it as key, generated and read-only, and this class offers no
     * setter for it.
     */
    private long id;
    public static final NumericAttribute<SpectralMeasurement2, Long> ID;
    private String serverId;
    public static final StringAttribute<SpectralMeasurement2, String> SERVER_ID;
    private Date created;
    public static final NumericAttribute<SpectralMeasurement2, Date> CREATED;
    private Date updated;
    public static final NumericAttribute<SpectralMeasurement2, Date> UPDATED;
    private boolean removed;
    public static final QueryAttribute<SpectralMeasurement2, Boolean> REMOVED;
    private boolean sync;
    public static final QueryAttribute<SpectralMeasurement2, Boolean> SYNC;
    /**
     * One PropertyState per column, stored and fetched by the setPropertyState accessors in the
     * static block, so the proxy can record per column whether a value is loaded or modified.
     */
    private PropertyState spectralAttribute;
    private PropertyState valueAttribute;
    private PropertyState metricAttribute;
    private PropertyState dateAttribute;
    private PropertyState idAttribute;
    private PropertyState serverIdAttribute;
    private PropertyState createdAttribute;
    private PropertyState updatedAttribute;
    private PropertyState removedAttribute;
    private PropertyState syncAttribute;
    /**
     * Assigned once at the end of the static block, after every attribute it lists has been built,
     * since the builder takes those attribute objects by reference.
     */
    public static final Type<SpectralMeasurement2> TYPE;
    /**
     * Built from TYPE during construction. This works because class initialization, which runs the
     * static block, completes before any outside constructor call. transient keeps the proxy out
     * of Java serialization.
     */
    private final transient EntityProxy<SpectralMeasurement2> proxy = new EntityProxy<>(this, SpectralMeasurement2.TYPE);

    @Override
    public void setSpectral(SpectralMeasurement spectral) {
        // Setting through the proxy updates spectralAttribute along with the raw field, so requery
        // can tell the column changed.
        proxy.set(SPECTRAL, spectral);
    }

    @Override
    public void setActive(boolean active) {
        proxy.set(REMOVED, active);
    }

    @Override
    public void setCreatedAt(Date createdAt) {
        proxy.set(CREATED, createdAt);
    }

    @Override
    public void setDeleted(boolean deleted) {
        proxy.set(SYNC, deleted);
    }

    @Override
    public String getName() {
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
        // Writes the serverId column, so getName returns this value afterwards.
        proxy.set(SERVER_ID, name);
    }

    @Override
    public void setValue(double value) {
        proxy.set(VALUE, value);
    }

    @Override
    public boolean isActive() {
        return proxy.get(REMOVED).booleanValue();
    }

    @Override
    public boolean equals(Object other) {
        // Equality is decided entirely by EntityProxy.equals; hashCode also delegates to the
        // proxy, so the two stay in step as far as the proxy's own pair does.
        return other instanceof SpectralMeasurement2 && ((SpectralMeasurement2) other).proxy.equals(this.proxy);
    }

    @Override
    public Date getUpdatedAt() {
        return proxy.get(UPDATED);
    }

    @Override
    public double getValue() {
        // The proxy returns a boxed Double, which doubleValue unwraps; VALUE is declared
        // non-nullable, and a null here would throw NullPointerException.
        return proxy.get(VALUE).doubleValue();
    }

    @Override
    public Date getCreatedAt() {
        return proxy.get(CREATED);
    }

    @Override
    public long getId() {
        // The boxed Long from the proxy is unboxed on return, which relies on ID being
        // non-nullable.
        return proxy.get(ID);
    }

    @Override
    public String getServerId() {
        return proxy.get(SERVER_ID);
    }

    @Override
    public boolean isDeleted() {
        return proxy.get(SYNC);
    }

    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    @Override
    public MetricType getMetric() {
        return proxy.get(METRIC);
    }

    @Override
    public String toString() {
        // Delegates to the proxy, so the text shown reflects the attribute values it tracks.
        return proxy.toString();
    }

    // Attribute metadata describing the persisted columns of this entity.
    static {
        // Same column name as SPECTRAL but typed as the raw Long key, with the same foreign-key
        // settings, so queries can filter on the key value of the referenced row.
        SPECTRAL_ID = new AttributeBuilder<SpectralMeasurement2, Long>("spectral", Long.TYPE).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Spectral.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                // Reached through a Supplier, so Spectral.id is read only when requery calls
                // get(), not while this static block runs.
                return Spectral.id;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();
        // Object side of the spectral foreign key: MANY_TO_ONE, with CASCADE as the delete and
        // update action on the key, and CascadeAction.SAVE so saving this entity also saves the
        // attached object.
        SPECTRAL = new AttributeBuilder<SpectralMeasurement2, SpectralMeasurement>("spectral", SpectralMeasurement.class).setProperty(new Property<SpectralMeasurement2, SpectralMeasurement>() {
            @Override
            public SpectralMeasurement get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.spectral;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, SpectralMeasurement spectralMeasurement) {
                spectralMeasurement2.spectral = spectralMeasurement;
            }
        }).setPropertyName("getSpectral").setPropertyState(new Property<SpectralMeasurement2, PropertyState>() {
            @Override
            public PropertyState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.spectralAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, PropertyState fieldState) {
                spectralMeasurement2.spectralAttribute = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Spectral.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                // Resolved lazily for the same reason as in SPECTRAL_ID above.
                return Spectral.id;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
        // DoubleProperty adds primitive getDouble and setDouble so the proxy can move the value
        // without boxing. The boxed set unboxes n, so a null Double would throw, which fits
        // setNullable(false) below.
        VALUE = new AttributeBuilder<SpectralMeasurement2, Double>("value", Double.TYPE).setProperty(new DoubleProperty<SpectralMeasurement2>() {
            @Override
            public void setDouble(SpectralMeasurement2 spectralMeasurement2, double n) {
                spectralMeasurement2.value = n;
            }

            @Override
            public double getDouble(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.value;
            }

            @Override
            public Double get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.value;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Double n) {
                spectralMeasurement2.value = n;
            }
        }).setPropertyName("getValue").setPropertyState(new Property<SpectralMeasurement2, PropertyState>() {
            @Override
            public PropertyState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.valueAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, PropertyState fieldState) {
                spectralMeasurement2.valueAttribute = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // Nullable, so getMetric can return null for a row without a metric.
        METRIC = new AttributeBuilder<SpectralMeasurement2, MetricType>("metric", MetricType.class).setProperty(new Property<SpectralMeasurement2, MetricType>() {
            @Override
            public MetricType get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.metric;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, MetricType metricType) {
                spectralMeasurement2.metric = metricType;
            }
        }).setPropertyName("getMetric").setPropertyState(new Property<SpectralMeasurement2, PropertyState>() {
            @Override
            public PropertyState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.metricAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, PropertyState fieldState) {
                spectralMeasurement2.metricAttribute = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
        // buildNumeric yields a NumericAttribute, which lets queries use ordering comparisons on
        // the date; CREATED and UPDATED are built the same way.
        DATE = new AttributeBuilder<SpectralMeasurement2, Date>("date", Date.class).setProperty(new Property<SpectralMeasurement2, Date>() {
            @Override
            public Date get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.date;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Date date) {
                spectralMeasurement2.date = date;
            }
        }).setPropertyName("getDate").setPropertyState(new Property<SpectralMeasurement2, PropertyState>() {
            @Override
            public PropertyState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.dateAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, PropertyState fieldState) {
                spectralMeasurement2.dateAttribute = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        // Marked as the key, generated and read-only; LongProperty gives the proxy primitive
        // getLong and setLong beside the boxed pair.
        ID = new AttributeBuilder<SpectralMeasurement2, Long>("id", Long.TYPE).setProperty(new LongProperty<SpectralMeasurement2>() {
            @Override
            public void setLong(SpectralMeasurement2 spectralMeasurement2, long n) {
                spectralMeasurement2.id = n;
            }

            @Override
            public long getLong(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.id;
            }

            @Override
            public Long get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.id;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Long n) {
                // The cast unboxes n, so passing a null Long here throws NullPointerException; the
                // column is non-nullable.
                spectralMeasurement2.id = (long)n;
            }
        }).setPropertyName("getId").setPropertyState(new Property<SpectralMeasurement2, PropertyState>() {
            @Override
            public PropertyState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.idAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, PropertyState fieldState) {
                spectralMeasurement2.idAttribute = fieldState;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // Declared as a StringAttribute, unlike the other columns here, which are exposed as
        // Readable or Typed attributes.
        SERVER_ID = new AttributeBuilder<SpectralMeasurement2, String>("serverId", String.class).setProperty(new Property<SpectralMeasurement2, String>() {
            @Override
            public String get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.serverId;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, String s) {
                spectralMeasurement2.serverId = s;
            }
        }).setPropertyName("getServerId").setPropertyState(new Property<SpectralMeasurement2, PropertyState>() {
            @Override
            public PropertyState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.serverIdAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, PropertyState fieldState) {
                spectralMeasurement2.serverIdAttribute = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        CREATED = new AttributeBuilder<SpectralMeasurement2, Date>("created", Date.class).setProperty(new Property<SpectralMeasurement2, Date>() {
            @Override
            public Date get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.created;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Date date) {
                spectralMeasurement2.created = date;
            }
        }).setPropertyName("getCreated").setPropertyState(new Property<SpectralMeasurement2, PropertyState>() {
            @Override
            public PropertyState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.createdAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, PropertyState fieldState) {
                spectralMeasurement2.createdAttribute = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        UPDATED = new AttributeBuilder<SpectralMeasurement2, Date>("updated", Date.class).setProperty(new Property<SpectralMeasurement2, Date>() {
            @Override
            public Date get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.updated;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Date date) {
                spectralMeasurement2.updated = date;
            }
        }).setPropertyName("getUpdated").setPropertyState(new Property<SpectralMeasurement2, PropertyState>() {
            @Override
            public PropertyState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.updatedAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, PropertyState fieldState) {
                spectralMeasurement2.updatedAttribute = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        // Non-nullable boolean column with primitive getBoolean and setBoolean beside the boxed
        // get and set; the boxed set unboxes b, so null would throw.
        REMOVED = new AttributeBuilder<SpectralMeasurement2, Boolean>("removed", Boolean.TYPE).setProperty(new BooleanProperty<SpectralMeasurement2>() {
            @Override
            public void setBoolean(SpectralMeasurement2 spectralMeasurement2, boolean b) {
                spectralMeasurement2.removed = b;
            }

            @Override
            public boolean getBoolean(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.removed;
            }

            @Override
            public Boolean get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.removed;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Boolean b) {
                spectralMeasurement2.removed = b;
            }
        }).setPropertyName("isRemoved").setPropertyState(new Property<SpectralMeasurement2, PropertyState>() {
            @Override
            public PropertyState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.removedAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, PropertyState fieldState) {
                spectralMeasurement2.removedAttribute = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Built the same way as REMOVED: non-nullable, primitive accessors plus a boxed pair that
        // cannot accept null.
        SYNC = new AttributeBuilder<SpectralMeasurement2, Boolean>("sync", Boolean.TYPE).setProperty(new BooleanProperty<SpectralMeasurement2>() {
            @Override
            public void setBoolean(SpectralMeasurement2 spectralMeasurement2, boolean b) {
                spectralMeasurement2.sync = b;
            }

            @Override
            public boolean getBoolean(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.sync;
            }

            @Override
            public Boolean get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.sync;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, Boolean b) {
                spectralMeasurement2.sync = b;
            }
        }).setPropertyName("isSync").setPropertyState(new Property<SpectralMeasurement2, PropertyState>() {
            @Override
            public PropertyState get(SpectralMeasurement2 spectralMeasurement2) {
                return spectralMeasurement2.syncAttribute;
            }

            @Override
            public void set(SpectralMeasurement2 spectralMeasurement2, PropertyState fieldState) {
                spectralMeasurement2.syncAttribute = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Registers the entity under the name "SpectralMeasurement" with SpectralAware as its base
        // type and marks it cacheable, so requery may keep instances in its entity cache. The
        // factory supplies blank instances for requery to fill from rows.
        TYPE = new TypeBuilder<SpectralMeasurement2>(SpectralMeasurement2.class, "SpectralMeasurement").setBaseType(SpectralAware.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<SpectralMeasurement2>() {
            @Override
            public SpectralMeasurement2 get() {
                return new SpectralMeasurement2();
            }
        }).setProxyProvider(new Function<SpectralMeasurement2, EntityProxy<SpectralMeasurement2>>() {
            @Override
            public EntityProxy<SpectralMeasurement2> apply(SpectralMeasurement2 spectralMeasurement2) {
                // Hands requery each instance's own proxy, so values it loads go through the same
                // field and state accessors as the public setters.
                return spectralMeasurement2.proxy;
            }
        }).addAttribute(SpectralMeasurement2.DATE).addAttribute(SpectralMeasurement2.CREATED).addAttribute(SpectralMeasurement2.SERVER_ID).addAttribute(SpectralMeasurement2.METRIC).addAttribute(SpectralMeasurement2.UPDATED).addAttribute(SpectralMeasurement2.VALUE).addAttribute(SpectralMeasurement2.ID).addAttribute(SpectralMeasurement2.SYNC).addAttribute(SpectralMeasurement2.SPECTRAL).addAttribute(SpectralMeasurement2.REMOVED).addExpression(SpectralMeasurement2.SPECTRAL_ID).build();
    }
}
