package app.context;

import app.tracking.BooleanAccessor;
import app.tracking.EntityProxy;
import app.tracking.FieldState;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;
import db.EntityFactory;
import db.EntityStateFunction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.TypeBuilder;
import orm.meta.EntityType;
import orm.meta.ReadableAttribute;
import orm.meta.TypedAttribute;
import orm.meta.WritableAttribute;

import java.util.Date;

/**
 * Persistent context record. Every getter and setter reads and writes through the proxy, using the
 * static attribute descriptors below. The proxy is transient, so Java serialization never writes
 * it, and it is final, so it is built once per instance.
 */
public class ContextEntity implements Context2 {

    /**
     * Each descriptor pairs a value accessor for one backing field with a second accessor for that
     * field's FieldState. The backing fields are named differently from their attributes, for
     * example serverId2 for serverId, so renaming either side means updating both accessors.
     */
    public static final ReadableAttribute<ContextEntity, Long> ID;
    public static final WritableAttribute<ContextEntity, String> serverId;
    public static final ReadableAttribute<ContextEntity, Date> created;
    public static final ReadableAttribute<ContextEntity, Date> updated;
    public static final TypedAttribute<ContextEntity, Boolean> removed;
    public static final TypedAttribute<ContextEntity, Boolean> sync;
    public static final WritableAttribute<ContextEntity, String> name;
    public static final WritableAttribute<ContextEntity, String> path;
    public static final WritableAttribute<ContextEntity, String> pathName;
    public static final WritableAttribute<ContextEntity, String> fullPathName;
    public static final TypedAttribute<ContextEntity, Boolean> selected;
    public static final TypedAttribute<ContextEntity, Boolean> root;
    public static final TypedAttribute<ContextEntity, Boolean> lean;

    /**
     * Assigned at the end of the static block. The proxy field initializer reads it. That works
     * because class initialization finishes before any constructor runs, and nothing in the static
     * block constructs an instance.
     */
    public static final EntityType<ContextEntity> CONTEXT_META;

