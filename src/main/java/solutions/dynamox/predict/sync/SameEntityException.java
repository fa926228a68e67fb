/*
 * Checked exception that EntitySyncHandler throws with the local entity whose timestamp matches
 * the model's.
 */
package solutions.dynamox.predict.sync;

import app.model2.EntityModel;

public class SameEntityException extends Exception {
    private final EntityModel entity;

    public SameEntityException(final EntityModel entity) {
        this.entity = entity;
    }
}
