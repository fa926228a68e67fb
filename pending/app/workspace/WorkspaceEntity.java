package app.workspace;

import android.location.Location;

import io.requery.CascadeAction;

import io.requery.meta.AttributeBuilder;

import io.requery.meta.Cardinality;

import io.requery.meta.TypeBuilder;

import java.util.Date;
import java.util.List;

import app.roles.HasRole;

import app.roles.Role;

import orm.meta.Attribute;

import orm.meta.EntityType;

import orm.meta.ListAttribute;

import orm.meta.NumericAttribute;

import orm.meta.QueryAttribute;

import orm.meta.StringAttribute;

import app.tracking.BooleanAccessor;

import app.tracking.EntityProxy;

import app.tracking.FieldState;

import app.tracking.LongAccessor;

import app.tracking.PropertyAccessor;

import db.EntityFactory;

import db.EntityStateFunction;

/**
 * Persisted workspace. Each column can be reached two ways. The static attribute's accessors read
 * and write the private field directly. The public getters and setters go through proxy instead.
 */
public class WorkspaceEntity implements Workspace {
    public static final StringAttribute<WorkspaceEntity, String> ADDRESS;
    public static final EntityType<WorkspaceEntity> WORKSPACE_TYPE;
    public static final NumericAttribute<WorkspaceEntity, Date> CREATED;
    public static final StringAttribute<WorkspaceEntity, String> DESCRIPTION;
    public static final QueryAttribute<WorkspaceEntity, Boolean> ENTERPRISE;
    /**
     * ID is set in its own declaration, so it is assigned before the static block runs. All other
     * attributes are assigned inside that block. The boxed set() unboxes its argument, so null
     * throws NullPointerException. Otherwise the primitive field starts at 0.
     */
    public static final NumericAttribute<WorkspaceEntity, Long> ID = new AttributeBuilder<>("id", long.class).R0(new LongAccessor<WorkspaceEntity>() {
        @Override
        public Long get(WorkspaceEntity workspaceEntity) {
            return Long.valueOf(workspaceEntity.id);
        }

        @Override
        public long readLong(WorkspaceEntity workspaceEntity) {
            return workspaceEntity.id;
        }

        @Override
        public void set(WorkspaceEntity workspaceEntity, Long value) {
            workspaceEntity.id = value.longValue();
        }

        @Override
        public void writeLong(WorkspaceEntity workspaceEntity, long value) {
            workspaceEntity.id = value;
        }
    }).S0("getId").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
        @Override
        public FieldState get(WorkspaceEntity workspaceEntity) {
            return workspaceEntity.idAttribute;
        }

