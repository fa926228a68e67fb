package users;

import solutions.dynamox.predict.support.rest.BaseModel;

/**
 * The "routeUsers" object of a checklist (route) as the server sends it. Nothing in the app reads
 * its fields, so it declares none.
 */
public class RouteUsers extends BaseModel {
}
