/*
 * Permission checks over a list of roles: each check walks the list in order and answers true at
 * the first role whose type is in its allowed set. An empty list gives false, and a role whose
 * type is null matches nothing.
 */
package app.roles;

import java.util.List;

public class RoleChecks {
	/**
	 * Allowed types are owner, administrator and editor; canEditContent and canModify test exactly
	 * the same set.
	 */
	public static boolean canEdit(List<HasRole> roles) {
		for (HasRole role : roles) {
			if (role.getType() == RoleType.owner
					|| role.getType() == RoleType.administrator
					|| role.getType() == RoleType.editor) {
				return true;
			}
		}
		return false;
	}

	public static boolean canEditContent(List<HasRole> roles) {
		for (HasRole role : roles) {
			if (role.getType() == RoleType.owner
					|| role.getType() == RoleType.administrator
					|| role.getType() == RoleType.editor) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only owner or administrator pass, the same set canAdminister tests.
	 */
	public static boolean canManage(List<HasRole> roles) {
		for (HasRole role : roles) {
			if (role.getType() == RoleType.owner
					|| role.getType() == RoleType.administrator) {
				return true;
			}
		}
		return false;
	}

	public static boolean canAdminister(List<HasRole> roles) {
		for (HasRole role : roles) {
			if (role.getType() == RoleType.owner
					|| role.getType() == RoleType.administrator) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Owner, administrator, editor or collector pass, and so does any list holding an inspection
	 * role anywhere; for example, a list of reader then lubricator returns true on its first pass.
	 * The inspection test rescans the whole list, and it is never reached for an empty list.
	 */
	public static boolean canEditOrCollect(List<HasRole> roles) {
		for (HasRole role : roles) {
			if (role.getType() == RoleType.owner
					|| role.getType() == RoleType.administrator
					|| role.getType() == RoleType.editor
					|| role.getType() == RoleType.collector
					|| hasInspectionRole(roles)
			) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Lubricator, electrical inspector and mechanical inspector are the inspection types.
	 */
	public static boolean hasInspectionRole(List<HasRole> roles) {
		for (HasRole role : roles) {
			if (role.getType() == RoleType.lubricator
					|| role.getType() == RoleType.electricalInspector
					|| role.getType() == RoleType.mechanicalInspector
			) {
				return true;
			}
		}
		return false;
	}

	public static boolean canModify(List<HasRole> roles) {
		for (HasRole role : roles) {
			if (role.getType() == RoleType.owner
					|| role.getType() == RoleType.administrator
					|| role.getType() == RoleType.editor) {
				return true;
			}
		}
		return false;
	}
}
