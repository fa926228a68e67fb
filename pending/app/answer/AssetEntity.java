package app.answer;

import android.net.Uri;

import java.util.Date;

import db.EntityFactory;
import db.EntityStateFunction;
import orm.meta.Attribute;
import orm.meta.AttributeExpression;
import orm.meta.EntityType;
import orm.meta.ReadableAttribute;
import orm.meta.TypedAttribute;
import orm.meta.WritableAttribute;
import app.tracking.BooleanAccessor;
import app.tracking.EntityProxy;
import app.tracking.FieldState;
import app.tracking.IntAccessor;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;

/**
 * Asset attached to an answer unit. Public methods go through entityProxy rather than the fields,
 * and several map onto attributes with other names.
 */
public class AssetEntity implements Attachment {

    /**
     * Backing fields are touched only by the accessors in the attribute definitions below.
     */
    private Unit answer;

    private long id;

    private String serverId;

    private Date created;

    private Date updated;

    private boolean removed;

    private boolean sync;

    private AttachmentType type;

    private String localPath;

    private String path;

    private String publicPath;

    private String title;

    private Uri uri;

    private int size;

    private String questionServerId;

    /**
     * One FieldState per mapped attribute, reached through that attribute's state accessor.
     */
    private FieldState answerState;
    private FieldState idState;
    private FieldState serverIdState;
    private FieldState createdState;
    private FieldState updatedState;
    private FieldState removedState;
    private FieldState syncState;
    private FieldState typeState;
    private FieldState localPathState;
    private FieldState pathState;
    private FieldState publicPathState;
    private FieldState titleState;
    private FieldState uriState;
    private FieldState sizeState;
    private FieldState questionServerIdState;

    /**
     * Reads and writes the ANSWER attribute through the proxy, not the answer field directly.
     */
    @Override public void setUnit(Unit unit) { entityProxy.set(ANSWER, unit); }

    @Override public Unit getUnit() { return entityProxy.get(ANSWER); }

    /**
     * The caption is stored in the localPath attribute, and getCaption returns that same value.
     */
    @Override public void setCaption(String localPath) { entityProxy.set(LOCAL_PATH, localPath); }

    @Override public String getCaption() { return entityProxy.get(LOCAL_PATH); }

    @Override public void setUri(Uri uri) {
        entityProxy.set(URI, uri);
    }

    @Override public Uri getUri() { return entityProxy.get(URI); }

    /**
     * The active flag is stored in the removed attribute as given, with no negation, and isActive
     * reads it back unchanged.
     */
    @Override public void setActive(boolean active) { entityProxy.set(REMOVED, active); }

    @Override public boolean isActive() { return entityProxy.get(REMOVED); }

    @Override public void setAttachmentType(AttachmentType attachmentType) {
        entityProxy.set(TYPE, attachmentType);
    }

    @Override public AttachmentType getType() { return entityProxy.get(TYPE); }

    /**
     * The deleted flag is written to the sync attribute, and no method in this class reads sync
     * back.
     */
    @Override public void setDeleted(boolean deleted) { entityProxy.set(SYNC, deleted); }

    @Override public void setPath(String path) {
        entityProxy.set(PATH, path);
    }

    @Override public String getPath() { return entityProxy.get(PATH); }

    /**
     * The file name comes from publicPath, which only the PUBLIC_PATH accessor sets.
     */
    @Override public String getFileName() { return entityProxy.get(PUBLIC_PATH); }

    /**
     * setName and getTitle share the title attribute.
     */
    @Override public void setName(String title) { entityProxy.set(TITLE, title); }

    @Override public void setCreatedAt(Date created) { entityProxy.set(CREATED, created); }

    @Override public void setUpdatedAt(Date updated) { entityProxy.set(UPDATED, updated); }

    @Override public Date getUpdatedAt() { return entityProxy.get(UPDATED); }

    /**
     * The order value is the size attribute.
     */
    @Override public int getOrder() { return entityProxy.get(SIZE); }

    @Override public String getServerId() { return entityProxy.get(SERVER_ID); }

    @Override public void setServerId(String serverId) { entityProxy.set(SERVER_ID, serverId); }

    @Override
    public void setQuestionServerId(String questionServerId) {
        // Stored under the VIDEO attribute, whose column name is questionServerId.
        entityProxy.set(VIDEO, questionServerId);
    }

    @Override
    public String getTitle() {
        return entityProxy.get(TITLE);
    }

    @Override public String toString() {
        return entityProxy.toString();
    }

    /**
     * Equality and hash both delegate to the proxy, so the two stay consistent. An AssetEntity
     * never equals an object of another class.
     */
    @Override public boolean equals(Object o) {
        return o instanceof AssetEntity && ((AssetEntity)o).entityProxy.equals(entityProxy);
    }

