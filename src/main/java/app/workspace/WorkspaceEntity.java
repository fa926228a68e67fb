/*
 * Maps a workspace row to a requery entity. The static attribute descriptors tell the store how to
 * read and write each private field and that field's PropertyState, and the static block assembles
 * them into WORKSPACE_TYPE. Each instance owns an EntityProxy bound to that type, and every
 * accessor below goes through the proxy instead of touching fields, so the store can follow loads
 * and changes. Equality, hashing and toString are also delegated to the proxy, so two instances
 * compare by what their proxies compare.
 */
package app.workspace;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;

import android.location.Location;

import io.requery.CascadeAction;


import io.requery.meta.Cardinality;


import java.util.Date;
import java.util.List;

import app.roles.HasRole;

import app.roles.Role;

import io.requery.meta.Attribute;

import io.requery.meta.Type;










import io.requery.util.function.Supplier;


/**
 * Each persisted column appears three times: a static attribute describing it, a value field, and
 * a PropertyState field the proxy keeps beside it. Adding a column means adding all three and
 * registering the attribute in WORKSPACE_TYPE.
 */
public class WorkspaceEntity implements Workspace {
    /**
     * These descriptors are shared by all instances and are also what queries use, for example
     * WorkspaceEntity.NAME.like(...) in the repository. Only ID is assigned where it is declared;
     * the rest are filled in by the static block.
     */
    public static final StringAttribute<WorkspaceEntity, String> ADDRESS;
    public static final Type<WorkspaceEntity> WORKSPACE_TYPE;
    public static final NumericAttribute<WorkspaceEntity, Date> CREATED;
    public static final StringAttribute<WorkspaceEntity, String> DESCRIPTION;
    public static final QueryAttribute<WorkspaceEntity, Boolean> ENTERPRISE;
    /**
     * Primary key: setKey, setGenerated and setReadOnly mean the store produces the value on
     * insert and writes it back through this LongProperty, and the class exposes no setter for it.
     * Built with buildNumeric, so queries can compare it numerically.
     */
    public static final NumericAttribute<WorkspaceEntity, Long> ID = new AttributeBuilder<WorkspaceEntity, Long>("id", long.class).setProperty(new LongProperty<WorkspaceEntity>() {
        // LongProperty adds getLong and setLong so requery can move the primitive field without
        // boxing; get and set are the boxed versions.
        @Override
        public Long get(WorkspaceEntity workspaceEntity) {
            return Long.valueOf(workspaceEntity.id);
        }

        @Override
        public long getLong(WorkspaceEntity workspaceEntity) {
            return workspaceEntity.id;
        }

        // Unboxes the value, so a null Long throws NullPointerException; the field is a primitive
        // and the attribute is non-nullable.
        @Override
        public void set(WorkspaceEntity workspaceEntity, Long value) {
            workspaceEntity.id = value.longValue();
        }

        @Override
        public void setLong(WorkspaceEntity workspaceEntity, long value) {
            workspaceEntity.id = value;
        }
    }).setPropertyName("getId").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
        @Override
        public PropertyState get(WorkspaceEntity workspaceEntity) {
            return workspaceEntity.idAttribute;
        }

        @Override
        public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
            workspaceEntity.idAttribute = state;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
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
     * Every PropertyState field is written only through its attribute's state property; no
     * accessor method assigns one directly.
     */
    private PropertyState addressAttribute;
    private String address;
    private PropertyState createdAttribute;
    private Date created;
    private PropertyState descriptionAttribute;
    private String description;
    private PropertyState enterpriseAttribute;
    private boolean enterprise;
    /**
     * Starts at Java's default 0 on a new instance; the store sets it through ID's property.
     */
    private long id;
    private PropertyState idAttribute;
    private PropertyState leanAttribute;
    private boolean lean;
    private PropertyState locationAttribute;
    private Location location;
    private PropertyState nameAttribute;
    private String name;
    private PropertyState parentIdAttribute;
    private String parentId;
    private PropertyState pinAttribute;
    private String pin;
    /**
     * Created with WORKSPACE_TYPE, which the static block assigns during class initialization,
     * before the factory can build any instance. Marked transient so Java serialization skips it.
     */
    private final transient EntityProxy<WorkspaceEntity> proxy = new EntityProxy<>(this, WORKSPACE_TYPE);
    private PropertyState removedAttribute;
    private boolean removed;
    private PropertyState rolesAttribute;
    private List<HasRole> roles;
    private PropertyState serverIdAttribute;
    private String serverId;
    private PropertyState syncAttribute;
    private boolean sync;
    private PropertyState updatedAttribute;
    private Date updated;
    private PropertyState verifiedAtAttribute;
    private String verifiedAt;
    private PropertyState verifiedAttribute;
    private boolean verified;

