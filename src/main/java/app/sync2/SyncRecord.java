/*
 * Maps one sync record to requery. Each static attribute pairs a column with accessors for its
 * value field and its PropertyState slot. META gathers the attributes under the type name "Sync",
 * and every instance owns an EntityProxy built from META. The SyncEntity setters and getters go
 * through that proxy instead of touching the fields directly. Static fields initialize in text
 * order, so the attributes must stay above META, and META must be ready before any instance builds
 * its proxy.
 */
package app.sync2;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;
import solutions.dynamox.predict.sync.SyncDirection;
import solutions.dynamox.predict.sync.SyncReason;

import java.util.Date;

public class SyncRecord implements SyncEntity {

  @Override
  public void setDate(Date date) {
    // Writes through the proxy with the DATE attribute, which then calls DATE's property setter on
    // the date field.
    entityState.set(DATE, date);
  }
  @Override
  public void setFrom(SyncReason reason) {
    // Accepts null, since FROM is nullable; a record saved with a null reason is left out of
    // listSyncs.
    entityState.set(FROM, reason);
  }
  @Override
  public void setAppVersion(String appVersion) {
    entityState.set(APP_VERSION, appVersion);
  }
  @Override
  public SyncDirection getDirection() {
    // Reads via the proxy. For a record whose direction was never set, this returns null, since
    // DIRECTION is nullable and backed by a reference field.
    return entityState.get(DIRECTION);
  }

  @Override
  public void setDataSize(long dataSize) {
    // The long is boxed on the way to the proxy, then unboxed into the primitive field by
    // DATA_SIZE's set.
    entityState.set(DATA_SIZE, dataSize);
  }
  @Override
  public void setDirection(SyncDirection direction) {
    entityState.set(DIRECTION, direction);
  }
  @Override
  public void setSuccess(boolean success) {
    // Boxed to Boolean for the proxy, then unboxed into the primitive field by SUCCESS's set.
    entityState.set(SUCCESS, success);
  }

  @Override
  public long getDataSize() {
    // Auto-unboxes the proxy's Long. The backing field is primitive, so an unset size reads as 0
    // rather than null.
    return entityState.get(DATA_SIZE);
  }
  @Override
  public boolean isSuccess() {
    // Unboxed like getDataSize; an unset flag reads false from the primitive field.
    return entityState.get(SUCCESS);
  }
  @Override
  public Date getDate() {
    // May return null: DATE is declared nullable and nothing here sets a default.
    return entityState.get(DATE);
  }

  /**
   * Registered with long.class, so the accessor supplies primitive forms (getLong, setLong) beside the boxed
   * ones (get, set), and both pairs must use the same field. The boxed setter unboxes into a long,
   * so a null id throws NullPointerException.
   */
  public static final NumericAttribute<SyncRecord, Long> ID =
      new AttributeBuilder<SyncRecord, Long>("id", long.class).setProperty(new LongProperty<SyncRecord>() {
            @Override
            public Long get(SyncRecord entity) {
              return entity.id;
            }
            @Override
            public long getLong(SyncRecord entity) {
              return entity.id;
            }
            @Override
            public void set(SyncRecord entity, Long id) {
              // Only this accessor and setLong write id. SyncRecord has no id setter, and the
              // attribute is flagged key, generated and read-only.
              entity.id = id;
            }
            @Override
            public void setLong(SyncRecord entity, long id) {
              entity.id = id;
            }
          })
          .setPropertyName("getId").setPropertyState(new Property<SyncRecord, PropertyState>() {
            @Override
            public PropertyState get(SyncRecord object) {
              return object.idAttribute;
            }
            @Override
            public void set(SyncRecord object, PropertyState value) {
              object.idAttribute = value;
            }
          })
          .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