    static {

        // The key is a primitive long read through a LongAccessor, so a new instance starts at 0
        // until a value is written.
        ID = new AttributeBuilder<>("id", long.class)
                .R0(new LongAccessor<ContextEntity>() {
                    @Override
                    public void writeLong(ContextEntity instance, long v) {
                        instance.id = v;
                    }

                    @Override
                    public long readLong(ContextEntity instance) {
                        return instance.id;
                    }

                    @Override
                    public Long get(ContextEntity instance) {
                        return instance.id;
                    }

                    @Override
                    public void set(ContextEntity instance, Long value) {
                        // Unboxing happens here, so passing a null Long throws
                        // NullPointerException.
                        instance.id = value;
                    }
                }).S0("getId")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {
                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.idRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.idRef = value;
                    }
                })
                .N0(true)
                .L0(true)
                .U0(true)
                .O0(false)
                .Q0(false).X0(false).F0();

        // The string attributes serverId, name, path, pathName and fullPathName all share this
        // same builder chain.
        serverId = new AttributeBuilder<>("serverId", String.class)
                .R0(new PropertyAccessor<ContextEntity, String>() {
                    @Override
                    public String get(ContextEntity instance) {
                        return instance.serverId2;
                    }

                    @Override
                    public void set(ContextEntity instance, String value) {
                        instance.serverId2 = value;
                    }
                }).S0("getServerId")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.serverIdRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.serverIdRef = value;
                    }
                })
                .L0(false).U0(false)
                .O0(false).Q0(true).X0(false).G0();

        created = new AttributeBuilder<>("created", Date.class)
                .R0(new PropertyAccessor<ContextEntity, Date>() {
                    @Override
                    public Date get(ContextEntity instance) {
                        return instance.createdDate;
                    }

                    @Override
                    public void set(ContextEntity instance, Date value) {
                        instance.createdDate = value;
                    }
                }).S0("getCreated")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.createdRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.createdRef = value;
                    }
                })
                .L0(false).U0(false).O0(false)
                .Q0(true).X0(false).F0();

        updated = new AttributeBuilder<>("updated", Date.class)
                .R0(new PropertyAccessor<ContextEntity, Date>() {
                    @Override
                    public Date get(ContextEntity instance) {
                        return instance.updatedDate;
                    }

                    @Override
                    public void set(ContextEntity instance, Date value) {
                        instance.updatedDate = value;
                    }
                }).S0("getUpdated")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.updatedRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.updatedRef = value;
                    }
                })
                .L0(false).U0(false)
                .O0(false).Q0(true).X0(false).F0();

        // This primitive boolean attribute uses the pattern also followed by sync, selected, root
        // and lean. The field starts false on a new instance.
        removed = new AttributeBuilder<>("removed", boolean.class)
                .R0(new BooleanAccessor<ContextEntity>() {
                    @Override
                    public void writeBoolean(ContextEntity instance, boolean v) {
                        instance.isRemovedFlag = v;
                    }

                    @Override
                    public boolean readBoolean(ContextEntity instance) {
                        return instance.isRemovedFlag;
                    }

                    @Override
                    public Boolean get(ContextEntity instance) {
                        return instance.isRemovedFlag;
                    }

                    @Override
                    public void set(ContextEntity instance, Boolean value) {
                        // Unboxing happens here, so a null Boolean throws NullPointerException.
                        instance.isRemovedFlag = value;
                    }
                }).S0("isRemoved")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.removedRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.removedRef = value;
                    }
                })
                .L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        sync = new AttributeBuilder<>("sync", boolean.class)
                .R0(new BooleanAccessor<ContextEntity>() {
                    @Override
                    public void writeBoolean(ContextEntity instance, boolean v) {
                        instance.isSyncFlag = v;
                    }

                    @Override
                    public boolean readBoolean(ContextEntity instance) {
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
                }).S0("isSync")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.syncRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.syncRef = value;
                    }
                })
                .L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        name = new AttributeBuilder<>("name", String.class)
                .R0(new PropertyAccessor<ContextEntity, String>() {
                    @Override
                    public String get(ContextEntity instance) {
                        return instance.nameValue;
                    }

                    @Override
                    public void set(ContextEntity instance, String value) {
                        instance.nameValue = value;
                    }
                }).S0("getName")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.nameRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.nameRef = value;
                    }
                })
                .L0(false).U0(false)
                .O0(false).Q0(true).X0(false).G0();

        path = new AttributeBuilder<>("path", String.class)
                .R0(new PropertyAccessor<ContextEntity, String>() {
                    @Override
                    public String get(ContextEntity instance) {
                        return instance.pathValue;
                    }

                    @Override
                    public void set(ContextEntity instance, String value) {
                        instance.pathValue = value;
                    }
                }).S0("getPath")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.pathRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.pathRef = value;
                    }
                })
                .L0(false).U0(false)
                .O0(false).Q0(true).X0(false).G0();

        pathName = new AttributeBuilder<>("pathName", String.class)
                .R0(new PropertyAccessor<ContextEntity, String>() {
                    @Override
                    public String get(ContextEntity instance) {
                        return instance.pathNameValue;
                    }

                    @Override
                    public void set(ContextEntity instance, String value) {
                        instance.pathNameValue = value;
                    }
                }).S0("getPathName")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.pathNameRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.pathNameRef = value;
                    }
                })
                .L0(false).U0(false)
                .O0(false).Q0(true).X0(false).G0();

        fullPathName = new AttributeBuilder<>("fullPathName", String.class)
                .R0(new PropertyAccessor<ContextEntity, String>() {
                    @Override
                    public String get(ContextEntity instance) {
                        return instance.fullPathNameValue;
                    }

                    @Override
                    public void set(ContextEntity instance, String value) {
                        instance.fullPathNameValue = value;
                    }
                }).S0("getFullPathName")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.fullPathNameRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.fullPathNameRef = value;
                    }
                })
                .L0(false).U0(false)
                .O0(false).Q0(true).X0(false).G0();

        selected = new AttributeBuilder<>("selected", boolean.class)
                .R0(new BooleanAccessor<ContextEntity>() {
                    @Override
                    public void writeBoolean(ContextEntity instance, boolean v) {
                        instance.isSelectedFlag = v;
                    }

                    @Override
                    public boolean readBoolean(ContextEntity instance) {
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
                }).S0("isSelected")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.selectedRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.selectedRef = value;
                    }
                })
                .L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        root = new AttributeBuilder<>("root", boolean.class)
                .R0(new BooleanAccessor<ContextEntity>() {
                    @Override
                    public void writeBoolean(ContextEntity instance, boolean v) {
                        instance.isRootFlag = v;
                    }

                    @Override
                    public boolean readBoolean(ContextEntity instance) {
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
                }).S0("isRoot")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.rootRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.rootRef = value;
                    }
                })
                .L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        lean = new AttributeBuilder<>("lean", boolean.class)
                .R0(new BooleanAccessor<ContextEntity>() {
                    @Override
                    public void writeBoolean(ContextEntity instance, boolean v) {
                        instance.isLeanFlag = v;
                    }

                    @Override
                    public boolean readBoolean(ContextEntity instance) {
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
                }).S0("isLean")
                .T0(new PropertyAccessor<ContextEntity, FieldState>() {

                    @Override
                    public FieldState get(ContextEntity instance) {
                        return instance.leanRef;
                    }

                    @Override
                    public void set(ContextEntity instance, FieldState value) {
                        instance.leanRef = value;
                    }
                })
                .L0(false).U0(false).O0(false).Q0(false).X0(false).E0();

        // This registers the type named "Context" for ContextEntity and ties it to the Context2
        // interface. The chain adds each of the thirteen attributes declared above exactly once.
        // The order here does not follow the declaration order.
        CONTEXT_META = new TypeBuilder<>(ContextEntity.class, "Context")
                .g(Context2.class).h(true).j(false)
                .n(false).o(false).p(false)
                .i(new EntityFactory<ContextEntity>() {
                    @Override
                    public ContextEntity get() {
                        return new ContextEntity();
                    }
                })
                .l(new EntityStateFunction<ContextEntity, EntityProxy<ContextEntity>>() {
                    @Override
                    public EntityProxy<ContextEntity> apply(ContextEntity contextEntity) {
                        return contextEntity.proxy;
                    }
                })
                .a(path).a(serverId)
                .a(root).a(lean)
                .a(updated).a(name)
                .a(selected).a(created)
                .a(pathName).a(fullPathName)
                .a(ID).a(sync)
                .a(removed).f();
    }

    /**
     * None of these methods touch the backing fields directly. Every read and write goes through
     * the proxy with the matching static attribute.
     */
    @Override
    public void setPath(String value) {
        proxy.set(path, value);
    }

    @Override
    public void setActive(boolean value) {
        proxy.set(removed, value);
    }

    @Override
    public void setCreatedAt(Date value) {
        proxy.set(created, value);
    }

    @Override
    public String getFullPathName() {
        return proxy.get(fullPathName);
    }

    @Override
    public void setDeleted(boolean value) {
        proxy.set(sync, value);
    }

    @Override
    public void setSelected(boolean value) {
        proxy.set(selected, value);
    }

    @Override
    public void setFullPathName(String value) {
        proxy.set(fullPathName, value);
    }

    @Override
    public String getName2() {
        return proxy.get(serverId);
    }

    @Override
    public void setUpdatedAt(Date value) {
        proxy.set(updated, value);
    }

    /**
     * The proxy's value is unboxed to match the primitive return type.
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
     * Equality is delegated entirely to the proxy. An instance of a subclass also passes the
     * instanceof check.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ContextEntity
                && ((ContextEntity) o).proxy.equals(proxy);
    }

    @Override
    public Date getUpdatedAt() {
        return proxy.get(updated);
    }

    @Override
    public String getName() {
        return proxy.get(name);
    }

    /**
     * This uses the same proxy as equals, so the two stay in agreement.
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
    private FieldState idRef;
    /**
     * Each of these FieldState fields is read and written only by its attribute's second accessor
     * in the static block.
     */
    private FieldState serverIdRef;
    private FieldState createdRef;
    private FieldState updatedRef;
    private FieldState removedRef;
    private FieldState syncRef;
    private FieldState nameRef;
    private FieldState pathRef;
    private FieldState pathNameRef;
    private FieldState fullPathNameRef;
    private FieldState selectedRef;
    private FieldState rootRef;
    private FieldState leanRef;

    /* property variables */
    private long id;
    /**
     * These fields are reached only through the accessors in the static block. They hold Java
     * defaults until set: null for the objects, false for the flags and 0 for id.
     */
    private String serverId2;
    private Date createdDate;
    private Date updatedDate;
    private boolean isRemovedFlag;
    private boolean isSyncFlag;
    private String nameValue;
    private String pathValue;
    private String pathNameValue;
    private String fullPathNameValue;
    private boolean isSelectedFlag;
    private boolean isRootFlag;
    private boolean isLeanFlag;

}
