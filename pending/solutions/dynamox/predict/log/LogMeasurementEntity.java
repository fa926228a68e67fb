package solutions.dynamox.predict.log;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.TypeBuilder;

import java.util.Date;

import functions.EntityFactory;
import functions.EntityStateFunction;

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
 * Entity for LogMeasurement. Static attributes describe each column, and instance values live in
 * the private fields below. The instance methods reach those values only through entityProxy.
 */
public class LogMeasurementEntity implements LogMeasurement {

    // Foreign key column that links a measurement to its parent log
    public static final AttributeExpression<Long> primaryKey;
    /**
     * This is the object side of the same foreign key as primaryKey. Both are named "log", point
     * at SpotLog.id and carry the same cascade settings.
     */
    public static final TypedAttribute<LogMeasurementEntity, Log2> log;
    /**
     * doubleValue is primitive, so an instance whose value was never set reads 0.0, not null.
     */
    public static final ReadableAttribute<LogMeasurementEntity, Double> value;
    public static final TypedAttribute<LogMeasurementEntity, MetricType> metric;
    public static final ReadableAttribute<LogMeasurementEntity, Date> date;
    /**
     * Local id held in a primitive long, separate from the String serverId.
     */
    public static final ReadableAttribute<LogMeasurementEntity, Long> id;
    public static final WritableAttribute<LogMeasurementEntity, String> serverId;
    public static final ReadableAttribute<LogMeasurementEntity, Date> created;
    public static final ReadableAttribute<LogMeasurementEntity, Date> updated;
    /**
     * removedValue and syncValue are primitive booleans, so unset instances read false.
     */
    public static final TypedAttribute<LogMeasurementEntity, Boolean> removed;
    public static final TypedAttribute<LogMeasurementEntity, Boolean> sync;
    public static final WritableAttribute<LogMeasurementEntity, String> type;
    public static final EntityType<LogMeasurementEntity> entityType;