  /**
   * Built with buildNumeric although the value is a Date. SyncStoreImpl orders pages by it with
   * desc. Because it is nullable, a record can be saved without a date.
   */
  public static final NumericAttribute<SyncRecord, Date> DATE =
      new AttributeBuilder<SyncRecord, Date>("date",  Date.class)
          .setProperty(new Property<SyncRecord, Date>(){
            @Override
            public Date get(SyncRecord entity) {
              return entity.date;
            }
            @Override
            public void set(SyncRecord entity, Date value) {
              entity.date = value;
            }
          })
          .setPropertyName("getDate")
          .setPropertyState(new Property<SyncRecord, PropertyState>() {
            @Override
            public PropertyState get(SyncRecord v) {
              return v.dateAttribute;
            }
            @Override
            public void set(SyncRecord v, PropertyState value) {
              v.dateAttribute = value;
            }
          })
          .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

  /**
   * Registered with boolean.class and a BooleanProperty, so requery can use getBoolean and
   * setBoolean on the primitive field. The boxed set throws NullPointerException for null, which
   * matches nullable false. SyncStoreImpl.listSyncs filters on this attribute with eq(true).
   */
  public static final QueryAttribute<SyncRecord, Boolean> SUCCESS =
      new AttributeBuilder<SyncRecord, Boolean>("success", boolean.class).setProperty(new BooleanProperty<SyncRecord>() {
            @Override
            public Boolean get(SyncRecord entity) {
              return entity.success;
            }
            @Override
            public boolean getBoolean(SyncRecord entity) {
              return entity.success;
            }
            @Override
            public void set(SyncRecord entity, Boolean value) {
              entity.success = value;
            }
            @Override
            public void setBoolean(SyncRecord entity, boolean value) {
              entity.success = value;
            }
          })
          .setPropertyName("isSuccess").setPropertyState(new Property<SyncRecord, PropertyState>() {
            @Override
            public PropertyState get(SyncRecord object) {
              return object.successAttribute;
            }
            @Override
            public void set(SyncRecord object, PropertyState value) {
              object.successAttribute = value;
            }
          })
          .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

  /**
   * Holds the SyncReason enum. listSyncs matches it with in against INITIAL and
   * INITIAL_INTERRUPTED; a null reason, allowed by nullable true, matches neither.
   */
  public static final QueryAttribute<SyncRecord, SyncReason> FROM =
      new AttributeBuilder<SyncRecord, SyncReason>("from", SyncReason.class).setProperty(new Property<SyncRecord, SyncReason>(){
            @Override
            public SyncReason get(SyncRecord entity) {
              return entity.from;
            }
            @Override
            public void set(SyncRecord entity, SyncReason value) {
              entity.from = value;
            }
          })
          .setPropertyName("getFrom")
          .setPropertyState(new Property<SyncRecord, PropertyState>() {
            @Override
            public PropertyState get(SyncRecord v) {
              return v.fromAttribute;
            }
            @Override
            public void set(SyncRecord v, PropertyState value) {
              v.fromAttribute = value;
            }
          })
          .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

  /**
   * Mirrors ID: long.class with primitive and boxed accessors over one field. A null passed
   * through set throws NullPointerException.
   */
  public static final NumericAttribute<SyncRecord, Long> DATA_SIZE =
      new AttributeBuilder<SyncRecord, Long>("dataSize", long.class).setProperty(new LongProperty<SyncRecord>() {
            @Override
            public Long get(SyncRecord entity) {
              return entity.dataSize;
            }
            @Override
            public long getLong(SyncRecord entity) {
              return entity.dataSize;
            }
            @Override
            public void set(SyncRecord entity, Long dataSize) {
              entity.dataSize = dataSize;
            }
            @Override
            public void setLong(SyncRecord entity, long dataSize) {
              entity.dataSize = dataSize;
            }
          })
          .setPropertyName("getDataSize").setPropertyState(new Property<SyncRecord, PropertyState>() {
            @Override
            public PropertyState get(SyncRecord object) {
              return object.dataSizeAttribute;
            }
            @Override
            public void set(SyncRecord object, PropertyState value) {
              object.dataSizeAttribute = value;
            }
          })
          .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

