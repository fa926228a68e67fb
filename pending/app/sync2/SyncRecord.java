package app.sync2;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.TypeBuilder;
import solutions.dynamox.predict.sync.SyncDirection;
import solutions.dynamox.predict.sync.SyncReason;

import java.util.Date;

/**
 * Persistent sync entry. The interface methods read and write through entityState using the
 * attribute constants below; only the attribute accessors touch the private fields.
 */
public class SyncRecord implements SyncEntity {

  /**
   * Each accessor must pass the attribute constant of its own property.
   */
  @Override
  public void setDate(Date date) {
    entityState.F(DATE, date);
  }
  @Override
  public void setFrom(SyncReason reason) {
    entityState.F(FROM, reason);
  }
  @Override
  public void setAppVersion(String appVersion) {
    entityState.F(APP_VERSION, appVersion);
  }
  @Override
  public SyncDirection getDirection() {
    return entityState.q(DIRECTION);
  }

  @Override
  public void setDataSize(long dataSize) {
    entityState.F(DATA_SIZE, dataSize);
  }
  @Override
  public void setDirection(SyncDirection direction) {
    entityState.F(DIRECTION, direction);
  }
  @Override
  public void setSuccess(boolean success) {
    entityState.F(SUCCESS, success);
  }

  @Override
  public long getDataSize() {
    return entityState.q(DATA_SIZE);
  }
  @Override
  public boolean isSuccess() {
    return entityState.q(SUCCESS);
  }
  @Override
  public Date getDate() {
    return entityState.q(DATE);
  }

  /**
   * Registered with long.class, so the accessor supplies primitive forms (b, i) beside the boxed
   * ones (get, l), and both pairs must use the same field. The boxed setter unboxes into a long,
   * so a null id throws NullPointerException.
   */
  public static final ta.e_2<SyncRecord, Long> ID =
      new AttributeBuilder<SyncRecord, Long>("id", long.class).R0(new ua.n_2<SyncRecord>() {
            @Override
            public Long get(SyncRecord entity) {
              return entity.id;
            }
            @Override
            public long b(SyncRecord entity) {
              return entity.id;
            }
            @Override
            public void l(SyncRecord entity, Long id) {
              entity.id = id;
            }
            @Override
            public void i(SyncRecord entity, long id) {
              entity.id = id;
            }
          })
          .S0("getId").T0(new ua.v_2<SyncRecord, ua.x_2>() {
            @Override
            public ua.x_2 get(SyncRecord object) {
              return object.idAttribute;
            }
            @Override
            public void l(SyncRecord object, ua.x_2 value) {
              object.idAttribute = value;
            }
          })
          .N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();

  public static final ta.e_2<SyncRecord, Date> DATE =
      new AttributeBuilder<SyncRecord, Date>("date",  Date.class)
          .R0(new ua.v_2<SyncRecord, Date>(){
            @Override
            public Date get(SyncRecord entity) {
              return entity.date;
            }
            @Override
            public void l(SyncRecord entity, Date value) {
              entity.date = value;
            }
          })
          .S0("getDate")
          .T0(new ua.v_2<SyncRecord, ua.x_2>() {
            @Override
            public ua.x_2 get(SyncRecord v) {
              return v.dateAttribute;
            }
            @Override
            public void l(SyncRecord v, ua.x_2 value) {
              v.dateAttribute = value;
            }
          })
          .L0(false).U0(false).O0(false).Q0(true).X0(false).F0();

  /**
   * Same boxed and primitive pairing as ID. Passing null to the boxed setter throws
   * NullPointerException on unboxing.
   */
  public static final ta.f_2<SyncRecord, Boolean> SUCCESS =
      new AttributeBuilder<SyncRecord, Boolean>("success", boolean.class).R0(new ua.a_2<SyncRecord>() {
            @Override
            public Boolean get(SyncRecord entity) {
              return entity.success;
            }
            @Override
            public boolean a(SyncRecord entity) {
              return entity.success;
            }
            @Override
            public void l(SyncRecord entity, Boolean value) {
              entity.success = value;
            }
            @Override
            public void g(SyncRecord entity, boolean value) {
              entity.success = value;
            }
          })
          .S0("isSuccess").T0(new ua.v_2<SyncRecord, ua.x_2>() {
            @Override
            public ua.x_2 get(SyncRecord object) {
              return object.successAttribute;
            }
            @Override
            public void l(SyncRecord object, ua.x_2 value) {
              object.successAttribute = value;
            }
          })
          .L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

  public static final ta.f_2<SyncRecord, SyncReason> FROM =
      new AttributeBuilder<SyncRecord, SyncReason>("from", SyncReason.class).R0(new ua.v_2<SyncRecord, SyncReason>(){
            @Override
            public SyncReason get(SyncRecord entity) {
              return entity.from;
            }
            @Override
            public void l(SyncRecord entity, SyncReason value) {
              entity.from = value;
            }
          })
          .S0("getFrom")
          .T0(new ua.v_2<SyncRecord, ua.x_2>() {
            @Override
            public ua.x_2 get(SyncRecord v) {
              return v.fromAttribute;
            }
            @Override
            public void l(SyncRecord v, ua.x_2 value) {
              v.fromAttribute = value;
            }
          })
          .L0(false).U0(false).O0(false).Q0(true).X0(false).E0();

