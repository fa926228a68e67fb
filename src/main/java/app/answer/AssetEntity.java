/*
 * Maps one attachment row of table "Asset" onto requery. Each column is a static attribute whose
 * Property reads and writes a private field, and whose state accessor keeps that field's
 * PropertyState. $TYPE gathers the attributes with a factory and a proxy provider. Every
 * Attachment accessor goes through the instance's EntityProxy instead of touching fields, so reads
 * and writes pass through the attribute's Property. The answer column is a many-to-one foreign key
 * to Answer, mirrored by Answer.assets, with cascading delete and update.
 */
package app.answer;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryExpression;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;

import android.net.Uri;

import java.util.Date;

import io.requery.util.function.Supplier;
import io.requery.meta.Attribute;
import io.requery.meta.Type;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;

public class AssetEntity implements Attachment {

    /**
     * Parent answer, read and written by requery through ANSWER's Property; it may stay null
     * because the column is declared nullable.
     */
    private Unit answer;

    /**
     * Holds 0 on a new instance; ID is marked generated and read-only, so the database supplies
     * the value rather than any setter here.
     */
    private long id;

    private String serverId;

    private Date created;

    private Date updated;

    /**
     * Backs the active flag: setActive writes it and isActive reads it.
     */
    private boolean removed;

    /**
     * Backs the deleted flag: setDeleted writes it and isDeleted reads it.
     */
    private boolean sync;

    private AttachmentType type;

    private String localPath;

    private String path;

    private String publicPath;

    private String title;

    private Uri uri;

    /**
     * Read by getOrder; being a primitive int it reports 0 on an instance whose size was never
     * set.
     */
    private int size;

    /**
     * Stored in the questionServerId column, but the attribute that maps it is named VIDEO.
     */
    private String questionServerId;

    /**
     * One state per mapped column, fifteen in all, each read and written by requery through its
     * attribute's setPropertyState accessor.
     */
    private PropertyState answerState;
    private PropertyState idState;
    private PropertyState serverIdState;
    private PropertyState createdState;
    private PropertyState updatedState;
    private PropertyState removedState;
    private PropertyState syncState;
    private PropertyState typeState;
    private PropertyState localPathState;
    private PropertyState pathState;
    private PropertyState publicPathState;
    private PropertyState titleState;
    private PropertyState uriState;
    private PropertyState sizeState;
    private PropertyState questionServerIdState;

    /**
     * Goes through the proxy; because ANSWER cascades SAVE, saving this asset also saves the unit
     * given here.
     */
    @Override public void setUnit(Unit unit) { entityProxy.set(ANSWER, unit); }

    @Override public Unit getUnit() { return entityProxy.get(ANSWER); }

    /**
     * The caption is kept in the localPath column, so getCaption returns exactly this string and
     * queries on LOCAL_PATH match it.
     */
    @Override public void setCaption(String localPath) { entityProxy.set(LOCAL_PATH, localPath); }

    @Override public String getCaption() { return entityProxy.get(LOCAL_PATH); }

    @Override public void setUri(Uri uri) {
        entityProxy.set(URI, uri);
    }

    @Override public Uri getUri() { return entityProxy.get(URI); }

    /**
     * The flag is stored in the removed column: setActive(true) followed by isActive() gives true,
     * and the row is saved with removed = true.
     */
    @Override public void setActive(boolean active) { entityProxy.set(REMOVED, active); }

    /**
     * Unboxes the proxy's Boolean; REMOVED is non-nullable and backed by a primitive, so a fresh
     * entity reports false.
     */
    @Override public boolean isActive() { return entityProxy.get(REMOVED); }

    @Override public void setAttachmentType(AttachmentType attachmentType) {
        entityProxy.set(TYPE, attachmentType);
    }

    @Override public AttachmentType getType() { return entityProxy.get(TYPE); }

    /**
     * The flag is stored in the sync column, and isDeleted reads the same column back.
     */
    @Override public void setDeleted(boolean deleted) { entityProxy.set(SYNC, deleted); }