  /**
   * Stores a SyncDirection enum in a nullable reference field; getDirection returns exactly what
   * was last set, null included.
   */
  public static final QueryAttribute<SyncRecord, SyncDirection> DIRECTION =
      new AttributeBuilder<SyncRecord, SyncDirection>("direction", SyncDirection.class).setProperty(
          new Property<SyncRecord, SyncDirection>() {
            @Override
            public SyncDirection get(SyncRecord entity) {
              return entity.direction;
            }
            @Override
            public void set(SyncRecord entity, SyncDirection value) {
              entity.direction = value;
            }
          })
          .setPropertyName("getDirection")
          .setPropertyState(new Property<SyncRecord, PropertyState>() {
            @Override
            public PropertyState get(SyncRecord v) {
              return v.directionAttribute;
            }
            @Override
            public void set(SyncRecord v, PropertyState value) {
              v.directionAttribute = value;
            }
          })
          .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

  /**
   * The only string column, built with buildString; it is nullable, so setAppVersion(null) is
   * accepted.
   */
  public static final StringAttribute<SyncRecord, String> APP_VERSION =
      new AttributeBuilder<SyncRecord, String>("appVersion", String.class).setProperty(new Property<SyncRecord, String>() {
        @Override
        public String get(SyncRecord entity) {
          return entity.appVersion;
        }
        @Override
        public void set(SyncRecord entity, String value) {
          entity.appVersion = value;
        }
      })
      .setPropertyName("getAppVersion").setPropertyState(new Property<SyncRecord, PropertyState>() {
        @Override
        public PropertyState get(SyncRecord v) {
          return v.appVersionAttribute;
        }
        @Override
        public void set(SyncRecord v, PropertyState value) {
          v.appVersionAttribute = value;
        }
      })
      .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

  /**
   * Names the type "Sync" and sets SyncEntity as its base type, which is the class SyncStoreImpl
   * passes to select. The attributes are added in a different order from their declarations. Each
   * must already be non-null at this point, and the text order of the static fields guarantees
   * that.
   */
  public static final Type<SyncRecord> META =
      new TypeBuilder<SyncRecord>(SyncRecord.class, "Sync")
          .setBaseType(SyncEntity.class)
          .setCacheable(true)
          .setImmutable(false)
          .setReadOnly(false)
          .setStateless(false)
          .setView(false)
          .setFactory(new Supplier<SyncRecord>() {
            @Override
            public SyncRecord get() {
              // Creates an empty record; its own field initializer then builds the record's proxy.
              return new SyncRecord();
            }
          })
          .setProxyProvider(new Function<SyncRecord, EntityProxy<SyncRecord>>() {
            @Override
            public EntityProxy<SyncRecord> apply(SyncRecord entity) {
              // Returns the instance's own proxy, so the store and the SyncEntity methods share
              // one proxy per record.
              return entity.entityState;
            }
          })
          .addAttribute(DATE)
          .addAttribute(SUCCESS)
          .addAttribute(DATA_SIZE)
          .addAttribute(DIRECTION)
          .addAttribute(ID)
          .addAttribute(FROM)
          .addAttribute(APP_VERSION)
          .build();

    /**
     * Slot fields, one per attribute, reached only through the setPropertyState accessors above.
     */
    private PropertyState idAttribute;
    private PropertyState dateAttribute;
    private PropertyState successAttribute;
    private PropertyState fromAttribute;
    private PropertyState dataSizeAttribute;
    private PropertyState directionAttribute;
    private PropertyState appVersionAttribute;

    /**
     * Value fields, reached only through the setProperty accessors above.
     */
    private long id;
    private Date date;
    private boolean success;
    private SyncReason from;
    private long dataSize;
    private SyncDirection direction;
    private String appVersion;

    /**
     * Transient, so Java serialization skips it. It is built per instance from META, which must
     * already be initialized when the first record is created.
     */
    private final transient EntityProxy<SyncRecord> entityState = new EntityProxy<>(this, META);

    @Override
    public boolean equals(Object other) {
      // Two records are equal exactly when their proxies are equal. Objects of any other class,
      // including other SyncEntity implementations, are never equal to this one.
      return (other instanceof SyncRecord) && ((SyncRecord)other).entityState.equals(entityState);
    }

    @Override
    public int hashCode() {
      // Taken from the proxy, which keeps hashCode in step with equals.
      return entityState.hashCode();
    }

    @Override
    public String toString() {
        return entityState.toString();
    }
}
