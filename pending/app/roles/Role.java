package app.roles;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.TypeBuilder;

import app.workspace.Workspace;
import app.workspace.WorkspaceEntity;

/**
 * Persisted role whose values live in entityState rather than being read straight from the fields,
 * so the store sees every get and set.
 */
public class Role implements HasRole {

	public static final ta.g_2<Long> OWNER_ID;
	/**
	 * The owner is a many-to-one link to a workspace, keyed by the workspace id and mirrored by
	 * WorkspaceEntity.ROLES.
	 */
	public static final ta.f_2<Role, Workspace> OWNER;
	public static final ta.e_2<Role, Long> ID;
	public static final ta.f_2<Role, RoleType> TYPE;
	public static final ta.i_2<Role> ROLE;

	private ua.x_2 ownerState;
	private ua.x_2 idState;
	private ua.x_2 typeState;

	private Workspace owner;

	private long id;

	private RoleType type;

	/**
	 * Built per instance from the static ROLE type, which the static block has already set up by
	 * the time any Role is constructed.
	 */
	private final transient ua.h_2<Role> entityState = new ua.h_2<>(this, ROLE);

	@Override
	public void setType(RoleType item) {
		// Setting through entityState rather than the field lets the store record the change;
		// writing the type field directly would bypass that.
		entityState.F(TYPE, item);
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hashing both come from entityState, so two roles compare equal exactly when
		// their states do.
		return (o instanceof Role && ((Role) o).entityState.equals(this.entityState));
	}

	@Override
	public RoleType getType() {
		return entityState.q(TYPE);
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
		// The workspace attributes are handed over through suppliers, so WorkspaceEntity's static
		// fields are read only when asked for, not while this class initialises.
		OWNER_ID = new AttributeBuilder<>("owner", Long.TYPE).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(WorkspaceEntity.class).V0(new db.d_2<ta.a_2>() {
			@Override
			public ta.a_2 get() {
				return WorkspaceEntity.ID;
			}
		}).J0(ReferentialAction.CASCADE).Y0(ReferentialAction.CASCADE).I0(CascadeAction.SAVE).P0(new db.d_2<ta.a_2>() {
			@Override
			public ta.a_2 get() {
				return WorkspaceEntity.ROLES;
			}
		}).E0();
		OWNER = new AttributeBuilder<>("owner", Workspace.class).R0(new ua.v_2<Role, Workspace>() {
			@Override
			public Workspace get(Role instance) {
				return instance.owner;
			}

			@Override
			public void l(Role instance, Workspace value) {
				instance.owner = value;
			}
		}).S0("getOwner").T0(new ua.v_2<Role, ua.x_2>() {
			@Override
			public ua.x_2 get(Role instance) {
				return instance.ownerState;
			}

			@Override
			public void l(Role instance, ua.x_2 value) {
				instance.ownerState = value;
			}
		}).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(WorkspaceEntity.class).V0(new db.d_2<ta.a_2>() {
			@Override
			public ta.a_2 get() {
				return WorkspaceEntity.ID;
			}
		}).J0(ReferentialAction.CASCADE).Y0(ReferentialAction.CASCADE).I0(CascadeAction.SAVE).H0(io.requery.meta.d_2.MANY_TO_ONE).P0(new db.d_2<ta.a_2>() {
			@Override
			public ta.a_2 get() {
				return WorkspaceEntity.ROLES;
			}
		}).E0();
		// The id field is a primitive long, so passing a null Long to the boxed setter throws on
		// unboxing.
		ID = new AttributeBuilder<>("id", Long.TYPE).R0(new ua.n_2<Role>() {
			@Override
			public Long get(Role instance) {
				return instance.id;
			}

			@Override
			public long b(Role instance) {
				return instance.id;
			}

			@Override
			public void l(Role instance, Long value) {
				instance.id = value;
			}

			@Override
			public void i(Role instance, long value) {
				instance.id = value;
			}
		}).S0("getId").T0(new ua.v_2<Role, ua.x_2>() {
			@Override
			public ua.x_2 get(Role instance) {
				return instance.idState;
			}

			@Override
			public void l(Role instance, ua.x_2 value) {
				instance.idState = value;
			}
		}).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();
		TYPE = new AttributeBuilder<>("type", RoleType.class).R0(new ua.v_2<Role, RoleType>() {
			@Override
			public RoleType get(Role instance) {
				return instance.type;
			}

			@Override
			public void l(Role instance, RoleType value) {
				instance.type = value;
			}
		}).S0("getType").T0(new ua.v_2<Role, ua.x_2>() {
			@Override
			public ua.x_2 get(Role instance) {
				return instance.typeState;
			}

			@Override
			public void l(Role instance, ua.x_2 value) {
				instance.typeState = value;
			}
		}).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();
		// The type is built last because it adds OWNER, ID, TYPE and OWNER_ID, which must already
		// be set by then.
		ROLE = new TypeBuilder<>(Role.class, "Role").g(HasRole.class).h(true).j(false).n(false).o(false).p(false).i(new db.d_2<Role>() {
			@Override
			public Role get() {
				return new Role();
			}
		}).l(new db.b_2<Role, ua.h_2<Role>>() {
			@Override
			public ua.h_2<Role> apply(Role entity) {
				return entity.entityState;
			}
		}).a(OWNER).a(ID).a(TYPE).d(OWNER_ID).f();
	}
}