    @Override public int hashCode() {
        return entityProxy.hashCode();
    }

    /**
     * Created per instance from the static $TYPE, which class initialization completes before any
     * constructor runs.
     */
    private final transient EntityProxy<AssetEntity> entityProxy =
        new EntityProxy<>(this, AssetEntity.$TYPE);

    /**
     * The mapped {@link Long} key of the answer relation.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final AttributeExpression<Long> ANSWER_ID =
        new io.requery.meta.a_2("answer", long.class)
            .L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true)
            .W0(Answer.class)
            .V0(new EntityFactory<Attribute>() {
                // Answer.id is read only when get() is called, not during this class's static
                // initialization, so the two classes can refer to each other.
                @Override
                public Attribute get() { return Answer.id; }
            })
            .J0(io.requery.b_2.CASCADE)
            .Y0(io.requery.b_2.CASCADE)
            .I0(new io.requery.a_2[] { io.requery.a_2.SAVE })
            .P0(new EntityFactory<Attribute>() {
                // Answer.assets is the inverse side, and it is also looked up lazily.
                @Override
                public Attribute get() { return Answer.assets; }
            })
            .E0();

    /**
     * The mapped {@link Unit} answer.
     */
    public static final TypedAttribute<AssetEntity, Unit> ANSWER =
        new io.requery.meta.a_2<AssetEntity, Unit>("answer", Unit.class)
            .R0(new PropertyAccessor<AssetEntity, Unit>() {
                // Direct field access used by the mapping layer, bypassing setUnit and the proxy.
                @Override public Unit get(AssetEntity e) { return e.answer; }
                @Override public void set(AssetEntity e, Unit answer) { e.answer = answer; }
            })
            .S0("getAnswer")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.answerState; }
                @Override public void set(AssetEntity e, FieldState state) { e.answerState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true)
            .W0(Answer.class)
            .V0(new EntityFactory<Attribute>() {
                // The same lazy reference to Answer.id as the key expression above, so both agree
                // on the target column.
                @Override
                public Attribute get() { return Answer.id; }
            })
            .J0(io.requery.b_2.CASCADE)
            .Y0(io.requery.b_2.CASCADE)
            .I0(io.requery.a_2.SAVE)
            .H0(io.requery.meta.d_2.MANY_TO_ONE)
            .P0(new EntityFactory<Attribute>() {
                @Override
                public Attribute get() { return Answer.assets; }
            })
            .E0();

    /**
     * The mapped {@link Long} id.
     */
    public static final ReadableAttribute<AssetEntity, Long> ID =
            new io.requery.meta.a_2<AssetEntity, Long>("id", long.class)
            .R0(new LongAccessor<AssetEntity>() {
                // The boxed and primitive accessors read the same field, and getLong avoids
                // boxing.
                @Override public Long get(AssetEntity e) { return e.id; }

                @Override
                public long getLong(AssetEntity entity) {
                    return entity.id;
                }

                // Unboxing a null Long throws NullPointerException, while setLong takes the
                // primitive path.
                @Override
                public void set(AssetEntity e, Long id) { e.id = id; }

                @Override
                public void setLong(AssetEntity entity, long value) {
                    entity.id = value;
                }
            })
            .S0("getId")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.idState; }
                @Override public void set(AssetEntity e, FieldState state) { e.idState = state; }
            })
            .N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false)
        .F0();

    /**
     * The mapped {@link String} serverId.
     */
    public static final WritableAttribute<AssetEntity, String> SERVER_ID =
            new io.requery.meta.a_2<AssetEntity, String>("serverId", String.class)
            .R0(new PropertyAccessor<AssetEntity, String>() {
                @Override public String get(AssetEntity e) { return e.serverId; }
                @Override
                public void set(AssetEntity e, String id) { e.serverId = id; }
            })
            .S0("getServerId")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.serverIdState; }
                @Override public void set(AssetEntity e, FieldState state) { e.serverIdState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false)
        .G0();

    /**
     * The mapped {@link Date} created.
     */
    public static final ReadableAttribute<AssetEntity, Date> CREATED =
            new io.requery.meta.a_2<AssetEntity, Date>("created", Date.class)
            .R0(new PropertyAccessor<AssetEntity, Date>() {
                @Override public Date get(AssetEntity e) { return e.created; }
                @Override
                public void set(AssetEntity e, Date date) { e.created = date; }
            })
            .S0("getCreated")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.createdState; }
                @Override public void set(AssetEntity e, FieldState state) { e.createdState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false)
        .F0();

    /**
     * The mapped {@link Date} updated.
     */
    public static final ReadableAttribute<AssetEntity, Date> UPDATED =
            new io.requery.meta.a_2<AssetEntity, Date>("updated", Date.class)
            .R0(new PropertyAccessor<AssetEntity, Date>() {
                @Override public Date get(AssetEntity e) { return e.updated; }
                @Override
                public void set(AssetEntity e, Date date) { e.updated = date; }
            })
            .S0("getUpdated")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.updatedState; }
                @Override public void set(AssetEntity e, FieldState state) { e.updatedState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false)
        .F0();

    /**
     * The mapped {@link Boolean} removed.
     * @see Attachment
     */
    public static final TypedAttribute<AssetEntity, Boolean> REMOVED =
            new io.requery.meta.a_2<AssetEntity, Boolean>("removed", boolean.class)
            .R0(new BooleanAccessor<AssetEntity>() {
                // Always returns a non-null Boolean, because the field is primitive.
                @Override public Boolean get(AssetEntity e) { return e.removed; }

                @Override
                public boolean getBoolean(AssetEntity entity) {
                    return entity.removed;
                }

                // Unboxing a null Boolean throws NullPointerException.
                @Override
                public void set(AssetEntity e, Boolean value) { e.removed = value; }

                @Override
                public void setBoolean(AssetEntity entity, boolean value) {
                    entity.removed = value;
                }
            })
            .S0("isRemoved")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.removedState; }
                @Override public void set(AssetEntity e, FieldState state) { e.removedState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(false).X0(false)
        .E0();

    /**
     * The mapped {@link Boolean} sync.
     * @see Attachment
     */
    public static final TypedAttribute<AssetEntity, Boolean> SYNC =
            new io.requery.meta.a_2<AssetEntity, Boolean>("sync", boolean.class)
            .R0(new BooleanAccessor<AssetEntity>() {
                // Always returns a non-null Boolean, because the field is primitive.
                @Override public Boolean get(AssetEntity e) { return e.sync; }

                @Override
                public boolean getBoolean(AssetEntity entity) {
                    return entity.sync;
                }

                // Unboxing a null Boolean throws NullPointerException.
                @Override
                public void set(AssetEntity e, Boolean value) { e.sync = value; }

                @Override
                public void setBoolean(AssetEntity entity, boolean value) {
                    entity.sync = value;
                }
            })
            .S0("isSync")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.syncState; }
                @Override public void set(AssetEntity e, FieldState state) { e.syncState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(false).X0(false)
        .E0();

    /**
     * The mapped {@link Attachment.AttachmentType} type.
     */
    public static final TypedAttribute<AssetEntity, Attachment.AttachmentType> TYPE =
            new io.requery.meta.a_2<AssetEntity, Attachment.AttachmentType>("type", Attachment.AttachmentType.class)
            .R0(new PropertyAccessor<AssetEntity, Attachment.AttachmentType>() {
                @Override public Attachment.AttachmentType get(AssetEntity e) { return e.type; }
                @Override
                public void set(AssetEntity e, Attachment.AttachmentType type) { e.type = type; }
            })
            .S0("getType")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.typeState; }
                @Override public void set(AssetEntity e, FieldState state) { e.typeState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false)
        .E0();

    /**
     * The mapped {@link String} localPath.
     * @see Attachment
     */
    public static final WritableAttribute<AssetEntity, String> LOCAL_PATH =
            new io.requery.meta.a_2<AssetEntity, String>("localPath", String.class)
            .R0(new PropertyAccessor<AssetEntity, String>() {
                @Override public String get(AssetEntity e) { return e.localPath; }
                @Override
                public void set(AssetEntity e, String value) { e.localPath = value; }
            })
            .S0("getLocalPath")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.localPathState; }
                @Override public void set(AssetEntity e, FieldState state) { e.localPathState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false)
        .G0();

    /**
     * The mapped {@link String} path.
     * @see Attachment
     */
    public static final WritableAttribute<AssetEntity, String> PATH =
            new io.requery.meta.a_2<AssetEntity, String>("path", String.class)
            .R0(new PropertyAccessor<AssetEntity, String>() {
                @Override public String get(AssetEntity e) { return e.path; }
                @Override
                public void set(AssetEntity e, String value) { e.path = value; }
            })
            .S0("getPath")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.pathState; }
                @Override public void set(AssetEntity e, FieldState state) { e.pathState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false)
        .G0();

    /**
     * The mapped {@link String} publicPath.
     * @see Attachment
     */
    public static final WritableAttribute<AssetEntity, String> PUBLIC_PATH =
            new io.requery.meta.a_2<AssetEntity, String>("publicPath", String.class)
            .R0(new PropertyAccessor<AssetEntity, String>() {
                @Override public String get(AssetEntity e) { return e.publicPath; }
                @Override
                public void set(AssetEntity e, String value) { e.publicPath = value; }
            })
            .S0("getPublicPath")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.publicPathState; }
                @Override public void set(AssetEntity e, FieldState state) { e.publicPathState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false)
        .G0();

    /**
     * The mapped {@link String} title.
     * @see Attachment
     */
    public static final WritableAttribute<AssetEntity, String> TITLE =
            new io.requery.meta.a_2<AssetEntity, String>("title", String.class)
            .R0(new PropertyAccessor<AssetEntity, String>() {
                @Override public String get(AssetEntity e) { return e.title; }
                @Override
                public void set(AssetEntity e, String value) { e.title = value; }
            })
            .S0("getTitle")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.titleState; }
                @Override public void set(AssetEntity e, FieldState state) { e.titleState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false)
        .G0();

    /**
     * The mapped {@link Uri} uri.
     * @see Attachment
     */
    public static final TypedAttribute<AssetEntity, Uri> URI =
            new io.requery.meta.a_2<AssetEntity, Uri>("uri", Uri.class)
            .R0(new PropertyAccessor<AssetEntity, Uri>() {
                @Override public Uri get(AssetEntity e) { return e.uri; }
                @Override
                public void set(AssetEntity e, Uri value) { e.uri = value; }
            })
            .S0("getUri")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.uriState; }
                @Override public void set(AssetEntity e, FieldState state) { e.uriState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false)
        .E0();

    /**
     * The mapped {@link Integer} size.
     * @see Attachment
     */
    public static final ReadableAttribute<AssetEntity, Integer> SIZE =
            new io.requery.meta.a_2<AssetEntity, Integer>("size", int.class)
            .R0(new IntAccessor<AssetEntity>() {
                // Always returns a non-null Integer, because the field is primitive.
                @Override public Integer get(AssetEntity e) { return e.size; }

                @Override
                public int getInt(AssetEntity entity) {
                    return entity.size;
                }

                // Unboxing a null Integer throws NullPointerException, while setInt takes the
                // primitive path.
                @Override
                public void set(AssetEntity e, Integer value) { e.size = value; }

                @Override
                public void setInt(AssetEntity entity, int value) {
                    entity.size = value;
                }
            })
            .S0("getSize")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.sizeState; }
                @Override public void set(AssetEntity e, FieldState state) { e.sizeState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(false).X0(false)
        .F0();

    /**
     * The mapped {@link String} questionServerId.
     */
    public static final WritableAttribute<AssetEntity, String> VIDEO =
        new io.requery.meta.a_2<AssetEntity, String>("questionServerId", String.class)
            .R0(new PropertyAccessor<AssetEntity, String>() {
                // Field accessors for questionServerId, which the class exposes as the VIDEO
                // attribute.
                @Override
                public String get(AssetEntity e) { return e.questionServerId; }
                @Override
                public void set(AssetEntity e, String video) { e.questionServerId = video; }
            })
            .S0("getQuestionServerId")
            .T0(new PropertyAccessor<AssetEntity, FieldState>() {
                @Override public FieldState get(AssetEntity e) { return e.questionServerIdState; }
                @Override public void set(AssetEntity e, FieldState state) { e.questionServerIdState = state; }
            })
            .L0(false).U0(false).O0(false).Q0(true).X0(false)
            .G0();

    /**
     * The entity type for {@link AssetEntity}.
     */
    public static final EntityType<AssetEntity> $TYPE =
        new io.requery.meta.l_2<>(AssetEntity.class, "Asset")
            .g(Attachment.class)
            .h(true)
            .j(false)
            .n(false)
            .o(false)
            .p(false)
            .i(new EntityFactory<AssetEntity>() {
                // $TYPE is declared after every attribute it registers. Static fields initialize
                // in text order, so moving $TYPE above them would register nulls. This factory
                // builds empty instances, each with its own proxy.
                @Override public AssetEntity get() {
                    return new AssetEntity();
                }
            })
            .l(new EntityStateFunction<AssetEntity, EntityProxy<AssetEntity>>() {
                // Hands each instance's private proxy to the mapping layer.
                @Override public EntityProxy<AssetEntity> apply(AssetEntity entity) { return entity.entityProxy; }
            })
            .a(PATH)
            .a(ANSWER)
            .a(SERVER_ID)
            .a(VIDEO)
            .a(SIZE)
            .a(UPDATED)
            .a(URI)
            .a(PUBLIC_PATH)
            .a(CREATED)
            .a(LOCAL_PATH)
            .a(TITLE)
            .a(ID)
            .a(SYNC)
            .a(TYPE)
            .a(REMOVED)
            .d(ANSWER_ID)
            .f();
}
