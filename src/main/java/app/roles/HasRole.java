/*
 * Contract for anything carrying a role: its type can be read and replaced.
 */
package app.roles;

public interface HasRole {
	void setType(RoleType item);

	RoleType getType();
}
