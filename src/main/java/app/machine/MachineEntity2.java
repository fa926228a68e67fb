/*
 * Maps one machine row for the requery store: each static attribute pairs a column definition with
 * Property objects that reach straight into a private field and its PropertyState, and the Type
 * built at the end bundles those attributes with a factory and a proxy provider. When rows are
 * loaded, requery creates instances through that factory, finds each instance's EntityProxy
 * through the provider and fills the fields through the attribute Properties. The public accessors
 * go through the same proxy, so reads and writes from the app share the change tracking that
 * requery uses when saving. Machines form a tree through a self-referencing parent column, and
 * each machine also points at a workspace.
 */
package app.machine;

import android.location.Location;

import app.machine2.MachineClass;
import app.machine2.MachineType;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PropertyState;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import app.workspace.Workspace;
import app.workspace.WorkspaceEntity;

import io.requery.util.function.Supplier;
import io.requery.util.function.Function;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Cardinality;
import io.requery.meta.TypeBuilder;
import io.requery.meta.AttributeBuilder;

import java.util.Date;
import java.util.List;

import io.requery.meta.Attribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;

/**
 * Persistent machine record. Its values live in plain fields, but the public accessors only read
 * and write them through stateHolder. The fields are touched directly only by the Property
 * objects registered on the static attributes below.
 */
