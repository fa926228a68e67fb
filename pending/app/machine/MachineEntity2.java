package app.machine;

import android.location.Location;

import app.machine2.MachineClass;
import app.machine2.MachineType;
import app.tracking.BooleanAccessor;
import app.tracking.EntityProxy;
import app.tracking.FieldState;
import app.tracking.IntAccessor;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;
import app.workspace.Workspace;
import app.workspace.WorkspaceEntity;

import db.EntityFactory;
import db.EntityStateFunction;

import io.requery.b_2;
import io.requery.meta.a_2;

import java.util.Date;
import java.util.List;

import orm.meta.Attribute;
import orm.meta.AttributeExpression;
import orm.meta.EntityType;
import orm.meta.ListAttribute;
import orm.meta.ReadableAttribute;
import orm.meta.TypedAttribute;
import orm.meta.WritableAttribute;

/**
 * Persistent machine record. Its values live in plain fields, but the public accessors only read
 * and write them through stateHolder. The fields are touched directly only by the PropertyAccessor
 * objects registered on the static attributes below.
 */
public class MachineEntity2
        implements MachineEntity {

    /**
     * Transient, so it stays out of Java serialization. It is built from the static machineType,
     * so no static initializer in this class may construct a MachineEntity2 before machineType is
     * assigned; such an instance would get a null type.
     */
    private final transient EntityProxy<MachineEntity2> stateHolder =
            new EntityProxy<>(this, MachineEntity2.machineType);
    /**
     * Column values. A new instance starts with the Java defaults: id 0, both booleans false,
     * depthAsset and roll_index 0, and every object field null.
     */
    private List<MachineEntity> children;
    private MachineEntity parentMachine;
    private Workspace workSpace;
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
    private Float power;
    private Float rpm;
    private MachineType type;
    private MachineClass machineClass;
    private int roll_index;
    /**
     * Each persisted field has a matching FieldState field, read and written through the T0
     * accessor of its attribute. A new column needs both fields and both accessors.
     */
    private FieldState childrenAttrRef;
    private FieldState parentMachineAttrRef;
    private FieldState workSpaceAttrRef;
    private FieldState idAttrRef;
    private FieldState serverIdAttrRef;
    private FieldState createdAttrRef;
    private FieldState updatedAttrRef;
    private FieldState removedAttrRef;
    private FieldState syncAttrRef;
    private FieldState nameAttrRef;
    private FieldState descriptionAttrRef;
    private FieldState addressAttrRef;
    private FieldState parentIdAttrRef;
    private FieldState depthAssetAttrRef;
    private FieldState locationAttrRef;
    private FieldState powerAttrRef;
    private FieldState rpmAttrRef;
    private FieldState typeAttrRef;
    private FieldState machineClassAttrRef;
    private FieldState roll_indexAttrRef;
    /**
     * One-to-many list of child machines of the same entity type. The list is never filled here;
     * it is only read and written through the accessors below.
     */
    public static final Attribute<MachineEntity2, List<MachineEntity>> childrenRelation = new ListAttribute<>("children", List.class, MachineEntity.class).R0(new PropertyAccessor<MachineEntity2, List<MachineEntity>>() {
        @Override
        public List<MachineEntity> get(MachineEntity2 machineEntity) {
            return machineEntity.children;
        }

        @Override
        public void set(MachineEntity2 machineEntity, List<MachineEntity> list) {
            machineEntity.children = list;
        }
    }).S0("getChildren").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.childrenAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.childrenAttrRef = fieldState;
        }
    }).L0(false).U0(true).O0(false).Q0(true).X0(false).I0(io.requery.a_2.SAVE).H0(io.requery.meta.d_2.ONE_TO_MANY).P0(new EntityFactory<Attribute>() {
        // Resolved lazily because parentMachineRelation is declared further down and is still null
        // while this initializer runs.
        @Override
        public Attribute get() {
            return MachineEntity2.parentMachineRelation;
        }
    }).E0();
    /**
     * Same "parentMachine" column as parentMachineRelation, exposed as a raw Long key. Both
     * definitions name MachineEntity2, idAttr and the same cascade settings, and they must be
     * changed together.
     */
    public static final AttributeExpression<Long> parentMachineId = new a_2("parentMachine", Long.TYPE).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(MachineEntity2.class).V0(new EntityFactory<Attribute>() {
        // idAttr is declared later in the file. Reading it inside get() defers the lookup until
        // static initialization has finished.
        @Override
        public Attribute get() {
            return idAttr;
        }
    }).J0(b_2.CASCADE).Y0(b_2.CASCADE).I0(io.requery.a_2.SAVE).E0();
    /**
     * Many-to-one link to another row of this same type, so machines form a tree within one table.
     * childrenRelation is its other side.
     */
    public static final TypedAttribute<MachineEntity2, MachineEntity> parentMachineRelation = new a_2("parentMachine", MachineEntity.class).R0(new PropertyAccessor<MachineEntity2, MachineEntity>() {
        @Override
        public MachineEntity get(MachineEntity2 machineEntity) {
            return machineEntity.parentMachine;
        }

        @Override
        public void set(MachineEntity2 machineEntity, MachineEntity machineEntity2) {
            machineEntity.parentMachine = machineEntity2;
        }
    }).S0("getParentMachine").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.parentMachineAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.parentMachineAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(MachineEntity2.class).V0(new EntityFactory<Attribute>() {
        @Override
        public Attribute get() {
            return idAttr;
        }
    }).J0(b_2.CASCADE).Y0(b_2.CASCADE).I0(io.requery.a_2.SAVE).H0(io.requery.meta.d_2.MANY_TO_ONE).E0();
    /**
     * Same "workSpace" column as workSpaceRelation, as a Long key referencing WorkspaceEntity.ID.
     * Keep the two definitions in step.
     */
    public static final AttributeExpression<Long> workSpaceId = new a_2("workSpace", Long.TYPE).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(WorkspaceEntity.class).V0(new EntityFactory<Attribute>() {
        @Override
        public Attribute get() {
            return WorkspaceEntity.ID;
        }
    }).J0(b_2.CASCADE).Y0(b_2.CASCADE).I0(io.requery.a_2.SAVE).E0();
    public static final TypedAttribute<MachineEntity2, Workspace> workSpaceRelation = new a_2("workSpace", Workspace.class).R0(new PropertyAccessor<MachineEntity2, Workspace>() {
        @Override
        public Workspace get(MachineEntity2 machineEntity) {
            return machineEntity.workSpace;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Workspace workspace) {
            machineEntity.workSpace = workspace;
        }
    }).S0("getWorkSpace").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.workSpaceAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.workSpaceAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(WorkspaceEntity.class).V0(new EntityFactory<Attribute>() {
        @Override
        public Attribute get() {
            return WorkspaceEntity.ID;
        }
    }).J0(b_2.CASCADE).Y0(b_2.CASCADE).I0(io.requery.a_2.SAVE).H0(io.requery.meta.d_2.MANY_TO_ONE).E0();
    /**
     * Primary key stored in a primitive long. readLong and writeLong move it without boxing. A
     * null passed to set(Long) throws NullPointerException when unboxed.
     */
    public static final ReadableAttribute<MachineEntity2, Long> idAttr = new a_2("id", Long.TYPE).R0(new LongAccessor<MachineEntity2>() {
        @Override
        public Long get(MachineEntity2 machineEntity) {
            return machineEntity.id;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Long l) {
            machineEntity.id = l;
        }

        @Override
        public long readLong(MachineEntity2 machineEntity) {
            return machineEntity.id;
        }

        @Override
        public void writeLong(MachineEntity2 machineEntity, long j) {
            machineEntity.id = j;
        }
    }).S0("getId").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.idAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.idAttrRef = fieldState;
        }
    }).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();
    public static final WritableAttribute<MachineEntity2, String> serverIdAttr = new a_2("serverId", String.class).R0(new PropertyAccessor<MachineEntity2, String>() {
        @Override
        public String get(MachineEntity2 machineEntity) {
            return machineEntity.serverId;
        }

        @Override
        public void set(MachineEntity2 machineEntity, String str) {
            machineEntity.serverId = str;
        }
    }).S0("getServerId").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.serverIdAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.serverIdAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
    public static final ReadableAttribute<MachineEntity2, java.util.Date> createdAttr = new a_2("created", java.util.Date.class).R0(new PropertyAccessor<MachineEntity2, java.util.Date>() {
        @Override
        public java.util.Date get(MachineEntity2 machineEntity) {
            return machineEntity.created;
        }

        @Override
        public void set(MachineEntity2 machineEntity, java.util.Date date) {
            machineEntity.created = date;
        }
    }).S0("getCreated").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.createdAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.createdAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
    public static final ReadableAttribute<MachineEntity2, java.util.Date> updatedAttr = new a_2("updated", java.util.Date.class).R0(new PropertyAccessor<MachineEntity2, java.util.Date>() {
        @Override
        public java.util.Date get(MachineEntity2 machineEntity) {
            return machineEntity.updated;
        }

        @Override
        public void set(MachineEntity2 machineEntity, java.util.Date date) {
            machineEntity.updated = date;
        }
    }).S0("getUpdated").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.updatedAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.updatedAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
    /**
     * Primitive flag. A null passed to set(Boolean) throws NullPointerException from
     * booleanValue(). isActive and setActive read and write this column.
     */
    public static final TypedAttribute<MachineEntity2, Boolean> removedAttr = new a_2("removed", Boolean.TYPE).R0(new BooleanAccessor<MachineEntity2>() {
        @Override
        public void writeBoolean(MachineEntity2 machineEntity, boolean z) {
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
        public boolean readBoolean(MachineEntity2 machineEntity) {
            return machineEntity.removed;
        }
    }).S0("isRemoved").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.removedAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.removedAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
    /**
     * Primitive flag with the same null rule as removedAttr. isDeleted and setDeleted read and
     * write this column.
     */
    public static final TypedAttribute<MachineEntity2, Boolean> syncAttr = new a_2("sync", Boolean.TYPE).R0(new BooleanAccessor<MachineEntity2>() {
        @Override
        public void writeBoolean(MachineEntity2 machineEntity, boolean z) {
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
        public boolean readBoolean(MachineEntity2 machineEntity) {
            return machineEntity.sync;
        }
    }).S0("isSync").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.syncAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.syncAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
    public static final WritableAttribute<MachineEntity2, String> nameAttr = new a_2("name", String.class).R0(new PropertyAccessor<MachineEntity2, String>() {
        @Override
        public String get(MachineEntity2 machineEntity) {
            return machineEntity.name;
        }

        @Override
        public void set(MachineEntity2 machineEntity, String str) {
            machineEntity.name = str;
        }
    }).S0("getName").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.nameAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.nameAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
    public static final WritableAttribute<MachineEntity2, String> descriptionAttr = new a_2("description", String.class).R0(new PropertyAccessor<MachineEntity2, String>() {
        @Override
        public String get(MachineEntity2 machineEntity) {
            return machineEntity.description;
        }

        @Override
        public void set(MachineEntity2 machineEntity, String str) {
            machineEntity.description = str;
        }
    }).S0("getDescription").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.descriptionAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.descriptionAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
    public static final WritableAttribute<MachineEntity2, String> addressAttr = new a_2("address", String.class).R0(new PropertyAccessor<MachineEntity2, String>() {
        @Override
        public String get(MachineEntity2 machineEntity) {
            return machineEntity.address;
        }

        @Override
        public void set(MachineEntity2 machineEntity, String str) {
            machineEntity.address = str;
        }
    }).S0("getAddress").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.addressAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.addressAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
    public static final WritableAttribute<MachineEntity2, String> parentIdAttr = new a_2("parentId", String.class).R0(new PropertyAccessor<MachineEntity2, String>() {
        @Override
        public String get(MachineEntity2 machineEntity) {
            return machineEntity.parentId;
        }

        @Override
        public void set(MachineEntity2 machineEntity, String str) {
            machineEntity.parentId = str;
        }
    }).S0("getParentId").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.parentIdAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.parentIdAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
    /**
     * Primitive int, 0 until set. MachineRepository2.getMachineName treats 0 from this column,
     * read via getKind, as a machine named after its workspace. Passing null to set(Integer)
     * throws.
     */
    public static final ReadableAttribute<MachineEntity2, Integer> depthAssetAttr = new a_2("depthAsset", Integer.TYPE).R0(new IntAccessor<MachineEntity2>() {
        @Override
        public void writeInt(MachineEntity2 machineEntity, int i) {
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
        public int readInt(MachineEntity2 machineEntity) {
            return machineEntity.depthAsset;
        }
    }).S0("getDepthAsset").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.depthAssetAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.depthAssetAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();
    public static final TypedAttribute<MachineEntity2, Location> locationAttr = new a_2("location", Location.class).R0(new PropertyAccessor<MachineEntity2, Location>() {
        @Override
        public Location get(MachineEntity2 machineEntity) {
            return machineEntity.location;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Location location) {
            machineEntity.location = location;
        }
    }).S0("getLocation").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.locationAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.locationAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();
    /**
     * Boxed Float, so an unset value stays null rather than 0. getAccuracy and setAccuracy read
     * and write this column.
     */
    public static final ReadableAttribute<MachineEntity2, Float> powerAttr = new a_2("power", Float.class).R0(new PropertyAccessor<MachineEntity2, Float>() {
        @Override
        public Float get(MachineEntity2 machineEntity) {
            return machineEntity.power;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Float f) {
            machineEntity.power = f;
        }
    }).S0("getPower").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.powerAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.powerAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
    /**
     * Boxed Float, null until set. getRating and setRating read and write this column.
     */
    public static final ReadableAttribute<MachineEntity2, Float> rpmAttr = new a_2("rpm", Float.class).R0(new PropertyAccessor<MachineEntity2, Float>() {
        @Override
        public Float get(MachineEntity2 machineEntity) {
            return machineEntity.rpm;
        }

        @Override
        public void set(MachineEntity2 machineEntity, Float f) {
            machineEntity.rpm = f;
        }
    }).S0("getRpm").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.rpmAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.rpmAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
    public static final TypedAttribute<MachineEntity2, MachineType> typeAttr = new a_2("type", MachineType.class).R0(new PropertyAccessor<MachineEntity2, MachineType>() {
        @Override
        public MachineType get(MachineEntity2 machineEntity) {
            return machineEntity.type;
        }

        @Override
        public void set(MachineEntity2 machineEntity, MachineType machineType) {
            machineEntity.type = machineType;
        }
    }).S0("getType").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.typeAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.typeAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();
    public static final TypedAttribute<MachineEntity2, MachineClass> machineClassAttr = new a_2("machineClass", MachineClass.class).R0(new PropertyAccessor<MachineEntity2, MachineClass>() {
        @Override
        public MachineClass get(MachineEntity2 machineEntity) {
            return machineEntity.machineClass;
        }

        @Override
        public void set(MachineEntity2 machineEntity, MachineClass machineClass) {
            machineEntity.machineClass = machineClass;
        }
    }).S0("getMachineClass").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.machineClassAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.machineClassAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();
    /**
     * The column is "rolls", the getter name given is "getRolls" and the backing field is
     * roll_index. Renaming one of them does not rename the others. The null rule matches
     * depthAssetAttr.
     */
    public static final ReadableAttribute<MachineEntity2, Integer> rollsAttr = new a_2("rolls", Integer.TYPE).R0(new IntAccessor<MachineEntity2>() {
        @Override
        public void writeInt(MachineEntity2 machineEntity, int i) {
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
        public int readInt(MachineEntity2 machineEntity) {
            return machineEntity.roll_index;
        }
    }).S0("getRolls").T0(new PropertyAccessor<MachineEntity2, FieldState>() {
        @Override
        public FieldState get(MachineEntity2 machineEntity) {
            return machineEntity.roll_indexAttrRef;
        }

        @Override
        public void set(MachineEntity2 machineEntity, FieldState fieldState) {
            machineEntity.roll_indexAttrRef = fieldState;
        }
    }).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();
    /**
     * Declared last on purpose. Static fields initialize in textual order, and every attribute
     * passed directly to a() and d() must already be assigned. Moving this above any of them would
     * pass null.
     */
    public static final EntityType<MachineEntity2> machineType = new io.requery.meta.l_2<MachineEntity2>(MachineEntity2.class, "Machine").g(MachineEntity.class).h(true).j(false).n(false).o(false).p(false).i(new EntityFactory<MachineEntity2>() {
        @Override
        public MachineEntity2 get() {
            // Needs the implicit no-argument constructor. Every call builds a fresh instance with
            // its own stateHolder.
            return new MachineEntity2();
        }
    }).l(new EntityStateFunction<MachineEntity2, EntityProxy<MachineEntity2>>() {
        @Override
        public EntityProxy<MachineEntity2> apply(MachineEntity2 machineEntity) {
            // Hands out this instance's own proxy, the same one every accessor below uses.
            return machineEntity.stateHolder;
        }
    }).a(locationAttr).a(workSpaceRelation).a(machineClassAttr).a(serverIdAttr).a(updatedAttr).a(powerAttr).a(rpmAttr).a(childrenRelation).a(nameAttr).a(parentIdAttr).a(parentMachineRelation).a(createdAttr).a(descriptionAttr).a(addressAttr).a(idAttr).a(syncAttr).a(depthAssetAttr).a(typeAttr).a(rollsAttr).a(removedAttr).d(workSpaceId).d(parentMachineId).f();

    /**
     * Goes through the power column, like setAccuracy.
     */
    @Override
    public Float getAccuracy() {
        return this.stateHolder.get(powerAttr);
    }

    @Override
    public void setLocation(Location location) {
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
        this.stateHolder.set(workSpaceRelation, workspace);
    }

    @Override
    public String getNotes() {
        return this.stateHolder.get(addressAttr);
    }

    /**
     * Reads serverId, the column setName writes. getName and setName3 use the name column instead.
     */
    @Override
    public String getName2() {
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
     * Unboxes the Integer from the proxy, so a null there would throw NullPointerException.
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

    /**
     * Unboxed to long. Same null rule as getPosition.
     */
    @Override
    public long getId() {
        return this.stateHolder.get(idAttr);
    }

    @Override
    public void setNotes(String notes) {
        this.stateHolder.set(descriptionAttr, notes);
    }

    @Override
    public boolean equals(Object obj) {
        // Matches only MachineEntity2 instances, and compares their proxies rather than the
        // fields. hashCode also delegates to the proxy, so the two stay consistent.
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
        this.stateHolder.set(parentMachineRelation, machineEntity);
    }

    /**
     * setState and getState both use the machineClass column.
     */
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
        // Reads parentId, the column setModel writes. getMachineName uses it to look up another
        // machine.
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