    @Override public void setPath(String path) {
        entityProxy.set(PATH, path);
    }

    @Override public String getPath() { return entityProxy.get(PATH); }

    /**
     * Reads publicPath, the column setFileName writes.
     */
    @Override public String getFileName() { return entityProxy.get(PUBLIC_PATH); }

    /**
     * setName is the server id, as for every synced entity (the upload and the question pull set it).
     */
    @Override public void setName(String title) { entityProxy.set(SERVER_ID, title); }

    @Override public void setCreatedAt(Date created) { entityProxy.set(CREATED, created); }

    @Override public void setUpdatedAt(Date updated) { entityProxy.set(UPDATED, updated); }

    @Override public Date getUpdatedAt() { return entityProxy.get(UPDATED); }

    /**
     * Order is read from the size column, an int that is never null and defaults to 0.
     */
    @Override public int getOrder() { return entityProxy.get(SIZE); }

    /**
     * Returns whatever setServerId or setName stored last, since both write this column.
     */
    @Override public String getServerId() { return entityProxy.get(SERVER_ID); }

    /**
     * Shares the column with setName: setName("a") then setServerId("b") leaves "b".
     */
    @Override public void setServerId(String serverId) { entityProxy.set(SERVER_ID, serverId); }

    @Override
    public void setQuestionServerId(String questionServerId) {
        // VIDEO maps the questionServerId column, so this writes that column; the class declares
        // no matching getter.
        entityProxy.set(VIDEO, questionServerId);
    }

    @Override
    public String getTitle() {
        // Uses the same TITLE column as setTitle and getName.
        return entityProxy.get(TITLE);
    }

    @Override public String toString() {
        return entityProxy.toString();
    }

    /**
     * Equality is delegated to the proxies, and hashCode below uses the same proxy, so equal
     * entities also hash alike.
     */
    @Override public boolean equals(Object o) {
        return o instanceof AssetEntity && ((AssetEntity)o).entityProxy.equals(entityProxy);
    }

    @Override public int hashCode() {
        return entityProxy.hashCode();
    }

