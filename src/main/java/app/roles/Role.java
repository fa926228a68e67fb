/*
 * Persistable role entity mapped for the requery ORM: each role has a generated numeric key, an
 * optional type and an optional many-to-one link to a workspace. The static block builds attribute
 * descriptors that read and write the private fields and their property states, then registers
 * them in one entity type, which also supplies the factory and proxy for new instances. Public
 * accessors, equality, hashing and text form all go through the per-instance entity proxy instead
 * of touching the fields. The static block must finish before any instance exists, because each
 * instance's proxy is built from the finished type.
 */
package app.roles;

import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;

import app.workspace.Workspace;
import app.workspace.WorkspaceEntity;

public class Role implements HasRole {

	/**
	 * Raw foreign-key column for the owner, kept as a query expression so queries can compare on
	 * the workspace key without loading the workspace.
	 */
	public static final QueryExpression<Long> OWNER_ID;
	public static final QueryAttribute<Role, Workspace> OWNER;
	public static final NumericAttribute<Role, Long> ID;
	public static final QueryAttribute<Role, RoleType> TYPE;
	public static final Type<Role> ROLE;

	/**
	 * Per-attribute load and modification states, read and written by the ORM through the
	 * property-state accessors registered in the static block.
	 */
	private PropertyState ownerState;
	private PropertyState idState;
	private PropertyState typeState;

	private Workspace owner;

	private long id;

	private RoleType type;

	/**
	 * Built from the static type descriptor, so it relies on class initialization having already
	 * set that descriptor.
	 */
	private final transient EntityProxy<Role> entityState = new EntityProxy<>(this, ROLE);

	@Override
	public void setType(RoleType item) {
		entityState.set(TYPE, item);
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof Role && ((Role) o).entityState.equals(this.entityState));
	}

	@Override
	public RoleType getType() {
		return entityState.get(TYPE);
	}

	@Override
	public int hashCode() {
		return this.entityState.hashCode();
	}

	@Override
	public String toString() {
		return this.entityState.toString();
	}

	static {
		// The suppliers put off reading the workspace's key and roles attributes until the mapping
		// asks for them. Deleting or changing a workspace key cascades to its roles, and saving a
		// role also saves its workspace.
		OWNER_ID = new AttributeBuilder<Role, Long>("owner", Long.TYPE).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(WorkspaceEntity.class).setReferencedAttribute(new io.requery.util.function.Supplier<Attribute>() {
			@Override
			public Attribute get() {
				return WorkspaceEntity.ID;
			}
		}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new io.requery.util.function.Supplier<Attribute>() {
			@Override
			public Attribute get() {
				return WorkspaceEntity.ROLES;
			}
		}).build();
		// Object-level view of the same owner column, with the same foreign-key and cascade
		// settings plus many-to-one cardinality, mapped back by the workspace's roles attribute.
		OWNER = new AttributeBuilder<Role, Workspace>("owner", Workspace.class).setProperty(new Property<Role, Workspace>() {
			@Override
			public Workspace get(Role instance) {
				return instance.owner;
			}

			@Override
			public void set(Role instance, Workspace value) {
				instance.owner = value;
			}
		}).setPropertyName("getOwner").setPropertyState(new Property<Role, PropertyState>() {
			@Override
			public PropertyState get(Role instance) {
				return instance.ownerState;
			}

			@Override
			public void set(Role instance, PropertyState value) {
				instance.ownerState = value;
			}
		}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(WorkspaceEntity.class).setReferencedAttribute(new io.requery.util.function.Supplier<Attribute>() {
			@Override
			public Attribute get() {
				return WorkspaceEntity.ID;
			}
		}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new io.requery.util.function.Supplier<Attribute>() {
			@Override
			public Attribute get() {
				return WorkspaceEntity.ROLES;
			}
		}).build();
		// Primary key produced by the store and read-only to callers; the long property overloads
		// let the ORM move it without boxing.
		ID = new AttributeBuilder<Role, Long>("id", Long.TYPE).setProperty(new LongProperty<Role>() {
			@Override
			public Long get(Role instance) {
				return instance.id;
			}

			@Override
			public long getLong(Role instance) {
				return instance.id;
			}

			@Override
			public void set(Role instance, Long value) {
				instance.id = value;
			}

			@Override
			public void setLong(Role instance, long value) {
				instance.id = value;
			}
		}).setPropertyName("getId").setPropertyState(new Property<Role, PropertyState>() {
			@Override
			public PropertyState get(Role instance) {
				return instance.idState;
			}

			@Override
			public void set(Role instance, PropertyState value) {
				instance.idState = value;
			}
		}).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
		// The enum value is nullable, so a role may be stored with no type.
		TYPE = new AttributeBuilder<Role, RoleType>("type", RoleType.class).setProperty(new Property<Role, RoleType>() {
			@Override
			public RoleType get(Role instance) {
				return instance.type;
			}

			@Override
			public void set(Role instance, RoleType value) {
				instance.type = value;
			}
		}).setPropertyName("getType").setPropertyState(new Property<Role, PropertyState>() {
			@Override
			public PropertyState get(Role instance) {
				return instance.typeState;
			}

			@Override
			public void set(Role instance, PropertyState value) {
				instance.typeState = value;
			}
		}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
		// Ties the three attributes and the owner key expression together; the factory gives the
		// ORM fresh instances and the proxy provider hands back each instance's own proxy.
		ROLE = new TypeBuilder<>(Role.class, "Role").setBaseType(HasRole.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new io.requery.util.function.Supplier<Role>() {
			@Override
			public Role get() {
				return new Role();
			}
		}).setProxyProvider(new Function<Role, EntityProxy<Role>>() {
			@Override
			public EntityProxy<Role> apply(Role entity) {
				return entity.entityState;
			}
		}).addAttribute(OWNER).addAttribute(ID).addAttribute(TYPE).addExpression(OWNER_ID).build();
	}
}