        @Override
        public void set(WorkspaceEntity workspaceEntity, FieldState state) {
            workspaceEntity.idAttribute = state;
        }
    }).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();
    public static final QueryAttribute<WorkspaceEntity, Boolean> LEAN;
    public static final QueryAttribute<WorkspaceEntity, Location> LOCATION;
    public static final StringAttribute<WorkspaceEntity, String> NAME;
    public static final StringAttribute<WorkspaceEntity, String> PARENT_ID;
    public static final StringAttribute<WorkspaceEntity, String> PIN;
    public static final QueryAttribute<WorkspaceEntity, Boolean> REMOVED;
    public static final Attribute<WorkspaceEntity, List<HasRole>> ROLES;
    public static final StringAttribute<WorkspaceEntity, String> SERVER_ID;
    public static final QueryAttribute<WorkspaceEntity, Boolean> SYNC;
    public static final NumericAttribute<WorkspaceEntity, Date> UPDATED;
    public static final QueryAttribute<WorkspaceEntity, Boolean> VERIFIED;
    public static final StringAttribute<WorkspaceEntity, String> VERIFIED_AT;


    /**
     * Each column is stored in a value field plus a FieldState field. Primitive booleans start at
     * false and id starts at 0 until something writes them.
     */
    private FieldState addressAttribute;
    private String address;
    private FieldState createdAttribute;
    private Date created;
    private FieldState descriptionAttribute;
    private String description;
    private FieldState enterpriseAttribute;
    private boolean enterprise;
    private long id;
    private FieldState idAttribute;
    private FieldState leanAttribute;
    private boolean lean;
    private FieldState locationAttribute;
    private Location location;
    private FieldState nameAttribute;
    private String name;
    private FieldState parentIdAttribute;
    private String parentId;
    private FieldState pinAttribute;
    private String pin;
    /**
     * Built from WORKSPACE_TYPE when each instance is created. The static block assigns that type
     * only at its end, so an instance created before class initialisation finished would get a
     * null type here. Being transient, it is skipped by Java serialization.
     */
    private final transient EntityProxy<WorkspaceEntity> proxy = new EntityProxy<>(this, WORKSPACE_TYPE);
    private FieldState removedAttribute;
    private boolean removed;
    private FieldState rolesAttribute;
    private List<HasRole> roles;
    private FieldState serverIdAttribute;
    private String serverId;
    private FieldState syncAttribute;
    private boolean sync;
    private FieldState updatedAttribute;
    private Date updated;
    private FieldState verifiedAtAttribute;
    private String verifiedAt;
    private FieldState verifiedAttribute;
    private boolean verified;

    static {
        // String columns accept null through both accessor and setter.
        PARENT_ID = new AttributeBuilder<>("parentId", String.class).R0(new PropertyAccessor<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.parentId;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.parentId = value;
            }
        }).S0("getParentId").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.parentIdAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.parentIdAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        // Built with ListAttribute rather than AttributeBuilder, with HasRole as the element type.
        // CascadeAction.SAVE and Cardinality.ONE_TO_MANY are requery settings: saving a workspace
        // also saves its roles, and one workspace relates to many roles.
        ROLES = new ListAttribute<>("roles", List.class, HasRole.class).R0(new PropertyAccessor<WorkspaceEntity, List<HasRole>>() {
            @Override
            public List<HasRole> get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.roles;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, List<HasRole> list) {
                workspaceEntity.roles = list;
            }
        }).S0("getRoles").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.rolesAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.rolesAttribute = state;
            }
        }).L0(false).U0(true).O0(false).Q0(true).X0(false).I0(CascadeAction.SAVE).H0(Cardinality.ONE_TO_MANY).P0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                return Role.OWNER;
            }
        }).E0();
        // serverId is the column findByServerId matches exactly. It is also passed to the
        // repository's base constructor.
        SERVER_ID = new AttributeBuilder<>("serverId", String.class).R0(new PropertyAccessor<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.serverId;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.serverId = value;
            }
        }).S0("getServerId").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.serverIdAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.serverIdAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        NAME = new AttributeBuilder<>("name", String.class).R0(new PropertyAccessor<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.name;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.name = value;
            }
        }).S0("getName").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.nameAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.nameAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        PIN = new AttributeBuilder<>("pin", String.class).R0(new PropertyAccessor<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.pin;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.pin = value;
            }
        }).S0("getPin").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.pinAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.pinAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        // Boolean columns use BooleanAccessor, so the primitive field can be read and written
        // without boxing. The boxed set() still unboxes, so a null Boolean throws
        // NullPointerException.
        REMOVED = new AttributeBuilder<>("removed", Boolean.TYPE).R0(new BooleanAccessor<WorkspaceEntity>() {
            @Override
            public Boolean get(WorkspaceEntity workspaceEntity) {
                return Boolean.valueOf(workspaceEntity.removed);
            }

            @Override
            public boolean readBoolean(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.removed;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Boolean value) {
                workspaceEntity.removed = value.booleanValue();
            }

            @Override
            public void writeBoolean(WorkspaceEntity workspaceEntity, boolean value) {
                workspaceEntity.removed = value;
            }
        }).S0("isRemoved").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.removedAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.removedAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        // SYNC, UPDATED and REMOVED are also passed to the repository's base constructor, together
        // with ID and SERVER_ID.
        SYNC = new AttributeBuilder<>("sync", Boolean.TYPE).R0(new BooleanAccessor<WorkspaceEntity>() {
            @Override
            public Boolean get(WorkspaceEntity workspaceEntity) {
                return Boolean.valueOf(workspaceEntity.sync);
            }

            @Override
            public boolean readBoolean(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.sync;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Boolean value) {
                workspaceEntity.sync = value.booleanValue();
            }

            @Override
            public void writeBoolean(WorkspaceEntity workspaceEntity, boolean value) {
                workspaceEntity.sync = value;
            }
        }).S0("isSync").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.syncAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.syncAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        // The accessor stores the caller's Date reference without copying it. Mutating that Date
        // afterwards changes the value this entity holds. UPDATED behaves the same way.
        CREATED = new AttributeBuilder<>("created", Date.class).R0(new PropertyAccessor<WorkspaceEntity, Date>() {
            @Override
            public Date get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.created;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Date date) {
                workspaceEntity.created = date;
            }
        }).S0("getCreated").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.createdAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.createdAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        UPDATED = new AttributeBuilder<>("updated", Date.class).R0(new PropertyAccessor<WorkspaceEntity, Date>() {
            @Override
            public Date get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.updated;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Date date) {
                workspaceEntity.updated = date;
            }
        }).S0("getUpdated").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.updatedAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.updatedAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        DESCRIPTION = new AttributeBuilder<>("description", String.class).R0(new PropertyAccessor<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.description;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.description = value;
            }
        }).S0("getDescription").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.descriptionAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.descriptionAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        ADDRESS = new AttributeBuilder<>("address", String.class).R0(new PropertyAccessor<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.address;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.address = value;
            }
        }).S0("getAddress").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.addressAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.addressAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        // Location is stored by reference too, and null is accepted.
        LOCATION = new AttributeBuilder<>("location", Location.class).R0(new PropertyAccessor<WorkspaceEntity, Location>() {
            @Override
            public Location get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.location;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Location location) {
                workspaceEntity.location = location;
            }
        }).S0("getLocation").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.locationAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.locationAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();
        ENTERPRISE = new AttributeBuilder<>("enterprise", Boolean.TYPE).R0(new BooleanAccessor<WorkspaceEntity>() {
            @Override
            public Boolean get(WorkspaceEntity workspaceEntity) {
                return Boolean.valueOf(workspaceEntity.enterprise);
            }

            @Override
            public boolean readBoolean(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.enterprise;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Boolean value) {
                workspaceEntity.enterprise = value.booleanValue();
            }

            @Override
            public void writeBoolean(WorkspaceEntity workspaceEntity, boolean value) {
                workspaceEntity.enterprise = value;
            }
        }).S0("isEnterprise").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.enterpriseAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.enterpriseAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        VERIFIED = new AttributeBuilder<>("verified", Boolean.TYPE).R0(new BooleanAccessor<WorkspaceEntity>() {
            @Override
            public Boolean get(WorkspaceEntity workspaceEntity) {
                return Boolean.valueOf(workspaceEntity.verified);
            }

            @Override
            public boolean readBoolean(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.verified;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Boolean value) {
                workspaceEntity.verified = value.booleanValue();
            }

            @Override
            public void writeBoolean(WorkspaceEntity workspaceEntity, boolean value) {
                workspaceEntity.verified = value;
            }
        }).S0("isVerified").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.verifiedAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.verifiedAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        // verifiedAt is a plain String with no link to the verified flag. Setting one never
        // changes the other.
        VERIFIED_AT = new AttributeBuilder<>("verifiedAt", String.class).R0(new PropertyAccessor<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.verifiedAt;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.verifiedAt = value;
            }
        }).S0("getVerifiedAt").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.verifiedAtAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.verifiedAtAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        LEAN = new AttributeBuilder<>("lean", Boolean.TYPE).R0(new BooleanAccessor<WorkspaceEntity>() {
            @Override
            public Boolean get(WorkspaceEntity workspaceEntity) {
                return Boolean.valueOf(workspaceEntity.lean);
            }

            @Override
            public boolean readBoolean(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.lean;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Boolean value) {
                workspaceEntity.lean = value.booleanValue();
            }

            @Override
            public void writeBoolean(WorkspaceEntity workspaceEntity, boolean value) {
                workspaceEntity.lean = value;
            }
        }).S0("isLean").T0(new PropertyAccessor<WorkspaceEntity, FieldState>() {
            @Override
            public FieldState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.leanAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, FieldState state) {
                workspaceEntity.leanAttribute = state;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        // Registered under the name "Workspace" with Workspace as its interface type. The factory
        // builds blank instances, and the state function returns each instance's own proxy. All
        // seventeen attributes declared above appear in this list exactly once.
        WORKSPACE_TYPE = new TypeBuilder<>(WorkspaceEntity.class, "Workspace").g(Workspace.class).h(true).j(false).n(false).o(false).p(false).i(new EntityFactory<WorkspaceEntity>() {
            @Override
            public WorkspaceEntity get() {
                return new WorkspaceEntity();
            }
        }).l(new EntityStateFunction<WorkspaceEntity, EntityProxy<WorkspaceEntity>>() {
            @Override
            public EntityProxy<WorkspaceEntity> apply(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.proxy;
            }
        }).a(LOCATION).a(SERVER_ID).a(LEAN).a(UPDATED).a(VERIFIED).a(PARENT_ID).a(NAME).a(ENTERPRISE).a(CREATED).a(PIN).a(ROLES).a(DESCRIPTION).a(ADDRESS).a(VERIFIED_AT).a(ID).a(SYNC).a(REMOVED).f();
    }

    /**
     * Rows marked removed are skipped by findByServerId but still returned by findByName.
     */
    @Override
    public void setRemoved(boolean value) {
        this.proxy.set(REMOVED, value);
    }

    @Override
    public void setCreatedAt(Date date) {
        this.proxy.set(CREATED, date);
    }

    @Override
    public void setSync(boolean value) {
        this.proxy.set(SYNC, value);
    }

    /**
     * Sets only the flag. VERIFIED_AT is a separate column and is left unchanged.
     */
    @Override
    public void setVerified(boolean value) {
        this.proxy.set(VERIFIED, value);
    }

    @Override
    public String getServerId() {
        return this.proxy.get(SERVER_ID);
    }

    @Override
    public void setUpdatedAt(Date date) {
        this.proxy.set(UPDATED, date);
    }

    /**
     * Returns whatever the proxy holds for ROLES. No copy is made here, so changes to the returned
     * list reach the entity's list.
     */
    @Override
    public List<HasRole> getRoles() {
        return this.proxy.get(ROLES);
    }

    @Override
    public void setServerId(String value) {
        this.proxy.set(SERVER_ID, value);
    }

    @Override
    public void setLean(boolean value) {
        this.proxy.set(LEAN, value);
    }

    @Override
    public void setName(String value) {
        this.proxy.set(NAME, value);
    }

    @Override
    public boolean isRemoved() {
        // Unboxes the proxy's result, so a null from the proxy would throw NullPointerException.
        return this.proxy.get(REMOVED).booleanValue();
    }

    @Override
    public boolean isLean() {
        // Unlike WorkspaceTree.isLean, this has no null fallback, and the unboxing throws
        // NullPointerException on null.
        return this.proxy.get(LEAN).booleanValue();
    }

    @Override
    public void setPin(String value) {
        this.proxy.set(PIN, value);
    }

    @Override
    public boolean equals(Object obj) {
        // equals and hashCode both delegate to proxy, which keeps them consistent with each other.
        // A Workspace implemented by any other class is never equal to this one.
        return (obj instanceof WorkspaceEntity) && ((WorkspaceEntity) obj).proxy.equals(this.proxy);
    }

    @Override
    public Date getUpdatedAt() {
        return this.proxy.get(UPDATED);
    }

    @Override
    public void setVerifiedAt(String value) {
        this.proxy.set(VERIFIED_AT, value);
    }

    @Override
    public String getName() {
        return this.proxy.get(NAME);
    }

    @Override
    public int hashCode() {
        return this.proxy.hashCode();
    }

    @Override
    public void setParentId(String value) {
        this.proxy.set(PARENT_ID, value);
    }

    @Override
    public String getParentId() {
        return this.proxy.get(PARENT_ID);
    }

    @Override
    public String toString() {
        // Delegates to the proxy, so the output contains no fields formatted here.
        return this.proxy.toString();
    }

    @Override
    public void setEnterprise(boolean value) {
        this.proxy.set(ENTERPRISE, value);
    }
}