    static {
        // String columns are built with buildString, which yields a StringAttribute supporting
        // text predicates such as like; all of them here are nullable, matching their
        // reference-typed fields.
        PARENT_ID = new AttributeBuilder<WorkspaceEntity, String>("parentId", String.class).setProperty(new Property<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.parentId;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                // The store calls these raw get and set methods directly; the public setters reach
                // the same field only via proxy.set.
                workspaceEntity.parentId = value;
            }
        }).setPropertyName("getParentId").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.parentIdAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.parentIdAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Built with ListAttributeBuilder, with HasRole as the element type.
        // CascadeAction.SAVE and Cardinality.ONE_TO_MANY are requery settings: saving a workspace
        // also saves its roles, and one workspace relates to many roles.
        ROLES = new ListAttributeBuilder<WorkspaceEntity, List<HasRole>, HasRole>("roles", List.class, HasRole.class).setProperty(new Property<WorkspaceEntity, List<HasRole>>() {
            @Override
            public List<HasRole> get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.roles;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, List<HasRole> list) {
                // Keeps the given list reference itself; no copy is made here.
                workspaceEntity.roles = list;
            }
        }).setPropertyName("getRoles").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.rolesAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.rolesAttribute = state;
            }
        }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Role.OWNER;
            }
        }).build();
        // WorkspaceRepositoryImpl filters on this attribute in findByServerId and also passes it
        // to its EntityAccessor base.
        SERVER_ID = new AttributeBuilder<WorkspaceEntity, String>("serverId", String.class).setProperty(new Property<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.serverId;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.serverId = value;
            }
        }).setPropertyName("getServerId").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.serverIdAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.serverIdAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // NAME is the column findByName matches with a LIKE pattern.
        NAME = new AttributeBuilder<WorkspaceEntity, String>("name", String.class).setProperty(new Property<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.name;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.name = value;
            }
        }).setPropertyName("getName").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.nameAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.nameAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        PIN = new AttributeBuilder<WorkspaceEntity, String>("pin", String.class).setProperty(new Property<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.pin;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.pin = value;
            }
        }).setPropertyName("getPin").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.pinAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.pinAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Boolean columns use BooleanProperty, so the primitive field can be read and written
        // without boxing. The boxed set() still unboxes, so a null Boolean throws
        // NullPointerException.
        REMOVED = new AttributeBuilder<WorkspaceEntity, Boolean>("removed", Boolean.TYPE).setProperty(new BooleanProperty<WorkspaceEntity>() {
            @Override
            public Boolean get(WorkspaceEntity workspaceEntity) {
                // Boxes the primitive field for callers of the generic get, such as proxy.get in
                // isRemoved.
                return Boolean.valueOf(workspaceEntity.removed);
            }

            @Override
            public boolean getBoolean(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.removed;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Boolean value) {
                workspaceEntity.removed = value.booleanValue();
            }

            @Override
            public void setBoolean(WorkspaceEntity workspaceEntity, boolean value) {
                workspaceEntity.removed = value;
            }
        }).setPropertyName("isRemoved").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.removedAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.removedAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // SYNC, like REMOVED, is passed to WorkspaceRepositoryImpl's base accessor along with ID,
        // SERVER_ID and UPDATED.
        SYNC = new AttributeBuilder<WorkspaceEntity, Boolean>("sync", Boolean.TYPE).setProperty(new BooleanProperty<WorkspaceEntity>() {
            @Override
            public Boolean get(WorkspaceEntity workspaceEntity) {
                return Boolean.valueOf(workspaceEntity.sync);
            }

            @Override
            public boolean getBoolean(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.sync;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Boolean value) {
                workspaceEntity.sync = value.booleanValue();
            }

            @Override
            public void setBoolean(WorkspaceEntity workspaceEntity, boolean value) {
                workspaceEntity.sync = value;
            }
        }).setPropertyName("isSync").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.syncAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.syncAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Date columns use buildNumeric, giving a NumericAttribute so queries can range-compare
        // timestamps; they are nullable because the field is a Date reference.
        CREATED = new AttributeBuilder<WorkspaceEntity, Date>("created", Date.class).setProperty(new Property<WorkspaceEntity, Date>() {
            @Override
            public Date get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.created;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Date date) {
                // Stores the given Date reference itself, so later changes to that Date object
                // show up in this entity.
                workspaceEntity.created = date;
            }
        }).setPropertyName("getCreated").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.createdAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.createdAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        // UPDATED is one of the attributes WorkspaceRepositoryImpl hands its base accessor;
        // setUpdatedAt and getUpdatedAt reach it through the proxy.
        UPDATED = new AttributeBuilder<WorkspaceEntity, Date>("updated", Date.class).setProperty(new Property<WorkspaceEntity, Date>() {
            @Override
            public Date get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.updated;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Date date) {
                workspaceEntity.updated = date;
            }
        }).setPropertyName("getUpdated").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.updatedAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.updatedAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        DESCRIPTION = new AttributeBuilder<WorkspaceEntity, String>("description", String.class).setProperty(new Property<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.description;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.description = value;
            }
        }).setPropertyName("getDescription").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.descriptionAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.descriptionAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        ADDRESS = new AttributeBuilder<WorkspaceEntity, String>("address", String.class).setProperty(new Property<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.address;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.address = value;
            }
        }).setPropertyName("getAddress").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.addressAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.addressAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Location has no numeric or string builder here, so plain build() yields a generic
        // QueryAttribute.
        LOCATION = new AttributeBuilder<WorkspaceEntity, Location>("location", Location.class).setProperty(new Property<WorkspaceEntity, Location>() {
            @Override
            public Location get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.location;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Location location) {
                // Keeps the passed Location object itself; later changes to it are visible through
                // this entity.
                workspaceEntity.location = location;
            }
        }).setPropertyName("getLocation").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.locationAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.locationAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
        // setPropertyName records the accessor name, here isEnterprise, following the is-prefix
        // used for every boolean column.
        ENTERPRISE = new AttributeBuilder<WorkspaceEntity, Boolean>("enterprise", Boolean.TYPE).setProperty(new BooleanProperty<WorkspaceEntity>() {
            @Override
            public Boolean get(WorkspaceEntity workspaceEntity) {
                return Boolean.valueOf(workspaceEntity.enterprise);
            }

            @Override
            public boolean getBoolean(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.enterprise;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Boolean value) {
                workspaceEntity.enterprise = value.booleanValue();
            }

            @Override
            public void setBoolean(WorkspaceEntity workspaceEntity, boolean value) {
                workspaceEntity.enterprise = value;
            }
        }).setPropertyName("isEnterprise").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.enterpriseAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.enterpriseAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        VERIFIED = new AttributeBuilder<WorkspaceEntity, Boolean>("verified", Boolean.TYPE).setProperty(new BooleanProperty<WorkspaceEntity>() {
            @Override
            public Boolean get(WorkspaceEntity workspaceEntity) {
                return Boolean.valueOf(workspaceEntity.verified);
            }

            @Override
            public boolean getBoolean(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.verified;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Boolean value) {
                workspaceEntity.verified = value.booleanValue();
            }

            @Override
            public void setBoolean(WorkspaceEntity workspaceEntity, boolean value) {
                workspaceEntity.verified = value;
            }
        }).setPropertyName("isVerified").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.verifiedAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.verifiedAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // verifiedAt is kept as a String, not a Date, so it is built with buildString and compares
        // as text.
        VERIFIED_AT = new AttributeBuilder<WorkspaceEntity, String>("verifiedAt", String.class).setProperty(new Property<WorkspaceEntity, String>() {
            @Override
            public String get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.verifiedAt;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, String value) {
                workspaceEntity.verifiedAt = value;
            }
        }).setPropertyName("getVerifiedAt").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.verifiedAtAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.verifiedAtAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // LEAN is the last column built before the type is assembled; any new attribute must be
        // assigned above the TypeBuilder call.
        LEAN = new AttributeBuilder<WorkspaceEntity, Boolean>("lean", Boolean.TYPE).setProperty(new BooleanProperty<WorkspaceEntity>() {
            @Override
            public Boolean get(WorkspaceEntity workspaceEntity) {
                return Boolean.valueOf(workspaceEntity.lean);
            }

            @Override
            public boolean getBoolean(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.lean;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, Boolean value) {
                workspaceEntity.lean = value.booleanValue();
            }

            @Override
            public void setBoolean(WorkspaceEntity workspaceEntity, boolean value) {
                workspaceEntity.lean = value;
            }
        }).setPropertyName("isLean").setPropertyState(new Property<WorkspaceEntity, PropertyState>() {
            @Override
            public PropertyState get(WorkspaceEntity workspaceEntity) {
                return workspaceEntity.leanAttribute;
            }

            @Override
            public void set(WorkspaceEntity workspaceEntity, PropertyState state) {
                workspaceEntity.leanAttribute = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Assembled after all attributes because static initializers run in textual order: each
        // attribute referenced below must already be assigned, and ID is set by its own
        // initializer earlier. setBaseType(Workspace.class) ties this entity to the interface the
        // repository queries with, and setCacheable(true) lets the store cache instances.
        WORKSPACE_TYPE = new TypeBuilder<>(WorkspaceEntity.class, "Workspace").setBaseType(Workspace.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<WorkspaceEntity>() {
            @Override
            public WorkspaceEntity get() {
                // Factory the store uses to create an instance for each row it reads; each new
                // instance gets its own proxy from the field initializer.
                return new WorkspaceEntity();
            }
        }).setProxyProvider(new Function<WorkspaceEntity, EntityProxy<WorkspaceEntity>>() {
            @Override
            public EntityProxy<WorkspaceEntity> apply(WorkspaceEntity workspaceEntity) {
                // Gives requery the instance's own proxy, so store-side reads and writes share
                // state with the accessors below.
                return workspaceEntity.proxy;
            }
        }).addAttribute(LOCATION).addAttribute(SERVER_ID).addAttribute(LEAN).addAttribute(UPDATED).addAttribute(VERIFIED).addAttribute(PARENT_ID).addAttribute(NAME).addAttribute(ENTERPRISE).addAttribute(CREATED).addAttribute(PIN).addAttribute(ROLES).addAttribute(DESCRIPTION).addAttribute(ADDRESS).addAttribute(VERIFIED_AT).addAttribute(ID).addAttribute(SYNC).addAttribute(REMOVED).build();
    }

    @Override
    public void setRemoved(boolean value) {
        // Setters go through proxy.set rather than assigning the field, so the proxy can record
        // the change in the column's PropertyState.
        this.proxy.set(REMOVED, value);
    }

    @Override
    public void setCreatedAt(Date date) {
        this.proxy.set(CREATED, date);
    }

    @Override
    public void setSync(boolean value) {
        // Like setRemoved, writes a non-nullable boolean column through the proxy; SYNC is one of
        // the columns the repository's base accessor is given.
        this.proxy.set(SYNC, value);
    }

    @Override
    public void setVerified(boolean value) {
        // verified and verifiedAt are separate columns; setting one does not change the other.
        this.proxy.set(VERIFIED, value);
    }

    @Override
    public String getServerId() {
        // Getters read through proxy.get, which goes through the attribute's property to the
        // field.
        return this.proxy.get(SERVER_ID);
    }

    @Override
    public void setUpdatedAt(Date date) {
        // Writes UPDATED; the date is kept as the given reference.
        this.proxy.set(UPDATED, date);
    }

    @Override
    public List<HasRole> getRoles() {
        // Reads ROLES through the proxy; the field is null on a new instance until something sets
        // it through the ROLES property.
        return this.proxy.get(ROLES);
    }

    @Override
    public void setServerId(String value) {
        // setServerId also writes through the proxy; findByServerId later matches this value
        // exactly.
        this.proxy.set(SERVER_ID, value);
    }

    @Override
    public void setLean(boolean value) {
        this.proxy.set(LEAN, value);
    }

    @Override
    public void setName(String value) {
        // The stored name is what findByName matches as a substring.
        this.proxy.set(NAME, value);
    }

    @Override
    public boolean isRemoved() {
        // Unboxes the Boolean from proxy.get; the REMOVED property builds it with Boolean.valueOf
        // from a primitive field.
        return this.proxy.get(REMOVED).booleanValue();
    }

    @Override
    public boolean isLean() {
        // Same unboxing as isRemoved, for LEAN.
        return this.proxy.get(LEAN).booleanValue();
    }

    @Override
    public void setPin(String value) {
        this.proxy.set(PIN, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another WorkspaceEntity whose proxy equals this one's; any other Workspace
        // implementation never compares equal.
        return (obj instanceof WorkspaceEntity) && ((WorkspaceEntity) obj).proxy.equals(this.proxy);
    }

    @Override
    public Date getUpdatedAt() {
        return this.proxy.get(UPDATED);
    }

    @Override
    public void setVerifiedAt(String value) {
        // verifiedAt is stored exactly as the given string, with no parsing into a date.
        this.proxy.set(VERIFIED_AT, value);
    }

    @Override
    public String getName() {
        return this.proxy.get(NAME);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy, matching equals so both use the same proxy data.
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
        // Text comes from the proxy, not from the fields.
        return this.proxy.toString();
    }

    @Override
    public void setEnterprise(boolean value) {
        this.proxy.set(ENTERPRISE, value);
    }

    @Override
    public Date getCreatedAt() {
        // Returns null when no date was set, as the field is a nullable Date reference.
        return proxy.get(CREATED);
    }

    @Override
    public long getId() {
        // proxy.get(ID) yields a Long that is unboxed to long for the return.
        return proxy.get(ID);
    }

    @Override
    public boolean isActive() {
        return proxy.get(REMOVED);
    }

    @Override
    public boolean isDeleted() {
        return proxy.get(SYNC);
    }

    @Override
    public void setActive(boolean value) {
        proxy.set(REMOVED, value);
    }

    @Override
    public void setDeleted(boolean value) {
        proxy.set(SYNC, value);
    }
}
