/*
 * Role kinds that permission checks compare by identity.
 */
package app.roles;

public enum RoleType {
	owner,
	administrator,
	editor,
	collector,
	reader,
	support,
	gateway,
	lubricator,
	mechanicalInspector,
	electricalInspector;

	@Override
	public String toString() {
		return super.name();
	}
}