  /**
   * Mirrors ID: long.class with primitive and boxed accessors over one field. A null passed
   * through l throws NullPointerException.
   */
  public static final ta.e_2<SyncRecord, Long> DATA_SIZE =
      new AttributeBuilder<SyncRecord, Long>("dataSize", long.class).R0(new ua.n_2<SyncRecord>() {
            @Override
            public Long get(SyncRecord entity) {
              return entity.dataSize;
            }
            @Override
            public long b(SyncRecord entity) {
              return entity.dataSize;
            }
            @Override
            public void l(SyncRecord entity, Long dataSize) {
              entity.dataSize = dataSize;
            }
            @Override
            public void i(SyncRecord entity, long dataSize) {
              entity.dataSize = dataSize;
            }
          })
          .S0("getDataSize").T0(new ua.v_2<SyncRecord, ua.x_2>() {
            @Override
            public ua.x_2 get(SyncRecord object) {
              return object.dataSizeAttribute;
            }
            @Override
            public void l(SyncRecord object, ua.x_2 value) {
              object.dataSizeAttribute = value;
            }
          })
          .L0(false).U0(false).O0(false).Q0(false).X0(false).F0();

  public static final ta.f_2<SyncRecord, SyncDirection> DIRECTION =
      new AttributeBuilder<SyncRecord, SyncDirection>("direction", SyncDirection.class).R0(
          new ua.v_2<SyncRecord, SyncDirection>() {
            @Override
            public SyncDirection get(SyncRecord entity) {
              return entity.direction;
            }
            @Override
            public void l(SyncRecord entity, SyncDirection value) {
              entity.direction = value;
            }
          })
          .S0("getDirection")
          .T0(new ua.v_2<SyncRecord, ua.x_2>() {
            @Override
            public ua.x_2 get(SyncRecord v) {
              return v.directionAttribute;
            }
            @Override
            public void l(SyncRecord v, ua.x_2 value) {
              v.directionAttribute = value;
            }
          })
          .L0(false).U0(false).O0(false).Q0(true).X0(false).E0();

  public static final ta.h_2<SyncRecord, String> APP_VERSION =
      new AttributeBuilder<SyncRecord, String>("appVersion", String.class).R0(new ua.v_2<SyncRecord, String>() {
        @Override
        public String get(SyncRecord entity) {
          return entity.appVersion;
        }
        @Override
        public void l(SyncRecord entity, String value) {
          entity.appVersion = value;
        }
      })
      .S0("getAppVersion").T0(new ua.v_2<SyncRecord, ua.x_2>() {
        @Override
        public ua.x_2 get(SyncRecord v) {
          return v.appVersionAttribute;
        }
        @Override
        public void l(SyncRecord v, ua.x_2 value) {
          v.appVersionAttribute = value;
        }
      })
      .L0(false).U0(false).O0(false).Q0(true).X0(false).G0();

  /**
   * Must stay below every attribute constant. Static fields initialize in text order, so if
   * declared earlier it would register null attributes. The type is named "Sync", not after the
   * class.
   */
  public static final ta.i_2<SyncRecord> META =
      new TypeBuilder<SyncRecord>(SyncRecord.class, "Sync")
          .g(SyncEntity.class)
          .h(true)
          .j(false)
          .n(false)
          .o(false)
          .p(false)
          .i(new db.d_2<SyncRecord>() {
            // Builds empty records for this type.
            @Override
            public SyncRecord get() {
              return new SyncRecord();
            }
          })
          .l(new db.b_2<SyncRecord, ua.h_2<SyncRecord>>() {
            // Must hand back the same entityState object the interface methods use.
            @Override
            public ua.h_2<SyncRecord> apply(SyncRecord entity) {
              return entity.entityState;
            }
          })
          .a(DATE)
          .a(SUCCESS)
          .a(DATA_SIZE)
          .a(DIRECTION)
          .a(ID)
          .a(FROM)
          .a(APP_VERSION)
          .f();

    /**
     * Slot fields, one per attribute, reached only through the T0 accessors above.
     */
    private ua.x_2 idAttribute;
    private ua.x_2 dateAttribute;
    private ua.x_2 successAttribute;
    private ua.x_2 fromAttribute;
    private ua.x_2 dataSizeAttribute;
    private ua.x_2 directionAttribute;
    private ua.x_2 appVersionAttribute;

    /**
     * Value fields, reached only through the R0 accessors above.
     */
    private long id;
    private Date date;
    private boolean success;
    private SyncReason from;
    private long dataSize;
    private SyncDirection direction;
    private String appVersion;

    /**
     * Built per instance and bound to this record and META. Transient keeps it out of Java
     * serialization.
     */
    private final transient ua.h_2<SyncRecord> entityState = new ua.h_2<>(this, META);

    /**
     * Equality, hash and text all come from entityState, so two records compare by their state
     * rather than by these fields.
     */
    @Override
    public boolean equals(Object other) {
      return (other instanceof SyncRecord) && ((SyncRecord)other).entityState.equals(entityState);
    }

    @Override
    public int hashCode() {
      return entityState.hashCode();
    }

    @Override
    public String toString() {
        return entityState.toString();
    }
}