public class MachineEntity2
        implements MachineEntity {

    /**
     * Built per instance with the shared machineType, which is already assigned because class
     * initialization finishes before any constructor runs. Being transient, it is left out of Java
     * serialization. The type's proxy provider hands back this exact object, so requery and the
     * accessors below always see one shared state per entity.
     */
    private final transient EntityProxy<MachineEntity2> stateHolder =
            new EntityProxy<>(this, MachineEntity2.machineType);
    /**
     * Inverse side of the parent link, filled from rows whose parentMachine column points at this
     * machine's id; none of the accessors below assign it.
     */
    private List<MachineEntity> children;
    /**
     * Owning side of the self reference; the id of the machine held here is what ends up in the
     * parentMachine column.
     */
    private MachineEntity parentMachine;
    private Workspace workSpace;
    /**
     * Holds Java's default of 0 until the store fills in the generated key.
     */
    private long id;
    private String serverId;
    private Date created;
    private Date updated;
    private boolean removed;
    private boolean sync;
    private String name;
    private String description;
    private String address;
    private String parentId;
    private int depthAsset;
    private Location location;
    /**
     * Boxed Float so that power and rpm can hold null, matching their nullable attributes.
     */
    private Float power;
    private Float rpm;
    private MachineType type;
    private MachineClass machineClass;
    /**
     * Backs the attribute named rolls rather than a column called roll_index; see rollsAttr.
     */
    private int roll_index;
    /**
     * Each persisted field has a matching PropertyState field, read and written through the T0
     * accessor of its attribute. A new column needs both fields and both accessors.
     */
    private PropertyState childrenAttrRef;
    private PropertyState parentMachineAttrRef;
    private PropertyState workSpaceAttrRef;
    private PropertyState idAttrRef;
    private PropertyState serverIdAttrRef;
    private PropertyState createdAttrRef;
    private PropertyState updatedAttrRef;
    private PropertyState removedAttrRef;
    private PropertyState syncAttrRef;
    private PropertyState nameAttrRef;
    private PropertyState descriptionAttrRef;
    private PropertyState addressAttrRef;
    private PropertyState parentIdAttrRef;
    private PropertyState depthAssetAttrRef;
    private PropertyState locationAttrRef;
    private PropertyState powerAttrRef;
    private PropertyState rpmAttrRef;
    private PropertyState typeAttrRef;
    private PropertyState machineClassAttrRef;
    private PropertyState roll_indexAttrRef;
    /**
     * Declares the children list as the one-to-many side that mirrors parentMachineRelation. It
     * owns no column of its own; membership comes from the parentMachine column on other rows, and
     * CascadeAction.SAVE makes saving this machine also save the machines in the list. The mapped
     * attribute is reached through a Supplier because parentMachineRelation is a later static
     * field and would still be null if read here during class initialization.
     */
    public static final Attribute<MachineEntity2, List<MachineEntity>> childrenRelation = new ListAttributeBuilder<MachineEntity2, List<MachineEntity>, MachineEntity>("children", List.class, MachineEntity.class).setProperty(new Property<MachineEntity2, List<MachineEntity>>() {
        @Override
        public List<MachineEntity> get(MachineEntity2 machineEntity) {
            return machineEntity.children;
        }

        @Override
        public void set(MachineEntity2 machineEntity, List<MachineEntity> list) {
            machineEntity.children = list;
        }
    }).setPropertyName("getChildren").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.childrenAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.childrenAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return MachineEntity2.parentMachineRelation;
        }
    }).build();
    /**
     * Raw foreign-key column named parentMachine, typed Long and registered with addExpression, so
     * queries can compare parent ids without loading a parent entity. It references this same
     * class's idAttr, which gives the self-referencing tree, and declares CASCADE for delete and
     * update, so with that constraint in the schema, deleting or rekeying a parent row carries
     * over to its child rows. idAttr comes through a Supplier because it is declared further down.
     */
    public static final QueryExpression<Long> parentMachineId = new AttributeBuilder("parentMachine", Long.TYPE).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(MachineEntity2.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return idAttr;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Entity view of the same parentMachine column: many-to-one, writable and backed by the
     * parentMachine field and its state. Because it shares its column name with parentMachineId,
     * setting a parent here is what fills the value that parentMachineId queries read.
     * childrenRelation names this attribute as its mapped side, so both must change together if
     * the column is renamed.
     */
    public static final QueryAttribute<MachineEntity2, MachineEntity> parentMachineRelation = new AttributeBuilder("parentMachine", MachineEntity.class).setProperty(new Property<MachineEntity2, MachineEntity>() {
        @Override
        public MachineEntity get(MachineEntity2 machineEntity) {
            return machineEntity.parentMachine;
        }

        @Override
        public void set(MachineEntity2 machineEntity, MachineEntity machineEntity2) {
            machineEntity.parentMachine = machineEntity2;
        }
    }).setPropertyName("getParentMachine").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.parentMachineAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.parentMachineAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(MachineEntity2.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return idAttr;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    /**
     * Foreign-key column workSpace pointing at WorkspaceEntity.ID, exposed as a Long expression
     * for id-only queries. It declares delete CASCADE, so with that constraint in the schema,
     * removing a workspace row removes its machines too.
     */
    public static final QueryExpression<Long> workSpaceId = new AttributeBuilder("workSpace", Long.TYPE).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(WorkspaceEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return WorkspaceEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Entity view of the workSpace column, many machines to one workspace; setOwner and getOwner
     * go through it, and CascadeAction.SAVE saves the referenced workspace along with the machine.
     */
    public static final QueryAttribute<MachineEntity2, Workspace> workSpaceRelation = new AttributeBuilder("workSpace", Workspace.class).setProperty(new Property<MachineEntity2, Workspace>() {
        @Override
        public Workspace get(MachineEntity2 machineEntity) {
            return machineEntity.workSpace;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Workspace workspace) {
            machineEntity.workSpace = workspace;
        }
    }).setPropertyName("getWorkSpace").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.workSpaceAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.workSpaceAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(WorkspaceEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return WorkspaceEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    /**
     * Primary key, generated by the store and read-only, so the app never assigns it. LongProperty
     * adds getLong and setLong so requery can move the value without boxing. The boxed set unboxes
     * its argument and would throw NullPointerException on null, consistent with the column being
     * non-nullable.
     */
    public static final NumericAttribute<MachineEntity2, Long> idAttr = new AttributeBuilder("id", Long.TYPE).setProperty(new LongProperty<MachineEntity2>() {
        @Override
        public Long get(MachineEntity2 machineEntity) {
            return machineEntity.id;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Long l) {
            machineEntity.id = l;
        }

        @Override
        public long getLong(MachineEntity2 machineEntity) {
            return machineEntity.id;
        }

        @Override
        public void setLong(MachineEntity2 machineEntity, long j) {
            machineEntity.id = j;
        }
    }).setPropertyName("getId").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.idAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.idAttrRef = fieldState;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Nullable text column; buildString makes string query operators such as like available on it.
     */
    public static final StringAttribute<MachineEntity2, String> serverIdAttr = new AttributeBuilder("serverId", String.class).setProperty(new Property<MachineEntity2, String>() {
        @Override
        public String get(MachineEntity2 machineEntity) {
            return machineEntity.serverId;
        }

        @Override
        public void set(MachineEntity2 machineEntity, String str) {
            machineEntity.serverId = str;
        }
    }).setPropertyName("getServerId").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.serverIdAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.serverIdAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Built as a numeric attribute so numeric query functions such as max and min apply to the
     * created column. It is nullable, so a machine can be saved without it.
     */
    public static final NumericAttribute<MachineEntity2, java.util.Date> createdAttr = new AttributeBuilder("created", java.util.Date.class).setProperty(new Property<MachineEntity2, java.util.Date>() {
        @Override
        public java.util.Date get(MachineEntity2 machineEntity) {
            return machineEntity.created;
        }

        @Override
        public void set(MachineEntity2 machineEntity, java.util.Date date) {
            machineEntity.created = date;
        }
    }).setPropertyName("getCreated").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.createdAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.createdAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Same shape as createdAttr for the updated column; its field changes only through
     * setUpdatedAt or when a row is loaded.
     */
    public static final NumericAttribute<MachineEntity2, java.util.Date> updatedAttr = new AttributeBuilder("updated", java.util.Date.class).setProperty(new Property<MachineEntity2, java.util.Date>() {
        @Override
        public java.util.Date get(MachineEntity2 machineEntity) {
            return machineEntity.updated;
        }

        @Override
        public void set(MachineEntity2 machineEntity, java.util.Date date) {
            machineEntity.updated = date;
        }
    }).setPropertyName("getUpdated").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.updatedAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.updatedAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Non-nullable boolean column. BooleanProperty gives getBoolean and setBoolean for primitive
     * access. The boxed set calls booleanValue, so passing null there throws NullPointerException
     * instead of storing null.
     */
    public static final QueryAttribute<MachineEntity2, Boolean> removedAttr = new AttributeBuilder("removed", Boolean.TYPE).setProperty(new BooleanProperty<MachineEntity2>() {
        @Override
        public void setBoolean(MachineEntity2 machineEntity, boolean z) {
            machineEntity.removed = z;
        }

        @Override
        public Boolean get(MachineEntity2 machineEntity) {
            return machineEntity.removed;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Boolean bool) {
            machineEntity.removed = bool.booleanValue();
        }

        @Override
        public boolean getBoolean(MachineEntity2 machineEntity) {
            return machineEntity.removed;
        }
    }).setPropertyName("isRemoved").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.removedAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.removedAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Built the same way as removedAttr for the sync column, with the same primitive accessors and
     * the same NullPointerException on a null Boolean in set.
     */
    public static final QueryAttribute<MachineEntity2, Boolean> syncAttr = new AttributeBuilder("sync", Boolean.TYPE).setProperty(new BooleanProperty<MachineEntity2>() {
        @Override
        public void setBoolean(MachineEntity2 machineEntity, boolean z) {
            machineEntity.sync = z;
        }

        @Override
        public Boolean get(MachineEntity2 machineEntity) {
            return machineEntity.sync;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Boolean bool) {
            machineEntity.sync = bool.booleanValue();
        }

        @Override
        public boolean getBoolean(MachineEntity2 machineEntity) {
            return machineEntity.sync;
        }
    }).setPropertyName("isSync").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.syncAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.syncAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Nullable name column; getName reads it and setName3 writes it.
     */
    public static final StringAttribute<MachineEntity2, String> nameAttr = new AttributeBuilder("name", String.class).setProperty(new Property<MachineEntity2, String>() {
        @Override
        public String get(MachineEntity2 machineEntity) {
            return machineEntity.name;
        }

        @Override
        public void set(MachineEntity2 machineEntity, String str) {
            machineEntity.name = str;
        }
    }).setPropertyName("getName").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.nameAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.nameAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Like nameAttr, a nullable string column built with buildString; its field is only written
     * through this attribute's Property.
     */
    public static final StringAttribute<MachineEntity2, String> descriptionAttr = new AttributeBuilder("description", String.class).setProperty(new Property<MachineEntity2, String>() {
        @Override
        public String get(MachineEntity2 machineEntity) {
            return machineEntity.description;
        }

        @Override
        public void set(MachineEntity2 machineEntity, String str) {
            machineEntity.description = str;
        }
    }).setPropertyName("getDescription").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.descriptionAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.descriptionAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    public static final StringAttribute<MachineEntity2, String> addressAttr = new AttributeBuilder("address", String.class).setProperty(new Property<MachineEntity2, String>() {
        @Override
        public String get(MachineEntity2 machineEntity) {
            return machineEntity.address;
        }

        @Override
        public void set(MachineEntity2 machineEntity, String str) {
            machineEntity.address = str;
        }
    }).setPropertyName("getAddress").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.addressAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.addressAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * A String column kept apart from the parentMachine foreign key; the two are set through
     * different accessors and hold separate values.
     */
    public static final StringAttribute<MachineEntity2, String> parentIdAttr = new AttributeBuilder("parentId", String.class).setProperty(new Property<MachineEntity2, String>() {
        @Override
        public String get(MachineEntity2 machineEntity) {
            return machineEntity.parentId;
        }

        @Override
        public void set(MachineEntity2 machineEntity, String str) {
            machineEntity.parentId = str;
        }
    }).setPropertyName("getParentId").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.parentIdAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.parentIdAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Non-nullable int column. IntProperty gives getInt and setInt for primitive access. The boxed
     * set calls intValue and throws NullPointerException on null, and the field starts at Java's
     * default of 0.
     */
    public static final NumericAttribute<MachineEntity2, Integer> depthAssetAttr = new AttributeBuilder("depthAsset", Integer.TYPE).setProperty(new IntProperty<MachineEntity2>() {
        @Override
        public void setInt(MachineEntity2 machineEntity, int i) {
            machineEntity.depthAsset = i;
        }

        @Override
        public Integer get(MachineEntity2 machineEntity) {
            return machineEntity.depthAsset;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Integer num) {
            machineEntity.depthAsset = num.intValue();
        }

        @Override
        public int getInt(MachineEntity2 machineEntity) {
            return machineEntity.depthAsset;
        }
    }).setPropertyName("getDepthAsset").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.depthAssetAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.depthAssetAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Holds an android Location in one nullable column. It is built with build rather than
     * buildNumeric or buildString, so only general query operations apply to it.
     */
    public static final QueryAttribute<MachineEntity2, Location> locationAttr = new AttributeBuilder("location", Location.class).setProperty(new Property<MachineEntity2, Location>() {
        @Override
        public Location get(MachineEntity2 machineEntity) {
            return machineEntity.location;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Location location) {
            machineEntity.location = location;
        }
    }).setPropertyName("getLocation").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.locationAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.locationAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Uses a plain Property rather than a primitive one because the field is a boxed Float and
     * null has to pass through; rpmAttr below has the same shape.
     */
    public static final NumericAttribute<MachineEntity2, Float> powerAttr = new AttributeBuilder("power", Float.class).setProperty(new Property<MachineEntity2, Float>() {
        @Override
        public Float get(MachineEntity2 machineEntity) {
            return machineEntity.power;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Float f) {
            machineEntity.power = f;
        }
    }).setPropertyName("getPower").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.powerAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.powerAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    public static final NumericAttribute<MachineEntity2, Float> rpmAttr = new AttributeBuilder("rpm", Float.class).setProperty(new Property<MachineEntity2, Float>() {
        @Override
        public Float get(MachineEntity2 machineEntity) {
            return machineEntity.rpm;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Float f) {
            machineEntity.rpm = f;
        }
    }).setPropertyName("getRpm").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.rpmAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.rpmAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable column holding a MachineType value; getType reads it and setType writes it.
     */
    public static final QueryAttribute<MachineEntity2, MachineType> typeAttr = new AttributeBuilder("type", MachineType.class).setProperty(new Property<MachineEntity2, MachineType>() {
        @Override
        public MachineType get(MachineEntity2 machineEntity) {
            return machineEntity.type;
        }

        @Override
        public void set(MachineEntity2 machineEntity, MachineType machineType) {
            machineEntity.type = machineType;
        }
    }).setPropertyName("getType").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.typeAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.typeAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Nullable column for the MachineClass value; getState reads it and setState writes it.
     */
    public static final QueryAttribute<MachineEntity2, MachineClass> machineClassAttr = new AttributeBuilder("machineClass", MachineClass.class).setProperty(new Property<MachineEntity2, MachineClass>() {
        @Override
        public MachineClass get(MachineEntity2 machineEntity) {
            return machineEntity.machineClass;
        }

        @Override
        public void set(MachineEntity2 machineEntity, MachineClass machineClass) {
            machineEntity.machineClass = machineClass;
        }
    }).setPropertyName("getMachineClass").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.machineClassAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.machineClassAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * The column is named rolls and its property name is getRolls, while the value lives in
     * roll_index. Like depthAssetAttr, it is a non-nullable int with primitive IntProperty access.
     */
    public static final NumericAttribute<MachineEntity2, Integer> rollsAttr = new AttributeBuilder("rolls", Integer.TYPE).setProperty(new IntProperty<MachineEntity2>() {
        @Override
        public void setInt(MachineEntity2 machineEntity, int i) {
            machineEntity.roll_index = i;
        }

        @Override
        public Integer get(MachineEntity2 machineEntity) {
            return machineEntity.roll_index;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Integer num) {
            machineEntity.roll_index = num.intValue();
        }

        @Override
        public int getInt(MachineEntity2 machineEntity) {
            return machineEntity.roll_index;
        }
    }).setPropertyName("getRolls").setPropertyState(new Property<MachineEntity2, PropertyState>() {
        @Override
        public PropertyState get(MachineEntity2 machineEntity) {
            return machineEntity.roll_indexAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, PropertyState fieldState) {
            machineEntity.roll_indexAttrRef = fieldState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Registers the entity with requery under the name Machine, with MachineEntity as its base
     * type, so the store can be queried through the interface. The factory builds empty instances
     * when rows are loaded. The proxy provider returns each instance's own stateHolder rather than
     * a new proxy, so tracking state stays with the object. Only the attributes and expressions
     * added in this chain belong to the type, so a new static attribute that is not added here is
     * not part of it. Cacheable lets the store keep loaded instances in its entity cache.
     */
    public static final Type<MachineEntity2> machineType = new TypeBuilder<MachineEntity2>(MachineEntity2.class, "Machine").setBaseType(MachineEntity.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<MachineEntity2>() {
        @Override
        public MachineEntity2 get() {
            return new MachineEntity2();
        }
    }).setProxyProvider(new Function<MachineEntity2, EntityProxy<MachineEntity2>>() {
        @Override
        public EntityProxy<MachineEntity2> apply(MachineEntity2 machineEntity) {
            return machineEntity.stateHolder;
        }
    }).addAttribute(locationAttr).addAttribute(workSpaceRelation).addAttribute(machineClassAttr).addAttribute(serverIdAttr).addAttribute(updatedAttr).addAttribute(powerAttr).addAttribute(rpmAttr).addAttribute(childrenRelation).addAttribute(nameAttr).addAttribute(parentIdAttr).addAttribute(parentMachineRelation).addAttribute(createdAttr).addAttribute(descriptionAttr).addAttribute(addressAttr).addAttribute(idAttr).addAttribute(syncAttr).addAttribute(depthAssetAttr).addAttribute(typeAttr).addAttribute(rollsAttr).addAttribute(removedAttr).addExpression(workSpaceId).addExpression(parentMachineId).build();

    @Override
    public Float getAccuracy() {
        return this.stateHolder.get(powerAttr);
    }

    @Override
    public void setLocation(Location location) {
        // Writing through the proxy rather than the field marks the location state as modified,
        // and a later update uses that state to decide which columns to write; the other setters
        // work the same way.
        this.stateHolder.set(locationAttr, location);
    }

    @Override
    public void setActive(boolean removed) {
        this.stateHolder.set(removedAttr, removed);
    }

    @Override
    public void setSortOrder(int sortOrder) {
        this.stateHolder.set(depthAssetAttr, sortOrder);
    }

    @Override
    public void setCreatedAt(Date date) {
        this.stateHolder.set(createdAttr, date);
    }

    @Override
    public void setDeleted(boolean deleted) {
        this.stateHolder.set(syncAttr, deleted);
    }

    @Override
    public void setOwner(Workspace workspace) {
        // The workSpace foreign key is taken from this workspace's id when the machine is saved,
        // and CascadeAction.SAVE saves the workspace too.
        this.stateHolder.set(workSpaceRelation, workspace);
    }

    @Override
    public String getNotes() {
        return this.stateHolder.get(addressAttr);
    }

    @Override
    public String getServerId() {
        // Returns null when the column holds none, since serverIdAttr is nullable.
        return this.stateHolder.get(serverIdAttr);
    }

    @Override
    public void setUpdatedAt(Date date) {
        this.stateHolder.set(updatedAttr, date);
    }

    @Override
    public void setName(String name) {
        this.stateHolder.set(serverIdAttr, name);
    }

    /**
     * The proxy returns a boxed Integer that is unboxed here; the backing field is a primitive
     * int, so this cannot throw on null.
     */
    @Override
    public int getPosition() {
        return this.stateHolder.get(rollsAttr);
    }

    @Override
    public int getKind() {
        return this.stateHolder.get(depthAssetAttr);
    }

    @Override
    public MachineEntity getParent() {
        // Returns null for a machine with no parent, which the nullable relation allows.
        return this.stateHolder.get(parentMachineRelation);
    }

    @Override
    public void setRating(Float f) {
        this.stateHolder.set(rpmAttr, f);
    }

    @Override
    public Date getCreatedAt() {
        return this.stateHolder.get(createdAttr);
    }

    @Override
    public void setName3(String name) {
        stateHolder.set(nameAttr, name);
    }

    @Override
    public Workspace getOwner() {
        return this.stateHolder.get(workSpaceRelation);
    }

    @Override
    public boolean isActive() {
        return this.stateHolder.get(removedAttr);
    }

    @Override
    public long getId() {
        // Unboxes the Long from the proxy; before the first insert this is 0, the field's default.
        return this.stateHolder.get(idAttr);
    }

    @Override
    public void setNotes(String notes) {
        this.stateHolder.set(descriptionAttr, notes);
    }

    @Override
    public boolean equals(Object obj) {
        // Two machines are equal only when both are MachineEntity2 and their proxies compare
        // equal, so equality follows EntityProxy.equals rather than object identity. A null
        // argument or another MachineEntity implementation is never equal.
        return (obj instanceof MachineEntity2) && ((MachineEntity2) obj).stateHolder.equals(this.stateHolder);
    }

    @Override
    public Date getUpdatedAt() {
        return this.stateHolder.get(updatedAttr);
    }

    @Override
    public Float getRating() {
        return this.stateHolder.get(rpmAttr);
    }

    @Override
    public void setSerial(String str) {
        this.stateHolder.set(addressAttr, str);
    }

    @Override
    public String getName() {
        return this.stateHolder.get(nameAttr);
    }

    @Override
    public MachineType getType() {
        return this.stateHolder.get(typeAttr);
    }

    @Override
    public void setAccuracy(Float f) {
        this.stateHolder.set(powerAttr, f);
    }

    @Override
    public int hashCode() {
        // Delegates to the same proxy as equals, so equal machines hash alike; if equals changes,
        // this must change with it.
        return this.stateHolder.hashCode();
    }

    @Override
    public void setModel(String str) {
        this.stateHolder.set(parentIdAttr, str);
    }

    @Override
    public void setType(MachineType machineType) {
        this.stateHolder.set(typeAttr, machineType);
    }

    @Override
    public Location getLocation() {
        return this.stateHolder.get(locationAttr);
    }

    @Override
    public void setParent(MachineEntity machineEntity) {
        // Passing null clears the parent, which the nullable relation allows; the foreign key is
        // written from this value on save.
        this.stateHolder.set(parentMachineRelation, machineEntity);
    }

    @Override
    public void setState(MachineClass machineClass) {
        this.stateHolder.set(machineClassAttr, machineClass);
    }

    @Override
    public void setKind(int i) {
        this.stateHolder.set(rollsAttr, i);
    }

    @Override
    public String getCode() {
        return this.stateHolder.get(parentIdAttr);
    }

    @Override
    public String toString() {
        return this.stateHolder.toString();
    }

    @Override
    public String getSerial() {
        return this.stateHolder.get(descriptionAttr);
    }

    @Override
    public boolean isDeleted() {
        return this.stateHolder.get(syncAttr);
    }

    @Override
    public MachineClass getState() {
        return this.stateHolder.get(machineClassAttr);
    }
}
