/*
 * Maps a context onto a requery entity. The static block builds one attribute per column, each
 * paired with accessors that read and write a private backing field and its PropertyState, and
 * then gathers them into the CONTEXT_META type. Every instance owns an EntityProxy over that type,
 * and the public getters and setters go through the proxy rather than the fields, which lets
 * requery track loaded and modified state. The static block must finish before any instance
 * exists, because the proxy field is built from CONTEXT_META; equality, hashing and toString also
 * defer to the proxy.
 */
package app.context;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;

import io.requery.util.function.Supplier;
import io.requery.meta.Type;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;

import java.util.Date;

/**
 * Instances come either from the factory registered in CONTEXT_META, when the store materializes a
 * row, or from new. In both cases the proxy field is created together with the instance.
 */
public class ContextEntity implements Context2 {

    /**
     * Column descriptors shared by all instances. Queries such as those in ContextRepositoryImpl
     * use them in where clauses, and the proxy uses them as keys for get and set. The Numeric and
     * String kinds add ordering or like operators on top of the equality tests a plain
     * QueryAttribute offers.
     */
    public static final NumericAttribute<ContextEntity, Long> ID;
    public static final StringAttribute<ContextEntity, String> serverId;
    public static final NumericAttribute<ContextEntity, Date> created;
    public static final NumericAttribute<ContextEntity, Date> updated;
    public static final QueryAttribute<ContextEntity, Boolean> removed;
    public static final QueryAttribute<ContextEntity, Boolean> sync;
    public static final StringAttribute<ContextEntity, String> name;
    public static final StringAttribute<ContextEntity, String> path;
    public static final StringAttribute<ContextEntity, String> pathName;
    public static final StringAttribute<ContextEntity, String> fullPathName;
    public static final QueryAttribute<ContextEntity, Boolean> selected;
    public static final QueryAttribute<ContextEntity, Boolean> root;
    public static final QueryAttribute<ContextEntity, Boolean> lean;

    /**
     * Type descriptor for the entity. It is assigned last in the static block because it collects
     * all thirteen attributes above; built any earlier, addAttribute would receive fields that are
     * still null.
     */
    public static final Type<ContextEntity> CONTEXT_META;