    /**
     * Built per instance with $TYPE, which class initialization has already finished by the time
     * any constructor runs; transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<AssetEntity> entityProxy =
        new EntityProxy<>(this, AssetEntity.$TYPE);

    /**
     * The mapped {@link Long} key of the answer relation.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final QueryExpression<Long> ANSWER_ID =
        new AttributeBuilder("answer", long.class)
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Answer.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // The supplier defers reading Answer.id until requery asks for it, so this class's
                // static initialization does not depend on Answer's having run first.
                @Override
                public Attribute get() { return Answer.id; }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(new CascadeAction[] { CascadeAction.SAVE })
            .setMappedAttribute(new Supplier<Attribute>() {
                // Pairs the raw key with the inverse collection Answer.assets; ANSWER_ID is
                // registered with addExpression rather than addAttribute, so it serves queries on
                // the key column without a backing field.
                @Override
                public Attribute get() { return Answer.assets; }
            })
            .build();

    /**
     * The mapped {@link Unit} answer.
     */
    public static final QueryAttribute<AssetEntity, Unit> ANSWER =
        new AttributeBuilder<AssetEntity, Unit>("answer", Unit.class)
            .setProperty(new Property<AssetEntity, Unit>() {
                // Plain field access for the proxy; load and change state is kept apart, in
                // answerState, through the accessor below.
                @Override public Unit get(AssetEntity e) { return e.answer; }
                @Override public void set(AssetEntity e, Unit answer) { e.answer = answer; }
            })
            .setPropertyName("getAnswer")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.answerState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.answerState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Answer.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Same deferred lookup as ANSWER_ID; with CASCADE delete and update, deleting or
                // rekeying the Answer row removes or rekeys its assets in the database.
                @Override
                public Attribute get() { return Answer.id; }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                // With MANY_TO_ONE cardinality, many assets can point at one answer, which lists
                // them through Answer.assets.
                @Override
                public Attribute get() { return Answer.assets; }
            })
            .build();

    /**
     * The mapped {@link Long} id.
     */
    public static final NumericAttribute<AssetEntity, Long> ID =
            new AttributeBuilder<AssetEntity, Long>("id", long.class)
            .setProperty(new LongProperty<AssetEntity>() {
                @Override public Long get(AssetEntity e) { return e.id; }

                // The primitive getLong and setLong let the proxy move the key without boxing;
                // both paths touch the same field as get and set.
                @Override
                public long getLong(AssetEntity entity) {
                    return entity.id;
                }

                // Unboxes its argument, so passing a null Long throws NullPointerException.
                @Override
                public void set(AssetEntity e, Long id) { e.id = id; }

                @Override
                public void setLong(AssetEntity entity, long value) {
                    entity.id = value;
                }
            })
            .setPropertyName("getId")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.idState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.idState = state; }
            })
            .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false)
        .buildNumeric();

    /**
     * The mapped {@link String} serverId.
     */
    public static final StringAttribute<AssetEntity, String> SERVER_ID =
            new AttributeBuilder<AssetEntity, String>("serverId", String.class)
            .setProperty(new Property<AssetEntity, String>() {
                @Override public String get(AssetEntity e) { return e.serverId; }
                @Override
                public void set(AssetEntity e, String id) { e.serverId = id; }
            })
            .setPropertyName("getServerId")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.serverIdState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.serverIdState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildString();

    /**
     * The mapped {@link Date} created.
     */
    public static final NumericAttribute<AssetEntity, Date> CREATED =
            new AttributeBuilder<AssetEntity, Date>("created", Date.class)
            .setProperty(new Property<AssetEntity, Date>() {
                // The Property keeps the very Date reference it is given, without copying it, so
                // later changes to that object show through the entity.
                @Override public Date get(AssetEntity e) { return e.created; }
                @Override
                public void set(AssetEntity e, Date date) { e.created = date; }
            })
            .setPropertyName("getCreated")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.createdState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.createdState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildNumeric();

    /**
     * The mapped {@link Date} updated.
     */
    public static final NumericAttribute<AssetEntity, Date> UPDATED =
            new AttributeBuilder<AssetEntity, Date>("updated", Date.class)
            .setProperty(new Property<AssetEntity, Date>() {
                @Override public Date get(AssetEntity e) { return e.updated; }
                @Override
                public void set(AssetEntity e, Date date) { e.updated = date; }
            })
            .setPropertyName("getUpdated")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.updatedState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.updatedState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildNumeric();

    /**
     * The mapped {@link Boolean} removed.
     * @see Attachment
     */
    public static final QueryAttribute<AssetEntity, Boolean> REMOVED =
            new AttributeBuilder<AssetEntity, Boolean>("removed", boolean.class)
            .setProperty(new BooleanProperty<AssetEntity>() {
                @Override public Boolean get(AssetEntity e) { return e.removed; }

                // The primitive accessors avoid boxing the flag; the column is non-nullable
                // because a primitive field cannot hold null.
                @Override
                public boolean getBoolean(AssetEntity entity) {
                    return entity.removed;
                }

                // Unboxes its argument, so a null Boolean throws NullPointerException here.
                @Override
                public void set(AssetEntity e, Boolean value) { e.removed = value; }

                @Override
                public void setBoolean(AssetEntity entity, boolean value) {
                    entity.removed = value;
                }
            })
            .setPropertyName("isRemoved")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.removedState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.removedState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
        .build();

    /**
     * The mapped {@link Boolean} sync.
     * @see Attachment
     */
    public static final QueryAttribute<AssetEntity, Boolean> SYNC =
            new AttributeBuilder<AssetEntity, Boolean>("sync", boolean.class)
            .setProperty(new BooleanProperty<AssetEntity>() {
                @Override public Boolean get(AssetEntity e) { return e.sync; }

                @Override
                public boolean getBoolean(AssetEntity entity) {
                    return entity.sync;
                }

                // Unboxes its argument as well, so setting sync to a null Boolean fails with
                // NullPointerException.
                @Override
                public void set(AssetEntity e, Boolean value) { e.sync = value; }

                @Override
                public void setBoolean(AssetEntity entity, boolean value) {
                    entity.sync = value;
                }
            })
            .setPropertyName("isSync")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.syncState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.syncState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
        .build();

    /**
     * The mapped {@link Attachment.AttachmentType} type.
     */
    public static final QueryAttribute<AssetEntity, Attachment.AttachmentType> TYPE =
            new AttributeBuilder<AssetEntity, Attachment.AttachmentType>("type", Attachment.AttachmentType.class)
            .setProperty(new Property<AssetEntity, Attachment.AttachmentType>() {
                // Holds the enum constant itself; setAttachmentType and getType reach it through
                // the proxy.
                @Override public Attachment.AttachmentType get(AssetEntity e) { return e.type; }
                @Override
                public void set(AssetEntity e, Attachment.AttachmentType type) { e.type = type; }
            })
            .setPropertyName("getType")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.typeState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.typeState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .build();

    /**
     * The mapped {@link String} localPath.
     * @see Attachment
     */
    public static final StringAttribute<AssetEntity, String> LOCAL_PATH =
            new AttributeBuilder<AssetEntity, String>("localPath", String.class)
            .setProperty(new Property<AssetEntity, String>() {
                // Written by setCaption and read by getCaption; no accessor here is named after
                // localPath.
                @Override public String get(AssetEntity e) { return e.localPath; }
                @Override
                public void set(AssetEntity e, String value) { e.localPath = value; }
            })
            .setPropertyName("getLocalPath")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.localPathState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.localPathState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildString();

    /**
     * The mapped {@link String} path.
     * @see Attachment
     */
    public static final StringAttribute<AssetEntity, String> PATH =
            new AttributeBuilder<AssetEntity, String>("path", String.class)
            .setProperty(new Property<AssetEntity, String>() {
                @Override public String get(AssetEntity e) { return e.path; }
                @Override
                public void set(AssetEntity e, String value) { e.path = value; }
            })
            .setPropertyName("getPath")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.pathState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.pathState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildString();

    /**
     * The mapped {@link String} publicPath.
     * @see Attachment
     */
    public static final StringAttribute<AssetEntity, String> PUBLIC_PATH =
            new AttributeBuilder<AssetEntity, String>("publicPath", String.class)
            .setProperty(new Property<AssetEntity, String>() {
                // Written by setFileName and read by getFileName.
                @Override public String get(AssetEntity e) { return e.publicPath; }
                @Override
                public void set(AssetEntity e, String value) { e.publicPath = value; }
            })
            .setPropertyName("getPublicPath")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.publicPathState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.publicPathState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildString();

    /**
     * The mapped {@link String} title.
     * @see Attachment
     */
    public static final StringAttribute<AssetEntity, String> TITLE =
            new AttributeBuilder<AssetEntity, String>("title", String.class)
            .setProperty(new Property<AssetEntity, String>() {
                // Shared by setTitle, getTitle and getName.
                @Override public String get(AssetEntity e) { return e.title; }
                @Override
                public void set(AssetEntity e, String value) { e.title = value; }
            })
            .setPropertyName("getTitle")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.titleState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.titleState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildString();

    /**
     * The mapped {@link Uri} uri.
     * @see Attachment
     */
    public static final QueryAttribute<AssetEntity, Uri> URI =
            new AttributeBuilder<AssetEntity, Uri>("uri", Uri.class)
            .setProperty(new Property<AssetEntity, Uri>() {
                @Override public Uri get(AssetEntity e) { return e.uri; }
                @Override
                public void set(AssetEntity e, Uri value) { e.uri = value; }
            })
            .setPropertyName("getUri")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.uriState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.uriState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .build();

    /**
     * The mapped {@link Integer} size.
     * @see Attachment
     */
    public static final NumericAttribute<AssetEntity, Integer> SIZE =
            new AttributeBuilder<AssetEntity, Integer>("size", int.class)
            .setProperty(new IntProperty<AssetEntity>() {
                // Boxes the int for the generic get; getInt below returns it without boxing.
                @Override public Integer get(AssetEntity e) { return e.size; }

                @Override
                public int getInt(AssetEntity entity) {
                    return entity.size;
                }

                // Unboxes its argument, so a null Integer throws NullPointerException.
                @Override
                public void set(AssetEntity e, Integer value) { e.size = value; }

                @Override
                public void setInt(AssetEntity entity, int value) {
                    entity.size = value;
                }
            })
            .setPropertyName("getSize")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.sizeState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.sizeState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
        .buildNumeric();

    /**
     * The mapped {@link String} questionServerId.
     */
    public static final StringAttribute<AssetEntity, String> VIDEO =
        new AttributeBuilder<AssetEntity, String>("questionServerId", String.class)
            .setProperty(new Property<AssetEntity, String>() {
                // The field keeps the column's name, questionServerId, while the public constant
                // is VIDEO; the recorded property name is getQuestionServerId.
                @Override
                public String get(AssetEntity e) { return e.questionServerId; }
                @Override
                public void set(AssetEntity e, String video) { e.questionServerId = video; }
            })
            .setPropertyName("getQuestionServerId")
            .setPropertyState(new Property<AssetEntity, PropertyState>() {
                @Override public PropertyState get(AssetEntity e) { return e.questionServerIdState; }
                @Override public void set(AssetEntity e, PropertyState state) { e.questionServerIdState = state; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
            .buildString();

    /**
     * The entity type for {@link AssetEntity}.
     */
    public static final Type<AssetEntity> $TYPE =
        new TypeBuilder<>(AssetEntity.class, "Asset")
            .setBaseType(Attachment.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<AssetEntity>() {
                // Factory requery calls when it materializes a row; each call returns a fresh
                // instance whose field initializer builds that instance's own proxy.
                @Override public AssetEntity get() {
                    return new AssetEntity();
                }
            })
            .setProxyProvider(new Function<AssetEntity, EntityProxy<AssetEntity>>() {
                // Hands requery the entity's own proxy, so requery and the accessors share one
                // state. Every attribute added below is non-null because it is declared above
                // $TYPE, and static fields initialize in textual order.
                @Override public EntityProxy<AssetEntity> apply(AssetEntity entity) { return entity.entityProxy; }
            })
            .addAttribute(PATH)
            .addAttribute(ANSWER)
            .addAttribute(SERVER_ID)
            .addAttribute(VIDEO)
            .addAttribute(SIZE)
            .addAttribute(UPDATED)
            .addAttribute(URI)
            .addAttribute(PUBLIC_PATH)
            .addAttribute(CREATED)
            .addAttribute(LOCAL_PATH)
            .addAttribute(TITLE)
            .addAttribute(ID)
            .addAttribute(SYNC)
            .addAttribute(TYPE)
            .addAttribute(REMOVED)
            .addExpression(ANSWER_ID)
            .build();

    /** $TYPE under the name the schema uses. */
    public static final Type<AssetEntity> entityType = $TYPE;

    /**
     * Unboxes the proxy's Long; an unsaved instance reports 0 because the field is primitive.
     */
    @Override
    public long getId() {
        return entityProxy.get(ID);
    }

    @Override
    public boolean isDeleted() {
        // Reads the sync column that setDeleted writes.
        return entityProxy.get(SYNC);
    }

    @Override
    public String getName() {
        // Reads the title column, the same one setTitle writes and getTitle reads.
        return entityProxy.get(TITLE);
    }

    @Override
    public Date getCreatedAt() {
        // Returns the Date stored by setCreatedAt, or null if none was set, since CREATED is
        // nullable.
        return entityProxy.get(CREATED);
    }

    @Override
    public void setFileName(String fileName) {
        // Writes publicPath, which getFileName reads back.
        entityProxy.set(PUBLIC_PATH, fileName);
    }

    @Override
    public void setTitle(String title) {
        // Writes the title column shared with getTitle and getName.
        entityProxy.set(TITLE, title);
    }
}
