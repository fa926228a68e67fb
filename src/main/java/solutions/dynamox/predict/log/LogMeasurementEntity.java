/*
 * Requery entity for one measurement row of a log. A static initializer builds one attribute per
 * column, with getter and setter callbacks into private fields, and then assembles the entity Type
 * from those attributes. Each instance owns an EntityProxy bound to that Type. Every public
 * accessor reads and writes through the proxy rather than through the fields, so requery can track
 * the state of each column. The log column ties each row to a SpotLog id; deletes and updates on
 * the log cascade to its measurements. LogMeasurementDaoImpl queries through the static attributes
 * and the primaryKey expression.
 */
package solutions.dynamox.predict.log;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.TypeBuilder;

import java.util.Date;

import io.requery.util.function.Supplier;
import io.requery.util.function.Function;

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

public class LogMeasurementEntity implements LogMeasurement {

    // Foreign key column that links a measurement to its parent log
    public static final QueryExpression<Long> primaryKey;
    /**
     * Object-level view of the same "log" column that primaryKey exposes as a raw long value.
     */
    public static final QueryAttribute<LogMeasurementEntity, Log2> log;
    /**
     * Backed by a primitive double and built as non-nullable, so a loaded row always carries a
     * value.
     */
    public static final NumericAttribute<LogMeasurementEntity, Double> value;
    public static final QueryAttribute<LogMeasurementEntity, MetricType> metric;
    /**
     * Built as numeric so queries can compare and order by it.
     */
    public static final NumericAttribute<LogMeasurementEntity, Date> date;
    /**
     * Generated, read-only key: the store assigns it, and no public setter exists.
     */
    public static final NumericAttribute<LogMeasurementEntity, Long> id;
    public static final StringAttribute<LogMeasurementEntity, String> serverId;
    public static final NumericAttribute<LogMeasurementEntity, Date> created;
    public static final NumericAttribute<LogMeasurementEntity, Date> updated;
    public static final QueryAttribute<LogMeasurementEntity, Boolean> removed;
    public static final QueryAttribute<LogMeasurementEntity, Boolean> sync;
    public static final StringAttribute<LogMeasurementEntity, String> type;
    /**
     * Assigned last in the static block, after every attribute it registers has been built.
     */
    public static final Type<LogMeasurementEntity> entityType;