    static {

        // Primary key, flagged generated and read-only, so the store assigns it on insert and does
        // not write it from the entity. It is non-nullable, matching its primitive long field.
        ID = new AttributeBuilder<ContextEntity, Long>("id", long.class)
                .setProperty(new LongProperty<ContextEntity>() {
                    // The primitive accessors let the proxy move the key without boxing. The boxed
                    // get and set below reach the same id field.
                    @Override
                    public void setLong(ContextEntity instance, long v) {
                        instance.id = v;
                    }

                    @Override
                    public long getLong(ContextEntity instance) {
                        return instance.id;
                    }

                    @Override
                    public Long get(ContextEntity instance) {
                        return instance.id;
                    }

                    // Unboxes value on assignment, so passing null throws NullPointerException.
                    // The same holds for the boxed set of every boolean attribute.
                    @Override
                    public void set(ContextEntity instance, Long value) {
                        instance.id = value;
                    }
                }).setPropertyName("getId")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {
                    // Keeps the PropertyState requery records for this attribute, such as loaded
                    // or modified, in idRef. Each attribute below has a matching Ref field that is
                    // used the same way.
                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.idRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.idRef = value;
                    }
                })
                .setKey(true)
                .setGenerated(true)
                .setReadOnly(true)
                .setLazy(false)
                .setNullable(false).setUnique(false).buildNumeric();

        // Nullable string column named serverId, whose accessors use the serverId2 field;
        // buildString makes it a StringAttribute. ContextRepositoryImpl hands it to EntityAccessor
        // together with the key.
        serverId = new AttributeBuilder<ContextEntity, String>("serverId", String.class)
                .setProperty(new Property<ContextEntity, String>() {
                    @Override
                    public String get(ContextEntity instance) {
                        return instance.serverId2;
                    }

                    @Override
                    public void set(ContextEntity instance, String value) {
                        instance.serverId2 = value;
                    }
                }).setPropertyName("getServerId")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.serverIdRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.serverIdRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false)
                .setLazy(false).setNullable(true).setUnique(false).buildString();

        // Creation timestamp, stored as a nullable Date column. buildNumeric makes it a
        // NumericAttribute, so queries can compare it with ordered operators even though the value
        // is a Date.
        created = new AttributeBuilder<ContextEntity, Date>("created", Date.class)
                .setProperty(new Property<ContextEntity, Date>() {
                    @Override
                    public Date get(ContextEntity instance) {
                        return instance.createdDate;
                    }

                    @Override
                    public void set(ContextEntity instance, Date value) {
                        instance.createdDate = value;
                    }
                }).setPropertyName("getCreated")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.createdRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.createdRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false).setLazy(false)
                .setNullable(true).setUnique(false).buildNumeric();

        // Update timestamp, built the same way as created. ContextRepositoryImpl passes it to
        // EntityAccessor alongside the sync and removed flags.
        updated = new AttributeBuilder<ContextEntity, Date>("updated", Date.class)
                .setProperty(new Property<ContextEntity, Date>() {
                    @Override
                    public Date get(ContextEntity instance) {
                        return instance.updatedDate;
                    }

                    @Override
                    public void set(ContextEntity instance, Date value) {
                        instance.updatedDate = value;
                    }
                }).setPropertyName("getUpdated")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.updatedRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.updatedRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false)
                .setLazy(false).setNullable(true).setUnique(false).buildNumeric();

        // Non-nullable boolean column. build() yields a plain QueryAttribute, which supports
        // equality tests but not ordering or like. Its primitive field starts false on a new
        // instance.
        removed = new AttributeBuilder<ContextEntity, Boolean>("removed", boolean.class)
                .setProperty(new BooleanProperty<ContextEntity>() {
                    @Override
                    public void setBoolean(ContextEntity instance, boolean v) {
                        instance.isRemovedFlag = v;
                    }

                    @Override
                    public boolean getBoolean(ContextEntity instance) {
                        return instance.isRemovedFlag;
                    }

                    // Autoboxes the primitive field, so this never returns null.
                    @Override
                    public Boolean get(ContextEntity instance) {
                        return instance.isRemovedFlag;
                    }

                    @Override
                    public void set(ContextEntity instance, Boolean value) {
                        instance.isRemovedFlag = value;
                    }
                }).setPropertyName("isRemoved")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.removedRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.removedRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // A second non-nullable boolean column, backed by isSyncFlag and wired exactly like
        // removed. It is also among the attributes given to EntityAccessor.
        sync = new AttributeBuilder<ContextEntity, Boolean>("sync", boolean.class)
                .setProperty(new BooleanProperty<ContextEntity>() {
                    @Override
                    public void setBoolean(ContextEntity instance, boolean v) {
                        instance.isSyncFlag = v;
                    }

                    @Override
                    public boolean getBoolean(ContextEntity instance) {
                        return instance.isSyncFlag;
                    }

                    @Override
                    public Boolean get(ContextEntity instance) {
                        return instance.isSyncFlag;
                    }

                    @Override
                    public void set(ContextEntity instance, Boolean value) {
                        instance.isSyncFlag = value;
                    }
                }).setPropertyName("isSync")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.syncRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.syncRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Nullable name column. As a StringAttribute it provides the like operator that findByName
        // uses for substring search.
        name = new AttributeBuilder<ContextEntity, String>("name", String.class)
                .setProperty(new Property<ContextEntity, String>() {
                    @Override
                    public String get(ContextEntity instance) {
                        return instance.nameValue;
                    }

                    @Override
                    public void set(ContextEntity instance, String value) {
                        instance.nameValue = value;
                    }
                }).setPropertyName("getName")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.nameRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.nameRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false)
                .setLazy(false).setNullable(true).setUnique(false).buildString();

        // Nullable path column; setPath writes it through the proxy.
        path = new AttributeBuilder<ContextEntity, String>("path", String.class)
                .setProperty(new Property<ContextEntity, String>() {
                    @Override
                    public String get(ContextEntity instance) {
                        return instance.pathValue;
                    }

                    @Override
                    public void set(ContextEntity instance, String value) {
                        instance.pathValue = value;
                    }
                }).setPropertyName("getPath")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.pathRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.pathRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false)
                .setLazy(false).setNullable(true).setUnique(false).buildString();

        // Like path, a nullable string with no uniqueness constraint, so several contexts may
        // share the same pathName.
        pathName = new AttributeBuilder<ContextEntity, String>("pathName", String.class)
                .setProperty(new Property<ContextEntity, String>() {
                    @Override
                    public String get(ContextEntity instance) {
                        return instance.pathNameValue;
                    }

                    @Override
                    public void set(ContextEntity instance, String value) {
                        instance.pathNameValue = value;
                    }
                }).setPropertyName("getPathName")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.pathNameRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.pathNameRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false)
                .setLazy(false).setNullable(true).setUnique(false).buildString();

        // Nullable fullPathName column, which getFullPathName and setFullPathName reach through
        // the proxy.
        fullPathName = new AttributeBuilder<ContextEntity, String>("fullPathName", String.class)
                .setProperty(new Property<ContextEntity, String>() {
                    @Override
                    public String get(ContextEntity instance) {
                        return instance.fullPathNameValue;
                    }

                    @Override
                    public void set(ContextEntity instance, String value) {
                        instance.fullPathNameValue = value;
                    }
                }).setPropertyName("getFullPathName")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.fullPathNameRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.fullPathNameRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false)
                .setLazy(false).setNullable(true).setUnique(false).buildString();

        // Non-nullable selection flag. findSelected filters on selected.eq(true), so any number of
        // contexts, including none, can match it.
        selected = new AttributeBuilder<ContextEntity, Boolean>("selected", boolean.class)
                .setProperty(new BooleanProperty<ContextEntity>() {
                    @Override
                    public void setBoolean(ContextEntity instance, boolean v) {
                        instance.isSelectedFlag = v;
                    }

                    @Override
                    public boolean getBoolean(ContextEntity instance) {
                        return instance.isSelectedFlag;
                    }

                    @Override
                    public Boolean get(ContextEntity instance) {
                        return instance.isSelectedFlag;
                    }

                    @Override
                    public void set(ContextEntity instance, Boolean value) {
                        instance.isSelectedFlag = value;
                    }
                }).setPropertyName("isSelected")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.selectedRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.selectedRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Root flag, non-nullable and backed by isRootFlag; isRoot unboxes the value the proxy
        // returns.
        root = new AttributeBuilder<ContextEntity, Boolean>("root", boolean.class)
                .setProperty(new BooleanProperty<ContextEntity>() {
                    @Override
                    public void setBoolean(ContextEntity instance, boolean v) {
                        instance.isRootFlag = v;
                    }

                    @Override
                    public boolean getBoolean(ContextEntity instance) {
                        return instance.isRootFlag;
                    }

                    @Override
                    public Boolean get(ContextEntity instance) {
                        return instance.isRootFlag;
                    }

                    @Override
                    public void set(ContextEntity instance, Boolean value) {
                        instance.isRootFlag = value;
                    }
                }).setPropertyName("isRoot")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.rootRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.rootRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Lean flag, built like root and read by isLean.
        lean = new AttributeBuilder<ContextEntity, Boolean>("lean", boolean.class)
                .setProperty(new BooleanProperty<ContextEntity>() {
                    @Override
                    public void setBoolean(ContextEntity instance, boolean v) {
                        instance.isLeanFlag = v;
                    }

                    @Override
                    public boolean getBoolean(ContextEntity instance) {
                        return instance.isLeanFlag;
                    }

                    @Override
                    public Boolean get(ContextEntity instance) {
                        return instance.isLeanFlag;
                    }

                    @Override
                    public void set(ContextEntity instance, Boolean value) {
                        instance.isLeanFlag = value;
                    }
                }).setPropertyName("isLean")
                .setPropertyState(new Property<ContextEntity, PropertyState>() {

                    @Override
                    public PropertyState get(ContextEntity instance) {
                        return instance.leanRef;
                    }

                    @Override
                    public void set(ContextEntity instance, PropertyState value) {
                        instance.leanRef = value;
                    }
                })
                .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Registers the entity under the name Context with Context2 as its base type, so the store
        // can map the Context2 interface to this class. Cacheable lets the store keep loaded
        // instances. The type is not immutable, read-only, stateless or a view, so it is an
        // ordinary mutable entity whose changes are tracked through its proxy.
        CONTEXT_META = new TypeBuilder<>(ContextEntity.class, "Context")
                .setBaseType(Context2.class).setCacheable(true).setImmutable(false)
                .setReadOnly(false).setStateless(false).setView(false)
                .setFactory(new Supplier<ContextEntity>() {
                    // Creates the empty instance that the store fills when it materializes a row.
                    // The instance's proxy is built by its field initializer.
                    @Override
                    public ContextEntity get() {
                        return new ContextEntity();
                    }
                })
                .setProxyProvider(new Function<ContextEntity, EntityProxy<ContextEntity>>() {
                    // Returns the instance's own proxy, so the store reads and writes state
                    // through the same object that the getters and setters use.
                    @Override
                    public EntityProxy<ContextEntity> apply(ContextEntity contextEntity) {
                        return contextEntity.proxy;
                    }
                })
                .addAttribute(path).addAttribute(serverId)
                .addAttribute(root).addAttribute(lean)
                .addAttribute(updated).addAttribute(name)
                .addAttribute(selected).addAttribute(created)
                .addAttribute(pathName).addAttribute(fullPathName)
                .addAttribute(ID).addAttribute(sync)
                .addAttribute(removed).build();
    }

    /**
     * Setters write through the proxy, which stores the value in the backing field via the
     * attribute's Property and marks the attribute modified, so the next update includes it.
     */
    @Override
    public void setPath(String value) {
        proxy.set(path, value);
    }

    @Override
    public void setActive(boolean value) {
        proxy.set(removed, value);
    }

    /**
     * Nothing here fills the created column automatically; it stays null until a caller sets it or
     * a row is loaded.
     */
    @Override
    public void setCreatedAt(Date value) {
        proxy.set(created, value);
    }

    /**
     * Getters read through the proxy, which can return null for the nullable string columns.
     */
    @Override
    public String getFullPathName() {
        return proxy.get(fullPathName);
    }

    @Override
    public void setDeleted(boolean value) {
        proxy.set(sync, value);
    }

    /**
     * Only this context's flag changes; other contexts keep theirs, so findSelected returns every
     * context whose flag is still true.
     */
    @Override
    public void setSelected(boolean value) {
        proxy.set(selected, value);
    }

    /**
     * Stored as given; nothing here derives it from path or pathName.
     */
    @Override
    public void setFullPathName(String value) {
        proxy.set(fullPathName, value);
    }

    @Override
    public String getName2() {
        return proxy.get(serverId);
    }

    /**
     * Like setCreatedAt, this stamps no time itself; the caller supplies the value.
     */
    @Override
    public void setUpdatedAt(Date value) {
        proxy.set(updated, value);
    }

    /**
     * proxy.get returns a Boolean that is unboxed here. The root column is non-nullable and its
     * field is primitive, so a new instance reports false.
     */
    @Override
    public boolean isRoot() {
        return proxy.get(root);
    }

    @Override
    public void setName(String value) {
        proxy.set(serverId, value);
    }

    @Override
    public void setLean(boolean value) {
        proxy.set(lean, value);
    }

    @Override
    public void setName2(String value) {
        proxy.set(name, value);
    }

    @Override
    public boolean isActive() {
        return proxy.get(removed);
    }

    @Override
    public boolean isLean() {
        return proxy.get(lean);
    }

    /**
     * Two entities are equal exactly when their proxies are equal. A Context2 that is not a
     * ContextEntity is never equal to one.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ContextEntity
                && ((ContextEntity) o).proxy.equals(proxy);
    }

    /**
     * Returns null until a value is set with setUpdatedAt or loaded from a row.
     */
    @Override
    public Date getUpdatedAt() {
        return proxy.get(updated);
    }

    @Override
    public String getName() {
        return proxy.get(name);
    }

    /**
     * Delegates to the proxy so the hash stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    @Override
    public void setPathName(String value) {
        proxy.set(pathName, value);
    }

    @Override
    public String toString() {
        return proxy.toString();
    }

    @Override
    public void setRoot(boolean value) {
        proxy.set(root, value);
    }

    /* not proxied */
    private transient final EntityProxy<ContextEntity> proxy =
            new EntityProxy<>(this, CONTEXT_META);

    /* state variables */
    private PropertyState idRef;
    /**
     * Like idRef, each of these holds the PropertyState for one attribute and is touched only by
     * that attribute's state accessor in the static block.
     */
    private PropertyState serverIdRef;
    private PropertyState createdRef;
    private PropertyState updatedRef;
    private PropertyState removedRef;
    private PropertyState syncRef;
    private PropertyState nameRef;
    private PropertyState pathRef;
    private PropertyState pathNameRef;
    private PropertyState fullPathNameRef;
    private PropertyState selectedRef;
    private PropertyState rootRef;
    private PropertyState leanRef;

    /* property variables */
    private long id;
    /**
     * Backing fields that the static accessors read and write directly. Assigning them without
     * going through proxy.set would skip the proxy's modified-state tracking.
     */
    private String serverId2;
    private Date createdDate;
    private Date updatedDate;
    /**
     * Primitive flags start false on a new instance and cannot hold null, matching their
     * non-nullable columns.
     */
    private boolean isRemovedFlag;
    private boolean isSyncFlag;
    private String nameValue;
    private String pathValue;
    private String pathNameValue;
    private String fullPathNameValue;
    private boolean isSelectedFlag;
    private boolean isRootFlag;
    private boolean isLeanFlag;

    @Override
    public Date getCreatedAt() {
        return proxy.get(created);
    }

    /**
     * Unboxes the generated key. There is no setter here because the ID attribute is read-only.
     */
    @Override
    public long getId() {
        return proxy.get(ID);
    }

    @Override
    public String getServerId() {
        return proxy.get(serverId);
    }

    @Override
    public boolean isDeleted() {
        return proxy.get(sync);
    }
}
