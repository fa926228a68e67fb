/*
 * Singleton factory that hands out a new EntityCache on each get or create call; the holder class
 * creates the single instance on the first getInstance call.
 */
package app.attachments;

public final class ValueSetterProvider implements dagger.internal.Factory<EntityCache> {
    private static final class Holder {
        private static final ValueSetterProvider INSTANCE = new ValueSetterProvider();
    }

    static public ValueSetterProvider getInstance() {
        return ValueSetterProvider.Holder.INSTANCE;
    }

    public static EntityCache create() {
        return new EntityCache();
    }

    @Override
    public EntityCache get() {
        return create();
    }
}