    static {
        // Long.TYPE is the primitive long class; the id attribute further down reuses the same
        // local.
        Class longClass = Long.TYPE;
        // Has no property accessors and is registered with addExpression rather than addAttribute;
        // it exists to be used in where clauses such as the one in findMeasurements. Deleting or
        // updating the referenced SpotLog row cascades here, and saving cascades to the log.
        primaryKey = new AttributeBuilder<LogMeasurementEntity, Long>("log", longClass)
                .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(SpotLog.class).setReferencedAttribute(new Supplier<Attribute>() {
                    @Override
                    public Attribute get() {
                        // Supplied through a Supplier, so SpotLog's id attribute is read only when
                        // requery asks for it, not while this static block runs.
                        return SpotLog.id;
                    }
                }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();
        // Keeps the related Log2 in logEntity and that column's PropertyState in logColumn.
        // MANY_TO_ONE: many measurements can share one log.
        log = new AttributeBuilder<LogMeasurementEntity, Log2>("log", Log2.class)
                .setProperty(new Property<LogMeasurementEntity, Log2>() {
                    @Override
                    public Log2 get(LogMeasurementEntity target) {
                        // The proxy reaches the logEntity field only through this get/set pair.
                        return target.logEntity;
                    }

                    @Override
                    public void set(LogMeasurementEntity target, Log2 value) {
                        target.logEntity = value;
                    }
                }).setPropertyName("getLog").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
                    @Override
                    public PropertyState get(LogMeasurementEntity target) {
                        return target.logColumn;
                    }

                    @Override
                    public void set(LogMeasurementEntity target, PropertyState value) {
                        target.logColumn = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(SpotLog.class).setReferencedAttribute(new Supplier<Attribute>() {
                    @Override
                    public Attribute get() {
                        return SpotLog.id;
                    }
                }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
{
    // Double.TYPE makes value a primitive double column, which matches the doubleValue field.
    Class doubleClass = Double.TYPE;
    value = new AttributeBuilder<LogMeasurementEntity, Double>("value", doubleClass)
            .setProperty(new DoubleProperty<LogMeasurementEntity>() {
                @Override
                public Double get(LogMeasurementEntity target) {
                    return target.doubleValue;
                }

                @Override
                public double getDouble(LogMeasurementEntity target) {
                    return target.doubleValue;
                }

                @Override
                public void set(LogMeasurementEntity target, Double value) {
                    target.doubleValue = value;
                }

                @Override
                public void setDouble(LogMeasurementEntity target, double value) {
                    target.doubleValue = value;
                }
            })
            .setPropertyName("getValue").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
                @Override
                public PropertyState get(LogMeasurementEntity target) {
                    return target.valueColumn;
                }

                @Override
                public void set(LogMeasurementEntity target, PropertyState value) {
                    target.valueColumn = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    // Nullable enum column, held in metricValue.
    metric = (new AttributeBuilder<LogMeasurementEntity, MetricType>("metric", MetricType.class)).setProperty(new Property<LogMeasurementEntity, MetricType>() {
        @Override
        public MetricType get(LogMeasurementEntity target) {
            return target.metricValue;
        }

        @Override
        public void set(LogMeasurementEntity target, MetricType value) {
            target.metricValue = value;
        }
    }).setPropertyName("getMetric").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
        @Override
        public PropertyState get(LogMeasurementEntity target) {
            return target.metricColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, PropertyState value) {
            target.metricColumn = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
    // Nullable Date column, built as numeric like created and updated.
    date = (new AttributeBuilder<LogMeasurementEntity, Date>("date", Date.class)).setProperty(new Property<LogMeasurementEntity, Date>() {
        @Override
        public Date get(LogMeasurementEntity target) {
            return target.dateValue;
        }

        @Override
        public void set(LogMeasurementEntity target, Date value) {
            target.dateValue = value;
        }
    }).setPropertyName("getDate").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
        @Override
        public PropertyState get(LogMeasurementEntity target) {
            return target.dateColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, PropertyState value) {
            target.dateColumn = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    // setKey, setGenerated and setReadOnly together mark the store-assigned primary key. idValue
    // is a primitive, so it reads 0 until a value is set.
    id = (new AttributeBuilder<LogMeasurementEntity, Long>("id", longClass)).setProperty(new LongProperty<LogMeasurementEntity>() {
        @Override
        public Long get(LogMeasurementEntity target) {
            return target.idValue;
        }

        @Override
        public long getLong(LogMeasurementEntity target) {
            return target.idValue;
        }

        @Override
        public void set(LogMeasurementEntity target, Long value) {
            target.idValue = value;
        }

        @Override
        public void setLong(LogMeasurementEntity target, long value) {
            target.idValue = value;
        }
    }).setPropertyName("getId").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
        @Override
        public PropertyState get(LogMeasurementEntity target) {
            return target.idColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, PropertyState value) {
            target.idColumn = value;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    // Nullable string column; getName and getServerId both read it.
    serverId = (new AttributeBuilder<LogMeasurementEntity, String>("serverId", String.class)).setProperty(new Property<LogMeasurementEntity, String>() {
        @Override
        public String get(LogMeasurementEntity target) {
            return target.serverIdValue;
        }

        @Override
        public void set(LogMeasurementEntity target, String value) {
            target.serverIdValue = value;
        }
    }).setPropertyName("getServerId").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
        @Override
        public PropertyState get(LogMeasurementEntity target) {
            return target.serverIdColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, PropertyState value) {
            target.serverIdColumn = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    // Creation timestamp, written through setCreatedAt.
    created = (new AttributeBuilder<LogMeasurementEntity, Date>("created", Date.class)).setProperty(new Property<LogMeasurementEntity, Date>() {
        @Override
        public Date get(LogMeasurementEntity target) {
            return target.createdValue;
        }

        @Override
        public void set(LogMeasurementEntity target, Date value) {
            target.createdValue = value;
        }
    }).setPropertyName("getCreated").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
        @Override
        public PropertyState get(LogMeasurementEntity target) {
            return target.createdColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, PropertyState value) {
            target.createdColumn = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    // Update timestamp; EntityAccessor also receives this attribute from the DAO constructor.
    updated = (new AttributeBuilder<LogMeasurementEntity, Date>("updated", Date.class)).setProperty(new Property<LogMeasurementEntity, Date>() {
        @Override
        public Date get(LogMeasurementEntity target) {
            return target.updatedValue;
        }

        @Override
        public void set(LogMeasurementEntity target, Date value) {
            target.updatedValue = value;
        }
    }).setPropertyName("getUpdated").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
        @Override
        public PropertyState get(LogMeasurementEntity target) {
            return target.updatedColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, PropertyState value) {
            target.updatedColumn = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    // The primitive boolean class, shared by the removed and sync columns.
    Class booleanClass = Boolean.TYPE;
    // Non-nullable and backed by a primitive boolean, so it reads false until something writes it.
    removed = (new AttributeBuilder<LogMeasurementEntity, Boolean>("removed", booleanClass))
            .setProperty(new BooleanProperty<LogMeasurementEntity>() {
                @Override
                public Boolean get(LogMeasurementEntity target) {
                    return target.removedValue;
                }

                @Override
                public boolean getBoolean(LogMeasurementEntity target) {
                    return target.removedValue;
                }

                @Override
                public void set(LogMeasurementEntity target, Boolean value) {
                    target.removedValue = value;
                }

                @Override
                public void setBoolean(LogMeasurementEntity target, boolean value) {
                    target.removedValue = value;
                }
            })
            .setPropertyName("isRemoved").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
                @Override
                public PropertyState get(LogMeasurementEntity target) {
                    return target.removedColumn;
                }

                @Override
                public void set(LogMeasurementEntity target, PropertyState value) {
                    target.removedColumn = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    // Non-nullable primitive boolean column, also handed to EntityAccessor by the DAO.
    sync = (new AttributeBuilder<LogMeasurementEntity, Boolean>("sync", booleanClass)).setProperty(new BooleanProperty<LogMeasurementEntity>() {
        @Override
        public Boolean get(LogMeasurementEntity target) {
            return target.syncValue;
        }

        @Override
        public boolean getBoolean(LogMeasurementEntity target) {
            return target.syncValue;
        }

        @Override
        public void set(LogMeasurementEntity target, Boolean value) {
            target.syncValue = value;
        }

        @Override
        public void setBoolean(LogMeasurementEntity target, boolean value) {
            target.syncValue = value;
        }
    }).setPropertyName("isSync").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
        @Override
        public PropertyState get(LogMeasurementEntity target) {
            return target.syncColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, PropertyState value) {
            target.syncColumn = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    // Nullable free-form type string, written through setType.
    type = (new AttributeBuilder<LogMeasurementEntity, String>("type", String.class)).setProperty(new Property<LogMeasurementEntity, String>() {
        @Override
        public String get(LogMeasurementEntity target) {
            return target.typeValue;
        }

        @Override
        public void set(LogMeasurementEntity target, String value) {
            target.typeValue = value;
        }
    }).setPropertyName("getType").setPropertyState(new Property<LogMeasurementEntity, PropertyState>() {
        @Override
        public PropertyState get(LogMeasurementEntity target) {
            return target.typeColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, PropertyState value) {
            target.typeColumn = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    // Registers the entity under the name "LogMeasurement" with LogMeasurement as its base type.
    // It is cacheable and mutable. The factory lets requery create blank instances when it loads
    // rows. The proxy provider maps each instance to its own entityProxy.
    entityType = ((new TypeBuilder<>(LogMeasurementEntity.class, "LogMeasurement")).setBaseType(LogMeasurement.class)).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<LogMeasurementEntity>() {
        @Override
        public LogMeasurementEntity get() {
            // Each call creates a fresh instance, and that instance's field initializer builds its
            // proxy.
            return new LogMeasurementEntity();
        }
    }).setProxyProvider(new Function<LogMeasurementEntity, EntityProxy<LogMeasurementEntity>>() {
        @Override
        public EntityProxy<LogMeasurementEntity> apply(LogMeasurementEntity entity) {
            // Returns the proxy already created for this instance; it never builds a new one.
            return entity.entityProxy;
        }
    }).addAttribute(date).addAttribute(created).addAttribute(serverId).addAttribute(log).addAttribute(metric).addAttribute(updated).addAttribute(value).addAttribute(id).addAttribute(sync).addAttribute(type).addAttribute(removed).addExpression(primaryKey).build();
}
    }

    /**
     * Per-column PropertyState slots, read and written only through the accessors in the static
     * block.
     */
    private PropertyState logColumn;
    private PropertyState valueColumn;
    private PropertyState metricColumn;
    private PropertyState dateColumn;
    private PropertyState idColumn;
    private PropertyState serverIdColumn;
    private PropertyState createdColumn;
    private PropertyState updatedColumn;
    private PropertyState removedColumn;
    private PropertyState syncColumn;
    private PropertyState typeColumn;
    /**
     * The fields below are written only by the property callbacks in the static block; the public
     * methods reach them through entityProxy.
     */
    private Log2 logEntity;
    private double doubleValue;
    private MetricType metricValue;
    private Date dateValue;
    private long idValue;
    private String serverIdValue;
    private Date createdValue;
    private Date updatedValue;
    private boolean removedValue;
    private boolean syncValue;
    private String typeValue;
    /**
     * Built per instance from entityType. entityType is a static final assigned in the static
     * initializer, so it is ready before any constructor runs. transient excludes the proxy from
     * Java serialization.
     */
    private final transient EntityProxy<LogMeasurementEntity> entityProxy = new EntityProxy<>(this, entityType);
    @Override
    public void setActive(boolean active) {
        entityProxy.set(removed, active);
    }
    @Override
    public boolean isActive() {
        return entityProxy.get(removed).booleanValue();
    }
    @Override
    public void setDeleted(boolean deleted) {
        entityProxy.set(sync, deleted);
    }
    /**
     * Equality is delegated to the proxies rather than to object identity; a null or foreign
     * argument fails the instanceof check and yields false.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LogMeasurementEntity && ((LogMeasurementEntity) o).entityProxy.equals(entityProxy);
    }
    /**
     * Uses the same proxy as equals, so equal entities produce equal hashes.
     */
    @Override
    public int hashCode() { return entityProxy.hashCode(); }
    /**
     * The text representation comes entirely from the proxy.
     */
    @Override
    public String toString() { return entityProxy.toString(); }
    @Override
    public void setMetric(MetricType type) { entityProxy.set(metric, type); }
    /**
     * The parameter hides the static attribute, so the class name is needed to reach it. The
     * double is boxed for the proxy call.
     */
    @Override
    public void setValue(double value) { entityProxy.set(LogMeasurementEntity.value, value); }
    /**
     * Qualified with the class name for the same reason: the parameter shares the attribute's
     * name.
     */
    @Override
    public void setDate(Date date) { entityProxy.set(LogMeasurementEntity.date, date); }
    /**
     * Sets the object side of the "log" relation; the foreign-key value is the referenced
     * SpotLog's id.
     */
    @Override
    public void setLog(Log2 log) { entityProxy.set(LogMeasurementEntity.log, log); }
    @Override
    public String getName() { return entityProxy.get(serverId); }
    @Override
    public void setCreatedAt(Date date) {
        entityProxy.set(created, date);
    }
    @Override
    public void setUpdatedAt(Date date) { entityProxy.set(updated, date); }
    @Override
    public Date getUpdatedAt() { return entityProxy.get(updated); }
    /**
     * this.type resolves to the static attribute here because the parameter hides the bare name;
     * Java allows static access through an instance reference.
     */
    @Override
    public void setType(String type) { entityProxy.set(this.type, type); }
    @Override
    public void setName(String name) { entityProxy.set(serverId, name); }
    @Override
    public Date getCreatedAt() { return entityProxy.get(created); }
    /**
     * Unboxes the Long from the proxy; id is built as non-nullable.
     */
    @Override
    public long getId() { return entityProxy.get(id); }
    @Override
    public MetricType getMetric() { return entityProxy.get(metric); }
    /**
     * Unboxes the proxy's Double; value is built as non-nullable.
     */
    @Override
    public double getValue() { return entityProxy.get(value); }
    @Override
    public boolean isDeleted() { return entityProxy.get(sync); }
    /**
     * May return null, because serverId is nullable.
     */
    @Override
    public String getServerId() { return entityProxy.get(serverId); }
}