    static {
        // Long.TYPE is the primitive long class, so the key column is a long, matching the long
        // logId that findMeasurements takes.
        Class longClass = Long.TYPE;
        // Unlike log, this attribute has no property accessors. findMeasurements uses it to filter
        // on the raw key value.
        primaryKey = new AttributeBuilder<LogMeasurementEntity, Long>("log", longClass)
                .L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(SpotLog.class).V0(new EntityFactory<Attribute>() {
                    @Override
                    public Attribute get() {
                        return SpotLog.id;
                    }
                }).J0(ReferentialAction.CASCADE).Y0(ReferentialAction.CASCADE).I0(CascadeAction.SAVE).E0();
        // Keeps the related Log2 in logEntity and that column's FieldState in logColumn.
        // MANY_TO_ONE: many measurements can share one log.
        log = new AttributeBuilder<LogMeasurementEntity, Log2>("log", Log2.class)
                .R0(new PropertyAccessor<LogMeasurementEntity, Log2>() {
                    @Override
                    public Log2 get(LogMeasurementEntity target) {
                        return target.logEntity;
                    }

                    @Override
                    public void set(LogMeasurementEntity target, Log2 value) {
                        target.logEntity = value;
                    }
                }).S0("getLog").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
                    @Override
                    public FieldState get(LogMeasurementEntity target) {
                        return target.logColumn;
                    }

                    @Override
                    public void set(LogMeasurementEntity target, FieldState value) {
                        target.logColumn = value;
                    }
                }).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(SpotLog.class).V0(new EntityFactory<Attribute>() {
                    // Same lazy lookup of SpotLog.id as for primaryKey.
                    @Override
                    public Attribute get() {
                        return SpotLog.id;
                    }
                }).J0(ReferentialAction.CASCADE).Y0(ReferentialAction.CASCADE).I0(CascadeAction.SAVE).H0(Cardinality.MANY_TO_ONE).E0();
{
    // Double.TYPE makes value a primitive double column.
    Class doubleClass = Double.TYPE;
    value = new AttributeBuilder<LogMeasurementEntity, Double>("value", doubleClass)
            .R0(new DoubleAccessor<LogMeasurementEntity>() {
                @Override
                public Double get(LogMeasurementEntity target) {
                    return target.doubleValue;
                }

                @Override
                public double readDouble(LogMeasurementEntity target) {
                    return target.doubleValue;
                }

                // Unboxing a null Double into the primitive field throws NullPointerException.
                @Override
                public void set(LogMeasurementEntity target, Double value) {
                    target.doubleValue = value;
                }

                @Override
                public void writeDouble(LogMeasurementEntity target, double value) {
                    target.doubleValue = value;
                }
            })
            .S0("getValue").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
                @Override
                public FieldState get(LogMeasurementEntity target) {
                    return target.valueColumn;
                }

                @Override
                public void set(LogMeasurementEntity target, FieldState value) {
                    target.valueColumn = value;
                }
            }).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();
    // metricValue is an object reference, so an unset metric reads null.
    metric = (new AttributeBuilder<LogMeasurementEntity, MetricType>("metric", MetricType.class)).R0(new PropertyAccessor<LogMeasurementEntity, MetricType>() {
        @Override
        public MetricType get(LogMeasurementEntity target) {
            return target.metricValue;
        }

        @Override
        public void set(LogMeasurementEntity target, MetricType value) {
            target.metricValue = value;
        }
    }).S0("getMetric").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
        @Override
        public FieldState get(LogMeasurementEntity target) {
            return target.metricColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, FieldState value) {
            target.metricColumn = value;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();
    date = (new AttributeBuilder<LogMeasurementEntity, Date>("date", Date.class)).R0(new PropertyAccessor<LogMeasurementEntity, Date>() {
        @Override
        public Date get(LogMeasurementEntity target) {
            return target.dateValue;
        }

        @Override
        public void set(LogMeasurementEntity target, Date value) {
            target.dateValue = value;
        }
    }).S0("getDate").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
        @Override
        public FieldState get(LogMeasurementEntity target) {
            return target.dateColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, FieldState value) {
            target.dateColumn = value;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
    // Same primitive long class as primaryKey.
    id = (new AttributeBuilder<LogMeasurementEntity, Long>("id", longClass)).R0(new LongAccessor<LogMeasurementEntity>() {
        @Override
        public Long get(LogMeasurementEntity target) {
            return target.idValue;
        }

        @Override
        public long readLong(LogMeasurementEntity target) {
            return target.idValue;
        }

        // A null Long here throws NullPointerException when unboxed into idValue.
        @Override
        public void set(LogMeasurementEntity target, Long value) {
            target.idValue = value;
        }

        @Override
        public void writeLong(LogMeasurementEntity target, long value) {
            target.idValue = value;
        }
    }).S0("getId").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
        @Override
        public FieldState get(LogMeasurementEntity target) {
            return target.idColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, FieldState value) {
            target.idColumn = value;
        }
    }).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();
    // serverIdValue is a String and can stay null until assigned.
    serverId = (new AttributeBuilder<LogMeasurementEntity, String>("serverId", String.class)).R0(new PropertyAccessor<LogMeasurementEntity, String>() {
        @Override
        public String get(LogMeasurementEntity target) {
            return target.serverIdValue;
        }

        @Override
        public void set(LogMeasurementEntity target, String value) {
            target.serverIdValue = value;
        }
    }).S0("getServerId").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
        @Override
        public FieldState get(LogMeasurementEntity target) {
            return target.serverIdColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, FieldState value) {
            target.serverIdColumn = value;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
    created = (new AttributeBuilder<LogMeasurementEntity, Date>("created", Date.class)).R0(new PropertyAccessor<LogMeasurementEntity, Date>() {
        @Override
        public Date get(LogMeasurementEntity target) {
            return target.createdValue;
        }

        @Override
        public void set(LogMeasurementEntity target, Date value) {
            target.createdValue = value;
        }
    }).S0("getCreated").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
        @Override
        public FieldState get(LogMeasurementEntity target) {
            return target.createdColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, FieldState value) {
            target.createdColumn = value;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
    updated = (new AttributeBuilder<LogMeasurementEntity, Date>("updated", Date.class)).R0(new PropertyAccessor<LogMeasurementEntity, Date>() {
        @Override
        public Date get(LogMeasurementEntity target) {
            return target.updatedValue;
        }

        @Override
        public void set(LogMeasurementEntity target, Date value) {
            target.updatedValue = value;
        }
    }).S0("getUpdated").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
        @Override
        public FieldState get(LogMeasurementEntity target) {
            return target.updatedColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, FieldState value) {
            target.updatedColumn = value;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
    // Boolean.TYPE makes removed and sync primitive boolean columns.
    Class booleanClass = Boolean.TYPE;
    removed = (new AttributeBuilder<LogMeasurementEntity, Boolean>("removed", booleanClass))
            .R0(new BooleanAccessor<LogMeasurementEntity>() {
                @Override
                public Boolean get(LogMeasurementEntity target) {
                    return target.removedValue;
                }

                @Override
                public boolean readBoolean(LogMeasurementEntity target) {
                    return target.removedValue;
                }

                // A null Boolean throws NullPointerException when unboxed into removedValue.
                @Override
                public void set(LogMeasurementEntity target, Boolean value) {
                    target.removedValue = value;
                }

                @Override
                public void writeBoolean(LogMeasurementEntity target, boolean value) {
                    target.removedValue = value;
                }
            })
            .S0("isRemoved").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
                @Override
                public FieldState get(LogMeasurementEntity target) {
                    return target.removedColumn;
                }

                @Override
                public void set(LogMeasurementEntity target, FieldState value) {
                    target.removedColumn = value;
                }
            }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
    sync = (new AttributeBuilder<LogMeasurementEntity, Boolean>("sync", booleanClass)).R0(new BooleanAccessor<LogMeasurementEntity>() {
        @Override
        public Boolean get(LogMeasurementEntity target) {
            return target.syncValue;
        }

        @Override
        public boolean readBoolean(LogMeasurementEntity target) {
            return target.syncValue;
        }

        // A null Boolean throws NullPointerException when unboxed into syncValue.
        @Override
        public void set(LogMeasurementEntity target, Boolean value) {
            target.syncValue = value;
        }

        @Override
        public void writeBoolean(LogMeasurementEntity target, boolean value) {
            target.syncValue = value;
        }
    }).S0("isSync").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
        @Override
        public FieldState get(LogMeasurementEntity target) {
            return target.syncColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, FieldState value) {
            target.syncColumn = value;
        }
    }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
    // Plain String column, written by setType.
    type = (new AttributeBuilder<LogMeasurementEntity, String>("type", String.class)).R0(new PropertyAccessor<LogMeasurementEntity, String>() {
        @Override
        public String get(LogMeasurementEntity target) {
            return target.typeValue;
        }

        @Override
        public void set(LogMeasurementEntity target, String value) {
            target.typeValue = value;
        }
    }).S0("getType").T0(new PropertyAccessor<LogMeasurementEntity, FieldState>() {
        @Override
        public FieldState get(LogMeasurementEntity target) {
            return target.typeColumn;
        }

        @Override
        public void set(LogMeasurementEntity target, FieldState value) {
            target.typeColumn = value;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
    // Registers the entity under the name "LogMeasurement" with LogMeasurement as its interface.
    // The factory builds empty instances, and the state function returns each instance's own
    // proxy. Every attribute above is added once, and primaryKey goes through its own call.
    entityType = ((new TypeBuilder<>(LogMeasurementEntity.class, "LogMeasurement")).g(LogMeasurement.class)).h(true).j(false).n(false).o(false).p(false).i(new EntityFactory<LogMeasurementEntity>() {
        @Override
        public LogMeasurementEntity get() {
            return new LogMeasurementEntity();
        }
    }).l(new EntityStateFunction<LogMeasurementEntity, EntityProxy<LogMeasurementEntity>>() {
        @Override
        public EntityProxy<LogMeasurementEntity> apply(LogMeasurementEntity entity) {
            return entity.entityProxy;
        }
    }).a(date).a(created).a(serverId).a(log).a(metric).a(updated).a(value).a(id).a(sync).a(type).a(removed).d(primaryKey).f();
}
    }

    /**
     * Per-column FieldState slots, read and written only through the accessors in the static
     * block.
     */
    private FieldState logColumn;
    private FieldState valueColumn;
    private FieldState metricColumn;
    private FieldState dateColumn;
    private FieldState idColumn;
    private FieldState serverIdColumn;
    private FieldState createdColumn;
    private FieldState updatedColumn;
    private FieldState removedColumn;
    private FieldState syncColumn;
    private FieldState typeColumn;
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
     * Built in the field initializer with this and entityType. The static block has already set
     * entityType before any instance exists. transient keeps the proxy out of Java serialization.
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
     * Two entities are equal exactly when their proxies are equal. hashCode comes from the same
     * proxy.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LogMeasurementEntity && ((LogMeasurementEntity) o).entityProxy.equals(entityProxy);
    }
    @Override
    public int hashCode() { return entityProxy.hashCode(); }
    @Override
    public String toString() { return entityProxy.toString(); }
    @Override
    public void setMetric(MetricType type) { entityProxy.set(metric, type); }
    /**
     * The parameter shadows the static value attribute, hence the class-qualified name. The double
     * is boxed before it reaches the proxy.
     */
    @Override
    public void setValue(double value) { entityProxy.set(LogMeasurementEntity.value, value); }
    /**
     * Class-qualified because the parameter named date shadows the static attribute.
     */
    @Override
    public void setDate(Date date) { entityProxy.set(LogMeasurementEntity.date, date); }
    /**
     * Class-qualified because the parameter named log shadows the static attribute.
     */
    @Override
    public void setLog(Log2 log) { entityProxy.set(LogMeasurementEntity.log, log); }
    @Override
    public String getName2() { return entityProxy.get(serverId); }
    @Override
    public void setCreatedAt(Date date) {
        entityProxy.set(created, date);
    }
    @Override
    public void setUpdatedAt(Date date) { entityProxy.set(updated, date); }
    @Override
    public Date getUpdatedAt() { return entityProxy.get(updated); }
    /**
     * this.type reaches the static attribute because the parameter named type shadows it.
     */
    @Override
    public void setType(String type) { entityProxy.set(this.type, type); }
    @Override
    public void setName(String name) { entityProxy.set(serverId, name); }
}
